/*
 * Exercises the home map fragment and the street-view and web pages it opens. Static helpers plant
 * a GPS fix, register and log in a user, and feed raw touch events to a MapView. The tests read
 * map state through the BaiduMap of the fragment's mapView and watch started activities and
 * dialogs through Robolectric shadows. setUp turns off the first-start prompt and sets the
 * panorama tip flag, so only the test that turns the prompt back on meets it. openHome fills the
 * main, root and map fields, so it must run before mapView, zoomInTimes or any map assertion.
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
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.blankj.utilcode.util.SPUtils;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.sdgqwxjjdt.activity.HomeTownActivity;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.activity.MainActivity;
import com.drarirex.sdgqwxjjdt.activity.QuanqiuActivity;
import com.drarirex.sdgqwxjjdt.activity.SearchDzActivity;
import com.drarirex.sdgqwxjjdt.activity.SjActivity;
import com.drarirex.sdgqwxjjdt.activity.WebBdActivity;
import com.drarirex.sdgqwxjjdt.activity.WebGoogleActivity;
import com.drarirex.sdgqwxjjdt.fragment.HomeMapFragment;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.xykj.gqjjdt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

/** The home map, and the street-view and web pages. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    static final double LAT = 39.9087, LNG = 116.3975; // Tiananmen, a panorama within 500 m

    @Before
    public void setUp() {
        ReplacementServer.startIfNeeded();
        SPUtils.getInstance().put("IS_FIRST_IN_MAIN", false);
        SPUtils.getInstance().put("isShowPanoramaTip", true);
    }

    /**
     * Registers a new user named t plus a base-36 time-based number and logs in through the API.
     * It stores both the returned login data and the credentials in CacheUtils, so the app sees a
     * logged-in user without going through its login screen.
     */
    static void login() throws Exception {
        String name = "t" + Long.toString(System.nanoTime() % 100000000L, 36), pw = "pass123";
        ApiClient.getApi().register(new RegisterUserDto(name, pw)).execute();
        CacheUtils.setLoginData(ApiClient.getApi().login(new RegisterUserDto(name, pw)).execute().body().getData());
        CacheUtils.setUserNamePassword(name, pw);
    }

    /**
     * Sets only the shadow LocationManager's last known GPS location. Both timestamps are set to
     * now, one on the wall clock and one on the elapsed-realtime clock.
     */
    static void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /**
     * A DOWN and an UP at the same point, 50 ms apart and with no MOVE between them, form a tap.
     */
    static void tap(MapView v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Sends only a DOWN and an UP, 300 ms apart, at y 100 and dx pixels apart horizontally. The
     * start is 10 px from the edge opposite the movement, so the whole drag stays inside the view.
     * For dx -300 on a view 1000 px wide it runs from 990 to 690.
     */
    static void drag(MapView v, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = dx < 0 ? v.getWidth() - 10 : 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + dx, 100, 0));
    }

    static void tapCentre(MapView v) {
        tap(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent started(Activity a) {
        return TestSupport.waitForStarted(a, 8000);
    }

    /**
     * Lets 200 ms pass through TestSupport.idle, then reports whether the latest dialog is still
     * showing the street-view loading text; it is false when there is no dialog.
     */
    static boolean loading() {
        TestSupport.idle(200);
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && TestSupport.findByText(d.getWindow().getDecorView(), "街景加载中...") != null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private FragmentActivity main;
    private View root;
    private BaiduMap map;

    /**
     * Idles 300 ms first, then returns the view of the first attached HomeMapFragment, or null
     * when none is attached.
     */
    static View home(FragmentActivity main) {
        TestSupport.idle(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeMapFragment) return f.requireView();
        return null;
    }

    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = home(main);
        map = ((MapView) root.findViewById(R.id.mapView)).getMap();
    }

    private MapView mapView() {
        return root.findViewById(R.id.mapView);
    }

    @Test
    public void homeMap_searchWhileFirstStartPromptIsUp_opensOnlyAfterTheGrant() {
        SPUtils.getInstance().put("IS_FIRST_IN_MAIN", true);
        openHome();
        // Drops anything started during setup, so the null check below can only see what the
        // search click started.
        shadowOf(main).clearNextStartedActivities();
        root.findViewById(R.id.searchLayout).performClick();
        TestSupport.idle(100);
        assertNull(shadowOf(main).getNextStartedActivity());
        TestSupport.answerPermissions(main, true);
        assertEquals(SearchDzActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void homeMapJob() throws Exception {
        login();
        fix(LAT, LNG);
        openHome();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(4f, map.getMapStatus().zoom, 0);
        // The map-type toggle has two states: normal comes with an overlook of -45, and satellite
        // with 0.
        root.findViewById(R.id.cvMapType).performClick();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(-45f, map.getMapStatus().overlook, 0);
        root.findViewById(R.id.cvMapType).performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(0f, map.getMapStatus().overlook, 0);
        root.findViewById(R.id.ivZoomIn).performClick();
        assertEquals(5f, map.getMapStatus().zoom, 0);
        // The zoom label shows the level with one decimal.
        assertEquals("层级：5.0级", text(root, R.id.tvZoomLevel));
        // locate: permission asked, granted, map centres on the fix at 14 with the location dot
        root.findViewById(R.id.btn_location).performClick();
        TestSupport.answerPermissions(main, true);
        // Drops the intents started so far, so the started and getNextStartedActivity reads below
        // see only later starts.
        shadowOf(main).clearNextStartedActivities();
        // The exact double comparison holds only if the location data carries LAT unchanged from
        // the planted fix.
        assertTrue(TestSupport.waitFor(() -> map.getLocationData().latitude == LAT, 8000));
        root.findViewById(R.id.ivZoomOut).performClick();
        drag(mapView(), 100);
        // The zoom-out takes 14 to 13, and the drag moves the centre more than 0.001 degrees of
        // longitude away from LNG; the next locate must restore both.
        assertNotEquals(LNG, map.getMapStatus().target.longitude, 1e-3);
        assertEquals(13f, map.getMapStatus().zoom, 0);
        root.findViewById(R.id.btn_location).performClick();
        // Locating again brings back zoom 14 centred on LAT, and at that zoom the scale bar reads
        // 1km.
        assertEquals(14f, map.getMapStatus().zoom, 0);
        assertEquals(LAT, map.getMapStatus().target.latitude, 1e-6);
        assertEquals("纬度：" + LAT + "°", text(root, R.id.tvLatitude));
        assertEquals("比例尺：1km", text(root, R.id.tvScale));
        // Clicking the coordinate block copies longitude, latitude and zoom, one per line, in that
        // order.
        root.findViewById(R.id.llLatlongitude).performClick();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("经度：" + LNG + "°\n纬度：" + LAT + "°\n层级：14.0级", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // street view switch: on at start; off, then on again with a toast
        root.findViewById(R.id.panorama).performClick();
        assertEquals("关闭", text(root, R.id.tvPanorama));
        tapCentre(mapView());
        // With street view off, a map tap opens no loading dialog.
        assertFalse(loading());
        root.findViewById(R.id.panorama).performClick();
        assertEquals("开启", text(root, R.id.tvPanorama));
        // startsWith allows the toast to carry more text after its opening words.
        assertTrue(toast().startsWith("街景已打开"));
        tapCentre(mapView());
        assertTrue(loading());
        Intent sv = started(main);
        // By the time the street-view page has started, the loading dialog is dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(WebBdActivity.class.getName(), sv.getComponent().getClassName());
        assertEquals(LAT, sv.getDoubleExtra("lat", 0), 1e-4);
        assertEquals("街景地图", sv.getStringExtra("title"));
        int[] ids = {R.id.bottomButton1, R.id.bottomButton2, R.id.bottomButton3, R.id.bottomButton4};
        Class<?>[] to = {SjActivity.class, SjActivity.class, HomeTownActivity.class, QuanqiuActivity.class};
        // Index i pairs each bottom button with its target activity and type extra. -1 is the
        // getIntExtra default, so for buttons 3 and 4 the intent either has no type extra or
        // carries -1.
        int[] types = {0, 2, -1, -1};
        for (int i = 0; i < 4; i++) {
            root.findViewById(ids[i]).performClick();
            // getNextStartedActivity pops the intents in order, so each click's intent is read
            // before the next click.
            Intent in = shadowOf(main).getNextStartedActivity();
            assertEquals(to[i].getName(), in.getComponent().getClassName());
            assertEquals(types[i], in.getIntExtra("type", -1));
        }
    }

    private void zoomInTimes(int n) {
        // Clicks n times without idling in between.
        for (int i = 0; i < n; i++) root.findViewById(R.id.ivZoomIn).performClick();
    }

    @Test
    public void homeZoomLimitsAndPaywall() throws Exception {
        openHome();
        // Zoom 4 is the floor, so zooming out from it leaves 4.
        root.findViewById(R.id.ivZoomOut).performClick();
        assertEquals(4f, map.getMapStatus().zoom, 0);
        // Thirteen steps from 4 reach 17, which is still free, so nothing starts.
        zoomInTimes(13);
        assertEquals(17f, map.getMapStatus().zoom, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        zoomInTimes(1); // 18 while the paywall applies, logged out: back to 15 and the login screen
        assertEquals(15f, map.getMapStatus().zoom, 0);
        assertEquals("请先登录注册账号", toast());
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logged in now, three more steps go 16, 17, 18. The step to 18 drops back to 15 and shows
        // the VIP dialog instead of starting an activity.
        login();
        zoomInTimes(3);
        assertEquals(15f, map.getMapStatus().zoom, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog vip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        assertEquals("开通VIP会员", shadowOf(vip).getTitle().toString());
        zoomInTimes(3);
        // The same dialog is still the latest, so further attempts at 18 create no new dialog, and
        // the zoom stays at 15.
        assertSame(vip, ShadowDialog.getLatestDialog());
        assertEquals(15f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void homeStreetViewBranches() throws Exception {
        openHome();
        MapView v = mapView();
        tapCentre(v); // logged out: loading, then the login guard
        assertEquals(LoginAccountActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals("请先登录注册账号", toast());
        login();
        tap(v, v.getWidth() / 2f - 100, v.getHeight() / 2f); // inside China's box, no panorama near: toast and the fallback page
        Intent in = started(main);
        assertEquals("该地址现在暂无街景数据，敬请期待。已跳转到北京天安门。", toast());
        assertEquals(WebBdActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("https://j.map.baidu.com/74/IlJJ", in.getStringExtra("url"));
        assertEquals("北京天安门", in.getStringExtra("title"));
        drag(v, -300); // the centre moves out of the box (east of 135.05)
        // Read after the drag because the page URL must be built from these exact values,
        // longitude first.
        double lng = map.getMapStatus().target.longitude, lat = map.getMapStatus().target.latitude;
        assertTrue(lng > 135.05);
        tapCentre(v);
        in = started(main);
        assertEquals(WebGoogleActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("file:///android_asset/web/panorama/google.html?longitude=" + lng + "&latitude=" + lat, in.getStringExtra("url"));
    }

    /**
     * Builds the activity named by an explicit intent's component and passes the intent along, so
     * its extras reach the activity.
     */
    static Activity open(Intent in) throws Exception {
        return Robolectric.buildActivity(Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class), in).setup().get();
    }

    /**
     * Runs a static start helper against host and returns the intent it started, or null if it
     * started none.
     */
    static Intent startedBy(Activity host, Runnable starter) {
        starter.run();
        return shadowOf(host).getNextStartedActivity();
    }

    static android.webkit.WebView web(Activity a) {
        // The WebView is the first child of the first child of web_layout; any other layout there
        // breaks the casts.
        return (android.webkit.WebView) ((android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(R.id.web_layout)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void webPagesJob() throws Exception {
        // A plain Activity serves only as the context the static start helpers launch from.
        Activity ctx = Robolectric.buildActivity(Activity.class).setup().get();
        Activity bd = open(startedBy(ctx, () -> WebBdActivity.startWithLocation(ctx, LAT, LNG, "天安门广场")));
        assertEquals("天安门广场", text(bd.getWindow().getDecorView(), R.id.tv_title));
        // For the planted coordinates the page must reach a URL with this panorama id; it is
        // polled with waitFor instead of being read once.
        assertTrue(TestSupport.waitFor(() -> String.valueOf(shadowOf(web(bd)).getLastLoadedUrl()).contains("panoid=09002200121902131420214328L"), 8000));
        Activity bd2 = open(startedBy(ctx, () -> WebBdActivity.startWithLocation(ctx, 30.0, 100.0, "街景地图")));
        // At 30, 100 the page falls back to a marker URL with the location and the bd09ll
        // coordinate type in its query.
        assertTrue(TestSupport.waitFor(() -> "https://api.map.baidu.com/marker?location=30.0,100.0&coord_type=bd09ll&output=html".equals(shadowOf(web(bd2)).getLastLoadedUrl()), 8000));
        Activity bd3 = open(startedBy(ctx, () -> WebBdActivity.startWithUrl(ctx, "https://j.map.baidu.com/74/IlJJ", "北京天安门")));
        assertEquals("https://j.map.baidu.com/74/IlJJ", shadowOf(web(bd3)).getLastLoadedUrl());
        String url = "file:///android_asset/web/panorama/google.html?longitude=2.2945&latitude=48.8584&panoId=P1";
        Activity g = open(startedBy(ctx, () -> WebGoogleActivity.start(ctx, url, "埃菲尔铁塔")));
        assertEquals("埃菲尔铁塔", text(g.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(url, shadowOf(web(g)).getLastLoadedUrl());
        assertTrue(web(g).getSettings().getJavaScriptEnabled());
        // Opening the asset shows that google.html is packaged; open throws IOException if it is
        // missing.
        g.getAssets().open("web/panorama/google.html").close();
        Activity vr = open(startedBy(ctx, () -> com.drarirex.sdgqwxjjdt.activity.WebVrActivity.start(ctx, "https://vr.example/pano", "VR全景")));
        android.webkit.WebView w = web(vr);
        assertEquals("VR全景", text(vr.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("https://vr.example/pano", shadowOf(w).getLastLoadedUrl());
        // Calling the client's onPageStarted by hand makes the activity load javascript:hideTop(),
        // which then becomes the last loaded URL.
        shadowOf(w).getWebViewClient().onPageStarted(w, "https://vr.example/pano", null);
        assertEquals("javascript:hideTop()", shadowOf(w).getLastLoadedUrl());
        vr.findViewById(R.id.iv_back).performClick();
        assertTrue(vr.isFinishing());
    }
}
