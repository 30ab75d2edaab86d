/*
 * Bridges a found-stores view and FoundModelWork: requests are forwarded with the view's activity,
 * and callbacks are relayed. Location store lists go back to the view with their total, while
 * custom found lists go to a caller-supplied CustomFoundPresenter and their total is kept here for
 * getTotal. Errors reach the view without the model's message.
 */
package app.zalletix.presenter.found;

import android.support.annotation.NonNull;

import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.model.modelWork.found.FoundModelWork;
import app.zalletix.a15921.view.homepage.customadapter.presenter.CustomFoundPresenter;

import java.util.List;

public class TempFoundPresenter implements TempFoundContract.Presenter {
	private TempFoundContract.View view;
	private FoundModelWork modelWork;
	private int total;

	/**
	 * The view receives this presenter before the fields are set, so it must not call back into it
	 * during setPresenter.
	 */
	public TempFoundPresenter(@NonNull TempFoundContract.View view) {
		view.setPresenter(this);
		this.view = view;
		if (modelWork == null) {
			modelWork = FoundModelWork.getInstance(this.view.getAct());
		}
	}

	@Override
	public void start() {

	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void getStoreListByLocation(double curLatitude, double curLongitude, String address, int range, int pageNum){
		// The model takes range before address, the reverse of this method's parameter order.
		modelWork.getStoreListByLocation(curLatitude, curLongitude, range, address, pageNum, view.getAct(), new FoundModelWork.GetStoreListByLocationCallBack() {
			@Override
			public void getStoreListByLocationSuccess(List<SubbranchInfoBean> infoBeens, int total) {
				view.getStoreListByLocationSuccess(infoBeens, total);
			}

			@Override
			public void getStoreListByLocationError(String msg) {
				view.getStoreListByLocationError();
			}
		});
	}

	/**
	 * Zero until a custom found request succeeds; location requests never change it.
	 */
	@Override
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public void getCustomFoundData(int type, double latitude, double longitude, int size, int pageNo, String keyword, String mallNo, final CustomFoundPresenter presenter) {
		modelWork.getCustomFoundList(type, latitude, longitude, size, pageNo, keyword, mallNo, view.getAct(), new FoundModelWork.GetCustomFoundListCallBack() {

			@Override
			public void getCustomFoundListSuccess(String showListStr, int total) {
				// Set before showing, so a getTotal call during showFoundList already returns the
				// new total.
				TempFoundPresenter.this.setTotal(total);
				presenter.showFoundList(showListStr, "1");
			}

			@Override
			public void getCustomFoundListError(String msg) {
				view.getCustomFoundDataError();
			}
		});
	}
}
