package com.evsadex.mobile.bean.data;

/**
 * A request to withdraw the award money; accountType is "wx" or "zfb".
 */
public class Withdrawals {
    private String mobile;
    private String account;
    private String accountType;

    public Withdrawals(String mobile, String account, String accountType) {
        this.mobile = mobile;
        this.account = account;
        this.accountType = accountType;
    }
}
