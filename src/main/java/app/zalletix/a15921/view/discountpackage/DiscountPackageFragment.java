/*
 * Shows the items of one discount package in a list, lets the user pick a SKU for items that have
 * them, and keeps a DiscountBottomBean in step that it hands to the hosting
 * DiscountPackageActivity under this fragment's position. loadData asks the presenter for the
 * list, sending the current package count and the chosen SKUs; the presenter answers through
 * showListData or showEmptyView. Tapping a SKU view runs showSkuDialog, which asks ProSkuRequester
 * for SKU data; itemSkuInfo then opens the dialog, and its buyNow stores the choice, refreshes the
 * bottom state and reloads the list. itemInfoArray, temSkuInfoArray and mToSkuItem are shared by
 * these callbacks and the adapter.
 */
package app.zalletix.a15921.view.discountpackage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.discountpackage.DiscountBottomBean;
import app.zalletix.a15921.model.javabean.discountpackage.DiscountPackageBean;
import app.zalletix.a15921.model.javabean.discountpackage.PackageItemSkuBean;
import app.zalletix.a15921.model.javabean.discountpackage.TemSkuInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.discountpackage.DiscountPackageContract;
import app.zalletix.presenter.discountpackage.DiscountPackagePresenter;
import app.zalletix.a15921.presenter.productDetail.ProSkuContract;
import app.zalletix.a15921.presenter.productDetail.ProSkuRequester;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 优惠套装Fragment
 */
public class DiscountPackageFragment extends BaseFragment implements DiscountPackageContract.FragmentView, ProSkuContract {

    /**
     * Argument keys set by newInstance; the position is read back every time the bottom bean is
     * pushed to the activity.
     */
    public static final String PACKAGE_POSITION = "package_position";
    public static final String PACKAGE_ID = "package_id";

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.discount_package_empty_view)
    View emptyView;

    @Bind(R.id.empty_view_text_tv)
    TextView emptyTv;

    /**
     * Replaced in initView by the id from the arguments, so requests made before that would send
     * an empty id.
     */
    private String mPackageId = "";

    private PackageListAdapter mAdapter;
    private DiscountPackageContract.Presenter mPresenter;
    private ProDetailSkuDialog skuDialog;
    private ProSkuRequester proSkuPresenter;
    private String regionCode;
    /**
     * Item whose SKU dialog is pending: set by showSkuDialog, read by itemSkuInfo and buyNow, and
     * cleared only after buyNow stores a choice.
     */
    private DiscountPackageBean.PackageItem mToSkuItem;

    /**
     * Bottom-bar state (count, max, increase lock, chosen SKUs) that this fragment mutates and
     * passes to the activity after each change.
     */
    private DiscountBottomBean discountBottomBean = new DiscountBottomBean();

    /**
     * Chosen or preset SKU per item, keyed by the item's local id converted with
     * NumberUtils.toInt; setGoodsInfo rebuilds it on every list load, and buyNow adds to it.
     */
    private SparseArray<PackageItemSkuBean> itemInfoArray = new SparseArray<>();
    /**
     * SKU choices made in the dialog, keyed like itemInfoArray; the adapter shows their picture,
     * price and SKU text instead of the server's values. Nothing here clears it, so choices
     * persist across reloads.
     */
    private SparseArray<TemSkuInfoBean> temSkuInfoArray = new SparseArray<>();

    public static DiscountPackageFragment newInstance(int position, String packageId) {
        Bundle args = new Bundle();
        args.putString(PACKAGE_ID, packageId);
        args.putInt(PACKAGE_POSITION, position);
        DiscountPackageFragment fragment = new DiscountPackageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // loadData does nothing while mPresenter is still null, so this call only requests data if
        // initView has already run by this point.
        View view = super.onCreateView(inflater, container, R.layout.fragment_discount_package, false, false);
        loadData();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view and registered with this fragment as its contract, so SKU
        // results arrive in itemSkuInfo.
        proSkuPresenter = new ProSkuRequester(getActivity());
        proSkuPresenter.setSkuContract(this);
    }

    @Override
    public void initView() {
        // Must run before any bound field is used; the lines below depend on mRecyclerView.
        ButterKnife.bind(this, view);
        mPackageId = getArguments().getString(PACKAGE_ID);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PackageListAdapter(R.layout.item_discount_package);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mPresenter = new DiscountPackagePresenter(this);
        skuDialog = new ProDetailSkuDialog(getActivity());
        skuDialog.setSkuOperationListener(new ProDetailSkuDialog.SkuOperationListener() {
            @Override
            public void buyNow(Map<String, Object> params, Button addCartBtn) {
                // Acts only when the dialog reports a non-empty selected SKU and an item is
                // pending; otherwise the tap changes nothing.
                if (!StringUtils2.isEmpty(params.get("KEY_SELECT_SKU").toString()) && mToSkuItem != null) {
                    // Reuses the item's existing entry if setGoodsInfo made one, so only its SKU
                    // id and item id are overwritten.
                    PackageItemSkuBean packageItemSkuBean = itemInfoArray.get(NumberUtils.toInt(mToSkuItem.getLocalItemId()));
                    if (packageItemSkuBean == null) {
                        packageItemSkuBean = new PackageItemSkuBean();
                    }
                    String skuId = params.get("SkuId").toString();
                    packageItemSkuBean.setSkuId(skuId);
                    packageItemSkuBean.setItemId(mToSkuItem.getLocalItemId());
                    itemInfoArray.put(NumberUtils.toInt(mToSkuItem.getLocalItemId()), packageItemSkuBean);

                    /* 存储sku改变的信息*/
                    TemSkuInfoBean bean = new TemSkuInfoBean(
                            params.get("KEY_SELECT_IMG").toString(),
                            params.get("KEY_SELECT_PRICE").toString(),
                            skuId,
                            params.get("KEY_SELECT_SKU").toString());

                    // Order matters: the override is stored before onSkuNotify and loadData so the
                    // recomputed bottom state and the reload request both include the new SKU.
                    temSkuInfoArray.put(NumberUtils.toInt(mToSkuItem.getLocalItemId()), bean);
                    onSkuNotify();
                    loadData();
                    mToSkuItem = null;
                }
            }

            @Override
            public void addCart(Map<String, Object> params, Button addCartBtn) {

            }
        });

        /*选择sku*/
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.pic_iv:
                        /*点击跳转商品详情*/
                        ActivityRouter.openProductDetail(getActivity(), mAdapter.getItem(position).getLocalItemId());
                        break;
                    case R.id.sku_list_tv:
                        showSkuDialog(mAdapter.getItem(position));
                        break;
                    case R.id.has_sku_tv:
                        showSkuDialog(mAdapter.getItem(position));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends the customer, store, package id, current package count and the SKU JSON from the
     * bottom bean, so the server can price the package and cap its count for the chosen SKUs.
     */
    public void loadData() {
        if (mPresenter != null) {
            String skuJson = discountBottomBean.getSkuJson();

            LogUtils.debug("maxNum json:" + skuJson);

            mPresenter.getPackageItemList(
                    "" + AppSession.CustomerSession.getCustomerId(),
                    AppSession.CustomerSession.getStoreId(),
                    mPackageId,
                    String.valueOf(discountBottomBean.getCurrentNum()),
                    skuJson
            );
        }
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    /**
     * Shows the list, rebuilds the SKU map and passes the refreshed bottom bean to the activity,
     * clearing its empty state.
     */
    @Override
    public void showListData(DiscountPackageBean list) {
        LogUtils.e(list.toString());
        emptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mAdapter.setNewData(list.getPackageItemList());
        /* 准备数据给底部 */
        discountBottomBean.setDiscountPackageBean(list);
        setGoodsInfo(list);
        /*是否有套装数量改变*/
        if (discountBottomBean.getCurrentNum() > NumberUtils.toInt(list.getMaxPackageNum())) {
            discountBottomBean.setCurrentNum(NumberUtils.toInt(list.getMaxPackageNum()));
            discountBottomBean.setDisIncrease(true);
        }
        discountBottomBean.setMaxNum(NumberUtils.toInt(list.getMaxPackageNum()));
        // After each layout of the list, onSkuNotify runs and pushes the bottom state to the
        // activity again.
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                onSkuNotify();
            }
        });

        ((DiscountPackageActivity) getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION), discountBottomBean);
        ((DiscountPackageActivity) getActivity()).setEmptyNotify(false, null);

    }

    /**
     * 收集商品sku信息,准备给底部数据
     */
    private void setGoodsInfo(DiscountPackageBean list) {
        // Cleared first so items from an earlier load do not remain. SKU items are added only when
        // both skuInfo and skuId are non-empty; items without SKUs get SKU id "0".
        itemInfoArray.clear();
        for (int i = 0; i < list.getPackageItemList().size(); i++) {
            DiscountPackageBean.PackageItem packageItem = list.getPackageItemList().get(i);
            if (packageItem.getIsHasSku() == 1) {/*存在sku情况*/
                if (!StringUtils2.isEmpty(packageItem.getSkuInfo()) && !StringUtils2.isEmpty(packageItem.getSkuId())) {
                    PackageItemSkuBean packageItemSkuBean = new PackageItemSkuBean(packageItem.getSkuId(), packageItem.getLocalItemId());
                    itemInfoArray.put(NumberUtils.toInt(packageItem.getLocalItemId()), packageItemSkuBean);
                }
            } else {
                PackageItemSkuBean packageItemSkuBean = new PackageItemSkuBean("0", packageItem.getLocalItemId());
                itemInfoArray.put(NumberUtils.toInt(packageItem.getLocalItemId()), packageItemSkuBean);
            }
        }
        discountBottomBean.setSkuBeen(itemInfoArray);
    }

    /**
     * The codes "001" to "005" show the inline empty view with the message; any other code shows a
     * NoNetworkTip. In both cases the package bean is cleared and the activity is told the page is
     * empty.
     */
    @Override
    public void showEmptyView(String code, String msg) {
        if ("001".equals(code) || "002".equals(code) || "003".equals(code) || "004".equals(code) || "005".equals(code)) {
            emptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            StringUtils2.setText(emptyTv, msg);
        } else {
            NoNetworkTip.show(App.getContext(), msg);
        }
        /* 错误空,页面上不再显示套餐 */
        discountBottomBean.setDiscountPackageBean(null);
        ((DiscountPackageActivity) getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION), discountBottomBean);
        ((DiscountPackageActivity) getActivity()).setEmptyNotify(true, msg);
    }

    /**
     * sku变化后更新底部套装数量
     */
    public void onSkuNotify() {
        // When hasNoSelectedSku reports true, the count and the max are pinned to 1 and increasing
        // is locked. Otherwise the max is restored from the package. The lock is lifted only when
        // that max exceeds the count; for example, max 3 with count 3 leaves the lock as it was.
        if (discountBottomBean.hasNoSelectedSku()) {
            discountBottomBean.setCurrentNum(1);
            discountBottomBean.setMaxNum(1);
            discountBottomBean.setDisIncrease(true);
        } else {
            // Null after showEmptyView, in which case the max is left as it was.
            if (discountBottomBean.getDiscountPackageBean() != null) {
                discountBottomBean.setMaxNum(NumberUtils.toInt(discountBottomBean.getDiscountPackageBean().getMaxPackageNum()));
                if (discountBottomBean.getMaxNum() > discountBottomBean.getCurrentNum()) {
                    discountBottomBean.setDisIncrease(false);
                }
            }
        }
        ((DiscountPackageActivity) getActivity()).setDiscountBottomBean(getArguments().getInt(PACKAGE_POSITION), discountBottomBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Returns the live bean that this fragment keeps mutating, not a snapshot.
     */
    public DiscountBottomBean getDiscountBottomBean() {
        return discountBottomBean;
    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
        // Opens the dialog only when the SKU data has a non-zero store count; otherwise the tap
        // shows nothing. Relies on mToSkuItem having been set by showSkuDialog.
        if (proSkuInfoBean.getStoreCount() != 0) {
            int buyNum = mToSkuItem.getItemNum();
            skuDialog.setProDetailBean(proSkuInfoBean, mToSkuItem.getLocalItemId(), mPackageId, buyNum, "");
            skuDialog.setOperationType(1, 1);
            // Preselects the item's current SKU text and quantity in the dialog.
            skuDialog.setSelectSkuNameGroup(new StringBuffer(mToSkuItem.getSkuInfo()), buyNum + "", true);
            skuDialog.show();
        }
    }

    @Override
    public void getAreaListSuccess(String s) {

    }

    @Override
    public void getAreaListError() {

    }

    /**
     * 显示普通商品sku弹框
     */
    private void showSkuDialog(DiscountPackageBean.PackageItem item) {
        mToSkuItem = item;
        // Takes the region code from the first locally stored SKU record for this item; if there
        // is none, an empty region code is sent.
        List<ProSkuInfoBean> proListBeen = DataSupport.where("localItemId = ?", item.getLocalItemId()).find(ProSkuInfoBean.class);
        regionCode = null;
        if (proListBeen != null && proListBeen.size() != 0) {
            regionCode = proListBeen.get(0).getRegionCode();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", AppSession.CustomerSession.getCustomerId());
        params.put("ItemId", item.getLocalItemId());
        params.put("StockType", 0);
        params.put("RegionCode", StringUtils2.isEmpty(regionCode) ? "" : regionCode);
        params.put("PackageId", mPackageId);
        // Only items with SKUs fetch SKU data. For other items this method only records
        // mToSkuItem.
        if (item.getIsHasSku() == 1) {
            proSkuPresenter.loadSkuInfo(params);
        }
    }

    /**
     * Inner class so that convert can read the fragment's SKU maps and bottom bean when binding
     * each row.
     */
    public class PackageListAdapter extends BaseQuickAdapter<DiscountPackageBean.PackageItem, BaseViewHolder> {

        PackageListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, DiscountPackageBean.PackageItem item) {
            String RMB = holder.itemView.getContext().getResources().getString(R.string.RMB);

            // A dialog choice for this item, if any, replaces the server's picture and price
            // below.
            TemSkuInfoBean tempSkuInfo = temSkuInfoArray.get(NumberUtils.toInt(item.getLocalItemId()));
            /* 小图路径取决于sku是否变化 */
            ImageLoader.getInstance().loadImage(tempSkuInfo == null ? item.getPicUrl() : tempSkuInfo.getPic(), (ImageView) holder.getView(R.id.pic_iv));
            if (!StringUtils2.isEmpty(item.getTitle())) {
                holder.setText(R.id.title_tv, item.getTitle());
            } else {
                holder.setText(R.id.title_tv, "");
            }
            if (item.getItemNum() > 0) {
                holder.setText(R.id.num_tv, "X" + item.getItemNum());
            } else {
                holder.setText(R.id.num_tv, "");
            }
            if (!StringUtils2.isEmpty(item.getPrice())) {
                // Emptiness is checked on the server price, but the price shown is the chosen
                // SKU's price when one exists.
                holder.setText(R.id.member_price_tv, RMB + StringUtils2.formatPrice(tempSkuInfo == null ? item.getPrice() : tempSkuInfo.getPrice()));
            } else {
                holder.setText(R.id.member_price_tv, "");
            }

            // Only the item named by the bottom bean's lack-item id shows the remaining-stock
            // line; every other row hides it (setGone with true shows the view, with false hides
            // it).
            if (item.getLocalItemId().equals(discountBottomBean.getLackItemId())) {/*设置有库存数量*/
                holder.setGone(R.id.store_num_tv, true);
                // The SKU count from itemInfoArray is shown only for an SKU item with no preset
                // skuInfo that has an entry there; otherwise the item's store count is shown.
                holder.setText(R.id.store_num_tv, "仅剩" + (item.isHasSku() && StringUtils2.isEmpty(item.getSkuInfo()) && itemInfoArray.get(NumberUtils.toInt(item.getLocalItemId())) != null ? String.valueOf(itemInfoArray.get(NumberUtils.toInt(item.getLocalItemId())).getSkuCount()) : item.getStoreCount()) + "件");
            } else {
                holder.setGone(R.id.store_num_tv, false);
            }
            /*sku int: 0不存在  1存在*/
            if (item.getIsHasSku() == 1) {
                if (tempSkuInfo != null) {
                    holder.setGone(R.id.sku_tv, false);
                    holder.setGone(R.id.sku_list_tv, false);
                    holder.setText(R.id.has_sku_tv, tempSkuInfo.getSkuInfo());
                    holder.setGone(R.id.has_sku_tv, true);
                } else {/*tempSkuInfo == null*/
                    if (!StringUtils2.isEmpty(item.getSkuInfo()) && !StringUtils2.isEmpty(item.getSkuId())) {
                        // Both tappable views are hidden here, so a preset SKU cannot be changed
                        // from this row.
                        holder.setGone(R.id.sku_tv, true)
                                .setGone(R.id.sku_list_tv, false)
                                .setGone(R.id.has_sku_tv, false)
                                .setText(R.id.sku_tv, item.getSkuInfo())
                                .getView(R.id.sku_tv)
                                .setEnabled(false);
                    } else {
                        holder.setGone(R.id.sku_tv, false)
                                .setGone(R.id.sku_list_tv, true)
                                .setGone(R.id.has_sku_tv, false);
                    }
                }
            } else {
                // Items without SKUs hide all three SKU views, so only the picture can be tapped.
                holder.setGone(R.id.sku_tv, false)
                        .setGone(R.id.sku_list_tv, false)
                        .setGone(R.id.has_sku_tv, false);
            }

            // Registers these views for onItemChildClick; hidden views stay registered but cannot
            // be tapped.
            holder.addOnClickListener(R.id.sku_list_tv)
                    .addOnClickListener(R.id.has_sku_tv)
                    .addOnClickListener(R.id.pic_iv);
        }
    }
}
