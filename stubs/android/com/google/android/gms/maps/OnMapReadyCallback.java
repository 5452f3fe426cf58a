package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps ready callback (a renderer, not rebuilt here).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
