/*
 * One adapter class serves provinces, cities and regions, choosing the binding from the item's
 * runtime type; items of any other type are left unbound. Each row puts the name in area_tv and
 * passes the item's check flag to setGone on check_iv.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customer.AreaBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChooseCityAdapter<T> extends BaseQuickAdapter<T,BaseViewHolder> {

    public ChooseCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item instanceof AreaBean.ProvinceBean) {
            AreaBean.ProvinceBean provinceBean = (AreaBean.ProvinceBean) item;
            helper.setText(R.id.area_tv,provinceBean.getProvinceName());
            // Only province rows recolour their text: the main colour when checked and the light
            // text colour otherwise. City and region rows set no text colour.
            helper.setGone(R.id.check_iv,provinceBean.isCheck());
            helper.setTextColor(R.id.area_tv,provinceBean.isCheck() ? helper.itemView.getResources().getColor(R.color.main_color)
                    : helper.itemView.getResources().getColor(R.color.light_text_color));
        } else if (item instanceof AreaBean.ProvinceBean.CityBean) {
            AreaBean.ProvinceBean.CityBean cityBean = (AreaBean.ProvinceBean.CityBean) item;
            helper.setText(R.id.area_tv,cityBean.getCityName());
            helper.setGone(R.id.check_iv,cityBean.isCheck());
        } else if (item instanceof AreaBean.ProvinceBean.CityBean.RegionBean) {
            AreaBean.ProvinceBean.CityBean.RegionBean regionBean = (AreaBean.ProvinceBean.CityBean.RegionBean) item;
            helper.setText(R.id.area_tv,regionBean.getRegionName());
            helper.setGone(R.id.check_iv,regionBean.isCheck());
        }
    }


}
