/*
 * Fills each cell of the points exchange list from an IntegralExchangeBean with its picture,
 * title, point cost and remaining stock. The list framework calls convert for every item it binds.
 * Each field is written only when its source value is non-empty, and the stock line is also
 * skipped in sign-in mode.
 */
package app.zalletix.a15921.view.integral;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class IntegralParadiseAdapter extends BaseQuickAdapter<IntegralExchangeBean, BaseViewHolder> {

    /**
     * Set only through the two-argument constructor. When true, convert never writes the
     * remaining-count text.
     */
    private boolean isSignIn = false;

    public IntegralParadiseAdapter(int layoutResId) {
        super(layoutResId);
    }

    public IntegralParadiseAdapter(int layoutResId, boolean isSignIn) {
        super(layoutResId);
        this.isSignIn = isSignIn;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntegralExchangeBean integralExchangeBean) {
        if (StringUtils2.isNotEmpty(integralExchangeBean.getPicUrl())) {
            ImageView imageView = baseViewHolder.getView(R.id.integral_exchange_pic);
            // The picture height is half the screen width after 30 is subtracted. For example, a
            // width of 1080 gives (1080 - 30) / 2 = 525, and integer division drops any half.
            int heigth = (DensityUtils.getScreenWidth(baseViewHolder.itemView.getContext()) - 30) / 2;
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heigth));
            ImageLoader.getInstance().loadImage(integralExchangeBean.getPicUrl(), imageView);
        }
        if (StringUtils2.isNotEmpty(integralExchangeBean.getTitle())) {
            baseViewHolder.setText(R.id.integral_exchange_title, integralExchangeBean.getTitle());
        }
        if (StringUtils2.isNotEmpty(integralExchangeBean.getExchagePointNum())) {
            baseViewHolder.setText(R.id.integral_exchange_score, integralExchangeBean.getExchagePointNum() + "积分");
        }
        if (StringUtils2.isNotEmpty(integralExchangeBean.getSurplusNum()) && !isSignIn) {
            // A surplus value that parses to -1 shows the fixed unlimited label. Any other value
            // is appended as given after the remaining prefix.
            baseViewHolder.setText(R.id.tv_amount_limit, NumberUtils.parseInt(integralExchangeBean.getSurplusNum()) == -1 ? "无限制" : "剩余" + integralExchangeBean.getSurplusNum());
        }
    }
}
