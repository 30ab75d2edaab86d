/*
 * Shows promotion goods as two-column cards and runs a buy or add-to-cart flow from each card's
 * button. getView fills a recycled row from the item's bean; tapping the card opens the product
 * detail page, while the button goes through getProDetailData. Pre-sale items first load product
 * detail, whose callback reads a stored region code and then asks for SKU data. Other items ask
 * for SKU data directly. itemSkuInfo then opens the SKU dialog or buys at once, and the dialog
 * reports back through buyNow or addCart. The clicked button, item id and type are kept in fields
 * that these callbacks read.
 */
package app.zalletix.a15921.view.homepage;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ButtonStyler;
import app.zalletix.center.EventPoster;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15921.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.a15921.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.a15921.presenter.productDetail.ProSkuContract;
import app.zalletix.a15921.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.a15921.presenter.productDetail.ProSkuPresenter;
import app.zalletix.a15921.presenter.productDetail.ProductDetailContract;
import app.zalletix.a15921.presenter.productDetail.ProductPresenter;
import app.zalletix.a15921.utils.DiscountFormatter;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpResponse;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Acts as its own click listener and as the SKU and dialog contract, so the presenters and the
 * dialog built in the constructor report straight back into this adapter.
 */
public class FullCutGoodsAdapter extends U1CityAdapter<PromotionGoodsBean> implements View.OnClickListener, ProSkuContract, ProSkuDialogContract, ProDetailSkuDialog.SkuOperationListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private GoodsTagModelWork goodsTagModelWork;
    private ProSkuPresenter skuDialogPresenter;
    private ProductPresenter productPresenter;
    private String storeId;
    /**
     * Local item id of the last item whose buy button passed the fast-click check; read by the
     * detail callback, the SKU dialog setup and addCart.
     */
    private String proId;
    /**
     * One dialog shared by all rows; itemSkuInfo reloads it with the current item's SKU data
     * before each show.
     */
    private ProDetailSkuDialog proSelectSkuDialog;
    private String proType;
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Filters out repeated taps on the buy button so that one burst of taps sends one load
     * request.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * SKU data from the latest itemSkuInfo callback; limitOneNoSku reads its group activity id.
     */
    private ProSkuInfoBean proSkuInfoBean;
    /**
     * Region code read from the locally stored SKU record of a pre-sale item, or null when none is
     * stored.
     */
    private String regionCode;
    /**
     * Product detail from the last detail callback; buyNow passes it on to buyProduct.
     */
    private ProDetailBean proInfoBean;
    /**
     * Button that started the current flow, kept so that asynchronous callbacks can pass it back
     * to the presenters.
     */
    private View view;

    /**
     * The context is cast to Activity for the dialog and both presenters, so this adapter can only
     * be built from an Activity.
     */
    public FullCutGoodsAdapter(Context context,String storeId) {
        mContext = context;
        proSelectSkuDialog = new ProDetailSkuDialog((Activity) mContext);
        proSelectSkuDialog.setSkuOperationListener(this);
        mInflater = LayoutInflater.from(mContext);
        goodsTagModelWork = new GoodsTagModelWork(mContext);
        this.storeId = storeId;
        skuDialogPresenter = new ProSkuPresenter((Activity) mContext);
        skuDialogPresenter.setSkuContract(this);
        skuDialogPresenter.setSkuDialogContract(this);

        //预售重新调用商品接口
        productPresenter = new ProductPresenter((Activity) mContext);
        productPresenter.setSkuDialogContract(this);
        productPresenter.setProductDetailContract(new ProductDetailContract() {
            @Override
            public void getProductDetailBean(ProDetailBean productInfoBean) {
                proInfoBean = productInfoBean;
                // Looks up SKU rows stored locally through LitePal for this item, and uses the
                // first row's region code if one exists.
                List<ProSkuInfoBean> proSkuInfoBeanList = DataSupport.where("localItemId = ?", productInfoBean.getLocalItemId()).find(ProSkuInfoBean.class);
                // Resets the region code first so that an item with no stored row never reuses the
                // previous item's code.
                regionCode = null;
                if(proSkuInfoBeanList!=null && proSkuInfoBeanList.size()!=0){
                    regionCode = proSkuInfoBeanList.get(0).getRegionCode();
                }
                // Uses the proId field rather than the detail bean's id, and sends an empty string
                // when no region code was found.
                skuDialogPresenter.loadSkuInfo(proId, "0", StringUtils2.isEmpty(regionCode)?"":regionCode, "", view);
            }

            @Override
            public void itemLiveInfo(List<LiveInfoBean> list) {

            }

            @Override
            public void itemEvaluationInfo(ProEvaluationInfoBean evaluationInfoBean) {

            }

            @Override
            public void itemCouponList(List<CashCouponBean> cashCouponList, List<CashCouponBean> redCouponList) {

            }

            @Override
            public void joinGroupImmediately(int i, ContentValues contentValues) {

            }

            @Override
            public void error(HttpResponse response) {

            }
        });
    }

    /**
     * Binds one card and resets each visibility, style and clickable state that a recycled view
     * may still carry from an earlier item.
     */
    public View getView(int position, View view, ViewGroup arg2) {

        if (view == null)
            view = mInflater.inflate(R.layout.item_fullcut_goods_view, null);

        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.activity_full_cut_activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Cards alternate between the left and right column: even positions get a 10dp left and
        // 7dp right margin, odd positions get 7dp left and 10dp right.
        if(position%2==0){
            layoutParams.setMargins(DensityUtils.dip2px(mContext, 10.0f),0,DensityUtils.dip2px(mContext, 7.0f),0);
        }else{
            layoutParams.setMargins(DensityUtils.dip2px(mContext, 7.0f),0,DensityUtils.dip2px(mContext, 10.0f),0);
        }
        linearLayout.setLayoutParams(layoutParams);

        view.setOnClickListener(onClickListener);
        // The position is stored as a tag so that the shared listeners can find the item without
        // one listener object per row.
        view.setTag(R.id.tag_position, position);

        PromotionGoodsBean promotionGoodsBean = getModels().get(position);
        ImageView goodsPic = (ImageView) view.findViewById(R.id.goods_pic);
        TextView discountT = (TextView) view.findViewById(R.id.discount);
        RelativeLayout rlDiscount = (RelativeLayout)view.findViewById(R.id.discount_rl);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView memberPrice = (TextView) view.findViewById(R.id.member_price);
        TextView price = (TextView) view.findViewById(R.id.price_tv);
        ImageView goodsAttribute = (ImageView) view.findViewById(R.id.goods_attribute);
        ImageView goodsState = (ImageView) view.findViewById(R.id.goods_state);
        TextView isPreSale = (TextView) view.findViewById(R.id.is_pre_sale);

        Button button = (Button) view.findViewById(R.id.btn_bugnow);
        button.setOnClickListener(this);
        button.setTag(R.id.tag_position, position);

        // ----------------------------加载图片------------------------------
        if (!StringUtils2.isEmpty(promotionGoodsBean.getPicUrl())) {
            // The image is a square half of the screen width after 30dp is taken off; on a 720px
            // screen at density 2 that is (720 - 60) / 2 = 330px.
            int w = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 30.0f)) / 2;
            goodsPic.setLayoutParams(new RelativeLayout.LayoutParams(w, w));
            String url = ImageUrlUtils.getResizedUrl(mContext, promotionGoodsBean.getPicUrl(), 400);
            ImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, goodsPic);
        }

        // -----------------------------------折扣------------------------------
        if (!StringUtils2.isEmpty(promotionGoodsBean.getDiscount())) {
            String discount = DiscountFormatter.format(promotionGoodsBean.getDiscount());
            // A blank or "0" result from the formatter hides the badge, and so does a missing
            // discount.
            if (StringUtils2.isEmpty(discount) || discount.equalsIgnoreCase("0")) {
                rlDiscount.setVisibility(View.GONE);
            } else {
                discountT.setText(discount + "折\n特惠");
                rlDiscount.setVisibility(View.VISIBLE);
            }
        } else {
            rlDiscount.setVisibility(View.GONE);
        }

        // -----------------------------------标题------------------------------
        if (!StringUtils2.isEmpty(promotionGoodsBean.getTitle())) {
            if ("1".equals(promotionGoodsBean.getIsPreSale())){
                // Indents pre-sale titles by two full-width spaces, beside the pre-sale label that
                // is made visible for the same items.
                title.setText("　　" + promotionGoodsBean.getTitle());
            }else{
                title.setText(promotionGoodsBean.getTitle());
            }
        }
        // -----------------------------------立即购买是否显示------------------------------
        if (!StringUtils2.isEmpty("" + promotionGoodsBean.getIsPreSale())) {
            // Pre-sale items are bought at once, while other items are added to the cart;
            // itemSkuInfo later sets the dialog's operation type the same way.
            if ("1".equals(promotionGoodsBean.getIsPreSale())){
                button.setText("立即购买");
                isPreSale.setVisibility(View.VISIBLE);
            }else{
                button.setText("加入购物车");
                isPreSale.setVisibility(View.GONE);
            }
        }

        // -----------------------------------会员价------------------------------
        if (!StringUtils2.isEmpty("" + promotionGoodsBean.getMemberPrice())) {
            memberPrice.setText("¥" + promotionGoodsBean.getMemberPrice());
        }
        // -----------------------------------市场价------------------------------
        if (!StringUtils2.isEmpty("" + promotionGoodsBean.getPrice())) {
            price.setText("¥" + promotionGoodsBean.getPrice());
            // Sets the strike-through flag on the market price, which is shown as the old price
            // next to the member price.
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Compares the two prices as strings; when they match, for example both "59.00", the
        // struck-through market price is hidden.
        if (("" + promotionGoodsBean.getMemberPrice()).equals("" + promotionGoodsBean.getPrice())) {
            price.setVisibility(View.GONE);
        } else {
            price.setVisibility(View.VISIBLE);
        }

        // -----------------------------------商品属性------------------------------
        if (!StringUtils2.isEmpty("" + promotionGoodsBean.getItemTradeType())) {

            String types1URL = goodsTagModelWork.getTypeOneTagUrl();
            String types2URL = goodsTagModelWork.getTypeTwoTagUrl();

            // Trade types 1 and 2 each get their own tag image, sized by the model work; any other
            // value hides the tag.
            if (promotionGoodsBean.getItemTradeType() == 1) {

                goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.setTypeOneTagSize(goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().loadImage(types1URL, -1, goodsAttribute);

            } else if (promotionGoodsBean.getItemTradeType() == 2) {

                goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.setTypeTwoTagSize(goodsAttribute.getLayoutParams());
                ImageLoader.getInstance().loadImage(types2URL, -1, goodsAttribute);

            } else {

                goodsAttribute.setVisibility(View.GONE);
            }
        }

        // -----------------------------------商品状态------------------------------
        if (!StringUtils2.isEmpty("" + promotionGoodsBean.getItemStatus())) {
            // Status 1 shows the off-shelf icon and status 2 the sold-out icon, and both disable
            // the button; any other status enables it again.
            if (promotionGoodsBean.getItemStatus() == 1) {

                goodsState.setImageResource(R.drawable.ic_yixiajia);
                goodsState.setVisibility(View.VISIBLE);
                ButtonStyler.getInstance().setDisabledStyle(button);
                button.setClickable(false);

            } else if (promotionGoodsBean.getItemStatus() == 2) {

                goodsState.setImageResource(R.drawable.ic_sale_out);
                goodsState.setVisibility(View.VISIBLE);
                ButtonStyler.getInstance().setDisabledStyle(button);
                button.setClickable(false);

            } else {

                ButtonStyler.getInstance().setEnabledStyle(button);
                button.setClickable(true);
                goodsState.setVisibility(View.GONE);

            }
        }

        if (!StringUtils2.isEmpty("" + promotionGoodsBean.getIsPreSale())) {
            // Repeats the pre-sale label choice after the status block; values other than "1" or
            // "0" leave the label as it was set earlier.
            if ("1".equals(promotionGoodsBean.getIsPreSale())){
                isPreSale.setVisibility(View.VISIBLE);
            }else if ("0".equals(promotionGoodsBean.getIsPreSale())){
                isPreSale.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Row click listener: opens product detail for the item at the tagged position, and does
     * nothing when getItem returns null.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_position);

            PromotionGoodsBean promotionGoodsBean = getItem(position);

            if (promotionGoodsBean != null) {
                ActivityRouter.openProductDetail(mContext, promotionGoodsBean.getLocalItemId());
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bugnow:
                // Only a tap that is not a fast repeat starts loading; skipped taps leave the
                // stored fields unchanged.
                if (!fastClickAvoider.isFastClick()) {
                    Integer position = (Integer) v.getTag(R.id.tag_position);
                    PromotionGoodsBean goodsBean = getItem(position);
                    getProDetailData(v,goodsBean);
                    // proId and proType are set right after the request is sent; the detail, SKU
                    // and cart callbacks read them.
                    proId = goodsBean.getLocalItemId();
                    proType = goodsBean.getItemType() + "";

                }
                break;
        }

    }

    /**
     * 加载商品sku信息
     *
     * @param v view
     */
    private void getProDetailData(View v,PromotionGoodsBean promotionGoodsBean) {
        // Keeps the clicked button for the callbacks, then picks the path from the pre-sale flag.
        this.view = v;
        // A pre-sale flag that parses to 1 loads full product detail for the current customer,
        // location and store; SKU data follows in that callback.
        if (1 == NumberUtils.toInt(promotionGoodsBean.getIsPreSale())){
            productPresenter.loadProductDetail(AppSession.CustomerSession.getCustomerId()+"", promotionGoodsBean.getLocalItemId(), App.getContext().customerLng, App.getContext().customerLat, storeId,
                    "0", "0", "");
        }else {
            // Other items go straight to the SKU request with no region code.
            skuDialogPresenter.loadSkuInfo(promotionGoodsBean.getLocalItemId(), "0", "", "", v);
        }

    }

    /**
     * Fixed order parameters for buying one unit of an item with no SKU choice: count 1, SKU id
     * "0", and the group activity id of the current SKU data.
     */
    private Map<String, Object> limitOneNoSku() {
        Map<String, Object> params = new HashMap<>();
        params.put("ItemCount", "1");
        params.put("SkuId", "0");
        params.put("GroupActivityId", proSkuInfoBean.getGroupActivityId());
        params.put("", String.valueOf(proSkuInfoBean.getIsPromotion()));
        return params;
    }

    /**
     * 调用接口进行立即购买动作
     */
    @Override
    public void buyNow(Map<String, Object> params, Button view) {
        // Builds the order from the stored detail bean and from the dialog's own operation type
        // and paramsMap, using proType and storeId.
        productPresenter.buyProduct(view, proInfoBean, proSelectSkuDialog.getOperationType(), proSelectSkuDialog.paramsMap(proType, storeId, "", "", ""));
    }

    @Override
    public void addCart(Map<String, Object> params, Button view) {
        // Sends the dialog's parameters together with the stored proId and proType and this
        // adapter's storeId.
        skuDialogPresenter.addSkuToCart(view, AppSession.CustomerSession.getCustomerId() + "", proId, proType, params, storeId, proSelectSkuDialog.getOperationType(), "", "", "", "", "0");
    }

    @Override
    public void addCartSuccess(int proNumber) {
        // After a success tip, posts events so that the cart badge count and the shopping-cart
        // page refresh.
        NoNetworkTip.show(mContext, "加入购物车成功");
        //更新购物车的提示数字
        EventPoster.getInstance().postCartEvent();
        EventPoster.getInstance().postShoppingCartRefresh();
    }

    @Override
    public void takeAwayCartResult(String result, int getId, int proNumber) {

    }

    @Override
    public void buyResult(String proDetailUrl) {
        // Opens the URL returned by the buy call in a web page started from the hosting Activity.
        ActivityRouter.openWebPageForActivity(((Activity) mContext), proDetailUrl);
    }

    @Override
    public void getAreaListSuccess(String result) {

    }

    @Override
    public void getAreaListError() {

    }

    @Override
    public void contractError(int errorCode, HttpResponse response, String msg) {

    }


    /**
     * 商品详情页的sku数据
     *
     * @param proSkuInfoBean sku数据
     */
    @Override
    public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
        // Stored before the stock check so that limitOneNoSku can read it on the direct-buy path.
        this.proSkuInfoBean = proSkuInfoBean;
        //判断是否有库存
        if (proSkuInfoBean.getStoreCount() == 0) {
            // Zero stock shows a tip and opens no dialog.
            NoNetworkTip.show(mContext, "库存不足");
        } else {
            proSelectSkuDialog.setProDetailBean(proSkuInfoBean, proId, "", 0,"");
            if(1 == proSkuInfoBean.getIsPreSale()){
                // Pre-sale items put the dialog in buy mode (1); other items use cart mode (0).
                proSelectSkuDialog.setOperationType(1, 1);
                //当商品不含规格，且限购数为1时点击立即购买按钮不弹出sku
                if ((proSkuInfoBean.getSkuProps() == null || proSkuInfoBean.getSkuProps().length == 0) && proSkuInfoBean.getLimitQuantity() == 1) {
                    buyNow(limitOneNoSku(),(Button) view);
                    return;
                }
            }else{
                proSelectSkuDialog.setOperationType(0, 1);
            }
            proSelectSkuDialog.show();
        }
    }

    /**
     * Exposes the shared dialog so that the hosting screen can reach it directly.
     */
    public ProDetailSkuDialog getProSelectSkuDialog(){
        return proSelectSkuDialog;
    }
}
