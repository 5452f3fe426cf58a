/*
 * Shows companies as markers on a Google Map. Data comes from Home.getMapDataResponse() when
 * present, otherwise from a POST request; either way it is kept in mResponse. Once the map arrives
 * asynchronously, onMapReady sets satellite view, draws the markers and installs a click handler.
 * initMap maps each marker id to a BeanMapData in list, so a click opens CompanyView for that
 * company. Each marker's icon is swapped for the company image once it loads. The options menu
 * switches between street and satellite types.
 */
package com.ralsatix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import common.CeramicConfig;
import common.CustomResponseHandler;

import company.view.fading.CompanyView;

import fragment.Home;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapWorld extends AppBaseActivity implements OnMapReadyCallback {

	private Toolbar toolbar;
	private GoogleMap googleMap;
	/**
	 * Static, but it is reassigned from Home on every onCreate, even when Home returns null.
	 */
	private static String mResponse;
	/**
	 * Keyed by Marker.getId(). It is filled in initMap and read when a marker is clicked.
	 */
	private HashMap<String, BeanMapData> list = new HashMap<String, MapWorld.BeanMapData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_world);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Read before mapInit, so onMapReady can choose between this cached data and a fetch.
		mResponse = Home.getMapDataResponse();
		mapInit();

	}

	private void mapInit() {

		try {

			// googleMap is only set in onMapReady, so the map is requested only while none has
			// been received.
			if (googleMap == null) {

				((SupportMapFragment) getSupportFragmentManager()
						.findFragmentById(R.id.mapWorld))
						.getMapAsync((OnMapReadyCallback) this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onMapReady(GoogleMap map) {
		googleMap = map;
		googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		// With no cached data, a fetch starts; its success handler calls initMap itself.
		if (mResponse == null) {
			loadMapData();
		} else {
			initMap(mResponse);

		}

		// The lookup happens at click time, so markers added later by an async fetch still
		// resolve.
		googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker arg0) {

				String id = arg0.getId();
				BeanMapData data = list.get(id);
				Intent intent = new Intent(MapWorld.this,
						CompanyView.class);
				intent.putExtra("cover", data.getCover());
				intent.putExtra("com_img", data.getCom_img());
				intent.putExtra("com_name", data.getCom_name());
				intent.putExtra("com_id", data.getCom_id());
				startActivity(intent);

				// Returning true consumes the click, so the map's default centring and info window
				// do not occur.
				return true;

			}
		});

	}

	private void loadMapData() {
		RequestParams rp = new RequestParams();
		rp.put("map", "map");
		CeramicConfig.client.post(
				"http://www.tileportal.example/ceramic_web/select_map_data.php", rp,
				new CustomResponseHandler() {

					@Override
					public void onSuccess(String response) {

						// Stored as well, so the trimmed reply stays in mResponse.
						mResponse = response.trim();
						initMap(mResponse);

					}

				});

	}

	/**
	 * Expects {"result":1,"data":[...]}, where each entry has com_id, com_name, com_img, cover,
	 * lat and lng; any other result adds nothing. A null response does nothing. A parse error is
	 * printed, and markers added before the failing entry remain.
	 */
	private void initMap(String response) {
		if (response != null) {
			try {

				JSONObject mainObject = new JSONObject(response);
				int result = mainObject.getInt("result");
				if (result == 1) {

					JSONArray dataArray = mainObject.getJSONArray("data");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject dataObject = dataArray.getJSONObject(i);

						String com_id = dataObject.getString("com_id");
						String com_name = dataObject.getString("com_name");
						String com_img = dataObject.getString("com_img");
						String cover = dataObject.getString("cover");
						double lat = dataObject.getDouble("lat");
						double lng = dataObject.getDouble("lng");

						BeanMapData beanMapData = new BeanMapData(com_id,
								com_name, com_img, lat, lng, cover);
						LatLng latLng = new LatLng(lat, lng);
						MarkerOptions markerOptions = new MarkerOptions()
								.position(latLng).title(com_name);
						// com_img is appended to a fixed company-image path on the media host.
						String com_img_url = "http://www.tileportal-media.example"
								+ "/warehouse/images/c/company/" + com_img;
						Marker marker = googleMap.addMarker(markerOptions);
						// Stored before the icon loads, so the marker is clickable while its image
						// is still pending.
						list.put(marker.getId(), beanMapData);
						loadMapImage(com_img_url, marker);
						// For the first entry only, the camera jumps there at zoom 15, then
						// animates out to zoom 1 over 2000 ms, centred on that company.
						if (i == 0) {

							googleMap.moveCamera(CameraUpdateFactory
									.newLatLngZoom(latLng, 15.0f));
							googleMap.animateCamera(
									CameraUpdateFactory.zoomTo(1f), 2000, null);
						}

					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Loads the image with a launcher icon fallback for an empty URI, a failure or loading, and
	 * caches it in memory and on disk. The loaded bitmap is scaled and set as the marker's icon.
	 */
	private void loadMapImage(String com_img_url, final Marker marker) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher2)
				.showImageOnFail(R.drawable.ic_launcher2).cacheInMemory(true)
				.cacheOnDisk(true).showImageOnLoading(R.drawable.ic_launcher2)
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		ImageLoader.getInstance().loadImage(com_img_url, options,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						Bitmap bitmap = loadedImage;
						// Scaled to exactly 100 by 100 px, ignoring aspect ratio; a 400 by 200
						// logo becomes a stretched square.
						Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap,
								100, 100, false);

						marker.setIcon(BitmapDescriptorFactory
								.fromBitmap(bitmap2));

						super.onLoadingComplete(imageUri, view, loadedImage);
					}

				});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.map_world, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
		// Street shows the normal map type and sat shows satellite; both consume the menu click.
		case R.id.mapStreet:

			googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			return true;
		case R.id.mapSat:

			googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

			return true;
		case android.R.id.home:
			finish();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * One company's map entry, as parsed in initMap, holding what a marker click passes to
	 * CompanyView.
	 */
	class BeanMapData {
		String com_id, com_name, com_img, cover;
		double lat, lng;

		public BeanMapData(String com_id, String com_name, String com_img,
				double lat, double lng, String cover) {
			super();
			this.com_id = com_id;
			this.com_name = com_name;
			this.com_img = com_img;
			this.lat = lat;
			this.lng = lng;
			this.cover = cover;
		}

		public String getCom_id() {
			return com_id;
		}

		public void setCom_id(String com_id) {
			this.com_id = com_id;
		}

		public String getCom_name() {
			return com_name;
		}

		public void setCom_name(String com_name) {
			this.com_name = com_name;
		}

		public String getCom_img() {
			return com_img;
		}

		public void setCom_img(String com_img) {
			this.com_img = com_img;
		}

		public double getLat() {
			return lat;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public double getLng() {
			return lng;
		}

		public void setLng(double lng) {
			this.lng = lng;
		}

		public String getCover() {
			return cover;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

	}

}
