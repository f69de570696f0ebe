package com.evsadex.mobile.bean.data;

/**
 * One error of an upload: flag names the item it is about.
 */
public class TaskUploadError {
    private String flag;
    private String errCode;
    private String errMsg;

    public String getFlag() {
        return flag;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
