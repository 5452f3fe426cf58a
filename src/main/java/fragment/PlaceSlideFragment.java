/*
 * Displays one slider image as a full-size fragment page. The string constructor stores the image
 * file name in the fragment arguments and builds display options with a placeholder drawable.
 * onCreate reads the name back from the arguments, and onCreateView loads the slider-folder URL
 * for that name into a programmatically built ImageView.
 */
package fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsatix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import common.MyUrl;

/**
 * Silences the ValidFragment lint check, which flags the second constructor because it takes an
 * argument.
 */
@SuppressLint("ValidFragment")
public final class PlaceSlideFragment extends BaseFragment {


    ImageLoader imageLoader;
    DisplayImageOptions options;
    String img;

    /**
     * Used when the system recreates the slide: img comes back from the arguments, and options
     * stay null, so the loader's defaults apply.
     */
    public PlaceSlideFragment() {
        super();
        imageLoader=ImageLoader.getInstance();
    }
    /**
     * Keeps img both in the field and in the arguments, so that onCreate can restore it when the
     * system rebuilds the fragment.
     */
    @SuppressLint("ValidFragment")
    public PlaceSlideFragment(String img) {
        super();
        this.img=img;
        Bundle args=new Bundle();
        args.putString("img",img);
        setArguments(args);
        imageLoader=ImageLoader.getInstance();

        // creating options
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.motto)
                .showImageOnFail(R.drawable.motto)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.motto)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must already be set with an "img" entry. The string constructor sets them, and
        // they are restored on recreation.
        img=getArguments().getString("img");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code rather than inflated, so no layout resource is needed for a slide.
        LinearLayout layout=new LinearLayout(getActivity());
        final ImageView bg=new ImageView(getActivity());

        // Both the layout and the image fill their parent. FIT_XY then stretches the image to
        // those bounds, ignoring its aspect ratio.
        bg.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        bg.setScaleType(ImageView.ScaleType.FIT_XY);

        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);

        layout.addView(bg);

        // The file name is appended to the slider folder path, and the string form of
        // MyUrl.decodeUrlUri's result is what the loader downloads and shows in bg.
        imageLoader.displayImage(MyUrl.decodeUrlUri("http://www.tile-catalog-media.example/warehouse/site/slider/"+img).toString(),bg,options);

        return layout;
    }

}
