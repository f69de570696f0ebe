/*
 * Collects multipart upload parameters in a map through chained calls, each of which puts one or
 * more keys and returns the same builder; build then hands the map out. A file goes under the
 * files key as a Retrofit TypedFile with a generic binary MIME type. The size and type rule goes
 * under rule[...] keys and its error texts go under errors[...] keys, so both overloads can be
 * used together.
 */
package com.evsadex.mobile.bean.data;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit.mime.TypedFile;

public class FileUploadParamsBuilder {
    private final Map<String, Object> params = new HashMap<>();

    public static FileUploadParamsBuilder newInstance() {
        return new FileUploadParamsBuilder();
    }

    public FileUploadParamsBuilder file(File file) {
        // The key is fixed, so calling file again replaces the earlier file; one builder carries a
        // single file.
        params.put("files", new TypedFile("application/octet-stream", file));
        return this;
    }

    public FileUploadParamsBuilder imgRepoCategory(boolean addToImgRepo) {
        params.put("addToImgRepo", addToImgRepo);
        return this;
    }

    public FileUploadParamsBuilder targetDir(String targetDir) {
        params.put("targetDir", targetDir);
        return this;
    }

    public FileUploadParamsBuilder targetUrl(String targetUrl) {
        params.put("targetUrl", targetUrl);
        return this;
    }

    public FileUploadParamsBuilder targetName(String targetName) {
        params.put("targetName", targetName);
        return this;
    }

    public FileUploadParamsBuilder rule(long minSize, long maxSize, String type) {
        // The values go in as Long and String objects, not text.
        params.put("rule[min]", minSize);
        params.put("rule[max]", maxSize);
        params.put("rule[type]", type);
        return this;
    }

    // error messages for the upload rule
    public FileUploadParamsBuilder rule(String minSize, String maxSize, String type) {
        params.put("errors[min]", minSize);
        params.put("errors[max]", maxSize);
        params.put("errors[type]", type);
        return this;
    }

    public Map<String, Object> build() {
        // Returns the builder's own map, not a copy, so further builder calls also change a map
        // that was already handed out.
        return params;
    }
}
