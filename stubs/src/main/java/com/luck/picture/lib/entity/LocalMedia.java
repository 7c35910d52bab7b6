// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written for this project's callers.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked file. Nothing is cropped (cutPath null) or compressed (compressPath is the path itself). */
public class LocalMedia implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String path;
    private final String pictureType;
    private String compressPath;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return null;
    }

    /** The mime type, e.g. "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }
}
