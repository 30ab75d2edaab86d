package app.zalletix.a15921.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.view.shoppingcart.ShoppingCartActivity;
import app.zalletix.center.ActivityRouter;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

/**
 * The floating cart button of the goods lists: shows the number of goods in the signed-in customer's cart
 * (EasySupport.GetShopCartCount, express delivery) and opens the cart when tapped.
 */
public class ShoppingCarView extends FrameLayout {
    /** The cart counted: the goods sent by express. */
    private static final String DELIVERY_EXPRESS = "1";

    private TextView mNumTv;

    public ShoppingCarView(Context context) {
        this(context, null);
    }

    public ShoppingCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_shopping_car, this, true);
        mNumTv = (TextView) findViewById(R.id.shopping_car_num_tv);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ShoppingCartActivity.class));
            }
        });
    }

    /** Fetches the number of goods in the cart and shows it on the badge. */
    public void getShopingCar(Activity activity) {
        if (!AppSession.isLogin()) {
            mNumTv.setVisibility(INVISIBLE);
            return;
        }
        EasySupportApi.getInstance().getShopCartCount(AppSession.getCustomerIdString(), DELIVERY_EXPRESS, "", "",
                new HttpCallback(activity, false, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        ActivityRouter.showBadge(mNumTv, response.getInt("num") + "");
                    }

                    @Override
                    public void onError(int errCode) {
                    }
                });
    }
}
