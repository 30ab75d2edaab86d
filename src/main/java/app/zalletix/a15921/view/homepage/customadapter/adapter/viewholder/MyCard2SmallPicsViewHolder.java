/*
 * Fills a cards module laid out as a two-column grid under the module's title. It supplies three
 * hooks to AbsOnceCardViewHolder: spacing, title text and layout manager. These work on the card
 * list mRvCards and module bean mOnceCardBean that it inherits.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15921.view.homepage.customadapter.CustomModularType;

/**
 * The cards module of big cards two a row under the module's title.
 */
public class MyCard2SmallPicsViewHolder extends AbsOnceCardViewHolder {
    private static final int COLUMNS = 2;
    private final TextView title;

    public MyCard2SmallPicsViewHolder(View itemView, int pageType) {
        // Passes the TWO_CARDS holder type and the page type on to the base class.
        super(itemView, CustomModularType.MY_CARD_HOLDER_TYPE.TWO_CARDS, pageType);
        title = (TextView) itemView.findViewById(R.id.mycard_title_tv);
    }

    @Override
    void addCustomItemDecoration() {
        mRvCards.addItemDecoration(new SpaceItemDecoration(8));
    }

    @Override
    protected void initView() {
        title.setText(mOnceCardBean.getModularTitle());
    }

    @Override
    RecyclerView.LayoutManager setRvLayoutManager() {
        // With two columns the cards fill rows left to right. For example, 5 cards make 3 rows,
        // and the last row holds one card.
        RecyclerView.LayoutManager manager = new GridLayoutManager(mContext, COLUMNS);
        // The manager is set on mRvCards here as well as returned.
        mRvCards.setLayoutManager(manager);
        return manager;
    }
}
