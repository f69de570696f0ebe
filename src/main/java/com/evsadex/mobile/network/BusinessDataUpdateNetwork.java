/*
 * Fetches the single business-data update record for the table named in the path and passes it to
 * the handler.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.BusinessDataUpdate;
import com.evsadex.mobile.http.ResponseHandler;

import retrofit.http.GET;
import retrofit.http.Path;

public interface BusinessDataUpdateNetwork {

    @GET("/common/business_data_update/{table_name}")
    void findOne(@Path("table_name") String table_name, ResponseHandler<DataBean<BusinessDataUpdate>> resHandle);
}
