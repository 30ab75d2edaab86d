/*
 * Shows up to nine goods images from a guide's dynamic post and opens that post's detail screen
 * when an image is tapped. Each cell is sized from the screen width, and the image is loaded from
 * a 200-sized variant of the bean's half URL. All cells share one click listener, which reads the
 * cell position from the view tag. The post id must be set through setDynamicId before a tap,
 * because the listener passes that field to the router.
 */
package app.zalletix.a15921.view.guiderTalking;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.guiderTalking.DynamicItemGoodsImageBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * Function: 导购动态商品图片集合/相册
 */
public class AlbumItemImageAdapter extends U1CityAdapter<DynamicItemGoodsImageBean> {

    /**
     * Post id passed to the detail screen on click; read only by the listener, so it can be set
     * after the adapter is built.
     */
    private String dynamicId;

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public AlbumItemImageAdapter(Context context) {
        super(context);
    }

    public AlbumItemImageAdapter(Context context, List<DynamicItemGoodsImageBean> datas) {
        super(context, datas);
    }

    public AlbumItemImageAdapter() {
    }

    @Override
    public int getCount() {
        int size = super.getCount();
        // Caps the visible cells at nine, e.g. twelve beans still show nine images, so getView
        // never asks for position nine or above.
        return size <= 9 ? size : 9;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_home_shop_guide_image, null);
        }
        ImageView imageView = (ImageView) ViewHolder.get(convertView, R.id.item_home_shop_guide_image_iv);
        imageView.setOnClickListener(onClickListener);
        // Stores the position on the view so the shared listener can tell which cell was tapped,
        // including after the view is recycled.
        imageView.setTag(R.id.tag_position, position);

        DynamicItemGoodsImageBean datum = datas.get(position);
        if (datum != null) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // With several images, only the height is set, to a third of the screen width less
            // 44dp; e.g. a 1080px screen at density 3 gives (1080 - 132) / 3 = 316px. A single
            // image becomes a square half the screen wide, 540 x 540 on the same screen.
            if (getCount() != 1) {
                params.height = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 44)) / 3;
            } else {
                params.width = DensityUtils.getScreenWidth(getContext()) / 2;
                params.height = DensityUtils.getScreenWidth(getContext()) / 2;
            }
            imageView.setLayoutParams(params);
            String halfUrl = datum.getHalfUrl();
            String url = ImageUrlUtils.getSizedImageUrl(App.getContext(), halfUrl, 200);
            ImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, imageView);
        }

        return convertView;
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag(R.id.tag_position);
            // The cast needs the adapter's context to be an Activity. The position is sent
            // one-based, so the first image gives 1.
            ActivityRouter.openDynamicDetail((Activity) getContext(),dynamicId+"",position+1);
        }
    };

}
