package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.Award;
import com.evsadex.mobile.bean.data.AwardAmount;
import com.evsadex.mobile.bean.data.AwardRecord;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.Withdrawals;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 提成/余额
 */
public interface AwardNetwork {

    // 获取提成或余额总额
    @GET("/reward/account/total")
    void total(ResponseHandler<DataBean<AwardAmount>> resHandle);

    // 获取历史记录
    @GET("/reward/account/history")
    void history(@Query("from") String from, @Query("to") String to, ResponseHandler<DataBean<List<AwardRecord>>> resHandle);

    // 申请提现
    @POST("/reward/account/pay_apply")
    void applyAward(@Body DataBean<Withdrawals> body, ResponseHandler<DataBean> resHandle);

    // 提成领取
    @POST("/reward/sales_bill/draw")
    void draw(@Body DataBean<List<String>> body, ResponseHandler<DataBean<List<Award>>> resHandle);
}
