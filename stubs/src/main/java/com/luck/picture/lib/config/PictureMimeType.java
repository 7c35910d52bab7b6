// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this project's callers.
package com.luck.picture.lib.config;

/** Media kinds: 1 image, 2 video, 3 audio. */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** The media kind of a mime type: 2 for video/*, 3 for audio/*, otherwise 1 (image). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return 2;
            }
            if (pictureType.startsWith("audio")) {
                return 3;
            }
        }
        return 1;
    }
}
