/*
 * Loads goods from the local Realm database into three cached lists: a paged default list, a
 * promotion-activity list and a recommended list. Each entry is enriched with stock summed over
 * the chosen inventories, the price-set relation and the recommend type for the current customer's
 * kind. Prohibited goods and, for promotion and recommend lists, prohibited brands are left out.
 * Results go out as CommonEvents through postEvent, and updateInvAmount and updatePrice later
 * recompute stock or price in place on a cached list chosen by GoodsType. Every method opens its
 * own Realm and closes it before returning or posting.
 */
package com.evsadex.mobile.model;

import android.text.TextUtils;

import com.evsadex.mobile.bean.data.GoodsItemBean;
import com.evsadex.mobile.bean.data.QueryGoodsBean;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.ProhibitGoods;
import com.evsadex.mobile.bean.realm.RecommendGoods;
import com.evsadex.mobile.bean.realm.SalesPromotionGoods;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class GoodsModel extends BaseModel {
    /**
     * Most goods added to defaultGoodsList by one getDefaultGoodsList call; only non-prohibited
     * goods count toward it.
     */
    public static final int LIMIT = 10;
    /**
     * Selects which cached list updateInvAmount and updatePrice work on.
     */
    public enum GoodsType{
        Default,
        Recommand,
        Promotion
    }
    // 默认商品列表
    private List<GoodsItemBean> defaultGoodsList = new ArrayList<>();
    // 推荐商品列表
    private List<GoodsItemBean> recommandGoodsList = new ArrayList<>();
    // 促销商品列表
    private List<GoodsItemBean> promotionGoodsList = new ArrayList<>();

    /**
     * Position in the default query results where the next page starts scanning; it advances past
     * prohibited rows too, so they are not scanned again on later pages.
     */
    private int defaultGoodsIndex;


    public GoodsModel() {
    }

    /**
     * 查询商品
     *  @param isCleanList 是否清空之前的数据
     */
    public void getDefaultGoodsList(boolean isCleanList, QueryGoodsBean bean){
        if(defaultGoodsList==null){
            defaultGoodsList = new ArrayList<>();
        }
        Realm realm = AppUtil.getDatabase(getDbName());
        RealmQuery<Goods> query = realm.where(Goods.class);
        // A filter value that starts with this prefix, such as the "全部品牌" entry that the promotion
        // and recommend queries put first in their brand lists, means no filter on that field.
        String all = "全部";
        if(!TextUtils.isEmpty(bean.getBrand())
                && !bean.getBrand().startsWith(all)){
            query.equalTo("brand", bean.getBrand());
        }
        if(!TextUtils.isEmpty(bean.getSpec())
                && !bean.getSpec().startsWith(all)){
            query.equalTo("spec", bean.getSpec());
        }
        if(!TextUtils.isEmpty(bean.getSeries())
                && !bean.getSeries().startsWith(all)){
            query.equalTo("series", bean.getSeries());
        }
        if(!TextUtils.isEmpty(bean.getKeywords())){
            // The helper returns the query, so the result is reassigned; the keywords are matched
            // against the fields listed in the bean.
            query = DbUtil.appendContainsQueryCondition(query, bean.getFieldList(), bean.getKeywords());
        }
        query.equalTo("status", "enable");
        RealmResults<Goods> results = query.findAll();
        // A fresh search resets the cursor and posts QUERY_GOODS_COUNT_OK with the total number of
        // non-prohibited matches before any page is posted. Each isProhibitGoods call opens its
        // own Realm, so this costs one lookup per result row.
        if(isCleanList){
            defaultGoodsList.clear();
            defaultGoodsIndex = 0;
            int goodsCount = 0;
            for(Goods goods : results){
                if(!isProhibitGoods(goods.getGoodsId())){
                    goodsCount+=1;
                }
            }
            CommonEvent<Integer> countEvent = new CommonEvent<>(EventType.QUERY_GOODS_COUNT_OK, goodsCount);
            postEvent(countEvent);
        }

        List<Goods> tempGoodsList = new ArrayList<>();
        // Example with 25 results where rows 3 and 7 are prohibited: the first call scans rows 0
        // to 11, keeps 10 and leaves the cursor at 12. The next call scans 12 to 21 and leaves it
        // at 22. The third keeps rows 22 to 24. A fourth call scans nothing, so tempList becomes
        // null. Paging relies on the unsorted findAll returning rows in the same order on each
        // call.
        for(int i = defaultGoodsIndex; i< results.size(); i++){
            ++defaultGoodsIndex;
            if(!isProhibitGoods(results.get(i).getGoodsId())){
                // Taken through DbUtil.copyRealmObject while the Realm is still open, because the
                // goods are used after realm.close() below.
                tempGoodsList.add(DbUtil.copyRealmObject(results.get(i)));
            }
            if(tempGoodsList.size()==LIMIT){
                break;
            }
        }

        // Closed before enrichment; getDefaultGoodsItemBean opens its own Realm.
        realm.close();

        // tempList is null when the page has no goods; the log then shows "无" and QUERY_GOODS_OK
        // carries null.
        List<GoodsItemBean> tempList = getDefaultGoodsItemBean(tempGoodsList, bean);
        logger.d("查询商品数量:%s", tempList==null?"无":tempList.size());
        if(tempList!=null && !tempList.isEmpty()){
            defaultGoodsList.addAll(tempList);
        }

        // The event carries only this page, while defaultGoodsList holds every page loaded since
        // the last clean query.
        CommonEvent<List<GoodsItemBean>> event = new CommonEvent<>(EventType.QUERY_GOODS_OK, tempList);
        postEvent(event);

    }

    /**
     * Builds one GoodsItemBean per goods, in input order, and returns null for a null or empty
     * list. The goods are stored as given, so the caller must pass objects that stay usable after
     * this method closes its Realm.
     */
    private List<GoodsItemBean> getDefaultGoodsItemBean(List<Goods> goodsList, QueryGoodsBean bean){
        List<GoodsItemBean> tempList = null;
        if(goodsList!=null && !goodsList.isEmpty()){
            Realm db = AppUtil.getDatabase(getDbName());

            // 客户
            Customer customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
            // When the customer kind is empty, the recommend lookup is skipped and recommendType
            // stays unset on every item.
            String customerType = AppModel.INSTANCE.getCustomerModel().getCustomerKind(customer);

            List<Inventory> inventoryList = bean.getInventoryList();
            boolean queryInventory = inventoryList!=null && !inventoryList.isEmpty();

            tempList = new ArrayList<>();
            for(Goods goods : goodsList){
                // 查询库存
                int amount = 0;
                // Stock is summed over every inventory in the bean. For example, available amounts
                // of 5 and 3 in two inventories give 8, and an inventory with no record adds
                // nothing. With no inventories the amount stays 0.
                if(queryInventory){
                    for(Inventory inventory : inventoryList){
                        InvGoodsAvailableAmount invAmount = db.where(InvGoodsAvailableAmount.class)
                                .equalTo("invId", inventory.getInvId())
                                .equalTo("goodsId", goods.getGoodsId())
                                .findFirst();
                        if(invAmount!=null){
                            amount+=invAmount.getAvailableAmount();
                        }

                    }
                }
                // 查询加价
                GoodsPriceSetRelation relation = null;
                // Without a priceSetId, relation stays null and null is handed to copyRealmObject.
                if(!StringUtil.isEmpty(bean.getPriceSetId())){
                    relation = db.where(GoodsPriceSetRelation.class)
                            .equalTo("goodsId", goods.getGoodsId())
                            .equalTo("priceSetId", bean.getPriceSetId())
                            .findFirst();
                }
                // 推广商品
                RecommendGoods recommendGoods = null;
                if(!StringUtil.isEmpty(customerType)){
                    recommendGoods = db.where(RecommendGoods.class)
                            .equalTo("goodsId", goods.getGoodsId())
                            .equalTo("customerType", customerType)
                            .equalTo("goodsStatus", "enable")
                            .findFirst();
                }
                GoodsItemBean item = new GoodsItemBean();
                if(recommendGoods!=null){
                    item.setRecommendType(recommendGoods.getRecommendType());
                }
                item.setGoods(goods);
                item.setAmount(amount);
                // The relation is copied here because db is closed at the end of the method.
                item.setPriceSet(DbUtil.copyRealmObject(relation));
                tempList.add(item);
            }
            db.close();
        }
        return  tempList;
    }

    /**
     * 查询促销商品
     */
    public void getPromotionGoodsList(QueryGoodsBean queryBean, boolean isNeedLoadBrands){
        // activityId is required; the exception is thrown whenever StringUtil.isEmpty reports it
        // empty, before anything is cleared.
        if(StringUtil.isEmpty(queryBean.getActivityId())){
            throw new NullPointerException("activityId is null");
        }

        // There is no paging here: each call replaces the whole promotion list.
        promotionGoodsList.clear();

        Realm realm = AppUtil.getDatabase(getDbName());
        RealmQuery<SalesPromotionGoods> realmQuery = realm.where(SalesPromotionGoods.class);
        realmQuery.equalTo("activityId", queryBean.getActivityId());
        // Sorted by seq, so items and brands keep the activity's order.
        List<SalesPromotionGoods> results = realmQuery.findAllSorted("seq");

        List<SalesPromotionGoods> tempList = new ArrayList<>();
        for(SalesPromotionGoods goods : results){
            // Prohibited goods are dropped by id here; prohibited brands are checked further on,
            // against the Goods record.
            if(!isProhibitGoods(goods.getGoodsId())){
                tempList.add(DbUtil.copyRealmObject(goods));
            }
        }

        List<String> brandList = new ArrayList<>();
        // The first brand entry carries the "全部" prefix, so sending it back as the brand filter
        // means all brands.
        brandList.add("全部品牌");
        List<GoodsItemBean> itemBeanList = new ArrayList<>();

        // 客户
        Customer customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        String customerType = AppModel.INSTANCE.getCustomerModel().getCustomerKind(customer);

        if(tempList!=null && !tempList.isEmpty()){

            GoodsPriceSetRelation relation = null;
            RecommendGoods recommendGoods = null;
            List<Inventory> inventoryList = queryBean.getInventoryList();
            List<String> prohibitBrandsList = getProhibitBrands();
            boolean isQueryPriceSet = !StringUtil.isEmpty(queryBean.getPriceSetId());
            boolean isQueryInventory = inventoryList!=null && !inventoryList.isEmpty();
            for(SalesPromotionGoods sGoods : tempList){
                // 查询对应的产品
                RealmQuery<Goods> query = realm.where(Goods.class);
                String all = "全部";
                if(!StringUtil.isEmpty(queryBean.getBrand())
                        && !queryBean.getBrand().startsWith(all)){
                    query.equalTo("brand", queryBean.getBrand());
                }
                Goods goods = query.equalTo("goodsId", sGoods.getGoodsId())
                        .equalTo("status", "enable")
                        .findFirst();
                if(goods==null){
                    continue;
                }

                // 获取品牌
                if(!prohibitBrandsList.contains(goods.getBrand())){
                    if(isNeedLoadBrands){
                        if(!StringUtil.isEmpty(goods.getBrand()) && !brandList.contains(goods.getBrand())){
                            brandList.add(goods.getBrand());
                        }
                    }
                }else {
                    continue;
                }
                // 查询库存
                int amount = 0;
                // Stock is summed over the query's inventories, as in getDefaultGoodsItemBean.
                if(isQueryInventory){
                    for(Inventory inventory : inventoryList){
                        InvGoodsAvailableAmount invAmount = realm.where(InvGoodsAvailableAmount.class)
                                .equalTo("invId", inventory.getInvId())
                                .equalTo("goodsId", goods.getGoodsId())
                                .findFirst();
                        if(invAmount!=null){
                            amount+=invAmount.getAvailableAmount();
                        }

                    }
                }
                // 查询加价
                if(isQueryPriceSet){
                    relation = realm.where(GoodsPriceSetRelation.class)
                            .equalTo("goodsId", goods.getGoodsId())
                            .equalTo("priceSetId", queryBean.getPriceSetId())
                            .findFirst();
                }
                // 推广商品
                if(!StringUtil.isEmpty(customerType)){
                    recommendGoods = realm.where(RecommendGoods.class)
                            .equalTo("goodsId", goods.getGoodsId())
                            .equalTo("customerType", customerType)
                            .equalTo("goodsStatus", "enable")
                            .findFirst();
                }

                GoodsItemBean item = new GoodsItemBean();
                if(recommendGoods!=null){
                    item.setRecommendType(recommendGoods.getRecommendType());
                }
                item.setPriceSet(DbUtil.copyRealmObject(relation));
                item.setGoods(DbUtil.copyRealmObject(goods));
                // sGoods was already taken through copyRealmObject above, so it can be kept after
                // realm.close().
                item.setSalesGoods(sGoods);
                item.setAmount(amount);
                if(!getProhibitBrands().contains(item.getGoods().getBrand()))
                    itemBeanList.add(item);
            }
        }
        realm.close();

        // The brand event, when requested, is posted before the goods event, and both after the
        // Realm is closed.
        if(isNeedLoadBrands){
            logger.d("品牌:%s", itemBeanList.size());
            CommonEvent<List<String>> event = new CommonEvent<>(EventType.QUERY_PROMOTION_BRAND_OK, brandList);
            postEvent(event);
        }

        logger.d("促销活动商品数量:%s", itemBeanList==null?"无":itemBeanList.size());
        if(!itemBeanList.isEmpty()){
            promotionGoodsList.addAll(itemBeanList);
        }

        CommonEvent<List<GoodsItemBean>> event = new CommonEvent<>(EventType.QUERY_PROMOTION_GOODS_OK, itemBeanList);
        postEvent(event);
    }

    public List<GoodsItemBean> getPromotionGoodsList() {
        return promotionGoodsList;
    }

    /**
     * 查询推广商品
     * @param isNeedLoadBrands 是否加载品牌集合
     */
    public void getRecommendGoodsList(QueryGoodsBean queryBean, boolean isNeedLoadBrands){
        // Cleared first, so each call replaces the whole recommended list.
        recommandGoodsList.clear();
        Realm realm = AppUtil.getDatabase(getDbName());
        RealmQuery<RecommendGoods> realmQuery = realm.where(RecommendGoods.class);

        // The same "全部" prefix rule as elsewhere means no brand filter.
        if(!StringUtil.isEmpty(queryBean.getBrand())
                && !queryBean.getBrand().startsWith("全部")){
            realmQuery.equalTo("brand", queryBean.getBrand());
        }

        if(!StringUtil.isEmpty(queryBean.getKeywords())){
            realmQuery = DbUtil.appendContainsQueryCondition(realmQuery, queryBean.getFieldList(), queryBean.getKeywords());
        }

        // Only entries that are themselves enabled, of recommendType "promotion", and whose goods
        // are enabled.
        realmQuery.equalTo("status", "enable")
                .equalTo("recommendType", "promotion")
                .equalTo("goodsStatus", "enable");
        List<RecommendGoods> results = realmQuery.findAll();

        List<RecommendGoods> tempList = new ArrayList<>();
        List<String> ProhibitBrandsList = getProhibitBrands();
        for(RecommendGoods goods : results){
            // Prohibited brands are checked against the RecommendGoods brand here, before the
            // matching Goods record is loaded.
            if(!isProhibitGoods(goods.getGoodsId()) && !ProhibitBrandsList.contains(goods.getBrand()))
                tempList.add(DbUtil.copyRealmObject(goods));
        }

        // 客户
        Customer customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        String customerType = AppModel.INSTANCE.getCustomerModel().getCustomerKind(customer);

        List<String> brandList = new ArrayList<>();
        brandList.add("全部品牌");
        List<GoodsItemBean> itemBeanList = new ArrayList<>();
        if(tempList!=null && !tempList.isEmpty()){

            GoodsPriceSetRelation relation = null;
            RecommendGoods recommendGoods = null;
            List<Inventory> inventoryList = queryBean.getInventoryList();
            boolean isQueryPriceSet = !StringUtil.isEmpty(queryBean.getPriceSetId());
            boolean isQueryInventory = inventoryList!=null && !inventoryList.isEmpty();
            for(RecommendGoods rGoods : tempList){
                // 查询对应的产品
                RealmQuery<Goods> query = realm.where(Goods.class);
                String all = "全部";
                if(!StringUtil.isEmpty(queryBean.getBrand())
                        && !queryBean.getBrand().startsWith(all)){
                    query.equalTo("brand", queryBean.getBrand());
                }
                Goods goods = query.equalTo("goodsId", rGoods.getGoodsId())
                        .equalTo("status", "enable")
                        .findFirst();
                if(goods==null){
                    continue;
                }

                // 获取品牌
                if(isNeedLoadBrands){
                    if(!StringUtil.isEmpty(goods.getBrand()) && !brandList.contains(goods.getBrand())){
                        brandList.add(goods.getBrand());
                    }
                }
                // 查询库存
                int amount = 0;
                if(isQueryInventory){
                    for(Inventory inventory : inventoryList){
                        InvGoodsAvailableAmount invAmount = realm.where(InvGoodsAvailableAmount.class)
                                .equalTo("invId", inventory.getInvId())
                                .equalTo("goodsId", goods.getGoodsId())
                                .findFirst();
                        if(invAmount!=null){
                            amount+=invAmount.getAvailableAmount();
                        }

                    }
                }
                // 查询加价
                if(isQueryPriceSet){
                    relation = realm.where(GoodsPriceSetRelation.class)
                            .equalTo("goodsId", goods.getGoodsId())
                            .equalTo("priceSetId", queryBean.getPriceSetId())
                            .findFirst();
                }
                // 推广商品
                if(!StringUtil.isEmpty(customerType)){
                    recommendGoods = realm.where(RecommendGoods.class)
                            .equalTo("goodsId", goods.getGoodsId())
                            .equalTo("customerType", customerType)
                            .equalTo("goodsStatus", "enable")
                            .findFirst();
                }

                GoodsItemBean item = new GoodsItemBean();
                if(recommendGoods!=null){
                    item.setRecommendType(recommendGoods.getRecommendType());
                }
                item.setPriceSet(DbUtil.copyRealmObject(relation));
                item.setGoods(DbUtil.copyRealmObject(goods));
                // rGoods was taken through copyRealmObject while building tempList, so it can be
                // kept after the Realm closes.
                item.setRecommendGoods(rGoods);
                item.setAmount(amount);
                itemBeanList.add(item);
            }
        }
        realm.close();

        if(isNeedLoadBrands){
            logger.d("品牌:%s", itemBeanList.size());
            CommonEvent<List<String>> event = new CommonEvent<>(EventType.QUERY_RECOMMEND_BRAND_OK, brandList);
            postEvent(event);
        }

        logger.d("促销装商品数量:%s", itemBeanList==null?"无":itemBeanList.size());
        if(!itemBeanList.isEmpty()){
            recommandGoodsList.addAll(itemBeanList);
        }

        CommonEvent<List<GoodsItemBean>> event = new CommonEvent<>(EventType.QUERY_RECOMMEND_GOODS_OK, itemBeanList);
        postEvent(event);
    }

    public List<GoodsItemBean> getRecommandGoodsList() {
        return recommandGoodsList;
    }

    /**
     * 获取商品
     */
    public Goods getGoodsByGoodsId(String goodsId){
        // An empty id returns null without opening the database. Only an enabled goods is looked
        // up; when none matches, null is handed to copyRealmObject.
        if(StringUtil.isEmpty(goodsId)){
            return null;
        }
        Realm db = AppUtil.getDatabase(getDbName());
        Goods result = db.where(Goods.class)
                .equalTo("goodsId", goodsId)
                .equalTo("status", "enable")
                .findFirst();
        Goods goods = DbUtil.copyRealmObject(result);
        db.close();
        return goods;
    }

    /**
     * 获取商品加价关系
     */
    public GoodsPriceSetRelation getGoodsPriceSetRelationById(String priceSetId, String goodsId){
        // Both keys are required; if either is empty, null is returned without a query.
        if(StringUtil.isEmpty(priceSetId) || StringUtil.isEmpty(goodsId)){
            return null;
        }
        Realm db = AppUtil.getDatabase(getDbName());
        GoodsPriceSetRelation result = db.where(GoodsPriceSetRelation.class)
                .equalTo("goodsId", goodsId)
                .equalTo("priceSetId", priceSetId)
                .findFirst();
        GoodsPriceSetRelation goods = DbUtil.copyRealmObject(result);
        db.close();
        return goods;
    }


    /**
     * 推广商品转商品
     */
    public Goods recommendGoodsCoverToGoods2(RecommendGoods goods){
        Goods g = new Goods();
        g.setStatus(goods.getGoodsStatus());

        g.setTitle(goods.getTitle());
        g.setBarcode(goods.getBarcode());
        g.setGoodsId(goods.getGoodsId());
        g.setCode(goods.getCode());
        g.setUnit(goods.getUnit());
        g.setAssitUnit(goods.getAssitUnit());
        g.setUnitFactor(goods.getUnitFactor());
        g.setMainPictures(goods.getMainPictures());
        g.setAgentCode(goods.getAgentCode());
        g.setTitleSegment(goods.getTitleSegment());
        g.setBrand(goods.getBrand());
        g.setSeries(goods.getSeries());
        g.setSpec(goods.getSpec());
        g.setCategoryId(goods.getCategoryId());
        g.setLastUpdateDate(goods.getLastUpdateDate());
        g.setLastUpdatedBy(goods.getLastUpdatedBy());
        return g;
    }

    public List<GoodsItemBean> getDefaultGoodsList() {
        return defaultGoodsList;
    }

    /**
     * Replaces the contents in place, so anyone holding the list from getDefaultGoodsList sees the
     * change. defaultGoodsIndex is not reset, so a later non-clean getDefaultGoodsList continues
     * from the old cursor.
     */
    public void setDefaultGoodsList(List<GoodsItemBean> goodsList){
        defaultGoodsList.clear();
        if(goodsList!=null){
            defaultGoodsList.addAll(goodsList);
        }
    }

    /**
     * Recomputes each cached item's stock as the sum over inventoryList, the same way the loaders
     * do. An empty inventoryList sets every amount to 0. The posted event carries goodsType so
     * listeners know which list changed.
     */
    public void updateInvAmount(GoodsType goodsType, List<Inventory> inventoryList) {
        Realm db = AppUtil.getDatabase(getDbName());
        List<GoodsItemBean> list;
        switch (goodsType){
            case Default:
                list = defaultGoodsList;
                break;
            case Promotion:
                list = promotionGoodsList;
                break;
            case Recommand:
                list = recommandGoodsList;
                break;
            default:
                return;
        }
        for(GoodsItemBean goodsItemBean : list){
            int amount = 0;
            for(Inventory inventory : inventoryList) {
                InvGoodsAvailableAmount invAmount = db.where(InvGoodsAvailableAmount.class)
                        .equalTo("invId", inventory.getInvId())
                        .equalTo("goodsId", goodsItemBean.getGoods().getGoodsId())
                        .findFirst();
                if (invAmount != null) {
                    amount += invAmount.getAvailableAmount();
                }

            }
            goodsItemBean.setAmount(amount);
        }
        db.close();
        CommonEvent<GoodsType> event = new CommonEvent<>(EventType.QUERY_GOODS_INV_AMOUNT_OK, goodsType);
        postEvent(event);
    }

    /**
     * Replaces every item's price set in the chosen list; items with no relation for priceSetId
     * are given the result of copyRealmObject on null. The event carries goodsType so listeners
     * know which list to refresh.
     */
    public void updatePrice(GoodsType goodsType, String priceSetId) {
        List<GoodsItemBean> list;
        switch (goodsType){
            case Default:
                list = defaultGoodsList;
                break;
            case Promotion:
                list = promotionGoodsList;
                break;
            case Recommand:
                list = recommandGoodsList;
                break;
            default:
                list = defaultGoodsList;
                break;
        }
        Realm db = AppUtil.getDatabase(getDbName());
        for(GoodsItemBean goodsItemBean : list){
            GoodsPriceSetRelation priceSetRelation
                    = db.where(GoodsPriceSetRelation.class)
                    .equalTo("priceSetId", priceSetId)
                    .equalTo("goodsId", goodsItemBean.getGoods().getGoodsId())
                    .findFirst();
            goodsItemBean.setPriceSet(DbUtil.copyRealmObject(priceSetRelation));
        }
        db.close();
        CommonEvent<GoodsType> event = new CommonEvent<>(EventType.QUERY_GOODS_PRICE_SET_OK, goodsType);
        postEvent(event);
    }

    /**
     * 获取禁售商品集合
     */
    private List<String> getProhibitGoods() {
        List<ProhibitGoods> prohibitGoodsList = DbUtil.findAll(ProhibitGoods.class, new DbUtil.DbQueryAction() {
            @Override
            public RealmResults runWithQuery(RealmQuery query) {
                return query.findAll();
            }
        }, getDbName());
        List<String> list = new ArrayList<>();
        for(ProhibitGoods prohibitGoods : prohibitGoodsList){
            list.add(prohibitGoods.getGoodsId());
        }
        return list;
    }

    /**
     * 是否禁售
     */
    private boolean isProhibitGoods(String goodsId){
        Realm realm = AppUtil.getDatabase(getDbName());

        RealmResults<ProhibitGoods> results = realm.where(ProhibitGoods.class)
                .equalTo("goodsId", goodsId)
                .findAll();
        if(results!=null && !results.isEmpty()){
            realm.close();
            return true;
        }
        realm.close();
        return false;
    }

    /**
     * 获取禁售品牌集合
     */
    private List<String> getProhibitBrands(){
        // Returns a new list, so callers can change it without touching the user's own brand list.
        // It is empty when the user has no prohibited brands.
        List<String> result = new ArrayList<>();
        if(AppModel.INSTANCE.getAccountModel().getUser().getProhibitBrands()!=null)
            result.addAll(AppModel.INSTANCE.getAccountModel().getUser().getProhibitBrands());
        return result;
    }
}
