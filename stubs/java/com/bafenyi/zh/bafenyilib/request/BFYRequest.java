// Stand-in for the maker's base library (com.bafenyi.zh.bafenyilib), which no registry here serves:
// there is no server for the other apps' pictures, so the request fails.
package com.bafenyi.zh.bafenyilib.request;

import java.util.ArrayList;

public class BFYRequest {

    public interface MoreAppPicCallback {
        void onResult(boolean success, ArrayList<String> list);
    }

    public static void getMoreAppPic(MoreAppPicCallback callback) {
        callback.onResult(false, null);
    }
}
