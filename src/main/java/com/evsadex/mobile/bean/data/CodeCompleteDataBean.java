package com.evsadex.mobile.bean.data;

/**
 * The barcode service's answer on a barcode: whether its goods information is complete.
 */
public class CodeCompleteDataBean extends BaseDataBean {
    private boolean complete;

    public boolean isComplete() {
        return complete;
    }
}
