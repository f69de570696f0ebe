package com.evsadex.mobile.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.DisplayFeedbackBean;
import com.evsadex.mobile.bean.data.VDisplayTaskFeedback;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * @description 铺货任务
 */
public interface DisplayTaskNetwork {

    // 根据客户查询铺货任务
    @GET("/visit/v_store_display_task_feedback")
    void queryTask(@Query("customer_id") String customer_id, ResponseHandler<DataBean<List<VDisplayTaskFeedback>>> resHandle);

    // 创建铺货任务反馈
    @POST("/visit/store_display_feedback")
    void insertFeedback(@Body DataBean<List<JsonObject>> dataBean, ResponseHandler<DataBean<JsonElement>> resHandle);

    // 根据反馈ID查下反馈内容
    @GET("/visit/store_display_feedback/{feedbackId}")
    void getFeedback(@Path("feedbackId") long feedbackId, ResponseHandler<DataBean<DisplayFeedbackBean>> resHandle);

    // 修改铺货反馈
    @PUT("/visit/store_display_feedback")
    void ModifyFeedback(@Body DataBean<List<DisplayFeedbackBean>> dataBean, ResponseHandler<DataBean<JsonElement>> resHandle);
}
