/*
 * Probes three map packages, lists only the installed ones in a chooser, and maps the picked row
 * back to a package index. navigate builds that app's deep link and starts an ACTION_VIEW intent.
 * show also just toasts when no POI has been set.
 */
package com.drarirex.sdgqwxjjdt.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.drarirex.sdgqwxjjdt.bean.PoiBean;
import com.drarirex.sdgqwxjjdt.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick an installed map app (Baidu, Amap, Tencent) and starts its route planning to
 * the POI (BD09 coordinates; Amap and Tencent get GCJ-02). Without any map app it only toasts.
 */
public class NavigationDialog {
    /**
     * The index order is shared with NAMES and with the branches in navigate: 0 Baidu, 1 Amap, 2
     * Tencent.
     */
    private static final String[] PACKAGES = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
    private static final String[] NAMES = {"百度地图", "高德地图", "腾讯地图"};
    private final Context context;
    private PoiBean poiBean;

    public NavigationDialog(Context context) {
        this.context = context;
    }

    public void setPoiBean(PoiBean poiBean) {
        this.poiBean = poiBean;
    }

    public void show() {
        List<Integer> installed = new ArrayList<>();
        for (int i = 0; i < PACKAGES.length; i++) {
            try {
                context.getPackageManager().getPackageInfo(PACKAGES[i], 0);
                installed.add(i);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (poiBean == null || installed.isEmpty()) {
            ToastUtils.show("您的手机未安装地图应用，请先安装百度地图、高德地图或腾讯地图");
            return;
        }
        String[] items = new String[installed.size()];
        for (int i = 0; i < items.length; i++) {
            // Rows and app indexes differ when some apps are missing. With only Amap and Tencent
            // installed, installed is [1, 2], so tapping row 0 calls navigate(1).
            items[i] = NAMES[installed.get(i)];
        }
        new AlertDialog.Builder(context)
                .setTitle("选择导航应用")
                .setItems(items, (d, which) -> navigate(installed.get(which)))
                .setNegativeButton("取消", null)
                .show();
    }

    private void navigate(int app) {
        double lat = poiBean.getLatitude(), lng = poiBean.getLongitude();
        // Encoding stops characters such as & or | in a name from splitting the query. A null name
        // falls back to a default label.
        String name = Uri.encode(poiBean.getName() == null ? "目的地" : poiBean.getName());
        String uri;
        if (app == 0) {
            uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:" + name
                    + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
        } else {
            // BD09 -> GCJ-02
            double x = lng - 0.0065, y = lat - 0.006;
            // Works in polar form: radius and angle get small sine and cosine corrections. For
            // example, lng 116.4065 and lat 39.906 first give x 116.4 and y 39.9.
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
            double gLng = z * Math.cos(theta), gLat = z * Math.sin(theta);
            uri = app == 1
                    ? "amapuri://route/plan/?sourceApplication=" + context.getPackageName() + "&dlat=" + gLat + "&dlon=" + gLng + "&dname=" + name + "&dev=0&t=0"
                    : "qqmap://map/routeplan?type=drive&to=" + name + "&tocoord=" + gLat + "," + gLng + "&referer=" + context.getPackageName();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Locking the intent to the chosen package keeps other apps that handle the same scheme
        // from taking it.
        intent.setPackage(PACKAGES[app]);
        context.startActivity(intent);
    }
}
