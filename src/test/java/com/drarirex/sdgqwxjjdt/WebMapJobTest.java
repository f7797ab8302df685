/*
 * Exercises the web map screen. MapActivity loads a page from a loopback server into a WebView,
 * exposes a bridge object named xbqsdk to it, and drives the page by evaluating JavaScript. open()
 * builds the activity and picks out the WebView and the bridge. page() calls the bridge from a
 * separate thread, and lastJs() reads the script the activity last sent to the page. The tests
 * cover the server, label updates from bridge callbacks, buttons that call the page, the
 * street-view guard and lookups, the panorama switch, copying and the VIP paywall.
 */
package com.drarirex.sdgqwxjjdt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.activity.MainActivity1;
import com.drarirex.sdgqwxjjdt.activity.MapActivity;
import com.drarirex.sdgqwxjjdt.activity.WebBdActivity;
import com.drarirex.sdgqwxjjdt.activity.WebGoogleActivity;
import com.drarirex.sdgqwxjjdt.webmap.MapJsInterface;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.xykj.gqjjdt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.ReplacementServer;

/** The web map (radar tab → MapActivity → HomeFragment, LocalServer, the xbqsdk bridge, MapController). */
@RunWith(RobolectricTestRunner.class)
public class WebMapJobTest {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that tearDown can destroy the activity. It is null when no test opened one, or when
     * a test already closed it itself.
     */
    ActivityController<MapActivity> map;
    Activity a;
    WebView web;
    MapJsInterface js;

    @Before
    public void setUp() {
        ReplacementServer.startIfNeeded();
        // Preference flags set before each test; the first test sets IS_FIRST_IN_MAIN back to true
        // for its own run.
        SPUtils.getInstance().put("isShowPanoramaTip", true);
        SPUtils.getInstance().put("IS_FIRST_IN_MAIN", false);
    }

    @After
    public void tearDown() {
        // Destroying the activity also stops its loopback server, as the first test's last
        // assertion shows.
        if (map != null) map.pause().stop().destroy();
    }

    void open(Intent intent) {
        map = Robolectric.buildActivity(MapActivity.class, intent).setup();
        a = map.get();
        TestSupport.idle(100);
        // The WebView is searched for under webContainer. The 100 ms idle lets it be added and its
        // bridge registered first.
        web = find(a.findViewById(R.id.webContainer));
        js = (MapJsInterface) shadowOf(web).getJavascriptInterface("xbqsdk");
    }

    static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** Calls into the bridge as the page does: on the WebView's JavaScript thread, not the main one. */
    static void page(Runnable call) throws Exception {
        // The call runs off the main thread, as a call from the page would. join() makes it finish
        // before page() returns, and anything it threw is rethrown as an AssertionError. UI
        // changes it posts still need an idle.
        Throwable[] failed = new Throwable[1];
        Thread t = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                failed[0] = e;
            }
        }, "JavaBridge");
        t.start();
        t.join();
        if (failed[0] != null) throw new AssertionError("bridge call failed", failed[0]);
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    String lastJs() {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    void tap(int id) {
        a.findViewById(id).performClick();
        TestSupport.idle(50);
    }

    /**
     * Asserts 200 and an exact text/html content type, then returns the body decoded as UTF-8.
     * Once the server has stopped, the request throws IOException.
     */
    static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("text/html", c.getContentType());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void login() throws Exception {
        // A base-36 suffix taken from nanoTime keeps the names short and different between calls.
        String name = "t" + Long.toString(System.nanoTime() % 100000000L, 36), pw = "pass123";
        ApiClient.getApi().register(new RegisterUserDto(name, pw)).execute();
        CacheUtils.setLoginData(ApiClient.getApi().login(new RegisterUserDto(name, pw)).execute().body().getData());
        CacheUtils.setUserNamePassword(name, pw);
    }

    @Test
    public void webMap_fromRadarTab_pageServedOnLoopback_bridgeUpdatesLabels_buttonsCallThePage() throws Exception {
        // Overrides setUp's value for this run only.
        SPUtils.getInstance().put("IS_FIRST_IN_MAIN", true);
        // The helper gets latitude then longitude, while the script call checked below takes
        // longitude then latitude.
        MapJobsTest.fix(39.9083, 116.3974);
        Activity main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        // tool1 starts MapActivity. That intent is replayed through open(), and the location
        // prompt is then granted.
        main.findViewById(R.id.tool1).performClick();
        open(shadowOf(main).getNextStartedActivity());
        TestSupport.answerPermissions(a, true);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("127.0.0.3", new URL(url).getHost());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        String page = fetch(url);
        assertTrue(page.contains("window.xbqsdk") && page.contains("function centerAndZoom(lng, lat)"));
        // After the grant the activity centres the page on that position; up to 5 s are allowed.
        assertTrue(TestSupport.waitFor(() -> "centerAndZoom(116.3974,39.9083);".equals(lastJs()), 5000));
        page(() -> {
            // Acts as the page reporting its centre and zoom. The labels format each value with
            // its unit, and the scale label uses PublicUtil.zoomToScale.
            js.listenerCenterLatLongitude(116.3974, 39.9083);
            js.listenerLevel(15);
        });
        TestSupport.idle(50);
        assertEquals("经度：116.3974°", text(R.id.tvLongitude));
        assertEquals("纬度：39.9083°", text(R.id.tvLatitude));
        assertEquals("层级：15级", text(R.id.tvLevel));
        assertEquals(PublicUtil.zoomToScale(15), text(R.id.tvScale));
        tap(R.id.ivZoomIn);
        assertEquals("zoomIn();", lastJs());
        tap(R.id.btn_location);
        assertEquals("centerAndZoom(116.3974,39.9083);", lastJs());
        tap(R.id.ivZoomOut);
        assertEquals("zoomOut();", lastJs());
        // The map-type card toggles 3D on and off; the level label is dark grey in 3D and white in
        // 2D.
        tap(R.id.cvMapType);
        assertEquals("onMap3D(true);", lastJs());
        assertEquals(0xFF333333, ((TextView) a.findViewById(R.id.tvLevel)).getCurrentTextColor());
        tap(R.id.cvMapType);
        assertEquals("onMap3D(false);", lastJs());
        assertEquals(0xFFFFFFFF, ((TextView) a.findViewById(R.id.tvLevel)).getCurrentTextColor());
        tap(R.id.ivLookPanorama);
        assertEquals("showCenterLatlongitudePanorama();", lastJs());
        // Closing the activity here and clearing map stops the page server and keeps tearDown from
        // destroying the activity twice. The fetch then fails.
        map.pause().stop().destroy();
        map = null;
        assertThrows(IOException.class, () -> fetch(url));
    }

    @Test
    public void webMap_streetViewFromThePage_loadingThenLoginGuardThenLookup() throws Exception {
        open(new Intent(app, MapActivity.class));
        // For a guest, a street-view request first shows a loading dialog. The login guard then
        // closes it, shows a toast and starts LoginAccountActivity.
        page(() -> js.showPanorama(116.3974, 39.9083));
        TestSupport.idle(50);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(TestSupport.findByText(loading.getWindow().getDecorView(), "街景加载中..."));
        Intent next = TestSupport.waitForStarted(a, 3000);
        assertEquals(LoginAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先登录注册账号", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());

        login();
        // Logged in, a point with street view opens WebBdActivity with lat and lng extras.
        page(() -> js.showPanorama(116.3974, 39.9083));
        next = TestSupport.waitForStarted(a, 5000);
        assertEquals(WebBdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(39.9083, next.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(116.3974, next.getDoubleExtra("lng", 0), 1e-9);
        // A point without data falls back to a fixed url extra and a toast saying so. The next
        // point opens WebGoogleActivity on an asset page whose query holds longitude then
        // latitude.
        page(() -> js.showPanorama(100.0, 35.0));
        next = TestSupport.waitForStarted(a, 5000);
        assertEquals("https://j.map.baidu.com/74/IlJJ", next.getStringExtra("url"));
        assertEquals("该地址现在暂无街景数据，敬请期待。已跳转到北京天安门。", ShadowToast.getTextOfLatestToast());
        page(() -> js.showPanorama(139.7, 35.7));
        next = TestSupport.waitForStarted(a, 5000);
        assertEquals(WebGoogleActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("file:///android_asset/web/panorama/google.html?longitude=139.7&latitude=35.7"));
    }

    @Test
    public void webMap_switchOffIgnoresThePage_switchOnToasts_copyTakesTheLabels_zoomPaywallFromThePage() throws Exception {
        open(new Intent(app, MapActivity.class));
        // Switching panorama off flips its label, shows the closed overlay and hides the look
        // button.
        tap(R.id.panorama);
        assertEquals("开启", text(R.id.tvPanorama));
        assertEquals(View.VISIBLE, a.findViewById(R.id.panoramaClosedView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ivLookPanorama).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        // With the switch off the bridge call is ignored: after 1.5 s there is no new dialog and
        // no started activity.
        page(() -> js.showPanorama(116.3974, 39.9083));
        TestSupport.idle(1500);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(R.id.panorama);
        assertEquals("关闭", text(R.id.tvPanorama));
        assertEquals("街景已打开，点击全球地图上任意一点或放到最大即可查看街景", ShadowToast.getTextOfLatestToast());

        page(() -> {
            js.listenerCenterLatLongitude(121.4902, 31.2403);
            js.listenerLevel(12);
        });
        TestSupport.idle(50);
        // Tapping the coordinates copies the three label texts joined by newlines; with the values
        // reported just above, that is 121.4902, 31.2403 and level 12.
        tap(R.id.llLatlongitude);
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("经度：121.4902°\n纬度：31.2403°\n层级：12级", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制经纬度和图层信息", ShadowToast.getTextOfLatestToast());

        boolean[] free = new boolean[1];
        // For a guest isFreeOrVip answers false, and showVipDialog called from the page shows the
        // same VIP paywall dialog.
        page(() -> free[0] = js.isFreeOrVip());
        assertFalse(free[0]);
        page(() -> js.showVipDialog());
        TestSupport.idle(50);
        AlertDialog vip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(vip.isShowing());
        assertEquals("开通VIP会员", shadowOf(vip).getTitle().toString());
    }
}
