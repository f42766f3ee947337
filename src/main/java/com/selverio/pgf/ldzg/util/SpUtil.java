/*
 * Stores settings and flags in the default SPUtils store. Each setting pairs a private key
 * constant with a static setter and getter. When nothing has been saved, the getters return fixed
 * defaults: an empty string, false, 0, or 9 for the hour. getVip alone consults BFYMethod before
 * reading storage.
 */
package com.selverio.pgf.ldzg.util;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.SPUtils;

/**
 * 配置文件
 */
public class SpUtil {

    /**
     * The old and new update values use separate keys, so writing one never changes the other.
     */
    private static final String UPDATE = "UPDATE";
    private static final String UPDATE2 = "UPDATE2";

    /**
     * 版本更新（旧）
     */
    public static void setUpdate(String update) {
        SPUtils.getInstance().put(UPDATE, update);
    }

    /**
     * Returns an empty string until setUpdate has been called.
     */
    public static String getUpDate() {
        return SPUtils.getInstance().getString(UPDATE, "");
    }

    /**
     * 版本更新（新）
     */
    public static void setUpdate2(String update) {
        SPUtils.getInstance().put(UPDATE2, update);
    }

    public static String getUpDate2() {
        return SPUtils.getInstance().getString(UPDATE2, "");
    }

    private static final String DETECT_FIRST = "DETECT_FIRST";

    /**
     * 监测首页-第一次打开
     */
    public static void setDetectFirst(boolean detectFirst) {
        SPUtils.getInstance().put(DETECT_FIRST, detectFirst);
    }

    public static boolean getDetectFirst() {
        // Reads false on a fresh install, until setDetectFirst(true) is saved.
        return SPUtils.getInstance().getBoolean(DETECT_FIRST, false);
    }

    private static final String SEX_AGE = "SEX_AGE";

    /**
     * 设置选择性别、年龄
     */
    public static void setSelectSexAge(boolean selected) {
        SPUtils.getInstance().put(SEX_AGE, selected);
    }

    public static boolean getSelectSexAge() {
        // Reads false until the user's choice has been recorded.
        return SPUtils.getInstance().getBoolean(SEX_AGE, false);
    }

    private static final String AGE = "AGE";

    public static int getAge() {
        // Returns 0 when no age has been stored.
        return SPUtils.getInstance().getInt(AGE, 0);
    }

    /**
     * 设置年龄
     */
    public static void setAge(int age) {
        SPUtils.getInstance().put(AGE, age);
    }

    private static final String SEX = "SEX";

    public static int getSex() {
        // Stored as an int code, with 0 when unset. The meaning of each code is up to the callers.
        return SPUtils.getInstance().getInt(SEX, 0);
    }

    /**
     * 设置性别
     */
    public static void setSex(int sex) {
        SPUtils.getInstance().put(SEX, sex);
    }

    //保存身高体重
    private static final String WEIGHT = "WEIGHT";

    public static int getWeight() {
        // Weight and height are stored as whole ints, so any fractional value must be rounded
        // before saving.
        return SPUtils.getInstance().getInt(WEIGHT, 0);
    }

    /**
     * 设置
     */
    public static void setWeight(int weight) {
        SPUtils.getInstance().put(WEIGHT, weight);
    }

    private static final String HEIGHT = "HEIGHT";

    public static int getHeight() {
        // Returns 0 when no height has been stored.
        return SPUtils.getInstance().getInt(HEIGHT, 0);
    }

    /**
     * 设置
     */
    public static void setHeight(int height) {
        SPUtils.getInstance().put(HEIGHT, height);
    }

    private static final String FREQUENCY = "FREQUENCY";

    /**
     * 频率
     */
    public static void setFrequency(String frequency) {
        // Stored as a String, unlike the int-valued day part.
        SPUtils.getInstance().put(FREQUENCY, frequency);
    }

    public static String getFrequency() {
        return SPUtils.getInstance().getString(FREQUENCY, "");
    }

    private static final String DAY_PART = "DAY_PART";

    /**
     * 时段
     */
    public static void setDayPart(int dayPart) {
        SPUtils.getInstance().put(DAY_PART, dayPart);
    }

    public static int getDayPart() {
        // Returns 0 when no day part has been stored.
        return SPUtils.getInstance().getInt(DAY_PART, 0);
    }

    //时间
    private static final String HOUR = "HOUR";

    public static void setHour(int hour) {
        SPUtils.getInstance().put(HOUR, hour);
    }

    public static int getHour() {
        // Defaults to hour 9. Together with getMinute's default of 0, an unset time reads as 9:00.
        return SPUtils.getInstance().getInt(HOUR, 9);
    }

    private static final String MINUTE = "MINUTE";

    public static void setMinute(int minute) {
        SPUtils.getInstance().put(MINUTE, minute);
    }

    public static int getMinute() {
        return SPUtils.getInstance().getInt(MINUTE, 0);
    }

    private static final String VIP = "VIP";

    /**
     * 设置Vip
     */
    public static void setVip(boolean flag) {
        SPUtils.getInstance().put(VIP, flag);
    }

    public static boolean getVip() {
        // Reports VIP whenever review state is on or ads are off, whatever setVip saved. For
        // example, with review state off and ads on, the stored flag is returned, which is false
        // if it was never set.
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            return true;
        } else {
            return SPUtils.getInstance().getBoolean(VIP, false);
        }
    }

    private static final String DOWNLOAD = "DOWNLOAD";

    /**
     * 保存下载路径
     */
    public static void setDownloadPath(String path) {
        SPUtils.getInstance().put(DOWNLOAD, path);
    }

    public static String getDownloadPath() {
        // Returns an empty string when no download path has been saved.
        return SPUtils.getInstance().getString(DOWNLOAD, "");
    }

    private static final String LANGUAGE = "LANGUAGE";

    /**
     * 可以切换的语言
     */
    public static void setLanguage(String language) {
        SPUtils.getInstance().put(LANGUAGE, language);
    }

    public static String getLanguage() {
        // Returns an empty string when no language has been chosen.
        return SPUtils.getInstance().getString(LANGUAGE, "");
    }

    private static final String NOTIFY = "NOTIFY";

    //保存通知打开日期
    public static void setOpenNotifyDate(String date) {
        // The date is saved as a plain String, so its format is set by the caller and must match
        // whatever compares it later.
        SPUtils.getInstance().put(NOTIFY, date);
    }

    public static String getOpenNotifyDate() {
        return SPUtils.getInstance().getString(NOTIFY, "");
    }

}
