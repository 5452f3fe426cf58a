/*
 * Shows company locations as markers on a Google map and opens a company screen when a marker is
 * tapped. When the map is ready, the map type is set and a JSON list of companies is either
 * fetched with a POST or, if already fetched, taken from a static cache. initMap adds one marker
 * per entry and maps the marker's id to a BeanMapData in `list`. The click listener reads that
 * bean back by the same id. Each marker's icon is swapped for a downloaded company image once that
 * image arrives.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsatix.R;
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

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The only constructor takes arguments, which the ValidFragment lint check flags; the annotation
 * silences that check for this class.
 */
@SuppressLint("ValidFragment")
public class Map extends SupportMapFragment implements OnMapReadyCallback {

    private GoogleMap googleMap;
    public FragmentManager fragmentManager;
    /**
     * Passed unchanged to GoogleMap.setMapType in onMapReady, so it is expected to be one of
     * GoogleMap's MAP_TYPE constants.
     */
    private int google_map_type;
    /**
     * Static, so the trimmed response outlives any single fragment instance: a later Map instance
     * skips the network request and rebuilds its markers from this string.
     */
    private static String mResponse=null;
    /**
     * Keys are the ids that GoogleMap.addMarker assigns, not company ids. Filled in initMap and
     * read by the marker click listener.
     */
    private HashMap<String,BeanMapData> list=new HashMap<>();


    public Map(int google_map_type, FragmentManager fragmentManager) {
        this.google_map_type = google_map_type;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns null until onMapReady has run.
     */
    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super builds the map view. getMapAsync then calls onMapReady later, once the GoogleMap
        // is available, so googleMap cannot be used inside this method.
        View view=super.onCreateView(inflater,container,savedInstanceState);
        // Gets to GoogleMap from the MapView and does initialization stuff
        getMapAsync((OnMapReadyCallback) this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Sets the map type
        googleMap.setMapType(google_map_type);

        // The first instance posts to the server. Later instances reuse mResponse, which is set
        // only on a successful response, so after a failed load the next onMapReady tries again.
        if (mResponse==null){
            loadMapData();
        }else {
            initMap(mResponse);
        }

        //To set OnClickListener on Marker
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker added by initMap is stored under its id before any tap can occur,
                // so the lookup finds the bean that was built from the same JSON entry.
                String marker_id=marker.getId();
                BeanMapData bean=list.get(marker_id);
                Intent intent=new Intent(getActivity(),CompanyView.class);
                intent.putExtra("cover",bean.getCover());
                intent.putExtra("com_img",bean.getCom_img());
                intent.putExtra("com_name",bean.getCom_name());
                intent.putExtra("com_id",bean.getCom_id());
                startActivity(intent);
                // Returning true consumes the tap, so the map does not also run its default marker
                // behaviour.
                return true;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
    /**
     * No failure handler is overridden here, so a failed request leaves the map without markers
     * and mResponse still null.
     */
    private  void loadMapData(){
        RequestParams params=new RequestParams();
        params.put("map","map");
        CeramicConfig.client.post("http://www.tile-catalog.example/app_web/select_map_data.php", params, new CustomResponseHandler(){
            @Override
            public void onSuccess(String response) {
                // Trimmed before caching, so the JSON parser in initMap gets no surrounding
                // whitespace.
                mResponse=response.trim();
                initMap(mResponse);
            }
        });
    }
    /**
     * Expects an object whose "result" is 1 and whose "data" array holds entries with com_id,
     * com_name, com_img, cover, lat and lng. Any missing key or parse error jumps to the catch and
     * stops the loop, while markers already added stay on the map. A null response does nothing.
     */
    private void initMap(String response){

        if (response!=null){
            try {
                JSONObject jsonObject=new JSONObject(response);
                int result=jsonObject.getInt("result");

                // Any other result value adds no markers.
                if (result==1){
                    JSONArray jsonArray=jsonObject.getJSONArray("data");

                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObj=jsonArray.getJSONObject(i);
                        String com_id=jsonObj.getString("com_id");
                        String com_name=jsonObj.getString("com_name");
                        String com_img=jsonObj.getString("com_img");
                        String cover=jsonObj.getString("cover");
                        double lat=jsonObj.getDouble("lat");
                        double lng=jsonObj.getDouble("lng");

                        BeanMapData mapData=new BeanMapData(com_id,com_name,com_img,lat,lng,cover);

                        //Creating marker
                        LatLng latLng=new LatLng(lat,lng);
                        MarkerOptions markerOptions=new MarkerOptions()
                                .position(latLng)
                                .title(com_name);
                        // The icon URL is the fixed company-image folder followed by the com_img
                        // file name from the entry.
                        String img="http://www.tile-catalog-media.example/warehouse/images/c/company/"+com_img;
                        Marker marker=googleMap.addMarker(markerOptions);
                        loadMapImage(img,marker);
                        // The id exists only after addMarker returns, so the bean is stored after
                        // the marker is created.
                        list.put(marker.getId(),mapData);
                        // The camera reacts only to the entry at index 1. With data of three
                        // entries it jumps to the second entry's position at zoom 15 and then
                        // animates out to zoom 10 over 2000 ms. With a single entry the camera
                        // never moves.
                        if (i==1) {
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,15));
                            googleMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
                        }
                    }

                }else {
                    String message=jsonObject.getString("message");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
    /**
     * Fetches the image through the shared ImageLoader with memory and disk caching. It sets the
     * marker icon only when loading completes, so on failure the marker keeps its default icon.
     */
    private void loadMapImage(String url, final Marker marker){

        DisplayImageOptions options=new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_launcher2)
                .showImageOnFail(R.drawable.ic_launcher2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_launcher2)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        ImageLoader.getInstance().loadImage(url,options,new SimpleImageLoadingListener(){

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                // Scaled to a fixed 110 by 110 pixels without filtering, so non-square images are
                // stretched.
                Bitmap bitmap=Bitmap.createScaledBitmap(loadedImage,110,110,false);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        });
    }
    /**
     * Inner class holding one map entry: the values passed to CompanyView on a tap, plus the
     * coordinates used for the marker.
     */
    class BeanMapData{
        String com_id;
        String com_name;
        String com_img;
        String cover;
        double lat;
        double lng;

        public BeanMapData(String com_id, String com_name, String com_img, double lat, double lng, String cover) {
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
