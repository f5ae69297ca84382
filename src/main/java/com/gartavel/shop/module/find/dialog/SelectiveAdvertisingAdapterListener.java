/*
 * Keeps the submit button in step with the adapter's selection state. A reported selection enables
 * the button and colors it red. A cleared selection disables it and greys it out, then closes the
 * dialog and starts AddAdvertisementActivity.
 */
package com.gartavel.shop.module.find.dialog;

import android.content.Intent;

import com.gartavel.shop.R;
import com.gartavel.shop.module.find.activity.AddAdvertisementActivity;
import com.gartavel.shop.module.find.adapter.AdvertisingSelectAdapter;

class SelectiveAdvertisingAdapterListener implements AdvertisingSelectAdapter.SelectListener {
    final SelectiveAdvertisingDialog owner;
    SelectiveAdvertisingAdapterListener(SelectiveAdvertisingDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onSelectChanged(boolean selected) {
        if(selected) {
            owner.submitButton.setEnabled(true);
            owner.submitButton.setBackgroundColor(owner.context.getResources().getColor(R.color.red_DA290E));
        } else {
            // Nothing selectable: close and open the page for adding an advertisement
            owner.submitButton.setEnabled(false);
            owner.submitButton.setBackgroundColor(owner.context.getResources().getColor(R.color.common_black_cc_color));
            owner.dialog.dismiss();
            // Started from the dialog's stored context, so that context must be able to launch an
            // activity directly, such as an Activity.
            Intent intent = new Intent(owner.context, AddAdvertisementActivity.class);
            owner.context.startActivity(intent);
        }
    }
}
