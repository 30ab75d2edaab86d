package app.zalletix.a15921.view.customer.scanbuy;

import android.content.Context;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.scan.ShopItem;
import app.zalletix.a15921.model.javabean.scan.ShopListBean;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

/**
 * Finds the store to order food in: the catering stores near the customer's located city and position
 * (EasySupport.GetCateringStoreList), the nearest of them or the one the customer chose, and the store's
 * authorization token for its ordering page (EasySupport.GetAuthTokenInfo).
 */
public class ScanShopUtils {
    private Context mContext;
    private IScanShopView mView;
    private List<ShopItem> mStores;

    /** The screen that orders food. */
    public interface IScanShopView {
        /** No store near the customer takes food orders. */
        void unOpenCatering(String storeName);

        void changeStoreName(String storeName);

        void changeStoreId(ShopItem shopItem);

        void getAuthTokenInfo(ShopItem shopItem, String storeVkey);
    }

    public ScanShopUtils(Context context, IScanShopView view) {
        this.mContext = context;
        this.mView = view;
    }

    /** Loads the catering stores of the region ("" for the whole located city) and takes the nearest. */
    public void loadStores(String regionCode) {
        App app = App.getContext();
        EasySupportApi.getInstance().getCateringStoreList(app.customerCityPhoneCode, regionCode,
                String.valueOf(app.customerLng), String.valueOf(app.customerLat), new HttpCallback(mContext, true, true) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        if (mView == null) {
                            return;
                        }
                        ShopListBean shopList = JsonUtils.getInstance().fromJson(response.getResult(), ShopListBean.class);
                        mStores = shopList == null ? null : shopList.getStoreList();
                        if (CollectionUtils.isEmpty(mStores)) {
                            mView.unOpenCatering("");
                            return;
                        }
                        ShopItem nearest = mStores.get(0);
                        mView.changeStoreName(nearest.getStoreName());
                        mView.changeStoreId(nearest);
                    }
                });
    }

    /** Takes the store the customer chose. */
    public void selectStore(String storeId, String storeName) {
        if (mView == null) {
            return;
        }
        ShopItem chosen = null;
        if (mStores != null) {
            for (ShopItem store : mStores) {
                if (store.getStoreId() != null && store.getStoreId().equals(storeId)) {
                    chosen = store;
                    break;
                }
            }
        }
        if (chosen == null) {
            chosen = new ShopItem();
            chosen.setStoreId(storeId);
            chosen.setStoreName(storeName);
        }
        mView.changeStoreName(chosen.getStoreName());
        mView.changeStoreId(chosen);
    }

    /** Asks for the authorization token that the store's ordering page needs. */
    public void requestAuthToken(final ShopItem shopItem) {
        EasySupportApi.getInstance().getAuthTokenInfo(new HttpCallback(mContext, true, true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                if (mView != null) {
                    mView.getAuthTokenInfo(shopItem, response.getResultJson().optString("vkey"));
                }
            }
        });
    }

    public void onDestroy() {
        mView = null;
        mContext = null;
    }
}
