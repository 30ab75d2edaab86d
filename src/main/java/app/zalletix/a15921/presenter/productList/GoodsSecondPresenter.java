/*
 * Loads the goods list and brand lists for the second-level product page and hands the parsed
 * results to an IGoodsSecondFragmentView. Each load method takes a String observable from the
 * shared GoodsListModel, parses the JSON into beans, runs the request on the io scheduler,
 * delivers on the Android main thread and is bound to the activity lifecycle. The getters read
 * paging, sort and stock-filter state straight from the same model, so they reflect whatever the
 * last model request stored. Any load method requires the constructor context to be an
 * RxAppCompatActivity.
 */
package app.zalletix.a15921.presenter.productList;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsListModel;
import app.zalletix.a15921.view.productList.IGoodsSecondFragmentView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.MvpPresenter;
import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.androidframe.utils.json.JsonUtils;

import java.util.List;

import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 商品列表second 页面
 */

public class GoodsSecondPresenter implements MvpPresenter{
    /**
     * Tag for every Log.e call below; the method name is passed as the message so failures can be
     * told apart.
     */
    private static final String TAG="GoodsSecondPresenter";
    private Context context;
    private IGoodsSecondFragmentView view;
    /**
     * Shared model obtained through getInstance, so the page index, sort field and stock flag read
     * below are the model's state, not this presenter's.
     */
    private GoodsListModel goodsModel;

    @Override
    public void attachView(@NonNull MvpView mvpView) {
        // The cast throws ClassCastException if the framework attaches any MvpView that is not an
        // IGoodsSecondFragmentView.
        this.bindView((IGoodsSecondFragmentView) mvpView);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void detachView() {
        this.view=null;
    }

    /**
     * The view is set here directly, so loads work without attachView being called first.
     */
    public GoodsSecondPresenter(Context activity,IGoodsSecondFragmentView mView){
        this.view=mView;
        this.context=activity;
        goodsModel=GoodsListModel.getInstance(context);
    }

    public void bindView(@NonNull IGoodsSecondFragmentView mvpView){

    }

    /**
     * 加载二级目录下的商品列表
     */
    public void loadGoodsList(int sortType,int categoryId,int brandId,int isWidget,int validQuantity,String firstLevelId,String secondLevelId,String thirdLevelId,int isFirst){
        // Pipeline order: fetch the raw JSON string, map it to a GoodsBean list, subscribe on io,
        // observe on main, then tie the subscription to the activity lifecycle.
        goodsModel.getGoodsList(sortType,categoryId,brandId,isWidget,validQuantity,firstLevelId,secondLevelId,thirdLevelId,isFirst)
                .map(new Func1<String, List<GoodsBean>>() {
                    @Override
                    public List<GoodsBean> call(String s) {
                        // Turns the raw response string into a list of GoodsBean.
                        return JsonUtils.getInstance().listFromJson(s,GoodsBean.class);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)context).<List<GoodsBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsBean>>() {
                    @Override
                    public void call(List<GoodsBean> goodsBeanList) {
                        showGoods(goodsBeanList);
                    }

                    private void showGoods(List<GoodsBean> goodsBeans) {
                        view.loadThreeGoodsData(goodsBeans);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "loadGoodsList", throwable);
                        // Errors are passed on with code 0, the same generic code the other
                        // presenters use for failures without a server error code.
                        view.loadDataError(throwable, 0);
                    }
                });
    }


    public int getPageIndex() {
        return goodsModel.getPageIndex();
    }

    public String getSortField() {
        return goodsModel.getSortField();
    }

    public boolean isOnlyStock(){
        // Only a flag value of exactly 1 counts as stock-only; 0 or any other value gives false.
        return 1==goodsModel.getOnlyStockFlag();
    }

    /**
     * 获取品牌列表
     */
    public void loadBrandList(){
        // Same pipeline as loadGoodsList but parses GoodsAllBrandBean; a failure is only logged
        // and the view receives no callback.
        goodsModel.getBrandList().map(new Func1<String, List<GoodsAllBrandBean>>() {
            @Override
            public List<GoodsAllBrandBean> call(String s) {
                return JsonUtils.getInstance().listFromJson(s,GoodsAllBrandBean.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)context).<List<GoodsAllBrandBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsAllBrandBean>>() {
                    @Override
                    public void call(List<GoodsAllBrandBean> goodsAllBrandList) {
                        showBrandList(goodsAllBrandList);
                    }

                    private void showBrandList(List<GoodsAllBrandBean> goodsAllBrandList) {
                        view.loadItemBrandList(goodsAllBrandList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "loadBrandList", throwable);
                    }
                });
    }

    /**
     * 根据类目加载品牌列表
     */
    public void loadBrandListByCategory(String firstLevelClassId,String secondLevelClassId){
        // Category-filtered variant of loadBrandList that passes the first- and second-level class
        // ids to the model; it delivers to the same loadItemBrandList and also only logs failures.
        goodsModel.getBrandListByCategory(firstLevelClassId,secondLevelClassId)
                .map(new Func1<String, List<GoodsAllBrandBean>>() {
                    @Override
                    public List<GoodsAllBrandBean> call(String s) {
                        return JsonUtils.getInstance().listFromJson(s,GoodsAllBrandBean.class);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)context).<List<GoodsAllBrandBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsAllBrandBean>>() {
                    @Override
                    public void call(List<GoodsAllBrandBean> goodsAllBrandList) {
                        showBrandList(goodsAllBrandList);
                    }

                    private void showBrandList(List<GoodsAllBrandBean> goodsAllBrandList) {
                        view.loadItemBrandList(goodsAllBrandList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "loadBrandListByCategory", throwable);
                    }
                });
    }
}
