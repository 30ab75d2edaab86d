/*
 * Builds the nearby-stores module of a template page row. The constructor sets up a vertical list
 * with a TempSubbranchAdapter and its click handler once. bind replaces the store list each time
 * the row is bound. A tapped store goes to SubbranchInfoActivity as a serializable extra under
 * "subbranchInfo".
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.view.found.SubbranchInfoActivity;
import app.zalletix.a15921.view.found.TempSubbranchAdapter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * The nearby stores module: the shop's stores nearest the customer, each opening the store's page.
 */
public class AllBranchHolder {
    private final TempSubbranchAdapter adapter;

    public AllBranchHolder(View itemView) {
        final Context context = itemView.getContext();
        RecyclerView list = (RecyclerView) itemView.findViewById(R.id.all_branch_rv);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Without focus and nested scrolling, this inner list does not scroll or take focus on its
        // own; it moves with the outer page.
        list.setFocusable(false);
        list.setNestedScrollingEnabled(false);
        adapter = new TempSubbranchAdapter(R.layout.item_more_subbranch);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(context, SubbranchInfoActivity.class);
                Bundle bundle = new Bundle();
                // The store is read from the adapter when the tap happens, so it comes from the
                // data of the latest bind.
                bundle.putSerializable("subbranchInfo", adapter.getItem(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public void bind(BaseDataBean<List<SubbranchInfoBean>> bean) {
        // setNewData replaces the whole list with the module's data as given.
        adapter.setNewData(bean.getData());
    }
}
