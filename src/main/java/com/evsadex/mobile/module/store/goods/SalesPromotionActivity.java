/*
 * Shows the promotions that the current customer may take part in, loaded from the local database,
 * with a cart button and a count badge in the title bar. onCreate runs in a fixed order: it
 * resolves the customer and the cart, sets up the title bar, builds the list and adapter, queries
 * the promotions, and only then asks for a promotion sync. When that sync reports an update, the
 * shared promotionActivityList is cleared and filled again by the same query, and the adapter,
 * which holds that same list, is told to redraw. Tapping a row opens that promotion's goods for
 * the customer.
 */
package com.evsadex.mobile.module.store.goods;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.SalesPromotion;
import com.evsadex.mobile.bean.realm.SalesPromotionCustomer;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.SyncTaskSingleEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.CartModel;
import com.evsadex.mobile.model.PictureModel;
import com.evsadex.mobile.sync.SyncManager;
import com.evsadex.mobile.sync.SyncType;

import java.util.ArrayList;
import java.util.List;

public class SalesPromotionActivity extends BaseActivity {
    private static final Logger logger = Logger.newInstance(SalesPromotionActivity.class);
    /**
     * Used as the key for both the intent extra and the saved instance state that carry the
     * customer id.
     */
    public static final String KEY_CUSTOMER_ID = "customer_id";
    /**
     * Date pattern for each row's start and end dates, which are joined with a tilde.
     */
    private static final String DATE_FORM = "yyyy.MM.dd";

    @InjectView(R.id.pull_refresh_list)
    PullToRefreshListView listView;
    @InjectView(R.id.ll_promotion_none)
    LinearLayout llPromotionNoneView;

    private Customer customer;
    private PromotionActivityAdapter adapter;
    private List<SalesPromotion> promotionActivityList;
    private CartModel cartModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_promotion);
        // initData must run first because the cart button's click handler and the query both read
        // customer.
        initData(savedInstanceState);
        initActionBar();
        // initListView must run before the query, since it creates the list and adapter that the
        // query fills.
        initListView();
        queryPromotionActivity();
        // The sync finishes later; its result reaches onSyncTaskSingle, which reloads the list.
        SyncManager.getInstance().syncSignle(SyncType.PROMOTION_ACTIVITY);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so the badge catches up after the cart
        // changes elsewhere, such as on return from the cart screen.
        makeCartTip();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initData find the customer again when the activity is recreated and the model no
        // longer holds it.
        outState.putString(KEY_CUSTOMER_ID, customer.getCustomerId());
    }

    /**
     * Picks the customer in this order: the model's current customer, then the intent extra, then
     * the saved state. The intent extra wins over the saved state when both are present.
     */
    private void initData(Bundle savedInstanceState) {
        cartModel = AppModel.INSTANCE.getCartModel();
        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        if (customer == null) {
            String customerId = null;
            if (getIntent() != null && getIntent().hasExtra(KEY_CUSTOMER_ID)) {
                customerId = getIntent().getStringExtra(KEY_CUSTOMER_ID);
            }
            if (customerId == null && savedInstanceState != null) {
                customerId = savedInstanceState.getString(KEY_CUSTOMER_ID);
            }
            customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(customerId);
            // Writes the resolved customer back, so the model holds the same customer this screen
            // uses.
            AppModel.INSTANCE.getCustomerModel().setCustomer(customer);
        }
        // Scopes the cart to this customer's id, which is what the badge count reads.
        cartModel.initCartModel(customer.getCustomerId());
    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        setTitle(R.string.special_activity);
        actionIBRight.setImageResource(R.drawable.sl_cart_bt);
        actionIBRight.setVisibility(View.VISIBLE);
        actionIBRight.setOnClickListener((view) -> NavigationUtil.startCartActivity(this, false, customer.getCustomerId()));
    }

    private void makeCartTip() {
        // With three items in the cart the badge shows "3"; with an empty cart or no cart model it
        // is hidden and its text is reset to "0".
        if (cartModel != null && cartModel.size() > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText(cartModel.size() + "");
        } else {
            tvCartNum.setVisibility(View.GONE);
            tvCartNum.setText("0");
        }
    }

    /**
     * 查询促销列表
     */
    private void queryPromotionActivity() {
        // First pass: every enabled promotion for the signed-in user, sorted by end date.
        List<SalesPromotion> allActivityList = DbUtil.findAll(SalesPromotion.class, (query) -> {
            query.equalTo("status", "enable");
            return query.findAllSorted("endDate");
        }, -1, 0, AppModel.INSTANCE.getAccountModel().getUserId());
        logger.i("促销活动：%s", allActivityList == null ? "无" : allActivityList.size());

        if (allActivityList != null && !allActivityList.isEmpty()) {
            List<String> activityIdList = new ArrayList<>();
            String customerType = AppModel.INSTANCE.getCustomerModel().getCustomerKind(customer);
            for (int i = 0; i < allActivityList.size(); i++) {
                SalesPromotion activity = allActivityList.get(i);
                // Promotions flagged 1 match on the customer's kind; all others match on the
                // customer's own id. An activity id is collected once for each matching link row.
                if (activity.getIsSelectCustomerType() == 1) {
                    List<SalesPromotionCustomer> tempTypeList = DbUtil.findAll(SalesPromotionCustomer.class, (query) -> {
                        query.equalTo("customerType", customerType).equalTo("activityId", activity.getActivityId());
                        return query.findAll();
                    }, -1, 0, AppModel.INSTANCE.getAccountModel().getUserId());
                    if (tempTypeList != null && !tempTypeList.isEmpty()) {
                        for (SalesPromotionCustomer type : tempTypeList) {
                            activityIdList.add(type.getActivityId());
                        }
                    }
                    logger.i("根据客户类型的活动：%s", tempTypeList == null ? "无" : tempTypeList.size());
                } else {
                    List<SalesPromotionCustomer> customerList = DbUtil.findAll(SalesPromotionCustomer.class, (query) -> {
                        query.equalTo("customerId", customer.getCustomerId()).equalTo("activityId", activity.getActivityId());
                        return query.findAll();
                    }, -1, 0, AppModel.INSTANCE.getAccountModel().getUserId());
                    if (customerList != null && !customerList.isEmpty()) {
                        for (SalesPromotionCustomer cust : customerList) {
                            activityIdList.add(cust.getActivityId());
                        }
                    }
                    logger.i("根据客户ID的活动：%s", customerList == null ? "无" : customerList.size());
                }
            }

            // Second pass: enabled promotions whose id was collected, again sorted by end date, so
            // duplicate ids collapse. For example, if promotion A is kind-based and matches this
            // customer's kind, while id-based promotion B has no row for this customer, only A is
            // listed.
            List<SalesPromotion> tempActivityList = DbUtil.findAll(SalesPromotion.class, (query) ->
                            DbUtil.appendInQueryCondition(query.equalTo("status", "enable"), "activityId", activityIdList).findAllSorted("endDate")
                    , -1, 0, AppModel.INSTANCE.getAccountModel().getUserId());
            logger.i("可以参与的活动：%s", tempActivityList == null ? "无" : tempActivityList.size());
            // Appends to the list rather than replacing it, so callers must clear the list before
            // querying again, as onSyncTaskSingle does.
            promotionActivityList.addAll(tempActivityList);
        }

        // Stops the refresh indicator if one is showing.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
        // The adapter wraps the same list instance, so a notify is enough to redraw it.
        adapter.notifyDataSetChanged();
        // The empty-state layout shows only when no promotion qualifies.
        llPromotionNoneView.setVisibility((promotionActivityList == null || promotionActivityList.isEmpty()) ?
                View.VISIBLE : View.GONE);
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        promotionActivityList = new ArrayList<>();
        adapter = new PromotionActivityAdapter(this, R.layout.list_item_sales_promption, promotionActivityList);
        listView.setAdapter(adapter);
        // Pull-to-refresh is off; the list reloads only on sync events.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setScrollingWhileRefreshingEnabled(false);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The position is shifted by one because the pull-to-refresh list counts a header row
            // ahead of the data rows.
            SalesPromotion promotionActivity = promotionActivityList.get(position - 1);
            NavigationUtil.startSalesPromotionGoodsActivity(this, promotionActivity, customer.getCustomerId());
        });
    }

    /**
     * Receives common events on the main thread and passes them to AppUtil.invokeEventListener
     * along with this activity.
     */
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    @EventListener(type = EventType.SYNC_TASK_SINGLE)
    public void onSyncTaskSingle(CommonEvent event) {
        SyncTaskSingleEvent syncTaskSingleEvent = (SyncTaskSingleEvent) event.getData();
        // Reloads only when the status is UPDATE and the sync type is the promotion type; every
        // other event is ignored.
        if (syncTaskSingleEvent.getStatus() == SyncTaskSingleEvent.Status.UPDATE
                && syncTaskSingleEvent.getType() == SyncType.PROMOTION_ACTIVITY) {
            // Cleared first because queryPromotionActivity appends to the list.
            promotionActivityList.clear();
            queryPromotionActivity();
        }
    }

    /**
     * 促销列表适配器
     */
    private class PromotionActivityAdapter extends ArrayAdapter<SalesPromotion> {

        private Context context;
        private int tempalteResId;

        /**
         * Keeps the context and row layout id for inflating rows in getView.
         */
        public PromotionActivityAdapter(Context context, int resource, List<SalesPromotion> data) {
            super(context, resource, data);
            this.context = context;
            this.tempalteResId = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SalesPromotion item = getItem(position);
            ViewHolder holder;
            // A recycled row reuses the holder cached in its tag; only a new row is inflated and
            // has its child views looked up.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(tempalteResId, null);
                holder = new ViewHolder();
                holder.sdvActivityCover = (SimpleDraweeView) convertView.findViewById(R.id.sdv_activity_img);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_activity_title);
                holder.tvToEndDate = (TextView) convertView.findViewById(R.id.tv_activity_time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The cover field is turned into a picture name, which the goods image model loads
            // into the row's image view.
            String picName = PictureModel.getMainPicName(item.getCover());
            AppModel.INSTANCE.getGoodsImageModel().setSetGoodsImage(context, holder.sdvActivityCover, picName);
            holder.tvTitle.setText(item.getTitle());
            // Shows the start and end dates in DATE_FORM, separated by a tilde.
            holder.tvToEndDate.setText(StringUtil.formatDate(item.getStartDate(), DATE_FORM) + "~" + StringUtil.formatDate(item.getEndDate(), DATE_FORM));
            return convertView;
        }

        /**
         * Caches a row's child views so recycled rows skip findViewById.
         */
        private class ViewHolder {
            SimpleDraweeView sdvActivityCover;
            TextView tvTitle;
            TextView tvToEndDate;
        }
    }
}
