/*
 * Drives the account and settings screens end to end under Robolectric against a local stub server
 * that is started before each test. Static helpers fill form fields, tap visible views, read
 * toasts and, where a real launch would happen, take the started Intent from the shadow activity
 * and build that activity by hand. Asynchronous results such as server replies are awaited by
 * polling for the expected toast or state. Some helpers also write the login cache directly or
 * post a LoginSucceedEvent, so a test can reach a logged-in state without using the login screen.
 */
package com.drarirex.sdgqwxjjdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarirex.net.CacheUtils;
import com.drarirex.net.DataResponse;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.net.common.vo.LoginVO;
import com.drarirex.net.util.GsonUtil;
import com.drarirex.sdgqwxjjdt.activity.FankuiActivity;
import com.drarirex.sdgqwxjjdt.activity.FxActivity;
import com.drarirex.sdgqwxjjdt.activity.GywmActivity;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.activity.MainActivity;
import com.drarirex.sdgqwxjjdt.activity.RegisterAccountActivity;
import com.drarirex.sdgqwxjjdt.activity.XyActivity;
import com.drarirex.sdgqwxjjdt.event.LoginSucceedEvent;
import com.drarirex.sdgqwxjjdt.fragment.SettingFragment;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xykj.gqjjdt.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

import stubserver.ReplacementServer;

/** Register, log in, log out / delete the account, the settings pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * One generator is shared by all tests so repeated registrations get different names.
     */
    private static final Random RND = new Random();

    @Before
    public void server() {
        ReplacementServer.startIfNeeded();
    }

    static String newName() {
        // Gives "u" plus a number from 100000000 to 999999998, so every name has 10 characters,
        // inside the 3-11 range the forms accept.
        return "u" + (100000000 + RND.nextInt(899999999));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start and resume, so its views exist and its
        // listeners are attached before the test touches them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean toastShows(String text) {
        // Polls for the toast with an 8000 ms limit, because toasts that follow a server reply
        // appear only after the network call completes.
        return TestSupport.waitFor(() -> text.equals(toast()), 8000);
    }

    /** Taps a view the user can see. */
    static void tap(View v) {
        // isShown also checks ancestors, so tapping a control inside a hidden container fails here
        // instead of clicking silently.
        assertTrue("not shown", v.isShown());
        v.performClick();
    }

    /** Taps a dialog button; the dialog's button handler runs on the main looper. */
    static void press(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the handler work the click posted to the main looper, so dialog results can be
        // checked right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers and logs in through the app's API as LoginAccountActivity does. */
    static void apiLogin(String name, String password, boolean register) throws Exception {
        RegisterUserDto dto = new RegisterUserDto(name, password);
        // With register false, the account must already exist, because only the login is asserted.
        if (register) assertTrue(ApiClient.getApi().register(dto).execute().body().success());
        DataResponse<LoginVO> res = ApiClient.getApi().login(new RegisterUserDto(name, password)).execute().body();
        assertTrue(res.success());
        // Fills the same cache the login screen writes, so later screens treat the user as logged
        // in.
        CacheUtils.setUserNamePassword(name, password);
        CacheUtils.setLoginData(res.getData());
    }

    static SettingFragment openSettings() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The fourth bottom tab opens settings; the short idle lets the fragment transaction
        // finish before the fragment list is searched.
        tap(main.findViewById(R.id.menu4));
        TestSupport.idle(50);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return (SettingFragment) f;
        }
        throw new AssertionError("no settings page");
    }

    /** Fills the login form as the user would and taps 登录. */
    static void submitLogin(LoginAccountActivity login, String name, String password, boolean agree) {
        // Clearing toasts first means toast() reports only what this submission showed and never a
        // message left from an earlier one.
        ShadowToast.reset();
        type(login, R.id.etUserName, name);
        type(login, R.id.etPassword, password);
        ((CheckBox) login.findViewById(R.id.cbProtocol)).setChecked(agree);
        tap(login.findViewById(R.id.btnLogin));
    }

    /**
     * Same pattern as submitLogin, with the extra confirmation field.
     */
    static void submitRegister(RegisterAccountActivity reg, String name, String password, String confirm, boolean agree) {
        ShadowToast.reset();
        type(reg, R.id.etUserName, name);
        type(reg, R.id.etPassword, password);
        type(reg, R.id.etPasswordConfirm, confirm);
        ((CheckBox) reg.findViewById(R.id.cbProtocol)).setChecked(agree);
        tap(reg.findViewById(R.id.btnRegister));
    }

    // Register: settings → 立即登录 → 注册 → "注册成功！" → the login form comes back filled.
    @Test
    public void registerFromSettings() {
        SettingFragment settings = openSettings();
        tap(settings.getView().findViewById(R.id.notLogin1));
        // Robolectric records started activities instead of launching them, so the test reads the
        // Intent and builds the login screen from it.
        Intent toLogin = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(LoginAccountActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginAccountActivity login = start(LoginAccountActivity.class, toLogin);
        tap(login.findViewById(R.id.tvTitleRight));
        // The register screen is started for a result; that result is handed back by hand further
        // down.
        ShadowActivity.IntentForResult toRegister = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterAccountActivity.class.getName(), toRegister.intent.getComponent().getClassName());
        RegisterAccountActivity reg = start(RegisterAccountActivity.class, toRegister.intent);
        String name = newName();
        submitRegister(reg, name, "abc12345", "abc12345", true);
        assertTrue(toastShows("注册成功！"));
        assertTrue(reg.isFinishing());
        // Passes the register screen's result code and data to the login screen, which then fills
        // in the new credentials.
        shadowOf(login).receiveResult(toRegister.intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals(name, text(login.getWindow().getDecorView(), R.id.etUserName));
        assertEquals("abc12345", text(login.getWindow().getDecorView(), R.id.etPassword));
    }

    // Register rules: the checks stop at the first failure, in order; a taken name gets the server's message.
    @Test
    public void registerChecksInOrderAndTakenName() throws Exception {
        RegisterAccountActivity reg = start(RegisterAccountActivity.class, new Intent());
        // Every field is wrong here, yet only the user-name message appears, which shows the
        // checks stop at the first failure.
        submitRegister(reg, "ab", "12", "", false);
        assertEquals("请输入3-11位的用户名", toast());
        // The spaces give " ab " four characters, yet the name is still refused.
        submitRegister(reg, " ab ", "abc12345", "abc12345", true);
        assertEquals("请输入3-11位的用户名", toast());
        submitRegister(reg, "abc", "12345", "12345", false);
        assertEquals("请输入6-16位的密码", toast());
        // One non-alphanumeric character fails the password rule before the mismatched
        // confirmation is checked; the next case uses a full-width parenthesis.
        submitRegister(reg, "abc", "abc123!", "x", false);
        assertEquals("密码只能输入字母和数字", toast());
        submitRegister(reg, "abc", "abc123（", "x", false);
        assertEquals("密码只能输入字母和数字", toast());
        submitRegister(reg, "abc", "abc1234", "abc1235", false);
        assertEquals("两次输入的密码不一致", toast());
        // All fields are valid, so only the unticked agreement box is left to reject.
        submitRegister(reg, "abc", "abc1234", "abc1234", false);
        assertEquals("请先勾选同意用户协议和隐私政策", toast());
        String taken = newName();
        // Registers the name through the API first, so the form's attempt reaches the server and
        // gets its duplicate-name reply.
        apiLogin(taken, "abc1234", true);
        submitRegister(reg, taken, "abc1234", "abc1234", true);
        assertTrue(toastShows("该用户名已被注册"));
        // A refused registration keeps the form open.
        assertFalse(reg.isFinishing());
    }

    // Login: a valid login caches the session and the settings header shows the user.
    @Test
    public void loginShowsUserInSettings() throws Exception {
        String name = newName();
        // Registers through the API only; logging in goes through the form.
        assertTrue(ApiClient.getApi().register(new RegisterUserDto(name, "pass1234")).execute().body().success());
        SettingFragment settings = openSettings();
        tap(settings.getView().findViewById(R.id.notLogin1));
        LoginAccountActivity login = start(LoginAccountActivity.class, shadowOf(settings.getActivity()).getNextStartedActivity());
        submitLogin(login, name, "pass1234", true);
        // The login screen closes once the server accepts the credentials.
        assertTrue(TestSupport.waitFor(login::isFinishing, 8000));
        assertTrue(CacheUtils.isLogin());
        assertEquals(name, CacheUtils.getUserPassword().getUserName());
        View root = settings.getView();
        // The settings fragment was created before the login and shows the new user without being
        // reopened.
        assertEquals("用户名：" + name, text(root, R.id.tvUserName));
        assertEquals("普通用户", text(root, R.id.tvUserType));
        assertEquals(View.GONE, root.findViewById(R.id.notLogin1).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.llExit).getVisibility());
    }

    // Login rules: the same form checks; a wrong password gets the server's message and caches nothing.
    @Test
    public void loginChecksAndWrongPassword() throws Exception {
        String name = newName();
        assertTrue(ApiClient.getApi().register(new RegisterUserDto(name, "pass1234")).execute().body().success());
        LoginAccountActivity login = start(LoginAccountActivity.class, new Intent());
        submitLogin(login, "ab", "1", false);
        assertEquals("请输入3-11位的用户名", toast());
        // The padded password has seven characters but only five digits, and it gets the length
        // message, so the length check does not count the spaces.
        submitLogin(login, name, " 12345 ", true);
        assertEquals("请输入6-16位的密码", toast());
        submitLogin(login, name, "pass#1234", true);
        assertEquals("密码只能输入字母和数字", toast());
        submitLogin(login, name, "pass1234", false);
        assertEquals("请先勾选同意用户协议和隐私政策", toast());
        submitLogin(login, name, "pass12345", true);
        assertTrue(toastShows("用户名或密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(CacheUtils.isLogin());
        // After a failed login the cached user name is empty, not missing.
        assertEquals("", CacheUtils.getUserPassword().getUserName());
    }

    // Log out and delete: logged out → "请先登录"; log out through the dialog; delete → the account is gone on the server.
    @Test
    public void logoutAndDeleteAccount() throws Exception {
        SettingFragment settings = openSettings();
        View root = settings.getView();
        // performClick is used instead of tap because these rows are clicked here only to check
        // the logged-out refusal.
        root.findViewById(R.id.llExit).performClick();
        assertEquals("请先登录", toast());
        // Reset so the second "请先登录" check cannot pass on the first toast.
        ShadowToast.reset();
        root.findViewById(R.id.llDeleteAccount).performClick();
        assertEquals("请先登录", toast());

        String name = newName();
        apiLogin(name, "pass1234", true);
        // The event makes the already open settings page re-read the cached login; the next line
        // checks that.
        EventBus.getDefault().post(new LoginSucceedEvent());
        assertEquals("用户名：" + name, text(root, R.id.tvUserName));
        tap(root.findViewById(R.id.llExit));
        // Confirms the logout dialog; the handler runs on the looper inside press.
        press(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(CacheUtils.isLogin());
        assertEquals(View.VISIBLE, root.findViewById(R.id.notLogin1).getVisibility());
        assertEquals("立即登录", text(root, R.id.notLogin1));
        assertEquals(View.GONE, root.findViewById(R.id.tvUserName).getVisibility());

        // Logs in again with the existing account, without registering.
        apiLogin(name, "pass1234", false);
        EventBus.getDefault().post(new LoginSucceedEvent());
        tap(root.findViewById(R.id.llDeleteAccount));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Checks the button label, which confirms the dialog is the account-deletion confirmation.
        assertEquals("确定注销", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(confirm);
        assertTrue(toastShows("账号已注销"));
        assertFalse(CacheUtils.isLogin());
        assertEquals(View.VISIBLE, root.findViewById(R.id.notLogin1).getVisibility());
        // Logging in with the deleted account must now fail on the server.
        LoginAccountActivity login = start(LoginAccountActivity.class, new Intent());
        submitLogin(login, name, "pass1234", true);
        assertTrue(toastShows("用户名或密码错误"));
        assertFalse(CacheUtils.isLogin());
    }

    /**
     * Opens one agreement page: checks the row's "type" extra, the title, and that the loaded URL
     * contains the given page path and the fixed query parameter.
     */
    private static XyActivity openXy(SettingFragment settings, int row, int type, String title, String page) {
        tap(settings.getView().findViewById(row));
        Intent i = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(type, i.getIntExtra("type", 0));
        XyActivity xy = start(XyActivity.class, i);
        assertEquals(title, text(xy.getWindow().getDecorView(), R.id.tvTitleCenter));
        View web = xy.findViewById(R.id.webContainer);
        while (!(web instanceof WebView)) web = ((ViewGroup) web).getChildAt(0);
        // Goes down first children from the container until a WebView is found, then reads the URL
        // that WebView last loaded.
        String url = shadowOf((WebView) web).getLastLoadedUrl();
        assertTrue(url, url.contains(page) && url.contains("&qq=10001"));
        return xy;
    }

    /** The text of the QR code the share page shows. */
    static String qrText(FxActivity fx) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) fx.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    // Settings pages: the agreement pages, feedback, share and about, each opened from its settings row.
    @Test
    public void settingsPages() throws Exception {
        SettingFragment settings = openSettings();
        openXy(settings, R.id.llUserAgreement, XyActivity.USER_AGREEMENT, "用户协议", "/user_agreement.html?n=");
        openXy(settings, R.id.llPrivacy, XyActivity.PROTOCOL, "隐私政策", "/earthdq_ngd.html?n=");
        openXy(settings, R.id.llSdkPrivacy, XyActivity.SDK_SHARE_AGREEMENT, "第三方SDK共享清单", "/earthdq_ngd_other_sdk.html?n=");
        openXy(settings, R.id.llInfoPrivacy, XyActivity.INFO_AGREEMENT, "个人信息收集清单", "/earthdq_personal.html?n=");
        // The app label is the text that the QR code, the share text and the about page must
        // contain.
        String appName = settings.getActivity().getApplicationInfo().loadLabel(settings.getActivity().getPackageManager()).toString();

        tap(settings.getView().findViewById(R.id.llFeedback));
        FankuiActivity fk = start(FankuiActivity.class, shadowOf(settings.getActivity()).getNextStartedActivity());
        type(fk, R.id.etPhone, "13812345678");
        type(fk, R.id.etRemark, "地图很好用");
        // The counter counts the remark's characters: "地图很好用" has five, giving "5/200".
        assertEquals("5/200", text(fk.getWindow().getDecorView(), R.id.tvInputNumber));
        tap(fk.findViewById(R.id.btCommit));
        // After 1.9 s the form is still filled; after 200 ms more (2.1 s in all) the thanks toast
        // has shown and the form has reset, so the result comes between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals("地图很好用", text(fk.getWindow().getDecorView(), R.id.etRemark));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("提交成功，感谢您的反馈，督促我们做得更好！", toast());
        assertEquals("", text(fk.getWindow().getDecorView(), R.id.etPhone));
        assertEquals("", text(fk.getWindow().getDecorView(), R.id.etRemark));
        assertEquals("0/200", text(fk.getWindow().getDecorView(), R.id.tvInputNumber));

        tap(settings.getView().findViewById(R.id.llShare));
        FxActivity fx = start(FxActivity.class, shadowOf(settings.getActivity()).getNextStartedActivity());
        // In this test the QR code carries the app name.
        assertEquals(appName, qrText(fx));
        tap(fx.findViewById(R.id.btShare));
        Intent chooser = shadowOf(fx).getNextStartedActivity();
        // The share button starts a chooser, which wraps the real ACTION_SEND Intent in
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(appName));

        tap(settings.getView().findViewById(R.id.llAbout));
        View about = start(GywmActivity.class, shadowOf(settings.getActivity()).getNextStartedActivity()).getWindow().getDecorView();
        assertEquals(appName, text(about, R.id.tvAppName));
        // Expected about-page values as supplied by the app and the stub server.
        assertEquals("V 1.3.64", text(about, R.id.tvAppVersion));
        assertEquals("客服QQ：10001", text(about, R.id.tvQQ));
        assertEquals("APP备案号：ICP-0000001-1A", text(about, R.id.tvAppNo));
        assertEquals(View.VISIBLE, about.findViewById(R.id.tvAppNo).getVisibility());
    }

    // Settings page rules: feedback checks phone empty, phone format, then text; a download URL is the QR code and the shared link.
    @Test
    public void feedbackChecksAndShareLink() throws Exception {
        FankuiActivity fk = start(FankuiActivity.class, new Intent());
        // A phone number made only of spaces counts as missing.
        type(fk, R.id.etPhone, "   ");
        tap(fk.findViewById(R.id.btCommit));
        assertEquals("请输入手机号码", toast());
        // Each of these numbers is refused: the first has 11 digits but a second digit of 2, the
        // next has only 10 digits.
        type(fk, R.id.etPhone, "12812345678");
        tap(fk.findViewById(R.id.btCommit));
        assertEquals("请输入正确的手机号码", toast());
        type(fk, R.id.etPhone, "1381234567");
        tap(fk.findViewById(R.id.btCommit));
        assertEquals("请输入正确的手机号码", toast());
        type(fk, R.id.etPhone, "13812345678");
        // A remark made only of spaces counts as empty.
        type(fk, R.id.etRemark, "  ");
        tap(fk.findViewById(R.id.btCommit));
        assertEquals("请输入反馈内容", toast());
        // Three seconds later the same toast is still the latest, so a refused form posts no
        // delayed submission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("请输入反馈内容", toast());

        // Login data that carries an app download URL in its configs; that URL replaces the app
        // name in the QR code and is appended to the share text.
        CacheUtils.setLoginData(GsonUtil.fromJson("{\"token\":\"t\",\"configs\":{\"app_download_url\":\"http://127.0.0.1:18765/app.apk\"}}", LoginVO.class));
        FxActivity fx = start(FxActivity.class, new Intent());
        assertEquals("http://127.0.0.1:18765/app.apk", qrText(fx));
        tap(fx.findViewById(R.id.btShare));
        Intent send = shadowOf(fx).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("：http://127.0.0.1:18765/app.apk"));
    }
}
