/*
 * Report of a failed HTTP call for observers, holding a status and a reason; only the
 * prevent-default flag can change after construction.
 */
package com.evsadex.mobile.event;

/**
 * for observer model
 */
public class HttpErrorEvent {

    /**
     * Negative values mark failures without an HTTP response, so they never satisfy isHttpError.
     */
    public static final int NETWORK_ERROR_STATUS = -1;
    public static final int INTERNAL_ERROR_STATUS = -2;

    /**
     * prevent default handler action
     */
    private final EventHelper<Object> helper = new EventHelper<Object>();

    private final int status;
    private final String reason;

    public HttpErrorEvent(int status, String reason) {

        super();
        this.status = status;
        this.reason = reason;
    }

    public boolean isNetworkError() {

        return status == NETWORK_ERROR_STATUS;
    }

    public boolean isInternalError() {

        return status == INTERNAL_ERROR_STATUS;
    }

    public boolean isHttpError() {

        // Any status of 400 or above counts, so 404 and 500 return true while -1 and -2 do not.
        return status >= 400;
    }

    public boolean isDefaultPrevented() {

        return helper.isDefaultPrevented();
    }

    public void preventDefault() {

        helper.preventDefault();
    }

    public int getStatus() {

        return status;
    }

    public String getReason() {

        return reason;
    }
}
