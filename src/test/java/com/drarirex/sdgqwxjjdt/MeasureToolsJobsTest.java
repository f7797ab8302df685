/*
 * Tests the line and area measuring tools, coordinate picking and the compasses, each reached
 * through its own activity under Robolectric. setUp grants location permissions and plants a GPS
 * fix at LAT, LNG, and awaitFix waits for a screen to centre there at zoom 14 before any tap. Taps
 * are placed in pixels from the map centre, and mPerPx turns them into metres, so expected
 * distances and areas follow from pixel offsets. View bindings are read by reflection. The sensor
 * tests register shadow accelerometer and magnetometer sensors and push synthetic readings to the
 * listeners.
 */
package com.drarirex.sdgqwxjjdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.DataResponse;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.net.common.vo.LoginVO;
import com.drarirex.net.util.SharePreferenceUtils;
import com.drarirex.sdgqwxjjdt.activity.CompassActivity;
import com.drarirex.sdgqwxjjdt.activity.CompassActivity1;
import com.drarirex.sdgqwxjjdt.activity.CoordinatePickingActivity;
import com.drarirex.sdgqwxjjdt.activity.LineActivity;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.activity.MainActivity;
import com.drarirex.sdgqwxjjdt.activity.PlanimeteringActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivityCompass1Binding;
import com.drarirex.sdgqwxjjdt.databinding.ActivityCompassBinding;
import com.drarirex.sdgqwxjjdt.databinding.ActivityCompassOldBinding;
import com.drarirex.sdgqwxjjdt.databinding.ActivityCoordinatePickingBinding;
import com.drarirex.sdgqwxjjdt.databinding.ActivityLineBinding;
import com.drarirex.sdgqwxjjdt.databinding.ActivityPlanimeteringBinding;
import com.drarirex.sdgqwxjjdt.fragment.CompassActivityOld;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.xykj.gqjjdt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MeasureToolsJobsTest {
    static final double LAT = 39.9087, LNG = 116.3975;
    /**
     * The application context, set in setUp and used for intents and system services.
     */
    Context app;

    @Before
    public void setUp() {
        ReplacementServer.startIfNeeded();
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        // Only the last known GPS location is set; screens that ask for it get this fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    <T extends Activity> T open(Class<T> c) {
        // setup runs create, start and resume, then the test idles 100 ms before it returns the
        // activity.
        T a = Robolectric.buildActivity(c, new Intent(app, c)).setup().get();
        TestSupport.idle(100);
        return a;
    }

    /** Waits until the first fix has centred the map at zoom 14. */
    static void awaitFix(BaiduMap m) {
        // Both conditions must hold within 5000 ms; latitude is compared to within 1e-6 degrees,
        // about 0.1 m.
        assertTrue(TestSupport.waitFor(() -> m.getMapStatus().zoom == 14 && Math.abs(m.getMapStatus().target.latitude - LAT) < 1e-6, 5000));
    }

    /** A finger tap at (dx, dy) px from the map's centre. */
    static void tap(MapView v, float dx, float dy) {
        // Idles before the tap so the map's pending updates have run, and again after it so the
        // tap's handlers have finished before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        float x = v.getWidth() / 2f + dx, y = v.getHeight() / 2f + dy;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Metres per screen pixel at the given zoom on the fix's latitude (Web Mercator, sphere of DistanceUtil). */
    static double mPerPx(double zoom) {
        // The equator length 2π·6371009 m is scaled by the cosine of the latitude and divided by
        // 256·2^zoom pixels. At zoom 14 that gives about 30,706,000 / 4,194,304 ≈ 7.32 m per
        // pixel, and each zoom level lower doubles it.
        return 2 * Math.PI * 6371009 * Math.cos(Math.toRadians(LAT)) / (256 * Math.pow(2, zoom));
    }

    static double number(String s) {
        // Keeps only digits and dots and drops units and any minus sign, so 0.88km reads 0.88. The
        // superscript two in m² is not an ASCII digit and is removed as well.
        return Double.parseDouble(s.replaceAll("[^0-9.]", ""));
    }

    static AlertDialog dialog() {
        // Gives the most recently created AlertDialog, shown or not, or null; tests compare it by
        // identity to tell whether a new dialog appeared.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idles after the click so the button's handler and any dismissal it causes have run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void login() throws Exception {
        String name = "m" + (System.nanoTime() % 100000000L), pw = "abc123";
        ApiClient.getApi().register(new RegisterUserDto(name, pw)).execute();
        DataResponse<LoginVO> res = ApiClient.getApi().login(new RegisterUserDto(name, pw)).execute().body();
        CacheUtils.setUserNamePassword(name, pw);
        CacheUtils.setLoginData(res.getData());
        // The stored login data must count as both logged in and paid.
        assertTrue(CacheUtils.isLogin() && CacheUtils.isPay());
    }

    static <B> B binding(Activity a) {
        // Reads the activity's private viewBinding field. B is inferred from the assignment
        // target, so a wrong binding type fails with ClassCastException at that assignment.
        return ReflectionHelpers.getField(a, "viewBinding");
    }

    @Test
    public void lineDistanceFromToolsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle(300);
        main.findViewById(R.id.menu3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tool1Layout comes last, so started ends up holding the LineActivity intent used to build
        // the line screen below.
        int[] tools = {R.id.tool2Layout, R.id.tool3Layout, R.id.tool4Layout, R.id.tool5Layout, R.id.tool1Layout};
        Class<?>[] screens = {PlanimeteringActivity.class, CoordinatePickingActivity.class, CompassActivity1.class, CompassActivity.class, LineActivity.class};
        Intent started = null;
        for (int i = 0; i < tools.length; i++) {
            main.findViewById(tools[i]).performClick();
            started = TestSupport.waitForStarted(main, 3000);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        LineActivity a = Robolectric.buildActivity(LineActivity.class, started).setup().get();
        assertEquals("点击地图上任意多点进行测距", message(dialog()));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        ActivityLineBinding b = binding(a);
        awaitFix(b.mapView.getMap());
        tap(b.mapView, -60, 0);
        // The first point reads 0.0m and puts a start marker inside the map view.
        assertEquals("0.0m", b.tvDistance.getText().toString());
        assertNotNull(TestSupport.findByText(b.mapView, "起点"));
        tap(b.mapView, 60, 0);
        String two = b.tvDistance.getText().toString();
        assertTrue(two, two.endsWith("m") && !two.endsWith("km"));
        // 120 px at zoom 14 is about 120 × 7.32 ≈ 878 m, still under a kilometre, so the unit
        // stays m, and the label over the new point repeats the same text.
        assertEquals(120 * mPerPx(14), number(two), 1.0);
        assertNotNull(TestSupport.findByText(b.mapView, two));
        tap(b.mapView, 60, 100);
        String three = b.tvDistance.getText().toString();
        // The point 100 px lower makes 220 px, about 1.61 km, which switches the unit to km; the
        // check allows 0.06 km.
        assertTrue(three, three.endsWith("km"));
        assertEquals(220 * mPerPx(14) / 1000, number(three), 0.06);
        b.btnUndo.performClick();
        // Undo removes only the last point and restores the two-point text exactly.
        assertEquals(two, b.tvDistance.getText().toString());
        b.btnClear.performClick();
        assertEquals("是否清除当前线路测量数据？", message(dialog()));
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        // Cancelling the clear dialog leaves the route untouched.
        assertEquals(two, b.tvDistance.getText().toString());
        b.btnClear.performClick();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("0.0m", b.tvDistance.getText().toString());
        // A confirmed clear removes every marker and label view from the map.
        assertEquals(0, b.mapView.getChildCount());
    }

    @Test
    public void lineUndoAndClearKeepPointsInStep() {
        // Marks the route hint as seen, so open meets no hint dialog.
        SharePreferenceUtils.put("IS_FIRST_ROUTE_SURVEY", false);
        LineActivity a = open(LineActivity.class);
        ActivityLineBinding b = binding(a);
        awaitFix(b.mapView.getMap());
        tap(b.mapView, -60, 0);
        tap(b.mapView, 0, 0);
        tap(b.mapView, 60, 0);
        // Three points in a row, 60 px apart, make 120 px in total.
        assertEquals(120 * mPerPx(14), number(b.tvDistance.getText().toString()), 1.0);
        // the info window above the last point undoes when tapped
        b.mapView.findViewById(R.id.llRootLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap on the info window takes the route back to two points, 60 px.
        assertEquals(60 * mPerPx(14), number(b.tvDistance.getText().toString()), 1.0);
        b.btnUndo.performClick();
        // Undo from two points leaves the single start point at 0.0m with its marker.
        assertEquals("0.0m", b.tvDistance.getText().toString());
        assertNotNull(TestSupport.findByText(b.mapView, "起点"));
        b.btnUndo.performClick();
        b.btnUndo.performClick();
        // Two more undos empty the map, and the undo on an already empty route throws nothing.
        assertEquals(0, b.mapView.getChildCount());
        // after a clear the next segment alone counts; a tap on the start marker closes the route on it
        tap(b.mapView, -60, 0);
        tap(b.mapView, 0, 0);
        b.btnClear.performClick();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        tap(b.mapView, -60, 0);
        tap(b.mapView, 0, 0);
        // (-57, 3) lies about 4 px from the start at (-60, 0), on its marker, so the route closes
        // there. That gives 60 + 60 = 120 px, and the segment drawn before the clear does not
        // count.
        tap(b.mapView, -57, 3);
        assertEquals(120 * mPerPx(14), number(b.tvDistance.getText().toString()), 1.0);
    }

    @Test
    public void areaMeasuresPolygon() {
        PlanimeteringActivity a = Robolectric.buildActivity(PlanimeteringActivity.class, new Intent(app, PlanimeteringActivity.class)).setup().get();
        assertEquals("点击地图上至少三个点形成面积，可连接多点", message(dialog()));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        ActivityPlanimeteringBinding b = binding(a);
        awaitFix(b.mapView.getMap());
        // Each square side is 100 px, about 732 m at zoom 14.
        double side = 100 * mPerPx(14);
        tap(b.mapView, -50, -50);
        tap(b.mapView, 50, -50);
        // Two points enclose no area.
        assertEquals("0.0m²", b.tvArea.getText().toString());
        tap(b.mapView, 50, 50);
        String tri = b.tvArea.getText().toString();
        assertTrue(tri, tri.endsWith("m²") && !tri.endsWith("km²"));
        // The right triangle is half the square, about 268,000 m², which is under one km², so the
        // unit stays m²; the tolerance is 0.5 percent.
        assertEquals(side * side / 2, number(tri), side * side * 0.005);
        tap(b.mapView, -50, 50);
        assertEquals(side * side, number(b.tvArea.getText().toString()), side * side * 0.005);
        // Mu is square metres times 0.0015, so the square of about 536,000 m² gives about 804 mu.
        assertEquals(side * side * 0.0015, number(b.tvMu.getText().toString()), side * side * 0.0015 * 0.005);
        assertTrue(b.tvMu.getText().toString().endsWith("亩"));
        b.btnUndo.performClick();
        // Undoing the fourth corner gives back the triangle's exact text.
        assertEquals(tri, b.tvArea.getText().toString());
        b.btnClear.performClick();
        assertEquals("是否清除当前面积测量数据？", message(dialog()));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("0.0m²", b.tvArea.getText().toString());
        // A cleared area shows mu with two decimals.
        assertEquals("0.00亩", b.tvMu.getText().toString());
    }

    @Test
    public void areaInSquareKilometresAndOnMarkerTap() {
        SharePreferenceUtils.put("IS_FIRST_PLANIMETERING", false);
        ActivityPlanimeteringBinding b = binding(open(PlanimeteringActivity.class));
        awaitFix(b.mapView.getMap());
        // Two zoom-outs take the map from 14 to 12, where one pixel is about 29.3 m.
        b.btnZoomOut.performClick();
        b.btnZoomOut.performClick();
        double side = 100 * mPerPx(12);
        tap(b.mapView, -50, -50);
        tap(b.mapView, 50, -50);
        tap(b.mapView, 50, 50);
        tap(b.mapView, -50, 50);
        String km2 = b.tvArea.getText().toString();
        assertTrue(km2, km2.endsWith("km²"));
        // The 100 px square then has sides of about 2,928 m, roughly 8.58 km², checked to within
        // 0.05 km².
        assertEquals(side * side / 1e6, number(km2), 0.05);
        assertEquals(side * side * 0.0015, number(b.tvMu.getText().toString()), side * side * 0.0015 * 0.005);
        // a tap on the first corner's marker adds that very corner again: the area stays
        tap(b.mapView, -45, -45);
        assertEquals(km2, b.tvArea.getText().toString());
    }

    @Test
    public void mapControlsOnLineAndArea() {
        SharePreferenceUtils.put("IS_FIRST_ROUTE_SURVEY", false);
        SharePreferenceUtils.put("IS_FIRST_PLANIMETERING", false);
        // Both screens use the same control ids, so one loop body checks both.
        for (Class<? extends Activity> c : Arrays.asList(LineActivity.class, PlanimeteringActivity.class)) {
            Activity a = open(c);
            MapView v = a.findViewById(R.id.mapView);
            BaiduMap m = v.getMap();
            awaitFix(m);
            assertEquals(BaiduMap.MAP_TYPE_SATELLITE, m.getMapType());
            a.findViewById(R.id.btnMapType).performClick();
            assertEquals(BaiduMap.MAP_TYPE_NORMAL, m.getMapType());
            a.findViewById(R.id.btnMapType).performClick();
            assertEquals(BaiduMap.MAP_TYPE_SATELLITE, m.getMapType());
            a.findViewById(R.id.layout3D).performClick();
            // 3D mode tilts the map to an overlook of -45 and colours its label 0xFF0F25F1.
            assertEquals(-45, m.getMapStatus().overlook, 0);
            assertEquals(0xFF0F25F1, ((TextView) a.findViewById(R.id.tv3D)).getCurrentTextColor());
            a.findViewById(R.id.layout3D).performClick();
            assertEquals(0, m.getMapStatus().overlook, 0);
            a.findViewById(R.id.btnZoomIn).performClick();
            // Each zoom button moves one level, so the zoom goes 14, 15, 14, 13.
            assertEquals(15, m.getMapStatus().zoom, 0);
            a.findViewById(R.id.btnZoomOut).performClick();
            a.findViewById(R.id.btnZoomOut).performClick();
            assertEquals(13, m.getMapStatus().zoom, 0);
            // Uses the three-argument drag from the end of the class: 200 px right and 150 px down
            // from the centre, which must move the centre more than 0.01 degrees of longitude.
            drag(v, 200, 150);
            assertTrue(Math.abs(m.getMapStatus().target.longitude - LNG) > 0.01);
            a.findViewById(R.id.btnLocation).performClick();
            // The location button must bring back zoom 14 at the fix.
            awaitFix(m);
        }
    }

    @Test
    public void zoomPaywallPast17() throws Exception {
        SharePreferenceUtils.put("IS_FIRST_ROUTE_SURVEY", false);
        SharePreferenceUtils.put("IS_FIRST_PLANIMETERING", false);
        SharePreferenceUtils.put("IS_COORDINATE_PICKING", false);
        // The first pass runs logged out and the second logged in; login happens once and stays in
        // force for all three screens of the second pass.
        for (boolean loggedIn : new boolean[]{false, true}) {
            if (loggedIn) login();
            for (Class<? extends Activity> c : Arrays.asList(LineActivity.class, PlanimeteringActivity.class, CoordinatePickingActivity.class)) {
                Activity a = open(c);
                boolean picking = c == CoordinatePickingActivity.class;
                // Coordinate picking has its own ids for the map and the zoom-in control.
                MapView v = a.findViewById(picking ? R.id.mMapView : R.id.mapView);
                View in = a.findViewById(picking ? R.id.ivMapNear : R.id.btnZoomIn);
                awaitFix(v.getMap());
                // Kept so that identity comparisons can tell whether a new dialog appeared.
                AlertDialog before = dialog();
                // Three steps from 14 reach 17 without starting a screen or creating a dialog.
                for (int i = 0; i < 3; i++) in.performClick();
                assertEquals(17, v.getMap().getMapStatus().zoom, 0);
                assertNull(shadowOf(a).getNextStartedActivity());
                assertTrue(before == dialog());
                in.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The step to 18 resets the zoom to 14 on every screen; the class name labels a
                // failure.
                assertEquals(c.getSimpleName(), 14, v.getMap().getMapStatus().zoom, 0);
                if (loggedIn) {
                    assertTrue(dialog() != before && dialog().isShowing());
                    assertEquals("开通VIP会员", shadowOf(dialog()).getTitle().toString());
                    assertNull(shadowOf(a).getNextStartedActivity());
                } else {
                    // Logged out, the step shows a toast and opens the login screen, with no new
                    // dialog.
                    assertEquals("请先登录注册账号", ShadowToast.getTextOfLatestToast());
                    assertEquals(LoginAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
                    assertTrue(before == dialog());
                }
            }
        }
    }

    @Test
    public void hintsShowOnceUntilConfirmed() {
        String[] hints = {"点击地图上任意多点进行测距", "点击地图上至少三个点形成面积，可连接多点", "点击地图上任意点可获取经纬度"};
        List<Class<? extends Activity>> screens = Arrays.asList(LineActivity.class, PlanimeteringActivity.class, CoordinatePickingActivity.class);
        for (int i = 0; i < 3; i++) {
            // Built and destroyed without an answer: the hint appears and cannot be cancelled.
            Robolectric.buildActivity(screens.get(i)).setup().destroy();
            assertEquals(hints[i], message(dialog()));
            AlertDialog first = dialog();
            assertFalse(shadowOf(first).isCancelable());
            // The first hint was never confirmed, so a new launch shows it again in a new dialog.
            Robolectric.buildActivity(screens.get(i)).setup();
            assertTrue(first != dialog());
            assertEquals(hints[i], message(dialog()));
            press(dialog(), AlertDialog.BUTTON_POSITIVE);
            AlertDialog confirmed = dialog();
            // Once the hint is confirmed, a further launch creates no dialog, and the latest is
            // still the confirmed one.
            Robolectric.buildActivity(screens.get(i)).setup();
            assertTrue(confirmed == dialog());
        }
    }

    @Test
    public void coordinatePickingShowsPointAndAddress() {
        CoordinatePickingActivity a = Robolectric.buildActivity(CoordinatePickingActivity.class, new Intent(app, CoordinatePickingActivity.class)).setup().get();
        assertEquals("点击地图上任意点可获取经纬度", message(dialog()));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        ActivityCoordinatePickingBinding b = binding(a);
        awaitFix(b.mapView.getMap());
        b.copyText.performClick();
        // Copy before any tap only shows a toast, since there is no coordinate yet.
        assertEquals("请先点击地图获取坐标", ShadowToast.getTextOfLatestToast());
        tap(b.mapView, 0, 0);
        // Degrees with four decimals, then degrees, minutes and seconds: 0.9087 × 60 = 54.522′ and
        // 0.522 × 60 = 31.32″.
        assertEquals("39.9087° 39°54′31.32″", b.latitudeText.getText().toString());
        // For 116.3975: 0.3975 × 60 = 23.85′ and 0.85 × 60 = 51.0″.
        assertEquals("116.3975° 116°23′51.0″", b.longitudeText.getText().toString());
        // The address text arrives later than the coordinates, so it is polled for up to 5000 ms.
        assertTrue(TestSupport.waitFor(() -> "北京市东城区东长安街".contentEquals(b.locationText.getText()), 5000));
        b.copyText.performClick();
        assertEquals("坐标和地址内容复制成功", ShadowToast.getTextOfLatestToast());
        String clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The clip puts longitude before latitude, and the regex allows extra digits.
        assertTrue(clip, clip.matches("坐标：116\\.397\\d*,39\\.908\\d*\\n地址：北京市东城区东长安街"));
        // a point south of the equator: negative values and that place's address
        b.mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(-33.8568, 151.2153)).build()));
        tap(b.mapView, 0, 0);
        // Only the degrees carry the minus sign: 0.8568 × 60 = 51.408′ and 0.408 × 60 = 24.48″.
        assertEquals("-33.8568° -33°51′24.48″", b.latitudeText.getText().toString());
        // For 151.2153: 0.2153 × 60 = 12.918′ and 0.918 × 60 = 55.08″.
        assertEquals("151.2153° 151°12′55.08″", b.longitudeText.getText().toString());
        assertTrue(TestSupport.waitFor(() -> "澳大利亚新南威尔士州悉尼悉尼市Bennelong Point".contentEquals(b.locationText.getText()), 5000));
    }

    static void sensors(SensorManager sm) {
        // Adds both sensors to the shadow manager, so getDefaultSensor returns them for the
        // screens and for heading.
        ShadowSensorManager s = shadowOf(sm);
        s.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        s.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    /** The phone lies flat, its top pointing to the given heading (degrees from magnetic north). */
    static void heading(SensorManager sm, double deg) {
        double r = Math.toRadians(deg);
        // Gravity along +z means the phone lies flat. The horizontal field points along (−sin,
        // cos) of the heading with a fixed downward part, so 90 degrees gives (−30, 0, −40).
        float[] mag = {(float) (-30 * Math.sin(r)), (float) (30 * Math.cos(r)), -40f};
        // The same pair is sent 400 times with rising timestamps, so a listener that smooths its
        // readings has settled on the target heading by the end.
        for (int i = 0; i < 400; i++) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{0, 0, 9.81f}).setTimestamp(i).build());
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(mag).setTimestamp(i).build());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static float dial(View compass) {
        // Reads the compass view's private mDegree float.
        return ReflectionHelpers.getField(compass, "mDegree");
    }

    @Test
    public void compassShowsHeadingAndLockFreezesText() {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        sensors(sm);
        ActivityController<CompassActivity> ac = Robolectric.buildActivity(CompassActivity.class, new Intent(app, CompassActivity.class)).setup();
        assertEquals("指南针", ((TextView) ac.get().findViewById(R.id.tvTitleCenter)).getText().toString());
        ActivityCompassBinding b = binding(ac.get());
        heading(sm, 90);
        assertEquals("正东", b.degreeText.getText().toString());
        assertEquals("90°", b.dataText.getText().toString());
        // The right layout toggles a lock: while it is locked, a new heading leaves both texts at
        // 90.
        b.rightLayout.performClick();
        heading(sm, 200);
        assertEquals("正东", b.degreeText.getText().toString());
        assertEquals("90°", b.dataText.getText().toString());
        b.rightLayout.performClick();
        heading(sm, 315);
        assertEquals("西北", b.degreeText.getText().toString());
        assertEquals("315°", b.dataText.getText().toString());
        // The dial angle follows the heading to within half a degree.
        assertEquals(315, dial(b.compassView), 0.5);
        heading(sm, 10);
        // A heading of 10 degrees still reads as due north.
        assertEquals("正北", b.degreeText.getText().toString());
        ac.pause();
        // Pausing unregisters every sensor listener.
        assertTrue(shadowOf(sm).getListeners().isEmpty());
        // the radar tab's compass: name and degrees; a tap on the dial locks the text while the dial turns
        CompassActivityOld old = Robolectric.buildActivity(CompassActivityOld.class, new Intent(app, CompassActivityOld.class)).setup().get();
        ActivityCompassOldBinding ob = binding(old);
        heading(sm, 135);
        // The older compass shows the direction name and the degrees in one text.
        assertEquals("东南135°", ob.directionText.getText().toString());
        ob.compassView.performClick();
        heading(sm, 250);
        assertEquals("东南135°", ob.directionText.getText().toString());
        assertEquals(250, dial(ob.compassView), 0.5);
    }

    @Test
    public void compassMapShowsFixAndMagneticField() {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        sensors(sm);
        ActivityController<CompassActivity1> ac = Robolectric.buildActivity(CompassActivity1.class, new Intent(app, CompassActivity1.class)).setup();
        ActivityCompass1Binding b = binding(ac.get());
        BaiduMap m = b.mapView.getMap();
        awaitFix(m);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, m.getMapType());
        // The location layer carries the planted latitude exactly.
        assertEquals(LAT, m.getLocationData().latitude, 1e-9);
        heading(sm, 60);
        assertEquals(60, dial(b.compassView), 0.5);
        // A single magnetometer event with x 30 and y −40. Each axis is shown with one decimal and
        // uT, and the total is √(30² + 40² + 0²) = 50.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[]{30, -40, 0}).setTimestamp(1).build());
        assertEquals("30.0uT", b.xMagneticText.getText().toString());
        assertEquals("-40.0uT", b.yMagneticText.getText().toString());
        assertEquals("50.0uT", b.magneticText.getText().toString());
        drag(b.mapView, 200, 150);
        assertTrue(Math.abs(m.getMapStatus().target.longitude - LNG) > 0.01);
        b.locationButton.performClick();
        // The location button recentres exactly on the fix at zoom 14.
        assertEquals(LNG, m.getMapStatus().target.longitude, 1e-9);
        assertEquals(14, m.getMapStatus().zoom, 0);
        ac.pause();
        assertTrue(shadowOf(sm).getListeners().isEmpty());
    }

    /**
     * Drags from the centre by (dx, dy), sending only a DOWN and an UP 200 ms apart.
     */
    static void drag(MapView v, float dx, float dy) {
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
