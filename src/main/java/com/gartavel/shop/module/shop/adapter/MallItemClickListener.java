/*
 * Opens the mall detail screen for a tapped mall cell, passing both the id and the MallBean
 * itself.
 */
package com.gartavel.shop.module.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.mall.activity.MallDetailActivity;
import com.gartavel.shop.module.mall.bean.MallBean;

class MallItemClickListener implements View.OnClickListener{
    final MallAdapter adapter;
    MallItemClickListener(MallAdapter toAdapter){
        adapter=toAdapter;
    }
    @Override
    public void onClick(View v){
        // Relies on MallAdapter having set the bean as the plain tag before it attached this
        // listener.
        MallBean tag = (MallBean) v.getTag();
        ImageView ivImage = (ImageView) v.getTag(R.id.ivItem);
        MallDetailActivity.start(v.getContext(),tag.id,tag);
        
    }
}
