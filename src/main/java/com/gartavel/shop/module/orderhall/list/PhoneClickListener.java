/*
 * Handles taps on a team list item by reading that member's phone from the fragment's team list
 * and showing a confirm dialog. With no phone, the dialog says the user has not registered and
 * confirming does nothing; otherwise it offers to call, and confirming runs a DialRunnable with
 * the number.
 */
package com.gartavel.shop.module.orderhall.list;

import android.view.View;

import com.gartavel.shop.R;
import com.gartavel.shop.module.account.bean.TeamBean;
import com.gartavel.shop.module.orderhall.adapter.TeamInfoAdapter;
import com.gartavel.utils.DialogUtils;

class PhoneClickListener implements TeamInfoAdapter.TeamItemListener {
    final TeamSummaryFragment fragment;

    PhoneClickListener(TeamSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        final String tel = ((TeamBean) fragment.teams.get(position)).getPhone();
        // A null or empty phone counts as unregistered. The position must be a valid index into
        // fragment.teams, and each entry must be a TeamBean or the cast fails.
        if (((TeamBean) fragment.teams.get(position)).getPhone() == null || ((TeamBean) fragment.teams.get(position)).getPhone().equals("")) {
            DialogUtils.showCustomConfirmDialog(fragment.context,
                    fragment.getString(R.string.dialog_info),
                    "该用户还没有注册",
                    fragment.getString(R.string.dialog_ok),
                    fragment.getString(R.string.dialog_cancel),
                    new NoopRunnable(this),
                    null
            );
        } else {
            DialogUtils.showCustomConfirmDialog(fragment.context,
                    fragment.getString(R.string.dialog_info),
                    "点击拨打" + tel,
                    fragment.getString(R.string.dialog_ok),
                    fragment.getString(R.string.dialog_cancel),
                    new DialRunnable(this, tel),
                    null
            );
        }
    }
}
