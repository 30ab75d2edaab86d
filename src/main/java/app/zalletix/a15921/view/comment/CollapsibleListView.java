/*
 * Shows a list of replies under one comment, cut to the first two replies with a tap-to-toggle
 * label when there are more. setDesc fills a shared adapterList from the caller's list, and
 * update() swaps that list between the first two entries and all entries. The inner adapter reads
 * adapterList directly, so each update only needs notifyDataSetChanged. The state last shown is
 * saved per parentPosition in stateList, so a rebind for the same parent puts back that state.
 */
package app.zalletix.a15921.view.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.ReplyBean;

import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.customView.ExactlyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollapsibleListView extends LinearLayout {

	private CommentAdapter baseAdapter;

	private List<ReplyBean> list;
	private ExactlyListView exactlyListView;
	private final static int COLLAPSIBLE_STATE_NONE = 0;
    private final static int COLLAPSIBLE_STATE_SHRINK = 1;
    private final static int COLLAPSIBLE_STATE_SPREAD = 2;
  
    /**
     * Holds the state now on screen: SHRINK means two replies are shown, SPREAD means all are
     * shown.
     */
    private int mState;
    private String shrink = "\u6536\u8d77";
    private String spread = "\u663e\u793a\u5168\u90e8";
    private Context context;
    /**
     * Maps a parent row position to its last saved mState, and lives as long as this view instance
     * does.
     */
    private Map<Integer,Integer> stateList = new HashMap<>();
    
    private static final int DEFAULT_MAX_LINE_COUNT = 2;
	/**
	 * Shared with CommentAdapter by reference, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private List<ReplyBean> adapterList = new ArrayList<>();
	private TextView descOp;
	private int  totalItems;
	public CollapsibleListView(Context context) {
		this(context, null);
	}

	public CollapsibleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = inflate(context, R.layout.collapsible_listview, this);
		view.setPadding(0, -1, 0, 0);
		exactlyListView = (ExactlyListView) view.findViewById(R.id.collapsible_list_view);
		descOp = (TextView) view.findViewById(R.id.desc_op_tv);
	}
	
	
	/**
	 * position is the total reply count and decides the first layout; when it is 3 or more, list
	 * must hold at least two entries or subList throws.
	 */
	public void setDesc(final int position, List<ReplyBean> list, final Context context, final int parentPosition) {
		this.list = list;
		this.context = context;
		this.totalItems = position;
		adapterList.clear();
		if (position < 3) {
			descOp.setVisibility(View.GONE);
			adapterList.addAll(this.list);
			mState = COLLAPSIBLE_STATE_NONE;
		} else {
				adapterList.addAll(this.list.subList(0, 2));
				mState = COLLAPSIBLE_STATE_SHRINK;
				descOp.setVisibility(View.VISIBLE);
				// Adds the total count to the label, so a count of 5 is built as prefix + 5 +
				// suffix.
				spread = "\u663e\u793a\u5168\u90e8"+ totalItems +"\u6761\u56de\u590d";
				descOp.setText(spread);
		}
		descOp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				update();
				// Saves the state only after update() has flipped it, so the map keeps what the
				// user now sees.
				stateList.put(parentPosition, mState);
			}
		});
		if(!stateList.containsKey(parentPosition)){
			stateList.put(parentPosition, mState);
		}else{
			// 预先取反，由 update() 恢复到之前保存的展开/收起状态
			mState = (stateList.get(parentPosition)==COLLAPSIBLE_STATE_SHRINK  ? COLLAPSIBLE_STATE_SPREAD : COLLAPSIBLE_STATE_SHRINK);
			update();
		}
		 baseAdapter = new CommentAdapter(context, adapterList, parentPosition);
		 exactlyListView.setAdapter(baseAdapter);
	}

    private void update() {
    	adapterList.clear();
    	
        // Uses the real list size, not the count passed to setDesc, so two or fewer replies always
        // show in full with no toggle.
        if(list.size() <=2){
        	mState = COLLAPSIBLE_STATE_NONE;
        	descOp.setVisibility(View.GONE);
        	adapterList.addAll(list);
        }else{
        	descOp.setVisibility(View.VISIBLE);
        	// Each branch shows the state opposite to mState and then stores that new state, so
        	// repeated calls alternate between two rows and all rows.
        	if (mState == COLLAPSIBLE_STATE_SPREAD) {
        		descOp.setText(spread);
        		Drawable drawable = context.getResources().getDrawable(R.drawable.ic_drop_down_yel);
        		descOp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        		descOp.setCompoundDrawablePadding(8);
        		mState = COLLAPSIBLE_STATE_SHRINK;
        		adapterList.addAll(list.subList(0, 2));
        	} else if (mState == COLLAPSIBLE_STATE_SHRINK) {
        		descOp.setText(shrink);
        		Drawable drawable = context.getResources().getDrawable(R.drawable.ic_drop_up_yel);
        		descOp.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        		descOp.setCompoundDrawablePadding(8);
        		mState = COLLAPSIBLE_STATE_SPREAD;
        		adapterList.addAll(list);
			} 
        	baseAdapter.notifyDataSetChanged();
        	
        }
    }

	class CommentAdapter extends BaseAdapter{

		private List<ReplyBean> listStr;
		private Context context;
		private int parentPosition;


		public CommentAdapter(Context context, List<ReplyBean> listStr, int parentPosition){
			this.context = context;
			this.listStr = listStr;
			this.parentPosition = parentPosition;
		}


		@Override
		public int getCount() {
			return listStr.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, null);
			}
			TextView item_reply_content_tv = (TextView) ViewHolder.get(convertView,R.id.item_reply_content_tv);
			// A new listener is attached on every bind because recycled rows get new positions.
			item_reply_content_tv.setOnClickListener(new ReplyClickListener(parentPosition, position));

			ReplyBean bean = listStr.get(position);
			if (bean != null) {
				// Passes the range from 0 to the trimmed name length + 2, so for "Ann : hi" the
				// range is 0 to 5.
				item_reply_content_tv.setText(SpanUtils.highlight(bean.getFromName() + " : " +bean.getReplyContent(), CollapsibleListView.this.getResources().getColor(R.color.normal_text_color),0,bean.getFromName().trim().length()+2));
			}

			return convertView;
		}
	}

	private class ReplyClickListener implements View.OnClickListener {
		private int parentPosition;
		private int position;

		public ReplyClickListener(int parentPosition, int position) {
			this.parentPosition = parentPosition;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Reads adapterList when the tap happens, so the index refers to the rows shown at
			// that moment.
			ReplyBean replyBean = adapterList.get(position);
			// A reply sent by the current customer sends the first broadcast. A reply addressed to
			// them sends the second. Any other reply does nothing on tap.
			if(AppSession.CustomerSession.getCustomerId()==replyBean.getFromId()){//自己的回复
				Intent intent = new Intent();
				intent.setAction("DETELE_DYNAMIC_REPLY");
				intent.putExtra("parentPosition",parentPosition);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("model", replyBean);
				context.sendBroadcast(intent);
			}else if(AppSession.CustomerSession.getCustomerId() == replyBean.getToId()){  //别人对自己的回复
				Intent intent = new Intent();
				intent.setAction("REPLY_DYNAMIC");
				intent.putExtra("parentPosition", parentPosition);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("model",replyBean);
				context.sendBroadcast(intent); 
			}

		}
	}
}
