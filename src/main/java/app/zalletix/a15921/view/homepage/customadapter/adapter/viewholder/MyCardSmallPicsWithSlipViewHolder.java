/*
 * Shows a card module as a row of small cards that scrolls sideways under a title. It passes the
 * SMALL_CARDS_WITH_SLIP holder type and the page type to the base holder. Its overrides supply the
 * title text, a horizontal layout for mRvCards and the spacing between cards.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.customizedView.SpaceItemDecoration;
import app.zalletix.a15921.view.homepage.customadapter.CustomModularType;

/**
 * The cards module of small cards sliding sideways under the module's title.
 */
public class MyCardSmallPicsWithSlipViewHolder extends AbsOnceCardViewHolder {
    private final TextView title;

    public MyCardSmallPicsWithSlipViewHolder(View itemView, int pageType) {
        super(itemView, CustomModularType.MY_CARD_HOLDER_TYPE.SMALL_CARDS_WITH_SLIP, pageType);
        // The title view is looked up once here, so initView can only set its text.
        title = (TextView) itemView.findViewById(R.id.mycard_title_tv);
    }

    @Override
    void addCustomItemDecoration() {
        // Decorations on a RecyclerView add up, so a second call would add the spacing again.
        mRvCards.addItemDecoration(new SpaceItemDecoration(8));
    }

    @Override
    protected void initView() {
        // The title comes from the module's data in mOnceCardBean, not from the layout.
        title.setText(mOnceCardBean.getModularTitle());
    }

    @Override
    RecyclerView.LayoutManager setRvLayoutManager() {
        // reverseLayout is false, so the cards run from start to end in list order.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // The manager is set on the list here and also returned, so the caller does not need to
        // set it again.
        mRvCards.setLayoutManager(manager);
        return manager;
    }
}
