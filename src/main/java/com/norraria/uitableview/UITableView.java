/*
 * Extends ListView with a pull-to-refresh header and rows that swipe open. While the first item is
 * showing, dispatchTouchEvent tracks vertical drags and resizes the header through
 * setHeaderHeight. It rewrites events to CANCEL or DOWN so the list does not scroll at the same
 * time. On release, onTouchEvent either starts a refresh or posts Handler messages that resize the
 * header step by step. Touches on a swiped-open row go to that SlideView. After onRefresh,
 * completeRefreshing must be called to collapse the header. Adapters are cast to
 * UITableViewAdapter, which receives a back reference and the grouped flag.
 */
package com.norraria.uitableview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norraria.R;
import com.norraria.util.ToolKit;

/**
 * 
 *Demo描述:
 *仿IOS的下拉刷新TableView
 *
 */
public class UITableView extends ListView {
    /**
     * Header height in dp; initialize converts it to pixels in mHeaderHeight.
     */
    private static final int HEADER_HEIGHT_DP = 62;
    /**
     * Message codes for mHandler: REFRESH eases the header toward mHeaderHeight, NORMAL eases it
     * toward 0.
     */
    private static final int REFRESH = 0;
    private static final int NORMAL = 1;
    
    /**
     * The SlideView under the last DOWN that hit a row, or null if that row cannot swipe.
     */
    private SlideView mFocusedItemView;
    
    private View mHeaderContainer = null;
    private View mHeaderView = null;
    private ImageView mArrow = null;
    private ProgressBar mProgress = null;
    private TextView mText = null;
    private Context context;
    
    /**
     * Y where the current pull is measured from; dispatchTouchEvent moves it when a pull starts
     * after the list was scrolled.
     */
    private float mY = 0;
    private float mHistoricalY = 0;         //上次触摸的Y坐标
    /**
     * Top of the first child at the last MOVE; a negative value means the list was scrolled away
     * from its top.
     */
    private int mHistoricalTop = 0;
    private int mInitialHeight = 0;         //触摸开始时Header划出的高度
    /**
     * Set once a push-up has been turned into a DOWN, so that happens only once per gesture;
     * cleared on UP and on the next pull.
     */
    private boolean mFlag = false;
    /**
     * True once the header has been pulled past mHeaderHeight; on release it decides whether a
     * refresh starts.
     */
    private boolean mArrowUp = false;
    private boolean mIsRefreshing = false;
    private boolean mRefreshable = false;
    private int mHeaderHeight = 0;
    
    private OnRefreshListener mListener = null;
    /**
     * Each message carries the current height in arg1 and re-posts itself with a smaller one until
     * it falls below the target. The target is mHeaderHeight for REFRESH and 0 for NORMAL. REFRESH
     * steps are dropped once refreshing has ended.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = 0;
            
            switch (msg.what) {
            case REFRESH:
                i = mHeaderHeight;
                if (!mIsRefreshing) {
                    return;
                }
                break;
            case NORMAL:
                i = 0;
                break;
            }
            if (msg.arg1 >= i) {
                setHeaderHeight(msg.arg1);
                // The step is a tenth of the remaining distance, at least 10, or 1 near the
                // target. With target 186: 300 steps by 11 to 289. 200 steps by 10 to 190, then by
                // 1 down to 186. The next message (185) stops without being applied, so the last
                // height set equals the target.
                int h = (msg.arg1 - i) / 10;
                if (h == 0) {
                    mHandler.sendMessage(mHandler.obtainMessage(msg.what,
                        msg.arg1 - 1, 0));
                } else {
                    if (h < 10) {
                        h = 10;
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(msg.what,
                        msg.arg1 - h, 0));
                }
            }
        }
    };
    
    public interface OnRefreshListener {
        public void onRefresh();
    }
    
    /**
     * Kept here so touch and style code can reach the UITableViewAdapter; only a non-null
     * setAdapter sets it.
     */
    private ListAdapter adapter = null;
    /**
     * Read by setAdapter and setListViewStyle; set it before setAdapter so the grouped type check
     * and flag apply.
     */
    ListViewStyle listViewStyle = ListViewStyle.UITableViewStylePlain;
    
    public enum ListViewStyle{
       /*
        *UITableViewStylePlain 色块平铺
        */
    	UITableViewStylePlain,
    	
      /*
       *UITableViewStyleGrouped 分组显示
       */
    	UITableViewStyleGrouped,
    }
    
    public UITableView(Context context) {
        super(context);
        this.context = context;
        initialize();
    }
    
    public UITableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }
    
    public UITableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initialize();
    }
    
    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }
    
    //刷新结束，隐藏进度并收起HeaderView
    public void completeRefreshing() {
        mProgress.setVisibility(View.INVISIBLE);
        mArrow.setVisibility(View.VISIBLE);
        
        // Collapse starts from full header height. Any REFRESH steps still queued run after
        // mIsRefreshing is cleared below and return without moving the header.
        mHandler.sendMessage(mHandler.obtainMessage(NORMAL, mHeaderHeight, 0));
        mIsRefreshing = false;
        
        this.invalidateViews();
    }
    
    /**
     * Takes an index among the visible children, not an adapter position; a child that is not a
     * SlideView is skipped through the caught cast.
     */
    public void shrinkListItem(int position) {
        View item = getChildAt(position);
        
        // Check if we've got anything to shrink
        if (item != null) {
            try {
                ((SlideView) item).shrink();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Maps an adapter position to its visible child, or null when it is off screen. Example:
     * refreshable, one header view, first visible position 0 gives 0 - 1 + 1 = 0, so position 3 is
     * child 3.
     */
    public View getViewByPosition(int position) {
        int firstListItemPosition = getFirstVisiblePosition() - getHeaderViewsCount();
        if(isRefreshable())
        {
        	 // +1是因为第一条表示列表头
        	 firstListItemPosition++;
        }
        final int wantedChild = position - firstListItemPosition;
        if (wantedChild < 0 || wantedChild >= getChildCount()) 
        {
        	return null;
        } 
        else 
        {
        	return getChildAt(wantedChild);
        }
   }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On DOWN, remember which swipeable row the finger landed on; a DOWN outside any row keeps
        // the previous mFocusedItemView.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int itemnum = pointToPosition(x, y);
            if (itemnum != INVALID_POSITION) {
                View item = getViewByPosition(itemnum);
                if (item instanceof SlideView ) {  
                    mFocusedItemView = (SlideView) item; 
                } else {
                	mFocusedItemView = null;
                }
            }
            
            // The adapter hears of every DOWN, including INVALID_POSITION (-1) when no row was
            // hit.
            if(adapter != null)
            {
            	if(adapter instanceof UITableViewAdapter)
            	{
            		UITableViewAdapter sectionAdapter = (UITableViewAdapter) this.adapter;
            		sectionAdapter.itemSelectedAtOnTouch(itemnum);
            	}
            }
        }
        
        // Rows only swipe while the refresh header is hidden. A row that is open keeps the whole
        // gesture, so the list neither scrolls nor clicks.
        if (mFocusedItemView != null && (mHeaderView == null || mHeaderView.getVisibility() == View.GONE)) {
            mFocusedItemView.onRequireTouchEvent(ev);
            //当未划出时，响应正常事件
            if (mFocusedItemView.getScrollX() != 0) {
                return true;
            }
        }
        
        if (!mRefreshable) {
            return super.onTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running expand or collapse, and the header's current
                // height becomes the base that pulledHeight adds to.
                mHandler.removeMessages(REFRESH);
                mHandler.removeMessages(NORMAL);
                
                if (mHeaderContainer.getLayoutParams() != null) {
                    mInitialHeight = mHeaderContainer.getLayoutParams().height;
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release there are three cases. If the arrow was flipped, a refresh starts and
                // the header eases to full height. A shorter pull collapses the header to 0, but
                // only if the first child is at the top. During a refresh, the header eases back
                // to full height.
                int upHeight = pulledHeight(ev);
                if (!mIsRefreshing) {
                    if (mArrowUp) {
                        startRefreshing();
                        mHandler.sendMessage(mHandler.obtainMessage(REFRESH,
                            upHeight, 0));
                    } else {
                        if (getChildAt(0).getTop() == 0) {
                            mHandler.sendMessage(mHandler.obtainMessage(NORMAL,
                                upHeight, 0));
                        }
                    }
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(REFRESH,
                        upHeight, 0));
                }
                mFlag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Lets dispatchTouchEvent tell that the list was scrolled before the pull began.
                mHistoricalTop = getChildAt(0).getTop();
                break;
            }
            
            return super.onTouchEvent(ev);
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mRefreshable) {
            return super.dispatchTouchEvent(ev);
        } else {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Both the pull origin and the previous Y start at the touch point.
                mY = mHistoricalY = ev.getY();
            }
            
            // Header handling applies only while the first adapter item is showing and no row is
            // swiped open.
            if (ev.getAction() == MotionEvent.ACTION_MOVE && getFirstVisiblePosition() == 0) {
                //当未划出时，响应正常事件
                if (mFocusedItemView == null || mFocusedItemView.getScrollX() == 0) {
                	
                    float y = ev.getY() - mHistoricalY;
                    //当为正向滑动时，即HeaderView向下滑动时
                    if ( y > 0) {
                        //手指滑动到正好HeaderView完全滑出时
                        if (getChildAt(0).getTop() == 0) {
                            // If the list was scrolled until this move, the pull is measured from
                            // here rather than from the DOWN point, so the header does not jump.
                            if (mHistoricalTop < 0) {
                                mY = ev.getY();
                                mHistoricalTop = 0;
                            }
                            
                            setHeaderHeight(pulledHeight(ev));
                            // Cancelling hides this move from ListView so the list does not scroll
                            // while the header grows.
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            mFlag = false;
                        }
                    } else if ( y < 0 ) {
                        if (getChildAt(0).getTop() == 0) {
                            // Pushing up shrinks the header with the same formula and cap.
                            setHeaderHeight(pulledHeight(ev));
                          
                            if (getChildAt(1) == null 
                                || (getChildAt(1) != null && getChildAt(1).getTop() == 1 && !mFlag)) {
                                // This runs once the second child's top reaches 1 pixel, or there
                                // is no second child. The event becomes a DOWN, once per gesture,
                                // so ListView starts a fresh scroll from here.
                                ev.setAction(MotionEvent.ACTION_DOWN);
                                mFlag = true;
                            }
                        }
                    }
                    // Direction is judged against the previous event, not the DOWN point.
                    mHistoricalY = ev.getY();
                }
            }
            
            return super.dispatchTouchEvent(ev);
        }
    }
    
    /**
     * Inflates the header once. mHeaderView is the part shifted by topMargin, inside
     * mHeaderContainer whose height is animated.
     */
    private void initialize() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE);
        mHeaderContainer = inflater.inflate(R.layout.refreshable_list_header, null);
        mHeaderView = mHeaderContainer.findViewById(R.id.refreshable_list_header);
        mArrow = (ImageView) mHeaderContainer.findViewById(R.id.refreshable_list_arrow);
        mProgress = (ProgressBar) mHeaderContainer.findViewById(R.id.refreshable_list_progress);
        mText = (TextView) mHeaderContainer.findViewById(R.id.refreshable_list_text);

        if (mRefreshable) {
            addHeaderView(mHeaderContainer);
        }
        // Example: at density 3.0 the header is 186 px.
        mHeaderHeight = (int) (HEADER_HEIGHT_DP * getContext().getResources().getDisplayMetrics().density);
        // The header starts collapsed and hidden.
        setHeaderHeight(0);

        this.setFastScrollEnabled(false);
    }
    
    /**
     * Half of the finger travel since mY, added to the height at DOWN and capped at half the
     * screen height. The int cast applies before halving. Example: starting at 0 and dragging 100
     * px gives 50.
     */
    private int pulledHeight(MotionEvent ev) {
        return Math.min((int) (ev.getY() - mY) / 2 + mInitialHeight, ToolKit.getScreenHeight(context) / 2);
    }

    private void setHeaderHeight(int height) {
        // A height of 1 or less hides the header content, but the container still takes the given
        // height.
        if (height <= 1) {
            mHeaderView.setVisibility(View.GONE);
        } else {
            mHeaderView.setVisibility(View.VISIBLE);
        }
           
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderContainer.getLayoutParams();
        if (lp == null) {
            lp = new AbsListView.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        }
        lp.height = height;
        mHeaderContainer.setLayoutParams(lp);
        
        LinearLayout.LayoutParams hlp = (LinearLayout.LayoutParams) mHeaderView.getLayoutParams();
        if (hlp == null) {
            hlp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // The content slides in from above: with mHeaderHeight 186 and height 100, topMargin is
        // -86; above 186 the margin turns positive.
        hlp.topMargin = -mHeaderHeight + height;
        mHeaderView.setLayoutParams(hlp);
        
        // The arrow flips only when the height crosses mHeaderHeight, and never during a refresh.
        // mArrowUp stops repeated flips while the height stays on one side.
        if (!mIsRefreshing) {
            if (height > mHeaderHeight && !mArrowUp) {
                mArrow.startAnimation(AnimationUtils.loadAnimation(
                    getContext(), R.anim.rotate));
                mText.setText("\u951f\u7f34\u5321\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5237\u951f\u65a4\u62f7...");
                rotateArrow();
                mArrowUp = true;
            } else if (height < mHeaderHeight && mArrowUp) {
                mArrow.startAnimation(AnimationUtils.loadAnimation(
                    getContext(), R.anim.rotate));
                mText.setText("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5237\u951f\u65a4\u62f7...");
                rotateArrow();
                mArrowUp = false;
            }
        }
    }
    
    /**
     * Replaces the image with a copy of the current drawable turned 180 degrees, so each call
     * reverses the arrow's direction.
     */
    private void rotateArrow() {
        Drawable d = mArrow.getDrawable();
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(),d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);  
        
        Canvas canvas = new Canvas(b);
        canvas.save();
        canvas.rotate(180, canvas.getWidth()/2f, canvas.getHeight()/2f);
        d.setBounds(0, 0,
            d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);
        canvas.restore();
        mArrow.setImageBitmap(b);
    }
    
    /**
     * mIsRefreshing must be set before the REFRESH animation is posted, or the handler drops its
     * steps. The listener is called directly from the touch handling.
     */
    private void startRefreshing() {
        mArrow.setVisibility(View.INVISIBLE);
        mProgress.setVisibility(View.VISIBLE);
        mText.setText("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7...");
        mIsRefreshing = true;
        if (mListener != null) {
        	//向用户发送刷新动作通知
            mListener.onRefresh();
        }
    }
    
    public boolean isRefreshable() {
        return mRefreshable;
    }
    
    /**
     * Adds or removes mHeaderContainer depending on whether any header view is present, so
     * repeated calls do not add it twice.
     */
    public void setRefreshable(boolean refreshable) {
        //当不需要刷新时，删除HeaderView
        if (!refreshable) {
            if (getHeaderViewsCount() > 0) {
                removeHeaderView(mHeaderContainer);
            }
        } else {
            if (getHeaderViewsCount() <= 0) {
                addHeaderView(mHeaderContainer);
            }
        }
        
        mRefreshable = refreshable;
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Defaults to consumed, so left and right keys return true without moving.
		boolean consumed = true;
		
		// Down on the last item wraps to the first and up on the first wraps to the last; all
		// other moves go to ListView.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			
			if (getSelectedItemPosition() == (getCount() - 1))
			{
				setSelection(0);
			}
			else
			{
				consumed = super.onKeyDown(keyCode, event);
			}
			
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			
			if (getSelectedItemPosition() == 0){
				setSelection(getCount() - 1);
			}
			else
			{
				consumed = super.onKeyDown(keyCode, event);
			}
			
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			// 左右方向键直接消费
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}

		return consumed;
	}	
	
	
	@Override
	public void setSelector(Drawable sel) {
		// A null selector becomes a transparent one, which is how setAdapter turns off the row
		// highlight.
		if (sel == null)
		{
			super.setSelector(new ColorDrawable(Color.TRANSPARENT));
		}
		else
		{
			super.setSelector(sel);
		}
	}


	@Override
	public void setAdapter(ListAdapter adapter) {
		// Grouped style requires a UITableViewAdapter; any non-null adapter is also cast to one
		// below.
		if(listViewStyle == ListViewStyle.UITableViewStyleGrouped){
			boolean isSectionAdapter = adapter instanceof UITableViewAdapter;
			if(!isSectionAdapter)
			{
				throw new ClassCastException("group listview's adapter class is not SectionListAdapter");
			}
		}
		
		// A null adapter changes nothing.
		if(adapter != null)
		{
			UITableViewAdapter sectionAdapter = (UITableViewAdapter) adapter;
			
			// The back reference must be set before super.setAdapter, because getView throws
			// without it.
			sectionAdapter.setUITableView(this);
			this.adapter = adapter;
			
			this.setSelector(null);
			this.setDivider(new ColorDrawable(Color.TRANSPARENT));
			
			((UITableViewAdapter)this.adapter).setIsGroupedType(listViewStyle == ListViewStyle.UITableViewStyleGrouped);
			super.setAdapter(adapter);
		}
	}


	/**
	 * Repeats setAdapter's checks and adapter setup for a style change made after the adapter is
	 * set. A null adapter is accepted and is configured later by setAdapter.
	 */
	public void setListViewStyle(ListViewStyle style){
		this.listViewStyle = style;
		
		if(listViewStyle == ListViewStyle.UITableViewStyleGrouped){
			boolean isSectionAdapter = adapter == null || adapter instanceof UITableViewAdapter ;
			if(!isSectionAdapter)
			{
				throw new ClassCastException("group listview's adapter class is not SectionListAdapter");
			}
		}
		if(adapter != null)
		{
			UITableViewAdapter sectionAdapter = (UITableViewAdapter) adapter;
			
			sectionAdapter.setUITableView(this);
		
			this.setSelector(null);
			this.setDivider(new ColorDrawable(Color.TRANSPARENT));
			
			((UITableViewAdapter)adapter).setIsGroupedType(listViewStyle == ListViewStyle.UITableViewStyleGrouped);
			
		}
	}
}
