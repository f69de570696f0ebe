package com.evsadex.mobile.bean.data;

import java.util.List;

/**
 * The barcodes collected by scanning, sent in one batch.
 */
public class PostGoodsBarcode {
    private List<String> barcodes;

    public PostGoodsBarcode(List<String> barcodes) {
        this.barcodes = barcodes;
    }
}
