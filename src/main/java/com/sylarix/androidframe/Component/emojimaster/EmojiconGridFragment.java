/*
 * Builds its whole view in code, with no layout: a seven-column GridView of TextViews, each
 * showing one emoji from the fixed code point table. An ArrayAdapter fills the cells. A click
 * passes the Emojicon at that position to the hosting activity when it implements the listener;
 * otherwise the click is dropped.
 */
package com.sylarix.androidframe.Component.emojimaster;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.sylarix.androidframe.Component.emojimaster.emoji.Emojicon;

/**
 * A grid of emojis; a click on one goes to the activity, which must be an {@link OnEmojiconClickedListener}.
 */
public class EmojiconGridFragment extends Fragment {
    /**
     * The 49 code points below fill exactly seven full rows of seven.
     */
    private static final int COLUMNS = 7;

    /** The emojis offered: common faces, hands and signs. */
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606,
            0x1F609, 0x1F60A, 0x1F60B, 0x1F60C, 0x1F60D, 0x1F60E, 0x1F60F,
            0x1F612, 0x1F613, 0x1F614, 0x1F616, 0x1F618, 0x1F61A, 0x1F61C,
            0x1F61D, 0x1F61E, 0x1F620, 0x1F621, 0x1F622, 0x1F623, 0x1F624,
            0x1F625, 0x1F628, 0x1F629, 0x1F62A, 0x1F62B, 0x1F62D, 0x1F630,
            0x1F631, 0x1F632, 0x1F633, 0x1F635, 0x1F637, 0x1F44D, 0x1F44E,
            0x1F44C, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F494, 0x1F339
    };

    /**
     * Told which emoji was clicked.
     */
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The array is built each time the view is created. The click listener indexes this same
        // array by position, so it has to stay in step with the adapter's items.
        final Emojicon[] emojicons = new Emojicon[CODE_POINTS.length];
        for (int i = 0; i < CODE_POINTS.length; i++) {
            emojicons[i] = Emojicon.fromCodePoint(CODE_POINTS[i]);
        }
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        // Resource id 0 is never inflated, because getView is overridden and builds its own
        // TextView.
        grid.setAdapter(new ArrayAdapter<Emojicon>(getActivity(), 0, emojicons) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused only when it is a TextView, so scrolling does not
                // create a new view for every emoji.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                // Converts 6dp to pixels by the screen density, rounded; at density 2 this gives
                // 12px above and below.
                int padding = Math.round(6 * getResources().getDisplayMetrics().density);
                cell.setPadding(0, padding, 0, padding);
                cell.setText(getItem(position).getEmoji());
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checked on every click, because the host activity may not implement the
                // listener.
                if (getActivity() instanceof OnEmojiconClickedListener) {
                    ((OnEmojiconClickedListener) getActivity()).onEmojiconClicked(emojicons[position]);
                }
            }
        });
        return grid;
    }
}
