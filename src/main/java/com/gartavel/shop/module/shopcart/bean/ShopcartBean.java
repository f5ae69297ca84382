/*
 * Models the full cart response as a three-level tree: blocks (PackageItem) hold promotion groups
 * (ShopCartPromotion), which hold product lines (SelectItem) with selection, stock, quantity and
 * attribute data. Alongside the tree it keeps totals and a subtotal string exactly as delivered.
 * getProductIds walks the whole tree to build a comma-separated list of the selected lines'
 * product ids. getCartCount and getUsGrandTotal only expose stored values, and the cart count is
 * the quantity total, not the line count.
 */
package com.gartavel.shop.module.shopcart.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ShopcartBean implements Serializable {
    public int orderTotal;
    public int itemTotal;
    public int selectedTotal;
    public int qtyTotal;
    public double usGrandTotal;
    public String subtotal;
    public List<PackageItem> blockList;
    public boolean emptyCart;

    /**
     * Visits every line in block, group, product order and appends products_id for each selected
     * one; the first flag puts commas only between entries. For example, selected lines with ids
     * 11 and 13 around an unselected 12 give "11,13", and a selected product that appears in two
     * groups is listed twice.
     */
    public String getProductIds() {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        // With no blocks the result is the empty string; once blockList is set, each block's
        // groups and each group's productList must be non-null.
        if (this.blockList == null) {
            return sb.toString();
        }
        Iterator it = this.blockList.iterator();
        while (it.hasNext()) {
            PackageItem packageItem = (PackageItem) it.next();
            Iterator it2 = packageItem.groups.iterator();
            while (it2.hasNext()) {
                ShopCartPromotion shopCartPromotion = (ShopCartPromotion) it2.next();
                Iterator it3 = shopCartPromotion.productList.iterator();
                while (it3.hasNext()) {
                    SelectItem selectItem = (SelectItem) it3.next();
                    if (selectItem.selected) {
                        if (first) {
                            first = false;
                        } else {
                            sb.append(",");
                        }
                        sb.append(selectItem.products_id);
                    }
                }
            }
        }
        return sb.toString();
    }

    public int getCartCount() {
        return this.qtyTotal;
    }

    public double getUsGrandTotal() {
        return this.usGrandTotal;
    }

    public class PackageItem implements Serializable {
        public static final int TYPE_NORMAL = 1;
        public ArrayList<ShopCartPromotion> groups;
        public String blockId;
        public String blockName;
        public int blockType = 1;
        public boolean editSelected = false;
        public boolean selected;
    }

    public class ShopCartPromotion implements Serializable {
        public String blockId;
        public long countDown;
        public ArrayList<SelectItem> productList;
        public long responseTimeMillis;
        public String tagId;
        public String tagName;
    }

    public class SelectItem implements Serializable {
        public String blockId;
        public String cart_id;
        public String image_url;
        public String products_id;
        public String products_name;
        public int stocks;
        public String tagId;
        public String url;
        public boolean selected = true;
        public boolean editSelected = false;
        public int status = 1;
        public int clearStock = 0;
        public int buyMinNums;
        public int buyMaxNums;
        public HashMap<String, String> attrs;
        public int quantity;
        public List<AttributeItem> attributes;
        public boolean editable = true;
        public boolean soldout = false;

        public int getClearStock() {
            return clearStock;
        }

        public class AttributeItem implements Serializable {
            public String name;
            public String value;
        }
    }
}
