/*
 * Places a real order for store 7001 from a cart holding the same goods from two inventories. The
 * order sends one bill per inventory to the server, with the edited receive address, the
 * customer's drawn signature and the remark. A single pop-up then lists the awards for both bills.
 * The test then places a second order, for store 7002, with the server offline: the bill is kept
 * on the device as an unfinished task, the cart still empties, and no new bill reaches the server.
 * The helpers sign, openOrder and submit carry the flow from the goods search through the cart to
 * a confirmed submit.
 */
package com.evsadex.mobile.module.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.DirtySalesBill;
import com.evsadex.mobile.bean.realm.DirtySalesBillDetail;
import com.evsadex.mobile.module.award.AwardPopActivity;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.more.unfinished.ModifyReceiveInfoActivity;
import com.evsadex.mobile.module.store.cart.CartActivity;
import com.evsadex.mobile.module.store.cart.CartOrderEditActivity;
import com.evsadex.mobile.module.store.cart.SignatureActivity;
import com.evsadex.mobile.module.store.goods.GoodsSearchActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pad draws the signature's pixels, as a device does. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTest extends AppTestBase {

    /** The customer's finger: a stroke across the pad. */
    public static void sign(SignaturePad pad) {
        // The five points make one stroke: the first event is ACTION_DOWN, the last is ACTION_UP,
        // and those between are ACTION_MOVE. They are spaced 20 ms apart from one shared down
        // time, so the pad sees a continuous drag that leaves pixels.
        long down = SystemClock.uptimeMillis();
        float[][] points = {{40, 60}, {90, 110}, {150, 70}, {210, 120}, {260, 80}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, points[i][0], points[i][1], 0));
        }
    }

    /** From the cart to the order screen, as the cart starts it. */
    public static ActivityController<CartOrderEditActivity> openOrder(GoodsSearchActivity search) {
        search.findViewById(R.id.action_ib_right).performClick();
        CartActivity cart = nextScreen(CartActivity.class);
        settle();
        click(cart, R.id.btn_do_order);
        // The cart starts the order screen for a result, so it is built from exactly the intent
        // the cart started, which keeps the cart's extras.
        ActivityController<CartOrderEditActivity> order = track(Robolectric.buildActivity(CartOrderEditActivity.class,
                shadowOf(cart).getNextStartedActivityForResult().intent)).setup();
        settle();
        return order;
    }

    public static void submit(CartOrderEditActivity order) {
        click(order, R.id.btn_do_order);
        // Submitting first asks for confirmation; the positive button is what sends the order.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static List<JsonObject> newBills() {
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject bill : server.rows("t_sales_bill")) {
            // Only bills whose code starts with "SB1" are counted. This leaves out any other rows
            // the server holds in t_sales_bill.
            if (bill.getAsJsonObject("main").get("code").getAsString().startsWith("SB1")) {
                bills.add(bill.getAsJsonObject("main"));
            }
        }
        return bills;
    }

    @Test
    public void anOrderSendsOneSignedBillPerInventoryAndShowsItsAward() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        // The home screen is built through a controller so that it can be paused and stopped once
        // the search is open.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, nextIntent(MainActivity.class)).setup();
        MainActivity main = home.get();
        GoodsSearchActivity search = GoodsSearchTest.openSearch(main, "7001");
        home.pause().stop();
        GoodsSearchTest.addToCart(search, "green", 0, 10);
        // The same goods from inventories 0 and 1, 10 and 6 boxes, become two lines that the order
        // splits into two bills.
        GoodsSearchTest.addToCart(search, "green", 1, 6);
        ActivityController<CartOrderEditActivity> order = openOrder(search);
        ListView bills = (ListView) order.get().findViewById(R.id.lv_sales_bill);
        assertEquals(2, bills.getAdapter().getCount());

        // the receive info, from its row
        click(order.get(), R.id.ll_receive_info);
        ModifyReceiveInfoActivity receive = nextScreenForResult(order.get(), ModifyReceiveInfoActivity.class);
        assertText("Fresh Mart Road 1", receive, R.id.et_receive_address);
        type(receive, R.id.et_receive_address, "Fresh Mart Dock 3");
        click(receive, R.id.action_tv_right);
        returnResult(order.get(), receive);
        assertText("收货地址:Fresh Mart Dock 3", order.get(), R.id.tv_address);

        // the customer signs on the pad
        click(order.get(), R.id.rl_signature);
        SignatureActivity signature = nextScreenForResult(order.get(), SignatureActivity.class);
        sign((SignaturePad) signature.findViewById(R.id.signature_pad));
        click(signature, R.id.btn_save);
        // Saving the signature finishes the signature screen only once it is done, so its result
        // is handed back after that.
        waitUntil("the signature", signature::isFinishing);
        returnResult(order.get(), signature);
        type(order.get(), R.id.et_remark, "Deliver before noon");

        // the bills go up with the signature; the order screen shows their two awards in one pop-up
        submit(order.get());
        // The order screen closes itself after a successful upload.
        waitUntil("the order screen to close", () -> order.get().isFinishing());
        waitForToast("上传成功");
        AwardPopActivity pop = nextScreen(AwardPopActivity.class);
        closeFinished();
        settle();
        assertText(pop.getString(R.string.award_amount, pop.getString(R.string.award_count, 2)), pop, R.id.tv_award_amount);
        ListView awards = (ListView) pop.findViewById(R.id.list_detail);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < awards.getAdapter().getCount(); i++) {
            rows.add(texts(awards.getAdapter().getView(i, null, awards)));
        }
        String store = pop.getString(R.string.bill_form, "Fresh Mart") + "|";
        // The two awards, 1.75 and 1.05, are each a twentieth of a bill's total, 35.00 (10 × 3.50)
        // and 21.00 (6 × 3.50). They are compared as a set, because the bills may come back in
        // either order.
        assertEquals(new HashSet<>(Arrays.asList(store + pop.getString(R.string.formatted_price, 1.75),
                store + pop.getString(R.string.formatted_price, 1.05))), new HashSet<>(rows));
        // Drains every started activity to show that no second award pop-up was opened for the
        // other bill.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(AwardPopActivity.class.getName(), next.getComponent().getClassName());
        }
        // the won awards' part of the pop-up shows with its details, and closes with its button
        assertTrue(shown(awards) && !shown(pop.findViewById(R.id.btn_ok)));
        tap(pop.findViewById(R.id.btn_confirm));
        assertTrue(pop.isFinishing());

        List<JsonObject> sent = newBills();
        assertEquals(2, sent.size());
        double total = 0;
        for (JsonObject bill : sent) {
            assertEquals("7001|Fresh Mart Dock 3", bill.get("customer_id").getAsString() + "|" + bill.get("receive_address").getAsString());
            assertNotNull(server.uploaded(bill.get("customer_sign_picture").getAsString()));
            total += bill.get("total").getAsDouble();
        }
        // The two bill totals add up to the 16 boxes at 3.50, that is 56.00.
        assertEquals(56.0, total, 0.001);
        // The remark may be on either bill, so either one passing is enough.
        assertTrue(sent.get(0).get("remark").getAsString().equals("Deliver before noon")
                || sent.get(1).get("remark").getAsString().equals("Deliver before noon"));
        assertEquals(0, GoodsSearchTest.cart().size());

        // with the server out of reach the bill is kept for the unfinished tasks
        GoodsSearchActivity again = GoodsSearchTest.openSearch(main, "7002");
        GoodsSearchTest.addToCart(again, "black", 0, 2);
        ActivityController<CartOrderEditActivity> offline = openOrder(again);
        server.setOffline(true);
        submit(offline.get());
        waitUntil("the kept-for-later dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("未完成任务"));
        server.setOffline(false);
        // The kept bill is 2 boxes of Black Tea at 3.80, a total of 7.6.
        assertEquals("7002 7.6", read("1001", db -> {
            DirtySalesBill kept = db.allObjects(DirtySalesBill.class).get(0);
            return kept.getCustomerId() + " " + kept.getTotal();
        }));
        assertEquals("20002 2", read("1001", db -> {
            DirtySalesBillDetail kept = db.allObjects(DirtySalesBillDetail.class).get(0);
            return kept.getGoodsId() + " " + kept.getAmount();
        }));
        // The cart empties even though the upload failed, and the server still holds only the
        // first two bills.
        assertEquals(0, GoodsSearchTest.cart().size());
        assertEquals(2, newBills().size());
    }
}
