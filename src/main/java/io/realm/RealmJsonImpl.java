/*
 * Routes JSON population for any of 37 model types to the matching type-specific proxy, once for a
 * whole JSONObject and once for a streaming JsonReader. Each method first works out the model
 * class name from the object. It then walks an if-else chain comparing that name with each model
 * class and, on a match, casts the object and hands it with the JSON source to that type's static
 * populate method. Both chains list the same 37 types in the same order, and a name that matches
 * none raises RealmException. No state is kept between calls.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmJson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class RealmJsonImpl implements RealmJson {
    /**
     * obj must be non-null, since obj.realm is read first; json is passed through untouched, and
     * any JSONException thrown by a delegate reaches the caller unchanged.
     */
    @Override
    public <E extends RealmObject> void populateUsingJsonObject(E obj, JSONObject json) throws JSONException {
        String className;
        // An object with a non-null realm is treated as a proxy instance, so its superclass
        // carries the model class name; a managed ProhibitGoods is a ProhibitGoodsRealmProxy,
        // whose superclass name matches the ProhibitGoods branch. An unmanaged object is matched
        // by its own class name, so an unmanaged instance of a subclass of a model type matches no
        // branch and reaches the exception.
        if (obj.realm != null) {
            className = obj.getClass().getSuperclass().getName();
        } else {
            className = obj.getClass().getName();
        }

        // Matching uses exact String.equals on fully qualified names, so branch order never
        // changes which branch is taken; it only sets how many comparisons run, up to 37 before
        // the exception.
        if (className.equals(com.evsadex.mobile.bean.realm.InventoryHealthSetting.class.getName())) {
            // The cast cannot fail here, because the name check has already established that obj
            // is this model class or its proxy subclass.
            com.evsadex.mobile.bean.realm.InventoryHealthSetting castObject = (com.evsadex.mobile.bean.realm.InventoryHealthSetting) obj;
            InventoryHealthSettingRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsImageDownload.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsImageDownload castObject = (com.evsadex.mobile.bean.realm.GoodsImageDownload) obj;
            GoodsImageDownloadRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsAttribute.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsAttribute castObject = (com.evsadex.mobile.bean.realm.GoodsAttribute) obj;
            GoodsAttributeRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsPriceSet.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsPriceSet castObject = (com.evsadex.mobile.bean.realm.GoodsPriceSet) obj;
            GoodsPriceSetRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.RecommendGoods.class.getName())) {
            com.evsadex.mobile.bean.realm.RecommendGoods castObject = (com.evsadex.mobile.bean.realm.RecommendGoods) obj;
            RecommendGoodsRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.Goods.class.getName())) {
            com.evsadex.mobile.bean.realm.Goods castObject = (com.evsadex.mobile.bean.realm.Goods) obj;
            GoodsRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsPriceSetRelation.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsPriceSetRelation castObject = (com.evsadex.mobile.bean.realm.GoodsPriceSetRelation) obj;
            GoodsPriceSetRelationRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.SalesPromotionCustomer.class.getName())) {
            com.evsadex.mobile.bean.realm.SalesPromotionCustomer castObject = (com.evsadex.mobile.bean.realm.SalesPromotionCustomer) obj;
            SalesPromotionCustomerRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.DirtyDisplayFeedback.class.getName())) {
            com.evsadex.mobile.bean.realm.DirtyDisplayFeedback castObject = (com.evsadex.mobile.bean.realm.DirtyDisplayFeedback) obj;
            DirtyDisplayFeedbackRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.StoreDisplayTask.class.getName())) {
            com.evsadex.mobile.bean.realm.StoreDisplayTask castObject = (com.evsadex.mobile.bean.realm.StoreDisplayTask) obj;
            StoreDisplayTaskRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData castObject = (com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData) obj;
            GoodsImageDownloadTaskDataRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.UserPreference.class.getName())) {
            // UserPreference, UserDefaultInvPreference and UserIgnoreInvPreference are separate
            // classes, each sent only to its own proxy by its full name.
            com.evsadex.mobile.bean.realm.UserPreference castObject = (com.evsadex.mobile.bean.realm.UserPreference) obj;
            UserPreferenceRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount.class.getName())) {
            com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount castObject = (com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount) obj;
            InvGoodsAvailableAmountRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.SalesBill.class.getName())) {
            com.evsadex.mobile.bean.realm.SalesBill castObject = (com.evsadex.mobile.bean.realm.SalesBill) obj;
            SalesBillRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.ProhibitGoods.class.getName())) {
            com.evsadex.mobile.bean.realm.ProhibitGoods castObject = (com.evsadex.mobile.bean.realm.ProhibitGoods) obj;
            ProhibitGoodsRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.DirtySalesBill.class.getName())) {
            com.evsadex.mobile.bean.realm.DirtySalesBill castObject = (com.evsadex.mobile.bean.realm.DirtySalesBill) obj;
            DirtySalesBillRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.EmployeeCustomerRelation.class.getName())) {
            com.evsadex.mobile.bean.realm.EmployeeCustomerRelation castObject = (com.evsadex.mobile.bean.realm.EmployeeCustomerRelation) obj;
            EmployeeCustomerRelationRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.DirtyStoreVisit.class.getName())) {
            com.evsadex.mobile.bean.realm.DirtyStoreVisit castObject = (com.evsadex.mobile.bean.realm.DirtyStoreVisit) obj;
            DirtyStoreVisitRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.InventoryOrgRelation.class.getName())) {
            com.evsadex.mobile.bean.realm.InventoryOrgRelation castObject = (com.evsadex.mobile.bean.realm.InventoryOrgRelation) obj;
            InventoryOrgRelationRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.VersionUpdate.class.getName())) {
            com.evsadex.mobile.bean.realm.VersionUpdate castObject = (com.evsadex.mobile.bean.realm.VersionUpdate) obj;
            VersionUpdateRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.SalesBillDetail.class.getName())) {
            com.evsadex.mobile.bean.realm.SalesBillDetail castObject = (com.evsadex.mobile.bean.realm.SalesBillDetail) obj;
            SalesBillDetailRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.UserDefaultInvPreference.class.getName())) {
            com.evsadex.mobile.bean.realm.UserDefaultInvPreference castObject = (com.evsadex.mobile.bean.realm.UserDefaultInvPreference) obj;
            UserDefaultInvPreferenceRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.CustomerTemp.class.getName())) {
            com.evsadex.mobile.bean.realm.CustomerTemp castObject = (com.evsadex.mobile.bean.realm.CustomerTemp) obj;
            CustomerTempRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.StoreDistance.class.getName())) {
            com.evsadex.mobile.bean.realm.StoreDistance castObject = (com.evsadex.mobile.bean.realm.StoreDistance) obj;
            StoreDistanceRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.DirtySalesBillDetail.class.getName())) {
            com.evsadex.mobile.bean.realm.DirtySalesBillDetail castObject = (com.evsadex.mobile.bean.realm.DirtySalesBillDetail) obj;
            DirtySalesBillDetailRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsImagePartThreadData.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsImagePartThreadData castObject = (com.evsadex.mobile.bean.realm.GoodsImagePartThreadData) obj;
            GoodsImagePartThreadDataRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.UserIgnoreInvPreference.class.getName())) {
            com.evsadex.mobile.bean.realm.UserIgnoreInvPreference castObject = (com.evsadex.mobile.bean.realm.UserIgnoreInvPreference) obj;
            UserIgnoreInvPreferenceRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.StoreVisit.class.getName())) {
            com.evsadex.mobile.bean.realm.StoreVisit castObject = (com.evsadex.mobile.bean.realm.StoreVisit) obj;
            StoreVisitRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.CartGoodsItemRealm.class.getName())) {
            com.evsadex.mobile.bean.realm.CartGoodsItemRealm castObject = (com.evsadex.mobile.bean.realm.CartGoodsItemRealm) obj;
            CartGoodsItemRealmRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.StoreDisplayFeedback.class.getName())) {
            com.evsadex.mobile.bean.realm.StoreDisplayFeedback castObject = (com.evsadex.mobile.bean.realm.StoreDisplayFeedback) obj;
            StoreDisplayFeedbackRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.Customer.class.getName())) {
            com.evsadex.mobile.bean.realm.Customer castObject = (com.evsadex.mobile.bean.realm.Customer) obj;
            CustomerRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsCategory.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsCategory castObject = (com.evsadex.mobile.bean.realm.GoodsCategory) obj;
            GoodsCategoryRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.SalesPromotion.class.getName())) {
            com.evsadex.mobile.bean.realm.SalesPromotion castObject = (com.evsadex.mobile.bean.realm.SalesPromotion) obj;
            SalesPromotionRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.BusinessDataUpdate.class.getName())) {
            com.evsadex.mobile.bean.realm.BusinessDataUpdate castObject = (com.evsadex.mobile.bean.realm.BusinessDataUpdate) obj;
            BusinessDataUpdateRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsBrandSeriesSpec.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsBrandSeriesSpec castObject = (com.evsadex.mobile.bean.realm.GoodsBrandSeriesSpec) obj;
            GoodsBrandSeriesSpecRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.Inventory.class.getName())) {
            com.evsadex.mobile.bean.realm.Inventory castObject = (com.evsadex.mobile.bean.realm.Inventory) obj;
            InventoryRealmProxy.populateUsingJsonObject(castObject, json);
        } else if (className.equals(com.evsadex.mobile.bean.realm.SalesPromotionGoods.class.getName())) {
            // A new model type needs a branch here and a matching one in populateUsingJsonStream;
            // without it, population of that type fails with RealmException.
            com.evsadex.mobile.bean.realm.SalesPromotionGoods castObject = (com.evsadex.mobile.bean.realm.SalesPromotionGoods) obj;
            SalesPromotionGoodsRealmProxy.populateUsingJsonObject(castObject, json);
        } else {
            // Reached when the name matches no listed model class, for example an unmanaged
            // subclass of a model type; nothing has been written to obj at that point.
            throw new RealmException("Could not find the generated proxy class for " + className);
        }
    }

    /**
     * Same dispatch as populateUsingJsonObject, but the delegate reads from a live JsonReader, so
     * position matters: the reader must stand at the start of the object's JSON value. Any
     * IOException from reading reaches the caller unchanged.
     */
    @Override
    public <E extends RealmObject> void populateUsingJsonStream(E obj, JsonReader reader) throws IOException {
        String className;
        // Resolved exactly as in the JSONObject method, so both methods agree on which proxy a
        // given object goes to.
        if (obj.realm != null) {
            className = obj.getClass().getSuperclass().getName();
        } else {
            className = obj.getClass().getName();
        }

        if (className.equals(com.evsadex.mobile.bean.realm.InventoryHealthSetting.class.getName())) {
            // The cast is safe for the same reason as in the JSONObject chain: the name has just
            // matched this class.
            com.evsadex.mobile.bean.realm.InventoryHealthSetting castObject = (com.evsadex.mobile.bean.realm.InventoryHealthSetting) obj;
            InventoryHealthSettingRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsImageDownload.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsImageDownload castObject = (com.evsadex.mobile.bean.realm.GoodsImageDownload) obj;
            GoodsImageDownloadRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsAttribute.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsAttribute castObject = (com.evsadex.mobile.bean.realm.GoodsAttribute) obj;
            GoodsAttributeRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsPriceSet.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsPriceSet castObject = (com.evsadex.mobile.bean.realm.GoodsPriceSet) obj;
            GoodsPriceSetRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.RecommendGoods.class.getName())) {
            com.evsadex.mobile.bean.realm.RecommendGoods castObject = (com.evsadex.mobile.bean.realm.RecommendGoods) obj;
            RecommendGoodsRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.Goods.class.getName())) {
            com.evsadex.mobile.bean.realm.Goods castObject = (com.evsadex.mobile.bean.realm.Goods) obj;
            GoodsRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsPriceSetRelation.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsPriceSetRelation castObject = (com.evsadex.mobile.bean.realm.GoodsPriceSetRelation) obj;
            GoodsPriceSetRelationRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.SalesPromotionCustomer.class.getName())) {
            com.evsadex.mobile.bean.realm.SalesPromotionCustomer castObject = (com.evsadex.mobile.bean.realm.SalesPromotionCustomer) obj;
            SalesPromotionCustomerRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.DirtyDisplayFeedback.class.getName())) {
            com.evsadex.mobile.bean.realm.DirtyDisplayFeedback castObject = (com.evsadex.mobile.bean.realm.DirtyDisplayFeedback) obj;
            DirtyDisplayFeedbackRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.StoreDisplayTask.class.getName())) {
            com.evsadex.mobile.bean.realm.StoreDisplayTask castObject = (com.evsadex.mobile.bean.realm.StoreDisplayTask) obj;
            StoreDisplayTaskRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData castObject = (com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData) obj;
            GoodsImageDownloadTaskDataRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.UserPreference.class.getName())) {
            com.evsadex.mobile.bean.realm.UserPreference castObject = (com.evsadex.mobile.bean.realm.UserPreference) obj;
            UserPreferenceRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount.class.getName())) {
            com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount castObject = (com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount) obj;
            InvGoodsAvailableAmountRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.SalesBill.class.getName())) {
            com.evsadex.mobile.bean.realm.SalesBill castObject = (com.evsadex.mobile.bean.realm.SalesBill) obj;
            SalesBillRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.ProhibitGoods.class.getName())) {
            com.evsadex.mobile.bean.realm.ProhibitGoods castObject = (com.evsadex.mobile.bean.realm.ProhibitGoods) obj;
            ProhibitGoodsRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.DirtySalesBill.class.getName())) {
            com.evsadex.mobile.bean.realm.DirtySalesBill castObject = (com.evsadex.mobile.bean.realm.DirtySalesBill) obj;
            DirtySalesBillRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.EmployeeCustomerRelation.class.getName())) {
            com.evsadex.mobile.bean.realm.EmployeeCustomerRelation castObject = (com.evsadex.mobile.bean.realm.EmployeeCustomerRelation) obj;
            EmployeeCustomerRelationRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.DirtyStoreVisit.class.getName())) {
            com.evsadex.mobile.bean.realm.DirtyStoreVisit castObject = (com.evsadex.mobile.bean.realm.DirtyStoreVisit) obj;
            DirtyStoreVisitRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.InventoryOrgRelation.class.getName())) {
            com.evsadex.mobile.bean.realm.InventoryOrgRelation castObject = (com.evsadex.mobile.bean.realm.InventoryOrgRelation) obj;
            InventoryOrgRelationRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.VersionUpdate.class.getName())) {
            com.evsadex.mobile.bean.realm.VersionUpdate castObject = (com.evsadex.mobile.bean.realm.VersionUpdate) obj;
            VersionUpdateRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.SalesBillDetail.class.getName())) {
            com.evsadex.mobile.bean.realm.SalesBillDetail castObject = (com.evsadex.mobile.bean.realm.SalesBillDetail) obj;
            SalesBillDetailRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.UserDefaultInvPreference.class.getName())) {
            com.evsadex.mobile.bean.realm.UserDefaultInvPreference castObject = (com.evsadex.mobile.bean.realm.UserDefaultInvPreference) obj;
            UserDefaultInvPreferenceRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.CustomerTemp.class.getName())) {
            com.evsadex.mobile.bean.realm.CustomerTemp castObject = (com.evsadex.mobile.bean.realm.CustomerTemp) obj;
            CustomerTempRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.StoreDistance.class.getName())) {
            com.evsadex.mobile.bean.realm.StoreDistance castObject = (com.evsadex.mobile.bean.realm.StoreDistance) obj;
            StoreDistanceRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.DirtySalesBillDetail.class.getName())) {
            com.evsadex.mobile.bean.realm.DirtySalesBillDetail castObject = (com.evsadex.mobile.bean.realm.DirtySalesBillDetail) obj;
            DirtySalesBillDetailRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsImagePartThreadData.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsImagePartThreadData castObject = (com.evsadex.mobile.bean.realm.GoodsImagePartThreadData) obj;
            GoodsImagePartThreadDataRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.UserIgnoreInvPreference.class.getName())) {
            com.evsadex.mobile.bean.realm.UserIgnoreInvPreference castObject = (com.evsadex.mobile.bean.realm.UserIgnoreInvPreference) obj;
            UserIgnoreInvPreferenceRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.StoreVisit.class.getName())) {
            com.evsadex.mobile.bean.realm.StoreVisit castObject = (com.evsadex.mobile.bean.realm.StoreVisit) obj;
            StoreVisitRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.CartGoodsItemRealm.class.getName())) {
            com.evsadex.mobile.bean.realm.CartGoodsItemRealm castObject = (com.evsadex.mobile.bean.realm.CartGoodsItemRealm) obj;
            CartGoodsItemRealmRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.StoreDisplayFeedback.class.getName())) {
            com.evsadex.mobile.bean.realm.StoreDisplayFeedback castObject = (com.evsadex.mobile.bean.realm.StoreDisplayFeedback) obj;
            StoreDisplayFeedbackRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.Customer.class.getName())) {
            com.evsadex.mobile.bean.realm.Customer castObject = (com.evsadex.mobile.bean.realm.Customer) obj;
            CustomerRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsCategory.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsCategory castObject = (com.evsadex.mobile.bean.realm.GoodsCategory) obj;
            GoodsCategoryRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.SalesPromotion.class.getName())) {
            com.evsadex.mobile.bean.realm.SalesPromotion castObject = (com.evsadex.mobile.bean.realm.SalesPromotion) obj;
            SalesPromotionRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.BusinessDataUpdate.class.getName())) {
            com.evsadex.mobile.bean.realm.BusinessDataUpdate castObject = (com.evsadex.mobile.bean.realm.BusinessDataUpdate) obj;
            BusinessDataUpdateRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.GoodsBrandSeriesSpec.class.getName())) {
            com.evsadex.mobile.bean.realm.GoodsBrandSeriesSpec castObject = (com.evsadex.mobile.bean.realm.GoodsBrandSeriesSpec) obj;
            GoodsBrandSeriesSpecRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.Inventory.class.getName())) {
            com.evsadex.mobile.bean.realm.Inventory castObject = (com.evsadex.mobile.bean.realm.Inventory) obj;
            InventoryRealmProxy.populateUsingJsonStream(castObject, reader);
        } else if (className.equals(com.evsadex.mobile.bean.realm.SalesPromotionGoods.class.getName())) {
            // This chain must stay in step with the one in populateUsingJsonObject; a type added
            // to only one of them works for that JSON source and fails with RealmException for the
            // other.
            com.evsadex.mobile.bean.realm.SalesPromotionGoods castObject = (com.evsadex.mobile.bean.realm.SalesPromotionGoods) obj;
            SalesPromotionGoodsRealmProxy.populateUsingJsonStream(castObject, reader);
        } else {
            // Thrown before any token is read, so on this path the reader still stands at the
            // unread object.
            throw new RealmException("Could not find the generated proxy class for " + className);
        }
    }

}
