/*
 * Holds the state of one image download task as a Realm model that is also Serializable: content
 * length, a progress length, URL, target file path and a running flag. All fields are primitives
 * or strings, which Java serialization writes directly.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.io.Serializable;

public class GoodsImageDownloadTaskData extends RealmObject implements Serializable {
    private long contentLength;
    private long progressBarLength;
    /**
     * Starts non-null, unlike filePath, so reading urlStr on a fresh object gives a string until a
     * caller sets null.
     */
    private String urlStr = "";
    private boolean isTaskRunning;
    private String filePath;

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getProgressBarLength() {
        return progressBarLength;
    }

    public void setProgressBarLength(long progressBarLength) {
        this.progressBarLength = progressBarLength;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public boolean getIsTaskRunning() {
        return isTaskRunning;
    }

    public void setIsTaskRunning(boolean isTaskRunning) {
        this.isTaskRunning = isTaskRunning;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
