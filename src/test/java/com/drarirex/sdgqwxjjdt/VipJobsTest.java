/*
 * Covers buying VIP and restoring it against the replacement server. Tapping a VIP spot shows the
 * paywall dialog, which leads to GoumaiPayActivity. The product list, per-day line, agreement
 * dialog and Alipay step there are checked in an unpaid run and a paid run, and the merge dialog
 * moves VIP from one account to another. Login, activity start, tap, press and toast helpers come
 * from AccountJobsTest. PayTask.testPaid decides whether the payment step succeeds; tests set it,
 * and the @After hook clears it so that a paid run cannot carry into the next test.
 */
package com.drarirex.sdgqwxjjdt;

import static com.drarirex.sdgqwxjjdt.AccountJobsTest.apiLogin;
import static com.drarirex.sdgqwxjjdt.AccountJobsTest.newName;
import static com.drarirex.sdgqwxjjdt.AccountJobsTest.press;
import static com.drarirex.sdgqwxjjdt.AccountJobsTest.start;
import static com.drarirex.sdgqwxjjdt.AccountJobsTest.tap;
import static com.drarirex.sdgqwxjjdt.AccountJobsTest.text;
import static com.drarirex.sdgqwxjjdt.AccountJobsTest.toast;
import static com.drarirex.sdgqwxjjdt.AccountJobsTest.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.drarirex.net.BaseDto;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.HttpUtils;
import com.drarirex.net.common.CommonApiService;
import com.drarirex.net.common.dto.CreateOrderDto;
import com.drarirex.net.constants.FeatureEnum;
import com.drarirex.net.constants.PayTypeEnum;
import com.drarirex.sdgqwxjjdt.activity.GoumaiPayActivity;
import com.drarirex.sdgqwxjjdt.activity.SearchSjActivity;
import com.drarirex.sdgqwxjjdt.activity.WebBdActivity;
import com.drarirex.sdgqwxjjdt.dialog.MergeFeatureDialog;
import com.drarirex.sdgqwxjjdt.fragment.SettingFragment;
import com.xykj.gqjjdt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.ReplacementServer;

/** Buying VIP through the paywall and the VIP page, restoring VIP from another account. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {
    @Before
    public void server() {
        ReplacementServer.startIfNeeded();
    }

    @After
    public void unpaid() {
        PayTask.testPaid = false;
    }

    /** Searches the domestic spots for 故宫 (a VIP spot) and taps the result. */
    static SearchSjActivity tapVipSpot() {
        // Type 0 selects the domestic spots. The keyword gives exactly one row, which is waited
        // for up to 8 s before it is tapped.
        SearchSjActivity search = start(SearchSjActivity.class, new Intent().putExtra("type", 0));
        ((EditText) search.findViewById(R.id.etSearch)).setText("故宫");
        tap(search.findViewById(R.id.btnSearch));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() == 1, 8000));
        tap(list.getChildAt(0).findViewById(R.id.item_layout));
        // Returns the search activity so that callers can read the dialog it showed or the
        // activity it started.
        return search;
    }

    static GoumaiPayActivity openVipPage(Intent intent) {
        GoumaiPayActivity pay = start(GoumaiPayActivity.class, intent);
        RecyclerView list = pay.findViewById(R.id.vipRecyclerView);
        // All three product rows must be bound before the price and colour checks index them by
        // position.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() == 3, 8000));
        return pay;
    }

    /**
     * The price colour marks the selection: #583D2A on the selected row and #F9D8B5 on the others,
     * as the assertions below show.
     */
    static int priceColor(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_current_price)).getCurrentTextColor();
    }

    // Buy VIP: paywall → VipDialog → 立即开通 → products, per-day price, agreement dialog, Alipay unpaid.
    @Test
    public void buyVipUnpaidKeepsPaywall() throws Exception {
        // A fresh account without VIP, so tapping the spot hits the paywall.
        apiLogin(newName(), "pass1234", true);
        SearchSjActivity search = tapVipSpot();
        AlertDialog vip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通VIP会员", shadowOf(vip).getTitle().toString());
        // Answering the VIP dialog starts GoumaiPayActivity, and that intent is replayed through
        // openVipPage.
        press(vip);
        Intent toPay = shadowOf(search).getNextStartedActivity();
        assertEquals(GoumaiPayActivity.class.getName(), toPay.getComponent().getClassName());
        GoumaiPayActivity pay = openVipPage(toPay);
        View root = pay.getWindow().getDecorView();
        RecyclerView list = pay.findViewById(R.id.vipRecyclerView);
        // Row 1 is preselected when the page opens: the per-day line and the dark price colour
        // belong to it before any tap.
        assertEquals("*平均每天最多0.19元/天", text(root, R.id.etMoneyDay));
        assertEquals("68", text(list.getChildAt(1), R.id.tv_current_price));
        assertEquals(Color.parseColor("#583D2A"), priceColor(list, 1));
        // Selecting another row recolours both prices and rewrites the per-day line; the 50 ms
        // idle lets the adapter rebind.
        tap(list.getChildAt(0));
        TestSupport.idle(50);
        assertEquals("*平均每天最多0.60元/天", text(root, R.id.etMoneyDay));
        assertEquals(Color.parseColor("#583D2A"), priceColor(list, 0));
        assertEquals(Color.parseColor("#F9D8B5"), priceColor(list, 1));
        tap(list.getChildAt(2));
        TestSupport.idle(50);
        assertEquals("*平均每天最多0.02元/天", text(root, R.id.etMoneyDay));
        assertEquals("终身", text(list.getChildAt(2), R.id.tv_product_features));

        // With the agreement box unchecked, pay opens the agreement dialog first. Accepting it
        // ticks the box and goes on to the payment step.
        tap(pay.findViewById(R.id.pay));
        AlertDialog agreement = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("同意并支付", agreement.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(((CheckBox) pay.findViewById(R.id.tvAgreement)).isChecked());
        press(agreement);
        assertTrue(((CheckBox) pay.findViewById(R.id.tvAgreement)).isChecked());
        // testPaid is false, so the payment is cancelled: isPay() stays true and the server lists
        // no features for the user.
        assertTrue(toastShows("支付已取消"));
        assertTrue(CacheUtils.isPay());
        assertTrue(HttpUtils.getInstance().getService(CommonApiService.class).userFeatures(new BaseDto()).getData().isEmpty());
        // Resetting the dialog record means the next check can only see a newly shown paywall. No
        // activity starts, so the spot stays locked.
        ShadowAlertDialog.reset();
        tap(search.findViewById(R.id.recyclerView).findViewById(R.id.item_layout));
        assertEquals("开通VIP会员", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    // Buy VIP, paid (test only): the order turns PAID, MAP_VR reaches the app, settings read "VIP用户", the paywall lifts.
    @Test
    public void buyVipPaidGrantsFeature() throws Exception {
        apiLogin(newName(), "pass1234", true);
        // Settings are opened before paying so that the later assertion shows the label changing
        // on the live fragment.
        SettingFragment settings = AccountJobsTest.openSettings();
        assertEquals("普通用户", text(settings.getView(), R.id.tvUserType));
        PayTask.testPaid = true;
        GoumaiPayActivity pay = openVipPage(new Intent());
        ((CheckBox) pay.findViewById(R.id.tvAgreement)).setChecked(true);
        tap(pay.findViewById(R.id.pay));
        // Up to 10 s are allowed for the success dialog. By then MAP_VR is usable and isPay() is
        // false.
        assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10000));
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertFalse(CacheUtils.isPay());
        assertEquals("VIP用户", text(settings.getView(), R.id.tvUserType));
        // Confirming the success dialog finishes the pay page, and the same VIP spot now opens
        // WebBdActivity instead of the paywall.
        press(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(pay.isFinishing());
        SearchSjActivity search = tapVipSpot();
        assertEquals(WebBdActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    // Restore VIP: another account's credentials move its VIP to the current user; wrong ones get the server's message.
    @Test
    public void restoreVipFromAnotherAccount() throws Exception {
        String donor = newName();
        apiLogin(donor, "pass1234", true);
        PayTask.testPaid = true;
        CommonApiService api = HttpUtils.getInstance().getService(CommonApiService.class);
        // The donor pays through the API without the UI: an order is created and its pay info is
        // passed to PayTask while testPaid is set, and the asserted result status confirms the
        // paid path ran.
        String payInfo = api.createOrder(new CreateOrderDto(1, PayTypeEnum.ALIPAY_APP)).getData().getPayInfo();
        assertEquals("9000", new PayTask(null).payV2(payInfo, true).get("resultStatus"));
        PayTask.testPaid = false;
        // A second fresh account becomes the current user, and it has no VIP.
        apiLogin(newName(), "pass1234", true);
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));

        GoumaiPayActivity pay = openVipPage(new Intent());
        tap(pay.findViewById(R.id.btMergeFeature));
        TestSupport.idle(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MergeFeatureDialog);
        View button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        // Collects the dialog's EditTexts in layout order: the first takes the user name and the
        // second the password.
        EditText[] fields = edits(dialog.getWindow().getDecorView());
        // Empty fields are rejected with a toast.
        button.performClick();
        assertEquals("请输入用户名和密码", toast());
        fields[0].setText(donor);
        fields[1].setText("wrong123");
        button.performClick();
        // A wrong password shows the server's error, keeps the dialog open and leaves isPay()
        // true.
        assertTrue(toastShows("用户名或密码错误"));
        assertTrue(dialog.isShowing());
        assertTrue(CacheUtils.isPay());
        fields[1].setText("pass1234");
        // Correct credentials move the VIP: the success toast shows, the dialog and the pay page
        // close, and MAP_VR reaches the cache within 8 s.
        button.performClick();
        assertTrue(toastShows("恢复会员成功"));
        assertFalse(dialog.isShowing());
        assertTrue(pay.isFinishing());
        assertTrue(TestSupport.waitFor(() -> CacheUtils.canUse(FeatureEnum.MAP_VR), 8000));
        assertFalse(CacheUtils.isPay());
    }

    /**
     * Collects every EditText under root in depth-first pre-order; the array is empty when there
     * are none.
     */
    static EditText[] edits(View root) {
        List<EditText> out = new ArrayList<>();
        collect(root, out);
        return out.toArray(new EditText[0]);
    }

    private static void collect(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
