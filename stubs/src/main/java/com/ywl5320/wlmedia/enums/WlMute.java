// Stand-in for WlMedia (com.ywl5320.wlmedia), written for this project's callers.
package com.ywl5320.wlmedia.enums;

/** Which channels sound; MUTE_CENTER = both. */
public enum WlMute {
    MUTE_CENTER
}
