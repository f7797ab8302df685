/*
 * Drives one Robolectric run from the manifest's launcher onward, with output only on standard
 * out. launch resolves and builds the launcher activity, clicks through a dialog that is still
 * showing, then builds whatever activity the first screen starts. Each screen's decor view goes to
 * dump, which prints a header and lets print walk the view tree recursively. The test has no
 * assertions, so it fails only when a step throws.
 */
package com.drarirex.sdgqwxjjdt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.ReplacementServer;

/**
 * Starts the replacement server and the manifest's launcher under Robolectric, agrees to the privacy
 * dialog on a first run, follows the screen it opens and prints the visible texts of each screen.
 * Not matched by surefire's default includes; run it with:  mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        ReplacementServer.startIfNeeded();
        Context ctx = RuntimeEnvironment.getApplication();
        // The intent carries only action, category and package, so the package manager can resolve
        // whichever activity the manifest marks as the launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; when no launcher activity is found, get(0) throws
        // IndexOutOfBoundsException and the run stops here.
        String name = found.get(0).activityInfo.name;
        System.out.println("[app] " + ctx.getPackageName() + " launcher: " + name);
        // setClassName turns the same intent into an explicit one for that class; setup takes the
        // activity through create, start and resume before get returns it.
        Activity welcome = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main.setClassName(ctx, name)).setup().get();
        // getLatestDialog returns the most recently created dialog or null, so the check below
        // also skips an older dialog that is no longer showing.
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            dump("privacy dialog", privacy.getWindow().getDecorView());
            // The button is found by its visible text, not by an id, by searching the dialog's
            // whole window.
            View agree = TestSupport.findByText(privacy.getWindow().getDecorView(), "同意");
            agree.performClick();
        }
        dump(name, welcome.getWindow().getDecorView());
        // The system property app.runMillis sets this wait and defaults to 15000 here; a null
        // result means no activity was started, and the run ends after the first screen.
        Intent next = TestSupport.waitForStarted(welcome, Long.getLong("app.runMillis", 15000));
        if (next == null) return;
        // The started intent is explicit, so its component's class name is enough to build the
        // next activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // The same property also sets this idle time but defaults to 1500 here, so setting it
        // changes both waits at once.
        TestSupport.idle(Long.getLong("app.runMillis", 1500));
        dump(next.getComponent().getClassName(), screen.getWindow().getDecorView());
    }

    private static void dump(String title, View root) {
        System.out.println("[screen] ---- " + title);
        print(root, 0);
    }

    /**
     * Walks the tree depth first and adds two spaces of indent per level; an invisible or gone
     * view is skipped together with all its children. Buttons and other TextView subclasses print
     * too, but only when their text is non-empty.
     */
    private static void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println("[screen] " + "  ".repeat(depth) + v.getClass().getSimpleName() + ": " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
