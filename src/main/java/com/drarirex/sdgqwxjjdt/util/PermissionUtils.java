/*
 * requestPermissions calls onGranted at once when everything is already granted. Otherwise it
 * registers a one-shot launcher under a fresh key, launches the system prompt and unregisters when
 * the answer arrives. An all-true answer calls onGranted. An empty answer parks a recheck in
 * WAITING until some later request gets a real answer. Any denial calls onDenied and, for a
 * permission the system will no longer prompt for, offers the settings dialog. WAITING and the
 * handler are static, so parked rechecks from different fragments share one queue.
 */
package com.drarirex.sdgqwxjjdt.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.drarirex.sdgqwxjjdt.base.Application;
import com.drarirex.sdgqwxjjdt.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions. Permanently denied permissions lead to the app settings, started with
 * REQUEST_APP_SETTINGS so the fragment can check again in onActivityResult.
 */
public class PermissionUtils {
    /**
     * Request code the fragment receives in onActivityResult after returning from the settings
     * screen; the fragment must recheck with hasPermissions there.
     */
    public static final int REQUEST_APP_SETTINGS = 9001;
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String LOCATION_PERMISSION_TIP = "需要获取您的位置权限，用于在地图上显示您的位置和查看附近街景";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Gives each request a distinct registry key, so overlapping requests keep separate launchers.
     */
    private static final AtomicInteger KEYS = new AtomicInteger();
    /**
     * Rechecks parked by empty results. Each is posted to the main handler, and the list cleared,
     * on the next non-empty result.
     */
    private static final List<Runnable> WAITING = new ArrayList<>();

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static class DefaultLocationCallback implements PermissionCallback {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied() {
            ToastUtils.show("未获得定位权限，无法获取您的位置");
        }
    }

    public static void requestPermissions(Fragment fragment, String rationale, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(fragment.requireContext(), permissions)) {
            callback.onGranted();
            return;
        }
        // One-element array so the result lambda can reach the launcher, which does not exist yet
        // when the lambda is created; it is filled right after register.
        ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        // Registered on the activity's registry directly rather than through the fragment's
        // registerForActivityResult, so this can run at any point in the fragment's life. The
        // launcher is not tied to a lifecycle, which is why the callback unregisters it by hand.
        ActivityResultLauncher<String[]> launcher = fragment.requireActivity().getActivityResultRegistry().register(
                "permission_" + KEYS.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistering first frees the key whatever the outcome, including on the
                    // early returns below.
                    holder[0].unregister();
                    // A request made while another prompt is up is answered at once with an empty
                    // (cancelled) result. That is no grant: this request waits for the prompt's answer.
                    if (result.isEmpty()) {
                        WAITING.add(() -> {
                            // The fragment may be gone by the time the other prompt is answered;
                            // then neither callback runs.
                            if (!fragment.isAdded()) return;
                            // The result was empty, so the parked check asks the system afresh and
                            // reports whatever the other prompt left granted.
                            if (hasPermissions(Application.getInstance(), permissions)) callback.onGranted();
                            else callback.onDenied();
                        });
                        return;
                    }
                    // Posted rather than run inline, so the parked checks run after this callback,
                    // and after its own onGranted or onDenied, has finished.
                    for (Runnable waiting : WAITING) MAIN.post(waiting);
                    WAITING.clear();
                    // Grants only when no entry is false. If the user allows only approximate
                    // location, the fine permission is false and this request counts as denied.
                    if (!result.containsValue(false)) {
                        callback.onGranted();
                        return;
                    }
                    callback.onDenied();
                    // onDenied has already run at this point. The first denied permission for
                    // which shouldShowRequestPermissionRationale is false opens the settings offer
                    // once, and the loop stops.
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        if (!entry.getValue() && !fragment.shouldShowRequestPermissionRationale(entry.getKey())) {
                            openAppSettings(fragment, rationale);
                            return;
                        }
                    }
                });
        holder[0] = launcher;
        launcher.launch(permissions);
    }

    private static void openAppSettings(Fragment fragment, String rationale) {
        // The answer can arrive after the fragment has detached, and requireContext would throw
        // then.
        if (!fragment.isAdded()) {
            return;
        }
        new DialogHelper.Builder(fragment.requireContext(), "权限申请", rationale + "，请在设置中开启", "去设置")
                .setCancelText("取消")
                .setListener(new DialogHelper.ConfirmListener2() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
                        // Started from the fragment so the result returns to its onActivityResult
                        // with REQUEST_APP_SETTINGS.
                        fragment.startActivityForResult(intent, REQUEST_APP_SETTINGS);
                    }
                })
                .show(false);
    }

    public static void requestLocationPermission(Fragment fragment, PermissionCallback callback) {
        requestPermissions(fragment, LOCATION_PERMISSION_TIP, LOCATION_PERMISSIONS, callback);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true for an empty array and false at the first permission that is not granted.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Runs the action only when location is already granted; never prompts. */
    public static void runIfLocationGranted(Runnable action) {
        // Checks against the application context, so the caller needs no fragment or activity.
        if (hasPermissions(Application.getInstance(), LOCATION_PERMISSIONS)) {
            action.run();
        }
    }

    /**
     * Always queues, even on the main thread, so the action runs after the current work finishes.
     */
    public static void post(Runnable action) {
        MAIN.post(action);
    }
}
