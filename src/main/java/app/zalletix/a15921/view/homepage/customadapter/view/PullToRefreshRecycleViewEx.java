/*
 * A RecyclerView that sets itself up at construction with a BaseRecyclerAdapter over an empty
 * list, a vertical FastScrollManger and its own recycled-view pool. setData forwards rows to
 * whichever BaseRecyclerAdapter is held in myAdapter. getAdapter and getLayoutManager return the
 * held fields rather than asking the base class, so they report what this class stored, which is
 * not necessarily what is attached.
 */
package app.zalletix.a15921.view.homepage.customadapter.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.zalletix.a15921.view.found.TempSubbranchAdapter;
import app.zalletix.a15921.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshRecycleViewEx extends RecyclerView {

    private BaseRecyclerAdapter myAdapter;
    private FastScrollManger layoutManager;
    private List<? extends BaseDataBean> baseBeans;
    private TempSubbranchAdapter tempSubbranchAdapter;
    protected RecyclerView recyclerView;

    public PullToRefreshRecycleViewEx(Context context) {
        super(context);
        baseBeans = new ArrayList<>();
        init(context);
    }

    public PullToRefreshRecycleViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseBeans = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        myAdapter = new BaseRecyclerAdapter(baseBeans,context);
        layoutManager = new FastScrollManger(context,LinearLayoutManager.VERTICAL,false);

        // Points at this view itself, so subclasses can use the protected field as the
        // RecyclerView.
        recyclerView = this;

        RecyclerView.RecycledViewPool pool = new RecycledViewPool();
        // The pool keeps up to 20 spare views of view type 300, and other view types use the
        // pool's default limit.
        pool.setMaxRecycledViews(300,20);
        recyclerView.setRecycledViewPool(pool);

        recyclerView.setAdapter(myAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setMyAdapter(BaseRecyclerAdapter adapter) {
        myAdapter = adapter;
        recyclerView.setAdapter(myAdapter);
    }

    public void setData(List<? extends BaseDataBean> data) {
        // Always goes to myAdapter; after setTempSubbranchAdapter, the attached adapter is a
        // different object and does not receive this data.
        myAdapter.setData(data);
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        return myAdapter;
    }

    public BaseRecyclerAdapter getNearAdapter() {
        return myAdapter;
    }

    public TempSubbranchAdapter getSuAdapter() {
        return tempSubbranchAdapter;
    }

    public void setTempSubbranchAdapter(TempSubbranchAdapter adapter) {
        tempSubbranchAdapter = adapter;
        setAdapter(tempSubbranchAdapter);
    }


    @Override
    public FastScrollManger getLayoutManager() {
        return layoutManager;
    }


}
