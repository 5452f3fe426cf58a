/*
 * Reads a position once, at construction, from the last fix the location manager holds. It tries
 * GPS first, and uses the network provider when GPS is off or has no fix. The getters only return
 * what the constructor stored, so a newer fix needs a new instance. When canGetLocation is false,
 * showSettingsAlert offers the system location settings instead.
 */
package common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * Reads the device's last known position from the GPS provider, or from the network provider
 * when GPS has none. canGetLocation is false when both providers are off.
 */
public class GPSTracker {

	private final Context context;
	/**
	 * True when either provider is enabled, even if neither had a last fix; in that case both
	 * coordinates stay at their default 0.0.
	 */
	private boolean canGetLocation;
	private double latitude, longitude;

	public GPSTracker(Context context) {
		this.context = context;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		canGetLocation = gpsEnabled || networkEnabled;
		// A disabled GPS provider is not queried at all, so location starts as null and the
		// network provider is tried next.
		Location location = gpsEnabled ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
		// The network provider is used only when GPS gave nothing and the network provider is
		// enabled.
		if (location == null && networkEnabled) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Offers the system location settings, where the user can turn a provider on.
	 */
	public void showSettingsAlert() {
		new AlertDialog.Builder(context)
				.setTitle("GPS settings")
				.setMessage("GPS is not enabled. Do you want to go to settings menu?")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Starts the location source settings from the stored context; the values
						// read at construction are not refreshed when the user comes back.
						context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancel only closes the dialog and changes nothing here.
						dialog.cancel();
					}
				})
				.show();
	}
}
