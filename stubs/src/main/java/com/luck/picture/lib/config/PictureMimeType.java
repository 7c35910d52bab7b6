// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this project's callers.
package com.luck.picture.lib.config;

/** Media kinds: 1 image, 2 video, 3 audio. */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    /** The media kind of a mime type: 2 for video/*, 3 for audio/*, otherwise 1 (image). */
    public static int pictureToVideo(String pictureType) {
        return pictureType.startsWith("video") ? 2 : pictureType.startsWith("audio") ? 3 : 1;
    }
}
