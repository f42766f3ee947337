package com.selverio.pgf.ldzg.util;

import android.content.Context;

import com.selverio.pgf.ldzg.R;

/**
 * 项目包名配置
 */
public class PackageUtil {

    /**
     * 获取版权名称
     * @return 版权名
     */
    public static String getCopyrightName(Context context) {

        // Read from resources, so each build variant can supply its own text.
        return  context.getString(R.string.copyright);
    }

    public static String getLocalAdJson(Context context) {
        // Each listed package returns its own JSON with gdt_id and tt_id keys, and the caller
        // parses whichever string matches the installed package.
        switch (context.getPackageName()) {
            case "com.selverio.pgf.u05.tsew.jk15":
                return "{\"gdt_id\":\"GDT_APP_ID_1\",\"tt_id\":\"TT_APP_ID_1\"}";
            case "com.selverio.pgf.hf7o.h2v.hwuk":
                return "{\"gdt_id\":\"GDT_APP_ID_2\",\"tt_id\":\"TT_APP_ID_2\"}";
            case "com.uzbr.hqjy.uy4":
                return "{\"gdt_id\":\"GDT_APP_ID_3\",\"tt_id\":\"TT_APP_ID_3\"}";
            case "com.chev7.cnt5.bpw":
                return "{\"gdt_id\":\"GDT_APP_ID_4\",\"tt_id\":\"\"}";
            case "com.f69.d8r4.gc56":
                return "{\"gdt_id\":\"GDT_APP_ID_5\",\"tt_id\":\"\"}";
            case "com.ljovt.fm6.esi":
                return "{\"gdt_id\":\"GDT_APP_ID_6\",\"tt_id\":\"TT_APP_ID_4\"}";
            case "com.pbqj.ncgbo.wrif":
                return "{\"gdt_id\":\"GDT_APP_ID_7\",\"tt_id\":\"TT_APP_ID_5\"}";
            case "com.dio.e52.trqu":
                return "{\"gdt_id\":\"GDT_APP_ID_8\",\"tt_id\":\"\"}";
            case "com.selverio.pgf.omra":
                return "{\"gdt_id\":\"GDT_APP_ID_9\",\"tt_id\":\"TT_APP_ID_6\"}";
            // This case has no body and falls through to default, so this package and any unlisted
            // package get the same JSON.
            case "com.cmqyk.e74t.lya6":
            default:
                return "{\"gdt_id\":\"GDT_APP_ID_4\",\"tt_id\":\"TT_APP_ID_7\"}";
        }
    }
}
