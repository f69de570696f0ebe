/*
 * Logs in as a salesman over Wi-Fi, then opens screen after screen from the main screen and checks
 * that each one builds and fills its base_content container. Each entry of an ordered map pairs a
 * label with a start call made on the main activity. The loop reads the intent that call started,
 * builds the named activity from it with Robolectric, and records any missing layout or thrown
 * error under that label, so one broken screen does not hide the others. Objects a screen needs
 * are read from the "1001" database by stored. Finally the award pop-up is opened for an order
 * with no awards and closed with its button.
 */
package com.evsadex.mobile.common;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.Award;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.bean.realm.SalesPromotion;
import com.evsadex.mobile.bean.realm.StoreDisplayTask;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.award.AwardPopActivity;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.more.unfinished.ModifyReceiveInfoActivity;
import com.evsadex.mobile.module.more.unfinished.UnfinishedSalesBillDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every screen of the manifest opens from its NavigationUtil start, with the extras its callers pass. */
public class EveryScreenTest extends AppTestBase {

    /**
     * Finds the first row whose field equals value in the "1001" database. It copies that row with
     * DbUtil.copyRealmObject before closing the database, and it is the copy that callers use
     * after the close.
     */
    private static <T extends io.realm.RealmObject> T stored(Class<T> clazz, String field, String value) {
        Realm db = AppUtil.getDatabase("1001");
        T copy = DbUtil.copyRealmObject(db.where(clazz).equalTo(field, value).findFirst());
        db.close();
        return copy;
    }

    @Test
    public void everyScreenOpens() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        // Every start call below runs with this main activity as its caller.
        MainActivity main = mainScreen();

        // A LinkedHashMap keeps the listed order, so screens open one after another in that order
        // and failures are reported in it.
        Map<String, Consumer<Activity>> starts = new LinkedHashMap<>();
        starts.put("splash", a -> NavigationUtil.startSplashActivity(a, false));
        starts.put("login", a -> NavigationUtil.startLoginActivity(a, true));
        starts.put("main", a -> NavigationUtil.startMainActivity(a, false));
        starts.put("init setting", NavigationUtil::startInitSettingActivity);
        starts.put("forget pass", NavigationUtil::startForgetPassActivity);
        starts.put("modify pass", NavigationUtil::startModifyPassActivity);
        starts.put("bind phone", NavigationUtil::startBindPhoneActivity);
        starts.put("bind email", NavigationUtil::startBindEmailActivity);
        // The numbers passed to the ForResult starts here and below are request codes handed
        // through unchanged.
        starts.put("setting", a -> NavigationUtil.startSettingActivityForResult(a, 256));
        starts.put("account", a -> NavigationUtil.startAccountActivityForResult(a, 256));
        starts.put("account download", a -> {
            GoodsImageDownloadTaskData task = new GoodsImageDownloadTaskData();
            // The task points at a zip under the image repository root and carries a content
            // length of 1024.
            task.setUrlStr(CONFIG.HTTP_IMG_REPO_ROOT_URL + "/zip/goods.zip");
            task.setContentLength(1024);
            NavigationUtil.startAccountActivity(a, task);
        });
        starts.put("my award", NavigationUtil::startMyAwardActivity);
        starts.put("award record", NavigationUtil::startAwardRecordActivity);
        starts.put("withdrawals", NavigationUtil::startWithdrawals);
        starts.put("award pop", a -> NavigationUtil.startAwardPop(a, Collections.singletonList(AppUtil.getGson()
                .fromJson("{\"draw_ticket\":\"b1\",\"is_win\":1,\"award\":{\"price\":5.0}}", Award.class))));
        starts.put("web", a -> NavigationUtil.starWebActivity(a, CONFIG.HTTP_ROOT_URL + "/static/module/shopInfo/clientList.html", "appInfoDispose"));
        starts.put("store search", NavigationUtil::startStoreSearchActivity);
        starts.put("store detail", a -> NavigationUtil.startStoreDetailActivity(a, "7001"));
        starts.put("store visit", a -> NavigationUtil.startStoreVisitActivity(a, "7001"));
        starts.put("address correct", a -> NavigationUtil.startStoreAddressCorrectActivity(a, "7001"));
        starts.put("store feedback", a -> NavigationUtil.startStoreFeedbackActivity(a, "7001"));
        starts.put("order goods", a -> NavigationUtil.startOrderGoodsActivity(a, "7001"));
        starts.put("promotions", a -> NavigationUtil.startSalesPromotionActivity(a, "7001"));
        starts.put("free goods", a -> NavigationUtil.startOrderFreeGoodsActivity(a, "inv1", "7001"));
        starts.put("cart", a -> NavigationUtil.startCartActivity(a, false, "7001"));
        starts.put("cart order edit", a -> NavigationUtil.startCartOrderEditActivity(a, false, "7001", 1024));
        starts.put("search by keywords", a -> NavigationUtil.startGoodsSearchActivityByKeywords(a, "7001", "Tea"));
        starts.put("search by brand", a -> NavigationUtil.startGoodsSearchActivityByBrand(a, "7001", "Leaf"));
        starts.put("recommend goods", NavigationUtil::startRecommendGoodsActivity);
        starts.put("history bills", NavigationUtil::startHistoryBillActivity);
        starts.put("promotion goods", a -> NavigationUtil.startSalesPromotionGoodsActivity(a,
                stored(SalesPromotion.class, "activityId", "sp1"), "7001"));
        starts.put("feedback detail", a -> NavigationUtil.startStoreFeedbackDetailActivityForResult(a,
                stored(StoreDisplayTask.class, "taskId", "t1"), "7001", -1, 515));
        starts.put("bill detail", a -> NavigationUtil.startYeJiOrderDetailActivity(a, stored(SalesBill.class, "billId", "b1")));
        starts.put("scanner collection", a -> NavigationUtil.startScannerActivity(a, true));
        starts.put("scanner for customer", a -> NavigationUtil.startScannerActivity(a, "7001"));
        starts.put("scanner for result", a -> NavigationUtil.startScannerActivityForResult(a, 768));
        starts.put("gallery", a -> NavigationUtil.startGalleryActivityForResult(a, 1, 258));
        starts.put("signature", a -> NavigationUtil.startSignatureActivityForResult(a, 517));
        starts.put("store modify", a -> NavigationUtil.startStoreModifyActivity(a, 512));
        starts.put("modify name", a -> NavigationUtil.startStoreModifyNameActivityForResult(a, 514));
        starts.put("modify category", a -> NavigationUtil.startStoreModifyCategoryActivityForResult(a, 514));
        starts.put("modify address", a -> NavigationUtil.startStoreModifyAddressActivityForResult(a, 514));
        starts.put("modify contacts", a -> NavigationUtil.storeModifyContactsActivityForResult(a, 514));
        starts.put("select inventory", NavigationUtil::startStoreModifySelectInvActivity);
        starts.put("inventory report", NavigationUtil::startInventoryReportActivity);
        starts.put("poor goods", NavigationUtil::startInventoryPoorGoodsActivity);
        starts.put("health days", a -> NavigationUtil.startInventoryHealthDaySettingForResult(a, 1281));
        starts.put("partner store", NavigationUtil::startPartnerStoreActivity);
        starts.put("partner store detail", NavigationUtil::startPartnerStoreDetailActivity);
        starts.put("sales data", NavigationUtil::startSalesDataActivity);
        starts.put("sales data detail", NavigationUtil::startSalesDataDetailActivity);
        starts.put("company sales", NavigationUtil::startCompanySalesActivity);
        starts.put("brand sales", NavigationUtil::startBrandSalesActivity);
        starts.put("salesman data", NavigationUtil::startSalesManDataActivity);
        starts.put("employee orders", NavigationUtil::startEmployeeStoreOrderActivity);
        starts.put("employee visits", NavigationUtil::startEmployeeStoreVisitActivity);
        // These two screens are opened through their own startActionForResult methods rather than
        // through NavigationUtil.
        starts.put("unfinished bill", a -> UnfinishedSalesBillDetailActivity.startActionForResult(a, "b1", 16));
        starts.put("receive info", a -> ModifyReceiveInfoActivity.startActionForResult(a, stored(Customer.class, "customerId", "7001"), 1));

        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Consumer<Activity>> start : starts.entrySet()) {
            try {
                // Draining the queue of started intents first means the one read after the start
                // call belongs to this entry, not to the login or an earlier screen.
                while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                    // earlier starts are passed over
                }
                start.getValue().accept(main);
                // If the start call opened nothing, this is null and the next line throws, which
                // lands in the failure list under this entry's label.
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup drives the activity through its creation lifecycle with the intent, so the
                // screen receives the extras its caller put in.
                Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
                waitUntil("idle", () -> true);
                // the detail charts start from the figures their summary screen loaded
                if (start.getKey().equals("partner store")) {
                    waitUntil("the monthly store figures", () -> !AppModel.INSTANCE.getManageStoreModel().getStoreOfMonthMap(false).isEmpty());
                } else if (start.getKey().equals("sales data")) {
                    waitUntil("the monthly sales figures", () -> !AppModel.INSTANCE.getManageModel().getSalesYoy(false).isEmpty());
                }
                // A missing or empty base_content is taken as the sign that the screen did not
                // build its layout.
                ViewGroup content = (ViewGroup) opened.findViewById(R.id.base_content);
                if (content == null || content.getChildCount() == 0) {
                    failures.add(start.getKey() + ": no layout");
                }
            } catch (Throwable e) {
                StringBuilder where = new StringBuilder();
                for (StackTraceElement element : e.getStackTrace()) {
                    // Only frames from the app's own classes are kept. The 300-character limit is
                    // checked before each append, so the last frame may run past it.
                    if (element.getClassName().startsWith("com.evsadex") && where.length() < 300) {
                        where.append(" ").append(element.getClassName().replaceAll(".*\\.", "")).append(':').append(element.getLineNumber());
                    }
                }
                failures.add(start.getKey() + ": " + e + where);
            }
        }
        // Comparing the joined failures with an empty string puts every failing screen into one
        // assertion message.
        assertEquals("", String.join("\n", failures));

        // an order that won nothing: the pop-up says so, with its one button
        NavigationUtil.startAwardPop(main, Collections.emptyList());
        // An empty award list is the case being checked here, and the pop-up must still open.
        Activity none = nextScreen(AwardPopActivity.class);
        assertEquals("本单抽奖结果|本单未中奖|知道了", texts(none.findViewById(R.id.base_content)));
        tap(none.findViewById(R.id.btn_ok));
        // The pop-up's one button finishes the activity.
        assertTrue(none.isFinishing());
    }
}
