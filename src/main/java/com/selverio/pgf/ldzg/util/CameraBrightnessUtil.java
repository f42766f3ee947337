/*
 * Estimates scene brightness from a camera frame in a YUV layout whose luma plane of width×height
 * bytes comes first. The last measured time is static, so calls are rate-limited across all
 * callers.
 */
package com.selverio.pgf.ldzg.util;

import android.util.Log;

/**
 * 摄像头环境亮度
 */
public class CameraBrightnessUtil {
    private static long lastRecordTime;

    /**
     * 根据yuv数据计算亮度，data[]前面width*height个字节是所有像素点的Y，后面是U,V。
     */
    public static long getCameraBrightness(byte[] data, int width, int height) {
        long recordTime = System.currentTimeMillis();
        // Calls within 300 ms of the last measured frame return 0 and leave the timestamp
        // unchanged.
        if (recordTime - lastRecordTime < 300) {
            return 0;
        }
        lastRecordTime = recordTime;

        final long frameSize = width * height;
        long sum = 0;
        // Only frames whose length is exactly 1.5 × width × height are measured (a full luma plane
        // plus quarter-size chroma). Any other length returns 0.
        if (Math.abs(data.length - frameSize * 1.5f) < 0.0001f) {
            for (long j = 0; j < frameSize; j++) {
                sum += data[(int) j] & 0xFF;
            }
            // The result is ten times the mean luma (0 to 2550). A 640×480 frame with an average Y
            // of 128 gives sum / 30720 = 1280.
            sum = sum / (frameSize / 10);// Y平均值的10倍
            // 值越大表示越亮
            Log.i("getCameraBrightness", "摄像头环境亮度为 : " + sum);
            return sum;
        } else {
            return 0;
        }
    }
}
