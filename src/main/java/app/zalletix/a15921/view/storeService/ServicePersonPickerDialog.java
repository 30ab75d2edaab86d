/*
 * A dialog that lists service persons four to a row; tapping a person toggles them in a map owned
 * by the caller. show must run before any tap, since it sets that map and the limit num that the
 * tap handler and the rows read. A tap on a person whose status is not 1 only warns. Otherwise the
 * tap unselects a chosen person, warns when the limit is already reached, or selects the person.
 * The title count and all rows are then redrawn.
 */
package app.zalletix.a15921.view.storeService;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ServicePersonLisBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog for choosing the service persons: up to as many as the services booked; the choice is kept in the
 * screen's own map of chosen person numbers. Its close and confirm views call the listener the screen sets.
 */
public class ServicePersonPickerDialog extends Dialog {
    private PersonAdapter mAdapter;
    private TextView titleTv;
    /**
     * The caller's map, changed in place so the chosen person numbers stay with the caller after
     * the dialog closes; each key is a person number mapped to itself.
     */
    private ArrayMap<String, String> mCheckedCache;
    private int mNum;

    public ServicePersonPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_service_person_picker);
        titleTv = (TextView) findViewById(R.id.title_tv);
        RecyclerView personRv = (RecyclerView) findViewById(R.id.person_rv);
        personRv.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new PersonAdapter();
        personRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServicePersonLisBean.ServicePersonBean bean = mAdapter.getItem(position);
                if (bean.getStatus() != 1) {
                    Toast.makeText(getContext(), "该服务人员已约满", Toast.LENGTH_SHORT).show();
                } else if (mCheckedCache.get(bean.getPersonNo()) != null) {
                    mCheckedCache.remove(bean.getPersonNo());
                } else if (mCheckedCache.size() >= mNum) {
                    Toast.makeText(getContext(), "人员已选满，请先取消已选人员", Toast.LENGTH_SHORT).show();
                } else {
                    mCheckedCache.put(bean.getPersonNo(), bean.getPersonNo());
                }
                // Runs after every tap, refused or not, so the count and the marks follow the map.
                showTitle();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Close and confirm get the same listener; neither dismisses the dialog in this class, so
     * dismissing is left to that listener.
     */
    public void setCloseListener(View.OnClickListener listener) {
        findViewById(R.id.close_iv).setOnClickListener(listener);
        findViewById(R.id.confirm_tv).setOnClickListener(listener);
    }

    /**
     * Shows the persons, the chosen ones of checkedCache marked, allowing num of them.
     */
    public void show(List<ServicePersonLisBean.ServicePersonBean> persons, ArrayMap<String, String> checkedCache, int num) {
        mCheckedCache = checkedCache;
        mNum = num;
        // The adapter gets a copy of persons, not the caller's list.
        mAdapter.setNewData(new ArrayList<ServicePersonLisBean.ServicePersonBean>(persons));
        showTitle();
        show();
    }

    private void showTitle() {
        // For example, two chosen out of three allowed reads 选择服务人员（2/3）.
        titleTv.setText("选择服务人员（" + mCheckedCache.size() + "/" + mNum + "）");
    }

    private class PersonAdapter extends BaseQuickAdapter<ServicePersonLisBean.ServicePersonBean, BaseViewHolder> {

        PersonAdapter() {
            super(R.layout.item_service_person);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServicePersonLisBean.ServicePersonBean item) {
            ImageView headIv = helper.getView(R.id.head_iv);
            ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.img_default_customer, headIv);
            TextView nameTv = helper.getView(R.id.name_tv);
            nameTv.setText(item.getServicePersonName());
            boolean free = item.getStatus() == 1;
            // Full persons get grey text and free ones dark text.
            nameTv.setTextColor(free ? 0xff333333 : 0xff999999);
            // The check mark shows only for a free person who is in the map; full persons show the
            // full label instead.
            helper.setGone(R.id.check_iv, free && mCheckedCache.get(item.getPersonNo()) != null);
            helper.setGone(R.id.full_tv, !free);
        }
    }
}
