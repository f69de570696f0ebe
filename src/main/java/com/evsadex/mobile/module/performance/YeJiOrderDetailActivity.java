/*
 * Shows the detail of one sales bill that arrives as JSON in an intent extra. onCreate parses the
 * bill, initView fills the header text and wires the share button, and then
 * querySalesBillDetailFromRealm loads the bill's lines. The lines and their goods are read on a
 * worker thread from the current user's Realm database, then handed to the UI thread. There
 * goodsMap, which initView creates and the adapter reads, is refilled and a new adapter is set.
 * The share button asks the server for a download link and opens a share intent with it.
 */
package com.evsadex.mobile.module.performance;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.bean.realm.SalesBillDetail;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.MessageShareUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.PictureModel;
import com.evsadex.mobile.network.SalesBillSyncNetwork;
import com.evsadex.mobile.ui.LoadingDialog;
import com.evsadex.mobile.ui.widget.ListViewForScrollView;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;

public class YeJiOrderDetailActivity extends BaseActivity {

    /**
     * Intent extra key whose value must be a SalesBill serialized as JSON by the app's Gson.
     */
    public static final String KEY_SALES_BILL = "sales_bill";
    private static final Logger logger = Logger.newInstance(YeJiOrderDetailActivity.class);
    @InjectView(R.id.sv_sales_bill_detail)
    ScrollView svBillDetail;
    @InjectView(R.id.lv_order_detail)
    ListViewForScrollView goodsListView;
    @InjectView(R.id.tv_bill_id)
    TextView tvBillId;
    @InjectView(R.id.tv_bill_status)
    TextView tvBillStatus;
    @InjectView(R.id.tv_receive_people)
    TextView tvReceivePeople;
    @InjectView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_inventory)
    TextView tvInventory;
    @InjectView(R.id.tv_make_bill_people)
    TextView tvMakeBillPeople;
    @InjectView(R.id.tv_bill_price)
    TextView tvBillPrice;
    @InjectView(R.id.tv_order_bill_date)
    TextView tvBillDate;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Rebuilt each time the detail query finishes, over that query's list.
     */
    private SalesBillGoodsAdapter goodsAdapter;
    private SalesBill mSaleBill;
    /**
     * Maps each detail line's detailId to its Goods. It is created in initView and filled only on
     * the UI thread.
     */
    private Map<String, Goods> goodsMap;
    /**
     * Created on the first share tap and reused after that.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yeji_order_detail);
        mSaleBill = AppUtil.getGson().fromJson(getIntent().getStringExtra(KEY_SALES_BILL), SalesBill.class);
        // initView must run before the query, because it creates goodsMap, which the query's
        // UI-thread callback clears and fills.
        initView();
        querySalesBillDetailFromRealm();
    }

    @Override
    protected boolean needRegisterEventBus() {
        // This screen does not subscribe to the event bus.
        return false;
    }

    private void querySalesBillDetailFromRealm() {
        // The Realm reads run on the worker handler, and only the view updates are posted back to
        // the UI thread.
        AppUtil.getWorkerHandler().post(() -> {
            // The Realm database is named after the logged-in user's id, so each account reads its
            // own data.
            String dbName = AppModel.INSTANCE.getAccountModel().getUserId();
            // Selects every detail line of this bill, sorted by activityId.
            final List<SalesBillDetail> tempList = DbUtil.findAll(SalesBillDetail.class, query -> {
                query.equalTo("billId", mSaleBill.getBillId());
                return query.findAllSorted("activityId");
            }, dbName);

            // Logs the line count, or a placeholder when the query returned null.
            logger.i("订单：%S", tempList == null ? "无" : tempList.size() + "");

            final Map<String, Goods> tempMap = new HashMap<>();
            if (tempList != null && !tempList.isEmpty()) {
                Realm db = AppUtil.getDatabase(dbName);
                for (int i = 0; i < tempList.size(); i++) {
                    // Each line's goods is looked up by goodsId. Several lines can share one
                    // goods, but each gets its own entry under its detailId.
                    Goods goods = db.where(Goods.class)
                            .equalTo("goodsId", tempList.get(i).getGoodsId())
                            .findFirst();
                    // Unknown goods still get an entry, so the adapter renders the line. It falls
                    // back to the no-info title and image when that Goods has a null or empty
                    // goodsId.
                    if (goods == null) {
                        tempMap.put(tempList.get(i).getDetailId(), new Goods());
                    } else {
                        // The object goes through DbUtil.copyRealmObject before the database is
                        // closed below and the map is read on the UI thread.
                        tempMap.put(tempList.get(i).getDetailId(), DbUtil.copyRealmObject(goods));
                    }
                }
                // This instance is opened only when there are lines, so it is closed only on this
                // branch.
                db.close();
            }
            AppUtil.runInUiThread(() -> {
                // The map is cleared and refilled before the new adapter is set, so the first
                // getView calls already see every entry.
                goodsMap.clear();
                goodsMap.putAll(tempMap);
                goodsAdapter = new SalesBillGoodsAdapter(YeJiOrderDetailActivity.this, R.layout.list_item_yeji_order_goods, tempList);
                goodsListView.setAdapter(goodsAdapter);
                // The list is for display only; disabling it stops taps on its rows.
                goodsListView.setEnabled(false);
            });
        });
    }

    /**
     * 获取订单分享链接
     */
    private void httpGetShareSalesBillLink() {
        // With no parsed bill, the share tap does nothing.
        if (mSaleBill != null) {

            if (dialog == null)
                dialog = new LoadingDialog(this);

            dialog.show();

            SalesBillSyncNetwork service = AppUtil.getHttpRestService(SalesBillSyncNetwork.class);
            service.getShareSalesBillLink(mSaleBill.getBillId(), new ResponseHandler<DataBean<String>>() {
                @Override
                public void success(DataBean<String> dataBean, Response response) {
                    // On a server error the server's message is shown, or a fixed fallback text
                    // when none is given. The dialog is closed either way.
                    if (dataBean.hasErrors()) {
                        String errMsg = dataBean.getErrorsValue(null);
                        if (errMsg == null)
                            errMsg = "获取订单导出链接失败";
                        ToastUtil.toast(errMsg);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        // The message joins the bill code and the link string returned in data,
                        // and goes out through the system share chooser.
                        String message = "【掌上快销】订单：" + mSaleBill.getCode() + " 的下载链接(仅当天有效,请在电脑上打开此链接)：" + dataBean.getData();
                        Intent shareMsgIntent = MessageShareUtil.getShareIntent(message);
                        startActivity(shareMsgIntent);
                    }
                }
            });
        }

    }

    private void initView() {
        // Starts the page at the top.
        svBillDetail.smoothScrollTo(0, 0);
        setTitle(R.string.bill_detail);
        // The right action button becomes the share button for this screen.
        actionIBRight.setVisibility(View.VISIBLE);
        actionIBRight.setImageResource(R.mipmap.ic_share);
        actionIBRight.setOnClickListener(v -> httpGetShareSalesBillLink());

        //设置订单状态
        String status = mSaleBill.getStatus();
        // The status code is mapped to a label. For example, "delivery" shows
        // bill_status_delivery, while an empty status or any code not listed (say "shipped") shows
        // bill_status_fail.
        if (StringUtil.isEmpty(status)) {
            tvBillStatus.setText(R.string.bill_status_fail);
        } else if (status.equals("approve")) {
            tvBillStatus.setText(R.string.bill_status_approve);
        } else if (status.equals("cancel")) {
            tvBillStatus.setText(R.string.bill_status_cancel);
        } else if (status.equals("delivery")) {
            tvBillStatus.setText(R.string.bill_status_delivery);
        } else if (status.equals("layup")) {
            tvBillStatus.setText(R.string.bill_status_layup);
        } else if (status.equals("submit")) {
            tvBillStatus.setText(R.string.bill_status_submit);
        } else {
            tvBillStatus.setText(R.string.bill_status_fail);
        }

        Resources resources = getResources();
        // An empty contact or address is replaced by the "none" string before it is put into its
        // format.
        String none = resources.getString(R.string.none);
        String peopleStr = resources.getString(R.string.orders_receive_customer_form,
                (StringUtil.isEmpty(mSaleBill.getReceiveContactor()) ? none : mSaleBill.getReceiveContactor()));
        String address = resources.getString(R.string.orders_receive_address_form,
                (StringUtil.isEmpty(mSaleBill.getReceiveAddress()) ? none : mSaleBill.getReceiveAddress()));
        tvReceivePeople.setText(peopleStr);
        tvAddress.setText(address);
        tvBillId.setText(resources.getString(R.string.bill_num_form, mSaleBill.getCode()));
        // The phone number is shown as stored, with no format or fallback.
        tvReceivePhone.setText(mSaleBill.getReceiveContactInfo());

        // The bill holds only an inventory id, so the title is looked up. A blank is shown if no
        // inventory matches.
        Inventory inventory = AppModel.INSTANCE.getInventoryModel().queryInventoryByInvId(mSaleBill.getInvId());
        tvInventory.setText(inventory == null ? "" : inventory.getTitle());

        // The bill maker shown is the currently logged-in user, not a value read from the bill.
        User user = AppModel.INSTANCE.getAccountModel().getUser();
        tvMakeBillPeople.setText(user == null ? "" : user.getName());
        tvBillPrice.setText(resources.getString(R.string.price_form, mSaleBill.getTotal()));
        tvRemark.setText(mSaleBill.getRemark());
        // The sale date is formatted to seconds before it goes into the date label format.
        String billDate = StringUtil.formatDate(mSaleBill.getSaleDate(), "yyyy-MM-dd HH:mm:ss");
        tvBillDate.setText(resources.getString(R.string.create_bill_date_form, billDate));
        // Must exist before querySalesBillDetailFromRealm posts its UI update.
        goodsMap = new HashMap<>();
    }

    /**
     * Lists the bill's SalesBillDetail lines. Each row takes its unit, title and image from the
     * Goods in goodsMap under the line's detailId.
     */
    private class SalesBillGoodsAdapter extends ArrayAdapter<SalesBillDetail> {

        /**
         * Layout id kept so getView can inflate new rows itself.
         */
        int resource;

        public SalesBillGoodsAdapter(Context context, int resource, List<SalesBillDetail> objects) {
            super(context, resource, objects);
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SalesBillDetail item = getItem(position);
            ViewHolder holder;
            // A new row is inflated and its child views are cached in a ViewHolder tag. Recycled
            // rows reuse the cached views, which avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(YeJiOrderDetailActivity.this).inflate(resource, parent, false);
                holder = new ViewHolder();
                holder.sdvGoodsImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_goods_img);
                holder.ivSpecialLabel = (ImageView) convertView.findViewById(R.id.iv_special_label);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_goods_title);
                holder.ivSpecialLabel = (ImageView) convertView.findViewById(R.id.iv_special_label);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
                holder.tvOriginalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);
                holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
                holder.tvOrderAmount = (TextView) convertView.findViewById(R.id.tv_order_amount);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Data is bound on every call, whether the row is new or recycled.
            setItemViewData(item, holder);
            return convertView;
        }

        private void setItemViewData(SalesBillDetail item, ViewHolder holder) {
            // Until goodsMap holds an entry for this detail line, the row's views are left as they
            // are.
            if (!goodsMap.containsKey(item.getDetailId()))
                return;

            // The special label shows only when the line has an activityId other than empty or
            // "0".
            if (StringUtil.isEmpty(item.getActivityId()) || item.getActivityId().equals("0")) {
                holder.ivSpecialLabel.setVisibility(View.GONE);
            } else {
                holder.ivSpecialLabel.setVisibility(View.VISIBLE);
            }
            Goods goods = goodsMap.get(item.getDetailId());
            String goodsPrice;
            // A null unit or the literal text "null" counts as no unit. Then the price uses the
            // plain price format, otherwise the format that adds the unit.
            if (goods.getUnit() == null || goods.getUnit().equals("null")) {
                goodsPrice = getResources().getString(R.string.price_form, item.getPrice());
            } else {
                goodsPrice = getResources().getString(R.string.price_unit_form, item.getPrice(), goods.getUnit());
            }
            holder.tvPrice.setText(goodsPrice);
            String unit = (goods.getUnit() == null || goods.getUnit().equals("null")) ? "" : goods.getUnit();
            // A nonzero shortAmount means the line was cut. The originally ordered count is amount
            // plus shortAmount, and the delivered amount turns red. With amount 8, shortAmount 2
            // and unit "box", the row shows "10box" in the original-count text and "8box" in red.
            if (item.getShortAmount() == 0) {
                holder.tvOrderAmount.setText("");
                holder.tvAmount.setTextColor(getResources().getColor(R.color.app_gray_dark));
            } else {
                holder.tvOrderAmount.setText(getResources().getString(R.string.original_order_count, (item.getShortAmount() + item.getAmount()) + unit));
                holder.tvAmount.setTextColor(getResources().getColor(R.color.m_red_EB4646));
            }
            holder.tvAmount.setText(item.getAmount() + unit);
            // A null or empty goodsId marks goods that were not found, including the empty Goods
            // put into the map by the query.
            if (goods.getGoodsId() == null || goods.getGoodsId().isEmpty()) {
                holder.tvTitle.setText(R.string.no_info_goods);
                holder.tvTitle.setTextColor(getResources().getColor(R.color.app_gray_dark));
                // fallback image resource for goods without info
                holder.sdvGoodsImg.setImageURI(Uri.parse("res://com.evsadex.mobile/2130903181"));
            } else {
                holder.tvTitle.setText(goods.getTitle());
                holder.tvTitle.setTextColor(getResources().getColor(R.color.app_black));

                // The main picture name is picked from the goods' picture data, and loading it
                // into the drawee is left to the goods image model.
                String imgName = PictureModel.getMainPicName(goods.getMainPictures());
                AppModel.INSTANCE.getGoodsImageModel().setSetGoodsImage(YeJiOrderDetailActivity.this, holder.sdvGoodsImg, imgName);
            }
        }

        /**
         * Holds one row's child views so a recycled row can be rebound without looking them up
         * again.
         */
        private class ViewHolder {
            SimpleDraweeView sdvGoodsImg;
            ImageView ivSpecialLabel;
            TextView tvTitle;
            TextView tvPrice;
            TextView tvOriginalPrice;
            TextView tvAmount;
            TextView tvOrderAmount;

        }
    }
}
