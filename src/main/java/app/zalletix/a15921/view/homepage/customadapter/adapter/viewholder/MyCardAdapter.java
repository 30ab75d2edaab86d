package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customizedView.OnceCardBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The cards (times cards) of a cards module: picture, title, price and member price, in the row layout given.
 * The last card keeps room before the module's "more" when the module shows one.
 */
public class MyCardAdapter extends BaseQuickAdapter<OnceCardBean.ModularDataListBean, BaseViewHolder> {
    private OnceCardBean onceCardBean;
    private boolean showMore;

    public MyCardAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /** The module the cards are of. */
    public void setOnceCardBean(OnceCardBean onceCardBean) {
        this.onceCardBean = onceCardBean;
    }

    /** Whether the module's cards end with a "more". */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardBean.ModularDataListBean item) {
        String title = item.getTitle();
        if (StringUtils2.isEmpty(title) && onceCardBean != null) {
            title = onceCardBean.getModularTitle();
        }
        helper.setText(R.id.card_title_tv, title);
        helper.setText(R.id.card_price_tv, "\u00a5" + item.getPrice());
        helper.setGone(R.id.card_member_price_tv, !StringUtils2.isEmpty(item.getMemberPrice()));
        helper.setText(R.id.card_member_price_tv, "\u00a5" + item.getMemberPrice());
        ImageView pic = helper.getView(R.id.card_pic_iv);
        ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default, pic);
        boolean last = helper.getLayoutPosition() - getHeaderLayoutCount() == getData().size() - 1;
        int gap = DensityUtils.dp2px(mContext, 8);
        helper.getConvertView().setPadding(helper.getConvertView().getPaddingLeft(), helper.getConvertView().getPaddingTop(),
                last && !showMore ? 0 : gap, helper.getConvertView().getPaddingBottom());
    }
}
