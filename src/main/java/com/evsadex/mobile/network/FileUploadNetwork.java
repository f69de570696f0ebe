/*
 * Sends a multipart upload in which each map entry becomes one form part named by its key. The
 * handler receives the list of uploaded file infos.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.UploadFileInfo;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;

public interface FileUploadNetwork {

    @Multipart
    @POST("/file/upload")
    void upload(@PartMap Map<String, Object> reqParamMap, ResponseHandler<List<UploadFileInfo>> resHandle);
}
