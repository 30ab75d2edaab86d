package app.zalletix.a15921.view.productList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.cache.SearchHistoryBean;

import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * The search history under a search box: a row per keyword searched before; a click on a row goes to the
 * listener given, with the row's position in the view's tag R.id.tag_position.
 */
public class SearchContentAdapter extends U1CityAdapter<SearchHistoryBean> {
    private View.OnClickListener onClickListener;

    public SearchContentAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setData(List<SearchHistoryBean> data) {
        setModels(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_content, parent, false);
        }
        TextView contentTv = (TextView) convertView.findViewById(R.id.search_content_tv);
        contentTv.setText(getItem(position).getContent());
        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(onClickListener);
        return convertView;
    }
}
