package com.drarirex.sdgqwxjjdt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirex.net.HttpUtils;
import com.drarirex.sdgqwxjjdt.util.PermissionUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/** Test helpers: run the main looper while the app's background threads work, find views by text. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper for about the given time, letting background threads post to it. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds; false after the timeout. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The next activity the given one started, waiting for it; null when none came. */
    public static Intent waitForStarted(Activity from, long timeoutMillis) {
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMillis);
        return got[0];
    }

    /** Answers the latest location prompt as the system does: a result delivered to the activity, which ends the prompt. */
    public static void answerPermissions(Activity a, boolean grant) {
        String[] perms = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(PermissionUtils.LOCATION_PERMISSIONS, perms);
        if (grant) shadowOf(a.getApplication()).grantPermissions(perms);
        int[] results = new int[perms.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        shadowOf(a).receiveResult(a.getPackageManager().buildRequestPermissionsIntent(perms), Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Points the app's API at a closed loopback port (down) or back at the replacement server. */
    public static void serverDown(boolean down) throws Exception {
        Field f = HttpUtils.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData
                .putString("API_BASE_URL", down ? "http://127.0.0.1:9/" : ReplacementServer.BASE);
    }

    /** Waits until the list holds n items, then asserts it. */
    public static void waitCount(RecyclerView rv, int n) {
        waitFor(() -> rv.getAdapter().getItemCount() == n, 8000);
        assertEquals(n, rv.getAdapter().getItemCount());
    }

    /** The row view at the position, scrolled into place. */
    public static View item(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The first visible view under root whose text equals the given text. */
    public static View findByText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
