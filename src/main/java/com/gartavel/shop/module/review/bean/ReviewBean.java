/*
 * Serializable holder for one product review, read by the list adapter for its avatar, name, time,
 * text and images; review_image starts as an empty list, and the adapter still checks it for null.
 */
package com.gartavel.shop.module.review.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReviewBean implements Serializable {
    public String rating;
    public String product_id;
    public String review;
    public String username;
    public String avatars_url;
    public String price;
    public int amount;
    public String reviewed_at;
    public ArrayList<String> review_image = new ArrayList<>();
    public boolean showBottomLine = false;
}
