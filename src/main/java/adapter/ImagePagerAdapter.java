/*
 * Supplies ViewPager pages, one per image file name, each holding a zoomable GestureImageView
 * loaded from a URL built from email, album name and file name, plus a caption of the file name
 * without its extension. instantiateItem inflates the page, starts the load, adds the page to the
 * pager and returns that page view as the key object. isViewFromObject and destroyItem rely on
 * that key being the page's root FrameLayout.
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

public class ImagePagerAdapter extends PagerAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private Activity context;
    /**
     * File names in page order; position N shows element N.
     */
    private List<String> ArrayphotoAlbumb;
    private String email, album_name;

    public ImagePagerAdapter(Activity activity, List<String> images, String album_name, String email) {

        this.ArrayphotoAlbumb = images;
        this.context = activity;
        this.album_name = album_name;
        this.email = email;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        // attachToRoot is false because the page is added to the pager explicitly just before it
        // is returned.
        View imageLayout = context.getLayoutInflater().inflate(R.layout.list_items_pager_loader_adapter, view, false);

        // The options are rebuilt for each page: ic_launcher2 on empty URI or failure, memory and
        // disk caching, view reset, exact scaling, RGB_565, EXIF rotation and a 300 ms fade.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_launcher2)
                .showImageOnFail(R.drawable.ic_launcher2)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();


        GestureImageView imageView = (GestureImageView) imageLayout.findViewById(R.id.imagePagerAdapter);

        TextView txtPagerAdapter = (TextView) imageLayout.findViewById(R.id.txtPagerAdapter);
        String image = ArrayphotoAlbumb.get(position);

        // email and album_name are joined with no separator; e.g. email "user", album "summer",
        // image "tile.jpg" gives .../images/c/usersummer/tile.jpg.
        String Url = "http://www.tile-catalog.example/warehouse/images/c/" + email + album_name + "/" + image;
        txtPagerAdapter.setText(removeExtention(image));
        // Every callback is empty, so failures show only through the ic_launcher2 placeholder.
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
        // The returned page view is the key that ViewPager later passes back to isViewFromObject
        // and destroyItem.
        return imageLayout;

    }

    /**
     * The cast assumes the layout's root is a FrameLayout; any other root type throws
     * ClassCastException.
     */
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
        // Identity comparison: a page matches only the exact view returned by instantiateItem.
        return view == (FrameLayout) object;
    }

    // Strips the file extension; hidden files without another dot stay as they are
    private String removeExtention(String filePath) {
        // Examples: "photo.jpg" gives "photo", "a.b.png" gives "a.b", ".hidden" stays ".hidden",
        // ".cfg.xml" gives ".cfg", and "readme" is unchanged.
        if (filePath.startsWith(".")
                && filePath.lastIndexOf('.') == filePath.indexOf('.')) {
            return filePath;
        } else if (!filePath.contains(".")) {
            return filePath;
        } else {
            return filePath.substring(0, filePath.lastIndexOf('.'));
        }
    }
}
