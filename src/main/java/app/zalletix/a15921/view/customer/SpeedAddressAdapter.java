/*
 * Fills the rows of a quick-shopping delivery address list. Each row shows the receiver, phone and
 * composed address, plus a red default marker and cross-border identity details when present.
 * Section titles split in-range addresses from out-of-range ones, and the first row also carries
 * the current location line. Taps on a row, the location line or the re-locate text go to the
 * OnRePositionClickListener. Tapping edit opens AddressDetailActivity with the address and
 * whichever region bean inCar last stored. setLocation and inCar(SpeedinessBean) update shared
 * fields and then redraw so every visible row picks them up.
 */
package app.zalletix.a15921.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

/**
 * 快速购物中，配送地址的适配器
 */
public class SpeedAddressAdapter extends U1CityAdapter<AddressBean> {
    /**
     * Bundle key under which the tapped AddressBean is handed to AddressDetailActivity.
     */
    public static final String SER_KEY = "key_addressInfo";
    public static final int DEFAULT = 1;
    public static final int NODEFAULT = 0;
    private boolean isDefault;
    private int isManager;
    private boolean isUpdate = false;
    private BaseActivity baseActivity;
    /**
     * Overwritten by getView whenever it draws a row whose isDefault is "1", so it holds the last
     * such row drawn, which may not be the only one.
     */
    private int positionNowDefault = 0;
    private int selectedNum = 0;
    /**
     * Exactly one of bean and beans is sent as "region" on edit, and bean wins when it is
     * non-null. Neither inCar overload clears the other field, so once a DeliveryTypeBean is set
     * it keeps winning.
     */
    private DeliveryTypeBean bean;//配送方式
    private SpeedinessBean beans;
    private boolean inCar;
    /**
     * Initial text for the location line on row 0, kept until setLocation replaces it.
     */
    private String location = "无法获取您的定位地址信息";
    private OnRePositionClickListener listener;

    /**
     * -1 equals no row position, so the position compare in getView selects nothing while this
     * value holds.
     */
    private int checkPosition = -1;

    public SpeedAddressAdapter(Context context, OnRePositionClickListener listener){
        super(context);
        this.listener = listener;
        // The context must be a BaseActivity, otherwise this cast throws; it is later used to
        // start AddressDetailActivity.
        baseActivity = (BaseActivity)context;
    }

    /**
     * 设置默认
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final AddressBean address = (AddressBean) getModels().get(position);
        View view = null;
        // Recycled rows keep their old content, so every visibility and text set below has to
        // cover both branches.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_speed_address, null);
        } else {
            view = convertView;
        }
        if (address != null) {
            View layout_main = ViewHolder.get(view, R.id.layout_main);
            TextView tv_receiverName = (TextView) ViewHolder.get(view, R.id.tv_receiver_name);
            TextView tv_tel = (TextView) ViewHolder.get(view, R.id.tv_receiver_tel);
            TextView tv_address = (TextView) ViewHolder.get(view, R.id.tv_receiver_address);
            RelativeLayout rl_address_edit = (RelativeLayout) ViewHolder.get(view, R.id.rl_address_edit);
            ImageView iv_address_edit = (ImageView) ViewHolder.get(view, R.id.iv_address_edit);
            TextView mName = (TextView) ViewHolder.get(view, R.id.tv_real_name);//真实姓名
            TextView tv_id_card = (TextView) ViewHolder.get(view, R.id.tv_id_card);//身份证号
            TextView tv_address_title = (TextView) ViewHolder.get(view, R.id.tv_address_title);
            ViewHolder.get(view, R.id.v_divide_line);
            View getLocationLayout = ViewHolder.get(view, R.id.get_location);
            TextView rePostion = (TextView) ViewHolder.get(view, R.id.tv_reposition);
            TextView locationTv = (TextView) ViewHolder.get(view, R.id.tv_location);
            final ImageView selector = (ImageView) ViewHolder.get(view, R.id.iv_selector);

            StringUtils2.setText(tv_receiverName, address.getReceiverName());
            // 判断有无获取到定位地址
            if(!StringUtils2.isEmpty(address.getLocationAdress())){
                StringUtils2.setText(tv_address, address.getProvinceName() + " "
                        + address.getCityName() + " "
                        + address.getRegionName() + " （"
                        + address.getLocationAdress()+ "）"+ " "
                        + address.getDetailAdress());
            }else {
                StringUtils2.setText(tv_address, address.getProvinceName() + " "
                        + address.getCityName() + " "
                        + address.getRegionName() + " "
                        + address.getDetailAdress());
            }
            StringUtils2.setText(tv_tel, address.getReceiverMobile());

            // getIsDefault and getInRange are called on directly here and below, so each address
            // needs non-null values for both.
            if (address.getIsDefault().equals("1")) {
                positionNowDefault = position;
            }

//                判断地址是否含有跨境信息
            if(address.getIsCrossBorderBusiness() == 1 && (!StringUtils2.isEmpty(address.getRealName())|| !StringUtils2.isEmpty(address.getCardNo()))){
                view.findViewById(R.id.rl_crossborder).setVisibility(View.VISIBLE);
                StringUtils2.setText(mName, address.getRealName());
                StringUtils2.setText(tv_id_card, address.getCardNo());
            }else {
                view.findViewById(R.id.rl_crossborder).setVisibility(View.GONE);
            }




            //修改是否选择
            if(position == checkPosition){
                selector.setSelected(true);
            }else {
                selector.setSelected(false);
            }


            if(address.getIsDefault().equals("1")){
                // Reads back the address text set above, so this must run after it. The result is
                // the red marker followed by that text, for example "[默认]  A B C D".
                tv_address.setText(Html.fromHtml("<font color='#FF5252'>[默认]  </font>"+ tv_address.getText().toString()));
            }

            if(1 == address.getIsSelected()){
                if ("1".equals(address.getInRange()))
                    selector.setSelected(true);
            }else {
                selector.setSelected(false);
            }
            selector.setVisibility(View.VISIBLE);
            selector.setEnabled(false);// 快速购物的配送地址设置成不可以选择
            //修改地址
            iv_address_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseActivity,
                            AddressDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(SER_KEY, address);
                    if(bean != null){
                        bundle.putSerializable("region",bean);
                    }else {
                        bundle.putSerializable("region",beans);
                    }

                    bundle.putBoolean("quick",true);
                    bundle.putBoolean("fromCar",true);
                    // The model is read again at click time, and inRange "0" tells the detail
                    // screen the address lies outside the delivery area.
                    if(((AddressBean) getModels().get(position)).getInRange().equals("0")){
                        bundle.putBoolean("OutSide",true);//表示在配送范围外
                    }else{
                        bundle.putBoolean("OutSide",false);//表示在配送范围内
                    }
                    intent.putExtras(bundle);
                    baseActivity.startActivity(intent,false);

                }
            });

            layout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Out-of-range rows only show a toast naming the detail address; the listener
                    // receives just in-range positions.
                    if(((AddressBean) getModels().get(position)).getInRange().equals("0")){
                        ToastUtil.show(getContext(), ((AddressBean) getModels().get(position)).getDetailAdress()+"不在商家配送范围 无法选择");
                        return;
                    }else {
                        if (null != listener){
                            listener.onLocationSubmit(position);
                        }
                    }
                }
            });


            // Out-of-range rows hide the selector but keep its space. The title shows only on the
            // first row of a run of out-of-range rows. For inRange values "1","1","0","0", row 2
            // shows the out-of-range title and row 3 hides it. This assumes in-range addresses are
            // listed first.
            if(address.getInRange().equals("0")){
                selector.setVisibility(View.INVISIBLE);
                tv_address_title.setVisibility(View.VISIBLE);
                tv_address_title.setText("以下地址超出配送范围");
                tv_address.setTextColor(view.getResources().getColor(R.color.light_text_color));
                if(position > 0 && (datas.get(position-1)).getInRange().equals("0")){
                    tv_address_title.setVisibility(View.GONE);
                }

            }else {
                tv_address.setTextColor(view.getResources().getColor(R.color.dark_text_color));
                // Only row 0 gets the "my addresses" header; other in-range rows show no title.
                if(position == 0){
                    tv_address_title.setVisibility(View.VISIBLE);
                    tv_address_title.setText("我的收货地址");
                }else{
                    tv_address_title.setVisibility(View.GONE);
                }
            }

            if (position == 0) {
                //如果有上次的定位信息则在本次取出显示
                if(!StringUtils2.isEmpty(location)){
                    locationTv.setText(location);
                }
                getLocationLayout.setVisibility(View.VISIBLE);
                if (null != listener) {
                    // Without a listener the re-locate text gets no click handler, and a recycled
                    // row 0 keeps any handler it had before.
                    rePostion.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onRePositionClick();
                        }
                    });
                }

                getLocationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != listener) {
                            // -1 表示第一个
                            listener.onLocationSubmit(-1);
                        }
                    }
                });
            } else {
                getLocationLayout.setVisibility(View.GONE);
            }
        }


        return view;
    }

    /**
     * No redraw here, because getView reads bean only inside the edit click handler, at click
     * time.
     */
    public void inCar(DeliveryTypeBean address){
        this.inCar = true;
        this.bean = address;
    }

    public void inCar(SpeedinessBean address){
        this.inCar = false;
        this.beans = address;
        notifyDataSetChanged();
    }

    /**
     * 快速购物,配送地址显示如果有上次的定位刷新本地的定位信息
     */
    public void setLocation(String location){
        // The redraw makes row 0 rebuild its location line with the new text.
        this.location = location;
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the list's taps: onRePositionClick is fired by the re-locate text.
     * onLocationSubmit is fired with an in-range row index, or with -1 for the location line.
     */
    public interface OnRePositionClickListener{
        void onRePositionClick();
        void onLocationSubmit(int position);
    }

}
