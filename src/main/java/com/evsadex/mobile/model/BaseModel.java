/*
 * Base class for data models, giving each model a logger, posting to the event bus and the current
 * user's database name.
 */
package com.evsadex.mobile.model;

import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.Logger;

/**
 * data model base class
 */
public class BaseModel {

    protected Logger logger = Logger.newInstance(getClass());

    protected void postEvent(final Object event) {
        AppUtil.getEventBus().post(event);
    }

    protected String getDbName() {
        // getUser may reload the user from storage.
        return AppModel.INSTANCE.getAccountModel().getUser() != null ?
                "" + AppModel.INSTANCE.getAccountModel().getUser().getId() : "";
    }
}
