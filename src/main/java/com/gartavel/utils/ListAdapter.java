/*
 * RecyclerView adapter for a list of strings. Every row is inflated from text_list_item and shows
 * one string. Each bind attaches a fresh ItemClickHandler carrying the row's position. That
 * handler calls the package-visible listener field directly, so setOnItemClickListener must run
 * before rows are tapped.
 */
package com.gartavel.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.gartavel.shop.R;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept by reference, so getItemCount and binding always read the caller's current list.
     */
    private List<String> items;

    protected RequestOptions requestOptions;
    BottomListDialog.ItemClickListener listener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TextViewHolder instances.
        bindTextViewHolder((TextViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTextViewHolder(parent, viewType);
    }

    /**
     * 在activity或者fragment初始化Adapter时，设置发射器的点击处理事件
     */
    public void setOnItemClickListener(BottomListDialog.ItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ListAdapter(List<String> items, Context context) {
        this.context = context;
        this.items = items;
    }


    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public TextViewHolder(View view) {
            super(view);
            textView = itemView.findViewById(R.id.text_list_item_text);
        }
    }

    @NonNull
    public TextViewHolder createTextViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.text_list_item, parent, false);
        return new TextViewHolder(view);
    }

    public void bindTextViewHolder(TextViewHolder textViewHolder, int position) {
        textViewHolder.textView.setText(items.get(position));
        //对每一个信息条目设置点击监听
        textViewHolder.itemView.setOnClickListener(new ItemClickHandler(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
