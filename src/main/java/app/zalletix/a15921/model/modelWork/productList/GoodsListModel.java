package app.zalletix.a15921.model.modelWork.productList;

import android.content.Context;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.json.JSONObject;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import rx.Observable;
import rx.Subscriber;

/**
 * The goods of a category level (EasySupport.GetNewSearchProductListByKeyword, filtered by brands and
 * categories, sorted), the brands to filter by, and the categories. It keeps what the last goods answer
 * said of the whole list (its row count, whether its goods can go into the cart: 1) and the sort it asked.
 */
public class GoodsListModel {
    private static GoodsListModel instance;

    private final Context context;
    private int total;
    private int showShoppingCart;
    private String sortField = "";

    private GoodsListModel(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoodsListModel getInstance(Context context) {
        if (instance == null) {
            instance = new GoodsListModel(context);
        }
        return instance;
    }

    private static String customerId() {
        return String.valueOf(AppSession.getCustomerId());
    }

    /**
     * A page of goods (the answer's itemList as JSON): of the guider's range (0 all), the page and its
     * size, the sort (orderType 0 default, 1 price, 2 sales, 3 favourites; orderTypeIndex 1 up, 0 down),
     * the brands and categories (JSON lists of ids) and the words searched.
     */
    public Observable<String> getGoodsList(final int guiderId, final int pageIndex, final int pageSize, final int orderType,
                                           final int orderTypeIndex, final String jsonBrandId, final String jsonItemCategoryId,
                                           final String keyWord, final int categoryPlatformType) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().searchProductsByKeyword(customerId(), guiderId, keyWord, pageIndex, pageSize,
                        orderType, orderTypeIndex, jsonBrandId, jsonItemCategoryId, categoryPlatformType,
                        new HttpCallback(context, false, false) {
                            @Override
                            public void onResult(HttpResponse response) throws Exception {
                                JSONObject result = response.getResultJson();
                                total = result.optInt("total");
                                showShoppingCart = result.optInt("isShowShoppingCart");
                                sortField = String.valueOf(orderType);
                                subscriber.onNext(result.optString("itemList", "[]"));
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFailure(HttpResponse response) {
                                subscriber.onError(new Exception(response.getMessage()));
                            }

                            @Override
                            public void onError(int statusCode) {
                                subscriber.onError(new Exception("network error " + statusCode));
                            }
                        });
            }
        });
    }

    /** The row count of the last goods answer (the list pages until it is reached). */
    public int getPageIndex() {
        return total;
    }

    /** The sort (orderType) of the last goods request. */
    public String getSortField() {
        return sortField;
    }

    /** 1 when the last goods answer's goods can go into the cart (they are in stock here). */
    public int getOnlyStockFlag() {
        return showShoppingCart;
    }

    /** All the brands (the answer's brandList as JSON). */
    public Observable<String> getBrandList() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().getAllBrandList(customerId(), "0", brandsTo(subscriber));
            }
        });
    }

    /** The brands of a category level (its kind and id), as JSON. */
    public Observable<String> getBrandListByCategory(final String categoryType, final String categoryLevelId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().getItemBrandFilterList(AppSession.getCustomerId(), categoryType, categoryLevelId, brandsTo(subscriber));
            }
        });
    }

    private HttpCallback brandsTo(final Subscriber<? super String> subscriber) {
        return new HttpCallback(context, false, false) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                subscriber.onNext(response.getResultJson().optString("brandList", "[]"));
                subscriber.onCompleted();
            }

            @Override
            public void onFailure(HttpResponse response) {
                subscriber.onError(new Exception(response.getMessage()));
            }

            @Override
            public void onError(int statusCode) {
                subscriber.onError(new Exception("network error " + statusCode));
            }
        };
    }

    /** The categories of the goods (their first level and below). */
    public void getClassList(HttpCallback callback) {
        EasySupportApi.getInstance().getItemCategoryList(customerId(), "", callback);
    }
}
