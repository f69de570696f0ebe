/*
 * Asks the server to send a captcha to a phone number or to an email address. Both calls pass the
 * target in the receiver query parameter.
 */
package com.evsadex.mobile.network;

import com.google.gson.JsonElement;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.http.ResponseHandler;

import retrofit.http.GET;
import retrofit.http.Query;

public interface CaptchaNetwork {

    // 发送手机验证码

    @GET("/captcha/mobile")
    void sendMobileCaptcha(@Query("receiver") String receiver, ResponseHandler<DataBean<JsonElement>> resHandle);

    // 发送邮箱验证码

    @GET("/captcha/email")
    void sendEmailCaptcha(@Query("receiver") String receiver, ResponseHandler<DataBean<JsonElement>> resHandle);
}
