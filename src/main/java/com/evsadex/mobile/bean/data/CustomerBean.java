package com.evsadex.mobile.bean.data;

import com.evsadex.mobile.bean.realm.CustomerTemp;

import java.util.List;

/**
 * One page of customers: number is the page's index, totalPages how many there are.
 */
public class CustomerBean {
    private List<CustomerTemp> content;
    private int number;
    private int totalPages;

    public List<CustomerTemp> getContent() {
        return content;
    }

    public int getNumber() {
        return number;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
