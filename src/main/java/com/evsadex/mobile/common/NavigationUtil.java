/*
 * Each public method builds one Intent for a fixed screen and fills in the extras under keys taken
 * from that screen's own constants. The intent then goes either to the private start helpers or
 * straight to startActivityForResult. start alone adds FLAG_ACTIVITY_NEW_TASK, and only when the
 * Context is not an Activity, so the plain starters also work from the application context. Model
 * objects travel as JSON strings made with AppUtil's Gson, which the receiving screen has to parse
 * back. finishAll reaches only screens that extend BaseActivity, because only their onCreate fills
 * the list it walks.
 */
package com.evsadex.mobile.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.evsadex.mobile.bean.data.Award;
import com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.bean.realm.SalesPromotion;
import com.evsadex.mobile.bean.realm.StoreDisplayTask;
import com.evsadex.mobile.module.account.BindEmailActivity;
import com.evsadex.mobile.module.account.BindPhoneActivity;
import com.evsadex.mobile.module.account.ForgetPassActivity;
import com.evsadex.mobile.module.account.InitSettingActivity;
import com.evsadex.mobile.module.account.LoginActivity;
import com.evsadex.mobile.module.account.ModifyPassActivity;
import com.evsadex.mobile.module.award.AwardPopActivity;
import com.evsadex.mobile.module.award.AwardRecordActivity;
import com.evsadex.mobile.module.award.MyAwardActivity;
import com.evsadex.mobile.module.award.WithdrawalsActivity;
import com.evsadex.mobile.module.collection.WebActivity;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.homepage.SplashActivity;
import com.evsadex.mobile.module.manage.BrandSales.BrandSalesActivity;
import com.evsadex.mobile.module.manage.CompanySales.CompanySalesActivity;
import com.evsadex.mobile.module.manage.EmployeeData.EmployeeDataActivity;
import com.evsadex.mobile.module.manage.EmployeeOrder.EmployeeStoreOrderActivity;
import com.evsadex.mobile.module.manage.EmployeeVisit.EmployeeStoreVisitActivity;
import com.evsadex.mobile.module.manage.InventoryReport.InventoryHealthDaySetting;
import com.evsadex.mobile.module.manage.InventoryReport.InventoryPoorGoodsActivity;
import com.evsadex.mobile.module.manage.InventoryReport.InventoryReportActivity;
import com.evsadex.mobile.module.manage.PartnerStore.PartnerStoreActivity;
import com.evsadex.mobile.module.manage.PartnerStore.PartnerStoreDetailActivity;
import com.evsadex.mobile.module.manage.SalesData.SalesDataActivity;
import com.evsadex.mobile.module.manage.SalesData.SalesDataDetailActivity;
import com.evsadex.mobile.module.performance.YeJiOrderDetailActivity;
import com.evsadex.mobile.module.setting.AccountActivity;
import com.evsadex.mobile.module.setting.SettingActivity;
import com.evsadex.mobile.module.store.bill.HistoryBillActivity;
import com.evsadex.mobile.module.store.cart.CartActivity;
import com.evsadex.mobile.module.store.cart.CartOrderEditActivity;
import com.evsadex.mobile.module.store.cart.SignatureActivity;
import com.evsadex.mobile.module.store.feedback.GalleryActivity;
import com.evsadex.mobile.module.store.feedback.StoreFeedbackActivity;
import com.evsadex.mobile.module.store.feedback.StoreFeedbackDetailActivity;
import com.evsadex.mobile.module.store.goods.GoodsSearchActivity;
import com.evsadex.mobile.module.store.goods.OrderFreeGoodsActivity;
import com.evsadex.mobile.module.store.goods.OrderGoodsActivity;
import com.evsadex.mobile.module.store.goods.RecommendGoodsActivity;
import com.evsadex.mobile.module.store.goods.SalesPromotionActivity;
import com.evsadex.mobile.module.store.goods.SalesPromotionGoodsActivity;
import com.evsadex.mobile.module.store.goods.ScannerActivity;
import com.evsadex.mobile.module.store.information.StoreAddressCorrectActivity;
import com.evsadex.mobile.module.store.information.StoreDetailActivity;
import com.evsadex.mobile.module.store.information.StoreModifyActivity;
import com.evsadex.mobile.module.store.information.StoreModifyAddressActivity;
import com.evsadex.mobile.module.store.information.StoreModifyCategoryActivity;
import com.evsadex.mobile.module.store.information.StoreModifyContactsActivity;
import com.evsadex.mobile.module.store.information.StoreModifyNameActivity;
import com.evsadex.mobile.module.store.information.StoreModifySelectInvActivity;
import com.evsadex.mobile.module.store.information.StoreSearchActivity;
import com.evsadex.mobile.module.store.information.StoreVisitActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts every screen with the extras it reads, and closes them all.
 */
public class NavigationUtil {

    /**
     * Android refuses startActivity from a non-activity Context, such as the application or a
     * service, unless the intent asks for a new task; from an Activity the new screen joins the
     * caller's task. The flag is added to the caller's intent object itself.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void start(Context context, Class<? extends Activity> screen) {
        start(context, new Intent(context, screen));
    }

    /**
     * Skips start, so no new-task flag is added. A requestCode of zero or more sends the result to
     * activity.onActivityResult, while a negative one starts the screen without a result.
     */
    private static void startForResult(Activity activity, Class<? extends Activity> screen, int requestCode) {
        activity.startActivityForResult(new Intent(activity, screen), requestCode);
    }

    /**
     * Screens name their customer key differently (KEY_CUSTOMER_ID on some, CUSTOMER_ID on
     * others), so the caller passes the key along with the id. A null id is stored as a null
     * string extra.
     */
    private static void startWithCustomer(Context context, Class<? extends Activity> screen, String key, String customerId) {
        start(context, new Intent(context, screen).putExtra(key, customerId));
    }

    /** Finishes every screen that is still open. */
    public static void finishAll() {
        // Each screen leaves BaseActivity's list in its own onDestroy, not here, so the list may
        // still hold finishing screens right after this call.
        BaseActivity.finishAllActivities();
    }

    /** Brings back a running splash screen (onNewIntent) above the screens it started, or starts one. */
    public static void startSplashActivity(Context context, boolean needUpdate) {
        // With CLEAR_TOP and SINGLE_TOP, a splash screen already in the task receives this intent
        // in onNewIntent, and getIntent there still returns the first one. The new needUpdate
        // value is therefore read only from the intent passed to onNewIntent.
        Intent intent = new Intent(context, SplashActivity.class)
                .putExtra(SplashActivity.NEED_UPDATE, needUpdate)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    public static void startLoginActivity(Context context, boolean isStartMainActivity) {
        // Sends a null for the login errors, which the bundle stores as a null string.
        startLoginActivity(context, isStartMainActivity, null);
    }

    public static void startLoginActivity(Context context, boolean isStartMainActivity, String loginErrors) {
        // Both values go into a nested Bundle under KEY_DATA rather than as top-level extras, so
        // LoginActivity finds them only by reading that bundle first.
        Bundle data = new Bundle();
        data.putBoolean(LoginActivity.KEY_IS_START_MAIN_ACTIVITY, isStartMainActivity);
        data.putString(LoginActivity.KEY_LOGIN_ERRORS, loginErrors);
        start(context, new Intent(context, LoginActivity.class).putExtra(LoginActivity.KEY_DATA, data));
    }

    public static void startMainActivity(Context context, boolean isManager) {
        start(context, new Intent(context, MainActivity.class).putExtra(MainActivity.ACCOUNT_MODE, isManager));
    }

    /**
     * This screen and the account screens that follow get no extras at all.
     */
    public static void startInitSettingActivity(Context context) {
        start(context, InitSettingActivity.class);
    }

    public static void startForgetPassActivity(Context context) {
        start(context, ForgetPassActivity.class);
    }

    public static void startModifyPassActivity(Context context) {
        start(context, ModifyPassActivity.class);
    }

    public static void startBindPhoneActivity(Context context) {
        start(context, BindPhoneActivity.class);
    }

    public static void startBindEmailActivity(Context context) {
        start(context, BindEmailActivity.class);
    }

    /**
     * Settings and the account screen opened for a result report back to the caller's
     * onActivityResult under requestCode.
     */
    public static void startSettingActivityForResult(Activity activity, int requestCode) {
        startForResult(activity, SettingActivity.class, requestCode);
    }

    public static void startAccountActivityForResult(Activity activity, int requestCode) {
        startForResult(activity, AccountActivity.class, requestCode);
    }

    public static void startAccountActivity(Context context, GoodsImageDownloadTaskData taskData) {
        // Without a request code, and with the download task as the only extra under
        // AccountActivity.DOWNLOAD_IMAGE.
        start(context, new Intent(context, AccountActivity.class).putExtra(AccountActivity.DOWNLOAD_IMAGE, taskData));
    }

    /**
     * The award record and withdrawal screens below also get no extras.
     */
    public static void startMyAwardActivity(Context context) {
        start(context, MyAwardActivity.class);
    }

    public static void startAwardRecordActivity(Context context) {
        start(context, AwardRecordActivity.class);
    }

    public static void startWithdrawals(Context context) {
        start(context, WithdrawalsActivity.class);
    }

    public static void startAwardPop(Context context, List<Award> awardList) {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the intent. The copy goes in through the Serializable overload of putExtra, and a
        // null awardList throws NullPointerException in the copy constructor.
        start(context, new Intent(context, AwardPopActivity.class)
                .putExtra(AwardPopActivity.AWARD_LIST, new ArrayList<>(awardList)));
    }

    public static void starWebActivity(Context context, String url, String dispose) {
        // The url and dispose strings go under WebActivity's own keys; either may be null.
        start(context, new Intent(context, WebActivity.class)
                .putExtra(WebActivity.URL, url).putExtra(WebActivity.DISPOSE, dispose));
    }

    public static void startStoreSearchActivity(Context context) {
        start(context, StoreSearchActivity.class);
    }

    /** Brings back the store's open page (onNewIntent) and closes the screens above it, or starts one. */
    public static void startStoreDetailActivity(Context context, String customerId) {
        // Example: the detail page for store A is open beneath a cart screen. Calling this for
        // store B finishes the cart and hands B's id to the same detail instance, so that instance
        // must read CUSTOMER_ID from the new intent.
        start(context, new Intent(context, StoreDetailActivity.class).putExtra(StoreDetailActivity.CUSTOMER_ID, customerId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    public static void startStoreVisitActivity(Context context, String customerId) {
        // This starter and the four below pass only a customer id, each under the key its target
        // screen defines.
        startWithCustomer(context, StoreVisitActivity.class, StoreVisitActivity.KEY_CUSTOMER_ID, customerId);
    }

    public static void startStoreAddressCorrectActivity(Context context, String customerId) {
        startWithCustomer(context, StoreAddressCorrectActivity.class, StoreAddressCorrectActivity.KEY_CUSTOMER_ID, customerId);
    }

    public static void startStoreFeedbackActivity(Context context, String customerId) {
        startWithCustomer(context, StoreFeedbackActivity.class, StoreFeedbackActivity.CUSTOMER_ID, customerId);
    }

    public static void startOrderGoodsActivity(Context context, String customerId) {
        startWithCustomer(context, OrderGoodsActivity.class, OrderGoodsActivity.CUSTOMER_ID, customerId);
    }

    public static void startSalesPromotionActivity(Context context, String customerId) {
        startWithCustomer(context, SalesPromotionActivity.class, SalesPromotionActivity.KEY_CUSTOMER_ID, customerId);
    }

    public static void startOrderFreeGoodsActivity(Context context, String inventoryId, String customerId) {
        // The inventory id and customer id go under separate keys, and either may be null.
        start(context, new Intent(context, OrderFreeGoodsActivity.class)
                .putExtra(OrderFreeGoodsActivity.INVENTORY_ID, inventoryId)
                .putExtra(OrderFreeGoodsActivity.CUSTOMER_ID, customerId));
    }

    public static void startCartActivity(Context context, boolean isFreeCart, String customerId) {
        // The same cart screen serves both values of isFreeCart; the flag travels together with
        // the customer id.
        start(context, new Intent(context, CartActivity.class)
                .putExtra(CartActivity.KEY_IS_FREE_CART, isFreeCart)
                .putExtra(CartActivity.KEY_CUSTOMER_ID, customerId));
    }

    public static void startCartOrderEditActivity(Activity activity, boolean isFreeCart, String customerId, int requestCode) {
        // Calls startActivityForResult directly, so the new-task flag is never added and the
        // result returns to the caller under requestCode.
        activity.startActivityForResult(new Intent(activity, CartOrderEditActivity.class)
                .putExtra(CartOrderEditActivity.KEY_IS_FREE_CART, isFreeCart)
                .putExtra(CartOrderEditActivity.KEY_CUSTOMER_ID, customerId), requestCode);
    }

    public static void startGoodsSearchActivityByKeywords(Context context, String customerId, String keywords) {
        // The two search starters differ only in their second key, KEY_KEYWORDS or KEY_BRAND. Each
        // intent carries just one of them, so the screen can tell the kind of search by which
        // extra is present.
        start(context, new Intent(context, GoodsSearchActivity.class)
                .putExtra(GoodsSearchActivity.KEY_CUSTOMER_ID, customerId)
                .putExtra(GoodsSearchActivity.KEY_KEYWORDS, keywords));
    }

    public static void startGoodsSearchActivityByBrand(Context context, String customerId, String brand) {
        start(context, new Intent(context, GoodsSearchActivity.class)
                .putExtra(GoodsSearchActivity.KEY_CUSTOMER_ID, customerId)
                .putExtra(GoodsSearchActivity.KEY_BRAND, brand));
    }

    public static void startRecommendGoodsActivity(Context context) {
        // The recommendation and history bill screens below get no extras.
        start(context, RecommendGoodsActivity.class);
    }

    public static void startHistoryBillActivity(Context context) {
        start(context, HistoryBillActivity.class);
    }

    public static void startSalesPromotionGoodsActivity(Activity activity, SalesPromotion promotion, String customerId) {
        // Takes an Activity but goes through start with no request code, so nothing comes back.
        // The promotion is sent as a JSON string under KEY_ACTIVITY, and a null promotion becomes
        // the text "null".
        start(activity, new Intent(activity, SalesPromotionGoodsActivity.class)
                .putExtra(SalesPromotionGoodsActivity.KEY_ACTIVITY, AppUtil.getGson().toJson(promotion))
                .putExtra(SalesPromotionGoodsActivity.KEY_CUSTOMER_ID, customerId));
    }

    public static void startStoreFeedbackDetailActivityForResult(Activity activity, StoreDisplayTask task,
                                                                 String customerId, int type, int requestCode) {
        // The task goes in as JSON, with the customer id and the int type beside it, and the
        // result returns under requestCode.
        activity.startActivityForResult(new Intent(activity, StoreFeedbackDetailActivity.class)
                .putExtra(StoreFeedbackDetailActivity.KEY_TASK, AppUtil.getGson().toJson(task))
                .putExtra(StoreFeedbackDetailActivity.KEY_CUSTOMER_ID, customerId)
                .putExtra(StoreFeedbackDetailActivity.KEY_TYPE, type), requestCode);
    }

    public static void startYeJiOrderDetailActivity(Context context, SalesBill salesBill) {
        // The sales bill is sent as a JSON string, so the screen gets text to parse rather than
        // the object itself.
        start(context, new Intent(context, YeJiOrderDetailActivity.class)
                .putExtra(YeJiOrderDetailActivity.KEY_SALES_BILL, AppUtil.getGson().toJson(salesBill)));
    }

    public static void startScannerActivity(Context context, boolean isCollection) {
        // The scanner opens in one of three ways: with the collection flag here, with a customer
        // id, or for a result with no extras.
        start(context, new Intent(context, ScannerActivity.class).putExtra(ScannerActivity.IS_COLLECTION, isCollection));
    }

    public static void startScannerActivity(Context context, String customerId) {
        startWithCustomer(context, ScannerActivity.class, ScannerActivity.KEY_CUSTOMER_ID, customerId);
    }

    public static void startScannerActivityForResult(Activity activity, int requestCode) {
        startForResult(activity, ScannerActivity.class, requestCode);
    }

    public static void startGalleryActivityForResult(Activity activity, int maxCount, int requestCode) {
        // The count goes under GALLERY_COUNT, and the result returns to the caller under
        // requestCode.
        activity.startActivityForResult(new Intent(activity, GalleryActivity.class)
                .putExtra(GalleryActivity.GALLERY_COUNT, maxCount), requestCode);
    }

    /** Asks the camera to write a photo into outFile. */
    public static void startTakePhotoForResult(Activity activity, File outFile, int requestCode) {
        // The intent names no component, so whichever camera app handles ACTION_IMAGE_CAPTURE
        // answers. With EXTRA_OUTPUT set, the full-size image is written to outFile instead of
        // coming back in the result data.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile)), requestCode);
    }

    public static void startSignatureActivityForResult(Activity activity, int requestCode) {
        // The signature screen gets no extras, so whatever it returns arrives only through
        // onActivityResult.
        startForResult(activity, SignatureActivity.class, requestCode);
    }

    public static void startStoreModifyActivity(Activity activity, int requestCode) {
        // The store edit screens below open for a result with no extras, so the caller's
        // onActivityResult tells them apart only by requestCode.
        startForResult(activity, StoreModifyActivity.class, requestCode);
    }

    public static void startStoreModifyNameActivityForResult(Activity activity, int requestCode) {
        startForResult(activity, StoreModifyNameActivity.class, requestCode);
    }

    public static void startStoreModifyCategoryActivityForResult(Activity activity, int requestCode) {
        startForResult(activity, StoreModifyCategoryActivity.class, requestCode);
    }

    public static void startStoreModifyAddressActivityForResult(Activity activity, int requestCode) {
        startForResult(activity, StoreModifyAddressActivity.class, requestCode);
    }

    public static void storeModifyContactsActivityForResult(Activity activity, int requestCode) {
        startForResult(activity, StoreModifyContactsActivity.class, requestCode);
    }

    public static void startStoreModifySelectInvActivity(Activity activity) {
        // Takes an Activity but goes through start with no request code, so this screen returns
        // nothing to the caller.
        start(activity, StoreModifySelectInvActivity.class);
    }

    public static void startInventoryReportActivity(Context context) {
        // The inventory and manager report screens from here to the end get no extras, and the
        // health-day setting alone returns a result.
        start(context, InventoryReportActivity.class);
    }

    public static void startInventoryPoorGoodsActivity(Context context) {
        start(context, InventoryPoorGoodsActivity.class);
    }

    public static void startInventoryHealthDaySettingForResult(Activity activity, int requestCode) {
        // Like the other result starters, the setting's answer arrives in the caller's
        // onActivityResult under requestCode.
        startForResult(activity, InventoryHealthDaySetting.class, requestCode);
    }

    public static void startPartnerStoreActivity(Context context) {
        // Both partner store screens start with no extras, so the detail screen receives no store
        // id in its intent.
        start(context, PartnerStoreActivity.class);
    }

    public static void startPartnerStoreDetailActivity(Context context) {
        start(context, PartnerStoreDetailActivity.class);
    }

    public static void startSalesDataActivity(Context context) {
        // The sales data list and its detail screen likewise share no extras.
        start(context, SalesDataActivity.class);
    }

    public static void startSalesDataDetailActivity(Context context) {
        start(context, SalesDataDetailActivity.class);
    }

    public static void startCompanySalesActivity(Context context) {
        start(context, CompanySalesActivity.class);
    }

    public static void startBrandSalesActivity(Context context) {
        start(context, BrandSalesActivity.class);
    }

    public static void startSalesManDataActivity(Context context) {
        start(context, EmployeeDataActivity.class);
    }

    public static void startEmployeeStoreOrderActivity(Context context) {
        start(context, EmployeeStoreOrderActivity.class);
    }

    public static void startEmployeeStoreVisitActivity(Context context) {
        start(context, EmployeeStoreVisitActivity.class);
    }
}
