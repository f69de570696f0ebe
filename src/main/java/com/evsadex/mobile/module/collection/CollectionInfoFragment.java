/*
 * Shows a menu of four entries. Three of them open pages under the server's shopInfo path in the
 * web screen, each with the same fixed name passed along. The fourth opens the scanner. Clicks
 * reach the handlers only after onCreateView injects the inflated view.
 */
package com.evsadex.mobile.module.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.common.CONFIG;
import com.evsadex.mobile.common.NavigationUtil;

public class CollectionInfoFragment extends BaseFragment{

    /**
     * Passed as the last argument with every page opened from this menu.
     */
    private static final String DISPOSE = "appInfoDispose";
    /**
     * Built from the configured root, so onAddClick opens HTTP_ROOT_URL +
     * "/static/module/shopInfo/" + "newAdd.html".
     */
    private static final String URL_DOMAIN = CONFIG.HTTP_ROOT_URL + "/static/module/shopInfo/";
    private static final String URL_ADD = "newAdd.html";
    private static final String URL_BOUND = "clientList.html";
    private static final String URL_NOT_BOUND = "shopList.html";

    @OnClick(R.id.tv_store_bound)
    void onBoundClick(){
        starWebActivity(URL_BOUND);
    }

    @OnClick(R.id.tv_store_not_bound)
    void onNotBoundClick(){
        starWebActivity(URL_NOT_BOUND);
    }

    @OnClick(R.id.tv_store_add)
    void onAddClick(){
        starWebActivity(URL_ADD);
    }

    @OnClick(R.id.tv_collect_code)
    void onCodeClick(){
       NavigationUtil.startScannerActivity(getActivity(), true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_collection, container, false);
        // Injection must follow inflation; without it none of the four click listeners are
        // attached.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    private void starWebActivity(String url){
        NavigationUtil.starWebActivity(getActivity(), URL_DOMAIN + url, DISPOSE);
    }
}
