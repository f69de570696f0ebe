/*
 * Retrofit endpoints for authentication: log in with a name and password to get a User, fetch a
 * login secret, log out by deleting the token, and check a mobile number or email with its
 * captcha. Further calls check whether the current token is still valid and change the password
 * using that token. Each call hands its parsed DataBean reply to the handler argument.
 */
package com.evsadex.mobile.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.http.ResponseHandler;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Query;

public interface AuthNetwork {

    // 登录接口
    @GET("/auth/token")
    void login(@Query("login_name") String loginName, @Query("login_pass") String loginPass,
               ResponseHandler<DataBean<User>> resHandle);

    // 登录秘钥接口
    @GET("/auth/secret")
    void loginSecret(ResponseHandler<DataBean<String>> resHandle);

    // 退出接口
    @DELETE("/auth/token")
    void logout(ResponseHandler<DataBean<JsonElement>> resHandle);

    // 手机/邮箱检查接口
    @GET("/auth/operator")
    void checkUserByMobile(@Query("mobile_captcha") String mobileCap, @Query("mobile") String mobile,
                           ResponseHandler<DataBean<JsonElement>> resHandler);

    /**
     * Same path as checkUserByMobile; only the query keys differ.
     */
    @GET("/auth/operator")
    void checkUserByEmail(@Query("email_captcha") String emailCap, @Query("email") String email,
                          ResponseHandler<DataBean<JsonElement>> resHandler);

    // Token有效性检查
    @GET("/auth")
    void checkSession(ResponseHandler<DataBean<Boolean>> resHandler);

    // 根据Token修改密码接口
    @PUT("/auth/password")
    void modifyPassByToken(@Body DataBean<JsonObject> dataBean, ResponseHandler<DataBean<JsonElement>> resHandle);
}
