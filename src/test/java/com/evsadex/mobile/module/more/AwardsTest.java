/*
 * Follows a salesman from the account screen through the award balance, its records and a
 * withdrawal, then checks that the server refuses a second one. The balance, the records list and
 * the withdrawal form are read on screen, and the saved withdrawal is read back from the server's
 * reward records. pictureToast reads the text of the toasts that carry their own view, which is
 * how both the success and the refusal are reported.
 */
package com.evsadex.mobile.module.more;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.award.AwardRecordActivity;
import com.evsadex.mobile.module.award.MyAwardActivity;
import com.evsadex.mobile.module.award.WithdrawalsActivity;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.setting.AccountActivity;
import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AwardsTest extends AppTestBase {

    /** The text of the latest toast with a picture. */
    private static String pictureToast() {
        // Gives null while no toast has been shown, so the waits below keep polling rather than
        // fail.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void theAwardBalanceRecordsAndAWithdrawalFrom100() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        click(main, R.id.tv_mine);
        AccountActivity account = nextScreenForResult(main, AccountActivity.class);
        click(account, R.id.rl_my_award);
        MyAwardActivity award = nextScreen(MyAwardActivity.class);
        settle();

        // the balance: won less withdrawn
        assertText("115.50", award, R.id.tv_amount);
        // A balance of 115.50 is at least 100, so withdrawing is allowed.
        assertTrue(award.findViewById(R.id.btn_withdrawals).isEnabled());

        // the records of the last 180 days, by month
        click(award, R.id.action_tv_right);
        AwardRecordActivity records = nextScreen(AwardRecordActivity.class);
        settle();
        RecyclerView list = ((UltimateRecyclerView) records.findViewById(R.id.rcl_record)).mRecyclerView;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(rowText(list, i));
        }
        // The rows' text goes into the message, so a wrong count shows what was listed.
        assertEquals(rows.toString(), 3, rows.size());
        assertTrue(rows.get(0), rows.get(0).contains("订单奖励 SB0001") && rows.get(0).contains("+60.00"));
        assertTrue(rows.get(2), rows.get(2).contains("-20.00"));

        // a withdrawal needs a phone number and an account, and takes the whole balance
        click(award, R.id.btn_withdrawals);
        WithdrawalsActivity withdraw = nextScreen(WithdrawalsActivity.class);
        type(withdraw, R.id.et_tel, "1380013");
        type(withdraw, R.id.et_withdrawals_account, "li.wei@example.com");
        // A phone number of 7 digits keeps the button disabled; the 11-digit one below enables it.
        assertFalse(withdraw.findViewById(R.id.btn_withdrawals).isEnabled());
        type(withdraw, R.id.et_tel, "13800138001");
        assertTrue(withdraw.findViewById(R.id.btn_withdrawals).isEnabled());
        click(withdraw, R.id.btn_withdrawals);
        // Success is only known once the toast with the success text appears.
        waitUntil("the withdrawal", () -> withdraw.getString(R.string.withdrawals_succeed).equals(pictureToast()));
        assertTrue(withdraw.isFinishing());
        assertText("0.00", award, R.id.tv_amount);
        assertFalse(award.findViewById(R.id.btn_withdrawals).isEnabled());
        // The withdrawal is the last reward record, stored as an "out" of the whole 115.5 with the
        // given phone.
        JsonObject out = server.rows("t_reward_record").get(server.rows("t_reward_record").size() - 1);
        assertEquals("out|115.5|submit|13800138001", out.get("type").getAsString() + "|" + out.get("amount").getAsString() + "|"
                + out.get("status").getAsString() + "|" + out.get("mobile").getAsString());

        // below 100 the server refuses
        WithdrawalsActivity again = Robolectric.buildActivity(WithdrawalsActivity.class).setup().get();
        type(again, R.id.et_tel, "13800138001");
        type(again, R.id.et_withdrawals_account, "li.wei@example.com");
        click(again, R.id.btn_withdrawals);
        waitUntil("the refusal", () -> again.getString(R.string.withdrawals_fail).equals(pictureToast()));
    }
}
