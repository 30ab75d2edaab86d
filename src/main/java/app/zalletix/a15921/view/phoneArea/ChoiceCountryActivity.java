/*
 * Lets the user pick a country or region with its phone area code and returns both to the caller.
 * onCreate asks PhoneAreaPresenter for the list for the current business id, and the presenter
 * answers through getPhoneAreaSuccess or getPhoneAreaFail. On success the hot entries become a
 * header row of CountryItemViews. The full list is sorted by initial letter and shown through
 * ListAdapter, which prints a letter above the first row of each group. Tapping a hot entry or a
 * list row puts CountryName and AreaCode into mIntent and finishes with that result.
 */
package app.zalletix.a15921.view.phoneArea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.contract.phoneArea.PhoneAreaContract;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.PhoneAreaCodeBean;
import app.zalletix.a15921.presenter.phoneArea.PhoneAreaPresenter;
import app.zalletix.a15921.view.RealBaseActivity;

import com.sylarix.androidframe.customView.alphabeticalList.AlphaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：选择国家和地区
 */

public class ChoiceCountryActivity extends RealBaseActivity implements PhoneAreaContract.View {
    private ListView                                               mCityLit;
    private ArrayList<PhoneAreaCodeBean.phoneAreaCodeListBean>     mPhoneArea;
    private ArrayList<PhoneAreaCodeBean.hotPhoneAreaCodeListBean>  mHotPhoneArea;
    /**
     * Maps each initial letter to the list position of its group's first row; the ListAdapter
     * constructor fills it.
     */
    private HashMap<String, Integer>                               alphaIndexer;
    private BaseAdapter                                            adapter;
    /**
     * Sized to the list, holding a letter only at the position where its group starts and null
     * elsewhere.
     */
    private String[]                                               sections;
    private PhoneAreaPresenter                                     mPresenter;
    /**
     * One Intent reused for the result; each pick overwrites the same two extras before finishing.
     */
    private Intent                                                 mIntent;
    private CountryItemView                                        countryItemView;
    /**
     * Stays 0, the same value as Activity.RESULT_CANCELED, so a caller tells a pick from a back
     * press by whether the returned Intent carries the extras.
     */
    private int resultCode = 0;
    /**
     * Set for each hot entry so that only the last one hides its divider line.
     */
    private boolean isHotLast = false;

    /**
     * 返回按钮
     */
    private ImageButton ivBack;
    /**
     * 标题
     */
    private TextView    tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_choice_list, R.layout.title_default2);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择国家和地区");

        ivBack = (ImageButton) findViewById(R.id.ibt_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIntent = new Intent();
        mCityLit = (ListView) findViewById(R.id.city_list);
        mPhoneArea = new ArrayList<>();
        mHotPhoneArea = new ArrayList<>();

        mPresenter = new PhoneAreaPresenter(ChoiceCountryActivity.this, this);

        // The list stays empty until getPhoneAreaSuccess runs.
        mPresenter.getPhoneArea(AppSession.getBusinessId());
        mCityLit.setOnItemClickListener(new CityListOnItemClick());
    }

    /**
     * 添加头部热门地区
     * @param hotAreaList
     */
    private void initHeaderView(final ArrayList<PhoneAreaCodeBean.hotPhoneAreaCodeListBean> hotAreaList) {
        View view = View.inflate(ChoiceCountryActivity.this, R.layout.header_hot_city, null);
        LinearLayout ll_add_view = (LinearLayout) view.findViewById(R.id.ll_add_view);
        int size = hotAreaList.size();
        for (int i = 0; i < size; i++) {
            // Only the final hot entry, at index size - 1, gets true (for example the third of
            // three), so its divider is hidden.
            if(i == size -1){
                isHotLast = true;
            }else{
                isHotLast = false;
            }
            PhoneAreaCodeBean.hotPhoneAreaCodeListBean phoneAreaEntity = new PhoneAreaCodeBean.hotPhoneAreaCodeListBean();
            phoneAreaEntity.setCountryName(hotAreaList.get(i).getCountryName());
            phoneAreaEntity.setPhoneAreaCode(hotAreaList.get(i).getPhoneAreaCode());
            hotAreaList.add(phoneAreaEntity);
            countryItemView = new CountryItemView(ChoiceCountryActivity.this);
            countryItemView.setItemView(hotAreaList.get(i).getCountryName(), "+"+hotAreaList.get(i).getPhoneAreaCode(),isHotLast);
            // Copying i into a final local lets the click listener read the index it was created
            // for.
            final int index = i;
            countryItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntent.putExtra("CountryName", hotAreaList.get(index).getCountryName());
                    mIntent.putExtra("AreaCode", hotAreaList.get(index).getPhoneAreaCode());
                    setResult();
                }
            });
            ll_add_view.addView(countryItemView);
        }
        // The header becomes list position 0. It is added before the adapter is set, which is the
        // order older ListView versions require.
        mCityLit.addHeaderView(view);
    }


    /**
     * 排序
     * @param cityNames
     */
    private void getCityNames(ArrayList<PhoneAreaCodeBean.phoneAreaCodeListBean> cityNames) {
        // Sorts in place with CountryComparator so that equal initial letters sit next to each
        // other, which ListAdapter relies on to find where groups start.
        Collections.sort(cityNames, new CountryComparator());
        setAdapter(cityNames);
    }




    @Override
    public void getPhoneAreaSuccess(PhoneAreaCodeBean bean) {
        // The raw casts need the bean's lists to be ArrayList instances at runtime. The hot list
        // must also be non-null, since only setAdapter checks for null.
        initHeaderView((ArrayList) bean.getHotPhoneAreaCodeList());
        getCityNames((ArrayList) bean.getPhoneAreaCodeList());
        // Ends the loading state on success just as getPhoneAreaFail does on failure.
        stopLoading();
    }

    @Override
    public void getPhoneAreaFail() {
        stopLoading();
    }



    public class CountryComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            PhoneAreaCodeBean.phoneAreaCodeListBean a = (PhoneAreaCodeBean.phoneAreaCodeListBean) lhs;
            PhoneAreaCodeBean.phoneAreaCodeListBean b = (PhoneAreaCodeBean.phoneAreaCodeListBean) rhs;
            return compareCountryNames(a, b);
        }

        /**
         * 比较两个国家的首字母
         * @param a
         * @param b
         * @return
         */
        public int compareCountryNames(PhoneAreaCodeBean.phoneAreaCodeListBean a, PhoneAreaCodeBean.phoneAreaCodeListBean b) {
            // Letter keys come from AlphaUtils.getAlpha, upper-cased. A key of @ sorts before the
            // others and # after them; for example, a left key of @ yields -1 at once. Keys A and
            // B fall through to compareTo, which returns a negative value and puts A first.
            if (AlphaUtils.getAlpha(a.getCountryName()).toUpperCase().equals("@") || AlphaUtils.getAlpha(b.getCountryName()).toUpperCase().equals("#")) {
                return -1;
            } else if (AlphaUtils.getAlpha(a.getCountryName()).toUpperCase().equals("#") || AlphaUtils.getAlpha(b.getCountryName()).toUpperCase().equals("@")) {
                return 1;
            } else {
                return AlphaUtils.getAlpha(a.getCountryName()).toUpperCase().compareTo(AlphaUtils.getAlpha(b.getCountryName()).toUpperCase());
            }

        }
    }

    public void setResult() {
        // Sends mIntent with the extras the last pick stored, then closes.
        setResult(resultCode, mIntent);
        finish();
    }

    private class ListAdapter extends BaseAdapter {
        private LayoutInflater                             inflater;
        private List<PhoneAreaCodeBean.phoneAreaCodeListBean> list;

        public ListAdapter(Context context, List<PhoneAreaCodeBean.phoneAreaCodeListBean> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            // The constructor rebuilds the activity's alphaIndexer and sections each time an
            // adapter is made.
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            for (int index = 0; index < list.size(); index++) {
                String currentStr = AlphaUtils.getAlpha(list.get(index).getCountryName()).toUpperCase();
                // Index 0 compares against a single space, so the first row starts a group unless
                // its own key is a space. For keys A, A, B this stores A at 0 and B at 2, leaving
                // sections[1] null.
                String previewStr = (index - 1) >= 0 ? AlphaUtils.getAlpha(list.get(index - 1).getCountryName()).toUpperCase() : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = AlphaUtils.getAlpha(list.get(index).getCountryName()).toUpperCase();
                    alphaIndexer.put(name, index);
                    sections[index] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            // Rows are recycled: a new row is inflated and its views are cached in a holder, and
            // otherwise the cached holder is reused.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.country_list_item, null);
                holder = new ItemViewHolder();
                holder.alphaTv = (TextView) convertView.findViewById(R.id.alpha);
                holder.nameTv = (TextView) convertView.findViewById(R.id.name);
                holder.codeTv = (TextView) convertView.findViewById(R.id.code);
                holder.topLineView = convertView.findViewById(R.id.view_item_top_line);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            // 绑定数据
            holder.nameTv.setText(list.get(position).getCountryName());
            holder.codeTv.setText("+"+list.get(position).getPhoneAreaCode());
            String currentStr = AlphaUtils.getAlpha(list.get(position).getCountryName()).toUpperCase();
            String previewStr = (position - 1) >= 0 ? AlphaUtils.getAlpha(list.get(position - 1).getCountryName()).toUpperCase() : " ";
            // Both branches set both views' visibility because a recycled row keeps the state of
            // the row it last showed. The first row of a group shows its letter and hides the top
            // line, and later rows do the reverse.
            if (!previewStr.equals(currentStr)) {
                // 显示字母
                holder.alphaTv.setVisibility(View.VISIBLE);
                holder.alphaTv.setText(currentStr);
                holder.topLineView.setVisibility(View.GONE);
            } else {
                // 不显示字母
                holder.alphaTv.setVisibility(View.GONE);
                holder.topLineView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        private class ItemViewHolder {
            TextView alphaTv;
            TextView nameTv;
            TextView codeTv;
            View topLineView;
        }
    }

    private void setAdapter(List<PhoneAreaCodeBean.phoneAreaCodeListBean> list) {
        // A null list leaves the ListView without an adapter.
        if (list != null) {
            adapter = new ListAdapter(this, list);
            mCityLit.setAdapter(adapter);
        }
    }

    class CityListOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
            // Position 0 is the hot-area header, which handles its own taps. Because the header is
            // present, the ListView's adapter wraps ListAdapter, and getItem(position) skips past
            // the header to the matching country.
            if (position != 0) {
                PhoneAreaCodeBean.phoneAreaCodeListBean cityEntity = (PhoneAreaCodeBean.phoneAreaCodeListBean) mCityLit.getAdapter().getItem(position);
                mIntent.putExtra("CountryName", cityEntity.getCountryName());
                mIntent.putExtra("AreaCode", cityEntity.getPhoneAreaCode());
                setResult();
            }
        }

    }

}
