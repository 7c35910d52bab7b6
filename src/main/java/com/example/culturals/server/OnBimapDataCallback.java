/*
 * Abstract callback that hands over a fetched Bitmap through onFetchDoneData.
 */
package com.example.culturals.server;

import android.graphics.Bitmap;

public abstract class OnBimapDataCallback {
    public abstract void onFetchDoneData(Bitmap bitmap);

}
