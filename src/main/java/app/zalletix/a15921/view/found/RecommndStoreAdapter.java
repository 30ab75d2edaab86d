/*
 * Renders recommended stores as rows showing a name, a logo, a distance or city, and one big image
 * beside two small ones, and opens a store's web page when a row is tapped. The image layout
 * params are computed once from the screen width in the constructor and are shared by every row.
 * Each row's position is stored as a view tag so that the single shared click listener can find
 * its store. hasLocation, which is set from outside, chooses between distance and city text.
 */
package app.zalletix.a15921.view.found;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.found.RecommendStoreBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.umeng.analytics.MobclickAgent;

public class RecommndStoreAdapter extends U1CityAdapter<RecommendStoreBean> {
    private LinearLayout.LayoutParams bigImageLp;
    private LinearLayout.LayoutParams firstSmallImageLp;
    private LinearLayout.LayoutParams seconSmaLLImageLp;
    /**
     * Defaults to true, so distance is shown until setHasLocation(false) is called.
     */
    private boolean hasLocation = true;
    private BaseActivity activity;

    public RecommndStoreAdapter(BaseActivity context) {
        super(context);
        activity = context;
        initImageParams();
    }

    public void setHasLocation(boolean hasLocation) {
        this.hasLocation = hasLocation;

    }

    @Override
    public int getCount() {
        return super.getCount() ;
    }

    private void initImageParams() {


        int screenWidth = DensityUtils.getScreenWidth(getContext()); // 屏幕宽度
        int margin = DensityUtils.dip2px(getContext(), 35);

        // The screen width minus a 35dp margin is split into thirds. The big image is a square two
        // thirds wide, and each small image is one third wide. On a 1080px screen at 3x density,
        // the 105px margin leaves 975, giving 975/3*2 = 650 and 975/3 = 325.
        int bigHeight = (screenWidth - margin) / 3 * 2;

        int smallImageWidth = (screenWidth - margin) / 3 * 1;
        // Operator precedence halves only the 5dp before it is subtracted. At 3x density, 15/2 =
        // 7, so the height is 325 - 7 = 318.
        int smallImageHeight = smallImageWidth - (DensityUtils.dip2px(getContext(), 5)) / 2;

        //item_favor_store_big_image
        bigImageLp = new LinearLayout.LayoutParams(bigHeight, bigHeight);

        //item_favor_store_first_small_image
        firstSmallImageLp = new LinearLayout.LayoutParams(smallImageWidth, smallImageHeight);
        // The first small image gets a 5dp left margin, and the second gets a 5dp left margin and
        // a 5dp top margin.
        firstSmallImageLp.setMargins(DensityUtils.dip2px(getContext(), 5), 0, 0, 0);

        //item_favor_store_second_small_image
        seconSmaLLImageLp = new LinearLayout.LayoutParams(smallImageWidth, smallImageHeight);
        seconSmaLLImageLp.setMargins(DensityUtils.dip2px(getContext(), 5), DensityUtils.dip2px(getContext(), 5), 0, 0);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_found_favor_shop, null);
        }

        final RecommendStoreBean recommendStoreBean = getItem(position);

        // The position tag is rewritten on every bind because recycled views move between
        // positions.
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(onClickListener);

        TextView tvFavorShopName = (TextView) ViewHolder.get(convertView, R.id.tv_favor_shop_name);
        StringUtils2.setText(tvFavorShopName, recommendStoreBean.getTmallShopName());

        ImageView rivFavorShopIcon = (ImageView) ViewHolder.get(convertView, R.id.riv_favor_shop_pic);
        ImageLoader.getInstance().loadImage(recommendStoreBean.getTmallShopLogo(), R.drawable.list_loading_goods2, rivFavorShopIcon);

        TextView tvFavorShopDistance = (TextView) ViewHolder.get(convertView, R.id.tv_favor_shop_distance);
        if (hasLocation) {
            tvFavorShopDistance.setText(DistanceUtils.formatDistance(recommendStoreBean.getDistance()));
        } else {
            StringUtils2.setText(tvFavorShopDistance, recommendStoreBean.getCity());
        }
        String[] imgArr = recommendStoreBean.getLocalItemUrl();

        ImageView bigImage = (ImageView) ViewHolder.get(convertView, R.id.iv_favor_store_big_image);
        // The shared params are applied on every bind, so every row uses the same image sizes.
        bigImage.setLayoutParams(bigImageLp);

        ImageView firstSmallImage = (ImageView) ViewHolder.get(convertView, R.id.iv_favor_store_first_small_image);
        firstSmallImage.setLayoutParams(firstSmallImageLp);

        ImageView secondSmallIamge = (ImageView) ViewHolder.get(convertView, R.id.iv_favor_store_second_small_image);
        secondSmallIamge.setLayoutParams(seconSmaLLImageLp);

        // With fewer than three URLs, or none, all three images load an empty URL with the
        // placeholder. Any URLs beyond the third are ignored.
        if ((null != imgArr && imgArr.length >= 3)) {
            int shortSideLength = 0;

            // 针对点赞商品中的大图加载
            shortSideLength = 500;
            String item1Image = ImageUrlUtils.getResizedUrl(App.getContext(), imgArr[0], shortSideLength);
            String item2Image = ImageUrlUtils.getResizedUrl(App.getContext(), imgArr[1], shortSideLength / 2);
            String item3Image = ImageUrlUtils.getResizedUrl(App.getContext(), imgArr[2], shortSideLength / 2);
            ImageLoader.getInstance().loadImage(item1Image, R.drawable.list_loading_goods2, bigImage);
            ImageLoader.getInstance().loadImage(item2Image, R.drawable.list_loading_goods2, firstSmallImage);
            ImageLoader.getInstance().loadImage(item3Image, R.drawable.list_loading_goods2, secondSmallIamge);

        } else {

            ImageLoader.getInstance().loadImage("", R.drawable.list_loading_goods2, bigImage);
            ImageLoader.getInstance().loadImage("", R.drawable.list_loading_goods2, firstSmallImage);
            ImageLoader.getInstance().loadImage("", R.drawable.list_loading_goods2, secondSmallIamge);
        }

        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position stored in getView to find this row's store.
            Integer position = (Integer) v.getTag(R.id.tag_position);
            RecommendStoreBean recommendStoreBean = getItem(position);
            if (recommendStoreBean != null) {
                String tmallShopId = recommendStoreBean.getTmallShopId();
                // 防止没有拿到店铺ID，却跳入h5页面
                if (!StringUtils2.isEmpty(tmallShopId)) {
                    MobclickAgent.onEvent(activity, "discoverMainStoreEvent");// 微淘主页 头部点赞店铺点击事件
                    ActivityRouter.openNearbyWebPage(getContext(), tmallShopId,recommendStoreBean.getStoreId()+"",false);
                }
            }
        }
    };
}
