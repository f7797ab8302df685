/*
 * Robolectric tests, drawn in native graphics mode so views really render into bitmaps, for the
 * sensor tools: the satellite list, the GPS radar as an activity and as a tab, the level as an
 * activity and as a tab, and the speed tab. setUp registers a fake accelerometer and magnetometer.
 * gnss, send, heading, tilt and fix push simulated GNSS status, sensor events and last-known
 * locations into the shadows, and idle the main looper so listeners run before the asserts. Drawn
 * output is checked by colour: spot gives a colour's centroid relative to the view centre, and
 * radius reproduces each dial's inset, so positions can be compared with trigonometric
 * expectations within 3 px.
 */
package com.drarirex.sdgqwxjjdt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarirex.sdgqwxjjdt.activity.LevelActivity;
import com.drarirex.sdgqwxjjdt.activity.MainActivity1;
import com.drarirex.sdgqwxjjdt.activity.MapActivity;
import com.drarirex.sdgqwxjjdt.activity.RadarActivity;
import com.drarirex.sdgqwxjjdt.activity.SatelliteStatusActivity;
import com.drarirex.sdgqwxjjdt.activity.SearchDz1Activity;
import com.drarirex.sdgqwxjjdt.activity.ZhiboActivity;
import com.drarirex.sdgqwxjjdt.fragment.CompassActivityOld;
import com.drarirex.sdgqwxjjdt.fragment.RadarFragment;
import com.drarirex.sdgqwxjjdt.util.PermissionUtils;
import com.xykj.gqjjdt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.ReplacementServer;

/** Satellite status, radar (activity and tab), level (activity and tab), speed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SensorToolsJobsTest {
    /**
     * The permission set the app itself asks for, so granting it here matches what its checks look
     * for.
     */
    static final String[] LOC = PermissionUtils.LOCATION_PERMISSIONS;
    /**
     * AMBER is the colour the level tests look for once the phone is tilted; at 0° they look for
     * Color.GREEN instead.
     */
    static final int GPS = GnssStatus.CONSTELLATION_GPS, BDS = GnssStatus.CONSTELLATION_BEIDOU, AMBER = 0xFFFFC107;
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shadow sensors exist only as objects until setUp adds them to the SensorManager.
     */
    final Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    SensorManager sensors;

    @Before
    public void setUp() {
        ReplacementServer.startIfNeeded();
        // Both sensors are added in every test, so the screens under test find an accelerometer
        // and a magnetometer when they register listeners.
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(acc);
        shadowOf(sensors).addSensor(mag);
    }

    /** Satellites as {constellation, svid, elevation, azimuth, C/N0, used in fix 0/1}. */
    static void gnss(Context ctx, float[]... sats) {
        GnssStatus.Builder b = new GnssStatus.Builder();
        // The float[] order differs from addSatellite's, which takes C/N0 before elevation and
        // azimuth, hence the index shuffle. Ephemeris and almanac are set true, used-in-fix is 1
        // only when s[5] is exactly 1, and carrier frequency and baseband C/N0 are absent.
        for (float[] s : sats) b.addSatellite((int) s[0], (int) s[1], s[4], s[2], s[3], true, true, s[5] == 1, false, 0, false, 0);
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateGnssStatus(b.build());
        // Status callbacks are posted to the main looper; idling it delivers them before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void send(Sensor s, double... v) {
        // Only the first three values are used, stamped with the current elapsed-realtime clock.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setTimestamp(SystemClock.elapsedRealtimeNanos())
                .setValues(new float[]{(float) v[0], (float) v[1], (float) v[2]}).build());
    }

    /** Phone flat, top edge pointing at the given bearing; repeated until the compass filter settles. */
    void heading(double deg) {
        double a = Math.toRadians(deg);
        for (int i = 0; i < 400; i++) {
            send(acc, 0, 0, 9.81);
            // Gravity points straight down z, and the horizontal field of 30 is rotated by the
            // bearing, with -40 vertical. For 90°, x = -30 and y ≈ 0, which the screens show as
            // 东90°.
            send(mag, -30 * Math.sin(a), 30 * Math.cos(a), -40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Tilt as Android's orientation gives it (roll < 0: right edge raised; pitch < 0: top edge raised). */
    void tilt(double rollDeg, double pitchDeg) {
        double r = Math.toRadians(rollDeg), p = Math.toRadians(pitchDeg);
        // The field is held fixed toward the top edge, so only the accelerometer changes the
        // reading.
        send(mag, 0, 30, -40);
        // Gravity is split by roll and pitch. For roll -12.5° and pitch 3.2°: x ≈ +2.12, y ≈
        // -0.55, z ≈ 9.56. A single event, not a loop, is sent.
        send(acc, -9.81 * Math.sin(r) * Math.cos(p), -9.81 * Math.sin(p), 9.81 * Math.cos(r) * Math.cos(p));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Centre of the pixels of exactly this colour in the view as drawn, relative to the view's centre; null when none. */
    static float[] spot(View v, int color) {
        Bitmap b = drawn(v);
        double x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < b.getWidth(); i++)
            for (int j = 0; j < b.getHeight(); j++)
                if (b.getPixel(i, j) == color) {
                    x += i;
                    y += j;
                    n++;
                }
        // Averages the matching pixel coordinates, then subtracts half the view size, so (0, 0) is
        // the view's centre and y grows downward.
        return n == 0 ? null : new float[]{(float) (x / n - v.getWidth() / 2f), (float) (y / n - v.getHeight() / 2f)};
    }

    static Bitmap drawn(View v) {
        // Views that have not been laid out by their activity get a 600×600 box, so the bitmap is
        // never zero-sized.
        if (v.getWidth() == 0) v.layout(0, 0, 600, 600);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Whether the speed dial's red needle points at this km/h (0-240 over 270° from 135°). */
    static boolean needleAt(View dial, double kmh) {
        // Screen angles grow clockwise because y points down. 9 km/h gives 135 + 270·9/240 =
        // 145.125°, just past lower-left. The pixel is sampled at 0.6 of the dial radius, with a
        // 34 dp inset.
        double a = Math.toRadians(135 + 270 * kmh / 240), d = radius(dial, 34) * 0.6;
        int p = drawn(dial).getPixel((int) (dial.getWidth() / 2f + Math.cos(a) * d), (int) (dial.getHeight() / 2f + Math.sin(a) * d));
        // Strong red with little green counts as the needle, so grey dial marks at the same spot
        // do not match.
        return Color.red(p) > 200 && Color.green(p) < 100;
    }

    /** Radius of the radar / level / speed dial as the views draw it. */
    static float radius(View v, float inset) {
        // Half the shorter side, minus the inset converted from dp. For example, 600×600 at
        // density 1 with a 20 dp inset gives 280 px.
        return Math.min(v.getWidth(), v.getHeight()) / 2f - inset * v.getResources().getDisplayMetrics().density;
    }

    static void assertAt(float[] p, double x, double y) {
        assertNotNull("nothing drawn", p);
        assertEquals(x, p[0], 3);
        assertEquals(y, p[1], 3);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        // Returns the first support fragment of the type, searching the activity's current
        // fragments; the AssertionError names the missing type.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void satelliteStatus_listsEverySatelliteAndTheCounts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOC);
        ActivityController<SatelliteStatusActivity> c = Robolectric.buildActivity(SatelliteStatusActivity.class, new Intent(app, SatelliteStatusActivity.class)).setup();
        Activity a = c.get();
        // Three satellites, two of them used in the fix, so the counts read 3 and 2.
        gnss(a, new float[]{GPS, 5, 45, 90, 35.5f, 1}, new float[]{BDS, 12, 10, 270, 20, 0}, new float[]{GnssStatus.CONSTELLATION_GALILEO, 3, 80, 0, 41, 1});
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Laying out the RecyclerView forces it to bind rows. The rows keep input order, C/N0 gets
        // one decimal (20 becomes 20.0), and angles stay whole.
        list.layout(0, 0, 1000, 2000);
        assertEquals("卫星状态", text(a, R.id.tvTitleCenter));
        assertEquals("卫星总数：3", text(a, R.id.tvSatelliteCount));
        assertEquals("参与定位：2", text(a, R.id.tvUsedCount));
        assertEquals(3, list.getChildCount());
        assertEquals("GPS 5  仰角45°  方位角90°  信号35.5dB-Hz  已定位", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("北斗 12  仰角10°  方位角270°  信号20.0dB-Hz  未定位", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("Galileo 3  仰角80°  方位角0°  信号41.0dB-Hz  已定位", ((TextView) list.getChildAt(2)).getText().toString());
    }

    @Test
    public void satelliteStatus_newStatusReplacesTheOld_onlyWhileShownAndPermitted() {
        // Without permission, a status update is ignored and the count stays 0. After denial there
        // is a toast, and only a grant followed by pause/resume starts listening.
        ActivityController<SatelliteStatusActivity> c = Robolectric.buildActivity(SatelliteStatusActivity.class).setup();
        Activity a = c.get();
        gnss(a, new float[]{GPS, 5, 45, 90, 35, 1});
        assertEquals("卫星总数：0", text(a, R.id.tvSatelliteCount));
        TestSupport.answerPermissions(a, false);
        assertEquals("未获得定位权限，无法获取您的位置", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOC);
        c.pause().resume();
        gnss(a, new float[]{GPS, 5, 45, 90, 35, 1}, new float[]{GPS, 6, 45, 90, 35, 1});
        gnss(a, new float[]{BDS, 9, 45, 90, 35, 0});
        // The second status fully replaces the first, giving 1 rather than 3.
        assertEquals("卫星总数：1", text(a, R.id.tvSatelliteCount));
        assertEquals("参与定位：0", text(a, R.id.tvUsedCount));
        // Paused, the screen ignores status updates, so the count stays 1.
        c.pause();
        gnss(a, new float[]{GPS, 5, 45, 90, 35, 1}, new float[]{GPS, 6, 45, 90, 35, 1});
        assertEquals("卫星总数：1", text(a, R.id.tvSatelliteCount));
    }

    @Test
    public void radarTab_tipAsksPermission_thenSatellitesDrawnAroundHeadingAndCounted() {
        Activity a = Robolectric.buildActivity(MainActivity1.class).setup().get();
        TestSupport.idle(200);
        View tip = a.findViewById(R.id.notLocationTip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("未定位，点击开启定位", ((TextView) tip).getText().toString());
        tip.performClick();
        TestSupport.answerPermissions(a, true);
        TestSupport.idle(100);
        assertEquals(View.GONE, tip.getVisibility());
        // The first satellite, elevation 0 and azimuth 90, sits on the rim. The second, elevation
        // 60, is drawn at (90−60)/90 = 1/3 of the radius.
        gnss(a, new float[]{GPS, 7, 0, 90, 30, 1}, new float[]{BDS, 20, 60, 180, 25, 0});
        heading(90);
        assertEquals("东90°", text(a, R.id.tvDirection));
        RadarFragment f = fragment(a, RadarFragment.class);
        assertEquals(2, (int) ReflectionHelpers.getField(f, "satelliteCount"));
        assertEquals(1, (int) ReflectionHelpers.getField(f, "usedSatelliteCount"));
        View radar = a.findViewById(R.id.compassRadarView);
        float r = radius(radar, 20);
        // Heading east: the east satellite on the horizon sits at the top, the south one at 60° up to the right.
        assertAt(spot(radar, Color.GREEN), 0, -r);
        assertAt(spot(radar, Color.YELLOW), r / 3, 0);
        heading(0);
        assertEquals("北0°", text(a, R.id.tvDirection));
        // Facing north, the east satellite moves to the right edge, confirming the radar rotates
        // with the heading.
        assertAt(spot(radar, Color.GREEN), r, 0);
    }

    @Test
    public void radarTab_gpsOffAskedFirst_tappedAgainWhilePrompted_deniedKeepsTheTipAndNoGnssListener() {
        Activity a = Robolectric.buildActivity(MainActivity1.class).setup().get();
        TestSupport.idle(200);
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        // With GPS switched off, tapping the tip first asks to open the location settings instead
        // of requesting permission.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        a.findViewById(R.id.notLocationTip).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的GPS未打开，某些功能不能使用，请打开GPS", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The result from the settings screen is cancelled, yet GPS is now on, so the permission
        // request follows.
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        a.findViewById(R.id.notLocationTip).performClick(); // while the prompt is up: Android cancels this request
        TestSupport.idle(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.notLocationTip).getVisibility());
        TestSupport.answerPermissions(a, false);
        assertEquals("未获得定位权限，无法获取您的位置", ShadowToast.getTextOfLatestToast());
        TestSupport.idle(100);
        assertEquals(View.VISIBLE, a.findViewById(R.id.notLocationTip).getVisibility());
        gnss(a, new float[]{GPS, 7, 0, 90, 30, 1});
        // Denial leaves no GNSS listener registered, so a later status still counts 0.
        assertEquals(0, (int) ReflectionHelpers.getField(fragment(a, RadarFragment.class), "satelliteCount"));
    }

    @Test
    public void radarTab_buttonsOpenMapByChannel_videosAndOldCompass() {
        Activity a = Robolectric.buildActivity(MainActivity1.class).setup().get();
        a.findViewById(R.id.tool1).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tool2).performClick();
        assertEquals(ZhiboActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tool3).performClick();
        assertEquals(CompassActivityOld.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The channel is read from the app's meta-data at click time. Changing it after setup is
        // enough to send tool1 to SearchDz1Activity instead of MapActivity.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", "huawei");
        a.findViewById(R.id.tool1).performClick();
        assertEquals(SearchDz1Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void radarActivity_redrawsWithTheHeading_listensOnlyInForeground() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOC);
        ActivityController<RadarActivity> c = Robolectric.buildActivity(RadarActivity.class, new Intent(app, RadarActivity.class)).setup();
        Activity a = c.get();
        assertEquals("GPS雷达", text(a, R.id.tvTitleCenter));
        gnss(a, new float[]{GPS, 7, 0, 0, 30, 1});
        heading(90);
        assertEquals("90°", text(a, R.id.dataText));
        View radar = a.findViewById(R.id.compassRadarView);
        float r = radius(radar, 20);
        // Facing east, a satellite at azimuth 0 on the horizon is drawn at the left edge.
        assertAt(spot(radar, Color.GREEN), -r, 0);
        // Once paused, neither the new status (elevation 90) nor heading 180 reaches the screen:
        // the text and the dot stay where they were.
        c.pause();
        gnss(a, new float[]{GPS, 7, 90, 0, 30, 1});
        heading(180);
        assertEquals("90°", text(a, R.id.dataText));
        assertAt(spot(radar, Color.GREEN), -r, 0);
    }

    @Test
    public void levelActivity_bubbleFollowsTheTilt_largerTiltInWholeDegrees() {
        ActivityController<LevelActivity> c = Robolectric.buildActivity(LevelActivity.class, new Intent(app, LevelActivity.class)).setup();
        Activity a = c.get();
        View level = a.findViewById(R.id.levelView);
        // The level dial uses a 4 dp inset. The bubble offset on each axis is sin(angle)·2r; for
        // 12.5° and 3.2° that is about 0.433r right and 0.112r down.
        float r = radius(level, 4);
        tilt(0, 0);
        assertEquals("0°", text(a, R.id.tvAngle));
        assertAt(spot(level, Color.GREEN), 0, 0);
        tilt(-12.5, 3.2); // right edge raised, top a little lowered: the bubble goes right and a little down
        // The larger axis is shown with its fraction cut off: 12.5 becomes 12, and later 20.7
        // becomes 20.
        assertEquals("12°", text(a, R.id.tvAngle));
        float[] p = spot(level, AMBER);
        assertAt(p, Math.sin(Math.toRadians(12.5)) * 2 * r, Math.sin(Math.toRadians(3.2)) * 2 * r);
        tilt(5.8, -20.7); // top edge raised: the bubble goes up
        assertEquals("20°", text(a, R.id.tvAngle));
        p = spot(level, AMBER);
        // Up and left, with the vertical offset larger, because the pitch of 20.7° exceeds the
        // roll of 5.8°.
        assertTrue(p[0] < 0 && p[1] < 0 && -p[1] > -p[0]);
        tilt(0, 60.4); // past the edge: held inside the dial
        // sin(60.4°)·2r ≈ 1.74r would leave the dial, so the bubble is held r − r/6 from the
        // centre.
        assertAt(spot(level, AMBER), 0, r - r / 6);
        c.pause();
        tilt(0, 0);
        // Paused, the level keeps its last reading of 60° and ignores the flat event.
        assertEquals("60°", text(a, R.id.tvAngle));
    }

    @Test
    public void levelTab_showsEachAxisWithItsSign() {
        Activity a = Robolectric.buildActivity(MainActivity1.class).setup().get();
        a.findViewById(R.id.menu2).performClick();
        TestSupport.idle(100);
        tilt(5.8, -12.7);
        // Each axis is cut toward zero and keeps a sign. Roll 5.8 is shown as -5, opposite in sign
        // to the roll value, while pitch -12.7 is shown as -12.
        assertEquals("-5°", text(a, R.id.tvAngleX));
        assertEquals("-12°", text(a, R.id.tvAngleY));
        View level = a.findViewById(R.id.levelView);
        float[] p = spot(level, AMBER);
        assertTrue(p[0] < 0 && p[1] < 0);
    }

    /**
     * Sets the GPS provider's last-known location with current wall-clock and elapsed times; speed
     * is in m/s.
     */
    static void fix(double lat, double lng, double alt, float acc, float speed) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAltitude(alt);
        l.setAccuracy(acc);
        l.setSpeed(speed);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    @Test
    public void speedTab_locate_showsTheFixAndSpeed_keepsTheHighest() {
        Activity a = Robolectric.buildActivity(MainActivity1.class).setup().get();
        a.findViewById(R.id.menu3).performClick();
        TestSupport.idle(100);
        // Before any fix, the current speed reads 0.0.
        assertEquals("当前速度：0.0米/秒", text(a, R.id.tvCurrentSpeed));
        fix(39.9083, 116.3974, 44.4, 12.3f, 2.46f);
        View locate = a.findViewById(R.id.btnLocate);
        locate.performClick();
        TestSupport.answerPermissions(a, true);
        assertTrue(TestSupport.waitFor(() -> text(a, R.id.tvLatitude).equals("39.908300"), 5000));
        assertEquals("116.397400", text(a, R.id.tvLongitude));
        assertEquals("44米", text(a, R.id.tvAltitude));
        assertEquals("12米", text(a, R.id.tvAccuracy));
        // The expected values match speed first rounded to one decimal, then multiplied by 3.6.
        // 2.46 gives 2.5 and 9 km/h; 4.04 gives 4.0, then 14.4 and 14, not 14.544 and 15.
        assertEquals("当前速度：2.5米/秒", text(a, R.id.tvCurrentSpeed));
        assertEquals("9km/h", text(a, R.id.tvSpeedKmh));
        assertTrue(needleAt(a.findViewById(R.id.speedView), 9.0));
        assertFalse(needleAt(a.findViewById(R.id.speedView), 0));
        assertEquals("最高速度：2.5米/秒", text(a, R.id.tvMaxSpeed));
        // Once a fix arrives the locate button hides, and later fixes are picked up without
        // pressing it.
        assertEquals(View.GONE, locate.getVisibility());
        fix(39.9084, 116.3975, 44, 10, 1f);
        assertTrue(TestSupport.waitFor(() -> text(a, R.id.tvCurrentSpeed).equals("当前速度：1.0米/秒"), 5000));
        // A slower fix changes the current speed but leaves the maximum at 2.5.
        assertEquals("最高速度：2.5米/秒", text(a, R.id.tvMaxSpeed));
        assertEquals("4km/h", text(a, R.id.tvSpeedKmh));
        fix(39.9085, 116.3976, 44, 10, 4.04f);
        assertTrue(TestSupport.waitFor(() -> text(a, R.id.tvMaxSpeed).equals("最高速度：4.0米/秒"), 5000));
        assertEquals("14km/h", text(a, R.id.tvSpeedKmh));
        assertTrue(needleAt(a.findViewById(R.id.speedView), 14.4));
    }

    @Test
    public void speedTab_fixWithoutCoordinates_toastsAndKeepsTheLastValues() {
        // Permission is granted beforehand, so opening the tab locates without pressing the locate
        // button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOC);
        fix(31.2403, 121.4902, 5, 8, 3f);
        Activity a = Robolectric.buildActivity(MainActivity1.class).setup().get();
        a.findViewById(R.id.menu3).performClick();
        assertTrue(TestSupport.waitFor(() -> text(a, R.id.tvLatitude).equals("31.240300"), 5000));
        // A 0, 0 fix counts as having no coordinates: it toasts, and its 9 m/s is not taken as the
        // new maximum.
        fix(0, 0, 0, 8, 9f);
        assertTrue(TestSupport.waitFor(() -> "无法获取到位置信息，请检查网络或定位是否打开".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("31.240300", text(a, R.id.tvLatitude));
        assertEquals("最高速度：3.0米/秒", text(a, R.id.tvMaxSpeed));
    }
}
