package com.evsadex.mobile.bean.data;

/**
 * A file the server took: name is its name on the server, originalname the one it was sent with.
 */
public class UploadFileInfo {
    private String name;
    private String originalname;
    private boolean truncated;

    public String getName() {
        return name;
    }

    public String getOriginalname() {
        return originalname;
    }

    public boolean isTruncated() {
        return truncated;
    }
}
