/*
 * Opens a detail screen for the area entry at a fixed position. The entry with the special-area
 * title literal opens FreeSpecialAreaActivity, and any other entry opens HotSeasonActivity. Both
 * branches copy category, background colour, background image and title into the adapter's shared
 * Bundle. The HotSeason branch also adds the URL, and the Bundle is then attached to the intent.
 */
package com.gartavel.shop.module.shop.adapter;

import android.content.Intent;
import android.view.View;

import com.gartavel.shop.module.shop.activity.FreeSpecialAreaActivity;
import com.gartavel.shop.module.shop.activity.HotSeasonActivity;

class LogoAreaClickListener implements View.OnClickListener {

final LogoAreaAdapter adapter;
final int position;

    LogoAreaClickListener(LogoAreaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The entry is fetched from the adapter's current list at click time, so the bound
        // position must still be in range then.
        if(adapter.logoAreas.get(position).getTitle().equals("1元专区")){
            Intent intent = new Intent(adapter.context, FreeSpecialAreaActivity.class);
            adapter.extras.putString("show_category", adapter.logoAreas.get(position).getShow_category());
            adapter.   extras.putString("background_color",adapter.logoAreas.get(position).getBackground_color_in_blockArea());
            adapter.      extras.putString("background_image",adapter.logoAreas.get(position).getBackground_image());
            adapter.extras.putString("title",adapter.logoAreas.get(position).getTitle());
            // putExtras copies the Bundle's entries, so later changes to the shared Bundle leave
            // this intent unchanged.
            intent.putExtras(adapter.extras);
            adapter.context.startActivity(intent);
        }else {
            Intent intent = new Intent(adapter.context, HotSeasonActivity.class);
            adapter.extras.putString("show_category", adapter.logoAreas.get(position).getShow_category());
            adapter.  extras.putString("background_color",adapter.logoAreas.get(position).getBackground_color_in_blockArea());
            adapter.    extras.putString("background_image",adapter.logoAreas.get(position).getBackground_image());
            adapter.     extras.putString("title",adapter.logoAreas.get(position).getTitle());
                        adapter.extras.putString("url", adapter.logoAreas.get(position).getUrl());
            intent.putExtras(adapter.extras);
            adapter.context.startActivity(intent);
        }

    }
}
