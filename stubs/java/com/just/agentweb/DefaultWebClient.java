// Stand-in for the AgentWeb library (com.just.agentweb), which no registry here serves:
// holds the choice of what happens when a page links to another app.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        /** Ask the user before opening the other app. */
        ASK
    }
}
