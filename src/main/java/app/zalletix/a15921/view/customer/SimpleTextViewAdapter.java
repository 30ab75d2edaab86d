/*
 * Adapter that shows each string of its list as a row with a leading dot, with the dot and the
 * text in one color. getView inflates or reuses a row and resolves the color resource. It then
 * applies that color to the dot and the text, styles the dot prefix, and sets the text.
 */
package app.zalletix.a15921.view.customer;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class SimpleTextViewAdapter extends U1CityAdapter<String>{

    /**
     * Holds a color resource id, not a color value; it is resolved in every getView call, so a
     * change made through setTextColor shows on rows bound afterwards.
     */
    private int textColor = R.color.dark_text_color;

    public SimpleTextViewAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setTextColor(int textColor){
        this.textColor = textColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String data = getItem(position);
        View rootView = convertView;
        if(rootView == null){
            rootView = inflater.inflate(R.layout.item_simple_textview,null);
        }
        TextView dotTv = (TextView) ViewHolder.get(rootView,R.id.item_simple_textview_dot_tv);
        TextView contentTv = (TextView) ViewHolder.get(rootView,R.id.item_simple_textview_content_tv);

        int color = getContext().getResources().getColor(textColor);
        dotTv.setTextColor(color);
        contentTv.setTextColor(color);

        CharSequence dotStr = "·  ";
        SpannableStringBuilder style=new SpannableStringBuilder(dotStr);
        // The style span covers the first two characters of the prefix: the dot and the first
        // space.
        SpanUtils.setStyleSpan(style,0,2);
        dotTv.setText(style);
        StringUtils2.setText(contentTv,data);

        return rootView;
    }
}
