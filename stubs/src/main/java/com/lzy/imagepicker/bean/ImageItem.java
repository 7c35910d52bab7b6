// Stand-in for ImagePicker (com.lzy.imagepicker), written for this project's callers.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** Only named by the code (fields never filled); it carries nothing. */
public class ImageItem implements Serializable {
}
