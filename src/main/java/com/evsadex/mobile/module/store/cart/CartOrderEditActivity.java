/*
 * Turns the current cart into one sales bill per inventory, shows those bills with editable
 * remarks, lets the user change the receiving contact and add a signature, and submits the bills
 * to the server. onCreate resolves the customer and bill type, renders totals and builds billList,
 * which the list adapter, the receive-info result and the submit path all share. Submitting asks
 * for confirmation: a signed order first saves and uploads the signature image and continues from
 * the FileUploadEvent handler, while an unsigned one submits at once. A successful insert clears
 * the cart, requests an award draw and registers employee-customer relations before opening the
 * store detail screen. Item errors, network errors before the insert succeeded, and failed uploads
 * store the bills locally as dirty records instead.
 */
package com.evsadex.mobile.module.store.cart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.Award;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.SalesBillErrorBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.CartGoodsItemRealm;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.DirtySalesBill;
import com.evsadex.mobile.bean.realm.DirtySalesBillDetail;
import com.evsadex.mobile.bean.realm.EmployeeCustomerRelation;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.bean.realm.SalesBillCombination;
import com.evsadex.mobile.bean.realm.SalesBillDetail;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.FileUploadEvent;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.CartModel;
import com.evsadex.mobile.model.SalesBillModel;
import com.evsadex.mobile.module.more.unfinished.ModifyReceiveInfoActivity;
import com.evsadex.mobile.module.store.feedback.ImageUploadTask;
import com.evsadex.mobile.network.EmployeeCustomerRelationSyncNetwork;
import com.evsadex.mobile.network.SalesBillSyncNetwork;
import com.evsadex.mobile.ui.LoadingDialog;
import com.evsadex.mobile.ui.widget.ListViewForScrollView;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;

public class CartOrderEditActivity extends BaseActivity {

    /**
     * Keys used both as intent extras and as saved-state keys, so initData can read either source
     * with the same name.
     */
    public static final String KEY_CUSTOMER_ID = "customerId";
    public static final String KEY_IS_FREE_CART = "is_free_cart";

    private final static Logger logger = Logger.newInstance(CartOrderEditActivity.class);

    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.tv_original_price)
    TextView tvOriginalPrice;

    @InjectView(R.id.tv_receive_people)
    TextView tvPeople;
    @InjectView(R.id.tv_receive_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_address)
    TextView tvAddress;

    @InjectView(R.id.lv_sales_bill)
    ListViewForScrollView lvSalesBill;
    @InjectView(R.id.sv_sales_bill)
    ScrollView scrollView;

    @InjectView(R.id.iv_signature)
    ImageView ivSignature;

    /**
     * Request code for the receive-info editor. The signature screen uses the literal 517, which
     * onSignatureClick and onActivityResult must keep equal.
     */
    private static final int REQ_INFO_CODE = 17;
    public static final int RES_CANCEL = 18;

    private MyAdapter myAdapter;
    /**
     * Holds one combination per inventory id, rebuilt by getSalesBillCombination. Entry i is shown
     * as list row i, and updateSalesBillList relies on that order when copying remarks back.
     */
    private List<SalesBillCombination> billList;
    /**
     * Maps inventory id to inventory title; it is filled while the bills are built and read by the
     * adapter for the row heading.
     */
    private Map<String, String> invNameMap;
    /**
     * Maps detail id to the cart item it came from. Since detail ids are the cart item ids,
     * saveDirtySalesBillToRealm can recover each item's recommend type.
     */
    private Map<String, CartGoodsItemRealm> detailMap;

    private CartModel cartModel;
    private boolean isFreeGoods;
    private Customer customer;
    private LoadingDialog busyDialog;
    private String billType;

    /**
     * Set only when the signature screen returns RESULT_OK; it decides whether submitting goes
     * through the upload step.
     */
    private boolean isSigned;
    /**
     * Holds the local file path of the saved signature until the upload succeeds, then the
     * uploaded file's name. It is copied into every bill's signature field.
     */
    private String signaturePath;

    /**
     * Becomes true once the bill insert succeeds, so a later network error (for example during the
     * relation insert) ends as a success instead of caching bills the server already has.
     */
    private boolean isInsertBillSuccess;

    @OnClick(R.id.rl_signature)
    void onSignatureClick() {
        NavigationUtil.startSignatureActivityForResult(this, 517);
    }

    @OnClick(R.id.btn_do_order)
    void onCommitOrderClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("你确认提交该订单吗");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Signed orders show the busy dialog, write the cart model's signature bitmap to a
                // file and start its upload; submission resumes in
                // onEventMainThread(FileUploadEvent). If the file cannot be written, the order is
                // not sent and the dialog is closed.
                if (isSigned) {
                    busyDialog.show();
                    File file = FileUtil.saveImage(cartModel.getSignature(), cartModel.getSignatureFilePath());
                    if (file != null) {
                        signaturePath = file.getAbsolutePath();
                        ImageUploadTask.newInstance(4).uploadPath(signaturePath);
                        logger.d("signaturePath:%s", signaturePath);
                    } else {
                        ToastUtil.toast("签名出错");
                        busyDialog.dismiss();
                    }
                } else {
                    // Without a signature the bills go out directly, with a null signature path.
                    httpCommitSalesBill();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.ll_receive_info)
    void onReceiveInfoClick() {
        ModifyReceiveInfoActivity.startActionForResult(this, customer, REQ_INFO_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_order_edit);
        initData(savedInstanceState);
        setTitle(R.string.title_cart_order_edit);
        renderViewData();
        initListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cartModel != null) {
            cartModel.recycleSignBitmap();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the customer id and free-cart flag so initData can rebuild the screen after
        // recreation. The customer is assumed non-null here.
        outState.putString(KEY_CUSTOMER_ID, customer.getCustomerId());
        outState.putBoolean(KEY_IS_FREE_CART, isFreeGoods);
    }

    /**
     * Resolves the customer in this order: the customer model's current customer, then the intent
     * extra, then saved state, and stores the result back into the model. The free-cart flag
     * prefers the intent extra, falls back to saved state and otherwise stays false. The chosen
     * bill type, e.g. "bill_free" when the flag is true, selects which cart the cart model loads
     * for this customer, so the customer must be resolved by then.
     */
    public void initData(Bundle savedInstanceState) {
        billList = new ArrayList<>();
        invNameMap = new HashMap<>();
        detailMap = new HashMap<>();
        busyDialog = new LoadingDialog(this);
        // The dialog is not cancelable, so the user cannot dismiss it while the upload or submit
        // is in flight; the result handlers close it.
        busyDialog.setCancelable(false);

        cartModel = AppModel.INSTANCE.getCartModel();
        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        if (customer == null) {
            String customerId = null;
            if(getIntent() != null && getIntent().hasExtra(KEY_CUSTOMER_ID)) {
                customerId = getIntent().getStringExtra(KEY_CUSTOMER_ID);
            }
            if (customerId == null && savedInstanceState != null) {
                customerId = savedInstanceState.getString(KEY_CUSTOMER_ID);
            }
            customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(customerId);
            AppModel.INSTANCE.getCustomerModel().setCustomer(customer);
        }

        if (getIntent() != null && getIntent().hasExtra(KEY_IS_FREE_CART)) {
            isFreeGoods = getIntent().getBooleanExtra(KEY_IS_FREE_CART, false);
        } else if(savedInstanceState != null){
            isFreeGoods = savedInstanceState.getBoolean(KEY_IS_FREE_CART);
        }
        billType = isFreeGoods ? "bill_free" : "bill_normal";
        cartModel.initCartModel(customer.getCustomerId(), billType);
    }

    private void initListView() {
        // Scrolls the outer view to the top, then builds billList before the adapter is attached
        // so the first layout already has every row.
        scrollView.smoothScrollTo(0, 0);

        getSalesBillCombination();
        myAdapter = new MyAdapter();
        lvSalesBill.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
    }

    private void getSalesBillCombination() {
        // 获取所有的订单商品
        billList.clear();
        invNameMap.clear();
        detailMap.clear();

        // Groups cart items by inventory id. For example, items A and C for inventory 1 and item B
        // for inventory 2 give two lists, and later two bills.
        Map<String, List<CartGoodsItemRealm>> tempItemMap = new HashMap<>();

        User user = AppModel.INSTANCE.getAccountModel().getUser();
        // Without a logged-in user the lists stay empty and no bill is built.
        if (user == null) {
            return;
        }
        List<CartGoodsItemRealm> itemList = cartModel.getAllGoodsItem();
        for (CartGoodsItemRealm item : itemList) {
            if (tempItemMap.containsKey(item.getInvId())) {
                tempItemMap.get(item.getInvId()).add(item);
            } else {
                List<CartGoodsItemRealm> tempList = new ArrayList<>();
                tempList.add(item);
                tempItemMap.put(item.getInvId(), tempList);
            }
        }

        // The user's Realm is opened here and closed after the loop. Each inventory id is expected
        // to exist in it, since findFirst's result is used directly.
        Realm db = AppUtil.getDatabase(AppModel.INSTANCE.getAccountModel().getUserId());

        for (String invId : tempItemMap.keySet()) {
            Inventory inventory = db.where(Inventory.class).equalTo("invId", invId).findFirst();
            invNameMap.put(invId, inventory.getTitle());

            List<CartGoodsItemRealm> itemList2 = tempItemMap.get(invId);
            /* 创建订单主表 */
            SalesBill salesBill = new SalesBill();
            salesBill.setBillId(SalesBillModel.generateBillId()); // 生成billId
            salesBill.setCustomerId(customer.getCustomerId());
            salesBill.setCustomerCode(customer.getCode());
            salesBill.setCustomerTitle(customer.getTitle());
            salesBill.setInvId(invId);
            // The creation time is taken when the bills are built at screen start, not at submit
            // time.
            salesBill.setCreationDate(new Date());
            salesBill.setReceiveContactor(customer.getReceiveContacts());
            salesBill.setReceiveAddress(customer.getReceiveAddress());
            salesBill.setReceiveContactInfo(customer.getReceiveTel());

            salesBill.setOrgId(user.getOrgId());
            // The numeric business user id becomes a string through concatenation.
            salesBill.setEmployeeId(user.getBusiUserId() + "");
            salesBill.setBillType(billType);

            /* 创建订单详情 */
            List<SalesBillDetail> detailList = new ArrayList<>();
            List<String> detailIdLis = new ArrayList<>();


            double total = 0;
            double oldPrice = 0;
            for (CartGoodsItemRealm item : itemList2) {
                SalesBillDetail detail = new SalesBillDetail();

                // Reusing the cart item id as the detail id is what lets detailMap key back to the
                // cart item.
                detail.setDetailId(item.getCartItemId());
                detail.setActivityId(item.getActivityId());
                detail.setAgentCode(customer.getAgentCode());
                detail.setAmount(item.getAmount());
                detail.setGoodsId(item.getGoodsId());
                detail.setPrice(item.getPrice());
                detail.setOriginalPrice(item.getOriginalPrice());

                detail.setBillId(salesBill.getBillId());

                detailList.add(detail);
                detailMap.put(detail.getDetailId(), item);
                detailIdLis.add(detail.getBillId());

                // Totals sum amount times price per item: amounts 2 and 1 at prices 3.5 and 4 give
                // 2*3.5 + 1*4 = 11. oldPrice does the same with original prices.
                total += item.getAmount() * item.getPrice();
                oldPrice += item.getAmount() * item.getOriginalPrice();
            }

            salesBill.setOriginalTotal(oldPrice);
            salesBill.setTotal(total);

            SalesBillCombination combination = new SalesBillCombination();
            combination.setSvtxId(salesBill.getBillId());
            combination.setDetails(detailList);
            combination.setMain(salesBill);
            billList.add(combination);
        }

        db.close();

    }

    /**
     * 提交订单
     */
    private void httpCommitSalesBill() {
        logger.i("提交订单");
        // Copies each row's remark and the current signature path into the bills before they are
        // serialised.
        updateSalesBillList();
        SalesBillSyncNetwork service = AppUtil.getHttpRestService(SalesBillSyncNetwork.class, 2);
        service.insert(new DataBean<>(billList), new ResponseHandler<DataBean<List<SalesBill>>>() {
            @Override
            public void success(DataBean<List<SalesBill>> dataBean, Response response) {
                // On success the cart is cleared and the flag set before any further call, so a
                // later network error is handled as a finished order.
                if (!dataBean.hasErrors()) {
                    cartModel.clear();
                    isInsertBillSuccess = true;
                    drawAward(dataBean.getData());
                    httpInsertCustomerToUser(dataBean.getData());
                } else {
                    // Errors that are not a JSON array cannot be inspected per bill and end in a
                    // generic toast.
                    if (!dataBean.getErrors().isJsonArray()) {
                        ToastUtil.toast("服务器错误，请重试");
                        busyDialog.dismiss();
                        return;
                    }
                    JsonArray billArray = dataBean.getErrors().getAsJsonArray();
                    if (billArray != null && billArray.size() > 0) {
                        logger.i("订单有错误，检查错误");
                        for (JsonElement s : billArray) {
                            SalesBillErrorBean errorBean = AppUtil.getGson().fromJson(s, SalesBillErrorBean.class);
                            // If any error entry names a svtx, a main bill or details, the whole
                            // bill list is cached locally as dirty bills. If none does, a generic
                            // toast is shown.
                            if ((errorBean.getSvtx() != null || errorBean.getMain() != null
                                    || (errorBean.getDetails() != null && !errorBean.getDetails().isEmpty()))) {
                                saveDirtySalesBillToRealm();
                                return;
                            }
                        }
                        ToastUtil.toast("服务器错误，请重试");
                        busyDialog.dismiss();
                    } else {
                        // An empty error array falls back to the errors' text value, or to the
                        // generic message when that is null.
                        String errMsg = dataBean.getErrorsValue(null);
                        if (errMsg == null) {
                            errMsg = "服务器错误，请重试";
                        }
                        ToastUtil.toast(errMsg);
                        busyDialog.dismiss();
                    }
                }
            }
        });
    }

    // 将main con 放入员工顾客关系表
    private void httpInsertCustomerToUser(final List<SalesBill> salesBillList) {
        // Relations come from the sales bill model based on the returned bills. With none to add,
        // the flow ends here with a success toast.
        List<EmployeeCustomerRelation> list
                = AppModel.INSTANCE.getSalesBillModel().getEmployeeCustomerRelationList(salesBillList);
        logger.i("添加新店数量:%s", list == null ? "无" : list.size());
        if (list == null || list.isEmpty()) {
            busyDialog.dismiss();
            ToastUtil.toast("上传成功");
            NavigationUtil.startStoreDetailActivity(this, customer.getCustomerId());
            finish();
            return;
        }

        EmployeeCustomerRelationSyncNetwork service
                = AppUtil.getHttpRestService(EmployeeCustomerRelationSyncNetwork.class);
        service.insert(new DataBean<>(list),
                new ResponseHandler<DataBean<List<EmployeeCustomerRelation>>>() {
                    @Override
                    public void success(DataBean<List<EmployeeCustomerRelation>> listDataBean, Response response) {
                        // The success toast and navigation happen even when the relation response
                        // has errors; relations are saved locally only when it has none.
                        busyDialog.dismiss();
                        ToastUtil.toast("下单成功");
                        if (!listDataBean.hasErrors()) {
                            AppModel.INSTANCE.getCustomerModel().saveEmployeeCustomerRelation(listDataBean.getData());
                        }
                        NavigationUtil.startStoreDetailActivity(CartOrderEditActivity.this, customer.getCustomerId());
                        finish();
                    }
                });

    }

    /**
     * Sends the ids of the bills the server returned to the award model; onAwardDraw shows awards
     * when an AWARD_DRAW event arrives.
     */
    private void drawAward(List<SalesBill> salesBillList) {
        if (salesBillList == null || salesBillList.isEmpty()) {
            return;
        }
        List<String> billIds = new ArrayList<>();
        for (SalesBill bill : salesBillList) {
            billIds.add(bill.getBillId());
        }
        AppModel.INSTANCE.getAwardModel().drawAward(billIds);
    }

    /**
     * 将备注和签名写入订单
     */
    private void updateSalesBillList() {
        for (int i = 0; i < billList.size(); i++) {
            // Expects list child i to be the row for bill i and to carry a ViewHolder tag; the
            // remark is read from that row's EditText.
            CartOrderEditActivity.ViewHolder holder = (CartOrderEditActivity.ViewHolder) lvSalesBill.getChildAt(i).getTag();
            billList.get(i).getMain().setRemark(holder.editRemark.getText().toString());
            billList.get(i).getMain().setCustomerSignPicture(signaturePath);
        }
    }

    /**
     * 网络差，提交失败
     */
    private void saveDirtySalesBillToRealm() {
        logger.i("缓存购物车到本地");
        final List<DirtySalesBill> salesBillList = new ArrayList<>();
        final List<DirtySalesBillDetail> detailList = new ArrayList<>();
        for (int i = 0; i < billList.size(); i++) {
            SalesBillCombination combination = billList.get(i);

            // Each bill and its details are converted to dirty records. The signature path written
            // is whatever the field holds, which is a local path if the upload failed.
            DirtySalesBill salesBill = SalesBillModel.convertToDirtySalesBill(combination.getMain());
            salesBill.setCustomerSignPicture(signaturePath);
            salesBillList.add(salesBill);

            for (SalesBillDetail detail : combination.getDetails()) {
                // The recommend type comes from the source cart item, found through detailMap by
                // detail id.
                String type = detailMap.get(detail.getDetailId()).getRecommendType();
                DirtySalesBillDetail dirtySalesBillDetail
                        = SalesBillModel.convertToDirtyBillDetail(detail, type);
                detailList.add(dirtySalesBillDetail);
            }

        }
        // The cart is cleared before the write below runs, and the dialog's OK button opens the
        // store detail screen.
        cartModel.clear();
        busyDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("因网络太差订单上传失败，该订单已缓存至“首页－未完成任务”中").setCancelable(false)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NavigationUtil.startStoreDetailActivity(CartOrderEditActivity.this, customer.getCustomerId());
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        // copyToRealmOrUpdate replaces stored records that share a primary key with these.
        new DbAction<Object>(null, true, AppModel.INSTANCE.getAccountModel().getUserId()) {
            @Override
            public void runWithDB(Realm db) {
                db.copyToRealmOrUpdate(salesBillList);
                db.copyToRealmOrUpdate(detailList);
            }
        }.run();

    }

    private void renderViewData() {
        // The total line joins the total label and the cart model's formatted amount; free carts
        // also show the original total.
        String total = getResources().getString(R.string.total)
                + getResources().getString(R.string.price_form, cartModel.getTotalAmount(null));
        tvTotalPrice.setText(total);

        if (isFreeGoods) {
            tvOriginalPrice.setText(getResources().getString(
                    R.string.price_form, cartModel.getOriginalTotal()));
            TextPaint paint = tvOriginalPrice.getPaint();
            // setFlags replaces the paint's flags, so anti-aliasing is set again together with the
            // strike-through.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }
        refreshReceiveInfoView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled editor or signature screen leaves
        // everything as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_INFO_CODE) {
                if (data != null) {
                    // New receive info updates the customer, is copied into every pending bill, is
                    // saved to the local store and is shown again.
                    customer.setReceiveAddress(data.getStringExtra("address"));
                    customer.setReceiveTel(data.getStringExtra("phone"));
                    customer.setReceiveContacts(data.getStringExtra("name"));
                    for (int i = 0; i < billList.size(); i++) {
                        billList.get(i).getMain().setReceiveAddress(customer.getReceiveAddress());
                        billList.get(i).getMain().setReceiveContactor(customer.getReceiveContacts());
                        billList.get(i).getMain().setReceiveContactInfo(customer.getReceiveTel());
                    }
                    AppModel.INSTANCE.getCustomerModel().saveCustomerToRealm(customer); //保存到本地
                    refreshReceiveInfoView();
                }
            } else if (requestCode == 517) {
                // Marks the order as signed and shows the bitmap the cart model holds.
                isSigned = true;
                Bitmap signature = cartModel.getSignature();
                ivSignature.setImageBitmap(signature);
            }
        }
    }


    private void refreshReceiveInfoView() {
        // Skipped when no customer was resolved, leaving the labels unchanged.
        if (customer != null) {
            tvPeople.setText("收货人:" + customer.getReceiveContacts());
            tvAddress.setText("收货地址:" + customer.getReceiveAddress());
            tvPhone.setText(customer.getReceiveTel());
        }
    }

    public void onEventMainThread(CommonEvent event) {
        // Passes common events to this activity's @EventListener methods, such as onAwardDraw for
        // AWARD_DRAW.
        AppUtil.invokeEventListener(this, event);
    }

    @EventListener(type = EventType.AWARD_DRAW)
    public void onAwardDraw(CommonEvent<List<Award>> event) {
        List<Award> awardList = event.getData();
        NavigationUtil.startAwardPop(this, awardList);
    }

    public void onEventMainThread(HttpErrorEvent event) {
        // A network error before the bill insert succeeded caches the bills; after it, the order
        // is treated as placed and the screen closes. Other HTTP errors only close the busy
        // dialog.
        if (event.isNetworkError()) {
            logger.i("网络错误");
            if (!isInsertBillSuccess) {
                saveDirtySalesBillToRealm();
            } else {
                busyDialog.dismiss();
                ToastUtil.toast("下单成功");
                NavigationUtil.startStoreDetailActivity(this, customer.getCustomerId());
                finish();
            }
            event.preventDefault();
        } else {
            busyDialog.dismiss();
        }
    }

    public void onEventMainThread(FileUploadEvent event) {
        // A failed signature upload still copies remarks into the bills and caches them with the
        // local signature path. A successful one deletes the local file, keeps the uploaded name
        // as the path and submits.
        if (event.isSingleFileUploadFail()) {
            logger.d("签名图片上传失败");
            updateSalesBillList();
            saveDirtySalesBillToRealm();
        } else if (event.isSingleFileUploadOk()) {
            FileUtil.delFile(signaturePath);
            signaturePath = event.getFileInfo().getName();
            httpCommitSalesBill();
        }
    }

    /**
     * Shows one row per bill, with the inventory title, the number of detail lines and the bill
     * total.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return billList == null ? 0 : billList.size();
        }

        @Override
        public SalesBillCombination getItem(int i) {
            return billList == null ? null : billList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SalesBill salesBill = getItem(i).getMain();
            ViewHolder holder;
            // New row views get a ViewHolder stored as their tag and reused ones return it;
            // updateSalesBillList also reads this tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(CartOrderEditActivity.this)
                        .inflate(R.layout.list_item_cart_order_edit, viewGroup, false);
                holder.tvCount = (TextView) view.findViewById(R.id.tv_count);
                holder.tvInventory = (TextView) view.findViewById(R.id.tv_inventory);
                holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
                holder.editRemark = (EditText) view.findViewById(R.id.et_remark);
                view.setTag(holder);
            } else {
                holder = (CartOrderEditActivity.ViewHolder) view.getTag();
            }

            holder.tvInventory.setText(invNameMap.get(salesBill.getInvId()));
            holder.tvCount.setText("商品 x" + getItem(i).getDetails().size());
            holder.tvPrice.setText(getResources().getString(R.string.price_form, salesBill.getTotal()));

            return view;
        }
    }

    /**
     * Holds the row view references, kept as the row's tag.
     */
    private class ViewHolder {
        TextView tvInventory;
        TextView tvCount;
        TextView tvPrice;
        EditText editRemark;
    }
}
