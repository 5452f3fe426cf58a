/*
 * Binds a list of wall-post beans to ListView rows, one row per bean, showing the company name, an
 * optional title and description, the company logo and an optional post image fetched over HTTP.
 * getView reuses rows through a ViewHolder kept in the row's tag, then rewrites every field and
 * listener on each call so a recycled row never keeps the previous bean's data. Tapping the post
 * image opens a full-size image screen, and tapping the company area opens a company screen; both
 * get the bean's values as Intent extras. Both image loads share one ImageLoader and one options
 * object.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beans.BeanWallPostInFull;

import com.ralsatix.R;
import com.ralsatix.WallPostImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import company.view.fading.CompanyView;

import java.util.ArrayList;

public class AdapterWallPostInFull extends BaseAdapter {

    /**
     * ImageLoader.getInstance returns the library's process-wide singleton, so this adapter shares
     * its memory and disk caches with every other user of the loader.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    private ArrayList<BeanWallPostInFull> list;
    private Context context;

    public AdapterWallPostInFull(Context pContext,
                                 ArrayList<BeanWallPostInFull> list) {
        this.context = pContext;
        this.list = list;
        // The wall-post drawable is shown while loading, for an empty URI and on failure;
        // resetViewBeforeLoading clears a recycled ImageView before the new load; RGB_565 uses 2
        // bytes per pixel instead of 4; EXIF orientation is honoured and bitmaps fade in over 300
        // ms.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_load_wall_post)
                .showImageOnFail(R.drawable.ic_load_wall_post).resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.ic_load_wall_post).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs are not stable when the list contents
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Held in a final local so the click listeners created below refer to this row's bean.
        final BeanWallPostInFull bean = list.get(position);
        final ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(context);

        // Views are looked up only when a new row is inflated; the holder is attached with setTag
        // so a recycled convertView gets its cached views back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();

            // With a null parent the root's layout_ attributes from the XML are not applied when
            // inflating.
            convertView = inflater.inflate(
                    R.layout.list_items_wall_post_full_view, null);

            holder.txtComNameWallFull = (TextView) convertView.findViewById(R.id.txtComNameWallFull);
            holder.txtTitleWallFull = (TextView) convertView.findViewById(R.id.txtTitleWallFull);
            holder.txtDescsWallFull = (TextView) convertView.findViewById(R.id.txtDescsWallFull);
            holder.imgComLogoWallFull = (ImageView) convertView.findViewById(R.id.imgComLogoWallFull);
            holder.imgWallFull = (ImageView) convertView.findViewById(R.id.imgWallFull);
            holder.layoutComViewWallPostFull = convertView.findViewById(R.id.layoutComViewWallPostFull);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtComNameWallFull.setText(bean.getCom_name());

        // A new listener is set on every bind, so a recycled row always opens the image of the
        // bean now at this position.
        holder.imgWallFull.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, WallPostImageView.class);
                // The viewer receives the wall/o/ base path and the image file name as separate
                // extras, while the in-row image below loads from wall/c/.
                i.putExtra("URL", "http://www.tile-catalog.example/warehouse/site/wall/o/");
                i.putExtra("img", bean.getImg());
                context.startActivity(i);
            }
        });

        holder.layoutComViewWallPostFull.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The company screen gets the bean's cover, logo, name and id.
                Intent a = new Intent(context, CompanyView.class);
                a.putExtra("cover", bean.getCover());
                a.putExtra("com_img", bean.getCom_img());
                a.putExtra("com_name", bean.getCom_name());
                a.putExtra("com_id", bean.getCom_id());
                context.startActivity(a);
            }
        });


        // A null or empty title hides the view with GONE so it takes no space; the else branch
        // sets VISIBLE again because a recycled row may have been hidden.
        if (bean.getTitle() == null || bean.getTitle().equals("")) {
            holder.txtTitleWallFull.setVisibility(View.GONE);
            holder.txtTitleWallFull.setText("");
        } else {
            holder.txtTitleWallFull.setVisibility(View.VISIBLE);
            holder.txtTitleWallFull.setText(bean.getTitle());
        }

        // Same rule as the title: null or empty text hides the description, anything else shows
        // it.
        if (bean.getDescs() == null || bean.getDescs().equals("")) {
            holder.txtDescsWallFull.setVisibility(View.GONE);
            holder.txtDescsWallFull.setText("");
        } else {
            holder.txtDescsWallFull.setVisibility(View.VISIBLE);
            holder.txtDescsWallFull.setText(bean.getDescs());
        }


        // The loader is configured with the library defaults for this context before displayImage
        // is called.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The logo URL is the company image folder plus the bean's com_img, loaded for every row
        // without an empty check.
        imageLoader.displayImage(
                "http://www.tile-catalog.example/warehouse/images/c/company/"
                        + bean.getCom_img(), holder.imgComLogoWallFull, options);


        // The post image starts hidden and becomes visible only when the bean has a non-empty
        // image name; otherwise its drawable is also cleared.
        holder.imgWallFull.setVisibility(View.GONE);
        if (bean.getImg() == null || bean.getImg().equals("")) {
            holder.imgWallFull.setImageDrawable(null);
            holder.imgWallFull.setVisibility(View.GONE);
        } else {
            holder.imgWallFull.setVisibility(View.VISIBLE);
            imageLoader.displayImage(
                    "http://www.tile-catalog.example/warehouse/site/wall/c/"
                            + bean.getImg(), holder.imgWallFull, options);
        }


        return convertView;
    }

    /**
     * Caches the row's child views so getView skips findViewById on recycled rows.
     */
    private class ViewHolder {

        TextView txtComNameWallFull, txtTitleWallFull, txtDescsWallFull;
        ImageView imgComLogoWallFull, imgWallFull;
        View layoutComViewWallPostFull;
    }
}
