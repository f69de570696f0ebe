/*
 * Declares Retrofit calls on the /personal/user resource: one GET that fetches a User, and PUT
 * calls that upload a portrait, bind or unbind a mobile number or email, and change the password.
 * Request bodies go inside a DataBean wrapper, and the bind, unbind and password calls return an
 * untyped JsonElement payload.
 */
package com.evsadex.mobile.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.http.ResponseHandler;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;

public interface PersonalNetwork {
	@GET("/personal/user")
	void syncUser(ResponseHandler<DataBean<User>> responseHandler);

	@PUT("/personal/user/portrait")
	void uploadPortrait(@Body DataBean<String> dataBean, ResponseHandler<DataBean<Integer>> responseHandler);

	/**
	 * The payload is a free-form JsonObject, so its field names are set by the caller rather than
	 * by a typed class.
	 */
	@PUT("/personal/user/bind/mobile")
	void bindMobile(@Body DataBean<JsonObject> dataBean, ResponseHandler<DataBean<JsonElement>> responseHandler);

	@PUT("/personal/user/unbind/mobile")
	void unbindMobile(ResponseHandler<DataBean<JsonElement>> responseHandler);

	@PUT("/personal/user/bind/email")
	void bindEmail(@Body DataBean<JsonObject> dataBean, ResponseHandler<DataBean<JsonElement>> responseHandler);

	@PUT("/personal/user/unbind/email")
	void unbindEmail(ResponseHandler<DataBean<JsonElement>> responseHandler);

	@PUT("/personal/user/password")
	void modifyPass(@Body DataBean<JsonObject> dataBean, ResponseHandler<DataBean<JsonElement>> responseHandler);
}
