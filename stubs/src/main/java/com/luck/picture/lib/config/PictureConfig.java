// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this project's callers.
package com.luck.picture.lib.config;

/** Request code and selection modes the callers use. */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
