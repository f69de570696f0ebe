package com.evsadex.mobile.bean.data;

/**
 * The answer of /app/customer/info: one page of customers.
 */
public class WrappedCustomerBean extends WrappedDataBean<CustomerBean> {
}
