/*
 * Lists personal QR code themes. Each row sizes a card from the screen width, then shows one of
 * two layouts chosen by the item's state. It loads the code image into that layout and offsets it
 * with margins so it sits on the theme picture. Taps on the card go through MyCodeClickListener to
 * the listener set by setItemClickListener.
 */
package com.gartavel.shop.module.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.bean.MyCodeThemeBean;
import com.gartavel.utils.DisplayUtils;
import com.gartavel.utils.MiscUtils;

import java.util.List;

/**
 * 专属二维码的适配器
 */
public class MoreMyCodeThemeAdapter extends RecyclerView.Adapter<MoreMyCodeThemeAdapter.MyCodeViewHolder> {
    private Context context;
    private List<MyCodeThemeBean> items;
    MyCodeItemClickListener listener;

    public MoreMyCodeThemeAdapter(Context context, List<MyCodeThemeBean> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MyCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public MyCodeViewHolder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycode_item, parent, false);
        return new MyCodeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyCodeViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    public void bindHolder(MyCodeViewHolder holder, int position) {
        //显示二维码和主题色彩
        double width = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context,135);
        double height = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context,135);
        // Card width is 0.28*0.6229 of that base and card height is 0.28 of it. For example, a
        // base of 675px gives 117.73, truncated to 117 wide, and 189 tall.
        double widthZ = (height * 0.28 * 0.6229);
        double heightZ = width * 0.28;
        int widthD= (int) widthZ;
        int heightD= (int) heightZ;
        // The margins scale from the truncated card width and are each truncated toward zero. With
        // a width of 117 they are 42 and 73 for the first layout, and 81 and 91 for the second.
        int borderPaddingR = (int) (widthD * 0.36);
        int borderPaddingT = (int) (widthD * 0.6288);
        int borderPaddingL1 = (int) (widthD * 0.7);
        int borderPaddingT1 = (int) (widthD * 0.781);
        ViewGroup.LayoutParams ivLParams = holder.card.getLayoutParams();
        ivLParams.height = heightD;
        ivLParams.width = widthD;
        holder.card.setLayoutParams(ivLParams);
        // State 1 selects the first layout and any other state uses the second. Both branches set
        // both visibilities, because a recycled holder may still show the other layout.
        if (items.get(position).getState()==1){
            holder.itemOne.setVisibility(View.VISIBLE);
            holder.itemTwo.setVisibility(View.GONE);
            ImageView codeImageView = holder.itemOne.findViewById(R.id.iv_mycode);
            ImageView codeImageViewTheme = holder.itemOne.findViewById(R.id.iv_mycode_theme);

            // The code image is loaded from the item's URL behind a loading placeholder, while the
            // theme picture comes from a resource id.
            ImageLoadHelper.loadWithPlaceholder(context, MiscUtils.toViewUrl(items.get(position).getMyCodeUrl()),  codeImageView, R.drawable.ic_loading);
            codeImageViewTheme.setImageResource(items.get(position).getImageUrl());
            //设置显示的位置

            ViewGroup.MarginLayoutParams ivMParams = (ViewGroup.MarginLayoutParams) codeImageView.getLayoutParams();
            // These values act as the left and top margins, which place the code inside the theme
            // picture.
            ivMParams.setMargins(borderPaddingR, borderPaddingT, 0, 0);
            codeImageView.setLayoutParams(ivMParams);
        }else {
            holder.itemTwo.setVisibility(View.VISIBLE);
            holder.itemOne.setVisibility(View.GONE);
            ImageView codeImageView = holder.itemTwo.findViewById(R.id.iv_mycode);
            ImageView codeImageViewTheme = holder.itemTwo.findViewById(R.id.iv_mycode_theme);

            ImageLoadHelper.loadWithPlaceholder(context, MiscUtils.toViewUrl(items.get(position).getMyCodeUrl()),  codeImageView, R.drawable.ic_loading);
            codeImageViewTheme.setImageResource(items.get(position).getImageUrl());
            //设置显示的位置

            ViewGroup.MarginLayoutParams ivMParams = (ViewGroup.MarginLayoutParams) codeImageView.getLayoutParams();
            ivMParams.setMargins(borderPaddingL1, borderPaddingT1, 0, 0);
            codeImageView.setLayoutParams(ivMParams);
        }


        // A new listener is made on each bind to carry this row's position. It is attached to the
        // card only, not to the whole row.
        holder.card.setOnClickListener(new MyCodeClickListener(this,position));

    }


    public class MyCodeViewHolder extends RecyclerView.ViewHolder {
        private View itemOne,itemTwo;
        private View card;

        public MyCodeViewHolder(View view) {
            super(view);
            itemOne=view.findViewById(R.id.item_mycode_one);
            itemTwo=view.findViewById(R.id.item_mycode_two);
            card=view.findViewById(R.id.item_mycode_card);
        }

    }

    public void setItemClickListener(MyCodeItemClickListener listener) {
        this.listener = listener;
    }

    public interface MyCodeItemClickListener {
        public void onItemClick(int position);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }


}
