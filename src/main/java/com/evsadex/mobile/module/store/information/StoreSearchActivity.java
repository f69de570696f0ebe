/*
 * Searches customers stored on the device as the user types. Each non-empty keyword posts a search
 * over the title, kind and code columns to a worker thread. The results come back as a
 * CustomerEvent on the main thread, which fills the adapter with the customers and the model's
 * distance map and shows the empty layout when there are none. An empty keyword clears the list,
 * and cancelling the search closes the screen.
 */
package com.evsadex.mobile.module.store.information;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CustomerEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.ui.widget.EvsaDexSearchView;
import com.marshalchen.ultimaterecyclerview.CustomUltimateRecyclerview;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户搜索，只查本地
 */
public class StoreSearchActivity extends BaseActivity {
    @InjectView(R.id.content_recycler_view)
    CustomUltimateRecyclerview recyclerView;
    @InjectView(R.id.ll_search_none)
    LinearLayout llSearchResultNull;
    private StoreCustomerAdapter adapter;
    private String keyword;
    /**
     * Column names the keyword is matched against. They are filled by initData before any search
     * can start.
     */
    private List<String> columnList;
    LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search);
        // initData must run before initSearchView, because a search reads columnList and keyword.
        initData();
        initSearchView();
        initListView();
    }

    private void initData() {
        columnList = new ArrayList<>();
        columnList.add("title");
        columnList.add("kind");
        columnList.add("code");
    }

    private void initListView() {
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new StoreCustomerAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initSearchView() {
        // The back button is hidden, which leaves the search view's cancel as the way out.
        actionIBBack.setVisibility(View.GONE);
        showSearchViewAddPadding(true,false);
        evsaDexSearchView.showSearchTextView(true);
        evsaDexSearchView.setHint(R.string.search_shop);
        evsaDexSearchView.setSearchListener(new EvsaDexSearchView.OnEvsaDexSearchListener() {
            @Override
            public void onSearchTextChange(String newText) {
                keyword = newText;
                // An empty keyword does not search; it hides the empty layout and clears the list.
                if (!StringUtil.isEmpty(keyword)) {
                    queryCustomerByThread();
                } else {
                    llSearchResultNull.setVisibility(View.GONE);
                    adapter.setData(null, null);
                }
            }

            @Override
            public void onSearchSubmit(String searchText) {
                keyword = searchText;
                if (!StringUtil.isEmpty(keyword)) {
                    queryCustomerByThread();
                } else {
                    // Unlike text change, an empty submit clears the list but leaves the empty
                    // layout's visibility as it was.
                    adapter.setData(null, null);
                }
                evsaDexSearchView.clearFocus();
            }

            @Override
            public void onSearchCancel() {
                finish();
            }
        });
    }

    private void queryCustomerByThread() {
        // The runnable reads keyword when it runs, not when it is posted. A later keystroke may
        // therefore be what is actually searched, and results arrive only through CustomerEvent.
        AppUtil.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                AppModel.INSTANCE.getCustomerModel().searchCustomerFromRealm(columnList, keyword);
            }
        });
    }


    public void onEventMainThread(CustomerEvent event) {
        // Events already marked with preventDefault are skipped, and this handler marks each
        // finished query it uses.
        if (event != null && !event.isDefaultPrevented()) {
            if (event.isQueryCustomerFinish()) {
                List<Customer> tempCustomerList = event.getCustomerList();
                // A null or empty result shows the "no results" layout, and any hit hides it.
                llSearchResultNull.setVisibility(tempCustomerList == null || tempCustomerList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setData(tempCustomerList, AppModel.INSTANCE.getCustomerModel().getDistanceMap());
                event.preventDefault();
            }
        }
    }
}
