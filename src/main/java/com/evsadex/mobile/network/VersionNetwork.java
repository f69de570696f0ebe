/*
 * Declares Retrofit GET calls for client versions: a list of mobile file names, the latest version
 * for a kind given the current version, and version details for a kind and code.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.LastVersionInfo;
import com.evsadex.mobile.bean.data.VersionInfo;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

public interface VersionNetwork {

	@GET("/files/mobile")
	void queryFileName(ResponseHandler<DataBean<List<String>>> responseHandler);

	/**
	 * The Java parameter type is sent under the query key kind.
	 */
	@GET("/client/last_version")
	void queryLastVersion(
			@Query("kind") String type, @Query("current_version") String currentVersion ,ResponseHandler<DataBean<LastVersionInfo>> responseHandler);
	
	@GET("/client/version")
	void queryVersionInfo(
			@Query("kind") String type, @Query("code") String code ,ResponseHandler<DataBean<List<VersionInfo>>> responseHandler);

}
