/*
 * Shows quick actions as a list of check boxes in a popup, with the first row acting as a
 * select-all switch. Selection lives in a map from position to Boolean. populateQuickActions
 * creates that map with every entry true, unless one was supplied through setIsSelected. The
 * adapter built in the constructor reads the action list stored by that call, so
 * populateQuickActions must run before the list is shown. Each check box click rewrites the map
 * and calls notifyDataSetChanged, and getView then redraws every box from the map.
 */
package com.norraria.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.norraria.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuickActionListExtend extends QuickActionWidget {
	protected ListView mListView;
	Context context;
	
	private List<QuickAction> quickActions;
	/**
	 * Checked state per row position; every position needs an entry because the values are unboxed
	 * when read.
	 */
	private HashMap<Integer, Boolean> isSelected;
	private BaseAdapter adapter;
	private Button imgButton;
	int  selectedCount ;
	
	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		this.isSelected = isSelected;
	}	
	
private View.OnClickListener imgButtonOnClickListener;
	
	public android.view.View.OnClickListener getImgButtonOnClickListener() {
		return imgButtonOnClickListener;
	}

	/**
	 * The button is looked up only by the single-argument constructor; with the other constructor
	 * the listener is just stored.
	 */
	public void setImgButtonOnClickListener(android.view.View.OnClickListener imgButtonOnClickListener) {
		this.imgButtonOnClickListener = imgButtonOnClickListener;
		if (imgButton != null)
			imgButton.setOnClickListener(imgButtonOnClickListener);
	}

	public QuickActionListExtend(Context context) {
		super(context);
		this.context= context;
		
		setContentView(R.layout.gd_quick_actionlist_layout);
		setWidth(dip2px(context, 120));
		View contentView = getContentView();
		mListView = (ListView) contentView.findViewById(R.id.gdi_list);
		imgButton=(Button)contentView.findViewById(R.id.img_button);
		initAdapter();

	}
	
	/**
	 * Uses a layout without the image button and applies the given background with zero-height
	 * dividers.
	 */
	public QuickActionListExtend(Context context,Drawable bg) {
		super(context);
		this.context= context;
		
		setContentView(R.layout.gd_quick_action_list);
		setWidth(dip2px(context, 120));
		View contentView = getContentView();
		mListView = (ListView) contentView.findViewById(R.id.gdi_list);
		mListView.setBackgroundDrawable(bg);
		mListView.setDividerHeight(0);
		initAdapter();
	}
	
	public List<Integer> getmList() {
		return mList;
	}

	public void setmList(List<Integer> mList) {
		this.mList = mList;
	}
	
/**
 * Returns the same list as getmList.
 */
public List<Integer> getBoxList(){
	return mList;
}
	
	private List<Integer> mList = new ArrayList<Integer>();

	private void initAdapter() {
		adapter = new QuichActionAdapter();

	}
	
	@Override
	protected int getScreenWidth() {
		return dip2px(context, 150);
	}
	
	public int dip2px(Context context, float dipValue) { 
        final float scale = context.getResources().getDisplayMetrics().density; 
        return (int) (dipValue * scale + 0.5f); 
	} 
	
	/**
	 * Forwards the tapped position to the quick action listener and dismisses afterwards if
	 * dismiss-on-click is set.
	 */
	private AdapterView.OnItemClickListener mInternalItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);

			getOnQuickActionClickListener().onQuickActionClicked(
					QuickActionListExtend.this, position);
			
			if (getDismissOnClick()) {
				dismiss();
			}
			NBSEventTraceEngine.onItemClickExit();
		}
	};
	
	@Override
	protected void populateQuickActions(final List<QuickAction> quickActions) {
		this.quickActions = quickActions;
		// A map that was already supplied is kept as is, so earlier selections survive
		// repopulating.
		if(isSelected == null){
			
			isSelected = new HashMap<Integer, Boolean>();
		// 初始化数据
		for(int i = 0; i< quickActions.size(); i++) {
			if(isSelected.get(i)!= null)
				break;
			isSelected.put(i, true);
		}
		}
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(mInternalItemClickListener);
	}

	@Override
	protected void onMeasureAndLayout(Rect anchorRect, View contentView) {
		contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		contentView.measure(
				View.MeasureSpec.makeMeasureSpec(getScreenWidth(),
						View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT);

		final int rootHeight = contentView.getMeasuredHeight();

		final int arrowOffsetY = getArrowOffsetY();

		final int dyTop = anchorRect.top;
		final int dyBottom = getScreenHeight() - anchorRect.bottom;

		final boolean onTop = dyTop > dyBottom;

		int y = 0;

		if (onTop) { // on top
			y = anchorRect.top - rootHeight + arrowOffsetY;
		} else {
			y = anchorRect.bottom - arrowOffsetY;
		}

		setWidgetSpecs(y, onTop);
	}
	
	private class QuichActionAdapter extends BaseAdapter {

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return quickActions.size();
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolderholder holder;
			if (view == null) {
				LayoutInflater inflater = LayoutInflater
						.from(QuickActionListExtend.this.getContext());
				view = inflater.inflate(R.layout.quick_actionlist_item,
						mListView, false);
				holder = new ViewHolderholder();
				holder.box = (CheckBox) view.findViewById(R.id.broad_checkbox);
				view.setTag(holder);
				holder.box.setTextColor(0xFF535353);
				holder.box.setTextSize(15);
							
			} else {
				holder = (ViewHolderholder) view.getTag();
			}
			
			// 监听checkBox并根据原来的状态来设置新的状态
			holder.box.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					//判断第一项是否选中
					if(position==0){
						//如果复选框处于选中状态
					    if (isSelected.get(0)) {
					    	//遍历集合isSelected为其中的每一个指定键值的条目设置新值(即改变checkbox状态)
							for (int i = 0; i < quickActions.size(); i++) {
								isSelected.put(i, false);
							}
						} else {
							for (int i = 0; i < quickActions.size(); i++) {
								isSelected.put(i, true);
							}
						}					
					}
					//若其他项被选中,则设置isSeclected
					else{
						if(isSelected.get(position)) 
							isSelected.put(position, false);
						else 					
							isSelected.put(position, true);						
					}
					for (int i = 1; i < quickActions.size(); i++) {
						if (isSelected.get(i) == false) {
							isSelected.put(0, false);
						}
					}
					// Recomputes row 0 from the count of checked rows 1 to n-1: with 4 actions and
					// rows 1 to 3 checked, the count is 3, which equals n - 1, so row 0 becomes
					// checked; unchecking row 2 makes the count 2 and leaves row 0 unchecked. With
					// a single action the count 0 equals n - 1, so row 0 always ends checked.
					for (int i = 1; i < quickActions.size(); i++) {
						if (isSelected.get(i) == true) {
							selectedCount++;
						}
					}
					if (selectedCount < quickActions.size() - 1) {
						isSelected.put(0, false);
					} else
						isSelected.put(0, true);
					//通知适配器内容发生改变
					adapter.notifyDataSetChanged();
					// The counter is a field, so it is cleared after each click; otherwise the
					// next count would add to this one.
					selectedCount = 0;
					NBSEventTraceEngine.onClickEventExit();
				}
			});

			QuickAction action = quickActions.get(position);
			holder.box.setText(action.mTitle);
			
			//checkBox状态
			holder.box.setChecked((isSelected.get(position)));
			return view;

		}
	}

	/**
	 * Caches the row's check box in the view tag so recycled rows skip findViewById.
	 */
	static class ViewHolderholder {
	    public CheckBox box;
	}
}
