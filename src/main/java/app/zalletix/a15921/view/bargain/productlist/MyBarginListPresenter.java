/*
 * Drives the bargain list screen: it owns the four tab titles, and loadList asks the model for one
 * page of the customer's bargains for a tab, switches the result from an IO thread to the main
 * thread and passes it to the view. Paging state lives in the base presenter. A refresh resets it
 * first, and each successful page advances it, so repeated non-refresh calls walk forward page by
 * page.
 */
package app.zalletix.a15921.view.bargain.productlist;

import android.content.Context;

import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.bargain.MyBarginListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.sylarix.androidframe.rx.RxSchedulers;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;

import rx.functions.Action1;

/**
 * 跟我一起砍啊-列表页-Presenter
 */

public class MyBarginListPresenter extends BasePresenter<MyBarginListContract.View> {

    /**
     * Tab positions, matching indexes into tabTitles and the pager adapter's page positions.
     */
    public static final int TAB_ALL = 0;
    static final int TAB_IN_PROGRESS = 1;
    static final int TAB_SUCCESS = 2;
    static final int TAB_FAILED = 3;

    private static final boolean MOCK_ENABLED = false;

    /**
     * Read directly by the pager adapter, whose page count equals this array's length.
     */
    static final String[] tabTitles = {"\u5168\u90e8", "\u8fdb\u884c\u4e2d", "\u780d\u4ef7\u6210\u529f", "\u780d\u4ef7\u5931\u8d25"};

    private Context context;

    private MyBarginListModelImpl model;

    public MyBarginListPresenter(Context context) {
        super(context);
        this.context = context;
        model = new MyBarginListModelImpl();
    }

    @Override
    public void destroy() {

    }

    String[] getTabTitles() {
        return tabTitles;
    }


    /**
     * isRefresh is captured by the callbacks and passed back, so the view can tell replacing the
     * list from appending a page.
     */
    public void loadList(final boolean isRefresh, int tabPosition) {
        if (isRefresh) {
            // Must run before the request is built, since the page index is read below and sent as
            // a string argument.
            resetPageIndex();
        }

        model.getMyBarginList(context, tabPosition, AppSession.CustomerSession.getCustomerId(),
                String.valueOf(getPageIndex()), String.valueOf(getPageSize()))
                .compose(RxSchedulers.<MyBarginListBean>ioToMain())
                .subscribe(new Action1<MyBarginListBean>() {
                    @Override
                    public void call(MyBarginListBean result) {
                        handleSuccess(result);
                    }

                    private void handleSuccess(MyBarginListBean result) {
                        // Advanced only on success; the error path leaves it as it is, so a retry
                        // asks for the same page.
                        increasePageIndex();
                        getView().getMyBarginListSuccess(isRefresh, result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        handleError(error);
                    }

                    private void handleError(Throwable error) {
                        getView().getDataError();
                        getView().showToast(error.getMessage());
                    }
                });
    }


    /**
     * 开发、测试使用
     *
     * @return 测试数据
     */
    private MyBarginListBean buildMockBean(int tabPosition) {
        String[] btnLabel = new String[]{"\u9080\u8bf7\u597d\u53cb", "\u63d0\u4ea4\u8ba2\u5355", "\u518d\u780d\u4e00\u6b21", "\u67e5\u770b\u8ba2\u5355"};
        List<MyBarginListBean.MyBarginItemBean> bdList = new ArrayList<>();

        MyBarginListBean myBarginListBean = new MyBarginListBean();

        for (int i = 0; i < 60; i++) {
            MyBarginListBean.MyBarginItemBean bd = new MyBarginListBean.MyBarginItemBean();
            bd.setOrderId("10086");
            bd.setBargainId("482872");
            bd.setStoreName(tabPosition + "\u6d4b\u8bd5\u95e8\u5e97\u540d\u79f0" + String.valueOf(i));
            bd.setBargainDetailId("123456");
            bd.setBargainType("1");
            // For i = 0, 1, 2 the status is 1, 2, 3 and the label is tabTitles 1 to 3, so items
            // cycle through the in-progress, success and failed tabs.
            bd.setStatus(String.valueOf(i % 3 + 1));
            bd.setStatusLabel(tabTitles[i % 3 + 1]);
            bd.setButtonText(btnLabel[i % 3]);
            bd.setBottomPrice("20.00");
            bd.setPicUrl("https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=627926345," +
                    "3251565989&fm=58&s=04B05D32C9A458110AE135C1020050B0");
            bd.setLocalItemId("482872");
            bd.setTitle(tabPosition + "Vero Mooda2018\u590f\u5b63\u65b0\u6b3e\u4e00\u5b57\u9886\u82b1\u74e3\u8896\u6761\u7eb9\u886c\u886b");
            bd.setPrice("400.00");

            // The first test matches i = 1, 19, 37, 55; the second matches i = 5, 11, 17 and so
            // on, never overlapping the first; every other item takes the last branch.
            if ((i + 1) % 18 == 2) {
                bd.setBargainEndTime("2018-06-25 00:00:00");
            } else if ((i + 1) % 6 == 0) {
                bd.setBargainEndTime("2018-06-24 00:00:00");
            } else {
                bd.setBargainEndTime("2018-06-26 00:00:00");
            }

            bd.setServerTime("2018-06-25 16:00:00");

            bd.setBargainAmount("300.00");     // 砍价金额
            bd.setHasBargainAmount("200.00");  // 已砍金额
            bd.setRestBargainAmount("100.00"); // 剩余砍价
            bd.setBargainPrice("100.00");      // 砍价底价

            bd.setBargainAmountLabel("\u5df2\u780d100.00\u5143\uff0c\u8fd8\u5dee299.00\u5143");

            // TAB_ALL keeps all 60 items; any other tab keeps the items whose status equals its
            // position, 20 each.
            if ((i % 3 + 1) == tabPosition || tabPosition == TAB_ALL) {
                bdList.add(bd);
            }

            myBarginListBean.setCustomerBargainList(bdList);
            myBarginListBean.setTotal(String.valueOf(new Random().nextInt(50) + 50));
        }

        return myBarginListBean;
    }
}
