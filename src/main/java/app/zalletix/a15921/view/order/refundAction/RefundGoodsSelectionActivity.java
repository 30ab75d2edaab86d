/*
 * Lets a customer pick which goods of one order to return and how many of each, then hands that
 * choice to the next refund screen. Startup reads the order id and asks the presenter for the
 * order detail, and only that callback asks for the returnable goods; when they arrive, the
 * packages are flattened into header and goods rows for the adapter. Row checkboxes, the
 * select-all box and the quantity fields all write into the goods beans and into mCheckedCache, a
 * per-package list of checked goods. The counts, the select-all state and both JSON payloads are
 * read from that cache. The next-step button serialises the cache into the result bean before
 * routing onward, and a refund-success broadcast closes the screen.
 */
package app.zalletix.a15921.view.order.refundAction;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.MultiPackageBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.OrderGoodsBean;
import app.zalletix.a15921.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.a15921.utils.AppUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.system.KeyboardControlMnanager;
import com.sylarix.androidframe.common.text.StringUtils2;
import app.zalletix.a15921.view.customView.EditNumEditText;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择售后商品
 */
public class RefundGoodsSelectionActivity extends LdyBaseMvpActivity<RefundGoodsSelectConstract.View, RefundGoodsSelectPresenter> implements RefundGoodsSelectConstract.View {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.return_goods_notice_tv)
    TextView noticeTv;
    @Bind(R.id.refund_goods_rv)
    RecyclerView refundGoodsRv;
    @Bind(R.id.select_all_cb)
    CheckBox selectAllCb;
    /**
     * Footer bar holding select-all and next step; it is hidden while the soft keyboard is open.
     */
    @Bind(R.id.select_return_goods_footer_rl)
    RelativeLayout footerRl;

    /**
     * Order whose goods are listed, read from the "order_id" intent extra and sent with both
     * presenter requests.
     */
    private String orderId = "";
    private RefundGoodsListAdapter mAdapter;
    //请求退货商品的请求结果
    private RefundGoodsSelectionBean mRefundGoodsSelectionBean;
    //当前订单的详情订单信息
    private OrderBean mOrderBean;

    /**
     * Number of goods lines across all packages (list sizes, not quantities), set when the return
     * list arrives. Select-all shows checked only when the count of checked lines equals it, e.g.
     * 3 lines with 3 checked.
     */
    private int mAllReturnNum = 0;
    //全选按钮的状态
    private boolean isFullChecked = false;

    //缓存选中的退货商品集合
    private ArrayMap<String, ArrayList<OrderGoodsBean>> mCheckedCache = new ArrayMap<>();


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_goods_selection_new;
    }

    @NonNull
    @Override
    public RefundGoodsSelectPresenter createPresenter() {
        return new RefundGoodsSelectPresenter(this);
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setStatusBarColor(R.color.u1city_frame_toolbar_bg_color, true);
    }

    @Override
    protected boolean isRegisterAdjustPAN() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    protected void onCreateMvp() {
        orderId = getIntent().getStringExtra("order_id");
        setImmersion();
        setU1cityBaseToolBar(toolbar, "选择退货商品");
        noticeTv.setText("温馨提示：该订单支持线下门店退货，如需线下退货可直接联系" + AppUtils.getStorePhone(this) + "为您服务");
        refundGoodsRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RefundGoodsListAdapter(null);
        refundGoodsRv.setAdapter(mAdapter);
        initKeyboardObserver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ORDER_REFUND_APPLY_SUCCESS");
        setIntentFilter(filter);
        // Starts the load chain: getOrderDetailSuccess requests the return goods list, and
        // getReturnGoodsListSuccess builds the rows.
        getPresenter().getOrderDetailByOrderId(AppSession.CustomerSession.getCustomerId() + "", orderId);
    }

    /**
     * 添加输入法监听事件，处理底部栏遮盖edittext的问题
     */
    private void initKeyboardObserver() {
        KeyboardControlMnanager.addKeyboardStateListener(this, new KeyboardControlMnanager.OnKeyboardStateChangeListener() {
            @Override
            public void onKeyboardChange(int height, boolean isShowing) {
                // The footer hides at once when the keyboard opens, and its reappearance is posted
                // with a 200 ms delay through visibleAction.
                if (isShowing) {
                    footerRl.setVisibility(View.GONE);
                } else {
                    footerRl.postDelayed(visibleAction, 200);
                }
            }
        });
    }

    /**
     * One shared Runnable, so every keyboard-closed event posts the same instance.
     */
    private Runnable visibleAction = new Runnable() {
        @Override
        public void run() {
            footerRl.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Shows the flat list built by expandMore: item type 0 rows are package headers, and type 1
     * rows are goods with a checkbox and a quantity editor.
     */
    private class RefundGoodsListAdapter extends BaseMultiItemQuickAdapter<MultiPackageBean, RefundGoodsSelectionActivity.RefundGoodsListAdapter.RefundGoodsSelectViewHolder> {
        //缓存商品数量的watcher
        private SparseArray<GoodsNumWatcher> mTextWatcherCache = new SparseArray<>();
        /**
         * Value 0 matches the item type compared against 0 in setGoodsView and onViewClicked.
         */
        private static final int Type_Package = 0;
        /**
         * Matches setMultiItemType(1) in expandMore.
         */
        private static final int Type_Goods = 1;

        public RefundGoodsListAdapter(List<MultiPackageBean> data) {
            super(data);
            addItemType(Type_Package, R.layout.item_select_multipakage_return_goods);
            addItemType(Type_Goods, R.layout.item_select_return_goods);
        }

        @Override
        protected void convert(RefundGoodsSelectViewHolder helper, MultiPackageBean item) {
            switch (helper.getItemViewType()) {
                case Type_Package:
                    helper.setPackageView(item);
                    break;
                case Type_Goods:
                    helper.setGoodsView(item);
                    break;
            }
        }

        /**
         * Keeps a goods bean's selected number in step with the typed text, reading the bean by
         * the adapter position set at bind time.
         */
        private class GoodsNumWatcher implements TextWatcher {
            private CheckBox checkBox;
            private EditNumEditText amountEdit;
            private int position;

            public GoodsNumWatcher(EditNumEditText amountEdit, CheckBox checkBox) {
                this.amountEdit = amountEdit;
                this.checkBox = checkBox;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString().trim();
                int num = NumberUtils.parseInt(temp);
                OrderGoodsBean tempBean = RefundGoodsListAdapter.this.getItem(position).getGoodsBean();
                // Clamps the value to the returnable number. Typing 5 when 3 can be returned
                // rewrites the field to 3 and shows a toast; the rewrite runs this method again
                // with 3, which then passes unchanged.
                if (num > tempBean.getReturnNum()) {
                    num = tempBean.getReturnNum();
                    amountEdit.setText(num + "");
                    showToast("商品数量已达上限!");
                }
                // A zero quantity unchecks the row, which fires the checkbox listener; that
                // listener removes the bean from mCheckedCache and refreshes select-all.
                if (num == 0) {
                    checkBox.setChecked(false);
                }
                // Stored as a string and read back as a number through getSeletedNum.
                tempBean.setSeletedNum(String.valueOf(num));
            }
        }

        public class RefundGoodsSelectViewHolder extends BaseViewHolder {

            public RefundGoodsSelectViewHolder(View itemView) {
                super(itemView);
            }

            public void setPackageView(MultiPackageBean multiPackageBean) {
                StringUtils2.setText((TextView) getView(R.id.multi_package_name_tv), multiPackageBean.getPackageName());
                // Hides the top divider only on the first row of the list.
                setGone(R.id.top_divide_v, getAdapterPosition() != 0);
            }

            public void setGoodsView(final MultiPackageBean multiPackageBean) {
                //前一项也是商品时显示分割线
                if (getAdapterPosition() == 0 || RefundGoodsListAdapter.this.getItem(getAdapterPosition() - 1).getItemType() == 0) {
                    setGone(R.id.top_divide, false);
                } else {
                    setGone(R.id.top_divide, true);
                }
                final OrderGoodsBean goodsBean = multiPackageBean.getGoodsBean();
                CheckBox checkBox = (CheckBox) getView(R.id.item_return_goods_cb);
                ImageView goodsIv = (ImageView) getView(R.id.item_return_goods_iv);
                TextView titleTv = (TextView) getView(R.id.select_return_goods_title_tv);
                TextView skuTv = (TextView) getView(R.id.select_return_goods_sku_tv);
                EditNumEditText amountEdit = (EditNumEditText) getView(R.id.num_edit);
                StringUtils2.setText(titleTv, goodsBean.getTitle());
                StringUtils2.setText(skuTv, goodsBean.getProductSKU());
                com.sylarix.androidframe.Component.imageLoader.ImageLoader.getInstance().loadImage(goodsBean.getPicPath(), R.drawable.list_loading_goods2, goodsIv);
                // The listener is detached before the saved state is restored, so rebinding a
                // recycled view neither runs the previous listener nor changes the cache.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(goodsBean.getIsChecked());
                //将checkbox的状态移动到adapter中管理
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // The bean, not the view, holds the checked state, so the state survives
                        // recycling and notifyDataSetChanged.
                        goodsBean.setIsChecked(isChecked);
                        //先改变缓存
                        changeCheckedCache(multiPackageBean.getPackageId(), isChecked, goodsBean);
                        //如果商品数量为0的时候
                        if (goodsBean.getSeletedNum() == 0 && isChecked) {
                            goodsBean.setSeletedNum("1");
                            notifyItemChanged(RefundGoodsSelectViewHolder.this.getAdapterPosition());
                        }
                        // Recomputed on every toggle. setChecked on selectAllCb does not trigger
                        // the click handler in onViewClicked, so the goods rows are not rewritten
                        // here.
                        isFullChecked = mAllReturnNum == getSelectReturnNum();
                        selectAllCb.setChecked(isFullChecked);
                    }
                });
                //设置商品数量
                amountEdit.setMaxNum(goodsBean.getReturnNum());
                amountEdit.setMinNum(0);
                amountEdit.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
                    @Override
                    public void onReduceNumClick(EditText editText, int num) {
                    }

                    @Override
                    public void onIncreaseNumClick(EditText editText, int num) {
                    }

                    @Override
                    public void onDisInCrease(boolean isLimit) {
                        if (isLimit) {
                            showToast("商品数量已达上限!");
                        }
                    }

                    @Override
                    public void onDisReduce(boolean isLimit) {
                        if (isLimit) {
                            showToast("商品数量已经为0!");
                        }
                    }
                });
                // Only one watcher is created per editor, and its position is refreshed here
                // because the same editor can be bound to a different row.
                GoodsNumWatcher watcher = mTextWatcherCache.get(amountEdit.hashCode());
                if (watcher == null) {
                    watcher = new GoodsNumWatcher(amountEdit, checkBox);
                    mTextWatcherCache.put(amountEdit.hashCode(), watcher);
                }
                watcher.setPosition(getAdapterPosition());
                amountEdit.getEditNumEt().addTextChangedListener(watcher);
                // Setting the text runs the watcher, which writes the same value back into the
                // bean.
                amountEdit.setText(goodsBean.getSeletedNum() + "");
            }
        }


        /**
         * Adds or removes one goods bean under its package id. Adding creates the list on first
         * use and skips a bean that is already present. Removing drops the package key once its
         * list is empty, so unchecking the last checked goods of package A leaves no entry for A.
         */
        private void changeCheckedCache(String packageId, boolean isChecked, OrderGoodsBean goodsBean) {
            if (isChecked) {
                ArrayList<OrderGoodsBean> packageBeens = mCheckedCache.get(packageId);
                if (packageBeens == null) {
                    packageBeens = new ArrayList<>();
                    packageBeens.add(goodsBean);
                    mCheckedCache.put(packageId, packageBeens);
                } else {
                    if (!packageBeens.contains(goodsBean))
                        packageBeens.add(goodsBean);
                }
            } else {
                ArrayList<OrderGoodsBean> packageBeens = mCheckedCache.get(packageId);
                if (!CollectionUtils.isEmpty(packageBeens)) {
                    packageBeens.remove(goodsBean);
                    if (CollectionUtils.isEmpty(packageBeens)) {
                        mCheckedCache.remove(packageId);
                    }
                }
            }
        }
    }

    /**
     * 针对退货商品，加工成平铺的列表，同时过滤掉没有可退商品的包裹
     */
    private void expandMore() {
        // Needs mRefundGoodsSelectionBean, so it runs only from getReturnGoodsListSuccess.
        List<MultiPackageBean> packageBeans = mRefundGoodsSelectionBean.getReturnGoodsPackageList();
        if (!CollectionUtils.isEmpty(packageBeans)) {
            ArrayList<MultiPackageBean> showPackageBeans = new ArrayList<>();
            //有可退商品的包裹的个数
            int packageSize = 0;
            for (MultiPackageBean packageBean : packageBeans) {
                List<OrderGoodsBean> goodsBeans = packageBean.getItemList();
                if (!CollectionUtils.isEmpty(goodsBeans)) {
                    packageSize++;
                    // The header row copies only the id and name and sets no item type here, while
                    // the goods rows below set type 1 explicitly.
                    MultiPackageBean packageBean1 = new MultiPackageBean();
                    packageBean1.setPackageId(packageBean.getPackageId());
                    packageBean1.setPackageName(packageBean.getPackageName());
                    showPackageBeans.add(packageBean1);
                    for (OrderGoodsBean goodsBean : goodsBeans) {
                        MultiPackageBean bean = new MultiPackageBean();
                        bean.setPackageId(packageBean.getPackageId());
                        bean.setPackageName(packageBean.getPackageName());
                        bean.setGoodsBean(goodsBean);
                        bean.setMultiItemType(1);
                        showPackageBeans.add(bean);
                    }
                }
            }
            // With two or more packages the headers stay and one footer is added; the footer-count
            // check stops repeated loads from adding a second footer.
            if (packageSize > 1) {
                //如果是多包裹的话，则需要添加一个footer
                if (mAdapter.getFooterLayoutCount() == 0) {
                    View footer = LayoutInflater.from(this).inflate(R.layout.refund_goods_selection_footer_view, null);
                    mAdapter.addFooterView(footer);
                }
            } else if (packageSize > 0) {
                if (showPackageBeans.size() > 0) {
                    showPackageBeans.remove(0);
                }
            }
            // Replaces the adapter data. When the package list is empty this step is skipped and
            // the old rows stay.
            mAdapter.setNewData(showPackageBeans);
        }
    }


    @Override
    public void getOrderDetailSuccess(OrderBean resultData) {
        if (resultData != null) {
            mOrderBean = resultData;
            // Catering orders get a notice with the store phone that replaces the text set at
            // startup; scan-purchase orders only make the existing notice visible.
            if (resultData.isCateringOrder()) {
                String noticeContent = "温馨提示：订单中部分餐饮商品暂不支持售后，如需售后可联系导购（" + AppUtils.getStorePhone(this) + "）或者客服";
                noticeTv.setText(noticeContent);
                noticeTv.setVisibility(View.VISIBLE);
            } else if (resultData.isScanPurchaseOrder()) {
                noticeTv.setVisibility(View.VISIBLE);
            }
            // The return list is requested only after mOrderBean is stored, so mOrderBean is
            // already set by the time the next step can route with it.
            getPresenter().getReturnGoodsListByOrderId(AppSession.CustomerSession.getCustomerId(), orderId);
        }
    }

    @Override
    public void getReturnGoodsListSuccess(RefundGoodsSelectionBean resultData) {
        mRefundGoodsSelectionBean = resultData;
        // The total is set before the rows are built so that later select-all comparisons use it.
        mAllReturnNum = getAllReturnNum();
        expandMore();
    }

    @OnClick({R.id.select_all_cb, R.id.select_return_nextStep_btn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.select_all_cb:
                // The box has already toggled when the click arrives, so its new state is the
                // target for every goods row.
                isFullChecked = selectAllCb.isChecked();
                // Deselecting empties the whole cache at once; the loop then only resets the
                // checked flags and leaves the selected quantities as they were.
                if (!isFullChecked) {
                    mCheckedCache.clear();
                }
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MultiPackageBean packageBean = mAdapter.getItem(i);
                    if (packageBean.getItemType() != 0) {
                        OrderGoodsBean goodsBean = packageBean.getGoodsBean();
                        if (isFullChecked) {
                            // Select-all sets each quantity to its maximum, e.g. 3 returnable
                            // becomes 3. The bean is added to the cache directly because the row
                            // listeners stay detached while rows rebind.
                            goodsBean.setSeletedNum(goodsBean.getReturnNum() + "");
                            //直接对缓存进行操作
                            mAdapter.changeCheckedCache(packageBean.getPackageId(), isFullChecked, goodsBean);
                        }
                        goodsBean.setIsChecked(isFullChecked);
                    }
                }
                // Rebinds every row so the checkboxes and quantity editors show the bean values.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.select_return_nextStep_btn:
                // Checks run in order: no returnable goods, then nothing checked, then submit.
                if (mRefundGoodsSelectionBean == null || CollectionUtils.isEmpty(mRefundGoodsSelectionBean.getReturnGoodsPackageList())) {
                    NoNetworkTip.show(RefundGoodsSelectionActivity.this, "没有可退货的商品");
                } else if (getSelectReturnNum() <= 0) {
                    NoNetworkTip.show(RefundGoodsSelectionActivity.this, "请选择退货商品~");
                } else {
                    // Both JSON strings are written into mRefundGoodsSelectionBean before the bean
                    // goes to the router, so the next screen receives them with it.
                    getCheckedJsonItemInfoJson();
                    getRefundAccountJsonItemInfo();
                    ActivityRouter.openRefundGoodsSelection(this, mRefundGoodsSelectionBean, mOrderBean);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 计算当前可退商品总数
     */
    private int getAllReturnNum() {
        int num = 0;
        if (!CollectionUtils.isEmpty(mRefundGoodsSelectionBean.getReturnGoodsPackageList())) {
            for (MultiPackageBean item : mRefundGoodsSelectionBean.getReturnGoodsPackageList()) {
                // Counts lines, not quantities; a package with a null list adds 0.
                num = num + (item.getItemList() == null ? 0 : item.getItemList().size());
            }
        }
        return num;
    }


    /**
     * 获取已选商品个数
     */
    private int getSelectReturnNum() {
        // Sums the checked goods lines across packages; changeCheckedCache keeps duplicates out,
        // so each line counts once.
        int num = 0;
        if (mCheckedCache != null && mCheckedCache.size() > 0) {

            for (int j = 0; j < mCheckedCache.size(); j++) {
                ArrayList<OrderGoodsBean> packageBeens = mCheckedCache.valueAt(j);
                num += packageBeens.size();
            }
        }
        return num;
    }

    /**
     * 生成带包裹id的平铺商品json
     */
    private void getRefundAccountJsonItemInfo() {
        try {
            // Builds a flat array with one object per checked goods line and that line's package
            // id repeated on each, wrapped as {"ItemInfo": [...]}.
            JSONArray packageArray = new JSONArray();
            for (int j = 0; j < mCheckedCache.size(); j++) {
                String packageId = mCheckedCache.keyAt(j);
                ArrayList<OrderGoodsBean> packageBeens = mCheckedCache.valueAt(j);
                for (OrderGoodsBean goodsBean : packageBeens) {
                    JSONObject goodsObject = new JSONObject();
                    goodsObject.put("itemOrderId", goodsBean.getItemOrderId());
                    goodsObject.put("itemNum",  goodsBean.getSeletedNum());
                    goodsObject.put("packageId", packageId);
                    packageArray.put(goodsObject);
                }
            }
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("ItemInfo", packageArray);
            LogUtils.e("---ItemInfo:" + jsonObject2.toString());
            // On a JSONException this setter is skipped and the bean keeps the value it already
            // held.
            mRefundGoodsSelectionBean.setInfoJsonItemInfo(jsonObject2.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交退货商品列表需要的jsonItemInfo
     */
    private void getCheckedJsonItemInfoJson() {
        try {
            // Groups goods by package as {"packageList":[{"packageId",
            // "itemList":[{"itemOrderId","itemNum"}]}]}, following the cache's key order.
            JSONArray packageArray = new JSONArray();
            for (int j = 0; j < mCheckedCache.size(); j++) {
                String packageId = mCheckedCache.keyAt(j);
                JSONObject packageObject = new JSONObject();
                JSONArray goodsArray = new JSONArray();
                ArrayList<OrderGoodsBean> packageBeens = mCheckedCache.valueAt(j);
                for (OrderGoodsBean goodsBean : packageBeens) {
                    JSONObject goodsObject = new JSONObject();
                    goodsObject.put("itemOrderId", goodsBean.getItemOrderId());
                    goodsObject.put("itemNum", goodsBean.getSeletedNum());
                    goodsArray.put(goodsObject);
                }
                packageObject.put("packageId", packageId);
                packageObject.put("itemList", goodsArray);
                packageArray.put(packageObject);
            }
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("packageList", packageArray);
            LogUtils.e("--------" + jsonObject1.toString());
            // Stored in the bean for submission; on a JSONException the bean keeps its previous
            // value.
            mRefundGoodsSelectionBean.setSubmitJsonItemInfo(jsonObject1.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Matches the action registered in onCreateMvp, so this screen closes once a refund
        // application succeeds.
        if ("ORDER_REFUND_APPLY_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name in onPause, so the statistics service can
        // time each visit.
        StatService.onPageStart(this, "选择退货商品");
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "选择退货商品");
    }
}
