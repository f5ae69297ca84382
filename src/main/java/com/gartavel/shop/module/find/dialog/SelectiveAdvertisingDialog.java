/*
 * Presents a bottom-anchored, full-width list from which one advertisement can be picked.
 * Construction filters out entries with status 0, hands the remaining list to
 * AdvertisingSelectAdapter, and keeps submit disabled until the adapter reports a selection.
 * Submit then passes the chosen entry to the select listener, which must be set before the button
 * is tapped.
 */
package com.gartavel.shop.module.find.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.gartavel.shop.R;
import com.gartavel.shop.base.dialog.StringHolder;
import com.gartavel.shop.module.find.adapter.AdvertisingSelectAdapter;
import com.gartavel.shop.module.find.bean.AdvertisingListBean;
import com.gartavel.shop.view.CustomDialog;
import com.gartavel.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectiveAdvertisingDialog {

    protected Context context;
    protected CustomDialog dialog;

    protected View contentView;
    protected View submitButton;
    private RecyclerView recyclerView;

    AdvertisingSelectAdapter adapter;

    /**
     * Holds the same list the adapter shows, so adapter positions index straight into it.
     */
    List<AdvertisingListBean.DataBean> advertisingList;

    SelectiveAdvertisingSelectListener itemSelectedListener;

    public SelectiveAdvertisingDialog(Context context, List<AdvertisingListBean.DataBean> advertisingList) {
        this.context = context;
        // A null list is replaced with an empty one, so the filtering and the adapter never see
        // null.
        this.advertisingList = advertisingList == null? new ArrayList<AdvertisingListBean.DataBean>() : advertisingList;
        buildDialog();
    }

    protected void buildDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_selective_advertising_dialog, null, false);
        this.dialog = new CustomDialog(context, contentView, R.style.dialog);

        // The dialog spans the full screen width and is 320 dp tall.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtils.getScreenWidth(context), DisplayUtils.dpToPx(context, 320));
        dialog.setContentView(contentView, layoutParams);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.dialog_recyclerview);
        submitButton = contentView.findViewById(R.id.selective_advertising_but);
        Window dialogWindow = dialog.getWindow();
        // Anchors the window to the bottom edge, so it appears as a bottom sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);

        // Drop advertisements whose status is 0
        Iterator<AdvertisingListBean.DataBean> interator = advertisingList.iterator();
        // Entries are removed through the iterator, because removing inside a for-each loop would
        // throw ConcurrentModificationException. A non-null list passed in is changed in place, so
        // the caller loses these entries too; statuses [1, 0, 2] become [1, 2].
        while (interator.hasNext()) {
            AdvertisingListBean.DataBean bean = interator.next();
            if(0 == bean.getStatus()) {
                interator.remove();
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AdvertisingSelectAdapter(context);
        recyclerView.setAdapter(adapter);
        // The data is set after filtering, so the adapter only ever shows entries whose status is
        // not 0.
        adapter.setData(advertisingList);
        // Disabled until the adapter's select listener enables it, so submit cannot read a
        // position before anything is chosen.
        submitButton.setEnabled(false);
        // From here on, selection changes drive the submit button's enabled state and color.
        adapter.setSelectListener(new SelectiveAdvertisingAdapterListener(this));
        submitButton.setOnClickListener(confirmClickListener);
    }


    public void show() {
        dialog.show();
    }

    protected View.OnClickListener confirmClickListener = new SelectiveAdvertisingConfirmClickListener(this);

    protected View.OnClickListener closeClickListener = new SelectiveAdvertisingCloseClickListener(this);


    public void setItemSelectedListener(SelectiveAdvertisingSelectListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public interface SelectiveAdvertisingItemClickListener {
        void onItemClick(View itemView, int position, StringHolder holder);
    }

    public interface SelectiveAdvertisingSelectListener {
        void onSelected(AdvertisingListBean.DataBean exchangeListBean);
    }
}
