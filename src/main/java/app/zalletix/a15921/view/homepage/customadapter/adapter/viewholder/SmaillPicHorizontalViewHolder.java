/*
 * Binds one horizontal row of up to five banner images to a module's list of ad entries and opens
 * an entry's ad link when its image is tapped. setData stores the module, sizes every image from
 * the screen width or the module height, and assigns three LayoutParams objects so the outer views
 * get their edge margins. It then loads each entry's banner into the matching view, either right
 * away or from a layout listener on img1. The list field is shared by setData, that listener and
 * the click handler, so setData must run before any click is handled.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.BannarAd;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.view.customizedView.BannerFactory;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;

import java.util.List;

public class SmaillPicHorizontalViewHolder extends RecyclerView.ViewHolder {

    private static final int SIZEFOUR = 4;
    private static final int SIZEFIVE = 5;
    private BannarAd data;
    private Context context;
    @Bind(R.id.pic_main)
    LinearLayout mMainLayout;
    private LinearLayout.LayoutParams params;
    private LinearLayout.LayoutParams lastParams;
    private LinearLayout.LayoutParams firstParams;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.img5)
    ImageView img5;
    private List<BannerAdBean> list;
    private View.OnLayoutChangeListener layoutListener;

    public SmaillPicHorizontalViewHolder(View view, int viewType) {
        super(view);
        context = view.getContext();
        ButterKnife.bind(this, view);
    }

    /**
     * 设置横向排列的小图数据
     */
    public void setData(BaseDataBean<BannarAd> bean) {
        // When the stored module equals the new one the existing object is kept; in every other
        // case the bean's module is taken.
        if (data != null) {
            if (!data.equals(bean.getData()))
                data = bean.getData();
        } else {
            data = bean.getData();
        }

        int imgWidth = 0;
        list = data.getModularDateList();
        int listSize = list.size();
        // These index tags are what onViewClicked reads to map a tapped view back to its list
        // position.
        img1.setTag(R.id.indexTag, 0);
        img2.setTag(R.id.indexTag, 1);
        img3.setTag(R.id.indexTag, 2);
        img4.setTag(R.id.indexTag, 3);
        img5.setTag(R.id.indexTag, 4);
        if (data.getIsShowSpace() == 1) {
            switch (listSize) {
                case SIZEFOUR:
                case SIZEFIVE:
                    // With spacing, listSize + 1 gaps of 8dp are shared out; at a 1080px screen
                    // with 8dp = 24px and four entries, (1080 - 24 * 5) / 4 = 240px per image.
                    imgWidth = (DensityUtils.getScreenWidth(context) - (DensityUtils.dip2px(context, 8) * (listSize + 1))) / listSize;
                    break;
                default:
                    // Counts other than four or five use the module height value directly as the
                    // width.
                    imgWidth = bean.getModularHeight();
                    break;
            }
        } else {
            // Without spacing the screen is split evenly, so five entries on a 1080px screen get
            // 216px each.
            imgWidth = DensityUtils.getScreenWidth(context) / listSize;
        }
        // Three separate objects are needed because the last view gets an extra right margin that
        // must not leak onto the others.
        params = new LinearLayout.LayoutParams(imgWidth, DensityUtils.dpToPx(context, bean.getModularHeight()));
        lastParams = new LinearLayout.LayoutParams(imgWidth, DensityUtils.dpToPx(context, bean.getModularHeight()));
        firstParams = new LinearLayout.LayoutParams(imgWidth, DensityUtils.dpToPx(context, bean.getModularHeight()));
        if (data.getIsShowSpace() == 1) {
            // Each view gets one 8dp left gap and the last also an 8dp right gap, giving the
            // listSize + 1 gaps the width formula subtracted.
            params.leftMargin = DensityUtils.dip2px(context, 8);
            firstParams.leftMargin = DensityUtils.dip2px(context, 8);
            lastParams.leftMargin = DensityUtils.dip2px(context, 8);
            lastParams.rightMargin = DensityUtils.dip2px(context, 8);
        }
        // The old height is kept so the check after the listener is added can tell whether img1's
        // size really changed.
        int lastHeight = img1.getLayoutParams().height;
        img1.setLayoutParams(firstParams);
        img2.setLayoutParams(params);
        img3.setLayoutParams(params);
        if (listSize == SIZEFOUR) {
            img4.setLayoutParams(lastParams);
        } else {
            img4.setLayoutParams(params);
        }
        if (list.size() == SIZEFIVE) {
            img5.setLayoutParams(lastParams);
        } else {
            img5.setLayoutParams(params);
        }
        // img5 is shown again only when a fifth entry's image is loaded, so a reused holder that
        // drops from five to four entries hides it here.
        if (listSize < SIZEFIVE) {
            img5.setVisibility(View.GONE);
        }
        // Removing the previous listener keeps a rebound holder from stacking listeners that would
        // each reload the images.
        if (layoutListener != null) {
            img1.removeOnLayoutChangeListener(layoutListener);
        }
        layoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                // The listener reads the list field when it fires, so it always loads the most
                // recently bound entries.
                for (int index = 0; index < list.size(); index++) {
                    switch (index) {
                        case 0:
                            ImageLoader.getInstance().loadImage(list.get(0).getBannerUrl(), img1);
                            break;
                        case 1:
                            ImageLoader.getInstance().loadImage(list.get(1).getBannerUrl(), img2);
                            break;
                        case 2:
                            ImageLoader.getInstance().loadImage(list.get(2).getBannerUrl(), img3);
                            break;
                        case 3:
                            ImageLoader.getInstance().loadImage(list.get(3).getBannerUrl(), img4);
                            break;
                        case 4:
                            ImageLoader.getInstance().loadImage(list.get(4).getBannerUrl(), img5);
                            img5.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        };
        img1.addOnLayoutChangeListener(layoutListener);
        // Both params use the module height, so an equal height means the module height has not
        // changed and the images are loaded here instead of waiting for the listener.
        if (lastHeight == img1.getLayoutParams().height) {
            //须重新获取图片, 尚未重新布局
            for (int index = 0; index < list.size(); index++) {
                switch (index) {
                    case 0:
                        ImageLoader.getInstance().loadImage(list.get(0).getBannerUrl(), img1);
                        break;
                    case 1:
                        ImageLoader.getInstance().loadImage(list.get(1).getBannerUrl(), img2);
                        break;
                    case 2:
                        ImageLoader.getInstance().loadImage(list.get(2).getBannerUrl(), img3);
                        break;
                    case 3:
                        ImageLoader.getInstance().loadImage(list.get(3).getBannerUrl(), img4);
                        break;
                    case 4:
                        ImageLoader.getInstance().loadImage(list.get(4).getBannerUrl(), img5);
                        img5.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @OnClick({R.id.img5, R.id.img4, R.id.img3, R.id.img1, R.id.img2})
    public void onViewClicked(View view) {
        // The tag is the position set in setData, used directly as the list index.
        int viewId = (int) view.getTag(R.id.indexTag);
        BannerFactory.jumpToAdLink(context, list.get(viewId));
    }
}
