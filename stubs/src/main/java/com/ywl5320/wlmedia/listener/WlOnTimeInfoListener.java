// Stand-in for WlMedia (com.ywl5320.wlmedia), written for this project's callers.
package com.ywl5320.wlmedia.listener;

public interface WlOnTimeInfoListener {
    /** @param currentTime the play position in seconds */
    void onTimeInfo(double currentTime);
}
