/*
 * Binds each reservation date to a row showing its title and short date, and marks the row whose
 * date equals the selected one with a different background.
 */
package app.zalletix.a15921.view.storeService.daypicker;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ReservationDateListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The dates of the day picker: each date's title and short date, the chosen one marked.
 */
public class DayPickerAdapter extends BaseQuickAdapter<ReservationDateListBean.ReservationDateBean, BaseViewHolder> {

    /**
     * Told the date the customer picked.
     */
    public interface IDayPickCallBack {
        void onClick(String date);
    }

    private String selectDate;

    public DayPickerAdapter() {
        super(R.layout.item_day_picker);
    }

    /**
     * Redraws every row so the previous choice loses its mark and the new one gains it; a date
     * matching no item leaves all rows unmarked.
     */
    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservationDateListBean.ReservationDateBean item) {
        helper.setText(R.id.day_title_tv, item.getDateTitle());
        helper.setText(R.id.day_date_tv, item.getShortDate());
        // Compared by the item's full date, not the short date that is displayed.
        boolean selected = StringUtils2.isEqual(item.getDate(), selectDate);
        helper.itemView.setBackgroundResource(selected ? R.drawable.shape_rectangle_red_2dp : R.color.white);
    }
}
