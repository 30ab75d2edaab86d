/*
 * Shows the receiver's identity details for an order passed in through the launching Intent.
 * initView binds the views and sets up the title bar. initData then reads the OrderBean extra and
 * fills the name, ID number, trade type and the two card photos. The back button uses the same
 * onClick that ButterKnife also wires to the two photo views. The fields bound in initView are
 * released by ButterKnife.unbind in onDestroy.
 */
package app.zalletix.a15921.view.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

public class CustomsClearanceMsgActivity extends RealBaseActivity implements View.OnClickListener {

    @Bind(R.id.receiver_idcard_notice_tv)
    TextView receiverIdcardNoticeTv;
    @Bind(R.id.receiver_name_tv)
    TextView receiverNameTv;
    @Bind(R.id.receiver_idcard_name_tv)
    TextView receiverIdcardNameTv;
    @Bind(R.id.receiver_idcard_tv)
    TextView receiverIdcardTv;
    @Bind(R.id.positive_pic_iv)
    ImageView positivePicIv;
    @Bind(R.id.negative_pic_iv)
    ImageView negativePicIv;
    @Bind(R.id.receiver_idcard_rl)
    RelativeLayout receiverIdcardRl;
    @Bind(R.id.receiver_type_tv)
    TextView receiverTypeTv;

    private OrderBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_custom_clearance_msg, R.layout.title_default);
    }

    @Override
    public void initView() {
        // This must run before initData, which writes to the bound fields; until then they are
        // null.
        ButterKnife.bind(this);

        TextView title = ((TextView) findViewById(R.id.tv_title));
        title.setText("");
        title.setTextSize(20);
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The cast requires the "OrderBean" extra to hold an OrderBean.
        order = (OrderBean) getIntent().getSerializableExtra("OrderBean");
        // With no card number the method stops here, so the texts, photos and their visibility
        // stay as the layout defines them.
        if (StringUtils2.isEmpty(order.getCardNo())) {
            return;
        }
        StringUtils2.setText(receiverIdcardTv, order.getCardNo(), "");
        StringUtils2.setText(receiverNameTv, order.getRealName());
        StringUtils2.setText(receiverIdcardNameTv, order.getRealName(), "");
        if (order.getOrderTradeType() == 2) {
            receiverTypeTv.setText("");
        } else {
            receiverTypeTv.setText("");
        }

        boolean ispositive = !(StringUtils2.isEmpty(order.getCardPositivePic()));
        boolean isNative = !(StringUtils2.isEmpty(order.getCardNativePic()));

        if (ispositive) {
            // ImageUrlUtils turns the stored path into a URL for a 400 size before ImageLoader
            // fetches it into the view.
            String imageUrl = ImageUrlUtils.getResizedUrl(this, order.getCardPositivePic(), 400);
            ImageLoader.getInstance().loadImage(imageUrl, positivePicIv);
        }
        if (isNative) {
            String imageUrl = ImageUrlUtils.getResizedUrl(this, order.getCardNativePic(), 400);
            ImageLoader.getInstance().loadImage(imageUrl, negativePicIv);
        }
        // Both image views share one visibility. If only the front photo exists, both views are
        // shown but only the front one is loaded; if neither photo exists, both are hidden.
        if (isNative || ispositive) {
            positivePicIv.setVisibility(View.VISIBLE);
            negativePicIv.setVisibility(View.VISIBLE);
        } else {
            positivePicIv.setVisibility(View.GONE);
            negativePicIv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy to null the bound view fields through the generated
        // binder's unbind.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.positive_pic_iv, R.id.negative_pic_iv})
    @Override
    public void onClick(View v) {
        // Of the ids that can reach this method, only the back button's has a case, and it closes
        // the screen with finishAnimation.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }
}
