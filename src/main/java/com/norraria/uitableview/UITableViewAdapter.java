/*
 * Maps flat list positions to section and row pairs, where a section may begin with a title row
 * reported as row -1. getCount and indexPathForPosition both walk the sections through
 * rowsInSection and hasSectionTitle, so those must stay consistent. getView builds a cell on first
 * use, wrapped in a padded LinearLayout for grouped style or in a SlideView when swiping is
 * enabled. It fills a ViewHolder once, then binds through the subclass hooks. setUITableView must
 * run before any getView, and onSlide keeps one row swiped open.
 */
package com.norraria.uitableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.norraria.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public abstract class UITableViewAdapter extends BaseAdapter implements SlideView.OnSlideListener{
	
    protected static int[] colorBackDefault = null;		// 默认cell背景色
    protected static int[] colorBackPressed = null;		// 选中cell背景色
    protected static int borderColor = Integer.MIN_VALUE;	// 分组边框背色
	
	/** 存储未选中item的集合 **/
    protected ArrayList<Integer> noneSelected = new ArrayList<Integer>();
    
    /**
     * When the list is refreshable, its positions include the refresh header, so one is
     * subtracted; a negative result is the header itself and is ignored. Rows go to
     * itemSelectedAtIndexPath and title rows to sectionHeaderSelected. The trace enter call is
     * matched by an exit call on both return paths.
     */
    public android.widget.AdapterView.OnItemClickListener itemClickListener = new android.widget.AdapterView.OnItemClickListener()
    {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);
			
			if(tableView.isRefreshable())
       		 	position = position - 1;
			
			if (position < 0) {
				NBSEventTraceEngine.onItemClickExit();
				return;
			}
			IndexPath indexPath = indexPathForPosition(position);
			if(indexPath.row >= 0)
			{
				itemSelectedAtIndexPath(indexPath);
			}else
			{
				sectionHeaderSelected(indexPath.section);
			}
			NBSEventTraceEngine.onItemClickExit();
		}
    };
    
    /**
     * Applied to all four sides of each cell by viewForType; setUITableView resets it, then
     * setIsGroupedType replaces it.
     */
    protected int cellPadding = 10;

    protected boolean bIsGroupedType = false;
    /**
     * Corner radius of grouped backgrounds, rescaled by setUITableView.
     */
    protected float groupCornerRadius = 15;
    protected UITableView tableView = null;
    /**
     * Side padding around grouped cells, rescaled to 10 dp by setUITableView.
     */
    protected int groupCellPadding = 15;

    /**
     * The color fields are static and shared by every adapter. The first constructor fills them,
     * with borderColor at Integer.MIN_VALUE marking them as not yet set.
     */
    public UITableViewAdapter()
    {
    	if(borderColor == Integer.MIN_VALUE)
    	{
    		borderColor = Color.parseColor("#FFDDDDDD");
    		colorBackDefault = new int[] { 0xfff5f5f5, 0xfff5f5f5 };
            colorBackPressed = new int[] { 0xff3590c4, 0xff2570ba };
    	}
    }
    
	/**
	 * @return The number of section in the table
	 */
	public  int sectionCount()
	{
		return 1;
	}
	
    /**
     * 返回view type的数量
     */
    public abstract int viewTypeCount();
    
    public abstract int getItemViewType(IndexPath indexPath);
    
    /**
     * @param section 组索引
     * @return 改组单元的数量
     */
    public abstract int rowsInSection(int section);
	
    /**
     * 是否显示组头
     * @param section
     */
	public boolean hasSectionTitle(int section){
		return false;
	}
	
	/**
	 * 组头点击事件
	 * @param section
	 */
	public void sectionHeaderSelected(int section){}
	
	
    /**
     * 选中IndexPath处的单元时调用
     * @param indexPath
     */
    public abstract void itemSelectedAtIndexPath(IndexPath indexPath);
    
	/**
	*手指触屏选中itemView的统一接口，与itemSelectedAtIndexPath不一样的是，只要手指触屏选中View就会调用该接口
	* @param position
	*/
	public void itemSelectedAtOnTouch(int position){}
	
    // 指定indexPath设置noSelected
    public boolean isNoneSelected(IndexPath indexPath)
    {
    	return false;
    }
    
    /**
     * row is -1 for a section title row; a new instance is section 0, row 0.
     */
    public class IndexPath{
    	public int section;
    	public int row;
    	public IndexPath()
    	{
    		
    	}
    }    
    
    //指定索引生成indexPath
    public IndexPath indexPathForPosition(int position)
    {
       // Adds each section's rows, plus one for a title, until the running end passes position.
       // Example: sections of 2 and 3 rows, only section 1 titled. Position 1 gives (0,1).
       // Position 2 equals 6 - 3 - 1, so it is the title (1,-1). Position 3 gives 3 - 6 + 3, row 0
       // of section 1. A position past the end leaves (0,0).
       IndexPath indexPath = new UITableViewAdapter.IndexPath();
       int currentPosition = 0;
       for(int i=0;i<sectionCount();i++)
       {
           int sectionSize =  rowsInSection(i);    
           currentPosition += sectionSize;
           if(hasSectionTitle(i))
           {
             currentPosition += 1;
           }
           
           if(position <= currentPosition - 1)
           {
             //判断该索引是否标题的位置
             if(hasSectionTitle(i) && position == currentPosition - sectionSize -1)
             {
            	 indexPath.section = i;
            	 indexPath.row = -1;//-1表示组头位置
             }else
             {
            	 indexPath.section = i;
            	 indexPath.row = sectionSize - currentPosition + position;
             }
             break;
          }
       }

       return indexPath;
    }
    
	@Override
	public int getItemViewType(int position)
	{
		// ListView reuses a convertView only for positions of the same type, so a type must always
		// map to the same kind of view.
		return getItemViewType(indexPathForPosition(position));
	}
    
	@Override
	public int getViewTypeCount()
	{
		return viewTypeCount();
	}

	/*
	 * 索引总数量
	 */
	@Override
	public int getCount() 
	{
	      // Must agree with indexPathForPosition: every row plus one for each titled section.
	      int count = 0;
	      for(int i=0;i<sectionCount();i++)
	      {
	        int sectionSize = rowsInSection(i);
	        count += sectionSize;
	        if(hasSectionTitle(i))
	        {
	        	count++;//若存在标题,索引总数加一
	        }
	      }
	      return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/*
	 * 各索引处的view生成
	 */
	protected View viewForType(int type) {
		// Uses cellPadding as it is at call time, which is 0 in plain style after
		// setIsGroupedType.
		View view =  viewWithType(type);
		view.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
		return view;
	}
	
	/**
	 * 生成指定类型的view
	 * @param type
	 * @return view对象
	 */
	public abstract  View viewWithType(int  type);
	
	//处理事件的缓存
	private SlideView mLastSwipeViewWithStatusOn;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(tableView == null)
			throw new NullPointerException("adapter not set tableview!");

		IndexPath indexPath = indexPathForPosition(position);
		int viewType = getItemViewType(position);

		ViewHolder vh = null;
		if(convertView == null)
		{
			vh = new ViewHolder();
			if(bIsGroupedType)
			{
				// The LinearLayout carries per-row outer padding, while its child carries the
				// rounded background.
				convertView = new LinearLayout(tableView.getContext());
				((LinearLayout)convertView).setPadding(groupCellPadding, 0, groupCellPadding, 0);
				
				ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				((LinearLayout)convertView).addView(viewForType(viewType), lParams);
			}
			else
			{
				// A positive value both enables swiping and becomes the SlideView's type. It is
				// taken from the index path the cell is first built for.
				if(isSlideToDoSuport(indexPath) > 0)
				{
					SlideView slideView = new SlideView(tableView.getContext(), isSlideToDoSuport(indexPath));
					slideView.setContentView(viewForType(viewType));
					slideView.setOnSlideListener(this);
					convertView = slideView;
				}else
				{
					convertView = viewForType(viewType);
				}
			}
			
			// The holder is filled only when a view is created; reused views bring theirs back
			// through the tag.
			initViewHolder(viewType, convertView, vh);
			if(convertView instanceof SlideView)
			{
				initSlideToDoEvent(((SlideView)convertView).getToDoView()); //这个方法可以全部覆写，或分段覆写。
				initSlideToDoEvent(((SlideView)convertView).getToDoView(), indexPath);
			}
			convertView.setTag(R.string.listItemTag, vh);
		}else
		{
			vh = (ViewHolder) convertView.getTag(R.string.listItemTag);
		}
		
		if(convertView instanceof SlideView)
		{
			SlideView slideView = (SlideView) convertView;
			// A recycled row may have been left swiped open, so it is closed before rebinding.
			slideView.shrink();
		}
		
		try {
			if(convertView instanceof SlideView)
			{
				initSlideToDoEvent(((SlideView)convertView).getToDoView()); //这个方法可以全部覆写，或分段覆写。
				initSlideToDoEvent(((SlideView)convertView).getToDoView(), indexPath);
			}
			
			// Title rows lose the grouped side padding and get no rounded background.
			if(indexPath.row == -1)
			{
				if(this.bIsGroupedType)
				{
					convertView.setPadding(0, 0, 0, 0);
				}
				initViewForHeaderInSection(indexPath.section,viewType,vh);
			}else
			{
				
				if(this.bIsGroupedType)
				{
					View childView = ((LinearLayout)convertView).getChildAt(0);
					int rowInSection = rowsInSection(indexPath.section);
					// Corners depend on place in the section: a single row rounds all of them, the
					// first row the top, the last row the bottom, and middle rows none. Top
					// padding goes on the first row only when the section has no title. Bottom
					// padding goes only on the last row of the last section.
					if(indexPath.row == 0)
					{
						convertView.setPadding(groupCellPadding, hasSectionTitle(indexPath.section) ? 0 : groupCellPadding, groupCellPadding,
								(rowInSection == 1 && indexPath.section == sectionCount() - 1) ? groupCellPadding : 0);
	
						if(indexPath.row == rowInSection - 1){					 
							childView.setBackgroundDrawable(groupSingleItemBackGround());
						}
						else
						{
							childView.setBackgroundDrawable(groupFirstItemBackGround());
						}
					}
					else if(indexPath.row == rowInSection - 1)
					{
						if(indexPath.section == sectionCount() - 1){
							convertView.setPadding(groupCellPadding, 0, groupCellPadding, groupCellPadding);
						}else{
							convertView.setPadding(groupCellPadding, 0, groupCellPadding, 0);
						}
						childView.setBackgroundDrawable(groupLastItemBackGround());
					}
					else
					{
						convertView.setPadding(groupCellPadding, 0, groupCellPadding, 0);
						childView.setBackgroundDrawable(groupMiddleItemBackGround(bIsGroupedType));
					}
				}
				
				initViewForRowAtIndexPath(indexPath,viewType,vh);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

	@Override
	public boolean areAllItemsEnabled() 
	{
		// False makes ListView ask isEnabled for each position, which disables title rows and rows
		// for which isNoneSelected returns true.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		IndexPath indexPath = indexPathForPosition(position);
		return indexPath != null && indexPath.row != -1 && !isNoneSelected(indexPath);
	}
	
	
    
    /**
     * Sets raw pixels, 10 when grouped and 0 otherwise. setAdapter calls it after setUITableView,
     * so this value replaces the scaled one.
     */
    public void setIsGroupedType(boolean groupType)
    {
    	this.bIsGroupedType = groupType;
    	if(this.bIsGroupedType == false){
    	  this.cellPadding = 0;
    	}else{
      	  this.cellPadding = 10;
    	}
    }

    /**
     * 分组背景状态
     */
	protected Drawable groupSingleItemBackGround() {
		// Each call builds a new drawable from the shared colors and the current radius.
		return new UITableCellDrawable(groupCornerRadius, groupCornerRadius, colorBackDefault, colorBackPressed, borderColor);
	}

	protected Drawable groupFirstItemBackGround() {
		return new UITableCellDrawable(groupCornerRadius, 0, colorBackDefault, colorBackPressed, borderColor);
	}

	protected Drawable groupMiddleItemBackGround(boolean isGroup) {
		if(isGroup)
			return new UITableCellDrawable(0, 0, colorBackDefault, colorBackPressed, borderColor);
		else
			return new UITableCellDrawable(colorBackDefault, colorBackPressed, borderColor);
	}

	protected Drawable groupLastItemBackGround() {
		return new UITableCellDrawable(0, groupCornerRadius, colorBackDefault, colorBackPressed, borderColor);
	}
	

	/**
	 * Converts 10 dp to pixels with rounding: at density 2.0 the padding is 20 and the radius
	 * 20.5. A null argument is ignored and leaves tableView unset.
	 */
	public void setUITableView(UITableView tableView) {
		
		if(tableView != null)
		{
	        float scale = tableView.getContext().getResources().getDisplayMetrics().density;
			this.groupCellPadding = (int) (10 * scale + 0.5f);
	        this.groupCornerRadius = 10 * scale + 0.5f;
	        this.cellPadding = getCellPadding(tableView.getContext());
			this.tableView = tableView;
		}
	}

	protected int getCellPadding(Context context)
	{
		int cellPadding = 10;
        // 以下两句对不同设备的像素点进行转换
        float scale = context.getResources().getDisplayMetrics().density;
		cellPadding = (int) (10 * scale + 0.5f);
		return cellPadding;
	}
	
	
	/**
	 * 侧滑To-DoView的返回
	 * 对于支持侧滑To Do的实现，需要覆写该方法，返回特定IndexPath上的侧滑To Do的类型。
	 * @param indexPath
	 * @return slide to do view type，<=0时不支持侧滑的To-Do
	 */
	protected int isSlideToDoSuport(IndexPath indexPath)
	{
		// -1 means no cell swipes.
		return -1;
	}
	

	/**
	 * 控制To-DoView最终状态，该处理初始化Slide to do的最终状态，所有IndexPath上的to do view都会被调用该函数，
	 * 请根据实际情况控制
	 * @param toDoView
	 */
	protected void initSlideToDoEvent(View toDoView)
	{
		
	}
	

	/**
	 * 控制To-DoView最终状态，该处理初始化Slide to do的最终状态，所有IndexPath上的to do view都会被调用该函数，
	 * @param toDoView
	 * @param indexPath
	 */
	protected void initSlideToDoEvent(View toDoView,IndexPath indexPath)
	{
	
	}
	
	@Override
	public void onSlide(View view, int status) {
		// When a different row reports a slide, the row last left open is closed first, so only
		// the latest one stays open.
		if (mLastSwipeViewWithStatusOn != null && mLastSwipeViewWithStatusOn != view) {
			mLastSwipeViewWithStatusOn.shrink();
		}
		// 2表示已划出
		if (status == 2) {
			mLastSwipeViewWithStatusOn = (SlideView) view;
		}
		 
	}
	
	/**
	 * 初始化组头View
	 * @param section
	 * @param viewType
	 * @param holder
	 */
	public  void  initViewForHeaderInSection(int section,int viewType,ViewHolder holder){
	}
	
	/**
	 * 为指定的viewHolder赋值
	 * @param viewType 
	 * @param view 当前索引的View
	 * @param holder 配置文件
	 */
	public abstract void initViewHolder(int viewType, View view, ViewHolder holder) ;
	
	/**
	 * indexPath处View被初始化
	 * @param indexPath 当前索引
	 * @param viewType 当前viewType
	 * @param holder 配置文件
	 */
	public abstract void initViewForRowAtIndexPath(IndexPath indexPath,int viewType,ViewHolder holder);
}
