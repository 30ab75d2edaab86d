/*
 * Lists the customer's service cards in a pull-to-refresh list whose paging comes from the base
 * activity: onDataPrepare requests the page at indexPage with the base page size, and the callback
 * hands the card list and total back through executeOnLoadDataSuccess, or calls
 * executeOnLoadFinish on failure. onGetView binds each card's picture, title, validity and status,
 * and tapping a row opens that card's detail by card number.
 */
package app.zalletix.a15921.view.storeService.myCard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.storeService.MyCardBean;
import app.zalletix.a15921.model.javabean.storeService.MyCardListBean;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * My service cards: the cards the customer holds, page by page, each with its validity; a card opens its detail.
 */
public class MyServiceCardActivity extends BaseAbsActivity<PullToRefreshListView> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_service_card, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("我的服务卡");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        initAdapter();
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // isRefresh is only passed through to executeOnLoadDataSuccess; the page number itself
        // comes from the base class's indexPage.
        EasySupportApi.getInstance().getCustomerCardList(String.valueOf(indexPage), String.valueOf(getPageSize()), "",
                new HttpCallback(this, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        MyCardListBean bean = JsonUtils.getGson().fromJson(response.getResult(), MyCardListBean.class);
                        // A body that parses to null counts as an empty result with total 0 rather
                        // than as a failure.
                        if (bean == null) {
                            executeOnLoadDataSuccess(null, 0, isRefresh);
                        } else {
                            executeOnLoadDataSuccess(bean.getCardList(), bean.getTotal(), isRefresh);
                        }
                    }

                    @Override
                    public void onFailure(HttpResponse response) {
                        super.onFailure(response);
                        // Both failure paths finish the load without handing over any items.
                        executeOnLoadFinish();
                    }

                    @Override
                    public void onError(int errorCode) {
                        super.onError(errorCode);
                        executeOnLoadFinish();
                    }
                });
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle; a recycled row is rebound in
        // full below.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_my_card, parent, false);
        }
        final MyCardBean bean = (MyCardBean) adapter.getItem(position);
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(bean.getPicUrl()), R.drawable.ic_img_default, (ImageView) ViewHolder.get(convertView, R.id.card_pic_iv));
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.card_title_tv), bean.getTitle());
        StringUtils2.setText((TextView) ViewHolder.get(convertView, R.id.card_validity_tv), bean.getValidityTips());
        TextView statusTv = ViewHolder.get(convertView, R.id.card_status_tv);
        statusTv.setText(StringUtils2.nullToEmpty(bean.getCardStatusTips()));
        // Valid cards (isValid 1) get the opaque ARGB colour 0xffff5252 for their status text;
        // every other value gets the opaque grey 0xff999999.
        statusTv.setTextColor(bean.getIsValid() == 1 ? 0xffff5252 : 0xff999999);
        // The listener is reset on each bind, so a recycled row opens the card it now shows, not
        // the one it first held.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openMyOnceCardDetail(MyServiceCardActivity.this, bean.getCardNo());
            }
        });
        return convertView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the API to cancel the requests made for this activity when it is destroyed.
        EasySupportApi.getInstance().cancelRequest(this);
    }
}
