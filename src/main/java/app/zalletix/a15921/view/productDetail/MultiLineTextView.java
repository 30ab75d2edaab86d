package app.zalletix.a15921.view.productDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import app.zalletix.a15921.view.productDetail.widget.ProLabelView;
import app.zalletix.a15921.view.productList.FlowLayout;

import java.util.List;

/**
 * Labels laid out over as many lines as they need; a click on a label goes to the
 * {@link OnCheckedChangedListener} with its position. Each label is given as a SparseArray: 0 its icon's
 * URL, 1 its name.
 */
public class MultiLineTextView extends FlowLayout {

    /** Told when a label is clicked. */
    public interface OnCheckedChangedListener {
        void onItemChecked(ProLabelView buttonView, int position);
    }

    private OnCheckedChangedListener onCheckedChangedListener;

    public MultiLineTextView(Context context) {
        super(context);
    }

    public MultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        this.onCheckedChangedListener = listener;
    }

    /** Removes all the labels. */
    public void cleanAll() {
        removeAllViews();
    }

    /** Adds a label for each entry. */
    public void addAll(List<SparseArray> labels) {
        for (SparseArray label : labels) {
            final ProLabelView labelView = new ProLabelView(getContext());
            labelView.setLabel((String) label.get(0), (String) label.get(1));
            final int position = getChildCount();
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCheckedChangedListener != null) {
                        onCheckedChangedListener.onItemChecked(labelView, position);
                    }
                }
            });
            addView(labelView);
        }
    }
}
