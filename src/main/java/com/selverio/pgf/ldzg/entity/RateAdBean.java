/*
 * Keeps a Realm-stored, Parcelable record of seven per-feature watched flags, plus a date,
 * rateState and bpmScore. Both parcel directions use the same layout: seven single-byte flags,
 * then one long and two ints.
 */
package com.selverio.pgf.ldzg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class RateAdBean extends RealmObject implements Parcelable {
    public boolean isWatchBloodAd;   //血压广告
    public boolean isWatchLungAd;     //肺功能
    public boolean isWatchFatAd;      //脂肪
    public boolean isWatchMetabolizeAd; //基础代谢
    public boolean isWatchPressureAd;    //情绪检测
    public boolean isWatchOtherAd;
    public boolean isWatchChartAd;        //心率曲线
    public long date;
    public int rateState;

    public int bpmScore;
    /**
     * Must mirror writeToParcel: the seven flag bytes in declaration order, then date, rateState
     * and bpmScore.
     */
    protected RateAdBean(Parcel in) {
        isWatchBloodAd = in.readByte() != 0;
        isWatchLungAd = in.readByte() != 0;
        isWatchFatAd = in.readByte() != 0;
        isWatchMetabolizeAd = in.readByte() != 0;
        isWatchPressureAd = in.readByte() != 0;
        isWatchOtherAd = in.readByte() != 0;
        isWatchChartAd = in.readByte() != 0;
        date = in.readLong();
        rateState = in.readInt();
        bpmScore = in.readInt();
    }

    /**
     * Realm requires this public no-argument constructor.
     */
    public RateAdBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each boolean is written as byte 1 or 0, and the constructor reads any nonzero byte back
        // as true.
        parcel.writeByte((byte) (isWatchBloodAd ? 1 : 0));
        parcel.writeByte((byte) (isWatchLungAd ? 1 : 0));
        parcel.writeByte((byte) (isWatchFatAd ? 1 : 0));
        parcel.writeByte((byte) (isWatchMetabolizeAd ? 1 : 0));
        parcel.writeByte((byte) (isWatchPressureAd ? 1 : 0));
        parcel.writeByte((byte) (isWatchOtherAd ? 1 : 0));
        parcel.writeByte((byte) (isWatchChartAd ? 1 : 0));
        parcel.writeLong(date);
        parcel.writeInt(rateState);
        parcel.writeInt(bpmScore);
    }


    /**
     * Android looks up this field by name to recreate RateAdBean objects and arrays.
     */
    public static final Creator<RateAdBean> CREATOR = new Creator<RateAdBean>() {
        @Override
        public RateAdBean createFromParcel(Parcel in) {
            return new RateAdBean(in);
        }

        @Override
        public RateAdBean[] newArray(int size) {
            return new RateAdBean[size];
        }
    };

}
