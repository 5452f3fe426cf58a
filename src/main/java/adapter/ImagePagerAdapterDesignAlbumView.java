/*
 * Supplies ViewPager pages for a design album, one per image file name, each with a zoomable
 * GestureImageView loaded from the design images folder for that album and a caption of the file
 * name without extension. instantiateItem inflates the page, starts the load, adds it to the pager
 * and returns the page view as the key. isViewFromObject and destroyItem expect that key to be the
 * page's root FrameLayout.
 */
package adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsatix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.polites.android.GestureImageView;

import java.util.List;

public class ImagePagerAdapterDesignAlbumView extends PagerAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private Activity context;
    /**
     * File names in page order; the list size is the page count.
     */
    private List<String> ArrayphotoAlbumb;
    private String album_name;

    public ImagePagerAdapterDesignAlbumView(Activity activity, List<String> images, String album_name) {
        this.ArrayphotoAlbumb = images;
        this.context = activity;
        this.album_name = album_name;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false since the page is added with addView just before returning.
        View imageLayout = context.getLayoutInflater().inflate(R.layout.list_items_pager_loader_adapter, view, false);
        // Rebuilt per page: ic_launcher2 on empty URI or failure, memory and disk caching, view
        // reset, exact scaling, RGB_565, EXIF rotation and a 300 ms fade-in.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher2).showImageOnFail(R.drawable.ic_launcher2).cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
        GestureImageView imageView = (GestureImageView) imageLayout.findViewById(R.id.imagePagerAdapter);
        TextView txtPagerAdapter = (TextView) imageLayout.findViewById(R.id.txtPagerAdapter);
        String image = ArrayphotoAlbumb.get(position);
        // For album "oak" and image "floor.png" the URL ends in images/design/oak/floor.png.
        String Url = "http://www.tile-catalog.example/warehouse/images/design/" + album_name + "/" + image;
        txtPagerAdapter.setText(removeExtention(image));
        // All callbacks are empty; only the placeholder options show a failed or empty load.
        imageLoader.displayImage(Url, imageView, options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {
                    }

                    @Override
                    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                    }

                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {

                    }
                }
        );
        ((ViewPager) view).addView(imageLayout);
        // This view is the key object passed back to isViewFromObject and destroyItem.
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((FrameLayout) object);
    }

    @Override
    public int getCount() {
        return ArrayphotoAlbumb.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the exact view instance returned by instantiateItem.
        return view == (FrameLayout) object;
    }

    private String removeExtention(String filePath) {
        // A name that starts with its only dot, such as ".hidden", is kept whole; otherwise the
        // text after the last dot is dropped, so "a.b.png" becomes "a.b".
        if (filePath.startsWith(".") && filePath.lastIndexOf('.') == filePath.indexOf('.')) {
            return filePath;
        } else if (!filePath.contains(".")) {
            return filePath;
        } else {
            return filePath.substring(0, filePath.lastIndexOf('.'));
        }
    }
}
