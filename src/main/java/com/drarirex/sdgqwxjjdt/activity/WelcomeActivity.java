/*
 * Splash screen that waits for privacy consent, fetches remote config, starts analytics, crash
 * reporting, the video player and ads, then logs in with stored credentials and opens the main
 * screen. onCreate either shows the privacy dialog or calls getConfigs straight away. getConfigs
 * starts a 10 s timer and requests the config map, and the request's onFinish runs initAll.
 * initAll ends by starting a thread that sets up ads and posts login back to the UI thread. login
 * cancels the timer, and jump opens the main screen only while this activity is resumed; otherwise
 * onResume retries through login.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarirex.ad.config.AdConfig;
import com.drarirex.ad.interfaces.AdListener;
import com.drarirex.net.BaseDto;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.DataResponse;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.net.common.vo.LoginVO;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.net.util.SharePreferenceUtils;
import com.drarirex.sdgqwxjjdt.base.Application;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.dialog.PrivacyDialog;
import com.drarirex.sdgqwxjjdt.databinding.ActivityWelcomeBinding;
import com.drarirex.sdgqwxjjdt.util.net.ApiClient;
import com.drarirex.sdgqwxjjdt.util.net.BaseCallback;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xykj.gqjjdt.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

/**
 * Back does nothing here, so the screen is left only through jump or by declining privacy.
 */
public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> implements View.OnClickListener {
    // 是否跳转主界面
    private boolean isToMain;
    // 连接重试次数
    private int failCount;
    // 倒计时
    private Disposable disposable;
    //是否点击广告
    private boolean isClickAd = false;

    //广告监听
    AdListener listener = new AdListener() {
    };

    /**
     * login disposes the subscription, so it is released once it fires.
     */
    private void onCountdownTimeout(Long o) throws Exception {
        // The emitted Long is ignored; the method only fits the Consumer shape that subscribe
        // needs. observeOn delivers it on the main thread.
        login();
    }

    /**
     * Called on the plain thread started by showAd, so AdConfig.init runs off the UI thread, while
     * login, which leads to starting activities, is posted back with runOnUiThread.
     */
    private void showAdThenLogin() {
        AdConfig.init(WelcomeActivity.this);
        runOnUiThread(() -> login());

    }

    /**
     * Setting the field to null means a second call finds null and does nothing; login can run
     * more than once.
     */
    private void cancelCountDown() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * The subscription is kept in disposable so cancelCountDown, called from onCountdownTimeout,
     * login and onDestroy, can end it.
     */
    private void countDownInMain() {
        // Ten-second fallback: if the config and init chain has not reached login by then, the
        // timer calls login itself.
        disposable = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCountdownTimeout);
    }

    private void getConfigs() {
        countDownInMain();
        BaseDto baseDto = new BaseDto();

        // initAll is placed in onFinish rather than onSuccess, so it does not hinge on a good
        // response; only the config cache write needs success.
        ApiClient.request(context, false, ApiClient.getApi().configs(baseDto), new BaseCallback<DataResponse<Map<String, String>>>() {

            @Override
            public void onFinish() {
                super.onFinish();
                initAll();
            }

            @Override
            public void onSuccess(DataResponse<Map<String, String>> response) {
                CacheUtils.setConfigs(response.getData());
            }
        });
    }

    /**
     * cmdline separates arguments with NUL bytes, and trim strips characters at or below space,
     * NUL included, so "pkg" followed by NUL becomes "pkg". Any Throwable, such as a missing file,
     * is printed and null is returned.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private void initBugly(Context context, String umengChannel) {
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(umengChannel);//设置渠道
        strategy.setAppPackageName(context.getPackageName());  //设置包名
        // Uploads run only in the main process, whose name equals the package name; a null name
        // from a failed read also counts as main.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));   //设置进程
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Returns the channel, with "360" changed to "c360"; Umeng is given the same channel.
     */
    private String initUmeng() {
        String channel = PublicUtil.metadata(this, "UMENG_CHANNEL");
        if ("360".equals(channel)) {
            channel = "c360";
        }
        UMConfigure.init(this, PublicUtil.metadata(this, "UMENG_APPKEY")
                , channel
                , UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        return channel;
    }

    private void initAll() {
        // Umeng comes first because the channel it returns is passed to Bugly; showAd comes last
        // and leads on to login.
        String channel = initUmeng();
        initBugly(getApplicationContext(), channel);

        Application.getInstance().init();

        initVideoPlayer();
        showAd();
    }

    private void initVideoPlayer() {
        // These are static factory settings, so they hold for every later player in the process;
        // SCREEN_MATCH_FULL makes video fill its view.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);//exo
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);//exo缓存模式，支持m3u8，只支持exo
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
    }

    //进入
    private void jump() {
        // isToMain is set before the isLive check. If the screen is paused, nothing opens now, and
        // onResume calls login again, which ends in another jump.
        isToMain = true;
        if (isLive) {

            // The flag defaults to true, so missing config opens MainActivity and only an explicit
            // false opens MainActivity1.
            if (CacheUtils.getConfigBoolean("mapvr_show_jiejing", true)) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity1.class));
            }
            finish();
        }
    }

    private void login() {
        // Stopping the timer first keeps the timeout from calling login a second time.
        cancelCountDown();
        String userName = CacheUtils.getUserPassword().getUserName();
        String password = CacheUtils.getUserPassword().getPassword();
        // An empty user name or password skips the network and jumps at once.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            jump();
            return;
        }
        // jump is in onFinish rather than onSuccess, so navigation does not wait on a successful
        // login; only on success are the login data and credentials cached.
        ApiClient.request(context, false, ApiClient.getApi().login(new RegisterUserDto(userName, password)), new BaseCallback<DataResponse<LoginVO>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                jump();
            }

            @Override
            public void onSuccess(DataResponse<LoginVO> response) {
                CacheUtils.setLoginData(response.getData());
                CacheUtils.setUserNamePassword(userName, password);
            }
        });
    }

    private void showAd() {
        // A new unjoined thread per call; nothing keeps a reference to it.
        new Thread(() -> {
            showAdThenLogin();
        }).start();
    }

    private void showPrivacyDialog() {
        PrivacyDialog privacyDialog = new PrivacyDialog(context);
        privacyDialog.setListener(new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                // The flag is saved before getConfigs so later launches skip the dialog;
                // onDisagree finishes without saving, so the dialog returns next launch.
                SharePreferenceUtils.put("IS_READ_PRIVACY", true);
                getConfigs();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
        privacyDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((TextView) findViewById(R.id.tvAppName)).setText(PublicUtil.getAppName(context));
        ((ImageView) findViewById(R.id.ivIcon)).setImageResource(PublicUtil.getAppInfo(context).applicationInfo.icon);

        // The stored value is cast to Boolean; the default false makes a first run show the
        // dialog.
        if (!(Boolean) SharePreferenceUtils.get("IS_READ_PRIVACY", false)) {
            showPrivacyDialog();
        } else {
            getConfigs();
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }


    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        // Disposes a pending timer so it cannot call login after this screen is gone.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * True only between onResume and onPause; jump navigates only while it is true.
     */
    private boolean isLive;

    @Override
    protected void onPause() {
        super.onPause();
        isLive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLive = true;
        // Either flag makes a return to this screen run login again, and login ends in jump.
        if (isClickAd) {
            login();
        }
        if (isToMain) {
            login();
        }
    }

    @Override
    public void onBackPressed() {
    }
}
