/*
 * Loads inventory figures from the server and keeps the user's slow and poor day thresholds in the
 * local Realm database. Queries for health info and poor-selling goods first read the stored
 * thresholds and fall back to 30 slow and 60 poor days, then send them with the request.
 * Successful responses are cached where a field exists and announced with a CommonEvent.
 * saveInvHealthSetting writes the thresholds that those later queries read.
 */
package com.evsadex.mobile.model;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.InventoryGoodsPoorSales;
import com.evsadex.mobile.bean.data.InventoryHealthInfo;
import com.evsadex.mobile.bean.realm.InventoryHealthSetting;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.ManagerInventoryNetwork;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public class ManagerInventoryModel extends BaseModel {

    /**
     * Day thresholds used whenever no setting has been saved.
     */
    public static final int DEFAULT_SLOW_DAY = 30;
    public static final int DEFAULT_POOR_DAY = 60;

    private static final ManagerInventoryNetwork network = AppUtil.getHttpRestService(ManagerInventoryNetwork.class);

    /**
     * Values at or below zero count as not loaded, so getCurMonthInvAmount with refreshIfInvalid
     * true sends a new request whenever the server has reported zero or less.
     */
    private double curMonthInvAmount;

    private List<InventoryGoodsPoorSales> invGoodsPoorSalesList = new ArrayList<>();

    public double getCurMonthInvAmount(boolean refreshIfInvalid) {
        if (curMonthInvAmount <= 0 && refreshIfInvalid) {
            queryCurMonthInvAmount();
        }
        return curMonthInvAmount;
    }

    public void queryCurMonthInvAmount() {
        network.getReportInvAmount(new ResponseHandler<DataBean<Double>>() {

            @Override
            public void success(DataBean<Double> result, Response response) {
                if (!result.hasErrors()) {
                    curMonthInvAmount = result.getData();
                    CommonEvent<Double> event = new CommonEvent<Double>(EventType.CUR_MONTH_INV, curMonthInvAmount);
                    postEvent(event);
                }
            }
        });
    }

    public void queryInvHealthInfo() {

        // The thresholds are read from the database synchronously, before the request is sent.
        int poor = DEFAULT_POOR_DAY;
        int slow = DEFAULT_SLOW_DAY;
        InventoryHealthSetting setting = getInvHealthSetting();
        if (setting != null) {
            poor = setting.getPoor();
            slow = setting.getSlow();
        }

        network.getInvHealthInfo(poor, slow, new ResponseHandler<DataBean<InventoryHealthInfo>>() {

            @Override
            public void success(DataBean<InventoryHealthInfo> result, Response response) {
                if (!result.hasErrors()) {
                    CommonEvent<InventoryHealthInfo> event = new CommonEvent<InventoryHealthInfo>(EventType.INV_HEALTH_INFO, result.getData());
                    postEvent(event);
                }
            }
        });
    }

    public void queryInvGoodsPoorSales() {

        // Only the poor threshold is sent: with a saved setting of poor 90 the request uses 90,
        // and with nothing saved it uses 60.
        int day = DEFAULT_POOR_DAY;

        InventoryHealthSetting setting = getInvHealthSetting();
        if (setting != null) {
            day = setting.getPoor();
        }

        network.getInvGoodsPoorSales(day, new ResponseHandler<DataBean<List<InventoryGoodsPoorSales>>>() {
            @Override
            public void success(DataBean<List<InventoryGoodsPoorSales>> result, Response response) {
                if (!result.hasErrors()) {
                    invGoodsPoorSalesList.clear();
                    invGoodsPoorSalesList.addAll(result.getData());
                    CommonEvent<List<InventoryGoodsPoorSales>> event = new CommonEvent<List<InventoryGoodsPoorSales>>(EventType.INV_GOODS_POOR_SALES, invGoodsPoorSalesList);
                    postEvent(event);
                }
            }
        });
    }

    public List<InventoryGoodsPoorSales> getInvGoodsPoorSales(boolean refreshIfInvalid) {
        if (invGoodsPoorSalesList.isEmpty() && refreshIfInvalid) {
            queryInvGoodsPoorSales();
        }
        return invGoodsPoorSalesList;
    }

    /**
     * findFirst yields null when nothing has been saved, and the query methods treat that null as
     * the cue to use the defaults.
     */
    public InventoryHealthSetting getInvHealthSetting() {
        Realm db = AppUtil.getDatabase(getDbName());
        InventoryHealthSetting setting = DbUtil.copyRealmObject(db.where(InventoryHealthSetting.class).findFirst());
        db.close();
        return setting;
    }

    /**
     * The parameters are final so the anonymous DbAction below can capture them.
     */
    public void saveInvHealthSetting(final int poor, final int slow) {
        new DbAction<Object>(null, true, getDbName()) {
            @Override
            public void runWithDB(Realm db) {
                // Looks up the first stored setting and creates a new object only when none
                // exists; both poor and slow are overwritten either way.
                InventoryHealthSetting setting = db.where(InventoryHealthSetting.class).findFirst();
                if (setting == null) {
                    setting = new InventoryHealthSetting();
                }
                setting.setPoor(poor);
                setting.setSlow(slow);
                db.copyToRealm(setting);
            }
        }.run();
    }
}
