/*
 * Builds brand, series and spec choice lists from GoodsAttribute rows stored in Realm, leaving out
 * the brands in the current user's prohibited set. Rows are told apart by their kind field. A
 * series row points to its brand by having relativePath equal to the brand's attrId, and a spec
 * row points to its series by having relativePath equal to "brandAttrId,seriesAttrId". Every level
 * of the nested result starts with a localized "all" entry. Static helpers make new item ids and
 * read localized titles.
 */
package com.evsadex.mobile.model;

import android.content.Context;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.BrandSeriesSpecBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.GoodsAttribute;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseApplication;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GoodsBrandModel extends BaseModel {
    private static final Logger logger = Logger.newInstance(GoodsBrandModel.class);

    /**
     * Realm field names and kind values that split GoodsAttribute rows into brands, series and
     * specs.
     */
    private static final String KIND = "kind";
    private static final String RELATIVE_PATH = "relativePath";
    private static final String TYPE_BRAND = "brand";
    private static final String TYPE_SERIES = "series";
    private static final String TYPE_SPEC = "spec";

    public static final String TYPE_RECOMMEND_HOT = "hot";
    public static final String TYPE_RECOMMEND_NEW = "new";
    public static final String TYPE_RECOMMEND_GOLD = "gold";
    public static final String TYPE_RECOMMEND_PROMOTION = "promotion";

    /**
     * 生成品牌，系列，规格的itemId
     */
    public static String getBrandItemId() {
        // Same scheme as the feedback ids: "A_" plus a random UUID, 38 characters.
        String brandItemId = "A_";
        brandItemId = brandItemId + UUID.randomUUID().toString();
        return brandItemId;
    }


    /**
     * 获取所有品牌，已经剔除了禁止品牌
     */
    public List<String> getAllGoodsBrand() {
        // Brand rows are sorted by seq; unlike getGoodsBrandSeriesSpec, this query has no
        // agentCode condition.
        List tempBrand = DbUtil.findAll(GoodsAttribute.class, new DbUtil.DbQueryAction() {
            @Override
            public RealmResults runWithQuery(RealmQuery query) {
                return query.equalTo(KIND, TYPE_BRAND).findAllSorted("seq");
            }
        }, getDbName());

        List<String> brandList = new ArrayList<>();
        if(tempBrand!=null && !tempBrand.isEmpty()){
            Set<String> prohibitBrand = AppModel.INSTANCE.getAccountModel().getUser().getProhibitBrands();
            // A null prohibited set is swapped for an empty one so the contains checks below need
            // no null test.
            if(prohibitBrand==null){
                prohibitBrand = new HashSet<>();
            }
            for(GoodsAttribute bean: (List<GoodsAttribute>)tempBrand){
                // Keeps seq order, skips empty titles, repeats and prohibited titles; for titles
                // A, A, B with B prohibited the result is [A].
                if(!StringUtil.isEmpty(bean.getTitle())&& !brandList.contains(bean.getTitle()) && !prohibitBrand.contains(bean.getTitle())){
                    brandList.add(bean.getTitle());
                }
            }
        }
        return brandList;
    }

    /**
     * 从数据库（区分用户）获取品牌，系列，规格，已经剔除了禁止品牌
     */
    public synchronized List<BrandSeriesSpecBean> getGoodsBrandSeriesSpec() {
        // No logged-in user gives null, while a user with no brand rows gets a list holding only
        // the "all brands" entry.
        User user = AppModel.INSTANCE.getAccountModel().getUser();
        if (user == null) return null;
        Context context = BaseApplication.getContext();
        Realm db = AppUtil.getDatabase(getDbName());
        List<BrandSeriesSpecBean> brandSeriesSpecBeanList = new ArrayList<BrandSeriesSpecBean>();

        //所有品牌
        BrandSeriesSpecBean all = new BrandSeriesSpecBean();
        // Index 0 is always this title-only entry, so real brands start at index 1.
        all.setTitle(context.getResources().getString(R.string.all_brand));
        brandSeriesSpecBeanList.add(all);

        RealmResults<GoodsAttribute> tempgoodBrand = db.where(GoodsAttribute.class).
                equalTo("agentCode", user.getAgent().getCode()).
                equalTo(KIND, TYPE_BRAND).findAllSorted("seq");
        if (tempgoodBrand == null || tempgoodBrand.isEmpty()) {
            // The database must also be closed on this early return.
            db.close();
            return brandSeriesSpecBeanList;
        }

        String s_all_series = context.getResources().getString(R.string.all_series);
        String allSpec = context.getResources().getString(R.string.all_spec);

        //品牌
        Set<String> prohibitBrand = AppModel.INSTANCE.getAccountModel().getUser().getProhibitBrands();
        if(prohibitBrand==null){
            prohibitBrand = new HashSet<>();
        }
        // One series query runs per allowed brand and one spec query per series, so the number of
        // queries grows with the size of the catalogue.
        for (int i = 0; i < tempgoodBrand.size(); i++) {

            GoodsAttribute tempBrand = tempgoodBrand.get(i);
            if(prohibitBrand.contains(tempBrand.getTitle())){
                continue;
            }

            List<String> seriesList = new ArrayList<>();
            //Map<String, List<String>>对应 BrandSeriesSpecBean 中的所有系列以及系列对应的规格
            Map<String, List<String>> seriesAndSpec = new HashMap<String, List<String>>();

            // "All series" heads the series list but gets no key in seriesAndSpec, so looking up
            // its specs returns null.
            seriesList.add(s_all_series);


            RealmResults<GoodsAttribute> tempseries = db.where(GoodsAttribute.class)
                    .equalTo("agentCode", user.getAgent().getCode())
                    .equalTo(KIND, TYPE_SERIES)
                    .equalTo(RELATIVE_PATH, tempBrand.getAttrId())
                    .findAllSorted("seq");

            //系列,并把  key系列  value规格 这对值放入Map<String, List<String>> seriesAndSpec

            for (GoodsAttribute series : tempseries) {
                seriesList.add(series.getTitle());

                // A brand attrId "b1" and a series attrId "s3" give the spec path "b1,s3".
                String relativePath = tempBrand.getAttrId() + ","
                        + series.getAttrId();
                RealmResults<GoodsAttribute> tempspec = db
                        .where(GoodsAttribute.class)
                        .equalTo("agentCode", user.getAgent().getCode())
                        .equalTo(KIND, TYPE_SPEC)
                        .equalTo(RELATIVE_PATH, relativePath).
                                findAllSorted("seq");

                //规格
                List<String> specList = new ArrayList<String>();
                specList.add(allSpec);
                for (GoodsAttribute spec : tempspec) {
                    specList.add(spec.getTitle());

                }
                // Two series with the same title keep both list entries, but the later spec list
                // replaces the earlier one in the map.
                seriesAndSpec.put(series.getTitle(), specList);
            }

            BrandSeriesSpecBean bean = new BrandSeriesSpecBean();
            bean.setTitle(tempBrand.getTitle());
            bean.setSeriesList(seriesList);
            bean.setSpecMap(seriesAndSpec);
            brandSeriesSpecBeanList.add(bean);

        }

        // Only plain strings and lists are kept in the result, so it stays valid after the
        // database closes here.
        db.close();
        return brandSeriesSpecBeanList;
    }


    /**
     * 获取特价活动，及促销品牌名称
     */
    public static final String getSpecialActivityTitle() {
        // Reads localized titles through AppUtil's context, so these need no database or user.
        return AppUtil.getContext().getResources().getString(R.string.special_activity);

    }

    public static final String getPromotionTitle() {
        return AppUtil.getContext().getResources().getString(R.string.promotion);

    }

}
