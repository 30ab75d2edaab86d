/*
 * Shows the points tasks in a plain list. initView builds an adapter over the activity's own task
 * list, and initData asks the presenter for the tasks. The finish callback refills that same list
 * and tells the adapter. Each row shows the task's name, tips, points with a plus sign, and a done
 * or not-done label.
 */
package app.zalletix.a15921.view.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.integral.IntegralTaskListBean;
import app.zalletix.a15921.presenter.integral.IntegralTaskContract;
import app.zalletix.a15921.presenter.integral.IntegralTaskPresenter;

import com.sylarix.module.base.BaseActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer's points tasks: each task, the points it gives and whether it is done.
 */
public class IntegralTaskActivity extends BaseActivity implements IntegralTaskContract.View {
    private IntegralTaskPresenter presenter;
    /**
     * The activity owns this list and shares it with the adapter by reference. It is only changed
     * in place, by clear and addAll, so the adapter keeps seeing it.
     */
    private final List<IntegralTaskListBean.Task> tasks = new ArrayList<IntegralTaskListBean.Task>();
    private CommonAdapter<IntegralTaskListBean.Task> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new IntegralTaskPresenter(this);
        presenter.attachView(this);
        onCreate(savedInstanceState, R.layout.activity_integral_task, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("\u79ef\u5206\u4efb\u52a1");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        adapter = new CommonAdapter<IntegralTaskListBean.Task>(this, R.layout.item_integral_task, tasks) {
            @Override
            protected void convert(ViewHolder holder, IntegralTaskListBean.Task task, int position) {
                holder.setText(R.id.tv_task_name, task.getTaskName());
                holder.setText(R.id.tv_task_tips, task.getTaskTips());
                holder.setText(R.id.tv_task_point, "+" + task.getPoint() + "\u79ef\u5206");
                // Only an isFinish of 1 shows the done label; any other value shows the not-done
                // one.
                holder.setText(R.id.tv_task_status, task.getIsFinish() == 1 ? "\u5df2\u5b8c\u6210" : "\u672a\u5b8c\u6210");
            }
        };
        ListView listView = (ListView) findViewById(R.id.lv_task);
        // While there are no tasks, the list shows custom_empty_view instead.
        listView.setEmptyView(findViewById(R.id.custom_empty_view));
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadPointTaskList();
    }

    @Override
    public void getPointNumTaskListFinish(IntegralTaskListBean pointNumTaskList) {
        // Clearing first makes each answer replace the tasks rather than add to them. A null task
        // list leaves the list empty, which brings up the empty view.
        tasks.clear();
        if (pointNumTaskList.getTaskList() != null) {
            tasks.addAll(pointNumTaskList.getTaskList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
