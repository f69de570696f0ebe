/*
 * Reports file upload progress to observers using two independent codes. Status says whether one
 * file succeeded, one file failed, or the whole batch finished, and type names the feature that
 * started the upload. fileInfo and fileInfoList are set through separate setters after
 * construction and stay null otherwise.
 */
package com.evsadex.mobile.event;

import com.evsadex.mobile.bean.data.UploadFileInfo;

import java.util.List;

/**
 * 文件上传事件通知
 */
public class FileUploadEvent {

    public static final int STATUS_UPLOAD_SINGLE_OK = 1;
    public static final int STATUS_UPLOAD_SINGLE_FAIL = 2;
    public static final int STATUS_UPLOAD_OK = 3;

    /**
     * Type codes are independent of the status codes, so status 1 with type 2 means one file of a
     * store-visit upload succeeded.
     */
    public static final int TYPE_FEED_BACK_TASK = 1;
    public static final int TYPE_STORE_VISIT = 2;
    public static final int TYPE_PORTRAIT = 3;
    public static final int TYPE_SALES_BILL = 4;

    private List<UploadFileInfo> fileInfoList;
    private UploadFileInfo fileInfo;
    /**
     * Both codes are plain ints that can change after construction through the setters; unknown
     * values match none of the checks.
     */
    private int status;
    private int type;

    public FileUploadEvent(int status, int type) {

        super();
        this.status = status;
        this.type = type;
    }

    public int getStatus() {

        return status;
    }

    public void setStatus(int status) {

        this.status = status;
    }

    public UploadFileInfo getFileInfo() {

        return fileInfo;
    }

    public void setFileInfo(UploadFileInfo fileInfo) {

        this.fileInfo = fileInfo;
    }

    public List<UploadFileInfo> getFileInfoList() {

        return fileInfoList;
    }

    public void setFileInfoList(List<UploadFileInfo> fileInfoList) {

        this.fileInfoList = fileInfoList;
    }

    public boolean isSingleFileUploadOk() {

        return status == STATUS_UPLOAD_SINGLE_OK;
    }

    public boolean isSingleFileUploadFail() {

        return status == STATUS_UPLOAD_SINGLE_FAIL;
    }

    public boolean isAllFileUploadOk() {

        return status == STATUS_UPLOAD_OK;
    }

    public int getType() {

        return type;
    }

    public void setType(int type) {

        this.type = type;
    }

    public boolean isStoreVisit() {

        return type == TYPE_STORE_VISIT;
    }

    public boolean isFeedbackTask() {

        return type == TYPE_FEED_BACK_TASK;
    }

    public boolean isPortrait() {

        return type == TYPE_PORTRAIT;
    }

    public boolean isSalesBill() {

        return type == TYPE_SALES_BILL;
    }
}
