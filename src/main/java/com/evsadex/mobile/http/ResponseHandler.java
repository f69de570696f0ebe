/*
 * Base Retrofit callback whose failure path only logs the error, so subclasses implement success
 * and see no failure unless they override it.
 */
package com.evsadex.mobile.http;

import com.evsadex.mobile.common.Logger;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Http callback
 * Custom error handler
 */
public abstract class ResponseHandler<T> implements Callback<T>{

    private static final Logger logger = Logger.newInstance(ResponseHandler.class);

    @Override
    public void failure(RetrofitError error) {
        logger.e(error, "Http Error");
    }
}
