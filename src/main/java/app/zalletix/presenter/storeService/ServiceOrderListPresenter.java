/*
 * Drives the paged service-order and refund lists for a view. Each load optionally resets paging,
 * then asks the model for the current page using the index and size kept by the base presenter. It
 * applies the shared scheduler transformer and sends the bean to the view together with the
 * refresh flag. On error, the view gets a non-refresh call with no data, plus a toast of the error
 * message.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.a15921.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.rx.RxTransformers;
import com.sylarix.androidframe.framework.v1.support.presenter.BasePresenter;

import rx.functions.Action1;

/**
 * 售后订单
 */
public class ServiceOrderListPresenter extends BasePresenter<ServiceOrderListContract.View> {

    /**
     * Created eagerly so loads can run right after construction. destroy sets it to null, so loads
     * must not be called after destroy.
     */
    private ServiceOrderListContract.Model model = new ServiceOrderListModel();

    public ServiceOrderListPresenter(Context context) {
        super(context);
    }

    /**
     * isRefresh both resets paging before the request and is passed back to the view, so the view
     * knows which kind of load produced the data.
     */
    public void loadCustomerServiceOrders(final boolean isRefresh, String customerId, String moneyId) {
        if (isRefresh) {
            resetPage();
        }
        // Page index and size are read after any reset, so a refresh requests the reset page; both
        // are sent as strings.
        model.getCustomerServiceOrderList(mContext, customerId, String.valueOf(getPageIndex()), String.valueOf(getPageSize()), moneyId)
                .compose(RxTransformers.<ServiceOrderListBean>applySchedulers())
                .subscribe(new Action1<ServiceOrderListBean>() {
                    @Override
                    public void call(ServiceOrderListBean bean) {
                        // finishRefresh runs before the data reaches the view.
                        finishRefresh();
                        getView().showServiceOrderListData(isRefresh, bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The false flag with null data tells the view that no page arrived; the
                        // error message is then shown as a toast.
                        getView().showServiceOrderListData(false, null);
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Same flow as loadCustomerServiceOrders but against the refund list, reading the same page
     * index and size held by this presenter.
     */
    public void loadCustomerServiceRefunds(final boolean isRefresh, String customerId, String moneyId) {
        if (isRefresh) {
            resetPage();
        }
        model.getCustomerServiceRefundList(mContext, customerId, String.valueOf(getPageIndex()), String.valueOf(getPageSize()), moneyId)
                .compose(RxTransformers.<ServiceOrderListBean>applySchedulers())
                .subscribe(new Action1<ServiceOrderListBean>() {
                    @Override
                    public void call(ServiceOrderListBean bean) {
                        finishRefresh();
                        getView().showServiceOrderListData(isRefresh, bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showServiceOrderListData(false, null);
                        getView().showToast(throwable.getMessage());
                    }
                });

    }


    @Override
    public void destroy() {
        // Dropping the model reference is the only cleanup this presenter does.
        model = null;
    }
}
