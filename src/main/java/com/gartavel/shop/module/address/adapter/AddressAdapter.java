/*
 * Binds address records from mDatas into list rows and turns taps into action codes for a single
 * OnAddressActionListener. Each bind stores the row's AddressBean as the tag of the row, the edit
 * button, the delete button and the default area. The listener classes read that tag back at click
 * time and report it with ACTION_SELECT, ACTION_DELETE, ACTION_EDIT or ACTION_SET_DEFAULT. The
 * selectable flag decides whether row and default-area taps mean selection, or editing and
 * set-default.
 */
package com.gartavel.shop.module.address.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.module.address.bean.AddressBean;
import com.shop.view.urecyclerview.URecyclerAdapter;

/**
 * @desc 收货地址列表适配器
 */
public class AddressAdapter extends URecyclerAdapter<AddressBean> {
    /**
     * Codes passed as the third argument of onAddressAction, which branches on them.
     */
    public static final int ACTION_SELECT = 0;      //选择地址
    public static final int ACTION_DELETE = 1;      //点击删除
    public static final int ACTION_EDIT = 2;        //点击编辑
    public static final int ACTION_SET_DEFAULT = 3; //设置默认地址
    OnAddressActionListener actionListener;
    private Context context;
    private AddressBean selectedAddress;

    /**
     * 地址操作事件的监听接口
     *
     * @param actionListener
     */
    public void setOnAddressActionListener(OnAddressActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Fixed at construction; ItemClickListener and SetDefaultClickListener read it to choose
     * ACTION_SELECT over edit or set-default.
     */
    boolean selectable;

    public AddressAdapter(Context context, boolean selectable) {
        this.context = context;
        this.selectable = selectable;
    }

    /**
     * 设置已选择地址
     *
     * @param selectedAddress
     */
    public void setSelectedAddress(AddressBean selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    /**
     * 删除指定id的地址数据
     * @param addressId
     */
    public void removeAddress(String addressId) {
        // Removes only the first record whose non-empty id equals addressId and notifies that one
        // position; records with an empty id are skipped, and no match leaves everything
        // unchanged.
        for (int i = 0; i < mDatas.size(); i++) {
            AddressBean addressBean = mDatas.get(i);
            if (!TextUtils.isEmpty(addressBean.id) && addressBean.id.equals(addressId)) {
                mDatas.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public void clear() {
        // Tolerates a null list and always notifies a full refresh, even when the list was already
        // empty.
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
        // Replaces the inflated params so each row spans the list width and wraps its content
        // height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindRecyclerViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressViewHolder) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            // A null record leaves the recycled row showing whatever it was last bound to.
            AddressBean addressBean = mDatas.get(position);
            if (addressBean != null) {
                addressViewHolder.nameView.setText(addressBean.contact_name);
                addressViewHolder.phoneView.setText(addressBean.contact_phone);
                addressViewHolder.addressView.setText(addressBean.full_address);

                // Set on every bind so recycled rows take no visibility state from earlier items.
                addressViewHolder.defaultLayout.setVisibility(View.VISIBLE);
                addressViewHolder.bottomLine.setVisibility(View.GONE);
                addressViewHolder.bottomSpace.setVisibility(View.GONE);

                // The button drawable, not the checked state, shows whether this is the default
                // address.
                if (addressBean.isDefault) {
                    addressViewHolder.defaultCheckBox.setButtonDrawable(R.drawable.ic_address_default);
                } else {
                    addressViewHolder.defaultCheckBox.setButtonDrawable(R.drawable.ic_circle_normal);
                }
                // The tags let the shared listener classes find this row's record, and rebinding
                // overwrites them, so a click reports the record currently shown.
                addressViewHolder.editButton.setTag(addressBean);
                addressViewHolder.deleteButton.setTag(addressBean);
                addressViewHolder.itemView.setTag(addressBean);
                addressViewHolder.defaultLayout.setTag(addressBean);
                // 地址列表项点击事件
                addressViewHolder.itemView.setOnClickListener(new ItemClickListener(this));
                // A long press reports ACTION_DELETE, the same as the delete button.
                addressViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this));
                // 删除地址点击事件
                addressViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this));
                // 编辑地址项点击事件
                addressViewHolder.editButton.setOnClickListener(new EditClickListener(this));
                // 默认地址点击事件
                addressViewHolder.defaultLayout.setOnClickListener(new SetDefaultClickListener(this));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when items are removed and do not stay with an
        // address.
        return position;
    }

    /**
     * 收货地址的ViewHolder
     */
    class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView phoneView;
        TextView addressView;
        View defaultLayout;
        AppCompatCheckBox defaultCheckBox;
        View editButton;
        View deleteButton;
        View bottomLine;
        View bottomSpace;

        public AddressViewHolder(View view) {
            super(view);
            defaultLayout = view.findViewById(R.id.layoutAddressDefault);
            defaultCheckBox = (AppCompatCheckBox) view.findViewById(R.id.DefaultAppCompatCheckBox);
            phoneView = (TextView) view.findViewById(R.id.tvCustomerPhone);
            nameView = (TextView) view.findViewById(R.id.tvCustomerName);
            addressView = (TextView) view.findViewById(R.id.tvAddressName);
            editButton = view.findViewById(R.id.iv_address_edit);
            deleteButton = view.findViewById(R.id.iv_address_delete);
            bottomLine = view.findViewById(R.id.bottomLine);
            bottomSpace = view.findViewById(R.id.bottomSpace);
        }
    }
}
