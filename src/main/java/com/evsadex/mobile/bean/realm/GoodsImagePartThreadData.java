/*
 * Records the state of one part of a split download as a Realm row, so the values persist beyond
 * the thread that wrote them. The class only stores what it is given and computes nothing. Once a
 * Realm manages the object, its setters work only inside a write transaction.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * The progress of one thread downloading part of the goods image archive.
 */
public class GoodsImagePartThreadData extends RealmObject {
    private String partDataId;
    private String urlStr;
    private int threadId;
    /**
     * Sizes and positions are longs, so byte offsets past the int limit of 2,147,483,647 fit; each
     * reads 0 until set.
     */
    private long dataLength;
    /**
     * No code here relates startPosition, endPosition, completeSize and dataLength to each other,
     * so any count of remaining bytes is worked out by whatever reads this row.
     */
    private long startPosition;
    private long endPosition;
    private long completeSize;
    private String filePath;

    public String getPartDataId() {
        return partDataId;
    }

    public void setPartDataId(String partDataId) {
        this.partDataId = partDataId;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public long getDataLength() {
        return dataLength;
    }

    public void setDataLength(long dataLength) {
        this.dataLength = dataLength;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
