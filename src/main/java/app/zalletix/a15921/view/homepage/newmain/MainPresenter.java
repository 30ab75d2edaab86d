package app.zalletix.a15921.view.homepage.newmain;

import android.content.Context;
import android.widget.TextView;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.HomeInitEvent;
import app.zalletix.a15921.model.modelWork.ConstantsInfoModelWork;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.center.ActivityRouter;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter of the main screen: the tabs the business sets (or the app's five), the customer's latest
 * record and member code, the business's settings, and the number of goods in the cart.
 */
public class MainPresenter extends BasePresenter<NewMainContract.View> {
    /** The business's setting that lists the main screen's tabs (title, tabType, iconUrl). */
    static final String TAB_ITEM_SETTING = "tabItemSetting";
    /** The app's tabs when the business sets none: home, goods, found, cart, member. */
    static final String DEFAULT_TABS = "[{\"title\":\"\u9996\u9875\",\"tabType\":1},{\"title\":\"\u5206\u7c7b\",\"tabType\":2},"
            + "{\"title\":\"\u53d1\u73b0\",\"tabType\":3},{\"title\":\"\u8d2d\u7269\u8f66\",\"tabType\":4},{\"title\":\"\u4f1a\u5458\",\"tabType\":5}]";
    /** The cart counted by getShoppingCartNum: the goods sent by express. */
    private static final String DELIVERY_EXPRESS = "1";

    public MainPresenter(Context context) {
        super(context);
    }

    /** The tabs of the main screen as JSON (a list of TabEntity). */
    public String getTabItemSetting() {
        String tabs = AppUtils.getBusinessSetting(TAB_ITEM_SETTING);
        return StringUtils2.isEmpty(tabs) ? DEFAULT_TABS : tabs;
    }

    /** Fetches the signed-in customer's record again and keeps it. */
    public void updateCustomerLatestInfo() {
        if (!AppSession.isLogin()) {
            return;
        }
        EasySupportApi.getInstance().getCustomerInfo(AppSession.getCustomerId(), AppSession.customerSession.getGuiderId(),
                new HttpCallback(mContext, false, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        AppUtils.saveCustomerInfo(response);
                    }

                    @Override
                    public void onError(int errCode) {
                    }
                });
    }

    /**
     * Fetches the business's settings again and keeps them; then the home page loads its first data with them (a
     * sticky event: the home page may be created after the answer). Fetches and keeps the area list too, which the
     * address screen's area chooser reads.
     */
    public void getCustomerInfo() {
        new ConstantsInfoModelWork().requestConstantsInfo(mContext, new HttpCallback(mContext, false, false) {
            @Override
            public void onResult(HttpResponse response) {
                EventBus.getDefault().postSticky(new HomeInitEvent());
            }
        });
        EasySupportApi.getInstance().getAreaList(AppSession.getCustomerId(), new HttpCallback(mContext, false, false) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                AppUtils.saveAreaList(response.getResultJson().getJSONArray("areaList").toString());
            }

            @Override
            public void onError(int errCode) {
            }
        });
    }

    /** Fetches the signed-in customer's member code and keeps it with the customer's record. */
    public void getCustomerCode() {
        if (!AppSession.isLogin()) {
            return;
        }
        EasySupportApi.getInstance().getCustomerCode(new HttpCallback(mContext, false, false) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                AppUtils.saveCustomerInfo(response);
            }

            @Override
            public void onError(int errCode) {
            }
        });
    }

    /** Shows the number of goods in the signed-in customer's cart on the badge. */
    public void getShoppingCartNum(Context context, final TextView badge) {
        if (!AppSession.isLogin()) {
            return;
        }
        EasySupportApi.getInstance().getShopCartCount(AppSession.getCustomerIdString(), DELIVERY_EXPRESS, "", "",
                new HttpCallback(context, false, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        ActivityRouter.showBadge(badge, response.getInt("num") + "");
                    }

                    @Override
                    public void onError(int errCode) {
                    }
                });
    }

    @Override
    public void destroy() {
    }
}
