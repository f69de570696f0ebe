/*
 * Result of a background login: a success or failure status, plus a user and an error message that
 * senders fill through setters after construction. Handlers can stop the default action through
 * the prevent-default flag.
 */
package com.evsadex.mobile.event;

import com.evsadex.mobile.bean.data.User;

public class LoginInBackgroundEvent {

    public static final int STATUS_LOGIN_FAILED = 0;
    public static final int STATUS_LOGIN_SUCCESS = 1;

    /**
     * prevent default handler action
     */
    private final EventHelper<Object> helper = new EventHelper<Object>();

    private User user;
    private int status;
    private String errMsg;

    public LoginInBackgroundEvent(int status) {

        super();
        this.status = status;
    }

    /**
     * Only status 1 counts as success; status 0 and any other value are treated as failure.
     */
    public boolean isSuccess() {

        return status == STATUS_LOGIN_SUCCESS;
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

    public String getErrorMsg() {

        return errMsg;
    }

    public void setErrorMsg(String errMsg) {

        this.errMsg = errMsg;
    }

    public void setUser(User user) {

        this.user = user;
    }

    public User getUser() {

        return user;
    }
}
