package com.google.android.gms.maps.model;

/**
 * Stand-in for a Google Maps marker (a renderer, not rebuilt here): its id, its options and the
 * icon last set.
 */
public final class Marker {
    private final String id;
    private final MarkerOptions options;
    private BitmapDescriptor icon;

    /**
     * Keeps the options object itself, so later edits to it show through getTitle and getPosition;
     * a real marker keeps the values it was added with.
     */
    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.options = options;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
