/*
 * Checks the app's core rules under Robolectric against the local stub server: paywall decisions
 * from cached features and pay mode, ApiClient's callback order and threading, register/login
 * round trips, paged spot search and LoginGuard's outcomes. Rec records each BaseCallback event
 * together with the thread it ran on, and request() starts a call through ApiClient and waits
 * until an outcome and onFinish have both been recorded. Tests that go through ApiClient build a
 * bare Activity to serve as its context.
 */
package com.drarirex.sdgqwxjjdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.drarirex.net.BaseDto;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.DataResponse;
import com.drarirex.net.PagedList;
import com.drarirex.net.common.CommonApiService;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.net.common.dto.SearchScenicSpotDto;
import com.drarirex.net.common.vo.LoginVO;
import com.drarirex.net.common.vo.ScenicSpot;
import com.drarirex.net.constants.FeatureEnum;
import com.drarirex.net.util.GsonUtil;
import com.drarirex.sdgqwxjjdt.activity.GoumaiPayActivity;
import com.drarirex.sdgqwxjjdt.activity.LoginAccountActivity;
import com.drarirex.sdgqwxjjdt.util.LoginGuard;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.drarirex.sdgqwxjjdt.util.net.BaseCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.ReplacementServer;

/**
 * The stub server must be running before any test, because every ApiClient call goes to it.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    @Before
    public void setUp() {
        ReplacementServer.startIfNeeded();
    }

    /**
     * Records callbacks as strings in call order, so a test can assert the whole sequence, for
     * example "success@main" then "finish@main".
     */
    static class Rec<T> extends BaseCallback<T> {
        final List<String> log = new ArrayList<>();
        T data;

        private String threadTag() {
            return Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@bg";
        }

        @Override
        public void onSuccess(T t) {
            data = t;
            log.add("success" + threadTag());
        }

        @Override
        public void onError() {
            // The message field is inherited from BaseCallback; recording it before calling super
            // captures the text ApiClient passed for this failure.
            log.add("error:" + message + threadTag());
            super.onError();
        }

        @Override
        public void onFinish() {
            log.add("finish" + threadTag());
        }
    }

    static <T> Rec<T> request(Activity ctx, boolean loading, Call<T> call) {
        Rec<T> r = new Rec<>();
        ApiClient.request(ctx, loading, call, r);
        // Two entries mean an outcome and onFinish have both arrived; the 15 s limit allows for
        // network timeouts, and the idle lets posted UI work such as toasts run.
        assertTrue(TestSupport.waitFor(() -> r.log.size() >= 2, 15000));
        TestSupport.idle(100);
        return r;
    }

    private static LoginVO session(String token, String features) {
        // Builds a session from JSON with the given token and a userFeatures array of feature
        // objects.
        return GsonUtil.fromJson("{\"token\":\"" + token + "\",\"userFeatures\":[" + features + "]}", LoginVO.class);
    }

    @Test
    public void paywallRulesFollowFeaturesAndPayMode() {
        long now = System.currentTimeMillis();
        // A MAP_VR grant with a time limit one hour (3,600,000 ms) in the future.
        String held = "{\"feature\":\"MAP_VR\",\"limitExpireTime\":true,\"expireTime\":" + (now + 3600_000) + "}";
        CacheUtils.setLoginData(session("t", held));
        assertTrue(CacheUtils.isLogin());
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertFalse(CacheUtils.isPay());
        // The same grant expired one second ago is refused and makes isPay true again.
        CacheUtils.setLoginData(session("t", "{\"feature\":\"MAP_VR\",\"limitExpireTime\":true,\"expireTime\":" + (now - 1000) + "}"));
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertTrue(CacheUtils.isPay());
        // A count-limited grant with amount 0 is refused.
        CacheUtils.setLoginData(session("t", "{\"feature\":\"MAP_VR\",\"limitAmount\":true,\"amount\":0}"));
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        CacheUtils.setLoginData(session("t", "{\"feature\":\"OTHER_FEATURE\"}"));
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertTrue(CacheUtils.isPay());
        // An empty token means not logged in, and then even a valid grant is refused.
        CacheUtils.setLoginData(session("", held));
        assertFalse(CacheUtils.isLogin());
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        CacheUtils.setLoginData(session("t", held));
        // Logging out clears the login state and the user name but leaves the login data object in
        // place.
        CacheUtils.exitLogin();
        assertFalse(CacheUtils.isLogin());
        assertNotNull(CacheUtils.getLoginData());
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        // With no pay_mode config, isPay is true; the config turns it off or on as the string
        // "false" or "true".
        assertTrue("pay mode absent = on", CacheUtils.isPay());
        Map<String, String> configs = new HashMap<>();
        configs.put("pay_mode", "false");
        CacheUtils.setConfigs(configs);
        assertFalse(CacheUtils.isPay());
        configs.put("pay_mode", "true");
        CacheUtils.setConfigs(configs);
        assertTrue(CacheUtils.isPay());
    }

    @Test
    public void apiClientRunsOneOutcomeThenFinishOnMainThread() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Rec<DataResponse<Map<String, String>>> ok = new Rec<>();
        // A true loading flag shows a dialog while the call runs; it is checked as soon as the
        // request starts.
        ApiClient.request(act, true, ApiClient.getApi().configs(new BaseDto()), ok);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != null && loading.isShowing());
        assertTrue(TestSupport.waitFor(() -> ok.log.size() >= 2, 15000));
        TestSupport.idle(100);
        assertEquals(Arrays.asList("success@main", "finish@main"), ok.log);
        assertFalse(loading.isShowing());
        assertEquals("true", ok.data.getData().get("pay_mode"));

        // An unknown user makes the server refuse the call, which comes back as onError with the
        // server's message, then onFinish.
        Rec<?> refused = request(act, false, ApiClient.getApi().login(new RegisterUserDto("nobody" + System.nanoTime(), "123456")));
        assertEquals(Arrays.asList("error:用户名或密码错误@main", "finish@main"), refused.log);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        // A Retrofit service built without ApiClient and aimed at port 1 on loopback, where the
        // stub server does not listen, so the call fails to connect and ApiClient reports its
        // network-failure message.
        CommonApiService down = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(CommonApiService.class);
        Rec<?> failed = request(act, false, down.configs(new BaseDto()));
        assertEquals(Arrays.asList("error:网络连接失败，请检查网络@main", "finish@main"), failed.log);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerThenLoginRoundTrip() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // "u" plus at most eight digits, so the name has at most 9 characters.
        String name = "u" + (System.nanoTime() % 100000000);
        assertEquals("success@main", request(act, false, ApiClient.getApi().register(new RegisterUserDto(name, "secret1"))).log.get(0));
        // A second registration under the same name is refused even with another password.
        assertEquals("error:该用户名已被注册@main", request(act, false, ApiClient.getApi().register(new RegisterUserDto(name, "other12"))).log.get(0));
        assertEquals("error:用户名或密码错误@main", request(act, false, ApiClient.getApi().login(new RegisterUserDto(name, "wrong12"))).log.get(0));
        Rec<DataResponse<LoginVO>> login = request(act, false, ApiClient.getApi().login(new RegisterUserDto(name, "secret1")));
        assertEquals("success@main", login.log.get(0));
        CacheUtils.setLoginData(login.data.getData());
        CacheUtils.setUserNamePassword(name, "secret1");
        assertTrue(CacheUtils.isLogin());
        assertEquals(name, CacheUtils.getUserPassword().getUserName());
        assertTrue("no feature without paying", CacheUtils.isPay());
        // userFeatures is called synchronously and returns the response itself; its success shows
        // the cached token reached the server.
        DataResponse<?> features = ApiClient.getApi().userFeatures(new BaseDto());
        assertTrue("the token is carried", features.success());
        assertTrue(((List<?>) features.getData()).isEmpty());
    }

    @Test
    public void spotSearchFiltersAndPages() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        // The same empty-keyword search for pages 0 and 1 returns 12 spots in all, split 10 and 2,
        // with no name on both pages.
        PagedList<ScenicSpot> world0 = request(act, false, ApiClient.getApi().getSearchScenicspots(
                new SearchScenicSpotDto(0, "", "google", 0, 0, false, true, null))).data.getData();
        PagedList<ScenicSpot> world1 = request(act, false, ApiClient.getApi().getSearchScenicspots(
                new SearchScenicSpotDto(1, "", "google", 0, 0, false, true, null))).data.getData();
        assertEquals(12, world0.getTotalElements());
        assertEquals(10, world0.getContent().size());
        assertEquals(2, world1.getContent().size());
        assertFalse(names(world0).contains("香港维多利亚港"));
        assertTrue(names(world0).stream().noneMatch(names(world1)::contains));
        // Changing the fourth argument to 2 narrows the results to three spots, in this order.
        assertEquals(Arrays.asList("埃菲尔铁塔", "卢浮宫", "凯旋门"), names(request(act, false, ApiClient.getApi().getSearchScenicspots(
                new SearchScenicSpotDto(0, "", "google", 2, 0, false, true, null))).data.getData()));
        // A keyword matches by substring: "卢浮" finds "卢浮宫".
        assertEquals(Arrays.asList("卢浮宫"), names(request(act, false, ApiClient.getApi().getSearchScenicspots(
                new SearchScenicSpotDto(0, "卢浮", "google", 0, 0, false, true, null))).data.getData()));
        PagedList<ScenicSpot> hometown = request(act, false, ApiClient.getApi().getSearchScenicspots(
                new SearchScenicSpotDto(0, "黄山", "", 0, 0, true, false, null))).data.getData();
        assertEquals(Arrays.asList("宏村", "西递"), names(hometown));
    }

    private static List<String> names(PagedList<ScenicSpot> page) {
        return page.getContent().stream().map(ScenicSpot::getName).collect(Collectors.toList());
    }

    @Test
    public void loginGuardHasThreeOutcomesAndVipDialogLeadsToPurchase() {
        // A one-element array lets the lambdas record whether the guarded action ran.
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] ran = new boolean[1];
        CacheUtils.exitLogin();
        // Logged out: a toast, the login screen started, and the action not run.
        LoginGuard.check(act, 0, () -> ran[0] = true);
        assertEquals("请先登录注册账号", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(LoginAccountActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ran[0]);

        String name = "g" + (System.nanoTime() % 100000000);
        request(act, false, ApiClient.getApi().register(new RegisterUserDto(name, "secret1")));
        CacheUtils.setLoginData(request(act, false, ApiClient.getApi().login(new RegisterUserDto(name, "secret1"))).data.getData());
        // Logged in with no features, level 1 shows a VIP dialog instead of running the action or
        // starting an activity.
        LoginGuard.check(act, 1, () -> ran[0] = true);
        AlertDialog vip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(vip != null && vip.isShowing());
        assertFalse(ran[0]);
        assertNull(shadowOf(act).getNextStartedActivity());
        // The dialog's positive button opens the purchase screen.
        vip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(50);
        assertEquals(GoumaiPayActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // checkVip with false runs the action directly.
        LoginGuard.checkVip(act, false, () -> ran[0] = true);
        assertTrue(ran[0]);
    }
}
