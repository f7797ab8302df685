/*
 * Robolectric tests that drive the spot-list, hometown, global and spot-search screens against the
 * server that ReplacementServer starts, then check titles, list sizes, VIP ordering and marks,
 * paging, toasts and which activity each click starts. setUp puts every test in the same state: a
 * guest session and configs fetched fresh from the server. Most tests then call login() to act as
 * a new non-VIP user. Screens are built through open(), and list contents are read back from the
 * SjAdapter behind each RecyclerView. tearDown restores the pay flag and the server state that
 * single tests change, so those changes do not reach later tests.
 */
package com.drarirex.sdgqwxjjdt;

import static com.drarirex.sdgqwxjjdt.TestSupport.item;
import static com.drarirex.sdgqwxjjdt.TestSupport.waitCount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.drarirex.net.BaseDto;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.common.dto.CreateOrderDto;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.net.common.vo.LoginVO;
import com.drarirex.net.common.vo.ScenicSpot;
import com.drarirex.net.constants.PayTypeEnum;
import com.drarirex.sdgqwxjjdt.activity.HomeTownActivity;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.activity.QuanqiuActivity;
import com.drarirex.sdgqwxjjdt.activity.QuanqiuListActivity;
import com.drarirex.sdgqwxjjdt.activity.SearchSjActivity;
import com.drarirex.sdgqwxjjdt.activity.SjActivity;
import com.drarirex.sdgqwxjjdt.activity.WebBdActivity;
import com.drarirex.sdgqwxjjdt.activity.WebGoogleActivity;
import com.drarirex.sdgqwxjjdt.activity.WebVrActivity;
import com.drarirex.sdgqwxjjdt.adapter.SjAdapter;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xykj.gqjjdt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class SpotJobsTest {
    /**
     * Appended to generated user names so two logins in the same nanosecond window still differ;
     * it is static and never reset, so it keeps counting across tests.
     */
    private static int seq;

    @Before
    public void setUp() throws Exception {
        ReplacementServer.startIfNeeded();
        // Clears any session left by an earlier test; guardSendsGuestsToLoginAndLetsVipUsersIn
        // relies on starting as a guest.
        CacheUtils.exitLogin();
        // Fetched synchronously through execute() so the configs are cached before any screen
        // opens; the home country used by the global test comes from here.
        CacheUtils.setConfigs(ApiClient.getApi().configs(new BaseDto()).execute().body().getData());
    }

    @After
    public void tearDown() throws Exception {
        // Only the guard test sets this, but resetting it here keeps later pay calls on their
        // default result.
        PayTask.testPaid = false;
        // Runs even when a test fails partway, so a test that took the server down cannot leave it
        // down for the next one.
        TestSupport.serverDown(false);
    }

    // ---- spot lists ----

    @Test
    public void domesticListPagesRefreshesAndOpensSpotsBehindGuard() {
        login();
        // Type 0 selects the domestic list, as the title check shows.
        SjActivity a = open(SjActivity.class, new Intent().putExtra("type", 0));
        assertEquals("国内街景", text(a, R.id.tvTitleCenter));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // The first page holds 10 spots.
        waitCount(rv, 10);
        // VIP spots (2, 4, 7 on page 0) come first and carry the mark while the paywall applies
        assertEquals(List.of(true, true, true, false), vips(rv).subList(0, 4));
        assertEquals(View.VISIBLE, item(rv, 0).findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.GONE, item(rv, 3).findViewById(R.id.iv_vip).getVisibility());
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        // Pulling up appends page 1, and the count goes from 10 to 15, so page 1 holds 5 spots.
        pull(refresh, true);
        waitCount(rv, 15);
        // page 1's VIP spots (11, 13) move above the non-VIP spots of page 0
        assertEquals(List.of(true, true, true, true, true, false), vips(rv).subList(0, 6));
        // A third page does not exist: the end-of-data toast appears and the count stays at 15
        // instead of growing.
        pull(refresh, true);
        assertTrue(TestSupport.waitFor(() -> "没有更多街景数据".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(15, rv.getAdapter().getItemCount());
        // Pulling down reloads from the first page and replaces the list, so the count drops back
        // to 10 rather than adding to 15.
        pull(refresh, false);
        waitCount(rv, 10);

        // Index 3 is the first non-VIP spot after the three VIP ones, so clicking it opens the
        // viewer without any guard.
        ScenicSpot free = spot(rv, 3);
        item(rv, 3).findViewById(R.id.item_layout).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the assertNull
        // below only sees starts made after this point.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebBdActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(free.getUrl(), web.getStringExtra("url"));
        assertEquals(free.getTitle(), web.getStringExtra("title"));
        // A VIP spot clicked by a user without VIP shows the purchase dialog and starts nothing;
        // the idle gives the dialog time to show.
        item(rv, 0).findViewById(R.id.item_layout).performClick();
        TestSupport.idle(100);
        assertVipDialog();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void otherTypesHaveTheirTitleDataAndScreen() {
        login();
        // The three arrays are indexed by type - 1; for example type 2 expects the VR title, 6
        // spots and WebVrActivity.
        String[] titles = {"全球景点", "VR全景", "家乡街景"};
        Class<?>[] screens = {WebGoogleActivity.class, WebVrActivity.class, WebBdActivity.class};
        int[] counts = {10, 6, 7};
        for (int type = 1; type <= 3; type++) {
            SjActivity a = open(SjActivity.class, new Intent().putExtra("type", type));
            assertEquals(titles[type - 1], text(a, R.id.tvTitleCenter));
            RecyclerView rv = a.findViewById(R.id.recyclerview);
            waitCount(rv, counts[type - 1]);
            // The last row is used because VIP spots sort to the top, so the end of the list is
            // non-VIP and passes the guard, as the next assertion confirms.
            int last = counts[type - 1] - 1;
            ScenicSpot s = spot(rv, last);
            assertFalse(s.isVip());
            item(rv, last).findViewById(R.id.item_layout).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[type - 1].getName(), next.getComponent().getClassName());
            // For type 1 the viewer gets a local asset page built from the spot's coordinates, so
            // only that prefix is compared, and the URL is the failure message.
            if (type == 1) {
                assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("file:///android_asset/web/panorama/google.html?longitude="
                        + s.getLongitude() + "&latitude=" + s.getLatitude()));
            } else {
                assertEquals(s.getUrl(), next.getStringExtra("url"));
            }
        }
    }

    @Test
    public void guardSendsGuestsToLoginAndLetsVipUsersIn() throws Exception {
        // There is no login() call here, so the list is seen as the guest that setUp left.
        SjActivity a = open(SjActivity.class, new Intent().putExtra("type", 2));
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        waitCount(rv, 6);
        // For a guest, even the non-VIP last row of the 6 VR spots sends the user to login with a
        // toast instead of opening the viewer.
        item(rv, 5).findViewById(R.id.item_layout).performClick();
        assertEquals("请先登录注册账号", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        HomeTownActivity home = open(HomeTownActivity.class, new Intent());
        // The hometown search icon is guarded too: the search bar stays hidden and login is
        // started.
        home.findViewById(R.id.iv_search).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.searchBar).getVisibility());
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login();
        // With this flag set, payV2 reports the success status checked on the next line.
        PayTask.testPaid = true;
        String payInfo = ApiClient.getApi().createOrder(new CreateOrderDto(1, PayTypeEnum.ALIPAY_APP)).getData().getPayInfo();
        assertEquals("9000", new PayTask(a).payV2(payInfo, true).get("resultStatus"));
        // The cached login data is refreshed with the features bought above; without this, the
        // screens would still treat the user as non-VIP.
        LoginVO vo = CacheUtils.getLoginData();
        vo.setUserFeatures(ApiClient.getApi().userFeatures(new BaseDto()).getData());
        CacheUtils.setLoginData(vo);
        // The list is reopened so it is built with the new features.
        a = open(SjActivity.class, new Intent().putExtra("type", 2));
        rv = a.findViewById(R.id.recyclerview);
        waitCount(rv, 6);
        assertTrue(spot(rv, 0).isVip());
        // The spot is still flagged VIP, but the mark is hidden for a VIP user, and the click
        // below opens the viewer directly.
        assertEquals(View.GONE, item(rv, 0).findViewById(R.id.iv_vip).getVisibility());
        item(rv, 0).findViewById(R.id.item_layout).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebVrActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(spot(rv, 0).getUrl(), next.getStringExtra("url"));
    }

    @Test
    public void listsLoadAgainAfterAFailedRequest() throws Exception {
        login();
        // Taken down before the screens open, so the first load of each screen fails.
        TestSupport.serverDown(true);
        SjActivity sj = open(SjActivity.class, new Intent().putExtra("type", 2));
        HomeTownActivity home = open(HomeTownActivity.class, new Intent());
        QuanqiuActivity world = open(QuanqiuActivity.class, new Intent());
        assertTrue(TestSupport.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // Gives all three screens time to finish their failed requests after the first toast
        // appears.
        TestSupport.idle(500);
        // The global screen's list and refresh layout use camel-case ids, unlike the other two
        // screens.
        RecyclerView[] lists = {sj.findViewById(R.id.recyclerview), home.findViewById(R.id.recyclerview), world.findViewById(R.id.recyclerView)};
        for (RecyclerView rv : lists) assertEquals(0, rv.getAdapter().getItemCount());
        TestSupport.serverDown(false);
        // A pull-down after the server returns must reload each list; the counts 6, 7 and 10 match
        // these screens' first loads in the other tests.
        pull(sj.findViewById(R.id.refresh_layout), false);
        pull(home.findViewById(R.id.refresh_layout), false);
        pull(world.findViewById(R.id.refreshLayout), false);
        waitCount(lists[0], 6);
        waitCount(lists[1], 7);
        waitCount(lists[2], 10);
    }

    // ---- hometown ----

    @Test
    public void hometownSearchModeAndBack() {
        login();
        HomeTownActivity a = open(HomeTownActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        waitCount(rv, 7);
        // spot 10 has no name: a generated one shows
        TextView name = item(rv, 1).findViewById(R.id.tvName);
        // The second row is spot 10, whose address still comes through unchanged.
        assertEquals("浙江省湖州市南浔区南浔镇", ((TextView) item(rv, 1).findViewById(R.id.tvAddress)).getText().toString());
        // Only a non-empty generated name is checked, not its exact text.
        assertTrue(name.getText().length() > 0);
        // Hometown rows use a vipMark view instead of iv_vip.
        assertEquals(View.VISIBLE, item(rv, 2).findViewById(R.id.vipMark).getVisibility());
        item(rv, 0).findViewById(R.id.item_layout).performClick();
        assertEquals(WebBdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Entering search mode empties the list until a search runs.
        a.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.searchBar).getVisibility());
        assertEquals(0, rv.getAdapter().getItemCount());
        // An empty keyword only shows a toast, and no request is made.
        a.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        EditText et = a.findViewById(R.id.etSearch);
        et.setText("黄山");
        // The clear icon shows once the field has text and hides again once it is cleared.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_clear).getVisibility());
        a.findViewById(R.id.btn_search).performClick();
        waitCount(rv, 2);
        a.findViewById(R.id.iv_clear).performClick();
        assertEquals("", et.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.iv_clear).getVisibility());
        et.setText("没有的地方");
        a.findViewById(R.id.btn_search).performClick();
        assertTrue(TestSupport.waitFor(() -> "没有搜索到街景".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // The first back press leaves search mode and reloads the 7-spot list, and the screen
        // stays open. Only the second press finishes it.
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.searchBar).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.titleBar).getVisibility());
        waitCount(rv, 7);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    // ---- global ----

    @Test
    public void globalScreenCountryTabsGridAndSearch() {
        login();
        QuanqiuActivity a = open(QuanqiuActivity.class, new Intent());
        RecyclerView spots = a.findViewById(R.id.recyclerView), tabs = a.findViewById(R.id.rvCountry);
        waitCount(spots, 10);
        // The global list also puts a VIP spot first.
        assertTrue(spot(spots, 0).isVip());
        waitCount(tabs, 8);
        TextView france = item(tabs, 1).findViewById(R.id.tvName);
        assertEquals("法国", france.getText().toString());
        // A country tab starts a spot list for that country; France carries countryId 2, and that
        // screen's title is built from the country name.
        france.performClick();
        Intent explore = shadowOf(a).getNextStartedActivity();
        assertEquals(2L, explore.getLongExtra("countryId", 0));
        SjActivity sj = open(SjActivity.class, explore);
        assertEquals("探索法国", text(sj, R.id.tvTitleCenter));
        waitCount(sj.findViewById(R.id.recyclerview), 3);

        // The menu opens the full country grid, where each cell shows the country's spot count.
        a.findViewById(R.id.ivCountryMenu).performClick();
        QuanqiuListActivity list = open(QuanqiuListActivity.class, shadowOf(a).getNextStartedActivity());
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        waitCount(grid, 8);
        assertEquals("CN", ((TextView) item(grid, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", ((TextView) item(grid, 0).findViewById(R.id.mTVCount)).getText().toString());
        // The last country shows no count badge, and its list below ends with the no-data toast.
        assertEquals(View.GONE, item(grid, 7).findViewById(R.id.mTVCount).getVisibility());
        item(grid, 7).findViewById(R.id.item_layout).performClick();
        sj = open(SjActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("探索埃及", text(sj, R.id.tvTitleCenter));
        assertTrue(TestSupport.waitFor(() -> "没有相关街景数据".equals(ShadowToast.getTextOfLatestToast()), 5000));
        item(grid, 0).findViewById(R.id.item_layout).performClick();
        sj = open(SjActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("探索中国", text(sj, R.id.tvTitleCenter));
        // China is the configured home country: its spots are not "abroad"
        waitCount(sj.findViewById(R.id.recyclerview), 2);

        a.findViewById(R.id.search).performClick();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchSjActivity.class.getName(), search.getComponent().getClassName());
        // Search started from the global screen is scoped to type 1.
        assertEquals(1, search.getIntExtra("type", 0));
    }

    // ---- spot search ----

    @Test
    public void spotSearchIsScopedToTypeAndCountry() {
        login();
        // The list is opened by country only, with no type extra, and its search button passes
        // that scope on.
        SjActivity sj = open(SjActivity.class, new Intent().putExtra("countryId", 4L).putExtra("name", "英国"));
        sj.findViewById(R.id.search).performClick();
        SearchSjActivity s = open(SearchSjActivity.class, shadowOf(sj).getNextStartedActivity());
        RecyclerView rv = s.findViewById(R.id.recyclerView);
        // An empty keyword is rejected before any request.
        s.findViewById(R.id.btnSearch).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // "塔" also names spots in France and Japan
        ((EditText) s.findViewById(R.id.etSearch)).setText("塔");
        s.findViewById(R.id.btnSearch).performClick();
        // Scoping to country 4 leaves one hit, even though the keyword also matches spots in other
        // countries.
        waitCount(rv, 1);
        assertEquals("塔桥", spot(rv, 0).getName());
        // That hit is a VIP spot, so the purchase dialog is expected.
        item(rv, 0).findViewById(R.id.item_layout).performClick();
        TestSupport.idle(100);
        assertVipDialog();

        // The same keyword returns 2 spots in type 0, with 宏村 first, and 1 spot in type 2; each
        // opens the viewer for its type.
        for (int type : new int[]{0, 2}) {
            s = open(SearchSjActivity.class, new Intent().putExtra("type", type));
            rv = s.findViewById(R.id.recyclerView);
            ((EditText) s.findViewById(R.id.etSearch)).setText("黄山");
            s.findViewById(R.id.btnSearch).performClick();
            waitCount(rv, type == 0 ? 2 : 1);
            assertEquals(type == 0 ? "宏村" : "黄山", spot(rv, 0).getName());
            item(rv, 0).findViewById(R.id.item_layout).performClick();
            assertEquals((type == 0 ? WebBdActivity.class : WebVrActivity.class).getName(),
                    shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        }
        ((EditText) s.findViewById(R.id.etSearch)).setText("埃菲尔");
        s.findViewById(R.id.btnSearch).performClick();
        assertTrue(TestSupport.waitFor(() -> "没有搜索到街景".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    // ---- helpers ----

    private static void login() {
        // For example, nanoTime % 100000000 = 12345678 with seq 0 gives "sj123456780"; the mod
        // keeps names short, and seq separates two calls in the same window.
        String name = "sj" + System.nanoTime() % 100000000 + (seq++);
        try {
            // The registration response is not checked; a failed registration shows up as a failed
            // login on the next line.
            ApiClient.getApi().register(new RegisterUserDto(name, "pass1234")).execute();
            LoginVO vo = ApiClient.getApi().login(new RegisterUserDto(name, "pass1234")).execute().body().getData();
            // Both the credentials and the login data are cached, because the screens read the
            // user from CacheUtils.
            CacheUtils.setUserNamePassword(name, "pass1234");
            CacheUtils.setLoginData(vo);
        } catch (Exception e) {
            // Checked exceptions are wrapped so that test methods need not declare them.
            throw new IllegalStateException(e);
        }
    }

    /** Pulls up (more) or down once the layout is at rest, as a user's swipe would. */
    private static void pull(SmartRefreshLayout r, boolean more) {
        // autoLoadMore and autoRefresh return false while a refresh or load is still running, so
        // this waits up to 3 seconds for the layout to be idle before asserting that the pull
        // started.
        assertTrue(TestSupport.waitFor(() -> r.getState() == RefreshState.None, 3000));
        assertTrue(more ? r.autoLoadMore() : r.autoRefresh());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass points the intent at cls, so intents taken from getNextStartedActivity can be
        // reused; setup() runs the activity through create, start and resume.
        T a = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        // Lets work posted during startup run before the caller starts asserting.
        TestSupport.idle(50);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ScenicSpot spot(RecyclerView rv, int pos) {
        // Assumes the list's adapter is an SjAdapter; any other adapter throws ClassCastException.
        return ((SjAdapter) rv.getAdapter()).getSpots().get(pos);
    }

    private static List<Boolean> vips(RecyclerView rv) {
        // Gives one flag per spot in adapter order, so sorting can be checked by position.
        return ((SjAdapter) rv.getAdapter()).getSpots().stream().map(ScenicSpot::isVip).collect(java.util.stream.Collectors.toList());
    }

    private static void assertVipDialog() {
        // Only the most recently created dialog is checked, so an earlier dialog still showing
        // would not count.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        // Searches the dialog's whole view tree for the VIP purchase text.
        assertNotNull(TestSupport.findByText(d.getWindow().getDecorView(), "开通VIP会员"));
    }
}
