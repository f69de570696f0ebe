/*
 * Mixes one blocking lookup with asynchronous calls for the barcode library. getCodeInfo queries a
 * keyword and sends the caller's User-Agent and Referer headers. The other calls post new goods
 * barcodes, replace barcode details in bulk, and check whether a barcode's record is complete. The
 * last two use a plain Retrofit Callback rather than ResponseHandler.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.BaseDataBean;
import com.evsadex.mobile.bean.data.CodeCompleteDataBean;
import com.evsadex.mobile.bean.data.PostBarcodeDetail;
import com.evsadex.mobile.bean.data.PostGoodsBarcode;
import com.evsadex.mobile.bean.data.WrappedDataBean;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.Map;
import java.util.Set;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.Streaming;

/**
 * 厂家产品条码上报
 */
public interface CollectionNetwork {
    @GET("/searchResult2.aspx")
    @Streaming
    Response getCodeInfo(@Query("keyword") String code, @Header("user-Agent") String userAgent, @Header("Referer") String referer);

    // 上报商品详情
    @POST("/salesman/barcodeLibrary/batch")
    void postGoodsBarcode(@Body PostGoodsBarcode detail, ResponseHandler<WrappedDataBean<BaseDataBean>> resHandle);

    // 更新条码详情
    @PUT("/salesman/barcodeLibrary/batch")
    void putBarcodeDetail(@Body Map<String, Set<PostBarcodeDetail>> detail, Callback<WrappedDataBean<BaseDataBean>> callback);

    /**
     * The barcode goes into the path. The completeness result is parsed into CodeCompleteDataBean
     * inside the wrapped bean.
     */
    @GET("/salesman/barcodeLibrary/{barcode}/isComplete")
    void checkBarcode(@Path("barcode")String barcode,Callback<WrappedDataBean<CodeCompleteDataBean>> callback);
}
