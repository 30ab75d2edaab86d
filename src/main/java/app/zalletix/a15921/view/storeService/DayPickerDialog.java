/*
 * A dialog that lays reservation dates out four to a row in a grid and reports a tapped date to a
 * callback. setData supplies the dates and the callback. A tap marks that date in the adapter,
 * hands it to the callback if one is set, then dismisses the dialog. clear drops the callback and
 * empties the adapter.
 */
package app.zalletix.a15921.view.storeService;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.a15921.view.storeService.daypicker.DayPickerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * The dialog of all reservation dates: picking one tells the callback the date and closes the dialog.
 */
public class DayPickerDialog extends Dialog {
    private DayPickerAdapter mAdapter;
    private DayPickerAdapter.IDayPickCallBack mCallBack;

    public DayPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_day_picker);
        RecyclerView dayRv = (RecyclerView) findViewById(R.id.day_rv);
        dayRv.setLayoutManager(new GridLayoutManager(context, 4));
        mAdapter = new DayPickerAdapter();
        dayRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's date string is both the selection key given to the adapter and
                // the value handed to the callback.
                String date = mAdapter.getItem(position).getDate();
                mAdapter.setSelectDate(date);
                // With no callback set, before setData or after clear, a pick only moves the mark
                // and closes the dialog.
                if (mCallBack != null) {
                    mCallBack.onClick(date);
                }
                dismiss();
            }
        });
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(ArrayList<ReservationDateListBean.ReservationDateBean> dates, DayPickerAdapter.IDayPickCallBack callBack) {
        mCallBack = callBack;
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the adapter's rows.
        mAdapter.setNewData(new ArrayList<ReservationDateListBean.ReservationDateBean>(dates));
    }

    /**
     * Marks the date shown now.
     */
    public void selectItem(String date) {
        mAdapter.setSelectDate(date);
    }

    /**
     * Lets go of the dates and the callback.
     */
    public void clear() {
        mCallBack = null;
        mAdapter.setNewData(null);
    }
}
