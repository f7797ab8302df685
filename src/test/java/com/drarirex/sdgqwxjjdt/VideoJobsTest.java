/*
 * Drives the video list page (ZhiboFragment, hosted either in MainActivity's second tab or in
 * ZhiboActivity) against the replacement server: its list, search, paging and guest guard, then
 * the player and report screens. setUp clears the login and loads the server's configs before each
 * test. Tests that need a member register and log in through the API with a fresh account.
 * Activities are built through Robolectric, and the main looper is idled so background responses
 * reach the views. The asserted counts come from the server's answers: 14 rows for the full list
 * and 2 for the keyword.
 */
package com.drarirex.sdgqwxjjdt;

import static com.drarirex.sdgqwxjjdt.TestSupport.item;
import static com.drarirex.sdgqwxjjdt.TestSupport.waitCount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.drarirex.net.BaseDto;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.net.common.dto.SearchVideoDto;
import com.drarirex.net.common.vo.VideoSourceVO;
import com.drarirex.sdgqwxjjdt.activity.JindianPlayerActivity;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.activity.MainActivity;
import com.drarirex.sdgqwxjjdt.activity.ReportActivity;
import com.drarirex.sdgqwxjjdt.activity.ZhiboActivity;
import com.drarirex.sdgqwxjjdt.adapter.VideoListAdapter;
import com.drarirex.sdgqwxjjdt.fragment.ZhiboFragment;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.drarirex.sdgqwxjjdt.view.ReportVideoPlayer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.xykj.gqjjdt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * Appended to each generated user name so that two logins made close together still get
     * different names.
     */
    private static int seq;

    @Before
    public void setUp() throws Exception {
        // The server must be up before the configs call below is made.
        ReplacementServer.startIfNeeded();
        // utilcode tracks activities for ActivityUtils.startActivity: forget the previous test's ones
        Utils.init(RuntimeEnvironment.getApplication());
        // Each test starts as a guest; only login() turns the user into a member again.
        CacheUtils.exitLogin();
        // Loads the configs synchronously into the cache. A non-success response leaves body()
        // null, so this line throws and setUp fails.
        CacheUtils.setConfigs(ApiClient.getApi().configs(new BaseDto()).execute().body().getData());
    }

    // ---- video list ----

    @Test
    public void videosTabListsSearchesAndOpensThePlayer() {
        // Logged in, so a tap on a VIP row further down reaches the player instead of the login
        // screen.
        login();
        MainActivity main = open(MainActivity.class, new Intent());
        // menu2 switches MainActivity to the tab holding the video fragment; the 300 ms idle lets
        // the fragment attach and start loading.
        main.findViewById(R.id.menu2).performClick();
        TestSupport.idle(300);
        // Drops the activities started so far, so getNextStartedActivity further down returns only
        // the player start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View page = fragment(main).getView();
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        // Waits up to 8 s for the first load, which holds the whole list of 14 rows.
        waitCount(rv, 14);
        VideoListAdapter adapter = (VideoListAdapter) rv.getAdapter();
        assertEquals("全国风景总览", adapter.getItem(0).getTitle());
        assertEquals("全国风景总览", text(item(rv, 0), R.id.video_title));
        // Row 0 shows no VIP badge and row 1 does; both the adapter data and the bound views are
        // checked.
        assertEquals(View.GONE, item(rv, 0).findViewById(R.id.vip_logo).getVisibility());
        assertEquals("北京故宫航拍", text(item(rv, 1), R.id.video_title));
        assertEquals(View.VISIBLE, item(rv, 1).findViewById(R.id.vip_logo).getVisibility());

        // Tapping searchLayout toggles the search bar: this first tap opens it, and the later tap
        // closes it.
        page.findViewById(R.id.searchLayout).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.searchBarLayout).getVisibility());
        ((EditText) page.findViewById(R.id.keywordEdit)).setText("北京");
        page.findViewById(R.id.searchButton).performClick();
        // The keyword replaces the 14 rows with 2 rows; it does not append them.
        waitCount(rv, 2);
        assertEquals("北京长城秋色", adapter.getItem(1).getTitle());
        assertEquals(View.GONE, item(rv, 0).findViewById(R.id.vip_logo).getVisibility());
        assertEquals(View.VISIBLE, item(rv, 1).findViewById(R.id.vip_logo).getVisibility());
        VideoSourceVO v = adapter.getItem(1);
        // The tap starts the player with the row's VideoSourceVO as the parcelable "video" extra;
        // the URL is compared to show it is the same item.
        item(rv, 1).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JindianPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(v.getVideoUrl(), ((VideoSourceVO) play.getParcelableExtra("video")).getVideoUrl());

        // Closing the search bar reloads page 0 without the keyword, which brings back all 14
        // rows.
        page.findViewById(R.id.searchLayout).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.searchBarLayout).getVisibility());
        waitCount(rv, 14);
        assertEquals("全国风景总览", adapter.getItem(0).getTitle());
    }

    @Test
    public void guardLetsOnlyTheOverviewOpenForGuestsAndPagingKeepsTheList() {
        // ZhiboActivity hosts the same fragment on its own. setUp left no login, so everything up
        // to login() runs as a guest.
        ZhiboActivity a = open(ZhiboActivity.class, new Intent());
        View page = fragment(a).getView();
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        waitCount(rv, 14);
        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        // autoLoadMore returning true means a load-more started. After the layout settles back to
        // None the count is still 14, so the extra request kept the rows and added nothing.
        assertTrue(refresh.autoLoadMore());
        TestSupport.waitFor(() -> refresh.getState() == RefreshState.None, 5000);
        TestSupport.idle(500);
        assertEquals(14, rv.getAdapter().getItemCount());

        // For a guest only the overview row opens the player. Row 2 instead shows the login toast
        // and starts LoginAccountActivity.
        item(rv, 0).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("全国风景总览", ((VideoSourceVO) play.getParcelableExtra("video")).getTitle());
        item(rv, 2).performClick();
        assertEquals("请先登录注册账号", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ShadowToast.reset();
        // A guest search is refused with the same toast, and after 500 ms the list still holds the
        // 14 rows.
        page.findViewById(R.id.searchLayout).performClick();
        ((EditText) page.findViewById(R.id.keywordEdit)).setText("北京");
        page.findViewById(R.id.searchButton).performClick();
        assertEquals("请先登录注册账号", ShadowToast.getTextOfLatestToast());
        TestSupport.idle(500);
        assertEquals(14, rv.getAdapter().getItemCount());

        login();
        ((EditText) page.findViewById(R.id.keywordEdit)).setText("");
        page.findViewById(R.id.searchButton).performClick();
        assertEquals("请输入关键词搜索", ShadowToast.getTextOfLatestToast());
        // a short keyword result: no further page to ask for
        ((EditText) page.findViewById(R.id.keywordEdit)).setText("北京");
        page.findViewById(R.id.searchButton).performClick();
        waitCount(rv, 2);
        TestSupport.waitFor(() -> refresh.getState() == RefreshState.None, 5000);
        // The 2 results leave no further page, so autoLoadMore now returns false.
        assertFalse(refresh.autoLoadMore());
        // in a short list the first entry is no free pass
        CacheUtils.exitLogin();
        item(rv, 0).performClick();
        assertEquals(LoginAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        ZhiboActivity a = open(ZhiboActivity.class, new Intent());
        Fragment f = fragment(a);
        View page = f.getView();
        RecyclerView rv = page.findViewById(R.id.recyclerView);
        waitCount(rv, 14);
        // Sets the fragment's private pageSize to 5 by reflection, so that the list spans several
        // pages.
        Field size = ZhiboFragment.class.getDeclaredField("pageSize");
        size.setAccessible(true);
        size.set(f, 5);
        page.findViewById(R.id.searchLayout).performClick();
        // The open-and-close pair reloads page 0 with the new size, after which the list holds 6
        // rows as asserted.
        page.findViewById(R.id.searchLayout).performClick(); // closing the search reloads page 0
        waitCount(rv, 6);
        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);
        // From here on requests go to a closed loopback port. The finally block restores the
        // server even when an assertion throws, so later tests are not left offline.
        TestSupport.serverDown(true);
        try {
            TestSupport.waitFor(() -> refresh.getState() == RefreshState.None, 5000);
            assertTrue(refresh.autoLoadMore());
            // The load-more started above fails, and that is seen through the network-failure
            // toast, waited for up to 15 s.
            assertTrue(TestSupport.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 15000));
        } finally {
            TestSupport.serverDown(false);
        }
        TestSupport.waitFor(() -> refresh.getState() == RefreshState.None, 5000);
        // The retry after recovery brings the list to 11 rows (6 + 5), with the expected title at
        // row 6. So the failed page was requested again and not skipped.
        assertTrue(refresh.autoLoadMore());
        waitCount(rv, 11);
        assertEquals("张家界天门山", ((VideoListAdapter) rv.getAdapter()).getItem(6).getTitle());
    }

    // ---- player and report ----

    @Test
    public void playerShowsTheVideoAndReportSubmitsAfterASecond() {
        // Takes the first search hit straight from the API, without using the list, to get a
        // VideoSourceVO for the player intent.
        VideoSourceVO v = ApiClient.getApi().searchVideos(new SearchVideoDto(0, 20, "黄山", "")).getData().getContent().get(0);
        JindianPlayerActivity p = open(JindianPlayerActivity.class, new Intent().putExtra("video", v));
        ReportVideoPlayer player = p.findViewById(R.id.videoPlayer);
        assertEquals("黄山云海日出", player.getTitleTextView().getText().toString());
        // The player's inner VideoView was given the video's URL, and the player reports the
        // preparing state.
        VideoView vv = find(player, VideoView.class);
        assertEquals(v.getVideoUrl(), shadowOf(vv).getVideoURIString());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PREPAREING, player.getCurrentState());
        assertTrue(((ViewGroup) player.getChildAt(1)).getChildAt(0) instanceof ImageView);

        // The report button is found by its label. Its start intent is kept so that ReportActivity
        // can be opened with the same extras later.
        TestSupport.findByText(player, "举报").performClick();
        Intent report = shadowOf(p).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The fullscreen button finishes the player here, and the back button also finishes a
        // fresh instance.
        player.getFullscreenButton().performClick();
        assertTrue(p.isFinishing());
        p = open(JindianPlayerActivity.class, new Intent().putExtra("video", v));
        ((ReportVideoPlayer) p.findViewById(R.id.videoPlayer)).getBackButton().performClick();
        assertTrue(p.isFinishing());

        ReportActivity r = open(ReportActivity.class, report);
        r.findViewById(R.id.btCommit).performClick();
        // An empty description is refused with a toast.
        assertEquals("请输入举报内容描述", ShadowToast.getTextOfLatestToast());
        EditText et = r.findViewById(R.id.etRemark);
        et.setText("画面有不良内容");
        // The counter shows the typed length against 200; the remark has 7 characters, so it reads
        // "7/200".
        assertEquals("7/200", text(r.getWindow().getDecorView(), R.id.tvInputNumber));
        r.findViewById(R.id.btCommit).performClick();
        // The field is still filled 500 ms after submit and empty by about 1.3 s, with the success
        // toast shown; this is the one-second delay in the test name.
        TestSupport.idle(500);
        assertEquals("画面有不良内容", et.getText().toString());
        TestSupport.idle(800);
        assertEquals("", et.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("举报提交成功"));
    }

    // ---- helpers ----

    private static void login() {
        // Builds the name by string concatenation: for example "vd" + 12345678 + 0 gives
        // vd123456780, and the next call ends in 1.
        String name = "vd" + System.nanoTime() % 100000000 + (seq++);
        try {
            // The register response is ignored. Only the login must succeed, because a null body
            // on the next line would throw.
            ApiClient.getApi().register(new RegisterUserDto(name, "pass1234")).execute();
            CacheUtils.setUserNamePassword(name, "pass1234");
            CacheUtils.setLoginData(ApiClient.getApi().login(new RegisterUserDto(name, "pass1234")).execute().body().getData());
        } catch (Exception e) {
            // Any failure aborts the test as an unchecked exception, since the callers declare no
            // checked ones.
            throw new IllegalStateException(e);
        }
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass sets the component on the caller's intent in place, so the kept report intent
        // is redirected too. setup() then drives the activity from create to visible.
        T a = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        TestSupport.idle(50);
        return a;
    }

    private static Fragment fragment(FragmentActivity a) {
        // Fails the test when the activity holds no ZhiboFragment among its support fragments.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof ZhiboFragment) return f;
        throw new AssertionError("no video page");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search that returns the root itself when it matches, otherwise the first
     * matching descendant, otherwise null.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
