/*
 * Stores one heart-rate measurement as a Realm object that can also be passed between Android
 * components as a Parcelable. Its eleven fields are public and also have setters. writeToParcel
 * and the protected Parcel constructor move the fields in one fixed order. CREATOR is the entry
 * point Android uses to rebuild instances from that stream.
 */
package com.selverio.pgf.ldzg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;

public class HeartRateEntity extends RealmObject implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are positional, so this order must match the Parcel constructor exactly;
        // inserting or reordering a field in only one place shifts every later read.
        dest.writeLong(dateTime);
        dest.writeInt(score);
        dest.writeString(beats);
        dest.writeInt(state);
        dest.writeInt(newState);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(isVip ? (byte) 0x01 : (byte) 0x00);
        dest.writeInt(age);
        dest.writeInt(sex);
        dest.writeInt(height);
        dest.writeInt(weight);
        dest.writeString(chartData);
    }

    public long dateTime;   // 测量的日期
    public int score;
    public String beats;
    public int state;
    /**
     * RealmMigration adds this column when upgrading from schema version 0, so older databases
     * receive it with the int default 0.
     */
    public int newState;
    public boolean isVip;
    public int age;
    public int sex;
    public int height;
    public int weight;
    public String chartData;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public HeartRateEntity() {
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setBeats(String beats) {
        this.beats = beats;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setNewState(int newState) {
        this.newState = newState;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setChartData(String chartData) {
        this.chartData = chartData;
    }

    /**
     * Reads back in the order writeToParcel wrote: dateTime, score, beats, state, newState, isVip,
     * age, sex, height, weight, chartData.
     */
    protected HeartRateEntity(Parcel in) {
        dateTime = in.readLong();
        score = in.readInt();
        beats = in.readString();
        state = in.readInt();
        newState = in.readInt();
        isVip = in.readByte() != 0x00;
        age = in.readInt();
        sex = in.readInt();
        height = in.readInt();
        weight = in.readInt();
        chartData = in.readString();
    }


    /**
     * Android finds this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<HeartRateEntity> CREATOR = new Creator<HeartRateEntity>() {
        @Override
        public HeartRateEntity createFromParcel(Parcel in) {
            return new HeartRateEntity(in);
        }

        @Override
        public HeartRateEntity[] newArray(int size) {
            return new HeartRateEntity[size];
        }
    };
}
