package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Google Maps icon factory (a renderer, not rebuilt here).
 */
public final class BitmapDescriptorFactory {
    /**
     * Works without MapsInitializer, which the real factory needs first.
     */
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
