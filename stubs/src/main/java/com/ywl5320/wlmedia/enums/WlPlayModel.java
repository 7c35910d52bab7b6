// Stand-in for WlMedia (com.ywl5320.wlmedia), written for this project's callers.
package com.ywl5320.wlmedia.enums;

/** What is played; this stand-in plays audio only. */
public enum WlPlayModel {
    PLAYMODEL_ONLY_AUDIO
}
