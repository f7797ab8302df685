/*
 * Shows a live list of satellites from the GNSS status callback. The callback keeps the latest
 * GnssStatus in a field, counts the satellites used in the fix and tells the adapter to redraw;
 * the adapter then reads every row straight from that stored status. If location permission is
 * missing, initView requests it. The callback is registered in onResume only while permission is
 * held and unregistered in onPause, and the registered flag keeps those two calls balanced. A
 * denied request goes to the shared denied handler.
 */
package com.drarirex.sdgqwxjjdt.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.base.BaseActivity;
import com.drarirex.sdgqwxjjdt.databinding.ActivitySatelliteStatusBinding;
import com.drarirex.sdgqwxjjdt.util.PermissionUtils;
import com.xykj.gqjjdt.R;

/**
 * The satellites of the latest GNSS status (API 24+), one row each, with the counts in view and
 * used in the fix. Updates arrive while the screen is in the foreground.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class SatelliteStatusActivity extends BaseActivity<ActivitySatelliteStatusBinding> {
    /**
     * Indexed by the GnssStatus constellation type constants 0 to 7. Any type outside that range
     * is shown with index 0.
     */
    private static final String[] SYSTEMS = {"未知", "GPS", "SBAS", "GLONASS", "QZSS", "北斗", "Galileo", "IRNSS"};
    /** The latest status; null until the first one. */
    private GnssStatus status;
    private final SatelliteAdapter adapter = new SatelliteAdapter();
    private LocationManager locationManager;
    /**
     * True only while the callback is registered. It stops onResume from registering twice, and
     * onPause from unregistering after registerGnssStatusCallback returned false.
     */
    private boolean registered;
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                // If any permission is denied, the shared handler runs. When all are granted
                // nothing happens here; registration is left to onResume, which runs again once
                // the permission dialog closes.
                if (result.containsValue(false)) {
                    new PermissionUtils.DefaultLocationCallback().onDenied();
                }
            });
    private final GnssStatus.Callback callback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatus gnssStatus) {
            status = gnssStatus;
            // Recounted from zero on every update. For example, 12 satellites with 8 flagged
            // usedInFix show totals of 12 and 8.
            int used = 0;
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    used++;
                }
            }
            viewBinding.tvSatelliteCount.setText("卫星总数：" + status.getSatelliteCount());
            viewBinding.tvUsedCount.setText("参与定位：" + used);
            // The whole list is redrawn because the satellite count and order can change between
            // updates; the rows read the status that was just stored.
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_satellite_status;
    }

    @Override
    protected void initView() {
        setTitle("卫星状态");
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        viewBinding.recyclerView.setAdapter(adapter);
        if (!PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
            permissionLauncher.launch(PermissionUtils.LOCATION_PERMISSIONS);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
        // Without permission nothing is registered, so status stays null and the list stays empty.
        if (!registered && PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
            registered = locationManager.registerGnssStatusCallback(callback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (registered) {
            locationManager.unregisterGnssStatusCallback(callback);
            registered = false;
        }
    }

    private class SatelliteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int pad = PublicUtil.dip2Px(parent.getContext(), 12);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // status is non-null here because getItemCount returns 0 until the first update. The
            // same position indexes one satellite in every getter below.
            int type = status.getConstellationType(position);
            ((TextView) holder.itemView).setText(String.format("%s %d  仰角%.0f°  方位角%.0f°  信号%.1fdB-Hz  %s",
                    SYSTEMS[type >= 0 && type < SYSTEMS.length ? type : 0], status.getSvid(position), status.getElevationDegrees(position),
                    status.getAzimuthDegrees(position), status.getCn0DbHz(position), status.usedInFix(position) ? "已定位" : "未定位"));
        }

        @Override
        public int getItemCount() {
            return status == null ? 0 : status.getSatelliteCount();
        }
    }
}
