/*
 * Drives the shopping cart screen: it loads the available delivery types, then the cart for the
 * chosen type, renders the groups in a RecyclerView under a delivery header view, and lets the
 * user select, edit, delete and settle items. Loading is a chain: initData asks the presenter for
 * delivery types, showDeliveryBusinessList picks one and calls getCartListData, and the presenter
 * answers in showShoppingCartList, which recomputes the footer, the totals and the select-all
 * state. Settling runs toSettle, then checkStock, then the presenter's stock check, which ends
 * either in showCheckGoodsStatusDialog or in toOrderCheckPage, where an order-check web page opens
 * with parameters built from mSelectCartItemList. Every data path shares mNewShoppingCartBean and
 * ShopCartDeliveryView, and CartEvent messages posted on EventBus trigger reloads.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpFragment;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.EventPoster;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CartActivityItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CartItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DisableGoodsBean;
import app.zalletix.a15921.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.a15921.model.javabean.shoppingCart.SelfPickStoreCache;
import app.zalletix.a15921.model.javabean.shoppingCart.ShoppingCartBean;
import app.zalletix.a15921.utils.Kv;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.customer.AddressDetailActivity;
import app.zalletix.a15921.view.customer.SpeedAddressManagerActivity;
import app.zalletix.a15921.view.homepage.ProFullCutActivity;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.MapView;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the MVP view for ShoppingCartPresenter, as the item callback for CartListAdapter
 * (IShopCartCallback) and as the callback target of ShopCartDeliveryView, so all three feed into
 * this one fragment.
 */
public class ShoppingCartFragment extends LdyBaseMvpFragment<ShoppingCartContract.View, ShoppingCartPresenter>
        implements IShopCartCallback, ShopCartDeliveryView.CallBack, ShoppingCartContract.View {

    private static final String TAG = "ShoppingCartFragment";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitleTv;
    @Bind(R.id.right_text_ctv)
    AppCompatCheckedTextView mRightTextCtv;
    @Bind(R.id.cart_list_rv)
    RecyclerView mCartListRv;
    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.footer_settle_cl)
    ConstraintLayout mFooterSettleCl;
    @Bind(R.id.full_check_cb)
    CustomCheckBoxView mFullCheckCb;
    @Bind(R.id.free_delivery_fee_tips_tv)
    TextView mFreeDeliveryFeeTipsTv;
    @Bind(R.id.total_amount_tv)
    TextView mTotalAmountTv;
    @Bind(R.id.settle_btn)
    CheckedTextView mSettleBtn;
    View mEmptyView;

    /**
     * Built in onViewCreatedMvp with this fragment as its callback; its data is always the list of
     * ShoppingCartBean groups.
     */
    private CartListAdapter mCartListAdapter;
    /**
     * Latest cart returned by the presenter, or null until the first load finishes; selection
     * toggles change it in place, and later requests build their cart-id JSON from it.
     */
    private NewShoppingCartBean mNewShoppingCartBean;

    /**
     * Filled by checkStock just before the stock check and read back in generateOrderCheckH5Params
     * once the presenter calls toOrderCheckPage, so it must not be cleared between those two
     * steps.
     */
    private List<CartItemBean> mSelectCartItemList = new ArrayList<>();
    /**
     * Owns the delivery-type header, the map, addresses, the store id and the amount thresholds;
     * it is created first in onViewCreatedMvp and set to null in onDestroyView.
     */
    private ShopCartDeliveryView mShopCartDeliveryView;

    /**
     * True while the toolbar toggle is in edit (delete) mode; it decides the footer button label
     * and whether select-all reloads from the server.
     */
    private boolean mEditStatus;
    /**
     * mSortType is kept as a string because it is sent as a request parameter; it comes from the
     * int extra "sortType", so a missing extra gives "0".
     */
    private String mBusinessId, mSortType = "";
    private String mLongitude, mLatitude;
    private boolean mIsFromFastSendPage = false, mIsFromNextDayPage = false, mIsFromArriveShopPage = false;
    /**
     * mRegionCode starts from the intent and can be replaced in getCartListData by the next-day
     * region codes that the server returns.
     */
    private String mStoreId = "", mRegionCode = "";
    /**
     * Set true when an address event arrives and reset to false after a same-city ("2") cart is
     * shown; it is passed to the adapter through mTempBean.
     */
    private boolean mHasChangeAddress = false;
    private int mNexDayAddressType = 2;
    /**
     * Snapshot of delivery state (type, position, range, thresholds, edit flag) that is handed to
     * the adapter, so list items can render without calling back into the fragment.
     */
    private TempBean mTempBean = new TempBean();

    String mAuthToken = "";

    @Override
    public void setImmersion() {
        if (getActivity() instanceof MainActivity) {
            getImmersion().setTitleBar(mToolbar, true);
        } else {
            getImmersion().setTitleBar(mToolbar, true);
        }
    }

    @Override
    public void onDestroyView() {
        // EventBus registration happens in onViewCreatedMvp, so it is undone here to keep
        // CartEvent messages from reaching a destroyed view.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mShopCartDeliveryView.release();
        mShopCartDeliveryView = null;
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_new_shopping_cart;
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    protected void onViewCreatedMvp() {
        // Must come before getIntentData, because that method already calls setUseLocation on the
        // delivery view.
        mShopCartDeliveryView = new ShopCartDeliveryView(getActivity(), map, this);
        getIntentData();
        initToolbar();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mCartListRv.setLayoutManager(layoutManager);
        mCartListAdapter = new CartListAdapter(this);

        // Load animation type 1 is passed straight to the adapter's openLoadAnimation.
        mCartListAdapter.openLoadAnimation(1);
        mCartListRv.setAdapter(mCartListAdapter);
        // Item size does not depend on adapter content, so the RecyclerView can skip re-measuring
        // itself on data changes.
        mCartListRv.setHasFixedSize(true);
        mCartListRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except adapter position 0, the delivery header, gets 10dp of top
                // spacing, converted to pixels for the current screen density.
                int spacePx = DensityUtils.dpToPx(view.getContext(), 10f);
                if (parent.getChildAdapterPosition(view) != 0) {//第一个头布局不需要
                    outRect.top = spacePx;
                }
            }
        });

        // The empty view is inflated without a parent, so the adapter takes ownership of it;
        // bindEvent later attaches its button click, so this must happen before bindEvent runs.
        mEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shopping_cart_empty_view, null);
        mCartListAdapter.setEmptyView(mEmptyView);
        // The empty view stays hidden until real data has arrived; showShoppingCartList turns it
        // on, so a blank placeholder does not flash during the first load.
        mCartListAdapter.isUseEmpty(false);
        // The delivery view's root becomes adapter header 0, which is why the item decoration
        // skips position 0.
        mCartListAdapter.addHeaderView(mShopCartDeliveryView.getRootView());


        bindEvent();
        // Starts the load chain; registering with EventBus afterwards means cart events are only
        // handled once the view and its listeners are fully set up.
        initData();
        EventBus.getDefault().register(this);
    }

    private void bindEvent() {
        // Toolbar edit toggle; throttleFirst drops repeat taps within 500 ms so the mode cannot
        // flip twice from one double tap.
        RxView.clicks(mRightTextCtv)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //点击编辑
                        mRightTextCtv.setChecked(!mRightTextCtv.isChecked());
                        // The checked state of the toolbar view is the source of truth for edit
                        // mode; mEditStatus mirrors it for the rest of the fragment.
                        ShoppingCartFragment.this.mEditStatus = mRightTextCtv.isChecked();
                        mRightTextCtv.setText(mEditStatus ? "\u5b8c\u6210" : "\u7f16\u8f91");
                        mSettleBtn.setText(mEditStatus ? "\u5220\u9664" : "\u53bb\u7ed3\u7b97");

                        // The total amount is hidden in edit mode, because the footer button then
                        // deletes items instead of settling.
                        mTotalAmountTv.setVisibility(mEditStatus ? View.GONE : View.VISIBLE);

                        mTempBean.setEditStatus(mEditStatus);
                        // The adapter reads edit mode from mTempBean, so the bean is re-sent and
                        // the whole list redrawn for every row to switch its look.
                        mCartListAdapter.setTempBean(mTempBean);
                        mCartListAdapter.notifyDataSetChanged();
                        // Cross-border carts show the footer only in edit mode (deleting is
                        // possible, settling here is not); other carts always show it.
                        if (mShopCartDeliveryView.isCrossBorderBusiness()) {
                            mFooterSettleCl.setVisibility(mEditStatus ? View.VISIBLE : View.GONE);
                        } else {
                            mFooterSettleCl.setVisibility(View.VISIBLE);
                        }

                        if (!mEditStatus) {  // 编辑状态切换完成后也需要重新拉取购物车列表。
                            getCartListData(mShopCartDeliveryView.getDeliveryTypeBean(), true);
                        } else { //由完成状态切换到编辑状态  需要判断选中情况，来设置底部结算按钮状态
                            // Entering edit mode enables the delete button only when at least one
                            // item is selected; the null check covers a toggle made before the
                            // first cart load.
                            boolean isSelectItem = mNewShoppingCartBean != null
                                    && hasSelectItem(mNewShoppingCartBean.getShoppingCartList());
                            mSettleBtn.setChecked(isSelectItem);
                            mSettleBtn.setEnabled(isSelectItem);
                        }
                    }
                });

        // Empty-cart button: posts eventType 22 for other listeners, and opens MainActivity only
        // when this fragment is hosted somewhere else.
        RxView.clicks(mEmptyView.findViewById(R.id.to_go_home))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 22)));
                        if (!(getActivity() instanceof MainActivity)) {
                            startActivity(new Intent(getActivity(), MainActivity.class), true);
                        }
                    }
                });

        // Select-all box: sets every item's flag, then either just redraws (edit mode, a local
        // selection only) or reloads the cart so the server recomputes totals from the changed
        // bean.
        mFullCheckCb.setOnCheckChangeListener(new CustomCheckBoxView.OnCheckChangeListener() {
            @Override
            public void checkChange(boolean checkStatus) {
                //全选按钮的点击事件
                toggleSelectAllGoods(checkStatus);

                if (mTempBean.isEditStatus()) {
                    notifyDataChanged();
                } else {
                    getCartListData(mShopCartDeliveryView.getDeliveryTypeBean(), false);
                }
            }
        });

        // Footer button with a 1000 ms throttle so one tap sends one delete or settle request.
        RxView.clicks(mSettleBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mNewShoppingCartBean != null) {
                            List<ShoppingCartBean> shoppingCartBeans = mNewShoppingCartBean.getShoppingCartList();
                            if (!CollectionUtils.isEmpty(shoppingCartBeans)) {
                                // Only the first cart group is passed on for settling, while
                                // deletion collects selected ids across all groups through
                                // CartIdUtils.joinSelectedItemCartIds.
                                ShoppingCartBean shoppingCartBean = shoppingCartBeans.get(0);

                                //去结算的点击事件
                                if (mRightTextCtv.isChecked()) {//编辑状态
                                    deleteCartItem(CartIdUtils.joinSelectedItemCartIds(shoppingCartBeans));
                                } else {//非编辑状态
                                    goOrderSuccess(shoppingCartBean);
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Address checks happen only for same-city delivery ("2") with a non-empty default-address
     * flag; every other case goes straight to the stock check.
     */
    private void toSettle(ShoppingCartBean bean) {

        if (mShopCartDeliveryView.getDeliveryTypeBean() != null && !CollectionUtils.isEmpty(mShopCartDeliveryView.getDeliveryTypeList())) {
            //非直接跳转订单确认页，弹窗
            if (mShopCartDeliveryView.getSelectedItem().getDeliveryBusinessType().equals("2") && !StringUtils2.isEmpty(mShopCartDeliveryView.getDefaultAddressFlag())) {
                //购买同城送商品,需要配送地址
                if ("0".equals(mShopCartDeliveryView.getDefaultAddressFlag()) && "0".equals(mShopCartDeliveryView.getLocationAddressFlag())) {
                    //没有设置默认或者收货地址
                    showDeliveryAddressDialog(1);
                    return;
                }

                if (!mShopCartDeliveryView.isInDeliveryRange()) {
                    //收货地址不在配送范围内
                    showDeliveryAddressDialog(2);
                    return;
                }
            }
        }

        // Only items whose isSelected is true, from every activity group of this cart group, are
        // sent to the stock check.
        checkStock(generateSelectCartItemList(bean.getCartActivityItemList()));
    }

    /**
     * 去结算，进行库存校验
     */
    public void checkStock(List<CartItemBean> skuInfoList) {
        // The previous selection is replaced rather than appended to, so repeated settle taps
        // never send duplicate items in the order parameters.
        if (!CollectionUtils.isEmpty(mSelectCartItemList)) {
            //校验商品库存时，先将之前选中的商品清空
            mSelectCartItemList.clear();
        }
        mSelectCartItemList.addAll(skuInfoList);

        // The presenter answers with showCheckGoodsStatusDialog if some goods cannot be bought, or
        // with toOrderCheckPage carrying a JSON string that includes authToken.
        getPresenter().checkGoodsStatus(AppSession.CustomerSession.getCustomerId() + "",
                CartIdUtils.toItemCartIdsJson(mNewShoppingCartBean),
                mShopCartDeliveryView.getSelectedDeliveryTypeId(),
                mShopCartDeliveryView.getStoreId(),
                StringUtils2.nullToEmpty(mRegionCode), "");
    }

    /**
     * 生成选中的商品数据
     */
    private List<CartItemBean> generateSelectCartItemList(List<CartActivityItemBean> activityItemBeans) {
        // Walks activity groups, then their items, keeping the original order; an empty input
        // gives an empty list.
        List<CartItemBean> cartItemBeans = new ArrayList<>();
        if (!CollectionUtils.isEmpty(cartItemBeans)) {
            cartItemBeans.clear();
        }

        for (CartActivityItemBean itemBean : activityItemBeans) {
            for (CartItemBean cartItemBean : itemBean.getCartItemList()) {
                if (cartItemBean.getIsSelected()) {
                    cartItemBeans.add(cartItemBean);
                }
            }
        }
        return cartItemBeans;
    }

    /**
     * 是否有选中商品
     */
    private boolean hasSelectItem(List<ShoppingCartBean> shoppingCartBeans) {
        // Returns true as soon as any item in any group is selected; an empty or all-unselected
        // cart gives false.
        boolean hasSelectItem = false;
        for (ShoppingCartBean shoppingCartBean : shoppingCartBeans) {
            List<CartActivityItemBean> cartActivityItemBeen = shoppingCartBean.getCartActivityItemList();
            for (CartActivityItemBean itemBean : cartActivityItemBeen) {
                List<CartItemBean> itemBeen = itemBean.getCartItemList();
                for (CartItemBean cartItemBean : itemBeen) {
                    if (cartItemBean.getIsSelected()) {
                        hasSelectItem = true;
                        break;
                    }
                }
            }
        }

        return hasSelectItem;
    }

    /**
     * 切换全选
     */
    private void toggleSelectAllGoods(boolean isCheck) {
        // Writes the selection flag as the string "1" or "0" on every item of every group, invalid
        // ones included; a null cart or empty list is left unchanged.
        if (mNewShoppingCartBean != null) {
            List<ShoppingCartBean> shoppingCartList = mNewShoppingCartBean.getShoppingCartList();
            if (!CollectionUtils.isEmpty(shoppingCartList)) {
                for (ShoppingCartBean shoppingCart : shoppingCartList) {
                    List<CartActivityItemBean> cartActivityItemList = shoppingCart.getCartActivityItemList();
                    for (CartActivityItemBean cartActivityItemBean : cartActivityItemList) {
                        List<CartItemBean> cartItemList = cartActivityItemBean.getCartItemList();
                        if (!CollectionUtils.isEmpty(cartItemList)) {
                            for (CartItemBean cartItemBean : cartItemList) {
                                cartItemBean.setIsSelected(isCheck ? "1" : "0");

                            }
                        }
                    }
                }
            }
        }
    }

    private void getIntentData() {
        // Reads launch options from the hosting activity's intent, so the same fragment behaves
        // differently when started from the fast-send, next-day or arrive-shop pages.
        Intent intent = getActivity().getIntent();
        mBusinessId = intent.getStringExtra("businessId");
        mSortType = intent.getIntExtra("sortType", 0) + "";
        mShopCartDeliveryView.setUseLocation(intent.getBooleanExtra("isDefaultAddress", false));
        mStoreId = intent.getStringExtra("storeId");
        mRegionCode = intent.getStringExtra("RegionCode");
        mIsFromFastSendPage = intent.getBooleanExtra("isFromFastSendPage", false);
        mIsFromNextDayPage = intent.getBooleanExtra("isFromNextDayPage", false);
        mIsFromArriveShopPage = intent.getBooleanExtra("isFromArriveShopPage", false);

        // An absent or empty businessId falls back to the session business id.
        if (StringUtils2.isEmpty(mBusinessId)) {
            mBusinessId = AppSession.CustomerSession.getBusinessId();
        }
        // Coordinates are turned into strings here because every request takes them as strings;
        // address events can replace them later.
        mLongitude = App.getContext().customerLng + "";
        mLatitude = App.getContext().customerLat + "";
    }

    public void initData() {
        // First step of every reload: the delivery types come back through
        // showDeliveryBusinessList, which then requests the cart.
        getPresenter().getDeliveryBusinessList(AppSession.CustomerSession.getCustomerId() + "", mLongitude, mLatitude, mSortType);
    }

    private void initToolbar() {
        // The toolbar becomes the support action bar only inside MainActivity, with the built-in
        // title and up arrow hidden so the custom title view shows instead.
        if (getActivity() instanceof MainActivity) {
            if (mToolbar != null) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
            }
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }
        mToolbarTitleTv.setText("\u8d2d\u7269\u8f66");
        mToolbarTitleTv.setVisibility(View.VISIBLE);
        mToolbarTitleTv.setTextSize(20);

        mRightTextCtv.setVisibility(View.VISIBLE);
        mRightTextCtv.setText("\u7f16\u8f91");
        // Resources.getColor(int) is the pre-Marshmallow form that resolves the color against the
        // activity's theme.
        mRightTextCtv.setTextColor(getActivity().getResources().getColor(R.color.dark_text_color));

        // The navigation icon finishes the host activity, which closes the cart when it runs as
        // its own screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void showShoppingCartList(NewShoppingCartBean cartBean) {
        // The free-delivery threshold is reset to 0 before each render, so a threshold from the
        // previous delivery type cannot carry over; the branches below set it again.
        mShopCartDeliveryView.setMaxFreeDeliveryAmount(0d);
        mShopCartDeliveryView.showContainer();
        mFullCheckCb.getCbText().setVisibility(View.VISIBLE);

        if (cartBean != null) {
            mNewShoppingCartBean = cartBean;
            boolean hasCheckSelectItem = hasSelectItem(mNewShoppingCartBean.getShoppingCartList());
            mShopCartDeliveryView.updateCrossBorder(cartBean.getIsCrossBorderBusiness());

            // The selected delivery type sets the amounts: same-city ("2") passes whether the
            // default-address flag is "1", and next-day ("4") reloads its own free-delivery
            // threshold.
            if (!CollectionUtils.isEmpty(mShopCartDeliveryView.getDeliveryTypeList())) {
                //更新起送费和标题气泡提示
                String deliveryTypeId = mShopCartDeliveryView.getSelectedItem().getDeliveryBusinessType();

                if (deliveryTypeId.equals("2")) {//同城送
                    if (!StringUtils2.isEmpty(mShopCartDeliveryView.getDefaultAddressFlag()) && mShopCartDeliveryView.getDefaultAddressFlag().equals("1")) {
                        mShopCartDeliveryView.updateAmounts(true);
                    } else {
                        mShopCartDeliveryView.updateAmounts(false);
                    }
                    mHasChangeAddress = false;
                } else if (deliveryTypeId.equals("4")) {

                    //切换更新时
                    mShopCartDeliveryView.updateNextDayMaxFreeAmount();
                }
            }

            //更新购物车数量
            EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 21)
                    .set("cartNum", cartBean.getCartNum())));

            //有效商品显示提交按钮
            boolean hasEffectiveGoods = hasEffectiveGoods(cartBean);
            mRightTextCtv.setVisibility(hasEffectiveGoods ? View.VISIBLE : View.GONE);
            mFooterSettleCl.setVisibility(hasEffectiveGoods ? View.VISIBLE : View.GONE);
            //无有效商品不显示

            if (CollectionUtils.isEmpty(cartBean.getShoppingCartList())) {
                mCartListAdapter.isUseEmpty(true);
            }

            List<ShoppingCartBean> cartList = cartBean.getShoppingCartList();

            // Visibility settings below override the one from hasEffectiveGoods above:
            // cross-border carts show the footer only in edit mode with effective goods and never
            // show a total.
            if (mShopCartDeliveryView.isCrossBorderBusiness()) {
                //跨境业务，编辑模式显示提交按钮
                mFooterSettleCl.setVisibility(hasEffectiveGoods ? (mEditStatus ? View.VISIBLE : View.GONE) : View.GONE);
                mTotalAmountTv.setVisibility(View.GONE);
            } else {
                //非跨境业务
                mFooterSettleCl.setVisibility(View.VISIBLE);
                mTotalAmountTv.setVisibility(View.VISIBLE);
                if (!CollectionUtils.isEmpty(cartList)) {
                    double totalAmount = NumberUtils.toDouble(cartList.get(0).getTotalAmount());
                    double minSendAmount = mShopCartDeliveryView.getMinDeliveryAmount2();

                    boolean isCanSubmitOrder = mShopCartDeliveryView.isInDeliveryRange();
                    mTotalAmountTv.setText(SpanUtils.colorText("\u5408\u8ba1\uff1a\u00a5" + totalAmount, getResources().getColor(R.color.main_color), 4));
                    mSettleBtn.setChecked(hasCheckSelectItem);
                    mSettleBtn.setEnabled(hasCheckSelectItem);

                    // Example: total 25.0 with a 30.0 minimum disables the button; if the address
                    // is in range the label becomes the formatted minimum followed by a fixed
                    // suffix, and otherwise it keeps its previous text.
                    if (totalAmount >= minSendAmount) {
                        mSettleBtn.setText(mEditStatus ? "\u5220\u9664" : "\u53bb\u7ed3\u7b97");
                    } else {
                        if (isCanSubmitOrder) {
                            mSettleBtn.setText(mEditStatus ? "\u5220\u9664" : StringUtils2.formatAmount(minSendAmount + "") + "\u5143\u8d77\u9001");
                        }
                        //不满起送费，结算按钮不可用
                        mSettleBtn.setChecked(false);
                        mSettleBtn.setEnabled(false);
                    }

                    if (!CollectionUtils.isEmpty(mShopCartDeliveryView.getDeliveryTypeList())) {
                        String deliveryTypeId = mShopCartDeliveryView.getSelectedItem().getDeliveryBusinessType();

                        // Same-city and next-day both show the free-delivery tip: below the
                        // threshold it names the amount still needed for free delivery (for
                        // example 49.0), at or above it shows the fee-waived text.
                        if (deliveryTypeId.equals("2")) {//同城送
                            if (totalAmount < mShopCartDeliveryView.getMaxFreeDeliveryAmount2()) {
                                String maxFreeDeliveryAmount = NumberUtils.toDouble(mShopCartDeliveryView.getMaxFreeDeliveryAmount2() + "") + "";
                                mFreeDeliveryFeeTipsTv.setText("\u6ee1\u00a5" + maxFreeDeliveryAmount + "\u5143\u5373\u514d\u914d\u9001\u8d39");
                            } else {
                                mFreeDeliveryFeeTipsTv.setText("\u5df2\u4e3a\u60a8\u51cf\u514d\u914d\u9001\u8d39");
                            }
                        } else if (deliveryTypeId.equals("4")) {//次日达

                            //切换过来时候
                            mShopCartDeliveryView.updateNextDayMaxFreeAmount();

                            if (totalAmount < mShopCartDeliveryView.getMaxFreeDeliveryAmount2()) {
                                String maxFreeDeliveryAmount = NumberUtils.toDouble(mShopCartDeliveryView.getMaxFreeDeliveryAmount2() + "") + "";
                                mFreeDeliveryFeeTipsTv.setText("\u6ee1\u00a5" + maxFreeDeliveryAmount + "\u5143\u5373\u514d\u914d\u9001\u8d39");
                            } else {
                                mFreeDeliveryFeeTipsTv.setText("\u5df2\u4e3a\u60a8\u51cf\u514d\u914d\u9001\u8d39");
                            }
                        }
                        // The tip is shown only when a positive threshold exists and the cart has
                        // effective goods.
                        if (mShopCartDeliveryView.getMaxFreeDeliveryAmount2() > 0 && hasEffectiveGoods) {
                            mFreeDeliveryFeeTipsTv.setVisibility(View.VISIBLE);
                        } else {
                            mFreeDeliveryFeeTipsTv.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // An empty cart hides the footer whatever the branches above decided.
            if (CollectionUtils.isEmpty(cartList)) {
                mFooterSettleCl.setVisibility(View.GONE);
            }
            //全选是否选中
            boolean isFullCheck = hasItemFullCheck(mNewShoppingCartBean.getShoppingCartList());
            mFullCheckCb.setCheck(isFullCheck && hasEffectiveGoods);

            if (!CollectionUtils.isEmpty(mShopCartDeliveryView.getDeliveryTypeList())) {
                // With delivery types present, handleNextDayType gets the first say; the list is
                // loaded here only when it returns false.
                if (!mShopCartDeliveryView.handleNextDayType()) {
                    mCartListAdapter.setNewData(cartList);
                    mCartListAdapter.setHeaderAndEmpty(false);
                    mCartListAdapter.isUseEmpty(true);
                }
            } else {
                mCartListAdapter.setNewData(cartList);
                mCartListAdapter.setHeaderAndEmpty(false);
                mCartListAdapter.isUseEmpty(true);

                // Without any delivery types the header has nothing to show, so it is removed.
                if (mCartListAdapter.getHeaderLayoutCount() > 0) {
                    mCartListAdapter.removeAllHeaderView();
                }
            }
        }

        // This runs even for a null response, so the adapter always sees the current delivery
        // state.
        mTempBean.setDeliveryTypeBean(mShopCartDeliveryView.getDeliveryTypeBean());
        mTempBean.setDeliveryTypePosition(mShopCartDeliveryView.getSelectedPosition());
        mTempBean.setHasAddressContains(mShopCartDeliveryView.isInDeliveryRange());
        mTempBean.setHasChangeAddress(mHasChangeAddress);
        mTempBean.setCrossBorderBusiness(mShopCartDeliveryView.isCrossBorderBusiness());
        mTempBean.setMinDeliveryAmount(mShopCartDeliveryView.getMinDeliveryAmount2());
        mTempBean.setMaxFreeDeliveryAmount(mShopCartDeliveryView.getMaxFreeDeliveryAmount2());
        mTempBean.setRegionCode(mRegionCode);

        mCartListAdapter.setTempBean(mTempBean);

    }

    @Override
    public void refreshList() {
        // The presenter calls this after a delete and other changes, which reloads both the
        // delivery types and the cart.
        initData();
    }

    @Override
    public void onRequestError(String message) {
        showToast(message);
    }

    @Override
    public void updateCartGoodsCountFinish() {
        // A quantity change changes the totals, so the cart is reloaded without the page-refresh
        // event.
        getCartListData(mShopCartDeliveryView.getDeliveryTypeBean(), false);
    }

    @Override
    public void toOrderCheckPage(String jsonStr) {
        // Builds a query string from the stored selection and hands it to the router, which opens
        // the web order-check page.
        String params = generateOrderCheckH5Params(jsonStr);
        ActivityRouter.openWebPageForActivity(getActivity(), params);
    }

    private String generateOrderCheckH5Params(String jsonStr) {

        StringBuilder urlSb = new StringBuilder();
        // Example with two selected items a and b:
        // tmallShopId=B&storeCartItems[0].cartItemId=a&storeCartItems[0].checked=true&storeCartItems[1].cartItemId=b&storeCartItems[1].checked=true,
        // followed by the store, promotion and delivery keys.
        urlSb.append("tmallShopId=" + mBusinessId);

        int isPromotion = 0;
        if (!CollectionUtils.isEmpty(mSelectCartItemList)) {
            int size = mSelectCartItemList.size();
            for (int i = 0; i < size; i++) {
                CartItemBean skuInfo = mSelectCartItemList.get(i);
                urlSb.append("&storeCartItems[" + i + "].cartItemId=" + skuInfo.getItemCartId());
                urlSb.append("&storeCartItems[" + i + "].checked=" + "true");
                // isPromotion is overwritten on each pass, so the parameter carries the value of
                // the last selected item, or 0 when nothing is selected.
                isPromotion = NumberUtils.toInt(skuInfo.getIsPromotion());
            }
        }
        // String.format is given no arguments here, so each call returns its text as it is, unless
        // that text holds format specifiers.
        urlSb.append(String.format("&storeId=" + StringUtils2.nullToEmpty(getStoreId())));
        urlSb.append(String.format("&isPromotion=") + StringUtils2.nullToEmpty(isPromotion + ""));
        urlSb.append(String.format("&shopCartType=") + StringUtils2.nullToEmpty(mShopCartDeliveryView.getSelectedDeliveryTypeId()));

        // businessCartType is sent only when a delivery type bean exists: the selected type when
        // the list is not empty, otherwise "1".
        if (mShopCartDeliveryView.getDeliveryTypeBean() != null) {
            if (!CollectionUtils.isEmpty(mShopCartDeliveryView.getDeliveryTypeList())) {
                urlSb.append(String.format("&businessCartType=") + StringUtils2.nullToEmpty(mShopCartDeliveryView.getSelectedItem().getDeliveryBusinessType()));
            } else {
                urlSb.append(String.format("&businessCartType=") + "1");
            }
        }

        urlSb.append(String.format("&addressId=") + StringUtils2.nullToEmpty(mShopCartDeliveryView.getDeliveryId()));
        urlSb.append(String.format("&pickUpStoreId=") + StringUtils2.nullToEmpty(mShopCartDeliveryView.getStoreId()));
        // The authToken is read from the presenter's JSON response; a missing key is appended as
        // an empty value.
        JSONObject object = JSON.parseObject(jsonStr);
        String authToken = object.getString("authToken");
        urlSb.append(String.format("&authToken=") + StringUtils2.nullToEmpty(authToken));
        return urlSb.toString();
    }

    @Override
    public void showCheckGoodsStatusDialog(DisableGoodsBean disableGoodsBean) {
        if (disableGoodsBean != null) {
            // The dialog cannot be dismissed by tapping outside, so the user must confirm, and
            // confirming reloads the whole cart so the blocked goods show their new state.
            DialogHelper.getInstance().builder(mContext)
                    .title((CharSequence) "\u4ee5\u4e0b\u5546\u54c1\u6682\u4e0d\u80fd\u8d2d\u4e70")
                    .adapter(new GoodsCannotBuyListAdapter(
                                    R.layout.dialog_shopping_cart_disable_goods_item,
                                    disableGoodsBean.getCartItemList()),
                            new LinearLayoutManager(getActivity())
                    )
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            initData();
                        }
                    })
                    .cancelable(false)
                    .show();
        }
    }

    @Override
    public void showDeliveryBusinessList(DeliveryTypeBean deliveryTypeBean) {
        // Initial selection follows the page that opened the cart, then a first cart load runs
        // with pageInit true.
        mShopCartDeliveryView.setDeliveryTypeBean(deliveryTypeBean).selectDeliveryType(mIsFromNextDayPage, mIsFromFastSendPage, mIsFromArriveShopPage);
        getCartListData(mShopCartDeliveryView.getDeliveryTypeBean(), true);
    }

    /**
     * 是否有有效商品
     */
    private boolean hasEffectiveGoods(NewShoppingCartBean cartBean) {
        // Besides returning the result, this updates the delivery view's no-goods tip, so it is
        // called once per render; a null cart returns false without touching the view.
        if (cartBean != null) {
            List<ShoppingCartBean> shoppingCartBeans = cartBean.getShoppingCartList();
            boolean hasEffectiveGoods = false;
            if (!CollectionUtils.isEmpty(shoppingCartBeans)) {
                for (ShoppingCartBean shoppingCartBean : shoppingCartBeans) {
                    // Example: groups with trade types "4", "5" and "1" return true at the third
                    // group, while only "4" and "5" give false.
                    if ("4".equals(shoppingCartBean.getCartItemTradeType()) || "5".equals(shoppingCartBean.getCartItemTradeType())) {
                        continue;
                    }

                    hasEffectiveGoods = true;
                    break;
                }
            }
            mShopCartDeliveryView.showNoGoodsTips(hasEffectiveGoods);

            return hasEffectiveGoods;
        }
        return false;
    }

    /**
     * 更新购物车list
     *
     * @param deliveryTypeBean 页面初始化必传
     */
    private void getCartListData(DeliveryTypeBean deliveryTypeBean, boolean pageInit) {

        // A null bean skips all state updates and still requests the cart with the current store
        // and region.
        if (deliveryTypeBean != null) {
            // Server defaults for the pickup store and the address mode are applied only while the
            // user has not picked a delivery option by hand, so a manual choice is not overwritten
            // on reload; the fast-send page keeps the address mode from its intent.
            if (!mShopCartDeliveryView.hasManualSelection()) {
                //自提点
                if (!StringUtils2.isEmpty(deliveryTypeBean.getStoreId())) {
                    mShopCartDeliveryView.setStoreId(deliveryTypeBean.getStoreId());
                }
                if (!mIsFromFastSendPage && !StringUtils2.isEmpty(deliveryTypeBean.getIsSetDefaultAddress())) {
                    mShopCartDeliveryView.setUseLocation("1".equals(deliveryTypeBean.getIsSetDefaultAddress()));
                }
            }

            //regionCode
            String nextDayIsSetCustomerAddress = deliveryTypeBean.getNextDayIsSetCustomerAddress();
            String nextDayIsSetDefaultAddress = deliveryTypeBean.getNextDayIsSetDefaultAddress();
            String nextDayCustomerRegionCode = deliveryTypeBean.getNextDayCustomerRegionCode();
            String nextDayRegionCode = deliveryTypeBean.getNextDayRegionCode();
            // The customer address region wins over the default address region: with the customer
            // flag "1" and a non-empty region that region is used, with flag "1" and an empty
            // region mRegionCode is left as it was and the default branch is not tried.
            if (!StringUtils2.isEmpty(nextDayIsSetCustomerAddress) && "1".equals(nextDayIsSetCustomerAddress)) {
                //是否有配送地址 不为空 且等于1

                if (!StringUtils2.isEmpty(nextDayCustomerRegionCode)) {
                    //配送地址的regionCode不为空
                    mRegionCode = nextDayCustomerRegionCode;
                }

            } else if (!StringUtils2.isEmpty(nextDayIsSetDefaultAddress) && "1".equals(nextDayIsSetDefaultAddress)) {
                //是否有默认地址 不为空 且等于1

                if (!StringUtils2.isEmpty(nextDayRegionCode)) {
                    //默认地址的regionCode不为空
                    mRegionCode = nextDayRegionCode;
                }

            }
        }

        //更新购物车列表也发送购物车刷新事件
        if (pageInit) {
            // Only page-level loads tell other screens to refresh; quantity and selection reloads
            // pass false.
            EventPoster.getInstance().postShoppingCartRefresh();
        }

        // The cart request reuses the current cart's item ids, the selected delivery type and the
        // store, so the server can keep the selection state; the reply arrives in
        // showShoppingCartList.
        getPresenter().getShoppingCartList(AppSession.CustomerSession.getCustomerId() + "",
                CartIdUtils.toItemCartIdsJson(mNewShoppingCartBean),
                mShopCartDeliveryView.getSelectedDeliveryTypeId(),
                mShopCartDeliveryView.getStoreId(),
                mLongitude,
                mLatitude,
                mSortType + "",
                StringUtils2.nullToEmpty(mRegionCode),
                "");
    }

    private void deleteCartItem(String itemCatds) {
        getPresenter().deleteCartItems(AppSession.CustomerSession.getCustomerId() + "", itemCatds);
    }

    @Override
    public void editCartGoods(final String itemCartId) {
        // A single item is deleted only after confirmation; the presenter's follow-up refreshes
        // the list.
        DialogHelper.getInstance().builder(getActivity()).content("\u786e\u5b9a\u5220\u9664\u5546\u54c1\uff1f")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog1, @NonNull DialogAction which) {
                        deleteCartItem(itemCartId);
                    }
                }).show();
    }

    @Override
    public void cleanInvalidGoods(String cartItemIds) {
        LogUtils.e(cartItemIds);
        // Invalid goods are deleted at once without a confirmation dialog, using the ids the
        // adapter has gathered.
        getPresenter().deleteCartItems(AppSession.CustomerSession.getCustomerId() + "", cartItemIds);
    }

    /**
     * 修改购物车某个商品数量
     */
    @Override
    public void changeCartNum(String cartItemId, String cartItemNum) {
        // The delivery type, store and region are sent with the new quantity so the server prices
        // it in the same context as the shown cart; success calls updateCartGoodsCountFinish.
        getPresenter().modifyCartItemNum(AppSession.CustomerSession.getCustomerId() + "",
                cartItemId, cartItemNum,
                mShopCartDeliveryView.getSelectedDeliveryTypeId(),
                mShopCartDeliveryView.getStoreId(),
                StringUtils2.nullToEmpty(mRegionCode));
    }

    @Override
    public void goFullCutActivity(String fullCutId) {
        toFullReducePage(fullCutId);
    }

    @Override
    public void goOrderSuccess(ShoppingCartBean bean) {
        // Every settle request goes through the address checks in toSettle before the stock check.
        toSettle(bean);
    }

    /**
     * 1 没有设置默认或者收货地址 | 2 没有在配送范围内
     */
    private void showDeliveryAddressDialog(int type) {
        // Any type other than 1 or 2 shows nothing.
        if (type == 1) {
            showAddDeliveryAddressDialog();
        } else if (type == 2) {
            showChangeDeliveryAddressDialog();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent cartEvent) {
        if (cartEvent.getParams() != null) {
            // The eventType value is unboxed from the params map, so each sender must put an
            // Integer there; types not listed here are ignored.
            switch ((int) cartEvent.getParams().get("eventType")) {

                case 1:
                    //刷新购物车数据
                    initData();
                    break;
                case 6:
                    // Self-pickup store chosen elsewhere: name and id go into a cache object and
                    // into the delivery view, and setUseLastPickStore plus saveLastPickStore keep
                    // that choice before the reload.
                    StoreSelfPickUpBean selfPicStore = (StoreSelfPickUpBean) cartEvent.getParams().get("selfPickupData");
                    SelfPickStoreCache loadData = new SelfPickStoreCache();

                    // Empty fields are skipped, so a partial store bean never wipes a value that
                    // was already set.
                    if (!StringUtils2.isEmpty(selfPicStore.getStoreName())) {
                        loadData.setSelfPickStoreName(selfPicStore.getStoreName());
                        mShopCartDeliveryView.showSelfPickStoreName(selfPicStore.getStoreName());
                    }
                    if (!StringUtils2.isEmpty(selfPicStore.getStoreId())) {
                        loadData.setSelfPickStoreId(selfPicStore.getStoreId());
                        mShopCartDeliveryView.setStoreId(selfPicStore.getStoreId());
                    }

                    mShopCartDeliveryView.setUseLastPickStore(true);
                    mShopCartDeliveryView.saveLastPickStore(loadData);

                    initData();
                    break;
                case 9:
                    //获取上次使用完整收货地址，更新
                    AddressBean deliveryAddress = (AddressBean) cartEvent.getParams().get("deliveryAddressData");
                    // A newly chosen address updates the delivery id, the default flag, the range
                    // flag and the coordinates; only non-empty fields are copied.
                    if (!StringUtils2.isEmpty(deliveryAddress.getDeliveryId())) {
                        mShopCartDeliveryView.setDeliveryId(deliveryAddress.getDeliveryId());
                    }
                    if (!StringUtils2.isEmpty(deliveryAddress.getIsDefault())) {
                        mShopCartDeliveryView.setUseLocation("1".equals(deliveryAddress.getIsDefault()) ? true : false);
                    }
                    if (!StringUtils2.isEmpty(deliveryAddress.getInRange())) {
                        mShopCartDeliveryView.setInDeliveryRange("1".equals(deliveryAddress.getInRange()));
                    }
                    // The coordinates are joined to a string before the emptiness check, so any
                    // non-null number, 0 included, replaces the current value.
                    if (!StringUtils2.isEmpty(deliveryAddress.getLatitude() + "")) {
                        mLatitude = deliveryAddress.getLatitude() + "";
                    }
                    if (!StringUtils2.isEmpty(deliveryAddress.getLongitude() + "")) {
                        mLongitude = deliveryAddress.getLongitude() + "";
                    }

                    // Marks the address as changed so the adapter can react, then reloads starting
                    // from the delivery types, since those depend on the coordinates.
                    mHasChangeAddress = true;
                    //收货地址变了，刷新下列表
                    initData();
                    break;
                case 10:
                    mNexDayAddressType = (int) cartEvent.getParams().get("nexDayAddressType");
                    mHasChangeAddress = true;
                    initData();
                    break;
            }
        }
    }

    /**
     * 是否全选中
     */
    private boolean hasItemFullCheck(List<ShoppingCartBean> shoppingCartBeans) {

        // Starts true and turns false at the first unselected item in any buyable group; groups of
        // trade type "4" or "5" are skipped, so a cart holding only those gives true.
        boolean isFullCheck = true;
        for (ShoppingCartBean shoppingCartBean : shoppingCartBeans) {
            String cartItemTradeType = shoppingCartBean.getCartItemTradeType();
            //商品失效或者促销活动失效，不做校验
            if (!"4".equals(cartItemTradeType) && !"5".equals(cartItemTradeType)) {
                List<CartActivityItemBean> cartActivityItemBeen = shoppingCartBean.getCartActivityItemList();

                for (CartActivityItemBean itemBean : cartActivityItemBeen) {
                    List<CartItemBean> itemBeen = itemBean.getCartItemList();
                    for (CartItemBean cartItemBean : itemBeen) {
                        boolean isSelected = cartItemBean.getIsSelected();
                        if (isSelected == false) {
                            isFullCheck = false;
                            break;
                        }
                    }
                }
            }
        }
        return isFullCheck;
    }


    private void toFullReducePage(String activityId) {
        // Opens the full-reduction activity page with the activity id and the resolved store id.
        Intent intent = new Intent();
        intent.putExtra("fullReduceId", activityId);
        intent.putExtra("storeId", getStoreId());
        intent.setClass(getActivity(), ProFullCutActivity.class);
        getActivity().startActivity(intent);
    }

    private String getStoreId() {
        // A null or empty intent store id falls back to the session store id.
        return StringUtils2.isEmpty(mStoreId) ? AppSession.CustomerSession.getStoreId() : mStoreId;
    }


    /**
     * 添加配送地址
     */
    private void showAddDeliveryAddressDialog() {
        // Offers to create an address; the selected delivery type bean is passed as "region" so
        // the address form can use its area data.
        DialogHelper.getInstance()
                .builder(getContext())
                .content("\u60a8\u8fd8\u672a\u8bbe\u7f6e\u6536\u8d27\u5730\u5740")
                .positiveText("\u65b0\u5efa\u5730\u5740")
                .negativeText("\u53d6\u6d88")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.putExtra("fromCar", true);
                        intent.putExtra("region", mShopCartDeliveryView.getDeliveryTypeBean());
                        intent.putExtra("addressDefault", "default");
                        intent.setClass(getContext(), AddressDetailActivity.class);
                        getContext().startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 更换配送地址
     */
    private void showChangeDeliveryAddressDialog() {
        // Shown when the current address is outside the delivery range; opens the address manager
        // with the same delivery type bean.
        DialogHelper.getInstance()
                .builder(getContext())
                .content("\u60a8\u5f53\u524d\u7684\u5730\u5740\u4e0d\u5728\u914d\u9001\u8303\u56f4\u5185\uff0c\u5efa\u8bae\u60a8\u66f4\u6362\u914d\u9001\u5730\u5740")
                .positiveText("\u4fee\u6539\u5730\u5740")
                .negativeText("\u53d6\u6d88")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.putExtra("fromCar", true);
                        intent.putExtra("region", mShopCartDeliveryView.getDeliveryTypeBean());
                        intent.setClass(getContext(), SpeedAddressManagerActivity.class);
                        getContext().startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void onDeliveryItemClick(DeliveryTypeBean deliveryTypeBean) {
        // Switching the delivery type reloads the cart for the clicked type without posting the
        // page-refresh event.
        getCartListData(deliveryTypeBean, false);
    }

    @Override
    public void onDeliveryIsNextDayType(boolean mIsNextType) {
        // false clears the list and keeps only the header, with the empty view hidden; true
        // restores the cached groups, so mNewShoppingCartBean must already be loaded.
        if (!mIsNextType) {
            mCartListAdapter.setHeaderAndEmpty(true);
            mCartListAdapter.setNewData(null);
            mCartListAdapter.isUseEmpty(false);
        } else {
            mCartListAdapter.setNewData(mNewShoppingCartBean.getShoppingCartList());
            mCartListAdapter.setHeaderAndEmpty(false);
            mCartListAdapter.isUseEmpty(true);
        }
    }

    @Override
    public void onDeliveryisOnlyOne() {
        // With only one delivery option the header is dropped, since there is no choice left to
        // show.
        if (mCartListAdapter.getHeaderLayoutCount() > 0) {
            mCartListAdapter.removeAllHeaderView();
        }
    }

    @Override
    public void toDeliveryAddressAct(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onResetCart() {
        // Reloads the cart for the current delivery type without the page-refresh event.
        getCartListData(mShopCartDeliveryView.getDeliveryTypeBean(), false);
    }

    @Override
    public void notifyDataChanged() {
        // Called after local selection changes: redraws every row, then derives the button state
        // and select-all from the adapter's data rather than from mNewShoppingCartBean.
        mCartListAdapter.notifyDataSetChanged();
        boolean hasCheckSelectItem = hasSelectItem(mCartListAdapter.getData());
        mSettleBtn.setChecked(hasCheckSelectItem);
        mSettleBtn.setEnabled(hasCheckSelectItem);
        boolean isFullCheck = hasItemFullCheck(mCartListAdapter.getData());
        // Select-all shows as checked only when every buyable item is selected and at least one
        // item is selected, so a cart of only invalid groups stays unchecked.
        mFullCheckCb.setCheck(isFullCheck && hasCheckSelectItem);
    }

    @NonNull
    @Override
    public ShoppingCartPresenter createPresenter() {
        // The presenter is built with the fragment's stored context; the MVP base class creates
        // and attaches it.
        return new ShoppingCartPresenter(mContext);
    }
}
