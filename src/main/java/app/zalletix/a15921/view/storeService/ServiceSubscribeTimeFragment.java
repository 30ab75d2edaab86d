/*
 * Shows the bookable time slots of one service on one date in a four-column grid, and reports the
 * chosen slot to the hosting StoreServiceSubscribeActivity. newInstance packs the query into
 * arguments, and onCreateView unpacks them and builds the adapter and presenter. The request waits
 * until the view exists (onActivityCreated) and the page is visible (setUserVisibleHint);
 * prepareData checks both flags. The presenter answers through showTimeList or getTimeError. Both
 * resize the activity's pager and pass the selected slot, or null, up through setDateTime. The
 * adapter keeps one selected index and auto-selects the first freely bookable slot.
 */
package app.zalletix.a15921.view.storeService;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.contract.storeService.StoreServiceSubscribeContract;
import app.zalletix.a15921.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.a15921.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.a15921.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceSkuInfoBean;
import app.zalletix.presenter.storeService.StoreServiceSubscribePresenter;
import app.zalletix.a15921.utils.GridDividerItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;

/**
 * explain: 选择时间的fragment
 */

public class ServiceSubscribeTimeFragment extends BaseFragment implements StoreServiceSubscribeContract.View {

    /**
     * Bound in onCreateView and cleared by ButterKnife.unbind in onDestroyView, so late presenter
     * callbacks must check these for null.
     */
    @Bind(R.id.time_rv)
    RecyclerView timeRv;
    @Bind(R.id.nodata_tv)
    TextView nodataTv;

    /**
     * Created in initData, so refreshData must not be called before onCreateView has run.
     */
    private StoreServiceSubscribePresenter mPresenter;

    private TimeAdapter mAdapter;

    /**
     * These four values form the time-list query; mNum is sent to the presenter as a decimal
     * string.
     */
    private String mServiceId;
    private String mDate;
    private String mSkuId;
    private int mNum;

    private boolean mIsVisibleToUser;  // fragment可见状态
    private boolean mIsViewInitiated;  // Fragment创建view状态

    /**
     * Drops item clicks that come in too quickly after the previous one.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    /**
     * 创建一个新fragment
     */
    public static ServiceSubscribeTimeFragment newInstance(String serviceId, String mDate, String mSkuId, int mNum) {
        // These keys must match the ones initData reads back.
        Bundle args = new Bundle();
        args.putString("serviceId", serviceId);
        args.putString("date", mDate);
        args.putString("skuId", mSkuId);
        args.putInt("num", mNum);
        ServiceSubscribeTimeFragment fragment = new ServiceSubscribeTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_subscribe_time, container, false);
        // Binding must come first, because initView uses timeRv.
        ButterKnife.bind(this, view);

        // initData must run before initView, since initView attaches mAdapter, which initData
        // creates; reversing them would attach a null adapter.
        initData();
        initView();

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint can fire before the view exists, so this flag plus a second
        // prepareData call covers a page that was already visible.
        mIsViewInitiated = true;
        prepareData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        // Since mIsViewInitiated stays true, every return to visibility requests the list again.
        prepareData();
        if (!isVisibleToUser && mAdapter != null) {  // 不可见时，清空选择
            // reset only clears the index and does not notify, so the explicit
            // notifyDataSetChanged is what removes the highlight.
            mAdapter.reset();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView() {
        // Four columns; showTimeList computes the row count with the same divisor of 4.
        timeRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // 分隔线
        timeRv.addItemDecoration(new GridDividerItemDecoration(getActivity(), 1, R.color.line_DDDDDD));
        timeRv.setHasFixedSize(true);
        timeRv.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Expects the arguments set by newInstance; a fragment built another way has none to read.
        Bundle args = getArguments();
        mServiceId = args.getString("serviceId");
        mDate = args.getString("date");
        mSkuId = args.getString("skuId");     //skuId="0"代表这个月没有可选时间
        mNum = args.getInt("num");

        mAdapter = new TimeAdapter(getActivity());
        mPresenter = new StoreServiceSubscribePresenter(getActivity(), this);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // -1 is what getAdapterPosition reports for a holder no longer bound to a
                // position.
                if (fastClickAvoider.isFastClick() || position == -1) {
                    return;
                }
                ReservationTimeListBean.ReservationTimeBean data = mAdapter.getData(position);
                // A slot whose isReservation is 0 ignores clicks silently. A bookable slot that
                // has a reason shows that reason as a toast instead of becoming selected.
                if (data.getIsReservation() != 0) {
                    if (StringUtils2.isEmpty(data.getReason())) {
                        // The highlight moves first, then the activity receives the same slot, so
                        // screen and activity agree.
                        mAdapter.setSelectPosition(position);
                        setDateTime(data);

                    } else {
                        showToast(data.getReason());
                    }
                }
            }
        });
    }


    private void prepareData() {
        if (mIsVisibleToUser && mIsViewInitiated) {
            // The request goes out whenever mSkuId is anything but "0", including null or empty;
            // for "0" only the loading indicator is stopped.
            if (!"0".equals(mSkuId) || StringUtils2.isEmpty(mSkuId)) {

                mPresenter.getServiceReservationTimeList(mServiceId, mDate, mSkuId, mNum + "");
            } else {
                stopLoading();  // 这个月没有可选时间
            }
        }
    }

    /**
     * 给fragment刷新数据
     */
    public void refreshData(String skuId, int num) {
        // Unlike prepareData, this requests at once, whether or not the page is visible.
        this.mSkuId = skuId;
        this.mNum = num;

        if (!"0".equals(mSkuId) || StringUtils2.isEmpty(mSkuId)) {
            mPresenter.getServiceReservationTimeList(mServiceId, mDate, mSkuId, mNum + "");
        }
    }

    // 给fragment传参数
    public void refreshParameter(String skuId, int num) {
        // Only stores the values; the next visible prepareData call sends them.
        this.mSkuId = skuId;
        this.mNum = num;
    }

    /**
     * 给activity传时间
     */
    private void setDateTime(ReservationTimeListBean.ReservationTimeBean timeBean) {
        // Any other host activity simply does not receive the selection.
        if (getActivity() instanceof StoreServiceSubscribeActivity) {
            ((StoreServiceSubscribeActivity) getActivity()).setDateTime(mDate, timeBean);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, which the callbacks below test for.
        ButterKnife.unbind(this);

        LogUtils.e("ServiceSubscribeTimeFragment", "onDestroyView:" + mDate);
    }

    /********************************** 网络请求获取时间 ********************************************/

    /**
     * 具体时间
     */
    @Override
    public void showTimeList(ReservationTimeListBean timeListBean) {
        // A response that lands after onDestroyView is dropped here.
        if (nodataTv == null || timeRv == null) {
            return;
        }
        if (timeListBean == null) {
            // An absent response shows the no-data text and a fixed 180 pager height, and tells
            // the activity that nothing is selected.
            showToast("时间数据为空");
            nodataTv.setVisibility(View.VISIBLE);
            ((StoreServiceSubscribeActivity) getActivity()).setViewPagerHeight(180);
            timeRv.setVisibility(View.GONE);
            setDateTime(null);

        } else {
            ArrayList<ReservationTimeListBean.ReservationTimeBean> timeList = timeListBean.getReservationTimeList();
            if (timeList != null && timeList.size() != 0) {
                nodataTv.setVisibility(View.GONE);
                timeRv.setVisibility(View.VISIBLE);

                if (getActivity() instanceof StoreServiceSubscribeActivity) {
                    // The row count is size divided by 4, rounded up and capped at 5, at 55 per
                    // row. For example, 10 slots give 2 rows, plus 1 for the remainder, so 3 rows
                    // and a height of 165. 25 slots give 7 rows, capped to 5, so a height of 275.
                    int lines = timeList.size() / 4;
                    if (timeList.size() % 4 > 0) {
                        lines += 1;
                    }
                    if (lines > 5) {
                        lines = 5;
                    }
                    ((StoreServiceSubscribeActivity) getActivity()).setViewPagerHeight(lines * 55);
                }
                // Clearing first means a previous list's index cannot survive when setData finds
                // nothing to auto-select.
                mAdapter.reset();
                mAdapter.setData(timeList);

            } else {
                // An empty list is handled the same way as a null response.
                nodataTv.setVisibility(View.VISIBLE);
                ((StoreServiceSubscribeActivity) getActivity()).setViewPagerHeight(180);
                timeRv.setVisibility(View.GONE);
                setDateTime(null);
            }
        }

    }

    @Override
    public void getTimeError() {
        if (nodataTv == null || timeRv == null) {
            return;
        }
        // A failed request leaves the same no-data state as an empty list.
        nodataTv.setVisibility(View.VISIBLE);
        ((StoreServiceSubscribeActivity) getActivity()).setViewPagerHeight(180);
        timeRv.setVisibility(View.GONE);
        setDateTime(null);
    }





    /******************************************* 时间 ***********************************************/
    private class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder> {

        /**
         * Holds its own copy of the slots and one selected index, where -1 means none.
         */
        private LayoutInflater mInflater;
        private ArrayList<ReservationTimeListBean.ReservationTimeBean> timeList = new ArrayList<>();
        private int mSelectPosition = -1;
        private BaseQuickAdapter.OnItemClickListener mClickListener;

        public TimeAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * 每次上去都让选择的时间清空
         */
        public void reset() {
            // Does not redraw; the caller must notify, as setUserVisibleHint does, or rely on
            // setData's notify.
            mSelectPosition = -1;
        }

        /**
         * Picks the first slot with isReservation exactly 1 and an empty reason, and sends it to
         * the activity. For slots [0, 1 with reason, 1 without], index 2 is chosen. If none
         * qualifies, the activity receives null.
         */
        public void setData(ArrayList<ReservationTimeListBean.ReservationTimeBean> timeList) {
            boolean isSelect = false;
            this.timeList.clear();
            this.timeList.addAll(timeList);
            for (int index = 0; index < this.timeList.size(); index++) {
                ReservationTimeListBean.ReservationTimeBean data = this.timeList.get(index);
                if (data.getIsReservation() == 1 && StringUtils2.isEmpty(data.getReason())) {
                    isSelect = true;
                    mSelectPosition = index;
                    setDateTime(data);
                    break;
                }
            }
            if (!isSelect) {
                setDateTime(null);
            }
            notifyDataSetChanged();
        }

        public ReservationTimeListBean.ReservationTimeBean getData(int position) {
            // A position past the end yields null rather than an exception.
            return position > timeList.size() - 1 ? null : timeList.get(position);
        }

        public void setSelectPosition(int selectPosition) {

            // The old cell is redrawn to drop its highlight before the new one is marked.
            if (mSelectPosition >= 0) { // 不等于-1
                notifyItemChanged(mSelectPosition);
            }
            mSelectPosition = selectPosition;
            notifyItemChanged(mSelectPosition);
        }

        public ReservationTimeListBean.ReservationTimeBean getSelectData() {
            // With no selection this returns null without touching the list.
            return mSelectPosition == -1 ? null : getData(mSelectPosition);
        }

        public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
            this.mClickListener = listener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = mInflater.inflate(R.layout.item_service_subscribe_time, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Styling priority: the selected cell first, then unbookable slots (isReservation 0),
            // then the plain available style.
            ReservationTimeListBean.ReservationTimeBean data = timeList.get(position);
            holder.timeTv.setText(data.getTime());
            holder.priceTv.setText("¥" + data.getMemberPrice());
            holder.reasonTv.setText(data.getReason());

            // Any nonzero timeType shows the remark label.
            if (data.getTimeType() == 0) { //当前状态
                holder.remarkTv.setVisibility(View.GONE);
            } else {
                holder.remarkTv.setVisibility(View.VISIBLE);
            }

            if (position == mSelectPosition) {  // 选中背景
                // 选中样式
                holder.itemView.setBackgroundResource(R.drawable.shape_rectangle_red_2dp);
                holder.timeTv.setTextColor(0xffff5252);
                holder.priceTv.setTextColor(0xffff5252);
                holder.reasonTv.setTextColor(0xff999999);

            } else if (data.getIsReservation() == 0) {
                // 不能预约
                holder.itemView.setBackgroundResource(R.color.background_color);
                holder.timeTv.setTextColor(0xff666666);
                holder.priceTv.setTextColor(0xff999999);
                holder.reasonTv.setTextColor(0xff999999);

            } else {
                // 可选样式
                holder.itemView.setBackgroundResource(R.color.white);
                holder.timeTv.setTextColor(0xff333333);
                holder.priceTv.setTextColor(0xff999999);
                holder.reasonTv.setTextColor(0xff999999);
            }
        }

        @Override
        public int getItemCount() {
            return timeList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            View mItemView;
            TextView timeTv;
            TextView priceTv;
            TextView remarkTv;
            TextView reasonTv;

            public ViewHolder(View itemView) {
                super(itemView);
                mItemView = itemView;
                timeTv = (TextView) itemView.findViewById(R.id.time_tv);
                priceTv = (TextView) itemView.findViewById(R.id.price_tv);
                reasonTv = (TextView) itemView.findViewById(R.id.reason_tv);
                remarkTv = (TextView) itemView.findViewById(R.id.morrow_remark_tv);
                // The whole cell is the click target.
                mItemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // null stands in for the adapter argument because this is a plain RecyclerView
                    // adapter; the listener in initData never reads it. A -1 position is filtered
                    // out there.
                    mClickListener.onItemClick(null, v, getAdapterPosition());
                }
            }
        }
    }

    /**
     * The remaining contract callbacks have empty bodies; this fragment acts only on the time-list
     * result and its error.
     */
    @Override
    public void showDateList(ReservationDateListBean bean) {

    }

    @Override
    public void showServicePersonList(ServicePersonLisBean bean) {

    }

    @Override
    public void getServicePersonError() {

    }

    @Override
    public void showSkuInfo(ServiceSkuInfoBean bean) {

    }

    @Override
    public void subscribeFail(HttpResponse response) {

    }

    @Override
    public void showSwitchShop(HttpResponse response) {

    }

    @Override
    public void subscribeResult(ServiceOrderCheckBean bean) {

    }
}
