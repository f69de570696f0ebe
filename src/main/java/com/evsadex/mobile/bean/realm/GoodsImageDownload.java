/*
 * Tracks one goods image download as a Realm model: the source URL, the local file name and path,
 * the last update date and three boolean flags. The flags are independent fields, so any
 * combination can be stored, for example isDownload false with isDownloadSuccess true. Each
 * boolean starts false in a new object.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

public class GoodsImageDownload extends RealmObject {
    private String fileName;
    private String urlStr;
    private String agentCode;
    private String filePath;
    private Date lastUpdateDate;
    /**
     * Accessors are named getIsX and setIsX. Realm maps columns by field name, so renaming these
     * accessors leaves the stored schema unchanged, while renaming the fields does not.
     */
    private boolean isDownloadSuccess;
    private boolean isDownload;
    private boolean isShowPrompt;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public boolean getIsDownloadSuccess() {
        return isDownloadSuccess;
    }

    public void setIsDownloadSuccess(boolean downloadSuccess) {
        isDownloadSuccess = downloadSuccess;
    }

    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean download) {
        isDownload = download;
    }

    public boolean getIsShowPrompt() {
        return isShowPrompt;
    }

    public void setIsShowPrompt(boolean showPrompt) {
        isShowPrompt = showPrompt;
    }
}
