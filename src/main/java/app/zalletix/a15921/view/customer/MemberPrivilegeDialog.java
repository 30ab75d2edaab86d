/*
 * Shows a member's privilege level name, level number and a numbered list of privileges inside a
 * closeable dialog. The constructor inflates the content layout, finds the views and attaches an
 * empty PrivilegeDetailAdapter. setAllPrivilegeBean stores the data and pushes it into the views.
 * Each list row shows a numbered title with an optional highlighted discount, a summary, and a
 * nested list of detail strings.
 */
package app.zalletix.a15921.view.customer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.a15921.model.javabean.customer.CurrentPrivilegeBean;
import app.zalletix.a15921.view.customView.SimpleCloseableDialog;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.U1CityAdapter;

import java.util.Arrays;

public class MemberPrivilegeDialog extends SimpleCloseableDialog {

    private TextView privilegeNameTv;
    private TextView levelNumTv;
    private ListView privilegeLv;
    private AllPrivilegeBean allPrivilegeBean;
    private PrivilegeDetailAdapter privilegeDetailAdapter;

    public MemberPrivilegeDialog(Activity activity) {
        super(activity);
        setContent(R.layout.dialog_content_member_privilege);
        // The views come from the content group set just above, so setContent must run first.
        privilegeNameTv = (TextView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_name_tv);
        levelNumTv = (TextView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_level_tv);
        privilegeLv = (ListView) getContentGroup().findViewById(R.id.dialog_content_member_privilege_lv);
        privilegeDetailAdapter = new PrivilegeDetailAdapter(activity);
        privilegeLv.setAdapter(privilegeDetailAdapter);
    }

    public void setAllPrivilegeBean(AllPrivilegeBean allPrivilegeBean) {
        this.allPrivilegeBean = allPrivilegeBean;
        setDataToView();
    }

    private void setDataToView() {
        // A null bean leaves all views unchanged.
        if (allPrivilegeBean != null) {
            StringUtils2.setText(privilegeNameTv, allPrivilegeBean.getPrivilegeVIPLevelName());
            levelNumTv.setText(allPrivilegeBean.getPrivilegeVIPLevel()+"");

            //设置权益列表
            CurrentPrivilegeBean[] privilegeBeans = allPrivilegeBean.getPrivilegeList();
            // A null list keeps whatever models the adapter already holds.
            if(privilegeBeans != null){
                privilegeDetailAdapter.setModels(Arrays.asList(privilegeBeans));
            }
        }
    }


    /**
     * It is an inner class so that it can reach the dialog's context when inflating rows.
     */
    private class PrivilegeDetailAdapter extends U1CityAdapter<CurrentPrivilegeBean> {

        public PrivilegeDetailAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CurrentPrivilegeBean privilege = getItem(position);
            // Rows are recycled, so a new row is inflated only when no old one is offered. Every
            // view below is set on each call, so a reused row keeps no data from its earlier item.
            if (convertView == null) {
                convertView = LayoutInflater.from(MemberPrivilegeDialog.this.context).inflate(R.layout.item_member_privilege, null);
            }
            TextView title = ViewHolder.get(convertView, R.id.item_member_privilege_title_tv);
            TextView summary = ViewHolder.get(convertView, R.id.item_member_privilege_summary_tv);
            ExactlyListView contentElv = ViewHolder.get(convertView, R.id.item_member_privilege_content_elv);

            // Positions start at zero, so the first row is labeled "1.", the second "2.", and so
            // on.
            String position_str = position + 1 + ".";
            if(!StringUtils2.isEmpty(privilege.getDiscount())){
                String result = position_str + privilege.getTitle() + "";
                // The color span starts at result's length and ends after the appended discount,
                // so only the discount characters take main_color while the number and title keep
                // the default color.
                title.setText(SpanUtils.colorText(result + privilege.getDiscount() + "", getContext().getResources().getColor(R.color.main_color), result.length(), (result + privilege.getDiscount()).length()));
            }else{
                StringUtils2.setText(title, position_str + privilege.getTitle());
            }

            if(privilege.getTitle().indexOf("") == -1 || StringUtils2.isEmpty(privilege.getSummary())){
                summary.setVisibility(View.VISIBLE);
                summary.setText(privilege.getSummary());
            }else{
                summary.setVisibility(View.GONE);
            }

            String[] privilegeDetails = privilege.getPrivilegeDetailList();
            // A null or empty detail array hides the nested list.
            if (privilegeDetails != null && 0 < privilegeDetails.length) {
                contentElv.setVisibility(View.VISIBLE);
                // A recycled row already carries an adapter from its earlier item, so its models
                // are replaced instead of building a new adapter each time the row is shown.
                if (contentElv.getAdapter() == null) {
                    SimpleTextViewAdapter privilegeDetailAdapter = new SimpleTextViewAdapter(MemberPrivilegeDialog.this.context, Arrays.asList(privilegeDetails));
                    privilegeDetailAdapter.setTextColor(R.color.light_text_color);
                    contentElv.setAdapter(privilegeDetailAdapter);
                }else{
                    ((U1CityAdapter<String>) contentElv.getAdapter()).setModels(Arrays.asList(privilegeDetails));
                }
            } else {
                contentElv.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
