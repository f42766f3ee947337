/*
 * Holds one Realm-stored reminder with a name, time text, moment, frequency, and on/off and
 * example flags; it is also Parcelable. Each saveToDatabase overload builds a fresh instance
 * stamped with the current time in milliseconds. It then writes the instance inside a transaction
 * it opens and commits itself. The six-argument form always marks the entry as not an example. The
 * Parcel constructor and writeToParcel share a field order that differs from the declaration
 * order.
 */
package com.selverio.pgf.ldzg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.Realm;
import io.realm.RealmObject;

public class RemindTimeBean extends RealmObject implements Parcelable {
    private long createTime;
    private String name;
    private int moment;
    private String time;
    private String frequency;                //频率
    private boolean isRemind;
    /**
     * This column exists only after RealmMigration's step from version 1.
     */
    private boolean isExample;

    /**
     * This overload begins and commits its own transaction, so the caller must not already be
     * inside one on this Realm. The new entry always gets isExample false.
     */
    public static void saveToDatabase(Realm realm, String name, String time, int moment,
                                      String frequency, boolean isRemind) {
        RemindTimeBean timeBean = new RemindTimeBean();
        // No @PrimaryKey is declared, so insertOrUpdate below cannot match an existing row, and
        // each call adds a new entry.
        timeBean.setCreateTime(System.currentTimeMillis());
        timeBean.setName(name);
        timeBean.setTime(time);
        timeBean.setMoment(moment);
        timeBean.setFrequency(frequency);
        timeBean.setRemind(isRemind);
        timeBean.setExample(false);

        realm.beginTransaction();
        realm.insertOrUpdate(timeBean);
        realm.commitTransaction();
    }

    /**
     * Same as the overload above, except the caller chooses isExample.
     */
    public static void saveToDatabase(Realm realm, String name, String time, int moment,
                                      String frequency, boolean isRemind, boolean isExample) {
        RemindTimeBean timeBean = new RemindTimeBean();
        timeBean.setCreateTime(System.currentTimeMillis());
        timeBean.setName(name);
        timeBean.setTime(time);
        timeBean.setMoment(moment);
        timeBean.setFrequency(frequency);
        timeBean.setRemind(isRemind);
        timeBean.setExample(isExample);
        realm.beginTransaction();
        realm.insertOrUpdate(timeBean);
        realm.commitTransaction();
    }

    /**
     * Realm requires this public no-argument constructor, and both saveToDatabase overloads use
     * it.
     */
    public RemindTimeBean() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getMoment() {
        return moment;
    }

    public void setMoment(int moment) {
        this.moment = moment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setRemind(boolean remind) {
        isRemind = remind;
    }

    public boolean isExample() {
        return isExample;
    }

    public void setExample(boolean example) {
        isExample = example;
    }

    /**
     * Reads createTime, name, moment, time, isRemind, isExample and then frequency. frequency
     * comes last, unlike the declarations, and must stay last to match writeToParcel.
     */
    protected RemindTimeBean(Parcel in) {
        createTime = in.readLong();
        name = in.readString();
        moment = in.readInt();
        time = in.readString();
        isRemind = in.readByte() != 0;
        isExample = in.readByte() != 0;
        frequency = in.readString();
    }

    // Order must match the Parcel constructor above
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createTime);
        dest.writeString(name);
        dest.writeInt(moment);
        dest.writeString(time);
        // Each flag is written as one byte, 1 or 0, and read back as true when nonzero.
        dest.writeByte(isRemind ? (byte) 1 : (byte) 0);
        dest.writeByte(isExample ? (byte) 1 : (byte) 0);
        dest.writeString(frequency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when rebuilding RemindTimeBean from a Parcel.
     */
    public static final Creator<RemindTimeBean> CREATOR = new Creator<RemindTimeBean>() {
        @Override
        public RemindTimeBean createFromParcel(Parcel in) {
            return new RemindTimeBean(in);
        }

        @Override
        public RemindTimeBean[] newArray(int size) {
            return new RemindTimeBean[size];
        }
    };
}
