/*
 * Gson-mapped model of a logo area response: a list of top-level areas, each with display fields
 * and a list of child areas. Both nested types offer static factories that parse JSON text, either
 * whole or from one key of a JSON object, into a single item or a list. The keyed factories catch
 * JSONException, print it, and return null for one item or an empty list for many; Gson parse
 * errors are not caught. LogoAreaCallback reads getLogoArea, each area's title and children, and
 * each child's title.
 */
package com.gartavel.shop.module.shop.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root object; Gson fills logoArea from the JSON field of the same name.
 */
public class LogoAreBean {

    /**
     * Stays null when the JSON has no logoArea field, which is why LogoAreaCallback checks it
     * before use.
     */
    private List<LogoAreaBean> logoArea;

    public List<LogoAreaBean> getLogoArea() {
        return logoArea;
    }

    public void setLogoArea(List<LogoAreaBean> logoArea) {
        this.logoArea = logoArea;
    }

    /**
     * One top-level area; the snake_case field names match JSON keys directly because a plain Gson
     * instance is used.
     */
    public static class LogoAreaBean {

        /**
         * Primitive id and sort stay 0 when their keys are missing.
         */
        private int id;
        private String title;
        private String url;
        private String logo;
        private String area_category;
        private String resource_category;
        private String show_category;
        private int sort;
        private String background_image;
        private String background_color_in_blockArea;
        /**
         * Typed Object, so Gson fills it with whatever JSON shape arrives: a map, list, string,
         * number or null.
         */
        private Object tab;
        /**
         * Child areas; LogoAreaCallback keeps this list as the activity's areaList.
         */
        private List<ChildrenBean> children;

        /**
         * Parses the whole string as one area; Gson returns null for null input and throws
         * JsonSyntaxException on malformed JSON.
         */
        public static LogoAreaBean objectFromData(String str) {

            return new Gson().fromJson(str, LogoAreaBean.class);
        }

        /**
         * Parses str as a JSON object and decodes only the value under key; on Android getString
         * turns a nested object into its JSON text for Gson.
         */
        public static LogoAreaBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), LogoAreaBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Parses a JSON array of areas.
         */
        public static List<LogoAreaBean> arrayLogoAreaBeanFromData(String str) {

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // LogoAreaBean items instead of generic maps.
            Type listType = new TypeToken<ArrayList<LogoAreaBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Keyed list variant that decodes the array stored under key.
         */
        public static List<LogoAreaBean> arrayLogoAreaBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<LogoAreaBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On JSONException this returns a new empty list, unlike the null from the single-item
            // variant.
            return new ArrayList();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * LogoAreaCallback picks the area whose title equals a fixed string.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getArea_category() {
            return area_category;
        }

        public void setArea_category(String area_category) {
            this.area_category = area_category;
        }

        public String getResource_category() {
            return resource_category;
        }

        public void setResource_category(String resource_category) {
            this.resource_category = resource_category;
        }

        public String getShow_category() {
            return show_category;
        }

        public void setShow_category(String show_category) {
            this.show_category = show_category;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getBackground_image() {
            return background_image;
        }

        public void setBackground_image(String background_image) {
            this.background_image = background_image;
        }

        public String getBackground_color_in_blockArea() {
            return background_color_in_blockArea;
        }

        public void setBackground_color_in_blockArea(String background_color_in_blockArea) {
            this.background_color_in_blockArea = background_color_in_blockArea;
        }

        public Object getTab() {
            return tab;
        }

        public void setTab(Object tab) {
            this.tab = tab;
        }

        /**
         * Null if the JSON omits children.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * One child area, with extra parent_id, status and timestamp fields.
         */
        public static class ChildrenBean {

            private int id;
            private String title;
            private String url;
            /**
             * Unlike in the parent type, logo and background_image are Object, so they take any
             * JSON value and not only strings.
             */
            private Object logo;
            private String area_category;
            private String resource_category;
            private String show_category;
            private int sort;
            private Object background_image;
            private String background_color_in_blockArea;
            private Object tab;
            /**
             * parent_id and status stay 0 when absent.
             */
            private int parent_id;
            private int status;
            /**
             * Timestamps are kept as raw strings; nothing here parses them.
             */
            private String created_at;
            private String updated_at;

            /**
             * Same single-item parse as the parent's objectFromData, typed to ChildrenBean.
             */
            public static ChildrenBean objectFromData(String str) {

                return new Gson().fromJson(str, ChildrenBean.class);
            }

            /**
             * Keyed variant; a JSONException prints its trace and yields null.
             */
            public static ChildrenBean objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ChildrenBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            /**
             * List parse using a TypeToken for an ArrayList of ChildrenBean.
             */
            public static List<ChildrenBean> arrayChildrenBeanFromData(String str) {

                Type listType = new TypeToken<ArrayList<ChildrenBean>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Keyed list variant; returns an empty list when str is not a JSON object or the key
             * is missing.
             */
            public static List<ChildrenBean> arrayChildrenBeanFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<ChildrenBean>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return new ArrayList();
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Each child title becomes one row of the activity's areaTitles in list order, so a
             * row position equals the child's index in areaList.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Returns the raw Gson value, so callers must check its runtime type before casting.
             */
            public Object getLogo() {
                return logo;
            }

            public void setLogo(Object logo) {
                this.logo = logo;
            }

            public String getArea_category() {
                return area_category;
            }

            public void setArea_category(String area_category) {
                this.area_category = area_category;
            }

            public String getResource_category() {
                return resource_category;
            }

            public void setResource_category(String resource_category) {
                this.resource_category = resource_category;
            }

            public String getShow_category() {
                return show_category;
            }

            public void setShow_category(String show_category) {
                this.show_category = show_category;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            /**
             * Same Object handling as getLogo.
             */
            public Object getBackground_image() {
                return background_image;
            }

            public void setBackground_image(Object background_image) {
                this.background_image = background_image;
            }

            public String getBackground_color_in_blockArea() {
                return background_color_in_blockArea;
            }

            public void setBackground_color_in_blockArea(String background_color_in_blockArea) {
                this.background_color_in_blockArea = background_color_in_blockArea;
            }

            public Object getTab() {
                return tab;
            }

            public void setTab(Object tab) {
                this.tab = tab;
            }

            /**
             * Not checked against the enclosing area's id here.
             */
            public int getParent_id() {
                return parent_id;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            /**
             * Like created_at, returned unparsed.
             */
            public String getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }
        }
    }
}
