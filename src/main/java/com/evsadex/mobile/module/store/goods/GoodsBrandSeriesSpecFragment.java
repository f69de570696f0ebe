/*
 * Drives a two-level picker: a brand list on one side and, for the chosen brand, an expandable
 * list of series with their specs. init must run before the view is created, because initView
 * builds both adapters from the stored activity and brandList. A brand set through
 * setBrandSelectPos before then is highlighted, scrolled to and loaded by initView. Selections
 * flow out through SpecListener.onSelectedResult as brand, series and spec, with null for levels
 * not chosen, followed by hideSpec.
 */
package com.evsadex.mobile.module.store.goods;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.BrandSeriesSpecBean;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsBrandSeriesSpecFragment extends BaseFragment {

    @InjectView(R.id.lv_goods_brand)
    ListView lvGoodsBrand;
    @InjectView(R.id.elv_series_spec)
    ExpandableListView elvSeriesSpec;
    private GoodsBrandAdapter brandAdapter;
    private GoodsSeriesSpecAdapter seriesSpecAdapter;
    private SpecListener specListener;
    private Activity activity;
    private List<BrandSeriesSpecBean> brandList = new ArrayList<>();
    /**
     * Index into brandList of the current brand, -1 until one is chosen; the series and spec click
     * handlers read its title.
     */
    private int brandPos = -1;

    @OnClick(R.id.v_background)
    void onBackGroundClicked() {
        if (specListener != null) {
            specListener.hideSpec();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ppw_goods_brand_series_spec, container, false);
        ButterKnife.inject(this, rootView);
        initView();
        return rootView;
    }

    public void init(Activity activity, SpecListener specListener, List<BrandSeriesSpecBean> list) {
        this.activity = activity;
        this.specListener = specListener;
        brandList.clear();
        // Copies into the existing list instead of replacing it, so an adapter already holding
        // brandList sees the new items.
        brandList.addAll(list);
    }

    public void setBrandSelectPos(String brand) {
        if (brandList == null || StringUtil.isEmpty(brand)) {
            return;
        }
        // Keeps the previous selection when no title matches; with titles [All, X] and brand "X",
        // brandPos becomes 1, while "Y" leaves it unchanged.
        int selectPos = brandPos;
        for (int i = 0; i < brandList.size(); i++) {
            BrandSeriesSpecBean brandModel = brandList.get(i);
            if (brandModel == null || StringUtil.isEmpty(brandModel.getTitle())) {
                continue;
            }
            if (brandModel.getTitle().equals(brand)) {
                selectPos = i;
                break;
            }
        }
        if (selectPos != brandPos) {
            brandPos = selectPos;
        }
    }

    public GoodsBrandAdapter getBrandAdapter() {
        return brandAdapter;
    }

    public GoodsSeriesSpecAdapter getSeriesSpecAdapter() {
        return seriesSpecAdapter;
    }

    private void initView() {
        elvSeriesSpec.setGroupIndicator(null);
        brandAdapter = new GoodsBrandAdapter(activity, brandList);
        seriesSpecAdapter = new GoodsSeriesSpecAdapter(activity, null);
        // A tap handled by the adapter's own row listener lands here, after the adapter has
        // already highlighted the row.
        brandAdapter.setBrandListener((parent, view, position, id) -> {
            List<String> seriesList = brandList.get(position).getSeriesList();
            brandPos = position;
            // Row 0, a brand without series, or a brand with a single series ends the pick at
            // brand level and closes; otherwise the series are shown for a further choice.
            if (position == 0 || seriesList == null || seriesList.size() == 1) {
                if (seriesList != null) {
                    seriesSpecAdapter.setDataAndNotify(brandList.get(position));
                } else {
                    seriesSpecAdapter.setDataAndNotify(null);
                }
                if (specListener != null) {
                    specListener.onSelectedResult(brandList.get(position).getTitle(), null, null);
                    specListener.hideSpec();
                }
            } else {
                // Scrolls by the row's offset from the top of the list, bringing the tapped row to
                // the top over 500 ms.
                lvGoodsBrand.smoothScrollBy(view.getTop(), 500);
                seriesSpecAdapter.setDataAndNotify(brandList.get(position));
                // Collapses groups left open from the previous brand, checking one index per
                // series.
                for (int i = 0; i < seriesList.size(); i++) {
                    if (elvSeriesSpec.isGroupExpanded(i)) {
                        elvSeriesSpec.collapseGroup(i);
                    }
                }
            }
        });
        lvGoodsBrand.setAdapter(brandAdapter);
        elvSeriesSpec.setAdapter(seriesSpecAdapter);
        elvSeriesSpec.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            if (specListener != null) {
                specListener.onSelectedResult(brandList.get(brandPos).getTitle(), seriesSpecAdapter.getGroup(groupPosition), seriesSpecAdapter.getChild(groupPosition, childPosition));
                specListener.hideSpec();
            }
            // Returning true marks the click as handled.
            return true;
        });
        elvSeriesSpec.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            int specSize = seriesSpecAdapter.getChildrenCount(groupPosition);
            // A series with zero or one spec is reported without a spec and closes the picker, but
            // the expansion toggle below still runs.
            if (specSize == 0 || specSize == 1) {
                if (specListener != null) {
                    specListener.onSelectedResult(brandList.get(brandPos).getTitle(), seriesSpecAdapter.getGroup(groupPosition), null);
                    specListener.hideSpec();
                }
            }
            if (elvSeriesSpec.isGroupExpanded(groupPosition)) {
                elvSeriesSpec.collapseGroup(groupPosition);
            } else {
                elvSeriesSpec.expandGroup(groupPosition);
            }
            // Returning true stops the default expand handling, so only the toggle above changes
            // the group.
            return true;
        });
        // Applies a selection made through setBrandSelectPos before the view existed.
        if (brandPos >= 0) {
            brandAdapter.setLastPosition(brandPos);
            lvGoodsBrand.smoothScrollToPosition(brandPos);
            seriesSpecAdapter.setDataAndNotify(brandList.get(brandPos));
        }
    }

    public interface SpecListener {
        void hideSpec();

        void onSelectedResult(String brand, String series, String spec);
    }
}
