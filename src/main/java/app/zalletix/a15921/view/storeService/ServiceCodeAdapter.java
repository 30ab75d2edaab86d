package app.zalletix.a15921.view.storeService;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ServiceCodeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The rows of a service order's codes (or, before the codes are given, its booked service persons): the
 * service, its code, its person and its price; the first row can carry the list's title.
 */
public class ServiceCodeAdapter extends BaseQuickAdapter<ServiceCodeBean, BaseViewHolder> {
    private boolean showHeaderView;

    public ServiceCodeAdapter() {
        super(R.layout.item_service_order_code);
    }

    /**
     * Whether the first row shows the title of the list.
     */
    public void setShowHeaderView(boolean showHeaderView) {
        this.showHeaderView = showHeaderView;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCodeBean item) {
        helper.setGone(R.id.code_header_tv, showHeaderView && helper.getAdapterPosition() == 0);
        helper.setText(R.id.code_title_tv, StringUtils2.nullToEmpty(item.getTitle()));
        boolean hasCode = StringUtils2.isNotEmpty(item.getServiceCode());
        helper.setGone(R.id.code_tv, hasCode);
        helper.setGone(R.id.code_arrow_iv, hasCode);
        helper.setText(R.id.code_tv, "服务码：" + StringUtils2.nullToEmpty(item.getServiceCode()));
        boolean hasPerson = StringUtils2.isNotEmpty(item.getServicePersonName());
        helper.setGone(R.id.code_person_tv, hasPerson);
        helper.setText(R.id.code_person_tv, "服务人员：" + StringUtils2.nullToEmpty(item.getServicePersonName()));
        helper.setText(R.id.code_price_tv, StringUtils2.isEmpty(item.getPrice()) ? "" : "¥" + StringUtils2.formatPrice(item.getPrice()));
    }
}
