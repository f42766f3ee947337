// Stand-in for the maker's base library (com.bafenyi.zh.bafenyilib), which no registry here serves:
// the page and update kinds used by BFYMethod.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    public enum UrlType {
        UrlTypeUserAgreement,
        UrlTypePrivacy,
        UrlTypeFeedBack,
        UrlTypeMoreApp
    }

    public enum ShowUpdateType {
        ShowUpdateTypeNone,
        ShowUpdateTypeUpdate
    }
}
