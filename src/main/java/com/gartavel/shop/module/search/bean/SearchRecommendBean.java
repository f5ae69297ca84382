/*
 * Serializable title with a list of supplement strings that starts empty instead of null.
 */
package com.gartavel.shop.module.search.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchRecommendBean implements Serializable{
    public String title;
    public ArrayList<String> supplement = new ArrayList<>();
}
