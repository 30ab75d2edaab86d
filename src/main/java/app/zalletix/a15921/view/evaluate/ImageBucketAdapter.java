/*
 * Feeds a ListView of picture albums from a list of ImageBucket. Each row shows the album's name,
 * its picture count with a suffix, and a cover picture. The cover is the first picture in the
 * album whose id is not the marker value skipped in getView, using its thumbnail path when there
 * is one. An album with no such picture shows the ic_phto drawable.
 */
package app.zalletix.a15921.view.evaluate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.evaluate.ImageBucket;
import app.zalletix.a15921.model.javabean.evaluate.ImageItem;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * The albums of the picture picker: each album's first picture, its name and how many pictures it holds.
 */
public class ImageBucketAdapter extends BaseAdapter {
    private Context mContext;
    private List<ImageBucket> mBuckets;

    public ImageBucketAdapter(Context context, List<ImageBucket> buckets) {
        mContext = context;
        mBuckets = buckets;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty one.
        return mBuckets == null ? 0 : mBuckets.size();
    }

    @Override
    public ImageBucket getItem(int position) {
        return mBuckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a new row is inflated only when none is handed back. Every field
        // is set again below, so nothing from an earlier album shows through.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_dir, parent, false);
        }
        ImageBucket bucket = getItem(position);
        ImageView coverIv = (ImageView) convertView.findViewById(R.id.id_dir_item_image);
        ((TextView) convertView.findViewById(R.id.id_dir_item_name)).setText(StringUtils2.nullToEmpty(bucket.bucketName));
        ((TextView) convertView.findViewById(R.id.id_dir_item_count)).setText(bucket.count + "张");
        // Stays null when the album has no list, or when all its items carry the skipped id.
        String cover = null;
        if (bucket.imageList != null) {
            for (ImageItem item : bucket.imageList) {
                // Items carrying this id are passed over and never become the cover.
                if (!"firest".equals(item.getImageId())) {
                    // An empty thumbnail path falls back to the full image path.
                    cover = StringUtils2.isEmpty(item.getThumbnailPath()) ? item.getImagePath() : item.getThumbnailPath();
                    break;
                }
            }
        }
        // Set explicitly because a recycled row may still hold an earlier album's cover.
        if (cover == null) {
            coverIv.setImageResource(R.drawable.ic_phto);
        } else {
            ImageLoader.getInstance().loadImage(cover, R.drawable.ic_phto, coverIv);
        }
        return convertView;
    }
}
