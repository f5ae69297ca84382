/*
 * Click handler for the entry screen's submit button. It reads the typed account number and name
 * from the activity's two EditTexts and sends them through ApiRequests.setZfbAccount. The reply is
 * delivered to the activity's callback field.
 */
package com.gartavel.shop.module.wallet.activity;

import android.view.View;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.module.account.prefs.UserPrefs;

import java.util.HashMap;

class ApplicationMaterialsSubmitListener implements View.OnClickListener {

    final ApplicationMaterialsActivity activity;

    ApplicationMaterialsSubmitListener(ApplicationMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserPrefs userPrefs = new UserPrefs(activity.context);
        String id = userPrefs.getUser().id;
        // The map keys "zfbaccount" and "name" are the request parameter names. The text is sent
        // exactly as typed, with no trimming or empty check.
        final HashMap<String, String> params = new HashMap<>();
        params.put("zfbaccount", activity.numberEdit.getText().toString());
        params.put("name", activity.nameEdit.getText().toString());
        // The request runs asynchronously, so this handler returns before any reply arrives.
        ApiRequests.setZfbAccount(activity.context, params, activity.callback);
    }
}
