/*
 * Serializable record for one SEARCH_HISTORY row; its id, data and content fields line up with the
 * _id, DATA and CONTENT columns.
 */
package com.gartavel.database.model;

import java.io.Serializable;

/**
 * 搜索历史实体
 */
public class SearchHistoryBean implements Serializable {
    private static final long serialVersionUID = 854121582373026204L;
    public Long id;
    public String data;
    public String content;

    public SearchHistoryBean() {
    }


    /**
     * The argument order id, data, content matches the column order that SearchHistoryDao.readBean
     * passes in.
     */
    public SearchHistoryBean(Long id, String data, String content) {
        this.id = id;
        this.data = data;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
