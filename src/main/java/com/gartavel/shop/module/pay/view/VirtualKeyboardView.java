/*
 * Keypad view that inflates a grid layout, builds twelve single-entry key maps and passes them to
 * a KeyboardAdapter for display. Each map holds one "name" value; in grid order they are 1-9, ".",
 * 0 and an empty label. The grid, the key list and a back layout are exposed so other classes can
 * attach click handling; this view installs no listeners itself.
 */
package com.gartavel.shop.module.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.gartavel.shop.R;
import com.gartavel.shop.module.pay.adapter.KeyboardAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VirtualKeyboardView extends RelativeLayout {

    /**
     * getKeyList returns this same list object, not a copy.
     */
    private ArrayList<Map<String, String>> keyList;
    private RelativeLayout backLayout;
    private GridView keyGrid;
    Context context;

    public VirtualKeyboardView(Context context) {
        this(context,null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context,R.layout.layout_keyboard_virtual,null);
        keyList = new ArrayList<>();
        backLayout = (RelativeLayout) view.findViewById(R.id.layoutBack);
        keyGrid = (GridView) view.findViewById(R.id.gv_keybord);
        initKeys();
        initAdapter();
        addView(view);
    }

    public RelativeLayout getBackLayout() {
        return backLayout;
    }

    public ArrayList<Map<String, String>> getKeyList() {
        return keyList;
    }

    private void initKeys() {
        // i runs from 1 to 12, filling grid positions 0-11. Positions 0-8 get "1"-"9", position 9
        // gets ".", position 10 gets "0" and position 11 gets an empty name.
        for (int i = 1; i < 13; i++) {
            Map<String, String> map = new HashMap<>();
            if (i < 10) {
                map.put("name", String.valueOf(i));
            } else if (i == 10) {
                map.put("name", ".");
            } else if (i == 11) {
                map.put("name", String.valueOf(0));
            } else if (i == 12) {
                // The empty label sits at position 11, the position PayItemClickListener treats as
                // delete.
                map.put("name", "");
            }
            keyList.add(map);
        }
    }

    public GridView getKeyGrid() {
        return keyGrid;
    }

    private void initAdapter() {
        KeyboardAdapter adapter = new KeyboardAdapter(context, keyList);
        keyGrid.setAdapter(adapter);
    }
}
