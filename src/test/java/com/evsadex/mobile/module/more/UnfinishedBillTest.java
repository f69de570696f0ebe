/*
 * Builds two sales bills that are kept on the device while the server is offline, one signed on
 * the pad and one not, then edits them from the unfinished tasks list. The signed bill refuses any
 * change. The unsigned one has a line edited through the same price and quantity checks as the
 * cart, a line deleted, its remark and receive address changed, and is then uploaded. keptOffline
 * takes the server offline only for the submit, and the lines, line and confirm helpers read and
 * press the bill's list and dialogs. The uploaded bill is found among the server's t_sales_bill
 * rows and its total, remark, address and details are checked.
 */
package com.evsadex.mobile.module.more;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.more.unfinished.ModifyReceiveInfoActivity;
import com.evsadex.mobile.module.more.unfinished.UnfinishedSalesBillDetailActivity;
import com.evsadex.mobile.module.order.GoodsSearchTest;
import com.evsadex.mobile.module.order.OrderTest;
import com.evsadex.mobile.module.store.cart.CartOrderEditActivity;
import com.evsadex.mobile.module.store.cart.SignatureActivity;
import com.evsadex.mobile.module.store.goods.GoodsSearchActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pad draws the signature's pixels, as a device does. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnfinishedBillTest extends AppTestBase {

    private static void keptOffline(ActivityController<CartOrderEditActivity> order) {
        // The server is offline only until the kept-for-later message shows; it is back online
        // before the dialog is dismissed and before any later step.
        server.setOffline(true);
        OrderTest.submit(order.get());
        waitUntil("the kept-for-later message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("未完成任务"));
        server.setOffline(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Returning to the store's page closes the order screens opened above it, so the next
        // search starts from that page.
        clearTop(com.evsadex.mobile.module.store.information.StoreDetailActivity.class);
        // Clearing the recorded dialogs keeps the next keptOffline from finding this one still
        // latest and ending its wait at once.
        ShadowAlertDialog.reset();
    }

    private static List<String> lines(UnfinishedSalesBillDetailActivity bill) {
        ListView list = (ListView) bill.findViewById(R.id.lv_sales_bill);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated anew with no recycled view, so the text reflects the adapter's
            // current data.
            lines.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return lines;
    }

    private static void line(UnfinishedSalesBillDetailActivity bill, int position, int part) {
        ListView list = (ListView) bill.findViewById(R.id.lv_sales_bill);
        // The click goes to a freshly built row view, which fires the listeners the adapter
        // attached to that part; settle then lets the resulting editor or dialog appear.
        list.getAdapter().getView(position, null, list).findViewById(part).performClick();
        settle();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void anUnfinishedBillIsChangedWithinItsRulesAndUploaded() {
        // Starting this way also places the device at the corner shop and provides the gallery
        // photo.
        MainActivity main = UnfinishedTasksTest.startSalesman();
        // a signed bill and an unsigned one, both kept when the server couldn't be reached
        GoodsSearchActivity search = GoodsSearchTest.openSearch(main, "7001");
        // Four boxes of green tea from the first inventory, for customer 7001, Fresh Mart.
        GoodsSearchTest.addToCart(search, "green", 0, 4);
        ActivityController<CartOrderEditActivity> signed = OrderTest.openOrder(search);
        click(signed.get(), R.id.rl_signature);
        SignatureActivity pad = nextScreenForResult(signed.get(), SignatureActivity.class);
        OrderTest.sign((com.github.gcacace.signaturepad.views.SignaturePad) pad.findViewById(R.id.signature_pad));
        click(pad, R.id.btn_save);
        // The pad finishes only after saving completes, so the test waits before handing its
        // result back to the order.
        waitUntil("the signature", pad::isFinishing);
        returnResult(signed.get(), pad);
        keptOffline(signed);
        search = GoodsSearchTest.openSearch(main, "7002");
        GoodsSearchTest.addToCart(search, "black", 0, 2);
        GoodsSearchTest.addToCart(search, "green", 0, 3);
        // The unsigned bill is for customer 7002, Corner Shop: two boxes of black tea, then three
        // of green tea, in that line order.
        keptOffline(OrderTest.openOrder(search));

        click(main, R.id.rb_menu_unfinished);
        settle();
        // Three rows: the day header followed by the two kept bills.
        UnfinishedTasksTest.waitForRows(main, 3);
        // Rows are found by their title text, so the order of the bills in the list does not
        // matter.
        int signedRow = UnfinishedTasksTest.rows(main).indexOf(main.getString(R.string.bill_form, "Fresh Mart"));
        int unsignedRow = UnfinishedTasksTest.rows(main).indexOf(main.getString(R.string.bill_form, "Corner Shop"));

        // the signed bill can't change
        tap(UnfinishedTasksTest.row(main, signedRow).findViewById(R.id.tv_alter));
        UnfinishedSalesBillDetailActivity signedBill = nextScreenForResult(main, UnfinishedSalesBillDetailActivity.class);
        line(signedBill, 0, R.id.rl_cart_item);
        // Opening any line of the signed bill only brings the toast saying it is signed and can't
        // be modified.
        waitForToast("已签名确认,不能修改");

        // the unsigned one: a line's price and quantity within the checks, a line removed
        tap(UnfinishedTasksTest.row(main, unsignedRow).findViewById(R.id.tv_alter));
        UnfinishedSalesBillDetailActivity bill = nextScreenForResult(main, UnfinishedSalesBillDetailActivity.class);
        assertEquals(2, lines(bill).size());
        line(bill, 0, R.id.rl_cart_item);
        // The first line is the black tea; opening it shows its warehouse stock in the editor,
        // which is then cancelled with nothing changed.
        assertEquals("East Warehouse(10case0box)", ((TextView) bill.findViewById(R.id.rb_inventory)).getText().toString());
        click(bill, R.id.tv_cancel);
        settle();
        line(bill, 1, R.id.rl_cart_item);
        // An empty price is refused first, then a count of zero in both fields; only one case with
        // zero boxes is accepted.
        type(bill, R.id.et_price, "");
        click(bill, R.id.tv_add_to_cart);
        waitForToast("价格不能为空");
        type(bill, R.id.et_price, "3.6");
        type(bill, R.id.et_assist_number, "0");
        type(bill, R.id.et_number, "0");
        click(bill, R.id.tv_add_to_cart);
        waitForToast("商品数量不能空");
        type(bill, R.id.et_assist_number, "1");
        click(bill, R.id.tv_add_to_cart);
        waitForToast("修改成功");
        // One case at ¥3.60 a box comes to ¥43.20, and with the black tea's 2 × ¥3.80 = ¥7.60 that
        // gives ¥50.80, so a case here is 12 boxes.
        assertEquals("¥3.60/box|Green Tea 500ml|1case0box", lines(bill).get(1));
        assertText(bill.getString(R.string.total) + "¥50.80", bill, R.id.tv_total_price);
        // Deleting the black tea line asks for confirmation before the list shrinks to one line.
        line(bill, 0, R.id.iv_cart_delete);
        confirm();
        assertEquals(1, lines(bill).size());

        // the remark, then the receive info, from its row, which keeps the remark typed
        type(bill, R.id.et_remark, "Back door");
        // The remark is typed before leaving for the receive info screen, and it must still be
        // there on return.
        click(bill, R.id.ll_receive_info);
        ModifyReceiveInfoActivity receive = nextScreenForResult(bill, ModifyReceiveInfoActivity.class);
        type(receive, R.id.et_receive_address, "Corner Shop Yard 2");
        click(receive, R.id.action_tv_right);
        returnResult(bill, receive);
        assertText("Corner Shop Yard 2", bill, R.id.tv_address);
        assertText("Back door", bill, R.id.et_remark);

        // uploaded, it leaves the unfinished tasks
        click(bill, R.id.btn_do_order);
        confirm();
        waitForToast("上传成功");
        returnResult(main, bill);
        settle();
        UnfinishedTasksTest.waitForRows(main, 2);
        JsonObject sent = null;
        // Every row is scanned and the last one for customer 7002 that has an svtx_id and a code
        // starting with SB1 is kept; if none matches, sent stays null and the check below fails.
        for (JsonObject row : server.rows("t_sales_bill")) {
            sent = row.getAsJsonObject("main").get("customer_id").getAsString().equals("7002") && row.has("svtx_id")
                    && row.getAsJsonObject("main").get("code").getAsString().startsWith("SB1") ? row : sent;
        }
        // The uploaded total is the single green tea line, 12 × 3.60 = 43.2, sent with the typed
        // remark and address.
        assertEquals("43.2|Back door|Corner Shop Yard 2", sent.getAsJsonObject("main").get("total").getAsString() + "|"
                + sent.getAsJsonObject("main").get("remark").getAsString() + "|"
                + sent.getAsJsonObject("main").get("receive_address").getAsString());
        assertEquals(1, sent.getAsJsonArray("details").size());
        // The one remaining line's amount is 12, the one case counted in boxes.
        assertEquals(12, sent.getAsJsonArray("details").get(0).getAsJsonObject().get("amount").getAsInt());
    }
}
