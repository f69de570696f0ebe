/*
 * Downloads a named zip as a blocking, streamed response with an optional byte range. A separate
 * asynchronous call fetches the goods image zip details as raw JSON.
 */
package com.evsadex.mobile.network;

import com.google.gson.JsonElement;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.http.ResponseHandler;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Streaming;

public interface FileDownloadNetwork {

    /**
     * The range header lets a caller resume a download. For example, "bytes=1024-" asks for
     * everything after the first 1024 bytes.
     */
    @GET("/zip/{filename}")
    @Streaming
    Response download(@Path("filename") String filename, @Header("range") String range);

    //获取商品图片压缩包信息
    @GET("/image/zip/goods")
    void getImageDetail(ResponseHandler<DataBean<JsonElement>> resHandle);
}
