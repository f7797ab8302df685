/*
 * Robolectric tests that drive the two address-search screens through to their POI map screens.
 * They check the result rows, the intent each tap starts, the map state (marker, zoom, map type,
 * tilt), the street-view and navigation actions, input errors, and the login and VIP prompts.
 * search fills and submits the form, then waits for rows or a toast. pick taps a row and returns
 * the intent it started. map and marker read the Baidu map under test. poiMap opens a map screen
 * straight from a hand-built PoiBean and skips the search. The other helpers (login, fix, open,
 * text, toast and so on) come in through the static import of MapJobsTest.
 */
package com.drarirex.sdgqwxjjdt;

import static com.drarirex.sdgqwxjjdt.MapJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.blankj.utilcode.util.SPUtils;
import com.drarirex.ad.config.AdConfig;
import com.drarirex.sdgqwxjjdt.activity.DzPoi1Activity;
import com.drarirex.sdgqwxjjdt.activity.DzPoiActivity;
import com.drarirex.sdgqwxjjdt.activity.MainActivity;
import com.drarirex.sdgqwxjjdt.activity.SearchDz1Activity;
import com.drarirex.sdgqwxjjdt.activity.SearchDzActivity;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.activity.WebBdActivity;
import com.drarirex.sdgqwxjjdt.activity.WebGoogleActivity;
import com.drarirex.sdgqwxjjdt.bean.PoiBean;
import com.xykj.gqjjdt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubserver.ReplacementServer;

/** Address search to the POI maps. */
@RunWith(RobolectricTestRunner.class)
public class SearchPoiJobsTest {
    /**
     * Runs before every test. The stub server is started only if it is not already up, AdConfig is
     * initialised against the Robolectric application, and three SPUtils flags are written, so
     * each test starts with the same values for these keys.
     */
    @Before
    public void setUp() {
        ReplacementServer.startIfNeeded();
        AdConfig.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().put("IS_FIRST_IN_MAIN", false);
        SPUtils.getInstance().put("isShowPanoramaTip", true);
        SPUtils.getInstance().put("isShowVistaTip", true);
    }

    static ListView search(Activity s, String keyword, boolean world) {
        // Toasts are cleared first, so the wait below cannot be satisfied by a toast left over
        // from an earlier search in the same test.
        ShadowToast.reset();
        ((EditText) s.findViewById(R.id.etSearch)).setText(keyword);
        ((CheckBox) s.findViewById(R.id.cbWorld)).setChecked(world);
        s.findViewById(R.id.btnSearch).performClick();
        ListView lv = s.findViewById(R.id.listView);
        // Waits up to 8000 ms for at least one row or any toast; the boolean result is ignored, so
        // callers must check the row count or the toast themselves.
        TestSupport.waitFor(() -> lv.getChildCount() > 0 || toast() != null, 8000);
        return lv;
    }

    /**
     * Position and id are both passed as i. getNextStartedActivity pops the shadow's queue, so
     * each call returns the next start not yet consumed, or null if there is none.
     */
    static Intent pick(Activity s, ListView lv, int i) {
        lv.performItemClick(lv.getChildAt(i), i, i);
        return shadowOf(s).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static Marker marker(BaiduMap m) throws Exception {
        // Reads BaiduMap's private overlays list by reflection, because the test needs the marker
        // the screen added.
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        List<Overlay> l = (List<Overlay>) f.get(m);
        // Exactly one overlay is required, so a screen that adds a second overlay fails here
        // instead of returning the wrong one from the cast below.
        assertEquals(1, l.size());
        return (Marker) l.get(0);
    }

    static BaiduMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    /**
     * Full domestic path: the main screen's search bar, a result row, then DzPoiActivity. The
     * row's distance and the map's behaviour are checked against the fixed location set just
     * below.
     */
    @Test
    public void searchToPoiMapJob() throws Exception {
        login();
        fix(39.8949, 116.3214); // Beijing West Station
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(main);
        // The search is started only once the app's static location is filled in, because the
        // first row's distance text is expected to match the fixed position.
        assertTrue(TestSupport.waitFor(() -> com.drarirex.sdgqwxjjdt.base.Application.location != null, 8000));
        home.findViewById(R.id.searchLayout).performClick();
        Intent in = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchDzActivity.class.getName(), in.getComponent().getClassName());
        Activity s = open(in);
        ListView lv = search(s, "天安门", false);
        View row = lv.getChildAt(0);
        assertEquals("天安门广场", text(row, R.id.text_name));
        assertNotNull(TestSupport.findByText(row, "北京市东城区东长安街"));
        assertEquals("6公里", text(row, R.id.text_info));
        in = pick(s, lv, 0);
        assertEquals(DzPoiActivity.class.getName(), in.getComponent().getClassName());
        Activity dz = open(in);
        View r = dz.getWindow().getDecorView();
        assertEquals("天安门广场", text(r, R.id.title));
        assertEquals("北京市东城区东长安街", text(r, R.id.tvStreetAddress));
        BaiduMap m = map(dz);
        assertEquals(39.9087, marker(m).getPosition().latitude, 1e-6);
        // The screen opens at zoom 12. Each zoom button moves exactly one level, so 12 goes to 13
        // and back to 12.
        assertEquals(12f, m.getMapStatus().zoom, 0);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, m.getMapType());
        r.findViewById(R.id.ivMapType).performClick();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, m.getMapType());
        r.findViewById(R.id.ivZoomIn).performClick();
        assertEquals(13f, m.getMapStatus().zoom, 0);
        r.findViewById(R.id.ivZoomOut).performClick();
        assertEquals(12f, m.getMapStatus().zoom, 0);
        // Dragging 200 px moves the map centre more than 0.001° of longitude away from the marker
        // at 116.3975. This proves that the 3D button below re-centres the map rather than leaving
        // the target where it was.
        drag(dz.findViewById(R.id.map), 200);
        assertNotEquals(116.3975, m.getMapStatus().target.longitude, 1e-3);
        r.findViewById(R.id.cv3D).performClick(); // tilts and recentres on the marker
        assertEquals(-45f, m.getMapStatus().overlook, 0);
        assertEquals(116.3975, m.getMapStatus().target.longitude, 1e-6);
        r.findViewById(R.id.navi).performClick();
        // No map app is installed in the test package manager, so navigation shows the
        // not-installed toast instead of a chooser.
        assertEquals("您的手机未安装地图应用，请先安装百度地图、高德地图或腾讯地图", toast());
        TestSupport.idle(1500);
        r.findViewById(R.id.panoramaInclude).performClick();
        in = shadowOf(dz).getNextStartedActivity();
        assertEquals(WebBdActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("天安门广场", in.getStringExtra("title"));
        assertEquals(39.9087, in.getDoubleExtra("lat", 0), 1e-6);
        r.findViewById(R.id.ivBack).performClick();
        assertTrue(dz.isFinishing());
    }

    /**
     * Same flow on the alternate search and POI pair, opened directly. Here the marker's info
     * window is added asynchronously, hence the wait before tapping windowViewRoot. Tapping it
     * opens WebBdActivity with the place's title and longitude.
     */
    @Test
    public void search1ToPoiMap1Job() throws Exception {
        login();
        Activity s = open(new Intent(RuntimeEnvironment.getApplication(), SearchDz1Activity.class));
        ListView lv = search(s, "西湖", false);
        assertEquals("西湖", text(lv.getChildAt(0), R.id.text_name));
        Intent in = pick(s, lv, 0);
        assertEquals(DzPoi1Activity.class.getName(), in.getComponent().getClassName());
        Activity dz = open(in);
        BaiduMap m = map(dz);
        assertEquals(30.246, marker(m).getPosition().latitude, 1e-6);
        assertEquals(12f, m.getMapStatus().zoom, 0);
        assertTrue(TestSupport.waitFor(() -> dz.findViewById(R.id.windowViewRoot) != null, 8000));
        dz.findViewById(R.id.windowViewRoot).performClick();
        in = shadowOf(dz).getNextStartedActivity();
        assertEquals(WebBdActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("西湖", in.getStringExtra("title"));
        assertEquals(120.1486, in.getDoubleExtra("lng", 0), 1e-6);
        dz.findViewById(R.id.ivZoomIn).performClick();
        assertEquals(13f, m.getMapStatus().zoom, 0);
        dz.findViewById(R.id.navi).performClick();
        assertEquals("您的手机未安装地图应用，请先安装百度地图、高德地图或腾讯地图", toast());
    }

    /**
     * No login here: input errors are caught before any map screen opens.
     */
    @Test
    public void searchInputErrors() throws Exception {
        Activity s = open(new Intent(RuntimeEnvironment.getApplication(), SearchDzActivity.class));
        // Two spaces count as an empty keyword: no rows and the enter-a-keyword toast.
        assertEquals(0, search(s, "  ", false).getChildCount());
        assertEquals("请输入搜索关键字", toast());
        assertEquals(0, search(s, "靖国神社", true).getChildCount()); // refused before any request
        assertEquals("没有搜索到相关地址", toast());
        Activity s1 = open(new Intent(RuntimeEnvironment.getApplication(), SearchDz1Activity.class));
        assertEquals(0, search(s1, "不存在的地方", false).getChildCount());
        assertEquals("没有搜索到相关地址", toast());
        // After the failed searches, the latest dialog must not still be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * World results: the picked intent carries isSearchWorld=true, and the map opens at the floor
     * of 4 although 3 is asked for.
     */
    @Test
    public void worldResultsOpenWebStreetViewAndPaywall() throws Exception {
        login();
        Activity s = open(new Intent(RuntimeEnvironment.getApplication(), SearchDzActivity.class));
        ListView lv = search(s, "埃菲尔", true);
        assertEquals("埃菲尔铁塔", text(lv.getChildAt(0), R.id.text_name));
        Intent in = pick(s, lv, 0);
        assertTrue(in.getBooleanExtra("isSearchWorld", false));
        Activity dz = open(in);
        BaiduMap m = map(dz);
        assertEquals(4f, m.getMapStatus().zoom, 0); // 3 asked, 4 the map's minimum
        dz.findViewById(R.id.panoramaInclude).performClick();
        in = shadowOf(dz).getNextStartedActivity();
        assertEquals(WebGoogleActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("file:///android_asset/web/panorama/google.html?longitude=2.2945&latitude=48.8584", in.getStringExtra("url"));
        // Four clicks from 4 would reach 8. The zoom is back at 4 afterwards and the VIP dialog is
        // the latest one shown.
        for (int i = 0; i < 4; i++) dz.findViewById(R.id.ivZoomIn).performClick(); // 8 > 7.5 for a world result
        assertEquals(4f, m.getMapStatus().zoom, 0);
        assertEquals("开通VIP会员", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        Activity s1 = open(new Intent(RuntimeEnvironment.getApplication(), SearchDz1Activity.class));
        lv = search(s1, "自由女神", true);
        Activity dz1 = open(pick(s1, lv, 0));
        BaiduMap m1 = map(dz1);
        assertEquals(40.6892, marker(m1).getPosition().latitude, 1e-6);
        assertEquals(4f, m1.getMapStatus().zoom, 0);
        // On the alternate map a tap at a foreign point does nothing: no loading state and no
        // preview window.
        MapView v = dz1.findViewById(R.id.map);
        tapCentre(v); // outside China's box: ignored on this map
        assertFalse(loading());
        assertNull(dz1.findViewById(R.id.windowViewRoot));
    }

    /**
     * Fills only name, latitude and longitude, and forces isSearchWorld false. Tests pass 0, 0 for
     * a place without coordinates.
     */
    static Activity poiMap(Class<?> cls, String name, double lat, double lng) throws Exception {
        PoiBean p = new PoiBean();
        p.setName(name);
        p.setLatitude(lat);
        p.setLongitude(lng);
        return open(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("poiBean", p).putExtra("isSearchWorld", false));
    }

    /**
     * Each of the two map screens, given coordinates 0, 0, must show the no-location dialog on
     * opening.
     */
    @Test
    public void resultWithoutCoordinatesWarns() throws Exception {
        for (Class<?> c : new Class<?>[]{DzPoiActivity.class, DzPoi1Activity.class}) {
            // Reset per class, so the latest dialog belongs to the screen just opened and not to
            // the previous iteration.
            ShadowDialog.reset();
            poiMap(c, "某地", 0, 0);
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertNotNull(TestSupport.findByText(d.getWindow().getDecorView(), "您抱歉，没有查到该位置的地理信息"));
        }
    }

    /**
     * Logged out, zoom past the limit and street view both send the user to LoginAccountActivity.
     * Logged in, a place with no panorama nearby falls back to a fixed page.
     */
    @Test
    public void domesticPoiStreetViewRulesAndPaywall() throws Exception {
        Activity dz = poiMap(DzPoiActivity.class, "世界之窗", 22.5364, 113.9738); // no panorama near
        View r = dz.getWindow().getDecorView();
        BaiduMap m = map(dz);
        for (int i = 0; i < 6; i++) r.findViewById(R.id.ivZoomIn).performClick(); // 18, logged out
        // Six clicks from 12 would reach 18; logged out, the zoom stays at 12 and the login screen
        // is started instead.
        assertEquals(12f, m.getMapStatus().zoom, 0);
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(dz).getNextStartedActivity().getComponent().getClassName());
        r.findViewById(R.id.panoramaInclude).performClick();
        assertEquals("请先登录注册账号", toast());
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(dz).getNextStartedActivity().getComponent().getClassName());
        login();
        TestSupport.idle(1500);
        // Now logged in: street view for a place without panorama data toasts the fallback message
        // and starts the fallback URL.
        r.findViewById(R.id.panoramaInclude).performClick();
        Intent in = shadowOf(dz).getNextStartedActivity();
        assertEquals("该地址现在暂无街景数据，敬请期待。已跳转到北京天安门。", toast());
        assertEquals("https://j.map.baidu.com/74/IlJJ", in.getStringExtra("url"));
        MapView v = dz.findViewById(R.id.map);
        tapCentre(v); // street view on ("关闭" labels the action): loading, lookup, fallback page
        in = started(dz);
        assertEquals("北京天安门", in.getStringExtra("title"));
        // Toggling the panorama switch changes the label to 开启, and a map tap then starts no
        // loading.
        r.findViewById(R.id.panorama).performClick();
        assertEquals("开启", text(r, R.id.tvPanorama));
        tapCentre(v);
        assertFalse(loading());
        Activity dz1 = poiMap(DzPoi1Activity.class, "世界之窗", 22.5364, 113.9738);
        TestSupport.idle(1500);
        assertNull(dz1.findViewById(R.id.windowViewRoot)); // no panorama: no preview window
        Activity dz2 = poiMap(DzPoi1Activity.class, "外滩", 31.2400, 121.4905);
        tapCentre(dz2.findViewById(R.id.map)); // a panorama near
        in = started(dz2);
        assertEquals(WebBdActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("街景地图", in.getStringExtra("title"));
        assertEquals(31.2400, in.getDoubleExtra("lat", 0), 1e-4);
    }

    /**
     * One fake installed package is enough for the chooser to list exactly one navigation app.
     */
    @Test
    public void navigationOffersInstalledMapApps() throws Exception {
        android.content.pm.PackageInfo pi = new android.content.pm.PackageInfo();
        pi.packageName = "com.autonavi.minimap";
        // Installing the package through the shadow package manager is what the screen's
        // installed-app check finds.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        Activity dz = poiMap(DzPoiActivity.class, "西湖", 30.2460, 120.1486);
        dz.findViewById(R.id.navi).performClick();
        ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("选择导航应用", d.getTitle().toString());
        assertEquals(1, d.getItems().length);
        assertEquals("高德地图", d.getItems()[0].toString());
        d.clickOnItem(0);
        Intent in = shadowOf(dz).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", in.getPackage());
        // The destination query parameters are converted from BD09: 30.2460, 120.1486 becomes
        // about 30.2399, 120.1421, within 1e-4.
        assertTrue(in.getDataString().startsWith("amapuri://route/plan/?sourceApplication="));
        assertEquals(30.2399, Double.parseDouble(in.getData().getQueryParameter("dlat")), 1e-4); // BD09 -> GCJ-02
        assertEquals(120.1421, Double.parseDouble(in.getData().getQueryParameter("dlon")), 1e-4);
    }
}
