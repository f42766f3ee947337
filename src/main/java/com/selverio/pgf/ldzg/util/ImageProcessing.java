/*
 * Averages the red level of an NV21 camera frame, computing each pixel's red from its luma and its
 * shared V sample, in fixed point scaled by 1024.
 */
package com.selverio.pgf.ldzg.util;

/**
 * 预览帧（NV21）的颜色处理
 */
public class ImageProcessing {

    /**
     * 整帧红色分量的平均值（0-255）。NV21 前 width*height 个字节是 Y，其后是交错的 V、U，每 2x2 个像素共用一组。
     */
    public static int decodeYUV420SPtoRedAvg(byte[] yuv420sp, int width, int height) {
        int frameSize = width * height;
        long sum = 0;
        for (int j = 0, yp = 0; j < height; j++) {
            // Luma rows 2k and 2k+1 share one chroma row.
            int uvp = frameSize + (j >> 1) * width;
            int v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & yuv420sp[yp]) - 16;
                if (y < 0) y = 0;
                if ((i & 1) == 0) {
                    v = (0xff & yuv420sp[uvp]) - 128;
                    uvp += 2;
                }
                // R = 1.164(Y-16) + 1.596(V-128)，按 1024 倍的整数计算
                int r = 1192 * y + 1634 * v;
                if (r < 0) r = 0;
                else if (r > 262143) r = 262143;
                sum += r >> 10;
            }
        }
        return (int) (sum / frameSize);
    }
}
