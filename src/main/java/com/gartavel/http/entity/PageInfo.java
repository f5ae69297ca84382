package com.gartavel.http.entity;

/**
 * Pagination read from meta.pagination of a list response.
 */
public class PageInfo {
    private int currentPage;
    private int perPage;
    private int totalPages;
    private int total;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /** The number of items in the whole list: the page views compare it with their items per page. */
    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return perPage;
    }

    public int getPageCount() {
        return totalPages;
    }
}
