/*
 * Binds each address row: receiver name, phone, a composed address line, an optional cross-border
 * identity block, a default marker and a selection marker. The isManager flag switches between
 * management mode, which shows only the selector, and normal mode, where the edit icon opens
 * AddressDetailActivity and the default marker calls submitDefaultDelivery. selectedNum and each
 * bean's isSelected flag are kept in step by selector clicks and setAllSelected; together they
 * drive the host activity's delete and select-all views, and getDeleteIds reads the same flags.
 * Calling inCar(...) turns on cart mode, which adds section titles, blocks out-of-range defaults
 * and passes a region to the detail screen.
 */
package app.zalletix.a15921.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

public class AddressAdapter extends U1CityAdapter<AddressBean> {

    /**
     * Used to start the detail screen and to look up the select-all and delete views, so the host
     * layout is expected to hold both.
     */
    private BaseActivity baseActivity;

    /**
     * Bundle key under which the tapped AddressBean is passed, serialized, to
     * AddressDetailActivity.
     */
    public static final String SER_KEY = "key_addressInfo";

    // 默认地址
    public static final int DEFAULT = 1;
    // 非默认地址
    public static final int NODEFAULT = 0;

    // 是否在购物车
    private boolean inCar;

    /**
     * Set while a set-default request is pending and cleared in both onResult and onError, so a
     * second tap in that window only shows a toast.
     */
    private boolean isUpdate = false;

    // 当前的默认地址
    private int positionNowDefault = 0;

    /**
     * Number of rows whose isSelected is 1, changed step by step by selector clicks and reset by
     * setAllSelected rather than recounted.
     */
    private int selectedNum = 0;

    // 是否是管理
    private int isManager;


    /**
     * Sent as the "region" extra in cart mode; when both this and beans are set, this one wins.
     */
    private DeliveryTypeBean bean;

    private SpeedinessBean beans;

    public AddressAdapter(Context context) {
        super(context);
        // The cast means the adapter can only be built with a BaseActivity context; any other
        // context throws ClassCastException here.
        this.baseActivity = (BaseActivity) context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AddressBean addressBean = getModels().get(position);
        if (convertView == null) {
            // Inflated with no parent, so rows are built fresh only when there is no recycled
            // view.
            convertView = inflater.inflate(R.layout.item_address, null);
        }
        if (addressBean != null) {
            // The last row hides its bottom divider line.
            if (position == getCount() - 1) {
                ViewHolder.get(convertView, R.id.bottom_line).setVisibility(View.GONE);
            }
            TextView tv_receiver_name = ViewHolder.get(convertView, R.id.tv_receiver_name);
            TextView tv_receiver_tel = ViewHolder.get(convertView, R.id.tv_receiver_tel);
            TextView tv_receiver_address = ViewHolder.get(convertView, R.id.tv_receiver_address);
            RelativeLayout rl_address_edit = ViewHolder.get(convertView, R.id.rl_address_edit);
            ImageView iv_address_edit = ViewHolder.get(convertView, R.id.iv_address_edit);
            TextView tvRealName = ViewHolder.get(convertView, R.id.tv_real_name);
            TextView tvIdCard = ViewHolder.get(convertView, R.id.tv_id_card);

            TextView tv_address_title = ViewHolder.get(convertView, R.id.tv_address_title);
            View v_divide_line = ViewHolder.get(convertView, R.id.v_divide_line);
            TextView tv_set_default = ViewHolder.get(convertView, R.id.tv_set_default);
            final ImageView iv_seletor = ViewHolder.get(convertView, R.id.iv_selector);

            StringUtils2.setText(tv_receiver_name, addressBean.getReceiverName());
            // With a location the address reads "Province City Region （Location） Detail"; without
            // one the bracketed part is dropped.
            if (!StringUtils2.isEmpty(addressBean.getLocationAdress())) {
                StringUtils2.setText(tv_receiver_address, addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getRegionName() + " （" + addressBean.getLocationAdress() + "） " + addressBean.getDetailAdress());
            } else {
                StringUtils2.setText(tv_receiver_address, addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getRegionName() + " " + addressBean.getDetailAdress());
            }
            StringUtils2.setText(tv_receiver_tel, addressBean.getReceiverMobile());

            // Binding a default row also records its position, so the later set-default callback
            // knows which row to clear.
            if ("1".equals(addressBean.getIsDefault())) {
                positionNowDefault = position;
                tv_set_default.setSelected(true);
            } else {
                tv_set_default.setSelected(false);
            }

            // The cross-border block needs the business flag to be 1 and at least one of real name
            // or card number to be non-empty; a flag of 1 with both empty still hides it.
            if (addressBean.getIsCrossBorderBusiness() == 1 && (!StringUtils2.isEmpty(addressBean.getRealName()) || !StringUtils2.isEmpty(addressBean.getCardNo()))) {
                convertView.findViewById(R.id.rl_crossborder).setVisibility(View.VISIBLE);
                StringUtils2.setText(tvRealName, addressBean.getRealName());
                StringUtils2.setText(tvIdCard, addressBean.getCardNo());
            } else {
                convertView.findViewById(R.id.rl_crossborder).setVisibility(View.GONE);
            }

            if (addressBean.getIsSelected() == 1) {
                iv_seletor.setSelected(true);
            } else {
                iv_seletor.setSelected(false);
            }

            // Management mode (1) hides edit, default and divider and shows the selector; any
            // other value does the reverse.
            if (isManager == 1) {

                tv_set_default.setVisibility(View.GONE);
                rl_address_edit.setVisibility(View.GONE);
                v_divide_line.setVisibility(View.GONE);
                iv_seletor.setVisibility(View.VISIBLE);
            } else {
                tv_set_default.setVisibility(View.VISIBLE);
                rl_address_edit.setVisibility(View.VISIBLE);
                v_divide_line.setVisibility(View.VISIBLE);
                iv_seletor.setVisibility(View.GONE);
            }
            iv_address_edit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(baseActivity, AddressDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(SER_KEY, addressBean);
                    // Only in cart mode does the detail screen get the fromCar flag and a region
                    // extra.
                    if (inCar) {
                        intent.putExtra("fromCar", true);
                        if (bean != null) {
                            intent.putExtra("region", bean);
                        } else {
                            intent.putExtra("region", beans);
                        }

                    }
                    intent.putExtras(bundle);
                    baseActivity.startActivity(intent, false);
                }
            });
            iv_seletor.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggles from the image's current state. With 3 rows all selected,
                    // deselecting one makes the count 2, which equals size - 1, so select-all is
                    // cleared; selecting the last unselected row makes the count equal size, so it
                    // is set.
                    if (iv_seletor.isSelected()) {
                        getModels().get(position).setIsSelected(0);
                        selectedNum--;
                        notifyDataSetChanged();
                        if (selectedNum == getModels().size() - 1)
                            baseActivity.findViewById(R.id.tv_select_all).setSelected(false);
                    } else {
                        getModels().get(position).setIsSelected(1);
                        selectedNum++;
                        notifyDataSetChanged();
                        if (selectedNum == getModels().size())
                            baseActivity.findViewById(R.id.tv_select_all).setSelected(true);
                    }
                    // Refreshes the delete button after every toggle so its enabled state follows
                    // selectedNum.
                    setBtnDeleteState();
                }
            });
            //设置默认地址
            tv_set_default.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the row that is already default does nothing.
                    if (!"1".equals(getModels().get(position).getIsDefault())) {
                        if (inCar) {
                            // In cart mode an address marked out of range ("0") cannot become the
                            // default.
                            if ("0".equals(getModels().get(position).getInRange())) {
                                return;
                            }
                        }
                        if (!isUpdate) {
                            isUpdate = true;
                            // Sends the customer id as a string, the row's delivery id and "1" to
                            // mark it as the default.
                            EasySupportApi.getInstance().submitDefaultDelivery(AppSession.CustomerSession.getCustomerId() + "", getModels().get(position).getDeliveryId(), "1", new HttpCallback(getContext()) {
                                @Override
                                public void onResult(HttpResponse httpResponse) throws Exception {
                                    // Clears the old default through positionNowDefault before
                                    // marking the new row, so only one row shows as default after
                                    // the refresh.
                                    getModels().get(positionNowDefault).setIsDefault("0");
                                    positionNowDefault = position;
                                    getModels().get(position).setIsDefault("1");
                                    notifyDataSetChanged();
                                    isUpdate = false;
                                }

                                @Override
                                public void onError(int httpStateCode) {
                                    // On failure the list is left unchanged; only the guard is
                                    // released so the user can retry.
                                    isUpdate = false;
                                }

                            });
                        } else {
                            ToastUtil.show(getContext(), "您点的太快了！");
                        }
                    }
                }
            });
            // Titles assume in-range rows come first. For rows [in, in, out, out], "My delivery
            // addresses" shows at row 0 and the out-of-range heading at row 2, its first
            // out-of-range row.
            if (inCar) {
                if ("0".equals(addressBean.getInRange())) {
                    tv_address_title.setVisibility(View.VISIBLE);
                    tv_address_title.setText("以下地址超出配送范围");
                    // Later out-of-range rows hide the heading because the row before them is also
                    // out of range.
                    if (position > 0 && "0".equals(datas.get(position - 1).getInRange())) {
                        tv_address_title.setVisibility(View.GONE);
                    }
                } else {
                    if (position == 0) {
                        tv_address_title.setVisibility(View.VISIBLE);
                        tv_address_title.setText("我的收货地址");
                    } else {
                        tv_address_title.setVisibility(View.GONE);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * 设置是否是管理状态
     */
    public void setIsManager(int isManager) {
        // Does not refresh the list by itself; the caller must trigger a redraw for the mode
        // change to show.
        this.isManager = isManager;
    }

    // 全选/全不选
    public void setAllSelected(int num) {
        // 1 selects every row and 0 clears every row; any other value only refreshes the delete
        // button and redraws.
        if (num == 1) {
            for (int i = 0; i < getModels().size(); i++) {
                getModels().get(i).setIsSelected(1);
            }
            selectedNum = getModels().size();
        } else if (num == 0) {
            for (int i = 0; i < getModels().size(); i++) {
                getModels().get(i).setIsSelected(0);
            }
            selectedNum = 0;
        }
        setBtnDeleteState();
        notifyDataSetChanged();
    }

    /**
     * Joins the selected delivery ids with commas. For ids 5 and 9 the loop builds ",5,9" and the
     * substring gives "5,9"; with nothing selected it returns an empty string.
     */
    public String getDeleteIds() {
        String ids = "";
        for (AddressBean addressBean : getModels()) {
            if (addressBean.getIsSelected() == 1)
                ids += "," + addressBean.getDeliveryId();
        }
        if (!"".equals(ids))
            ids = ids.substring(1, ids.length());
        return ids;
    }

    /**
     * The delete button is red and enabled while at least one row is selected, and grey and
     * disabled otherwise.
     */
    private void setBtnDeleteState() {
        if (selectedNum > 0) {
            Button btn_selected_delete = (Button) baseActivity.findViewById(R.id.btn_selected_delete);
            btn_selected_delete.setBackgroundResource(R.drawable.btn_round_red);
            btn_selected_delete.setEnabled(true);
        } else {
            Button btn_selected_delete = (Button) baseActivity.findViewById(R.id.btn_selected_delete);
            btn_selected_delete.setBackgroundResource(R.drawable.btn_round_gray);
            btn_selected_delete.setEnabled(false);
        }
    }

    // 是否在购物车
    public void inCar(DeliveryTypeBean bean) {
        // Turns on cart mode and keeps the delivery type as the region to pass on edit.
        inCar = true;
        this.bean = bean;
    }

    // 是否在购物车
    public void inCar(SpeedinessBean beans) {
        // Same as the other inCar, but keeps a SpeedinessBean, which is used only when no
        // DeliveryTypeBean was given.
        inCar = true;
        this.beans = beans;
    }
}
