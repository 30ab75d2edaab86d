/*
 * Shows one home-page service module as a titled vertical list. The constructor binds the views
 * and sets up a nested list with its own adapter, and setData then fills the title, the more link
 * and the rows from a HomeServiceModulesBean. Tapping a row opens that service's detail through
 * ActivityRouter. Tapping goods_more opens the module's full listing using the bean saved by
 * setData, so the more link does nothing until setData has been called.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.a15921.view.customizedView.common.CommonRecyclerDecoration;
import app.zalletix.center.ActivityRouter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.text.DecimalFormat;

public class ServiceVerticalListViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsRv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.modular_title)
    TextView modularTitle;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the module last passed to setData. It is read by click and is null until setData runs.
     */
    private HomeServiceModulesBean bean;
    private MyAdapter adapter;
    /**
     * Formats prices with exactly two decimals, e.g. 12.5 becomes 12.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public ServiceVerticalListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mInflater = LayoutInflater.from(mContext);
        // One adapter serves the holder for its whole life. setData only swaps its data.
        adapter = new MyAdapter(R.layout.item_service_vertical);
        multitudeGoodsRv.setAdapter(adapter);
        multitudeGoodsRv.setLayoutManager(new LinearLayoutManager(mContext));
        multitudeGoodsRv.addItemDecoration(new CommonRecyclerDecoration(1));
        multitudeGoodsRv.setFocusable(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's bean is looked up by position in the adapter's current data, so it
                // always matches what setData last supplied.
                ActivityRouter.openStoreServiceDetail(mContext, ((HomeServiceModulesBean.ModularData) adapter.getData
                        ().get(position)).getServiceId());
            }
        });
    }

    @OnClick(R.id.goods_more)
    public void click() {
        if (bean != null) {
            ActivityRouter.openServerModelLookMore(mContext, bean.getModularId(), bean.getModularTitle());
        }
    }

    /**
     * Renders each ModularData row into item_service_vertical with its title, ¥-prefixed price,
     * summary and picture.
     */
    class MyAdapter extends BaseQuickAdapter<HomeServiceModulesBean.ModularData, BaseViewHolder> {


        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeServiceModulesBean.ModularData item) {
            helper.setText(R.id.tv_title, item.getTitle());
            // The member price goes through df, so a price of 99 shows as ¥99.00.
            helper.setText(R.id.tv_price, "¥" + df.format(item.getMemberPrice()));
            helper.setText(R.id.tv_service_summary, item.getSummary());
            ImageView view = helper.getView(R.id.iv_pic_dir);
            ImageLoader.getInstance().loadImage(item.getPicUrl(), view);
        }
    }

    public void setData(HomeServiceModulesBean bean) {
        this.bean = bean;
        //标题
        if (StringUtils2.isEmpty(bean.getModularTitle())) {
            modularTitleLL.setVisibility(View.GONE);
        } else {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(bean.getModularTitle());
        }
        // Only an isShowMore of exactly 1 shows the more link. Any other value hides it.
        if (bean.getIsShowMore() == 1) {
            goodsMoreTv.setVisibility(View.VISIBLE);
        } else {
            goodsMoreTv.setVisibility(View.GONE);
        }
        // setNewData replaces the list contents, so a recycled holder shows no rows left over from
        // its previous module.
        adapter.setNewData(bean.getModularDataList());
    }
}
