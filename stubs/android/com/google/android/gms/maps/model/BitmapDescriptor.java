package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for a Google Maps marker icon (a renderer, not rebuilt here): it holds the bitmap.
 */
public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
