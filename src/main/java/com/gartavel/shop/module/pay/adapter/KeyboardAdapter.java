/*
 * Grid adapter for a virtual number keyboard. Each item is a map whose "name" entry is the key
 * label. getView inflates or reuses a key cell, caches its label and delete views in a KeyHolder
 * tag, and then styles the cell by position, with two positions handled specially.
 */
package com.gartavel.shop.module.pay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.shop.R;

import java.util.ArrayList;
import java.util.Map;

public class KeyboardAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Map<String, String>> items;

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the items carry no ids of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyHolder keyHolder;
        // A recycled cell already carries its KeyHolder tag, which saves repeating findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_keyboard_virtual, null);
            keyHolder = new KeyHolder();
            keyHolder.keyText = (TextView) convertView.findViewById(R.id.btn_keys);
            keyHolder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.imgDelete);
            convertView.setTag(keyHolder);
        } else
            keyHolder = (KeyHolder) convertView.getTag();

        // Position 9, the tenth key, shows its label on a grey background with the delete layout
        // hidden.
        if (position == 9) {
            keyHolder.deleteLayout.setVisibility(View.INVISIBLE);
            keyHolder.keyText.setVisibility(View.VISIBLE);
            keyHolder.keyText.setText(items.get(position).get("name"));
            keyHolder.keyText.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (position == 11) {
            keyHolder.keyText.setBackgroundResource(R.drawable.ic_keyboard_delete);
            keyHolder.deleteLayout.setVisibility(View.VISIBLE);
            keyHolder.keyText.setVisibility(View.INVISIBLE);
        } else {
            // Ordinary keys show their label and hide the delete layout.
            keyHolder.deleteLayout.setVisibility(View.INVISIBLE);
            keyHolder.keyText.setVisibility(View.VISIBLE);
            keyHolder.keyText.setText(items.get(position).get("name"));
        }
        return convertView;
    }

    /**
     * View holder stored as each cell's tag.
     */
    public final class KeyHolder {

        /**
         * 虚拟键盘
         */
        public TextView keyText;
        public RelativeLayout deleteLayout;
    }
}
