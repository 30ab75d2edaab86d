/*
 * Turns each AddressBean into an address row. A row shows the receiver name, the phone number and
 * a composed address line, with a red tag on the default address and a selector that reflects
 * selection and delivery range. Rows whose inRange is "0" are greyed and grouped under an
 * out-of-range heading, and only the first row carries a header with the current location text.
 * Clicks go to the OnRePositionClickListener given at construction: an in-range row sends its
 * position to onLocationSubmit, the location header sends -1, and the reposition text calls
 * onRePositionClick. The edit icon opens AddressDetailActivity with the address under SER_KEY, and
 * setLocation and setDefault store state and redraw the list.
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
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;

public class AddressSwitchAdapter extends U1CityAdapter<AddressBean> {
    private DeliveryTypeBean bean;
    private SpeedinessBean beans;
    private BaseActivity baseActivity;
    /**
     * Bundle key under which the tapped AddressBean is handed to AddressDetailActivity; the
     * receiving screen has to read the same key.
     */
    public static final String SER_KEY = "key_addressInfo";
    private boolean inCar;
    private int isManager;
    private boolean isUpdate = false;
    /**
     * Set in getView to the position of the last drawn row whose isDefault is "1", so it depends
     * on which rows have been bound so far rather than on a scan of the whole list.
     */
    private int positionNowDefault = 0;
    private int selectedNum = 0;
    private boolean isDefault;
    public static final int DEFAULT = 1;
    public static final int NODEFAULT = 0;
    /**
     * Text for the location header on row 0; it starts as a message saying the location could not
     * be obtained and is replaced through setLocation.
     */
    private String location = "无法获取您的定位地址信息";
    /**
     * Row index that getView first marks as selected; -1 matches no row, so by default only the
     * isSelected check below decides.
     */
    private int checkPosition = -1;
    private OnRePositionClickListener listener;


    /**
     * Stores the flag and redraws every visible row.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
        notifyDataSetChanged();
    }

    /**
     * The context is cast to BaseActivity because it is later used to start AddressDetailActivity,
     * so passing any other Context type throws ClassCastException; the listener may be null, since
     * the row and header click paths check it before use.
     */
    public AddressSwitchAdapter(Context context, OnRePositionClickListener listener) {
        super(context);
        this.listener = listener;
        this.baseActivity = (BaseActivity) context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AddressBean address = getModels().get(position);

        // Rows are recycled, so each visibility, colour and selection state set below is set in
        // both branches; otherwise a reused row would keep the previous address's state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_speed_address, null);
        }
        // A null model leaves the inflated or recycled view exactly as it was.
        if (null != address) {
            final View layoutMain = ViewHolder.get(convertView, R.id.layout_main);
            TextView tvReceiverName = ViewHolder.get(convertView, R.id.tv_receiver_name);
            TextView tvReceiverTel = ViewHolder.get(convertView, R.id.tv_receiver_tel);
            TextView tvReceiverAddress = ViewHolder.get(convertView, R.id.tv_receiver_address);
            RelativeLayout rlAddressEdit = ViewHolder.get(convertView, R.id.rl_address_edit);
            ImageView ivAddressEdit = ViewHolder.get(convertView, R.id.iv_address_edit);
            TextView tvRealName = ViewHolder.get(convertView, R.id.tv_real_name);
            TextView tvIdCard = ViewHolder.get(convertView, R.id.tv_id_card);

            TextView tvAddressTitle = ViewHolder.get(convertView, R.id.tv_address_title);
            View vDivideLine = ViewHolder.get(convertView, R.id.v_divide_line);
            View getLocationView = ViewHolder.get(convertView, R.id.get_location);
            TextView tvReposition = ViewHolder.get(convertView, R.id.tv_reposition);
            TextView tvLocation = ViewHolder.get(convertView, R.id.tv_location);
            final ImageView ivSelector = ViewHolder.get(convertView, R.id.iv_selector);
            StringUtils2.setText(tvReceiverName, address.getReceiverName());
            // A location address, when present, goes in full-width parentheses between region and
            // detail, e.g. "province city region （location） detail".
            if (!StringUtils2.isEmpty(address.getLocationAdress())){
                StringUtils2.setText(tvReceiverAddress, address.getProvinceName() + " " + address.getCityName() + " " + address.getRegionName() + " （" + address.getLocationAdress() + "） " + address.getDetailAdress());
            }else {
                StringUtils2.setText(tvReceiverAddress, address.getProvinceName() + " " + address.getCityName() + " " + address.getRegionName() + " " + address.getDetailAdress());
            }

            StringUtils2.setText(tvReceiverTel, address.getReceiverMobile());

            if ("1".equals(address.getIsDefault())) {
                positionNowDefault = position;
            }

            View rlCrossBorder = convertView.findViewById(R.id.rl_crossborder);
            rlCrossBorder.setVisibility(View.GONE);
            // Selection is decided in two passes: this one uses checkPosition, then the isSelected
            // check further down overrides it.
            if(position == checkPosition){
                ivSelector.setSelected(true);
            }else{
                ivSelector.setSelected(false);
            }
            // The red "[默认]" tag is prepended as HTML to the text already set on the view, so this
            // has to run after the address line is composed above.
            if ("1".equals(address.getIsDefault())){
                tvReceiverAddress.setText(Html.fromHtml("<font color='#FF5252'>[默认]  </font>" + tvReceiverAddress.getText().toString()));
            }
            // isSelected 1 with inRange "1" selects the icon; isSelected 1 but out of range keeps
            // the checkPosition result; any other isSelected clears it.
            if(1== address.getIsSelected()){
                if("1".equals(address.getInRange())){
                    ivSelector.setSelected(true);
                }
            }else{
                ivSelector.setSelected(false);
            }
            ivSelector.setVisibility(View.VISIBLE);
            // The selector is display-only; disabling it lets taps fall through to the row layout.
            ivSelector.setEnabled(false);

            ivAddressEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseActivity, AddressDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(SER_KEY, address);
                    bundle.putBoolean("fromCar", false);
                    intent.putExtras(bundle);
                    baseActivity.startActivity(intent, false);
                }
            });
            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is re-read by position at click time; an out-of-range address
                    // shows a tip naming its detail address and never reaches the listener.
                    if("0".equals(getModels().get(position).getInRange())){
                        NoNetworkTip.show(getContext(), getModels().get(position).getDetailAdress()+"不在商家配送范围 无法选择");
                    }else{
                        if(listener != null){
                            listener.onLocationSubmit(position);
                        }
                    }
                }
            });
            // Headings go at the start of each group, e.g. for rows [in, in, out, out] row 0 shows
            // "我的收货地址", row 1 none, row 2 the out-of-range heading because row 1 is in range, and
            // row 3 none because row 2 is also out.
            if ("0".equals(address.getInRange())) {
                ivSelector.setVisibility(View.INVISIBLE);
                tvAddressTitle.setVisibility(View.VISIBLE);
                tvAddressTitle.setText("以下地址超出配送范围");
                tvReceiverAddress.setTextColor(convertView.getResources().getColor(R.color.light_text_color));
                if (position>0){
                    if ("0".equals(datas.get(position-1).getInRange())){
                        tvAddressTitle.setVisibility(View.GONE);
                    }
                }
            } else {
                tvReceiverAddress.setTextColor(convertView.getResources().getColor(R.color.dark_text_color));
                if (position==0){
                    tvAddressTitle.setVisibility(View.VISIBLE);
                    tvAddressTitle.setText("我的收货地址");
                }else {
                    tvAddressTitle.setVisibility(View.GONE);
                }
            }
            // Only row 0 shows the location header; submitting -1 tells the listener the current
            // location was chosen rather than a saved address.
            if(position == 0){
                // An empty location leaves the header with whatever text it already had.
                if(!StringUtils2.isEmpty(location)){
                    tvLocation.setText(location);
                }
                getLocationView.setVisibility(View.VISIBLE);
                if(listener!= null){
                    tvReposition.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onRePositionClick();
                        }
                    });
                }
                getLocationView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AddressSwitchAdapter.this.listener != null){
                            AddressSwitchAdapter.this.listener.onLocationSubmit(-1);
                        }
                    }
                });
            }else{
                getLocationView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Stores the delivery bean and sets inCar to true without redrawing, whereas the
     * SpeedinessBean overload clears the flag and redraws.
     */
    public void inCar(DeliveryTypeBean bean) {
        inCar = true;
        this.bean = bean;
    }

    public void inCar(SpeedinessBean b) {
        inCar = false;
        this.beans = b;
        notifyDataSetChanged();
    }

    /**
     * Redraws so that row 0 picks up the new text.
     */
    public void setLocation(String location){
        this.location = location;
        notifyDataSetChanged();
    }

    /**
     * onLocationSubmit receives a row index, or -1 when the current location header was tapped.
     */
    public interface OnRePositionClickListener{
        void onRePositionClick();
        void onLocationSubmit(int position);
    }

}
