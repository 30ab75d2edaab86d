/*
 * Presenter for the take-away product list that fetches items through TakeAwayModel and the
 * category tree through the shared GoodsListModel, passing parsed results to a TakeAwayListView.
 * HTTP callbacks are tied to the given fragment.
 */
package app.zalletix.a15921.presenter.productList;

import android.support.annotation.NonNull;

import app.zalletix.a15921.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15921.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.a15921.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsListModel;
import app.zalletix.a15921.model.modelWork.productList.TakeAwayModel;
import app.zalletix.a15921.view.product.productMenu.takeAwayProduce.TakeAwayListView;

import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

/**
 * 商品列表外卖
 */
public class TakeAwayPresenter {

    private TakeAwayModel model;
    private GoodsListModel goodsModel;
    private TakeAwayListView view;
    private BaseFragment fragment;


    /**
     * The fragment must already be attached, since its activity is used to obtain the shared
     * GoodsListModel.
     */
    public TakeAwayPresenter(BaseFragment fragment,@NonNull TakeAwayListView view) {
        this.model=new TakeAwayModel();
        this.goodsModel=GoodsListModel.getInstance(fragment.getActivity());
        this.view=view;
        this.fragment=fragment;
    }

    public void loadTakeAwayList(TakeAwayConfigBean configBean){
        model.getTakeAwayList(configBean,new HttpCallback(fragment,false,false) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                // The item array is read from the "itemList" field of the response rather than
                // from the data body, and the total count is passed with it so the view knows how
                // many items exist in all.
                List<TakeAwayGoodsBean> goodsBeanList=  JsonUtils.getInstance().listFromJson(response.getString("itemList"),TakeAwayGoodsBean.class);
                view.onTakeAwayListLoad(goodsBeanList,response.getTotalCount());
            }

            @Override
            public void onFailure(int i) {
                // The failure code is dropped; the view receives only an error signal with no
                // detail.
                view.onTakeAwayListError();
            }
        });
    }

    public void loadClassList(){
        goodsModel.getClassList(new HttpCallback(fragment) {
            @Override
            public void onSuccess(HttpResponse httpResponse) throws Exception {
                // Unlike the list above, the whole data body is parsed as a single GoodsClassBean.
                GoodsClassBean classBean=JsonUtils.getInstance().fromJson(httpResponse.getData(),GoodsClassBean.class);
                view.onClassLoad(classBean);
            }

            @Override
            public void onFailure(int i) {

            }
        });
    }
}
