/*
 * Groups a sales bill with its detail lines and an svtxId in one plain object. It does not extend
 * RealmObject, so Realm does not store it.
 */
package com.evsadex.mobile.bean.realm;

import java.util.List;

public class SalesBillCombination {
    private String svtxId;
    private SalesBill main;// 销售单
    private List<SalesBillDetail> details;// 销售单详情

    public String getSvtxId() {
        return svtxId;
    }

    public void setSvtxId(String svtxId) {
        this.svtxId = svtxId;
    }

    public SalesBill getMain() {
        return main;
    }

    public void setMain(SalesBill main) {
        this.main = main;
    }

    public List<SalesBillDetail> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getDetails.
     */
    public void setDetails(List<SalesBillDetail> details) {
        this.details = details;
    }
}
