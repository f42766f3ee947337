/*
 * Sorts a rate into a speed level 1, 2 or 3 using thresholds chosen by type 1 to 4. getRateMax
 * gives each type's upper bound of level 2.
 */
package com.selverio.pgf.ldzg.util;

public class AnalyzeUtil {


    /**
     * 解析速度的快慢
     */
    public static int analyzeSpeed(int rate, int type) {
        int speed = 0;
        switch (type) {
            case 1:
                // Type 1 also needs a rate above 20 for level 1, so a rate of 20 or less lands in
                // level 3.
                if (rate > 20 && rate < 60) {
                    speed = 1;
                } else if (rate >= 60 && rate <= 100) {
                    speed = 2;
                } else {
                    speed = 3;
                }
                break;
            case 2:
                // A rate of 0 or below is not level 1 and falls into level 3.
                if (rate > 0 && rate < 45) {
                    speed = 1;
                } else if (rate >= 45 && rate <= 90) {
                    speed = 2;
                } else {
                    speed = 3;
                }
                break;
            case 3:
                if (rate > 0 && rate < 60) {
                    speed = 1;
                } else if (rate >= 60 && rate <= 120) {
                    speed = 2;
                } else {
                    speed = 3;
                }
                break;
            case 4:
                if (rate > 0 && rate < 90) {
                    speed = 1;
                } else if (rate >= 90 && rate <= 160) {
                    speed = 2;
                } else {
                    speed = 3;
                }
                break;
        }
        return speed;
    }

    /**
     * Returns 100, 90, 120 or 160 for types 1 to 4, the top of each type's level-2 range, and 0
     * for any other type.
     */
    public static int getRateMax(int state) {
        return state == 1?100:state == 2?90:state == 3?120:state==4?160:0;
    }
}
