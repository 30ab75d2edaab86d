package app.zalletix.a15921.view.evaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.RealBaseActivity;

/**
 * 拍照: takes a picture for an evaluation with the phone's camera. The camera is a device this build has no
 * access to: a plain stand-in that takes no picture and says so; the customer goes back to pick one.
 */
public class CustomerCameraActivity extends RealBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_customer_camera, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        ((TextView) findViewById(R.id.tv_title)).setText("拍照");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        ((TextView) findViewById(R.id.camera_tip_tv)).setText("相机不可用，请从相册选择图片");
        findViewById(R.id.camera_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
    }
}
