/*
 * Checks the launch flow and both main screens' tab bars under Robolectric, with the replacement
 * server started before each test. The first test makes three launches in order, and each one
 * depends on preferences the one before left behind. Disagreeing closes the app, agreeing is
 * remembered and opens MainActivity, and stored credentials log in on a later run. The second test
 * drives both main activities through checkTabs and checks MainActivity's double back-press exit.
 */
package com.drarirex.sdgqwxjjdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.drarirex.ad.config.AdConfig;
import com.drarirex.net.CacheUtils;
import com.drarirex.net.common.dto.RegisterUserDto;
import com.drarirex.net.util.SharePreferenceUtils;
import com.drarirex.sdgqwxjjdt.activity.LevelFragment;
import com.drarirex.sdgqwxjjdt.activity.MainActivity;
import com.drarirex.sdgqwxjjdt.activity.MainActivity1;
import com.drarirex.sdgqwxjjdt.activity.WelcomeActivity;
import com.drarirex.sdgqwxjjdt.fragment.HomeMapFragment;
import com.drarirex.sdgqwxjjdt.fragment.RadarFragment;
import com.drarirex.sdgqwxjjdt.fragment.SettingFragment;
import com.drarirex.sdgqwxjjdt.fragment.SpeedFragment;
import com.drarirex.sdgqwxjjdt.fragment.ToolFragment;
import com.drarirex.sdgqwxjjdt.fragment.ZhiboFragment;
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

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {
    @Before
    public void setUp() {
        ReplacementServer.startIfNeeded();
    }

    /**
     * Builds WelcomeActivity from an explicit launcher intent, so each call gives a fresh instance
     * that reads whatever earlier launches stored.
     */
    private static WelcomeActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        return Robolectric.buildActivity(WelcomeActivity.class, main).setup().get();
    }

    @Test
    public void launchAsksPrivacyOnceThenOpensMainScreen() throws Exception {
        // Cleared first, so the later assertNotNull shows that the launch itself loaded the ad
        // configuration.
        AdConfig.publicConfig = null;
        WelcomeActivity first = launch();
        assertEquals("卫星街景地图", ((TextView) first.findViewById(R.id.tvAppName)).getText().toString());
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle(300);
        // Disagreeing finishes the activity without starting anything and leaves privacy
        // unaccepted, which is why the next launch asks again.
        assertTrue("disagree closes the app", first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        WelcomeActivity second = launch();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // A different dialog object shows that the second launch built its own prompt.
        assertNotSame(privacy, again);
        // Back is ignored while the prompt is up, so the activity does not finish.
        second.onBackPressed();
        assertFalse(second.isFinishing());
        // The positive button accepts; after a short idle the flag read below is stored as true.
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(50);
        assertTrue((Boolean) SharePreferenceUtils.get("IS_READ_PRIVACY", false));
        Intent next = TestSupport.waitForStarted(second, 15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(second.isFinishing());
        // The launch stores pay_mode in the config cache as the string true.
        assertEquals("true", CacheUtils.getConfig("pay_mode", null));
        assertNotNull(AdConfig.publicConfig);
        assertFalse(CacheUtils.isLogin());

        // The suffix changes from run to run, so the registration uses a name that differs between
        // runs.
        String name = "w" + (System.nanoTime() % 100000000);
        ApiClient.getApi().register(new RegisterUserDto(name, "secret1")).execute();
        CacheUtils.setUserNamePassword(name, "secret1");
        WelcomeActivity later = launch();
        // The latest dialog is still the one accepted earlier, so this launch created no dialog.
        assertSame("no dialog on later runs", again, ShadowDialog.getLatestDialog());
        next = TestSupport.waitForStarted(later, 15000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("stored credentials logged in", CacheUtils.isLogin());
    }

    @Test
    public void mainTabsShowTheirPagesAndBackTwiceExits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        checkTabs(main, HomeMapFragment.class, ZhiboFragment.class, ToolFragment.class, SettingFragment.class);
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // As the asserts show, 1600 ms is longer than the exit window: after it, the next press
        // counts as a first press again and only shows the toast.
        Thread.sleep(1600);
        // Reset so the next assertion reads the toast from this press and not from the earlier
        // one.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This press follows the previous one at once, inside the window, so the activity
        // finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());

        MainActivity1 main1 = Robolectric.buildActivity(MainActivity1.class).setup().get();
        checkTabs(main1, RadarFragment.class, LevelFragment.class, SpeedFragment.class, SettingFragment.class);
    }

    /**
     * Visits tabs 0, 1, 2, 3 and back to 0, each time checking that the pager page, the single
     * resumed fragment among pages and the label colours all match. pages[i] must be the fragment
     * class of tab i; fragments of any other class are filtered out, so they do not affect the
     * comparison.
     */
    private static void checkTabs(FragmentActivity act, Class<?>... pages) {
        int[] menus = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4};
        int[] labels = {R.id.tvMenu1, R.id.tvMenu2, R.id.tvMenu3, R.id.tvMenu4};
        ViewPager2 pager = act.findViewById(R.id.viewPager);
        for (int tab : new int[]{0, 1, 2, 3, 0}) {
            // On the first pass the pager already sits at 0, so nothing is clicked; the last pass
            // clicks menu1 to come back from tab 3.
            if (tab > 0 || pager.getCurrentItem() != 0) act.findViewById(menus[tab]).performClick();
            TestSupport.idle(50);
            assertEquals(tab, pager.getCurrentItem());
            List<Class<?>> shown = act.getSupportFragmentManager().getFragments().stream().filter(Fragment::isResumed)
                    .map(f -> (Class<?>) f.getClass()).filter(Arrays.asList(pages)::contains).collect(Collectors.toList());
            assertEquals(Arrays.asList(pages[tab]), shown);
            for (int i = 0; i < 4; i++) {
                // The selected label must have colour 0xFF2979FF and the other three 0xFF888787,
                // compared as ARGB ints.
                assertEquals(i == tab ? 0xFF2979FF : 0xFF888787, ((TextView) act.findViewById(labels[i])).getCurrentTextColor());
            }
        }
    }
}
