/*
 * Serializable data holder for one row: a type, icon and arrow resource ids, title, hint and
 * description texts, a bottom-line flag and an attached View.
 */
package com.gartavel.shop.module.common.bean;

import android.view.View;

import java.io.Serializable;

public class PreferenceItem implements Serializable {
    public int type;
    public int iconRes;
    public String title;
    public String hint;
    public String des;
    public boolean showBottomLine;
    public int arrowRes;
    public View view;

    public PreferenceItem() {
    }

    public PreferenceItem(int type, String title, int iconRes) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
    }
}
