package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * A goods item the user may not sell.
 */
public class ProhibitGoods extends RealmObject {
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
