/*
 * Row for one hot country in the header of the country picker. Each constructor leads to the
 * three-argument one, which inflates hot_city_item into this layout and caches its name, code and
 * divider views. setItemView then fills in the texts and shows the divider on every entry except
 * the last.
 */
package app.zalletix.a15921.view.phoneArea;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

/**
 * 描述：热门国家和地区
 */

public class CountryItemView extends RelativeLayout {



    private TextView nameTV;

    private TextView codeTV;

    private View line;

    private Context context;


    public CountryItemView(Context context) {
        this(context, null);
    }

    public CountryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        // Inflating with this as root attaches the item's views directly to this RelativeLayout,
        // so findViewById below can find them.
        inflate(context, R.layout.hot_city_item, this);
        nameTV = (TextView) findViewById(R.id.city_name);
        codeTV = (TextView) findViewById(R.id.city_code);
        line = findViewById(R.id.view_item_top_line);
    }

    public void setItemView(String name, String code,boolean isHotLast) {
        nameTV.setText(name);
        codeTV.setText(code);
        if(isHotLast){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }

}
