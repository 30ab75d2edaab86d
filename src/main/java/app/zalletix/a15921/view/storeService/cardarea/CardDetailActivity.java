/*
 * Shows one card's detail: initData requests it by the card id passed in the intent, and showCard
 * fills the picture, title, member price, struck-through original price, validity, summary,
 * service count and an optional status label. The loading indicator is started before the request
 * and stopped on success, failure and error alike. Tapping the content row opens the list of the
 * card's services for the same id, and leaving the screen asks the API to cancel this screen's
 * requests.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.model.javabean.storeService.CardDetailBean;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * The detail of a service card: its picture, name, prices, validity and description; its content (the
 * services it can be used for) opens in a list.
 */
public class CardDetailActivity extends BaseActivity {
    /**
     * Status codes from the detail response; any other status, null included, hides the status
     * label.
     */
    private static final String STATUS_OFF_SHELF = "1";
    private static final String STATUS_SOLD_OUT = "2";

    private String cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before the base onCreate; both the detail request and the content row's click use
        // this id.
        cardId = getIntent().getStringExtra("cardId");
        super.onCreate(savedInstanceState, R.layout.activity_card_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("次卡详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        findViewById(R.id.card_content_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openCardContentList(CardDetailActivity.this, cardId);
            }
        });
    }

    @Override
    public void initData() {
        startLoading();
        EasySupportApi.getInstance().getCardDetail(cardId, "", "", new HttpCallback(this, false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // Stopped before parsing, so the indicator clears even when the body yields no
                // bean and the screen stays unfilled.
                stopLoading();
                CardDetailBean bean = JsonUtils.getGson().fromJson(response.getResult(), CardDetailBean.class);
                if (bean != null) {
                    showCard(bean);
                }
            }

            @Override
            public void onFailure(HttpResponse response) {
                super.onFailure(response);
                stopLoading();
            }

            @Override
            public void onError(int errorCode) {
                super.onError(errorCode);
                stopLoading();
            }
        });
    }

    private void showCard(CardDetailBean bean) {
        ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(bean.getPicUrl()), R.drawable.ic_img_default, (ImageView) findViewById(R.id.card_pic_iv));
        StringUtils2.setText((TextView) findViewById(R.id.card_title_tv), bean.getTitle());
        ((TextView) findViewById(R.id.card_price_tv)).setText("¥" + StringUtils2.nullToEmpty(bean.getMemberPrice()));
        TextView originPriceTv = (TextView) findViewById(R.id.card_origin_price_tv);
        // Prices are prefixed with the yuan sign after nullToEmpty, so a missing price shows a
        // bare "¥" rather than "¥null".
        originPriceTv.setText("¥" + StringUtils2.nullToEmpty(bean.getPrice()));
        // setFlags replaces the paint's flags with just strike-through and anti-aliasing, drawing
        // the original price crossed out next to the member price.
        originPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        StringUtils2.setText((TextView) findViewById(R.id.card_validity_tv), bean.getValidityTips());
        StringUtils2.setText((TextView) findViewById(R.id.card_summary_tv), bean.getSummary());
        ((TextView) findViewById(R.id.card_content_num_tv)).setText("共" + StringUtils2.nullToEmpty(bean.getServiceCount()) + "项服务");
        // The status is compared with the constant on the left, so a null status falls to the last
        // branch; for example "2" shows the sold-out text and "0" hides the label.
        TextView statusTv = (TextView) findViewById(R.id.card_status_tv);
        if (STATUS_OFF_SHELF.equals(bean.getStatus())) {
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText("该卡已下架");
        } else if (STATUS_SOLD_OUT.equals(bean.getStatus())) {
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText("该卡已售罄");
        } else {
            statusTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the API to cancel the requests made for this activity once it is destroyed.
        EasySupportApi.getInstance().cancelRequest(this);
    }
}
