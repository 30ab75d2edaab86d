/*
 * Builds and runs the delivery-type section of the shopping cart. The section is one inflated
 * layout with a horizontal strip of delivery-type tabs, a tips line, an address line and two
 * empty-cart notices. The host sets a DeliveryTypeBean and then calls selectDeliveryType, which
 * picks a tab, fills the adapter and calls one of three renderers chosen by the selected item's
 * business type: city delivery, self-pick or next-day. Each renderer writes the address text and
 * updates shared state such as deliveryId, inDeliveryRange and nextDayInRange, which
 * updateAmounts, handleNextDayType and the address-click handler read later. Tab clicks and
 * address clicks reach the host through CallBack; address clicks arrive as a prepared Intent.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CityDeliveryBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.SelfPickStoreCache;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.DeliveryRangeUtils;
import app.zalletix.a15921.view.customer.SpeedAddressManagerActivity;
import app.zalletix.a15921.view.found.GetMapAddressesActivity;
import app.zalletix.a15921.view.logistics.SelfPickupActivity;
import app.zalletix.a15921.view.product.productArea.nextDayService.NextDayServiceAddressActivity;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.cache.CacheManager;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Not a View itself: it owns an inflated layout, exposed by getRootView, and keeps the selected
 * tab and the address state between the host's calls.
 */
public class ShopCartDeliveryView {

    /**
     * Cache key under which saveLastPickStore stores the last chosen self-pick store, and from
     * which showSelfPickInfo reads it back while useLastPickStore is true.
     */
    public static final String KEY_LAST_SELECT_PICK_STORE_CACHE = "lastSelectPickStoreCache";

    View rootView;
    Context context;
    RecyclerView deliveryTypeRecyclerView;
    private DeliveryTypeAdapter deliveryTypeAdapter;
    //适配器选择位置
    private int selectedPosition = 0;
    /**
     * Server data for all delivery types. Most methods dereference it without a null check, so it
     * must be set before selectDeliveryType, updateAmounts or the getters that read it.
     */
    private DeliveryTypeBean deliveryTypeBean;
    LinearLayout deliveryTypeContainer;
    TextView singleDeliveryTypeName;
    TextView deliveryTypeTips;
    TextView deliveryAddressText;
    private CallBack callBack;
    //增加派送模式
    private int deliveryModeFlag = 0;
    /**
     * Address id picked by the last city or next-day render. The city renderer leaves it unchanged
     * when no address is in range.
     */
    private String deliveryId;
    /**
     * Whether the city renderer tries the device-located position first. The address click also
     * sends its inverse as the TempAddress extra.
     */
    private boolean useLocation = false;
    /**
     * Result of the last city-delivery range check. Written by showCityDeliveryInfo and sent
     * inverted as the OutSide extra.
     */
    private boolean inDeliveryRange = false;

    private String storeId;
    MapView mapView;

    ImageView xuLine;
    ImageView colorLine;
    LinearLayout cartNoGoodsLayout;
    TextView cartNoGoodsTips;
    LinearLayout nextDayNoGoodsLayout;
    TextView chooseDeliveryAddressText;
    /**
     * Set to true only by the city renderer, when neither location nor a set address is available.
     * The address click then adds the addressDefault extra, and the next-day click sends
     * addressType -1.
     */
    private boolean noDefaultAddress = false;
    /**
     * Whether the next-day renderer found an in-range address. Read by handleNextDayType and by
     * the next-day branch of the address click.
     */
    private boolean nextDayInRange = false;
    /**
     * When true, showSelfPickInfo prefers the cached store name over the bean's.
     */
    private boolean useLastPickStore = false;
    /**
     * Keeps its value across renders, so when both the bean and the cache lack a name, the
     * previously shown name stays.
     */
    private String storeName;
    private CacheManager cacheManager;
    private boolean crossBorder = false;
    /**
     * Both amounts are recomputed from zero by updateAmounts; updateNextDayMaxFreeAmount can
     * replace the free-delivery amount alone.
     */
    private double minDeliveryAmount = 0;
    private double maxFreeDeliveryAmount;

    public interface CallBack {
        /**
         * 点击派送类型
         */
        void onDeliveryItemClick(DeliveryTypeBean deliveryType);

        /**
         * 配置区域
         */
        void toDeliveryAddressAct(Intent intent);

        /**
         * 派送方式只有一种
         */
        void onDeliveryisOnlyOne();

        /**
         * 选中次日达，传入是否在配送范围内
         */
        void onDeliveryIsNextDayType(boolean IsNextDayRange);


    }

    /**
     * Stores the map view for the range checks done by the city renderer and updateAmounts. The
     * cache manager is obtained before initViews so it is ready before any render.
     */
    public ShopCartDeliveryView(Context context, MapView mapView, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        this.mapView = mapView;
        cacheManager = CacheManager.get(context);
        initViews();
    }

    public View getRootView() {
        return rootView;
    }

    public DeliveryTypeBean getDeliveryTypeBean() {
        return deliveryTypeBean;
    }

    public ShopCartDeliveryView setDeliveryTypeBean(DeliveryTypeBean deliveryTypeBean) {
        this.deliveryTypeBean = deliveryTypeBean;
        return this;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public ShopCartDeliveryView setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        return this;
    }

    /**
     * Has a side effect: an empty list also hides the next-day notice before the list is returned.
     */
    public List<DeliveryTypeItemBean> getDeliveryTypeList() {
        //没有派送类型时，隐藏次日达提示
        if (CollectionUtils.isEmpty(deliveryTypeBean.getDeliveryTypeList())) {
            nextDayNoGoodsLayout.setVisibility(View.GONE);
        }

        return deliveryTypeBean.getDeliveryTypeList();
    }

    public boolean isUseLocation() {
        return useLocation;
    }

    public ShopCartDeliveryView setUseLocation(boolean useLocation) {
        this.useLocation = useLocation;
        return this;
    }

    public boolean isInDeliveryRange() {
        return inDeliveryRange;
    }

    /**
     * Any value set here is overwritten by the next city-delivery render.
     */
    public ShopCartDeliveryView setInDeliveryRange(boolean inDeliveryRange) {
        this.inDeliveryRange = inDeliveryRange;
        return this;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    /**
     * A value set here is replaced whenever a city or next-day render finds an address in range.
     */
    public ShopCartDeliveryView setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
        return this;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Sent as the storeId extra when the self-pick address screen is opened.
     */
    public ShopCartDeliveryView setStoreId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    public boolean isNextDayInRange() {
        return nextDayInRange;
    }

    /**
     * Returns useLastPickStore, so it is true only after the host calls setUseLastPickStore(true).
     */
    public boolean hasManualSelection() {
        return useLastPickStore;
    }

    public void setUseLastPickStore(boolean useLastPickStore) {
        this.useLastPickStore = useLastPickStore;
    }

    /**
     * Saved for later renders; showSelfPickInfo reads it back only while useLastPickStore is true.
     */
    public void saveLastPickStore(SelfPickStoreCache selfPickStoreCache) {
        cacheManager.put(KEY_LAST_SELECT_PICK_STORE_CACHE, selfPickStoreCache);

    }

    public boolean isCrossBorderBusiness() {
        return crossBorder;
    }

    /**
     * Empty input leaves the current flag as it is; "1" sets it and any other non-empty value
     * clears it.
     */
    public void updateCrossBorder(String crossStorePick) {
        if (StringUtils2.isEmpty(crossStorePick)) {
            return;
        }
        crossBorder = "1".equals(crossStorePick);
    }

    /**
     * Returns the value from the last updateAmounts or setter call, which is 0 until then.
     */
    public double getMinDeliveryAmount2() {
        return minDeliveryAmount;
    }

    public void setMinDeliveryAmount(double minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }

    public double getMaxFreeDeliveryAmount2() {
        return maxFreeDeliveryAmount;
    }

    public void setMaxFreeDeliveryAmount(double maxFreeDeliveryAmount) {
        this.maxFreeDeliveryAmount = maxFreeDeliveryAmount;
    }

    private void initViews() {
        // Inflated without a parent, so the root's layout parameters are not applied until the
        // host adds getRootView to its own container.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_delivery_type, null);
        deliveryTypeRecyclerView = rootView.findViewById(R.id.delivery_type_rv);
        deliveryTypeContainer = rootView.findViewById(R.id.delivery_type_container_ll);
        singleDeliveryTypeName = rootView.findViewById(R.id.single_delivery_type_name_tv);
        deliveryTypeTips = rootView.findViewById(R.id.delivery_type_tips_tv);
        deliveryAddressText = rootView.findViewById(R.id.delivery_address_tv);
        xuLine = (ImageView) rootView.findViewById(R.id.xu_line);
        colorLine = (ImageView) rootView.findViewById(R.id.color_line);
        cartNoGoodsLayout = (LinearLayout) rootView.findViewById(R.id.cart_no_goods_ll);
        cartNoGoodsTips = (TextView) rootView.findViewById(R.id.cart_no_goods_tips_tv);
        nextDayNoGoodsLayout = (LinearLayout) rootView.findViewById(R.id.next_day_no_goods_ll);
        chooseDeliveryAddressText = (TextView) rootView.findViewById(R.id.choose_delivery_address_tv);
        // Tabs are laid out in a single horizontal row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        deliveryTypeRecyclerView.setLayoutManager(layoutManager);
        deliveryTypeAdapter = new DeliveryTypeAdapter();
        deliveryTypeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        deliveryTypeRecyclerView.setAdapter(deliveryTypeAdapter);
        deliveryTypeRecyclerView.setHasFixedSize(true);
        // Adds 10dp to the right of every tab and 10dp to the left of the first tab only, so tabs
        // are 10dp apart and the row starts 10dp in from the edge.
        deliveryTypeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = DensityUtils.dip2px(view.getContext(), 10f);
                if (deliveryTypeRecyclerView.getChildAdapterPosition(view) == 0) {
                    outRect.left = space;
                    outRect.right = space;
                } else {
                    outRect.right = space;
                }
            }
        });
        deliveryTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the already selected tab does nothing at all, not even the callback.
                if (selectedPosition == position) {
                    return;
                }

                if (deliveryTypeBean != null) {
                    // Clears every check before marking the tapped tab, so exactly one tab stays
                    // checked.
                    for (DeliveryTypeItemBean deliveryTypeItem : deliveryTypeAdapter.getData()) {
                        deliveryTypeItem.setCheck(false);
                    }
                    deliveryTypeAdapter.getItem(position).setCheck(true);

                    // Must be updated before refreshDeliveryInfo, which reads the adapter item at
                    // selectedPosition.
                    selectedPosition = position;
                    DeliveryTypeItemBean deliveryTypeItem = deliveryTypeAdapter.getItem(position);

                    String deliveryTypeId = deliveryTypeItem.getDeliveryTypeId();
                    String deliveryBusinessType = deliveryTypeItem.getDeliveryBusinessType();

                    // Order matters here. updateViewVisibility shows the tips line for any type id
                    // but "1", and refreshDeliveryInfo then hides it again when the chosen type
                    // has no tips text.
                    updateViewVisibility(deliveryTypeId);
                    refreshDeliveryInfo(deliveryTypeBean);
                    //切换派送tab
                    adapter.notifyDataSetChanged();

                    if (deliveryBusinessType.equals("2")) {
                        deliveryModeFlag = 1;
                    } else {
                        deliveryModeFlag = 0;
                    }

                    // The location icon always stays on the left. The right arrow is dropped only
                    // for type id "3" when isCrossStorePick is "0", the same flag under which the
                    // address click opens nothing for self-pick.
                    Drawable drawableRight = context.getResources().getDrawable(
                            R.drawable.right_arrow);
                    Drawable drawableLeft = context.getResources().getDrawable(
                            R.drawable.ic_location_empty);
                    String isCrossStorePick = deliveryTypeBean.getIsCrossStorePick();
                    if(deliveryTypeId.equals("3")) {
                        if ("0".equals(isCrossStorePick)) {
                            deliveryAddressText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        } else {
                            deliveryAddressText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);

                        }
                    }else {
                        deliveryAddressText.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);

                    }
                }

                // Fires after the UI update. It also fires when deliveryTypeBean is null; in that
                // case it passes null and no selection changes.
                if (callBack != null) {
                    callBack.onDeliveryItemClick(deliveryTypeBean);
                }
            }
        });

        // throttleFirst lets the first tap through and drops further taps within one second, so a
        // quick double tap sends only one Intent.
        RxView.clicks(deliveryAddressText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onDeliveryAddressClick();
                    }
                });
        // The second address text shares the same handler and the same one-second throttle.
        RxView.clicks(chooseDeliveryAddressText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onDeliveryAddressClick();
                    }
                });

    }

    /**
     * Renders the address line for the adapter item at selectedPosition, chosen by its business
     * type: 2 is city delivery, 3 is self-pick, 4 is next-day. Any other value leaves the tips and
     * address lines as they were. It returns early while the adapter is empty, so it only has an
     * effect after setNewData.
     */
    private void refreshDeliveryInfo(DeliveryTypeBean deliveryTypeBean) {
        if (deliveryTypeBean == null || CollectionUtils.isEmpty(deliveryTypeAdapter.getData())) {
            return;
        }

        DeliveryTypeItemBean deliveryTypeItem = deliveryTypeAdapter.getItem(selectedPosition);
        if (deliveryTypeItem == null) return;

        String deliveryType = deliveryTypeItem.getDeliveryBusinessType();
        switch (NumberUtils.toInt(deliveryType)) {
            case 2:
                showCityDeliveryInfo(deliveryTypeBean);
                break;
            case 3:
                showSelfPickInfo(deliveryTypeBean);
                break;
            case 4:
                showNextDayInfo(deliveryTypeBean);
                break;
        }
    }

    /**
     * 同城配送地址
     */
    private void showCityDeliveryInfo(DeliveryTypeBean bean) {
        // Each renderer shows the tips line only when it has text, overriding the visibility that
        // updateViewVisibility set.
        if (!StringUtils2.isEmpty(bean.getDeliveryTips())) {
            deliveryTypeTips.setVisibility(View.VISIBLE);
            deliveryTypeTips.setText(bean.getDeliveryTips());
        } else {
            deliveryTypeTips.setVisibility(View.GONE);
            deliveryTypeTips.setText("");
        }

        // Reset on every render and set back to true only in the branch with neither location nor
        // a set address.
        noDefaultAddress = false;
        //地图定位
        if (useLocation) {
            //地址一：用定位地址
            inDeliveryRange = DeliveryRangeUtils.isInDeliveryRange(mapView, new LatLng(NumberUtils.toDouble(bean.getLatitude()), NumberUtils.toDouble(bean.getLongitude())), bean);
            //如果定位的地址在配送范围内，则这个地址就是当前使用地址
            if (inDeliveryRange) {
                // In range by location: deliveryId takes the bean's located-address id and the
                // text shows the located address. The 0 to 3 colour range matches the
                // three-character prefix 送至：.
                this.deliveryId = bean.getDeliveryId();
                //地址显示为定位地址
                deliveryAddressText.setText(SpanUtils.colorText("送至：" + bean.getLocationAdress(), context.getResources().getColor(R.color.light_text_color), 0, 3));
            } else if (!StringUtils2.isEmpty(bean.getIsSetLocationAddress()) && bean.getIsSetLocationAddress().equals("1")) {
                //否则检查有没有手动设置的地址的资格
                inDeliveryRange = DeliveryRangeUtils.isInDeliveryRange(mapView, new LatLng(NumberUtils.toDouble(bean.getCustomerLatitude()), NumberUtils.toDouble(bean.getCustomerLongitude())), bean);
                // Falls back to the customer's own set address, checked against the same bean. If
                // it fails, deliveryId is left unchanged and the text asks the user to edit the
                // address.
                if (inDeliveryRange) {
                    //如果自己设置的地址有资格，则这个地址就是当前使用地址
                    this.deliveryId = bean.getCustomerDeliveryId();
                    //地址显示为手动设置地址
                    deliveryAddressText.setText(SpanUtils.colorText("送至：" + bean.getCustomerLocationAddress(), context.getResources().getColor(R.color.light_text_color), 0, 3));
                } else {
                    //否则都没有资格，则显示定位地址不在服务范围内
                    deliveryAddressText.setText("您设置的地址不在配送范围，重新编辑");
                }
            } else {
                //否则都没有资格，则显示定位地址不在服务范围内
                deliveryAddressText.setText("您设置的地址不在配送范围，重新编辑");
            }
        } else {
            //地址二：未使用定位，检查手动设置的地址
            if (!StringUtils2.isEmpty(bean.getIsSetLocationAddress()) && bean.getIsSetLocationAddress().equals("1")) {
                //检查有没有手动设置的地址的资格
                inDeliveryRange = DeliveryRangeUtils.isInDeliveryRange(mapView, new LatLng(NumberUtils.toDouble(bean.getCustomerLatitude()), NumberUtils.toDouble(bean.getCustomerLongitude())), bean);
                // Without location, the customer-set address is the only candidate. If no set
                // address exists, inDeliveryRange keeps its previous value.
                if (inDeliveryRange) {
                    //如果自己设置的地址有资格，则这个地址就是当前使用地址
                    this.deliveryId = bean.getCustomerDeliveryId();
                    //地址显示为手动设置地址
                    deliveryAddressText.setText(SpanUtils.colorText("送至：" + bean.getCustomerLocationAddress(), context.getResources().getColor(R.color.light_text_color), 0, 3));
                } else {
                    //否则都没有资格，则显示定位地址不在服务范围内
                    deliveryAddressText.setText("您设置的地址不在配送范围，重新编辑");
                }
            } else {
                // Shows the server's no-default-address tip; noDefaultAddress then changes what
                // the address click sends.
                deliveryAddressText.setText(bean.getWithoutDefaultAdressTips());
                noDefaultAddress = true;
            }
        }
    }

    /**
     * 自提门店地址
     */
    private void showSelfPickInfo(DeliveryTypeBean bean) {
        String storePickTips = bean.getStorePickTips();
        if (!StringUtils2.isEmpty(storePickTips)) {
            deliveryTypeTips.setVisibility(View.VISIBLE);
            deliveryTypeTips.setText(storePickTips);
        } else {
            deliveryTypeTips.setVisibility(View.GONE);
            deliveryTypeTips.setText("");
        }

        // Picks the store name: the bean's name by default, or the cached last pick when
        // useLastPickStore is true. A blank candidate keeps the previous storeName.
        if (!useLastPickStore) {
            if (!StringUtils2.isEmpty(bean.getStoreName())) {
                storeName = bean.getStoreName();
            }
        } else {
            //使用上次选择过的自提门店
            SelfPickStoreCache cache = (SelfPickStoreCache) cacheManager.getAsObject(KEY_LAST_SELECT_PICK_STORE_CACHE);

            if (cache != null) {
                String lastSelectStoreName = cache.getSelfPickStoreName();
                if (StringUtils2.isNotEmpty(lastSelectStoreName)) {
                    storeName = lastSelectStoreName;
                }
            }
        }
        // The 0 to 5 colour range matches the five-character prefix 自提门店：.
        deliveryAddressText.setText(SpanUtils.colorText("自提门店：" + storeName, context.getResources().getColor(R.color.light_text_color), 0, 5));
    }

    /**
     * 次日达地址
     */
    private void showNextDayInfo(DeliveryTypeBean bean) {
        String nextDayServiceTips = bean.getNextDayServiceTips();
        if (!StringUtils2.isEmpty(nextDayServiceTips)) {
            deliveryTypeTips.setVisibility(View.VISIBLE);
            deliveryTypeTips.setText(nextDayServiceTips);
        } else {
            deliveryTypeTips.setVisibility(View.GONE);
            deliveryTypeTips.setText("");
        }
        //地址顺序：定位的地址--》默认地址---》显示选择配送区域（如果以上地址都不在配送范围）
        //检测服务端推送过来的地址，从定位的地址开始，先检查定位地址是否在配送范围，若在，则用定位地址显示
        String nextDayIsSetCustomerAddress = bean.getNextDayIsSetCustomerAddress();
        // Priority is the customer address when it is flagged and in range, then the default
        // address when it is flagged and in range, else the choose-area prompt. Every branch
        // writes nextDayInRange, so the flag always reflects this render.
        String nextDayIsSetDefaultAddress = bean.getNextDayIsSetDefaultAddress();
        //地址一：用定位地址
        if (!StringUtils2.isEmpty(nextDayIsSetCustomerAddress) && nextDayIsSetCustomerAddress.equals("1")) {
            //检测定位地址是否在配送范围
            String isCustomerRange = bean.getNextDayIsCustomerRange();
            // Range is decided by the server flag "1", not by a map check as in the city renderer.
            if (!StringUtils2.isEmpty(isCustomerRange) && isCustomerRange.equals("1")) {
                //如果在配送范围，则这个地址就是当前使用地址
                deliveryId = bean.getNextDayCustomerDeliveryId();
                //地址显示为手动设置地址
                deliveryAddressText.setText(SpanUtils.colorText("配送区域：" + bean.getNextDayCustomerProvinceName() + " " + bean.getNextDayCustomerCityName() + " " + bean.getNextDayCustomerRegionName(),
                        context.getResources().getColor(R.color.light_text_color),
                        0,
                        5));
                nextDayInRange = true;
            } else {
                //定位地址不在服务范围内，检测默认地址是否在服务范围内
                if (!StringUtils2.isEmpty(nextDayIsSetDefaultAddress) && nextDayIsSetDefaultAddress.equals("1")) {
                    // deliveryId takes the default address id as soon as the default is flagged,
                    // before and regardless of its range check.
                    deliveryId = bean.getNextDayDeliveryId();
                    //检测默认地址是否在配送范围
                    String isNextDayRange = bean.getNextDayIsRange();
                    //配送范围内
                    if (!StringUtils2.isEmpty(isNextDayRange) && isNextDayRange.equals("1")) {
                        deliveryAddressText.setText(SpanUtils.colorText("配送区域：" + bean.getNextDayProvinceName() + " " + bean.getNextDayCityName() + " " + bean.getNextDayRegionName(),
                                context.getResources().getColor(R.color.light_text_color),
                                0,
                                5));
                        nextDayInRange = true;
                    } else {
                        //配送范围外
                        deliveryAddressText.setText("请选择配送服务区域");
                        nextDayInRange = false;
                    }
                } else {
                    //定位默认地址都没有设置，显示请选择配送区域
                    deliveryAddressText.setText("请选择配送服务区域");
                    nextDayInRange = false;
                }
            }
        } else {
            //定位地址没有设置，检测默认地址
            if (!StringUtils2.isEmpty(nextDayIsSetDefaultAddress) && nextDayIsSetDefaultAddress.equals("1")) {
                // Same default-address handling as the fallback above, reached when no customer
                // address is flagged.
                deliveryId = bean.getNextDayDeliveryId();
                //检测默认地址是否在配送范围
                String isNextDayRange = bean.getNextDayIsRange();
                //配送范围内
                if (!StringUtils2.isEmpty(isNextDayRange) && isNextDayRange.equals("1")) {
                    deliveryAddressText.setText(SpanUtils.colorText("配送区域：" + bean.getNextDayProvinceName() + " " + bean.getNextDayCityName() + " " + bean.getNextDayRegionName(),
                            context.getResources().getColor(R.color.light_text_color),
                            0,
                            5));
                    nextDayInRange = true;
                } else {
                    //配送范围外
                    deliveryAddressText.setText("请选择配送服务区域");
                    nextDayInRange = false;
                }
            } else {
                //定位默认地址都没有设置，显示请选择配送区域
                deliveryAddressText.setText("请选择配送服务区域");
                nextDayInRange = false;
            }
        }
    }

    /**
     * Builds an Intent for the selected type's address screen and hands it to the host through
     * toDeliveryAddressAct; the host does the navigation. It reads the entry at selectedPosition
     * from the bean's list and returns silently when the list is empty, the entry is null, or its
     * ids are blank.
     */
    private void onDeliveryAddressClick() {
        Intent intent = new Intent();
        if (deliveryTypeBean != null) {
            List<DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();
            if (CollectionUtils.isEmpty(deliveryTypeList)) {
                return;
            }

            DeliveryTypeItemBean deliveryTypeItem = deliveryTypeList.get(selectedPosition);
            if (deliveryTypeItem == null) return;
            String deliveryTypeId = deliveryTypeItem.getDeliveryTypeId();
            String deliveryTypeName = deliveryTypeItem.getDeliveryTypeName();
            String deliveryTypeBusiness = deliveryTypeItem.getDeliveryBusinessType();
            if (StringUtils2.isBlank(deliveryTypeId) || StringUtils2.isBlank(deliveryTypeBusiness)) {
                return;
            }

            //同城配送地址
            if (deliveryTypeBusiness.equals("2")) {
                // City-delivery extras describe the current state: OutSide is the inverse of the
                // last range check, TempAddress is true when location is not used, and
                // isCrossBorder is sent as 1 or 0.
                intent.putExtra("fromCar", true);
                intent.putExtra("region", deliveryTypeBean);
                intent.putExtra("OutSide", !inDeliveryRange);
                intent.putExtra("TempAddress", !useLocation);
                intent.putExtra("isCrossBorder", crossBorder ? 1 : 0);
                //切换过来的地址
                intent.putExtra("TempAddressStr", deliveryTypeBean.getCustomerLocationAddress());
                intent.putExtra("TempLatitude", deliveryTypeBean.getCustomerLatitude());
                intent.putExtra("TempLongitude", deliveryTypeBean.getCustomerLongitude());
                if (noDefaultAddress) {
                    intent.putExtra("addressDefault", "default");
                }

                // With neither location nor a set address, opens the map picker, seeded with the
                // customer's city and, when known, the device position. Otherwise it opens the
                // address manager.
                if (!useLocation && !"1".equals(deliveryTypeBean.getIsSetLocationAddress())) {
                    MapInfoBean mapInfo = new MapInfoBean();
                    mapInfo.setCurrentCity(App.getContext().customerCity);
                    mapInfo.setSelectedCity(App.getContext().customerCity);
                    mapInfo.setCurrentCity(true);
                    //格式为 "纬度,经度"
                    String aMapLocationStr = AppUtils.getLatLngString();
                    // The position string is read as latitude then longitude; for example,
                    // 22.5,114.0 gives latitude 22.5 and longitude 114.0. An empty string leaves
                    // the editing position unset.
                    if (!StringUtils2.isEmpty(aMapLocationStr)) {
                        double aMapLongitude = NumberUtils.toDouble(aMapLocationStr.split(",")[1]);
                        mapInfo.setEditingLatitude(NumberUtils.toDouble(aMapLocationStr.split(",")[0]));
                        mapInfo.setEditingLongitude(aMapLongitude);
                    }
                    mapInfo.setLatLngs(deliveryTypeBean);
                    intent.putExtra("mapInfo", mapInfo);
                    intent.setClass(context, GetMapAddressesActivity.class);
                } else {
                    intent.setClass(context, SpeedAddressManagerActivity.class);
                }
            }
            //自提配送地址
            else if (deliveryTypeBusiness.equals("3")) {
                // The store id and target are set first, but under isCrossStorePick "0" the method
                // returns before the callback, so no screen opens.
                intent.putExtra("storeId", storeId);
                intent.setClass(context, SelfPickupActivity.class);
                if ("0".equals(deliveryTypeBean.getIsCrossStorePick())) {
                    return;
                }
            }
            //次日达地址
            else if (deliveryTypeBusiness.equals("4")) {
                // addressType is 1 when a customer address is flagged, and 0 when only the default
                // is flagged or neither is while in range. It is -1 when the city renderer found
                // no default address or the next-day renderer found nothing in range. addressDate
                // carries only the names of the chosen address.
                int addressType = 0;
                NextDayServiceBean addressDate = new NextDayServiceBean();
                if (!noDefaultAddress && nextDayInRange) {
                    //检测客户定位地址
                    String nextDayIsSetCustomerAddress = deliveryTypeBean.getNextDayIsSetCustomerAddress();
                    String nextDayIsSetDefaultAddress = deliveryTypeBean.getNextDayIsSetDefaultAddress();

                    if (!StringUtils2.isEmpty(nextDayIsSetCustomerAddress) && nextDayIsSetCustomerAddress.equals("1")) {
                        addressType = 1;
                        addressDate.setNextDayCustomerProvinceName(deliveryTypeBean.getNextDayCustomerProvinceName());
                        addressDate.setNextDayCustomerCityName(deliveryTypeBean.getNextDayCustomerCityName());
                        addressDate.setNextDayCustomerRegionName(deliveryTypeBean.getNextDayCustomerRegionName());
                    } else if (!StringUtils2.isEmpty(nextDayIsSetDefaultAddress) && nextDayIsSetDefaultAddress.equals("1")) {
                        addressDate.setNextDayProvinceName(deliveryTypeBean.getNextDayProvinceName());
                        addressDate.setNextDayCityName(deliveryTypeBean.getNextDayCityName());
                        addressDate.setNextDayRegionName(deliveryTypeBean.getNextDayRegionName());
                    }

                } else {
                    addressType = -1;
                }
                // The type's display name is always sent as the alias, whatever addressType is.
                addressDate.setNextDayServiceAlias(deliveryTypeName);
                intent.putExtra("addreessType", addressType);
                intent.putExtra("addressData", addressDate);
                intent.setClass(context, NextDayServiceAddressActivity.class);
            }

            // For a business type other than 2, 3 or 4, the host receives an Intent with no extras
            // and no target class.
            if (callBack != null) {
                callBack.toDeliveryAddressAct(intent);
            }
        }
    }

    /**
     * Takes the type id, not the business type. Id "1" hides the address line, both divider lines
     * and the tips; any other id shows all four, and the renderers later hide the tips when they
     * are empty.
     */
    private void updateViewVisibility(String deliveryType) {
        if (deliveryType.equals("1")) {
            deliveryAddressText.setVisibility(View.GONE);
            xuLine.setVisibility(View.GONE);
            colorLine.setVisibility(View.GONE);
        } else {
            deliveryAddressText.setVisibility(View.VISIBLE);
            xuLine.setVisibility(View.VISIBLE);
            colorLine.setVisibility(View.VISIBLE);
        }

        if (deliveryType.equals("1")) {
            deliveryTypeTips.setVisibility(View.GONE);
        } else {
            deliveryTypeTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First picks the coordinates to test: the customer's set address for city delivery, otherwise
     * the located or the manually chosen position according to the argument. It then scans the
     * city delivery areas. The first area is the baseline, taken without a position check; a later
     * area replaces it only when its minimum is lower and the point lies inside it. Example:
     * minimums 30, 20, 25 with the point inside the last two give 30, then 20 at index 1; 25 is
     * not lower, so 20 and its free-delivery amount stay.
     */
    public void updateAmounts(boolean useLocation) {
        // 点击切换，切换地址的配送范围、最低起送金额、超出最大金额免配送价
        double mLat;
        double mLng;
        if ("2".equals(getSelectedItem().getDeliveryBusinessType())) { //同城配送
            mLat = NumberUtils.toDouble(deliveryTypeBean.getCustomerLatitude());
            mLng = NumberUtils.toDouble(deliveryTypeBean.getCustomerLongitude());
        } else {
            if (useLocation) {
                mLat = NumberUtils.toDouble(deliveryTypeBean.getLatitude());
                mLng = NumberUtils.toDouble(deliveryTypeBean.getLongitude());
            } else { // 手动选择的地址
                mLat = NumberUtils.toDouble(deliveryTypeBean.getLat());
                mLng = NumberUtils.toDouble(deliveryTypeBean.getLng());
            }
        }

        // Both amounts reset to 0, so a missing bean or an empty area list yields 0 for both.
        minDeliveryAmount = 0;
        maxFreeDeliveryAmount = 0;
        if (deliveryTypeBean != null) {
            List<CityDeliveryBean> cityDeliveryList = deliveryTypeBean.getCityDeliveryList();
            if (!CollectionUtils.isEmpty(cityDeliveryList)) {
                minDeliveryAmount = NumberUtils.toDouble(cityDeliveryList.get(0).getMinDeliveryAmount());
                maxFreeDeliveryAmount = NumberUtils.toDouble(cityDeliveryList.get(0).getMaxFreeDeliveryAmount());
                if (cityDeliveryList.size() > 1) {
                    for (int i = 1; i < cityDeliveryList.size(); i++) {
                        CityDeliveryBean cityDeliveryBean = cityDeliveryList.get(i);
                        //检查给定坐标点是否在指定的地图区域中
                        if (minDeliveryAmount > NumberUtils.toDouble(cityDeliveryBean.getMinDeliveryAmount())
                                && DeliveryRangeUtils.isInCityDeliveryArea(mapView, new LatLng(mLat, mLng), cityDeliveryBean)) {
                            minDeliveryAmount = NumberUtils.toDouble(cityDeliveryBean.getMinDeliveryAmount());
                            maxFreeDeliveryAmount = NumberUtils.toDouble(cityDeliveryBean.getMaxFreeDeliveryAmount());
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the whole section without re-rendering; selectDeliveryType also sets this visibility
     * itself.
     */
    public void showContainer() {
        deliveryTypeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Has no bounds or null checks; the caller must ensure a non-empty list and a valid
     * selectedPosition.
     */
    public DeliveryTypeItemBean getSelectedItem() {
        return deliveryTypeBean.getDeliveryTypeList().get(selectedPosition);
    }


    public String getDefaultAddressFlag() {
        return deliveryTypeBean.getIsSetDefaultAddress();
    }

    public String getLocationAddressFlag() {
        return deliveryTypeBean.getIsSetLocationAddress();
    }

    /**
     * Replaces only the free-delivery threshold with the bean's next-day value; the minimum from
     * updateAmounts stays.
     */
    public void updateNextDayMaxFreeAmount() {
        maxFreeDeliveryAmount = NumberUtils.toDouble(deliveryTypeBean.getNextDayMaxFreeDeliveryAmount());
    }

    /**
     * Compares the selected type id, as a number, with 4. When next-day is selected but out of
     * range, the cart notice is hidden so only the next-day notice shows. The callback then
     * reports the range and the method returns true. Any other type hides the next-day notice and
     * returns false.
     */
    public boolean handleNextDayType() {
        boolean deliveryIsNextDay = false;
        if (NumberUtils.toInt(getSelectedItem().getDeliveryTypeId()) == 4) {
            if (!nextDayInRange) {
                cartNoGoodsLayout.setVisibility(View.GONE);
                nextDayNoGoodsLayout.setVisibility(View.VISIBLE);
            } else {
                nextDayNoGoodsLayout.setVisibility(View.GONE);
            }
            deliveryIsNextDay = true;

            if (callBack != null) {
                callBack.onDeliveryIsNextDayType(nextDayInRange);
            }
        } else {
            nextDayNoGoodsLayout.setVisibility(View.GONE);
        }
        return deliveryIsNextDay;
    }

    /**
     * Selects a tab by result flag, with priority next-day, then city delivery, then self-pick; if
     * all flags are false, selectedPosition keeps its current value. It then switches between a
     * single-name label for one type and the tab strip for several, fills the adapter and renders
     * the address line.
     */
    public void selectDeliveryType(boolean nextDayResultCode, boolean cityDeliveryResultCode, boolean selfPickResultCode) {
        List<DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();
        if (nextDayResultCode) {//选中对应派送类型的位置
            selectedPosition = findPositionByType(deliveryTypeList, "4");
        } else if (cityDeliveryResultCode) {
            selectedPosition = findPositionByType(deliveryTypeList, "2");
        } else if (selfPickResultCode) {
            selectedPosition = findPositionByType(deliveryTypeList, "3");
        }

        deliveryTypeRecyclerView.scrollToPosition(selectedPosition);

        if (!CollectionUtils.isEmpty(deliveryTypeList)) {
            deliveryTypeContainer.setVisibility(View.VISIBLE);
            DeliveryTypeItemBean deliveryTypeItem;
            // With one type, a label replaces the strip. The tips hidden here are shown again by
            // updateViewVisibility unless the id is "1", and then hidden by the renderer if they
            // are empty.
            if (deliveryTypeList.size() == 1) {
                singleDeliveryTypeName.setVisibility(View.VISIBLE);
                deliveryTypeRecyclerView.setVisibility(View.GONE);
                deliveryTypeTips.setVisibility(View.GONE);

                deliveryTypeItem = deliveryTypeList.get(0);
                String deliveryTypeId = deliveryTypeItem.getDeliveryTypeId();
                String deliveryTypeName = deliveryTypeItem.getDeliveryTypeName();
                // When the only type has id "1", the host is told through onDeliveryisOnlyOne and
                // the label text is not set.
                if (deliveryTypeId.equals("1")) {
                    if (callBack != null) {
                        callBack.onDeliveryisOnlyOne();
                    }
                } else if (deliveryTypeId.equals("4")) {

                    // The label is the name followed by the next-day tips in full-width brackets,
                    // and the size span covers everything after the name. For example, a
                    // 3-character name with 4-character tips gives 9 characters, and characters 3
                    // to 9 get the 10dp size.
                    SpannableStringBuilder spannableString = SpanUtils.colorText(deliveryTypeName + "（" + deliveryTypeBean.getNextDayServiceTips() + "）", context.getResources().getColor(R.color.light_text_color), deliveryTypeName.length());
                    SpannableStringBuilder spannableStringBuilder = SpanUtils.setSizeSpan(new SpannableStringBuilder(spannableString), DensityUtils.dip2px(context, 10f), deliveryTypeName.length(), spannableString.length());
                    singleDeliveryTypeName.setText(spannableStringBuilder);
                } else {
                    singleDeliveryTypeName.setText(deliveryTypeName);
                }
            } else {
                singleDeliveryTypeName.setVisibility(View.GONE);
                deliveryTypeRecyclerView.setVisibility(View.VISIBLE);
                deliveryTypeTips.setVisibility(View.VISIBLE);
                // Marks the chosen tab as checked in the bean's list, which is the same list
                // handed to the adapter below.
                deliveryTypeItem = deliveryTypeList.get(selectedPosition);
                deliveryTypeItem.setCheck(true);
            }

            // The adapter data must be set before refreshDeliveryInfo, which reads the item at
            // selectedPosition from the adapter.
            deliveryTypeAdapter.setNewData(deliveryTypeList);
            updateViewVisibility(deliveryTypeItem.getDeliveryTypeId());
            refreshDeliveryInfo(deliveryTypeBean);
        } else {
            deliveryTypeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Matches the type id, not the business type. It falls back to 0 when no entry matches, so a
     * missing type selects the first tab.
     */
    private int findPositionByType(List<DeliveryTypeItemBean> deliveryTypeList, String type) {
        for (int i = 0; i < deliveryTypeList.size(); i++) {
            if (deliveryTypeList.get(i).getDeliveryTypeId().equals(type)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Returns an empty string for an empty list or a position past its end, rather than throwing.
     */
    public String getSelectedDeliveryTypeId() {
        if (CollectionUtils.isNotEmpty(deliveryTypeBean.getDeliveryTypeList()) && deliveryTypeBean.getDeliveryTypeList().size() > selectedPosition) {
            return deliveryTypeBean.getDeliveryTypeList().get(selectedPosition).getDeliveryTypeId();
        } else {
            return "";
        }
    }

    /**
     * Lets the host show a newly picked store without a full render. storeName is not updated, so
     * the next self-pick render may show the cached or bean name instead.
     */
    public void showSelfPickStoreName(String storeName) {
        deliveryAddressText.setText(SpanUtils.colorText("自提门店：" + storeName, context.getResources().getColor(R.color.light_text_color), 0, 5));
    }

    /**
     * zeroGoods true hides the cart notice and false shows it. When the bean has entries, the
     * notice text is rebuilt as two lines around the selected type's name.
     */
    public void showNoGoodsTips(boolean zeroGoods) {
        if (zeroGoods) {
            cartNoGoodsLayout.setVisibility(View.GONE);
        } else {
            cartNoGoodsLayout.setVisibility(View.VISIBLE);
        }

        if (deliveryTypeBean == null) {
            return;
        }

        List<DeliveryTypeItemBean> deliveryTypeList = deliveryTypeBean.getDeliveryTypeList();
        if (CollectionUtils.isEmpty(deliveryTypeList)) {
            return;
        }

        String deliveryTypeName = deliveryTypeList.get(selectedPosition).getDeliveryTypeName();
        cartNoGoodsTips.setText("购物车内无可" + deliveryTypeName + "商品\n请选择其他配送业务");
    }

    /**
     * Drops the references to the context, views, adapter, bean and callback. The instance is not
     * meant to be used after this, since most methods dereference these fields unchecked.
     */
    public void release() {
        context = null;
        rootView = null;
        mapView = null;
        deliveryTypeAdapter = null;
        deliveryTypeBean = null;
        callBack = null;
    }
}
