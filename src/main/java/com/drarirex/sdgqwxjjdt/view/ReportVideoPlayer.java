/*
 * Extends the GSY standard player with a white 举报 text view, padded 10 dp and pinned to the top
 * end corner of the player's own layout. Taps on it go to the listener from setReportListener and
 * do nothing while none is set.
 */
package com.drarirex.sdgqwxjjdt.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带"举报"按钮的播放器
 */
public class ReportVideoPlayer extends StandardGSYVideoPlayer {
    private OnReportListener reportListener;

    public ReportVideoPlayer(Context context) {
        this(context, null);
    }

    public ReportVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView report = new TextView(context);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        report.setPadding(pad, pad, pad, pad);
        report.setText("举报");
        report.setTextColor(Color.WHITE);
        report.setOnClickListener(v -> {
            if (reportListener != null) reportListener.onReport();
        });
        // Added after super has built the standard controls, so as the last child it draws above
        // them.
        addView(report, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setReportListener(OnReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public interface OnReportListener {
        void onReport();
    }
}
