/*
 * Renders a shopping cart in a RecyclerView from one flat list that mixes mall headers (MallBean),
 * cart items (AddShopcartResult), an invalid-items marker (InvalidItem) and spacers, choosing each
 * row's layout by the runtime class of its entry. Selection lives in per-mall maps from mall id to
 * sets of cart ids. The maps are kept apart for mode 0 (checkout) and any other mode (edit), and
 * binding reads them to check row and header boxes. The adapter never changes selection on a
 * click: shared listeners pass the click to SelectCallback or QuantityListener, and the owner
 * updates the maps and then calls the notify methods to rebind the affected rows. Getters return,
 * and setters store, the same map objects the caller holds, so both sides share one state.
 */
package com.gartavel.shop.module.shopcart.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.imageloader.util.ImageLoadHelper;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.detail.bean.ProductInfoBean;
import com.gartavel.shop.module.detail.bean.ProductSkuBean;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;
import com.gartavel.shop.module.shopcart.view.ShopCartSubPlusTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ShopCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the fragment once in the constructor. It is used to inflate rows, load images,
     * resolve colors, read the current user and start the detail screen.
     */
    Context context;
    /**
     * toolbar为非编辑状态 时，可结算的数量
     */
    private HashMap<String, HashSet<String>> allForBuy = new HashMap<>();
    /**
     * toolbar为非编辑状态 时，可结算的选中数量
     */
    private HashMap<String, HashSet<String>> selectedForBuy = new HashMap<>();
    /**
     * toolbar为编辑状态 时，可操作的数量
     */
    private HashMap<String, HashSet<String>> allForAction = new HashMap<>();
    /**
     * toolbar为编辑状态 时，可操作的选中数量
     */
    private HashMap<String, HashSet<String>> selectedForAction = new HashMap<>();

    /**
     * Keyed by cart id. Inside this class only removeCartItem touches it; callers fill and read it
     * through the accessors.
     */
    private HashMap<String, Integer> quantities = new HashMap<>();
    /**
     * Binding never reads this map; callers maintain it through getPrices and setPrices.
     */
    private HashMap<String, Double> prices = new HashMap<>();
    /**
     * Keyed by cart id. removeCartIds and removeCartItem drop a cart id's entry when the item
     * leaves the cart.
     */
    private HashMap<String, String> cartNotes = new HashMap<>();

    /**
     * A flat set of cart ids that binding does not consult. Within this class only removeCartItem
     * removes ids from it.
     */
    private HashSet<String> selectedCartIds = new HashSet<>();

    /**
     * 显示模式
     */
    public int mode = 0;

    /**
     * Row order of the list: the index of an entry is its adapter position, and getItemViewType
     * maps each entry's class to a view type.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. An entry of
     * any other class becomes TYPE_SPACE and must be a SpaceItem when bound, because
     * onBindViewHolder casts it to one.
     */
    private static final int TYPE_MALL = 2;
    private static final int TYPE_SELECT = 3;
    private static final int TYPE_INVALID = 6;


    private static final int TYPE_SPACE = 9;//空白间距

    /**
     * One shared instance of each listener serves every row. A listener finds the clicked entry
     * through the view tag set in onBindViewHolder, so every view that gets a listener must also
     * get a tag.
     */
    private View.OnClickListener detailClick = new ProductClickListener(this);
    private View.OnClickListener checkClick = new SelectClickListener(this);
    private View.OnClickListener actionClick = new ActionClickListener(this);

    /**
     * Package-private so ShopCartQuantityListener can read it when a quantity event arrives.
     */
    QuantityListener quantityListener;

    /**
     * The context is read once here, so the fragment should already be attached;
     * Fragment.getContext returns null before that.
     */
    public ShopCartAdapter(Fragment fragment) {
        this.context = fragment.getContext();
    }

    /**
     * This and the other getters return the live collections, not copies. Changing them does not
     * redraw anything until a notify method or setMode runs.
     */
    public HashSet<String> getSelectedCartIds() {
        return selectedCartIds;
    }

    public void setSelectedCartIds(HashSet<String> selectedCartIds) {
        this.selectedCartIds = selectedCartIds;
    }

    public HashMap<String, HashSet<String>> getSelectedForBuy() {
        return selectedForBuy;
    }

    public void setSelectedForBuy(HashMap<String, HashSet<String>> selectedForBuy) {
        this.selectedForBuy = selectedForBuy;
    }

    public HashMap<String, HashSet<String>> getAllForBuy() {
        return allForBuy;
    }

    public void setAllForBuy(HashMap<String, HashSet<String>> allForBuy) {
        this.allForBuy = allForBuy;
    }

    public HashMap<String, Integer> getQuantities() {
        return quantities;
    }

    public void setQuantities(HashMap<String, Integer> quantities) {
        this.quantities = quantities;
    }

    public HashMap<String, Double> getPrices() {
        return prices;
    }

    public void setPrices(HashMap<String, Double> prices) {
        this.prices = prices;
    }

    public HashMap<String, HashSet<String>> getSelectedForAction() {
        return selectedForAction;
    }

    public void setSelectedForAction(HashMap<String, HashSet<String>> selectedForAction) {
        this.selectedForAction = selectedForAction;
    }

    public HashMap<String, HashSet<String>> getAllForAction() {
        return allForAction;
    }

    public void setAllForAction(HashMap<String, HashSet<String>> allForAction) {
        this.allForAction = allForAction;
    }

    public HashMap<String, String> getCartNotes() {
        return cartNotes;
    }

    public void setCartNotes(HashMap<String, String> cartNotes) {
        this.cartNotes = cartNotes;
    }

    /**
     * 更改模式
     *
     * @param mode
     */
    public void setMode(int mode) {
        // Every row is rebound because mode decides which checkbox, select area and detail
        // listeners each row shows. Headers switch between the buy and the action checkbox in the
        // same way.
        this.mode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    /**
     * selectCallback receives clicks on checkboxes, select areas, the delete icon and mall header
     * boxes. actionCallback receives only the clear button on the invalid-items row.
     */
    SelectCallback selectCallback;
    SelectCallback actionCallback;

    public void setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    public void setActionCallback(SelectCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setQuantityListener(QuantityListener quantityListener) {
        this.quantityListener = quantityListener;
    }

    /**
     * 往适配器内添加数据
     *
     * @param suggestions 数据
     */
    public void addItems(List<Object> suggestions) {
        // Null counts as an empty list, so the adapter still refreshes. New entries are appended
        // after the existing ones and never replace them.
        if (suggestions == null) {
            suggestions = new ArrayList<Object>();
        }
        items.addAll(suggestions);

        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return items;
    }

    public void notifyCartItemChanged(String cartId){
        // A null or empty id is ignored, so no row is rebound.
        if(TextUtils.isEmpty(cartId)){
            return;
        }
        HashSet<String> cartIds = new HashSet<>();
        cartIds.add(cartId);
        notifyCartIdsChanged(cartIds);
    }

    /**
     * For each id, scans items from the start and rebinds only the first cart row with that id.
     * The work is ids times rows: two ids against a ten-entry list means at most twenty checks and
     * at most two rebinds. Rows with an empty cartId are skipped.
     */
    public void notifyCartIdsChanged(HashSet<String> cartIds){
        if(cartIds == null)
            return;
        for(String cartId:cartIds){
            for (int i = 0; (items != null) && (i < items.size()); i++) {
                if(items.get(i) instanceof AddShopcartResult){
                    AddShopcartResult item = (AddShopcartResult)items.get(i);
                    if(TextUtils.isEmpty(item.cartId)){
                        continue;
                    }
                    if(item.cartId.equals(cartId)){
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebinds the first header whose id equals mallId, so its all-selected checkbox is recomputed
     * from the current sets.
     */
    public void notifyMallChanged(String mallId){
        for (int i = 0; (items != null) && (i < items.size()); i++) {
            if(items.get(i) instanceof MallBean){
                if(((MallBean)items.get(i)).id.equals(mallId)){
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Removes each id from every mall's selected-for-action and selected-for-buy set, and from
     * notes. The all-for sets, quantities, the flat selection and items are left untouched, so
     * callers must update those and notify the adapter themselves.
     */
    public void removeCartIds(HashSet<String> cartIds) {
        if (cartIds != null) {
            for (String carId : cartIds) {
                Iterator<String> it = getSelectedForAction().keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    getSelectedForAction().get(key).remove(carId);
                }
                it = getSelectedForBuy().keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    getSelectedForBuy().get(key).remove(carId);
                }
                getCartNotes().remove(carId);
            }
        }
    }

    /**
     * Removes one cart id from the four per-mall sets of the given mall, each only where that mall
     * has an entry, and then from the flat selection, notes and quantities maps.
     */
    private void removeCartItem(String mallId, String cartId) {
        if (allForBuy.containsKey(mallId)) {
            allForBuy.get(mallId).remove(cartId);
        }
        if (selectedForBuy.containsKey(mallId)) {
            selectedForBuy.get(mallId).remove(cartId);
        }
        if (selectedForAction.containsKey(mallId)) {
            selectedForAction.get(mallId).remove(cartId);
        }
        if (allForAction.containsKey(mallId)) {
            allForAction.get(mallId).remove(cartId);
        }
        selectedCartIds.remove(cartId);
        cartNotes.remove(cartId);
        quantities.remove(cartId);
    }

    /**
     * 清除所有数据
     */
    public void clearItems() {
        // Selection maps are not touched, so earlier selections still apply if the same cart ids
        // are added again.
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Guards against a null list by reporting no rows.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The check order matters only if one entry could match several classes; any unmatched
        // entry falls through to the spacer type.
        if (items.get(position) instanceof AddShopcartResult) {
            return TYPE_SELECT;
        } else if (items.get(position) instanceof MallBean) {
            return TYPE_MALL;
        } else if (items.get(position) instanceof InvalidItem) {
            return TYPE_INVALID;
        } else {
            return TYPE_SPACE;
        }
    }

    /**
     * Each inflated row gets explicit layout params of match-parent width and wrap-content height,
     * replacing those from inflation.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == TYPE_MALL) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopcart_mall, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new MallViewHolder(view);
        } else if (viewType == TYPE_SELECT) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopcart_select, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new SelectViewHolder(view);
        } else if (viewType == TYPE_INVALID) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shopcart_invalid, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new InvalidViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_common_space, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder = new SpaceViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderSource, int position) {
        if (holderSource instanceof MallViewHolder) {
            MallViewHolder holder = (MallViewHolder) holderSource;

            // Visibilities are reset first because recycled header holders keep the state of the
            // mall they showed before.
            MallBean item = (MallBean) items.get(position);
            holder.titleView.setText(item.name);
            holder.countView.setVisibility(View.GONE);
            holder.buyCheckBox.setVisibility(View.GONE);
            holder.actionCheckBox.setVisibility(View.GONE);
            holder.countView.setVisibility(View.GONE);
            if (mode == 0) {
                holder.buyCheckBox.setVisibility(View.VISIBLE);
                // The header box is checked only when the mall has entries in both maps and both
                // sets are the same size. For example, 3 selected of 3 checks it, while 2 of 3 or
                // a missing entry leaves it unchecked. Comparing sizes relies on the selected set
                // holding only ids from the full set.
                boolean checked = false;
                if (selectedForBuy.containsKey(item.id)) {
                    if (allForBuy.containsKey(item.id)) {
                        if (selectedForBuy.get(item.id).size() == allForBuy.get(item.id).size()) {
                            checked = true;
                        }
                    }
                }
                holder.buyCheckBox.setChecked(checked);
                // The tag is the MallBean, so the select callback receives a header here rather
                // than a cart item.
                holder.buyCheckBox.setTag(item);
                holder.buyCheckBox.setOnClickListener(this.checkClick);
            } else {
                holder.actionCheckBox.setVisibility(View.VISIBLE);
                boolean checked = false;
                if (selectedForAction.containsKey(item.id)) {
                    if (allForAction.containsKey(item.id)) {
                        if (selectedForAction.get(item.id).size() == allForAction.get(item.id).size()) {
                            checked = true;
                        }
                    }
                }
                holder.actionCheckBox.setChecked(checked);
                holder.actionCheckBox.setTag(item);
                holder.actionCheckBox.setOnClickListener(this.checkClick);
            }

        } else if (holderSource instanceof SelectViewHolder) {
            SelectViewHolder holder = (SelectViewHolder) holderSource;
            // product and product_sku are read without null checks, so every cart entry bound here
            // must carry both.
            AddShopcartResult item = (AddShopcartResult) items.get(position);
            holder.bindImage(item);

            ProductSkuBean productSku = item.product_sku;
            ProductInfoBean product = item.product;

            holder.nameView.setText(product.long_title);
            // Members see discount_price instead of price. The user is read from UserPrefs on
            // every bind, so a change in membership shows the next time the row is bound.
            holder.priceView.setText("￥" + productSku.price);
            if (new UserPrefs(context).getUser().is_membership) {
                holder.priceView.setText("￥" + productSku.discount_price);
            }
            holder.priceView.setVisibility(View.VISIBLE);

            holder.quantityView.bindCartItem(item);
            // A new listener is built on every bind. It forwards to whatever quantityListener the
            // adapter holds when the event fires.
            holder.quantityView.setQuantityListener(new ShopCartQuantityListener(ShopCartAdapter.this));
            // Both boxes are set whatever the mode, so switching modes needs no extra bookkeeping:
            // the box for the current mode is the one shown.
            if (selectedForBuy.containsKey(item.mallId)) {
                if (selectedForBuy.get(item.mallId).contains(item.cartId)) {
                    holder.buyCheckBox.setChecked(true);
                } else {
                    holder.buyCheckBox.setChecked(false);
                }
            } else {
                holder.buyCheckBox.setChecked(false);
            }
            if (selectedForAction.containsKey(item.mallId)) {
                if (selectedForAction.get(item.mallId).contains(item.cartId)) {
                    holder.actionCheckBox.setChecked(true);
                } else {
                    holder.actionCheckBox.setChecked(false);
                }
            } else {
                holder.actionCheckBox.setChecked(false);
            }

            // Every clickable part carries the cart item as its tag, so the shared listeners and
            // callbacks know which row was hit.
            holder.buyLayout.setTag(item);
            holder.actionLayout.setTag(item);

            holder.buyCheckBox.setTag(item);
            holder.actionCheckBox.setTag(item);
            holder.deleteView.setTag(item);

            holder.attrsView.setTag(item);
            holder.editAttrsView.setTag(item);
            holder.quantityView.setTag(item);

            holder.imageFrame.setTag(item);
            holder.rightLayout.setTag(item);

            holder.nameView.setTag(item);

            holder.buyCheckBox.setOnClickListener(this.checkClick);
            holder.actionCheckBox.setOnClickListener(this.checkClick);
            holder.buyLayout.setOnClickListener(this.checkClick);
            holder.actionLayout.setOnClickListener(this.checkClick);
            holder.deleteView.setOnClickListener(this.checkClick);
            holder.editAttrsView.setOnClickListener(this.checkClick);

            // Detail clicks work only in mode 0. Edit mode clears the listeners explicitly because
            // recycled holders keep whatever was set on them before.
            if (mode == 0) {
                holder.imageFrame.setOnClickListener(this.detailClick);
                holder.nameView.setOnClickListener(this.detailClick);
                holder.rightLayout.setOnClickListener(this.detailClick);
            } else {
                holder.imageFrame.setOnClickListener(null);
                holder.nameView.setOnClickListener(null);
                holder.rightLayout.setOnClickListener(null);
            }

            // Defaults are restored before applying mode-specific visibility, so recycled holders
            // do not keep the layout of an earlier row or mode.
            holder.statusView.setVisibility(View.GONE);
            holder.buyLayout.setVisibility(View.VISIBLE);
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.deleteView.setVisibility(View.GONE);
            holder.quantityView.setVisibility(View.VISIBLE);
            holder.editAttrsView.setVisibility(View.GONE);
            holder.attrsView.setVisibility(View.VISIBLE);
            if (mode == 0) {
                holder.actionLayout.setVisibility(View.GONE);
                holder.buyLayout.setVisibility(View.VISIBLE);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.editAttrsView.setVisibility(View.GONE);
                holder.attrsView.setVisibility(View.VISIBLE);

            } else {
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.buyLayout.setVisibility(View.GONE);
                holder.nameView.setVisibility(View.VISIBLE);
                holder.editAttrsView.setVisibility(View.GONE);
                holder.attrsView.setVisibility(View.VISIBLE);
            }

            // With no SKU title, the edit-attrs text is blanked and set invisible, so it still
            // takes up space in the layout.
            if (!TextUtils.isEmpty(productSku.title)) {
                holder.attrsView.setText(productSku.title);
                holder.editAttrsView.setText(productSku.title);
            } else {
                holder.attrsView.setText("");
                holder.editAttrsView.setText("");
                holder.editAttrsView.setVisibility(View.INVISIBLE);
            }
            holder.editAttrsView.setOnClickListener(null);

            // An off-sale product or a stock of exactly zero shows the status icon, hides the
            // quantity control and removes the detail clicks on the image and right area. The name
            // keeps its detail listener in mode 0. Prices and attributes are greyed.
            if (!product.on_sale || productSku.stock == 0) {//判断该商品是否下线或无库存
                holder.statusView.setVisibility(View.VISIBLE);
                holder.deleteView.setVisibility(View.GONE);
                holder.quantityView.setVisibility(View.GONE);

                holder.rightLayout.setOnClickListener(null);
                holder.imageFrame.setOnClickListener(null);

                holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.common_black_66_color));
                holder.editAttrsView.setTextColor(ContextCompat.getColor(context, R.color.common_black_99_color));
                holder.attrsView.setTextColor(ContextCompat.getColor(context, R.color.common_black_99_color));//判断商品是否下线则变色
            } else {
                // Restores the text colors captured when the holder was created. This undoes grey
                // text left by an unavailable item that earlier used the same holder.
                holder.priceView.setTextColor(holder.priceColors);
                holder.editAttrsView.setTextColor(holder.editAttrsColors);
                holder.attrsView.setTextColor(holder.attrsColors);
            }
        } else if (holderSource instanceof InvalidViewHolder) {
            InvalidViewHolder holder = (InvalidViewHolder) holderSource;
            // The tag is the InvalidItem entry itself, and the click goes to actionCallback, not
            // to the select callback.
            holder.clearView.setTag(items.get(position));
            holder.clearView.setOnClickListener(this.actionClick);
        } else if (holderSource instanceof SpaceViewHolder) {
            SpaceViewHolder holder = (SpaceViewHolder) holderSource;
            // The spacer height comes from SpaceItem and is applied directly as the layout height
            // in pixels.
            SpaceItem spaceItem = (SpaceItem) items.get(position);
            ViewGroup.LayoutParams params = holder.spaceView.getLayoutParams();
            params.height = spaceItem.height;
            holder.spaceView.setLayoutParams(params);
            holder.spaceView.setBackgroundColor(ContextCompat.getColor(holder.spaceView.getContext(), R.color.activity_bg_color));

            // Only the entry at the final position hides its bottom view, so a spacer placed
            // earlier in the list always shows it.
            if (items.size()-1 == position){//如果为最后一个，则底部的View隐藏
                holder.spaceBottomView.setVisibility(View.GONE);
            } else {
                holder.spaceBottomView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    /**
     * The position serves as the id, so an entry's id changes whenever entries before it are added
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up every view once per inflated row. The constructor also records the original text
     * colors so binding can restore them after graying.
     */
    class SelectViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView attrsView;
        TextView editAttrsView;
        TextView priceView;
        ImageView statusView;
        ImageView imageView;
        ImageView deleteView;
        CheckBox buyCheckBox, actionCheckBox;
        View buyLayout, actionLayout;
        View imageFrame;
        ShopCartSubPlusTextView quantityView;

        View rightLayout;

        LinearLayout cartLayout;

        ColorStateList priceColors, attrsColors, editAttrsColors;

        SelectViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tvName);
            this.attrsView = (TextView) view.findViewById(R.id.tvAttrs);
            this.editAttrsView = (TextView) view.findViewById(R.id.tvEditAttrs);
            this.priceView = (TextView) view.findViewById(R.id.tvProductPrice);
            this.imageView = (ImageView) view.findViewById(R.id.ivItem);
            this.statusView = (ImageView) view.findViewById(R.id.ivStatus);
            this.buyCheckBox = (CheckBox) view.findViewById(R.id.cbSelectBuy);
            this.actionCheckBox = (CheckBox) view.findViewById(R.id.cbSelectAction);
            this.buyLayout = view.findViewById(R.id.llSelectBuy);
            this.actionLayout = view.findViewById(R.id.llSelectAction);
            this.quantityView = (ShopCartSubPlusTextView) view.findViewById(R.id.sptvQuantity);
            // The quantity control starts and stays in non-editable mode for cart rows.
            this.quantityView.setEditable(false);
            this.deleteView = (ImageView) view.findViewById(R.id.ivItemDelete);
            this.imageFrame = view.findViewById(R.id.flImage);
            this.rightLayout = view.findViewById(R.id.llRight);
            this.cartLayout = (LinearLayout) view.findViewById(R.id.llShopcart);
            this.priceColors = this.priceView.getTextColors();
            this.attrsColors = this.attrsView.getTextColors();
            this.editAttrsColors = this.editAttrsView.getTextColors();
        }

        /**
         * The loaded image URL is stored as a tag under the ivItem key, and loading happens only
         * when the new URL differs. Rebinding the same item therefore does not start a second load
         * into the same view.
         */
        void bindImage(AddShopcartResult item) {
            ProductSkuBean productSku = item.product_sku;
            boolean isSameUrl = (this.imageView.getTag(R.id.ivItem) != null) && (this.imageView.getTag(R.id.ivItem).equals(productSku.image_url));

            if (!isSameUrl && (productSku != null)) {
                this.imageView.setTag(R.id.ivItem, productSku.image_url);
                ImageLoadHelper.load(context, productSku.image_url, this.imageView);
            }
        }
    }

    class InvalidViewHolder extends RecyclerView.ViewHolder {

        TextView clearView;

        InvalidViewHolder(View view) {
            super(view);
            // The clear button is the only view bound on this row; its tag is set per bind.
            this.clearView = (TextView) view.findViewById(R.id.tvClear);
        }
    }

    class MallViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, countView;
        CheckBox buyCheckBox, actionCheckBox;

        MallViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tvShopcartPackage);
            this.countView = (TextView) view.findViewById(R.id.tvShopcartCount);
            this.buyCheckBox = (CheckBox) view.findViewById(R.id.cbSelectBuyPackage);
            this.actionCheckBox = (CheckBox) view.findViewById(R.id.cbSelectActionPackage);
        }
    }

    class SpaceViewHolder extends RecyclerView.ViewHolder {

        View spaceView,spaceBottomView;

        /**
         * spaceView receives the per-item height, and spaceBottomView is hidden only on the last
         * row.
         */
        SpaceViewHolder(View view) {
            super(view);
            this.spaceView = view.findViewById(R.id.space);
            this.spaceBottomView = view.findViewById(R.id.space_bottom);
        }
    }

    /**
     * Called through ShopCartQuantityListener when a row's quantity control reports an update.
     */
    public interface QuantityListener {
        void onQuantityChanged(String cartId, int quantity, AddShopcartResult item);
    }

    /**
     * object is the clicked view's tag: an AddShopcartResult for cart rows or a MallBean for
     * headers.
     */
    public interface SelectCallback {
        void onSelectAction(View view, Object object);
    }

    public interface ItemClickCallback {
        void onClick(View view);
    }

    /**
     * 购物车分割线对象
     */
    public class SpaceItem {
        /**
         * Applied as the spacer view's layout height in pixels each time the row is bound.
         */
        public int height;//空白高度
    }

    /**
     * 失效item
     */
    public class InvalidItem {
    }

}
