/*
 * Binds each collected service item into its row: price with a "¥" prefix, title, summary and
 * picture. BaseQuickAdapter inflates the layout id given to the constructor and calls convert once
 * per item with its holder.
 */
package app.zalletix.a15921.view.customer.collection;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customer.ServiceCollectListBean;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * 服务收藏适配器
 */
public class ServiceCollectAdapter extends BaseQuickAdapter<ServiceCollectListBean.ServiceCollect, BaseViewHolder> {


    public ServiceCollectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCollectListBean.ServiceCollect serviceCollect) {
        // With a decimal point the size span covers the point to the end, e.g. "99.50" gives
        // indexes 2 to 5, i.e. ".50", at 11 dp converted to pixels; a price without a point is
        // shown as is.
        if (StringUtils2.isNotEmpty(serviceCollect.getMemberPrice()) && serviceCollect.getMemberPrice().contains("."))
            helper.setText(R.id.price_tv, "¥" + SpanUtils.setSizeSpan(new SpannableStringBuilder(serviceCollect.getMemberPrice()), DensityUtil.dip2px(helper.itemView.getContext(), 11),
                    serviceCollect.getMemberPrice().indexOf("."), serviceCollect.getMemberPrice().length()));
        else if (StringUtils2.isNotEmpty(serviceCollect.getMemberPrice()))
            helper.setText(R.id.price_tv, "¥" + serviceCollect.getMemberPrice());
        // An empty title, summary or picture URL skips its setter, leaving whatever that view
        // already shows.
        if (StringUtils2.isNotEmpty(serviceCollect.getTitle()))
            helper.setText(R.id.title_tv, serviceCollect.getTitle());
        if (StringUtils2.isNotEmpty(serviceCollect.getSummary()))
            helper.setText(R.id.tips_tv, serviceCollect.getSummary());
        if (StringUtils2.isNotEmpty(serviceCollect.getPicUrl()))
            ImageLoader.getInstance().loadImage(serviceCollect.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));

    }
}
