/*
 * Groups the upload errors for one sales bill: one TaskUploadError for svtx, one for main and a
 * list for the details, each null until set.
 */
package com.evsadex.mobile.bean.data;

import java.util.List;

public class SalesBillErrorBean {
    private TaskUploadError svtx;
    private TaskUploadError main;
    private List<TaskUploadError> details;

    public TaskUploadError getSvtx() {
        return svtx;
    }

    public void setSvtx(TaskUploadError svtx) {
        this.svtx = svtx;
    }

    public TaskUploadError getMain() {
        return main;
    }

    public void setMain(TaskUploadError main) {
        this.main = main;
    }

    public List<TaskUploadError> getDetails() {
        return details;
    }

    public void setDetails(List<TaskUploadError> details) {
        this.details = details;
    }
}
