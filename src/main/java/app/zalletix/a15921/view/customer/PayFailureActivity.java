/*
 * Shows the payment failure screen that the recharge fragment opens when the pay SDK reports
 * failure. It builds the page from its content and title layouts, stops the loading indicator and
 * titles it "支付失败" (payment failed). Tapping either back control closes it with an exit animation.
 */
package app.zalletix.a15921.view.customer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PayFailureActivity extends RealBaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_payfailure, R.layout.title_default);
        stopLoading();
    }

    @Override
    public void initView() {
        super.initView();
        // Binding happens after super.initView, so tvTitle can be used only from here on.
        ButterKnife.bind(this);

        tvTitle.setText("支付失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears tvTitle through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ibt_back, R.id.back})
    public void onViewClicked(View view) {
        // Both ids fall through to the same close call.
        switch (view.getId()) {
            case R.id.ibt_back:
            case R.id.back:
                finishAnimation();
                break;
        }
    }
}
