/*
 * Shows a list of strings as a full-width dialog anchored to the bottom of the screen. The
 * constructor builds the whole view right away, so show() only displays it. Row taps reach the
 * adapter, which calls a BottomListClickListener. That listener calls the registered
 * ItemClickListener with the row position and then closes the dialog.
 */
package com.gartavel.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.gartavel.shop.R;
import com.gartavel.shop.view.CustomDialog;

import java.util.List;

public class BottomListDialog {

    private Context context;
    /**
     * Package-visible so BottomListClickListener can dismiss it.
     */
    CustomDialog dialog;
    private List<String> items;
    /**
     * Set through setOnItemClickListener; it is null until then.
     */
    ItemClickListener listener;

    public BottomListDialog(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        initView();
    }

    protected void initView() {
        View contentv = LayoutInflater.from(context).inflate(R.layout.layout_bottom_list_dialog, null, false);
        dialog = new CustomDialog(context, contentv, R.style.dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.layout_bottom_list_animations);

        // The content is sized to the full screen width and wraps its height, so the list spans
        // the bottom edge.
        int width = DisplayUtils.getScreenWidth(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(contentv, params);
        RecyclerView rv = (RecyclerView) contentv.findViewById(R.id.layout_bottom_list_dialog_rl);
        ListAdapter myRecyclerViewAdapter = new ListAdapter(this.items, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(myRecyclerViewAdapter);
        myRecyclerViewAdapter.setOnItemClickListener(new BottomListClickListener(this));
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface ItemClickListener {
        void onItemSelected(int position);
    }
}
