/*
 * A video search result that Gson fills from JSON and that can also pass between Android
 * components as a Parcelable.
 */
package com.drarirex.net.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoSourceVO implements Parcelable {
    private String title;
    private String videoUrl;
    private String thumbUrl;
    private String region;
    private boolean vip;

    /**
     * Fields must be read in exactly the order writeToParcel writes them, so adding a field means
     * changing both together.
     */
    protected VideoSourceVO(Parcel in) {
        title = in.readString();
        videoUrl = in.readString();
        thumbUrl = in.readString();
        region = in.readString();
        // vip travels as a single byte: 1 for true, 0 for false.
        vip = in.readByte() != 0;
    }

    /**
     * Android looks this field up by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<VideoSourceVO> CREATOR = new Parcelable.Creator<VideoSourceVO>() {
        @Override
        public VideoSourceVO createFromParcel(Parcel in) {
            return new VideoSourceVO(in);
        }

        @Override
        public VideoSourceVO[] newArray(int size) {
            return new VideoSourceVO[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeString(thumbUrl);
        dest.writeString(region);
        dest.writeByte((byte) (vip ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the parcelled fields, so the flags stay 0.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
