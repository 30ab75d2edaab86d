/*
 * Declares the view and presenter for the found screen, which lists stores near a location and
 * loads custom found data. The view must also supply an Activity, which the presenter uses to
 * reach the model. The custom-data call takes a CustomFoundPresenter that receives the results, so
 * only its errors come back through this View.
 */
package app.zalletix.presenter.found;

import android.app.Activity;

import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.presenter.logistics.base.BasePresenter;
import app.zalletix.a15921.presenter.logistics.base.BaseView;
import app.zalletix.a15921.view.homepage.customadapter.presenter.CustomFoundPresenter;

import java.util.List;

public class TempFoundContract {
	public interface View extends BaseView<Presenter> {

		void getStoreListByLocationSuccess(List<SubbranchInfoBean> infoBeens, int total);

		void getStoreListByLocationError();

		void getCustomFoundDataError();

		Activity getAct();
	}

	public interface Presenter extends BasePresenter {

		void onDestroy();

		/**
		 * Range and pageNum page the store search around the given coordinates; the view gets the
		 * list together with the overall total.
		 */
		void getStoreListByLocation(double curLatitude, double curLongitude,
									String address, int range, int pageNum);

		/**
		 * Returns the total recorded by the most recent successful custom-data load.
		 */
		int getTotal();

		void getCustomFoundData(int type, double latitude, double longitude, int size, int pageNo, String keyword, String mallNo, final CustomFoundPresenter presenter);
	}
}
