package com.evsadex.mobile.event;

import com.evsadex.mobile.sync.SyncType;

/**
 * The result of one sync task, posted as the data of a SYNC_TASK_SINGLE CommonEvent.
 * info carries the message of a FAIL.
 */
public class SyncTaskSingleEvent {

    public enum Status { OK, UPDATE, FAIL, ERROR }

    private SyncType type;
    private Status status;
    private String info;

    public SyncTaskSingleEvent(SyncType type) {
        this.type = type;
    }

    public SyncTaskSingleEvent(SyncType type, Status status) {
        this.type = type;
        this.status = status;
    }

    public SyncType getType() {
        return type;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
