/*
 * Requests award draws, totals, history and withdrawals from the award service and reports each
 * result as a CommonEvent on the event bus, tagged with an EventType. Network failures go only to
 * the logging in ResponseHandler, so no event is posted for them. getCustomerByBillId is the one
 * local lookup and reads sales bills from the current user's Realm database.
 */
package com.evsadex.mobile.model;

import com.evsadex.mobile.bean.data.Award;
import com.evsadex.mobile.bean.data.AwardAmount;
import com.evsadex.mobile.bean.data.AwardRecord;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.Withdrawals;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.AwardNetwork;

import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.client.Response;

public class AwardModel extends BaseModel {

    /**
     * Created once when the class loads and shared by every instance.
     */
    private static final AwardNetwork network = AppUtil.getHttpRestService(AwardNetwork.class);
    /**
     * Value of isWin that marks a winning entry.
     */
    private static int WIN_AWARD = 1;

    public void drawAward(List<String> billIds) {
        network.draw(new DataBean<>(billIds), new ResponseHandler<DataBean<List<Award>>>() {
            @Override
            public void success(final DataBean<List<Award>> listDataBean, Response response) {
                // An error response or an empty award list posts nothing; otherwise the event
                // carries only the winners, and that list can be empty.
                if (!listDataBean.hasErrors()) {
                    List<Award> awards = listDataBean.getData();
                    if (awards != null && !awards.isEmpty()) {
                        List<Award> validAwards = new ArrayList<>();
                        for (Award item : awards) {
                            if (item.getIsWin() == WIN_AWARD) {
                                validAwards.add(item);
                            }
                        }
                        CommonEvent<List<Award>> event = new CommonEvent<>(EventType.AWARD_DRAW, validAwards);
                        AwardModel.this.postEvent(event);
                    }
                }
            }
        });
    }

    public void getTotal() {
        network.total(new ResponseHandler<DataBean<AwardAmount>>() {
            @Override
            public void success(final DataBean<AwardAmount> awardAmountDataBean, Response response) {
                if (!awardAmountDataBean.hasErrors()) {
                    AwardAmount amount = awardAmountDataBean.getData();
                    // Posts only the paying amount, and expects the response to carry data
                    // whenever it has no errors.
                    CommonEvent<Double> event = new CommonEvent<>(EventType.AWARD_TOTAL, amount.getPayingAmount());
                    AwardModel.this.postEvent(event);
                }
            }
        });
    }

    public void clearTotal() {
        // Resets listeners to zero through the same event type that getTotal uses, without sending
        // a request.
        CommonEvent<Double> event = new CommonEvent<>(EventType.AWARD_TOTAL, 0.0);
        this.postEvent(event);
    }

    public void history(Date from, Date to) {
        // Both bounds are sent as formatted strings rather than as Date objects.
        String fromStr = StringUtil.formatDate(from, "yyyy-MM-dd HH:mm:ss");
        String toStr = StringUtil.formatDate(to, "yyyy-MM-dd HH:mm:ss");
        network.history(fromStr, toStr, new ResponseHandler<DataBean<List<AwardRecord>>>() {
            @Override
            public void success(final DataBean<List<AwardRecord>> listDataBean, Response response) {
                // Posted even when the response has errors, so the list may be null.
                CommonEvent<List<AwardRecord>> event = new CommonEvent<>(EventType.AWARD_HISTORY, listDataBean.getData());
                AwardModel.this.postEvent(event);
            }
        });
    }

    public void applyAward(String mobile, String account, String accountType) {
        Withdrawals withdrawals = new Withdrawals(mobile, account, accountType);
        network.applyAward(new DataBean<>(withdrawals), new ResponseHandler<DataBean>() {
            @Override
            public void success(final DataBean dataBean, Response response) {
                // The event carries true only when the server reported no errors.
                CommonEvent<Boolean> event = new CommonEvent<>(EventType.AWARD_APPLY, !dataBean.hasErrors());
                AwardModel.this.postEvent(event);
            }
        });
    }

    public String getCustomerByBillId(final String billId) {
        final List<SalesBill> billList = DbUtil.findAll(SalesBill.class, new DbUtil.DbQueryAction() {
            @Override
            public RealmResults runWithQuery(RealmQuery query) {
                query.equalTo("billId", billId);
                return query.findAll();
            }
        }, this.getDbName());
        // Returns the customer title of the first matching bill, or null when no bill is stored.
        if (billList != null && !billList.isEmpty()) {
            return billList.get(0).getCustomerTitle();
        }
        return null;
    }
}
