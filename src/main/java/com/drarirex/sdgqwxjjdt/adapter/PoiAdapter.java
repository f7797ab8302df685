/*
 * Fills search-result rows with a point of interest's name, its address and its distance from the
 * app's last known location. Bus and subway stations show their address split into small chip
 * views, while other types show a single grey line. The row layout is recycled through
 * ListBaseAdapter's ViewFinder cache.
 */
package com.drarirex.sdgqwxjjdt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.drarirex.net.util.PublicUtil;
import com.drarirex.sdgqwxjjdt.base.Application;
import com.drarirex.sdgqwxjjdt.bean.PoiBean;
import com.drarirex.sdgqwxjjdt.bean.TypePoi;
import com.drarirex.sdgqwxjjdt.view.WarpGdLayout;
import com.xykj.gqjjdt.R;

import java.util.List;

public class PoiAdapter extends ListBaseAdapter<PoiBean> {

    public PoiAdapter(Context context, List<PoiBean> poiBeans, boolean isOnLine) {
        super(context, poiBeans);
    }

    public void setOnSelectPoiListener(OnSelectPoiListener onSelectPoiListener) {

    }

    private void bindAddressViews(Context context, ViewGroup layout, PoiBean poiBean) {
        if (poiBean == null) return;
        TypePoi type = poiBean.getTypePoi();
        // Recycled rows still hold the previous item's chips, so they are cleared before new ones
        // are added.
        layout.removeAllViews();
        if (type == TypePoi.BUS_STATION || type == TypePoi.SUBWAY_STATION) {
            // The station's address is split on semicolons with one chip per part, so "A;B" gives
            // two chips and a value without semicolons gives one.
            String[] addressArr = poiBean.getAddress().split(";");
            for (int j = 0; j < addressArr.length; j++) {
                TextView textView = new TextView(context);
                textView.setPadding(PublicUtil.dip2Px(context, 4), PublicUtil.dip2Px(context, 2)
                        , PublicUtil.dip2Px(context, 4), PublicUtil.dip2Px(context, 2));
                textView.setText(addressArr[j]);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setMaxLines(1);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(context.getResources().getColor(R.color.white));
                textView.setBackground(context.getResources().getDrawable(R.drawable.oval_theme));
                layout.addView(textView);
            }
        } else {
            // Non-station types get one line cut off with an ellipsis at the end.
            TextView textView = new TextView(context);
            textView.setText(poiBean.getAddress());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(context.getResources().getColor(R.color.grayText));
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLines(1);
            textView.setMaxLines(1);
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = getInflater().inflate(R.layout.item_search_dz1, parent, false);

        WarpGdLayout oneLineView = ViewFinder.findView(convertView, R.id.oneLineContainer);
        TextView nameView = ViewFinder.findView(convertView, R.id.text_name);
        TextView infoView = ViewFinder.findView(convertView, R.id.text_info);
        PoiBean poiBean = getItems().get(position);
        nameView.setText(poiBean.getName());
        bindAddressViews(context, oneLineView, poiBean);
        // Line entries have no single point, and without a location fix there is nothing to
        // measure from, so the distance view is hidden in both cases.
        if (Application.location == null || (poiBean.getTypePoi() == TypePoi.BUS_LINE || poiBean.getTypePoi() == TypePoi.SUBWAY_LINE)) {
            infoView.setVisibility(View.GONE);
        } else {
            // The distance in meters is truncated to an int before it is formatted.
            int len = (int) DistanceUtil.getDistance(new LatLng(Application.location.getLatitude(),
                    Application.location.getLongitude()), new LatLng(poiBean.getLatitude(), poiBean.getLongitude()));
            infoView.setVisibility(View.VISIBLE);
            // Under 1000 it shows whole meters. From 1000 up, integer division gives whole
            // kilometers, so 2750 shows as 2. A distance of 0 or less hides the view.
            if (1000 > len && len > 0) {
                infoView.setText(len + "米");
            } else if (1000 <= len) {
                infoView.setText(len / 1000 + "公里");
            } else {
                infoView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public interface OnSelectPoiListener {

    }
}
