/*
 * Shows a product's review list as a paged pull-to-refresh list with a header offering two
 * filters, all reviews or reviews with pictures. The product id comes from the launching intent,
 * and `onDataPrepare` sends it with the paging values and the current filter to
 * `getItemEvaluationList`. `standardCallback` parses the reply, fills in the header counts and
 * hands the rows to the inherited load-success handling. `onGetView` then binds each review row:
 * avatar, VIP badge or level, text, time, SKU, a picture grid that opens a magnifier, the first
 * merchant reply and a divider. Tapping a header filter restyles both tabs, switches
 * `evaluationType` and reloads.
 */
package app.zalletix.a15921.view.evaluate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.ReplyBean;
import app.zalletix.a15921.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.a15921.model.javabean.evaluate.ProEvalutionListBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsTagModelWork;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProEvalutionListActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    /**
     * Gives `onGetView` the VIP icon URL that every row's SVIP badge loads.
     */
    private GoodsTagModelWork goodsTagModelWork;
    /**
     * Stays 0 when the intent is missing or lacks "EXTRA_PRO_ID", and that 0 is then sent as
     * LocalItemId.
     */
    private int proId;
    private TextView tvAllEvalution;//全部评价
    private TextView tvAllPicEvalution;//有图评价

    /**
     * Rebuilt on every picture tap, so it always refers to the most recently opened magnifier.
     */
    private MagnifyImageSaveTool imageSaveTool;

    /**
     * Sent as the EvaluationType request parameter; the header tab handlers set it.
     */
    private int evaluationType = 0;//1:有图评价，0：全部点评
    /**
     * Copied from the `isCache` flag of the latest `onDataPrepare` call and passed on to
     * `executeOnLoadDataSuccess` when the response arrives.
     */
    private boolean isFirstLoading = true;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle, R.layout.activity_pro_evalution_list, R.layout.title_default2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in `onPageEnd` so that start and end pair up as a
        // single page view.
        StatService.onPageStart(this, "评价详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "评价详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests started by this activity are cancelled, so that late callbacks do not
        // write to the views of a destroyed screen.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    public void init() {
        // Built before `super.init()` because `onGetView` dereferences it for every row.
        goodsTagModelWork = new GoodsTagModelWork(this);

        Intent intent = getIntent();
        // The extra is read before `super.init()`, so `proId` is already set when the base
        // initialization runs.
        if (intent != null)
            proId = intent.getIntExtra("EXTRA_PRO_ID", 0);
        super.init();
        initAdapter();
        // Must come after `super.init()`, since it dereferences the header tabs that `initView`
        // assigns.
        setListener();
    }

    @Override
    public void initView() {
        super.initView();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("评价详情");

        ListView mListView = pullToRefreshAdapterViewBase.getRefreshableView();
        // The header is inflated without a parent, and adding it makes it the first child of the
        // list ahead of the review rows.
        View header = LayoutInflater.from(this).inflate(R.layout.header_proevaluationlist, null);
        mListView.addHeaderView(header);
        tvAllEvalution = (TextView) header.findViewById(R.id.tvAllEvalution);
        tvAllPicEvalution = (TextView) header.findViewById(R.id.tvAllPicEvalution);
    }

    private void setListener() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        tvAllEvalution.setOnClickListener(this);
        tvAllPicEvalution.setOnClickListener(this);
    }

    @Override
    protected void onDataPrepare(boolean isCache) {
        // The flag is kept in a field because the asynchronous callback needs it later, after this
        // method has returned.
        isFirstLoading = isCache;
        //CustomerId, LocalItemId, PageIndex, PageSize, EvaluationType是否有图
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", String.valueOf(AppSession.CustomerSession.getCustomerId()));
        params.put("LocalItemId", String.valueOf(proId));
        // `indexPage` and `getPageSize()` come from the base activity, so the paging state is
        // owned there.
        params.put("PageIndex", String.valueOf(indexPage));
        params.put("PageSize", String.valueOf(getPageSize()));
        params.put("EvaluationType", String.valueOf(evaluationType));

        EasySupportApi.getInstance().getItemEvaluationList(params, standardCallback);
    }

    private HttpCallback standardCallback = new HttpCallback(this) {
        @Override
        public void onSuccess(HttpResponse response) {
            ProEvalutionListBean proEvalutionListBean = JsonUtils.getGson().fromJson(response.getContent(), ProEvalutionListBean.class);
            if (proEvalutionListBean != null) {
                // The tabs are only updated when at least one review has pictures. Otherwise they
                // keep whatever text and visibility they had before.
                if (proEvalutionListBean.getPicEvaluationTotal() > 0) {
                    tvAllEvalution.setText(String.format("全部(%s)", proEvalutionListBean.getEvaluationTotal()));
                    tvAllEvalution.setVisibility(View.VISIBLE);
                    tvAllPicEvalution.setText(String.format("有图(%s)", proEvalutionListBean.getPicEvaluationTotal()));
                    tvAllPicEvalution.setVisibility(View.VISIBLE);
                }
                if (CollectionUtils.isEmpty(proEvalutionListBean.getEvaluationList())) {
                    // An empty page still reports success with a null list and the total, so the
                    // base class can finish the load without adding rows.
                    executeOnLoadDataSuccess(null, proEvalutionListBean.getEvaluationTotal(), isFirstLoading);
                } else {
                    // The review array is wrapped into a fixed-size list view of the array rather
                    // than copied.
                    List<ProEvaluationBean> proEvaluationBeans = Arrays.asList(proEvalutionListBean.getEvaluationList());
                    if (!CollectionUtils.isEmpty(proEvaluationBeans)) {
                        executeOnLoadDataSuccess(proEvaluationBeans, proEvalutionListBean.getEvaluationTotal(), isFirstLoading);
                    }
                }
            }
        }

        @Override
        public void onFailure(HttpResponse response) {
            // Failure and error both just end the loading state, and the rows already shown stay
            // in place.
            executeOnLoadFinish();
        }

        @Override
        public void onError(int msgId) {
            executeOnLoadFinish();
        }

    };

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_proevalution, null);
        }
        final LinearLayout llSvipLabel = ViewHolder.get(convertView, R.id.ll_svip_label);
        final TextView tvSvipLabel = ViewHolder.get(convertView, R.id.tv_svip_label);
        final ImageView ivSvipLabel = ViewHolder.get(convertView, R.id.iv_svip_label);
        final ImageView ivCustomer = ViewHolder.get(convertView, R.id.rivEvaluateCustomer);
        final TextView tvCustomerName = ViewHolder.get(convertView, R.id.tvEvaluateCustomerName);
        TextView tvCustomerLevel = ViewHolder.get(convertView, R.id.tvEvaluateCustomerLevel);
        TextView tvEvaluationContent = ViewHolder.get(convertView, R.id.tvEvaluationContent);
        TextView tvEvaluationTime = ViewHolder.get(convertView, R.id.tvEvaluationTime);
        TextView tvEvaluationSku = ViewHolder.get(convertView, R.id.tvEvaluationSku);
        final ExactlyGridView gvPicList = ViewHolder.get(convertView, R.id.gvEvaluationPicList);
        final LinearLayout llytMerchantReply = ViewHolder.get(convertView, R.id.llytMerchantReply);
        final TextView tvMerchantReply = ViewHolder.get(convertView, R.id.tvMerchantReply);
        View viewBoldSolidLine = ViewHolder.get(convertView, R.id.viewBoldSolidLine);

        // Rows come from the inherited `adapter`, which `executeOnLoadDataSuccess` fills. A null
        // item leaves the recycled view unchanged.
        ProEvaluationBean proEvaluationBean = (ProEvaluationBean) adapter.getItem(position);
        if (null != proEvaluationBean) {
            if (!StringUtils2.isEmpty(proEvaluationBean.getCustomerLogo())) {
                ImageLoader.getInstance().loadImage(proEvaluationBean.getCustomerLogo(), R.drawable.img_default_customer, ivCustomer);
            } else {
                ivCustomer.setImageResource(R.drawable.img_default_customer);
            }

            StringUtils2.setText(tvCustomerName, proEvaluationBean.getCustomerName());

            // The SVIP row is hidden when the label is empty, but its icon is still loaded either
            // way.
            llSvipLabel.setVisibility(StringUtils2.isEmpty(proEvaluationBean.getSvipLabel()) ? View.GONE : View.VISIBLE);
            StringUtils2.setText(tvSvipLabel, proEvaluationBean.getSvipLabel());
            ImageLoader.getInstance().loadImage(goodsTagModelWork.getVipIconUrl(), R.drawable.ic_vip, ivSvipLabel);

            if (!StringUtils2.isEmpty(proEvaluationBean.getVipLevel())) {
                // The level is shown only when there is a level and no SVIP label, so the badge
                // and the "Lv." text never appear together.
                tvCustomerLevel.setVisibility(StringUtils2.isEmpty(proEvaluationBean.getSvipLabel()) ? View.VISIBLE : View.GONE);
                StringUtils2.setText(tvCustomerLevel, "Lv." + proEvaluationBean.getVipLevel());
            } else {
                tvCustomerLevel.setVisibility(View.GONE);
            }

            StringUtils2.setText(tvEvaluationContent, proEvaluationBean.getEvaluationContent());
            StringUtils2.setText(tvEvaluationTime, proEvaluationBean.getEvaluationTime());
            StringUtils2.setText(tvEvaluationSku, proEvaluationBean.getSku());
            if (!CollectionUtils.isEmpty(proEvaluationBean.getPicUrlList())) {
                gvPicList.setVisibility(View.VISIBLE);
                // These models match the grid's URLs one for one and in the same order, so the
                // index of a tapped cell selects the same picture in the magnifier.
                final List<BaseModel> picModels = new ArrayList<>();
                List<String> stringUrls = Arrays.asList(proEvaluationBean.getPicUrlList());
                for (int i = 0; i < stringUrls.size(); i++) {
                    BaseModel model = new BaseModel();
                    String imageurl = stringUrls.get(i);
                    model.setPicUrl(imageurl);
                    picModels.add(model);
                }
                // A new adapter is created on every bind, because recycled rows may belong to a
                // different review.
                final U1CityAdapter<String> picAdapter = new U1CityAdapter<>();
                picAdapter.addData(Arrays.asList(proEvaluationBean.getPicUrlList()));
                gvPicList.setAdapter(picAdapter);
                picAdapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                    @Override
                    public View onGetView(final int position, View convertView, ViewGroup parent) {
                        if (convertView == null)
                            convertView = LayoutInflater.from(ProEvalutionListActivity.this).inflate(R.layout.item_proevaluationpic, null);

                        final ImageView ivPic = ViewHolder.get(convertView, R.id.ivProEvaluation);
                        ViewGroup.LayoutParams lp = ivPic.getLayoutParams();
                        // Each cell is a quarter of the screen width after 95dp is subtracted. For
                        // example, a 1080px screen at density 3 gives (1080 - 285) / 4 = 198px,
                        // with integer division dropping the .75.
                        lp.height = (DensityUtils.getScreenWidth(ProEvalutionListActivity.this) - DensityUtils.dp2px(ProEvalutionListActivity.this, 95.0F)) / 4;
                        ivPic.setLayoutParams(lp);
                        String imageurl = picAdapter.getItem(position);
                        ImageLoader.getInstance().loadImage(imageurl, R.drawable.ic_no_picture, ivPic);

                        ivPic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imageSaveTool = new MagnifyImageSaveTool();
                                imageSaveTool.setDatas(ProEvalutionListActivity.this, picModels, position);
                                imageSaveTool.setShowDown(ivPic);
                            }
                        });
                        return convertView;
                    }
                });
            } else {
                gvPicList.setVisibility(View.GONE);
            }
            //解析回复
            if (!CollectionUtils.isEmpty(proEvaluationBean.getReplyList())) {
                // Only the first reply is shown, and only when it has both content and a sender
                // name; otherwise the reply block is hidden.
                ReplyBean replyBean = proEvaluationBean.getReplyList()[0];
                if (!StringUtils2.isEmpty(replyBean.getReplyContent()) && !StringUtils2.isEmpty(replyBean.getFromName())) {
                    String fatherPart = String.format("掌柜回复：%s", replyBean.getReplyContent());
                    // This finds the full-width colon in the fixed prefix. That colon always comes
                    // before the reply content, so a colon inside the reply cannot be matched
                    // first.
                    int index = fatherPart.indexOf("：");
                    llytMerchantReply.setVisibility(View.VISIBLE);
                    // The span covers offsets 0 to index + 1. For "掌柜回复：好" the index is 4, so
                    // characters 0 through 4, the prefix plus its colon, are coloured and the
                    // reply text keeps its default colour.
                    tvMerchantReply.setText(SpanUtils.colorText(fatherPart, getResources().getColor(R.color.main_color), 0, index + 1));
                } else {
                    llytMerchantReply.setVisibility(View.GONE);
                }
            } else {
                llytMerchantReply.setVisibility(View.GONE);
            }
            // The divider is hidden on the last row only. `getCount()` here is the data adapter's
            // own count and does not include the list header.
            if (position == adapter.getCount() - 1) {
                viewBoldSolidLine.setVisibility(View.GONE);
            } else {
                viewBoldSolidLine.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View view) {
        // All three click sources share this single listener and are told apart by view id.
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tvAllEvalution://全部评价
                tvAllEvalution.setBackgroundResource(R.drawable.bg_textview_corners_orangebg);
                tvAllEvalution.setTextColor(Color.parseColor("#ffffff"));
                tvAllPicEvalution.setBackgroundResource(R.drawable.bg_textview_corners_graybg);
                tvAllPicEvalution.setTextColor(getResources().getColor(R.color.normal_text_color));

                // 0 asks for all reviews. Reloading with `true` makes the base class fetch again
                // with the new filter.
                evaluationType = 0;
                getData(true);
                break;
            case R.id.tvAllPicEvalution://有图评价
                tvAllPicEvalution.setBackgroundResource(R.drawable.bg_textview_corners_orangebg);
                tvAllPicEvalution.setTextColor(Color.parseColor("#ffffff"));
                tvAllEvalution.setBackgroundResource(R.drawable.bg_textview_corners_graybg);
                tvAllEvalution.setTextColor(getResources().getColor(R.color.normal_text_color));

                // 1 asks only for reviews with pictures. The tab styling is the reverse of the
                // "all" case, so exactly one tab is highlighted at a time.
                evaluationType = 1;
                getData(true);
                break;
            default:
                break;
        }
    }
}
