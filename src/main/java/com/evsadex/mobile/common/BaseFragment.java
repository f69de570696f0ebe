package com.evsadex.mobile.common;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments. A fragment that handles events calls registerEventBus itself
 * (onCreateView may run more than once); it is unregistered when destroyed.
 */
public class BaseFragment extends Fragment {

    protected void registerEventBus() {
        if (!AppUtil.getEventBus().isRegistered(this)) {
            AppUtil.getEventBus().register(this);
        }
    }

    protected void unRegisterEventBus() {
        if (AppUtil.getEventBus().isRegistered(this)) {
            AppUtil.getEventBus().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }
}
