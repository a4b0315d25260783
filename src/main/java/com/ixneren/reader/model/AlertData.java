/*
 * Home-page popup that can be sent between screens as a Parcelable. The public constructor copies
 * thirteen string fields. writeToParcel writes them in one fixed order, and the Parcel constructor
 * reads them back in that same order through the public constructor. CREATOR is what Android uses
 * to rebuild one instance, or an array of them, from a Parcel.
 */
package com.ixneren.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主页弹窗，由 CommonConfigData.DataBean.Alert 生成并交给弹窗页面；cover 为已下载的本地图片路径
 */
public class AlertData implements Parcelable {

    public String id;

    public String title;

    public String position;

    public String urlType;

    public String book_id;

    public String url;

    public String book_list;

    public String coupon;

    public String startTime;

    public String endTime;

    public String cover;

    public String tags;

    public String clickTab;

    public AlertData(String id, String title, String position, String urlType, String book_id, String url,
                     String book_list, String coupon, String startTime, String endTime, String cover, String tags, String clickTab) {
        this.id = id;
        this.title = title;
        this.position = position;
        this.urlType = urlType;
        this.book_id = book_id;
        this.url = url;
        this.book_list = book_list;
        this.coupon = coupon;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cover = cover;
        this.tags = tags;
        this.clickTab = clickTab;
    }

    /**
     * Reads thirteen strings by position, so the order must match writeToParcel exactly. Swapping
     * two writes would not fail; it would quietly put, for example, the title into id.
     */
    protected AlertData(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * Writes the fields in constructor parameter order. A new field must be added here and in the
     * Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(position);
        dest.writeString(urlType);
        dest.writeString(book_id);
        dest.writeString(url);
        dest.writeString(book_list);
        dest.writeString(coupon);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(cover);
        dest.writeString(tags);
        dest.writeString(clickTab);
    }

    /**
     * Returns 0 because no file descriptors are written, so no special content flags apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlertData> CREATOR = new Creator<AlertData>() {
        @Override
        public AlertData createFromParcel(Parcel in) {
            return new AlertData(in);
        }

        @Override
        public AlertData[] newArray(int size) {
            return new AlertData[size];
        }
    };
}
