/*
 * Hosts three FrameLayout containers (left menu, centre content, right menu) and slides between
 * them by scrolling the layout itself. A negative scroll X reveals the left menu and a positive
 * one reveals the right. Drags, flings and taps turn into target X values for a Scroller.
 * computeScroll then applies the Scroller's current X with scrollTo and calls layoutSlideMenu,
 * which re-places the side menus so they stay fixed on screen while the centre moves. setContainer
 * must run after the children are inflated, and setFragmentManager must run before any fragment
 * call. The centre container also works as a fragment back stack through the push and pop methods.
 */
package com.evletix.sys.widgets.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.evletix.sys.util.adr.AdrToolkit;
import com.evletix.sys.util.adr.LogUtils;
import com.valbelor.renewal.R;

public class SlideMenuLayout extends ViewGroup  {

	/**
	 * TOUCH_STATE_SCROLLING is set once a move is mainly horizontal, and onInterceptTouchEvent
	 * reads it to stop intercepting later moves.
	 */
	protected static final int TOUCH_STATE_NORMAL = 0;
	protected static final int TOUCH_STATE_SCROLLING = 1;

	/**
	 * onScroll divides the gesture distance by this value, so 1 moves the content one pixel per
	 * pixel of finger travel.
	 */
	protected static final float SCROLL_COEFFICIENT = 1f;
	private Scroller mScroller;
	private GestureDetector mGestureDetector;
	private float mDownMotionX;
	private float mDownMotionY;

	private FrameLayout mLeftMenuContainer;
	private FrameLayout mRightMenuContainer;
	private FrameLayout mCenterMenuContainer;
	private CanvasTransformer mCenterTransformer;
	/**
	 * Fraction of the layout width, used only while mLeftMenuWidthPixels is 0; on a 1080px-wide
	 * layout, 0.8 gives 864px.
	 */
	private float mLeftMenuWidth = 0.8f;
	private int mLeftMenuWidthPixels = 0;
	/**
	 * Same scheme for the right menu: 0.75 of 1080px gives 810px.
	 */
	private float mRightMenuWidth = 0.75f;
	private int mRightMenuWidthPixels = 0;
	private FragmentManager mFmManager;
	private OnIsCenterListener onIsCenterListener;

	private int mTouchState = TOUCH_STATE_NORMAL;

	/**
	 * Stays -1 until setContainer runs; addMenuFragment compares container ids against it to
	 * recognise the centre container.
	 */
	int centerRootId = -1;

	public SlideMenuLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SlideMenuLayout(Context context) {
		this(context, null);
		init();
	}

	public SlideMenuLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init();
	}

	private void init() {
		mScroller = new Scroller(getContext());
	
		mGestureDetector = new GestureDetector(getContext(),
				new GestureAdapter());

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		// Every child is placed at the origin with its measured size, so the centre container sits
		// at 0..width in content coordinates and the side menus are then moved by layoutSlideMenu.
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		}

		layoutSlideMenu(getScrollX());
	}

	public void setContainer(int leftContainerId, int centerContainerId,
			int RightContainerId) {
		mLeftMenuContainer = (FrameLayout) findViewById(leftContainerId);
		mCenterMenuContainer = (FrameLayout) findViewById(centerContainerId);
		mRightMenuContainer = (FrameLayout) findViewById(RightContainerId);
		// The centre id must resolve, because getId is called on the result; all three views must
		// be FrameLayouts for the casts to succeed.
		centerRootId = mCenterMenuContainer.getId();

	}

	/**
	 * x is the scroll offset. Each side menu is laid out shifted by x so that, once scrolled, it
	 * appears pinned to its screen edge. For example, with width 1080, right width 810 and x=810,
	 * the right menu spans 1080..1890 in content coordinates, which is 270..1080 on screen.
	 */
	private void layoutSlideMenu(int x) {
		if (null != mLeftMenuContainer
				&& mLeftMenuContainer.getVisibility() != View.GONE) {
			// The new params only change size at the next measure pass (onMeasure reads
			// params.width), so layout here still uses the container's current width.
			mLeftMenuContainer.setLayoutParams(new LayoutParams(
					(int) getLeftMenuWidthF(), getHeight()));
			mLeftMenuContainer.layout(x, 0,
					mLeftMenuContainer.getWidth() + x, getHeight());
		}
		if (null != mRightMenuContainer
				&& mRightMenuContainer.getVisibility() != View.GONE) {
			mRightMenuContainer.setLayoutParams(new LayoutParams(
					(int) getRightMenuWidthF(), getHeight()));
			mRightMenuContainer.layout(-mRightMenuContainer.getWidth() + x
					+ getWidth(), 0, getWidth() + x, getHeight());
		}
		// The menu being revealed is raised above the other menu; the centre is then raised last,
		// so it always draws on top of both.
		if (null != mLeftMenuContainer && x < 0) {
			mLeftMenuContainer.bringToFront();
		} else if (null != mRightMenuContainer && x > 0) {
			mRightMenuContainer.bringToFront();
		}

		if (null != mCenterMenuContainer) {
			mCenterMenuContainer.bringToFront();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Each child is measured EXACTLY at the layout's current size, unless its params give a
		// positive width or height. MATCH_PARENT and WRAP_CONTENT are negative, so they fall back
		// to getWidth()/getHeight(), which are 0 before the first layout.
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			LayoutParams params = v.getLayoutParams();
			int w = getWidth();
			int h = getHeight();
			if (null != params) {
				if (params.width > 0) {
					w = params.width;
				}
				if (params.height > 0) {
					h = params.height;
				}
			}
			v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View v, long drawingTime) {
		boolean ret;
		// Only the centre container is transformed, and save/restore keeps the transform from
		// leaking into the side menus drawn afterwards.
		if (mCenterTransformer != null && v.equals(mCenterMenuContainer)) {
			canvas.save();
			mCenterTransformer.transformCanvas(canvas, getPercentRightOpen());
			ret = super.drawChild(canvas, v, drawingTime);
			canvas.restore();
		} else {
			ret = super.drawChild(canvas, v, drawingTime);
		}
		return ret;
	}

	protected float getPercentRightOpen() {
		// The ratio of scroll distance to right menu width: a scroll of 405 with a right width of
		// 810 gives 0.5. Because of abs, a left scroll of -432 gives 0.533 against the same right
		// width.
		return Math.abs(mScrollX - mCenterMenuContainer.getLeft())
				/ getRightMenuWidthF();
	}

	public void setFragmentManager(FragmentManager fm) {
		// Must be set before fragments are placed: addMenuFragment returns silently without it,
		// and needPopup and the pop methods call it directly.
		this.mFmManager = fm;
	}

	/**
	 * Mirrors the last x passed to scrollTo, for getPercentRightOpen.
	 */
	private float mScrollX = 0f;

	private float getLeftMenuWidthF() {
		// A non-zero pixel width wins; otherwise the width comes from the fraction times the
		// current layout width.
		return (mLeftMenuWidthPixels == 0) ? getWidth() * mLeftMenuWidth
				: mLeftMenuWidthPixels;
	}

	private float getRightMenuWidthF() {
		return (mRightMenuWidthPixels == 0) ? getWidth() * mRightMenuWidth
				: mRightMenuWidthPixels;
	}

	public void setLeftMenuWidth(float val) {
		mLeftMenuWidth = val;
		mLeftMenuWidthPixels = 0;
	}

	/**
	 * Zeroing the fraction switches to pixel mode; passing 0 here leaves both at 0, so the width
	 * is 0 and openLeftSlideMenu does nothing.
	 */
	public void setLeftMenuWidthPixels(int val) {
		mLeftMenuWidthPixels = val;
		mLeftMenuWidth = 0;
	}

	private void addMenuFragment(Fragment menuFragment,
			FrameLayout menuContainer, boolean isRoot) {
		LogUtils.i("addMenuFragment(" + menuFragment.getId() + ","
				+ menuContainer.getId() + "," + isRoot + ")");
		if (null == mFmManager || null == menuFragment)
			return;
		FragmentTransaction ft = mFmManager.beginTransaction();
		// The tag joins the container id with the class name and hashCode, e.g.
		// "container:7-fragment:HomeFragment12345". It is unique per fragment instance, which
		// popup2FragmentController(int) relies on.
		String tagName = String.format("container:%d-fragment:%s",
				menuContainer.getId(),
				menuFragment.getClass().getSimpleName() + menuFragment.hashCode());
		LogUtils.i(tagName);
		// A push is animated and recorded on the back stack under its tag, so back navigation
		// reverses it.
		if (!isRoot) {
			ft.setCustomAnimations(R.anim.enter, R.anim.exit,
					R.anim.pop_enter, R.anim.pop_exit);
			ft.addToBackStack(tagName);
		} 
		// 如果是滑动菜单中心容器中的根元素,清空回退栈
		else if (-1 != centerRootId && centerRootId == menuContainer.getId()) {
			// For a root fragment in the centre, the whole existing stack is popped before this
			// transaction is committed. Queued fragment actions run in order, so the new "root"
			// entry ends up as the only entry. Root fragments in the side containers get no back
			// stack entry at all.
			tagName += "root";
			ft.addToBackStack(tagName);
			int i = mFmManager.getBackStackEntryCount();
			LogUtils.i("BackStackEntryCount:" + i);
			for (int j = 0; j < i; j++) {
			}

			// 将回退栈中的对象全部出栈处理
			mFmManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		// replace removes whatever fragment the container already holds before adding this one.
		ft.replace(menuContainer.getId(), menuFragment, tagName);
		ft.commit();
		postInvalidate();
	}

	/**
	 * Same flow as the three-argument form, but the push animation is applied only when isAnim is
	 * true.
	 */
	private void addMenuFragment(Fragment menuFragment,
			FrameLayout menuContainer, boolean isRoot ,boolean isPush, boolean isAnim) {
		LogUtils.i("addMenuFragment(" + menuFragment.getId() + ","
				+ menuContainer.getId() + "," + isRoot + ")");
		if (null == mFmManager || null == menuFragment)
			return;
		FragmentTransaction ft = mFmManager.beginTransaction();
		String tagName = String.format("container:%d-fragment:%s",
				menuContainer.getId(),
				menuFragment.getClass().getSimpleName() + menuFragment.hashCode());
		LogUtils.i(tagName);
		if (!isRoot) {
			if(isAnim){
			ft.setCustomAnimations(R.anim.enter, R.anim.exit,
					R.anim.pop_enter, R.anim.pop_exit);
			}
			ft.addToBackStack(tagName);
		} 
		// 如果是滑动菜单中心容器中的根元素,清空回退栈
		else if (-1 != centerRootId && centerRootId == menuContainer.getId()) {
			tagName += "root";
			ft.addToBackStack(tagName);
			int i = mFmManager.getBackStackEntryCount();
			LogUtils.i("BackStackEntryCount:" + i);
			for (int j = 0; j < i; j++) {
			}

			// 将回退栈中的对象全部出栈处理
			mFmManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		ft.replace(menuContainer.getId(), menuFragment, tagName);
		ft.commit();
		postInvalidate();
	}
	/**
	 * Same flow again, but a push is recorded and tagged under the caller's tag; the root path
	 * keeps the generated name.
	 */
	private void addMenuFragment(Fragment menuFragment,
			FrameLayout menuContainer, boolean isRoot , String tag) {
		LogUtils.i("addMenuFragment(" + menuFragment.getId() + ","
				+ menuContainer.getId() + "," + isRoot + ")");
		if (null == mFmManager || null == menuFragment)
			return;
		FragmentTransaction ft = mFmManager.beginTransaction();
		String tagName = String.format("container:%d-fragment:%s",
				menuContainer.getId(),
				menuFragment.getClass().getSimpleName() + menuFragment.hashCode());
		LogUtils.i(tagName);
		if (!isRoot) {
			ft.setCustomAnimations(R.anim.enter, R.anim.exit,
					R.anim.pop_enter, R.anim.pop_exit);
			// The caller's tag names both the entry and the fragment, so either pop finds it.
			tagName = tag;
			ft.addToBackStack(tagName);
		} 
		// 如果是滑动菜单中心容器中的根元素,清空回退栈
		else if (-1 != centerRootId && centerRootId == menuContainer.getId()) {
			tagName += "root";
			ft.addToBackStack(tagName);
			int i = mFmManager.getBackStackEntryCount();
			LogUtils.i("BackStackEntryCount:" + i);
			for (int j = 0; j < i; j++) {
			}

			// 将回退栈中的对象全部出栈处理
			mFmManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		// For a root fragment, clears the back stack synchronously before this replace is committed.
		if (isRoot) {
			mFmManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		ft.replace(menuContainer.getId(), menuFragment, tagName);
		ft.commit();
		postInvalidate();
	}

	/**
	 * 设置左边滑动页面
	 * 
	 * @param menuFragment
	 */
	public void setLeftSlideFragment(Fragment menuFragment) {
		// The left container is not the centre, so the fragment simply replaces the current one
		// with no back stack entry.
		addMenuFragment(menuFragment, mLeftMenuContainer, true);

	}

	public void setRightMenuWidth(float val) {
		mRightMenuWidth = val;
		mRightMenuWidthPixels = 0;
	}

	public void setRightMenuWidthPixels(int val) {
		mRightMenuWidthPixels = val;
		mRightMenuWidth = 0;
	}

	/**
	 * 设置右边滑动页面
	 * 
	 * @param menuFragment
	 */
	public void setRightSlideFragment(Fragment menuFragment) {
		addMenuFragment(menuFragment, mRightMenuContainer, true);

	}

	/**
	 * 设置中间业务主页面
	 * 
	 * @param menuFragment
	 */
	public void setCenterSlideFragment(Fragment menuFragment) {
		// As a centre root, this clears the back stack and leaves the new fragment as its single
		// entry.
		addMenuFragment(menuFragment, mCenterMenuContainer, true);

	}
	
	public void setCenterSlideFragment(Fragment menuFragment,boolean isRoot ,boolean isPush, boolean isAnim) {
		addMenuFragment(menuFragment, mCenterMenuContainer, isRoot, isPush, isAnim);
		
	}

	/**
	 * 水平滑动效果
	 * 
	 * @param fx
	 */
	private void smoothHorizontalScrollTo(int fx) {
		if (fx == 0 && onIsCenterListener != null) {
			onIsCenterListener.isCenter();
		}
		// The new animation starts from the previous target, not the on-screen position. With
		// finalX 100 and fx 300, it scrolls from 100 by 200, so repeated onScroll calls build on
		// the last target.
		int dx = fx - mScroller.getFinalX();
		mScroller.startScroll(mScroller.getFinalX(), 0, dx, 0);
		postInvalidate();
	}

	@Override
	public void scrollTo(int x, int y) {
		// Records x before delegating, so getPercentRightOpen sees the same offset the view uses.
		mScrollX = x;
		super.scrollTo(x, y);
	}

	public boolean isCenter() {
		// Reads the Scroller's current X, which mid-animation is the in-progress position rather
		// than the target.
		return mScroller.getCurrX() == 0;
	}

	public boolean isLeft() {
		return mScroller.getCurrX() < 0;
	}

	public boolean isRight() {
		return mScroller.getCurrX() > 0;
	}

	/*********************************
	 * 
	 * FragmentController，统一使用CenterSlideFragment
	 * 
	 *********************************/
	/**
	 * 判断回退栈中是否有多于一个的记录，在需要出栈时调用该方法
	 * @return
	 */
	public boolean needPopup() {
		// The centre root fragment itself occupies one entry, so only a count above 1 means there
		// is a pushed fragment to pop.
		if (mFmManager.getBackStackEntryCount() > 1) {
			return true;
		}
		return false;
	}
	/**
	 * 压入容器
	 * 
	 * @param fragmentController
	 */
	public void pushFragmentController(Fragment fragmentController) {
		addMenuFragment(fragmentController, mCenterMenuContainer, false);
	}
	
	public void pushFragmentController(Fragment fragmentController,String tag) {
		addMenuFragment(fragmentController, mCenterMenuContainer, false,tag);
	}

	/**
	 * 从当前中间容器(FrameLayout)中出栈一个fragment对象，无可出栈时交给Activity处理返回
	 */
	public void popupTopFragmentController() {
		// popBackStackImmediate returns false when nothing was popped; back handling then goes to
		// the hosting Activity, so the context must be an Activity.
		if (!mFmManager.popBackStackImmediate()) {
			((Activity) getContext()).onBackPressed();
		}
	}

	/**
	 * 
	 * 从当前中间容器(FrameLayout)中出栈一个指定(Fragment id)对象
	 * 
	 * @param fid
	 */
	public void popup2FragmentController(int fid) {
		// The entry names are the tags given when adding (class name + hashCode); flag 0 pops
		// only the entries above the named one, so the named entry stays on top.
		for (int i = mFmManager.getBackStackEntryCount() - 1; i >= 0; i--) {
			String nameid = mFmManager.getBackStackEntryAt(i).getName();
			Fragment fragment = mFmManager.findFragmentByTag(nameid);
			// Only entries whose name equals the fragment's tag match here, which holds for pushes
			// and centre roots. If no hashCode matches, nothing is popped.
			if (fragment != null && fragment.hashCode() == fid) {
				mFmManager.popBackStack(nameid, 0);
				return;
			}
		}
	}

	/**
	 * 从当前中间容器(FrameLayout)中出栈一个指定(Fragment Tag)对象
	 * 
	 * @param tag
	 */
	public void popup2FragmentController(String tag) {
		// Flag 0 keeps the named entry on top; an unknown tag pops nothing.
		mFmManager.popBackStackImmediate(tag, 0);
	}

	public void openLeftSlideMenu() {
		// The target is the negative menu width, e.g. -864, which shifts the content right to
		// expose the left menu.
		if (getLeftMenuWidthF() > 0) {
			if (onIsCenterListener != null) {
				onIsCenterListener.isLeft();
			}
			smoothHorizontalScrollTo((int) -getLeftMenuWidthF());
		}
	}

	public void openCenterSlideMenu() {
		if (onIsCenterListener != null) {
			onIsCenterListener.isCenter();
		}
		smoothHorizontalScrollTo(0);
	}

	public void openRightSlideMenu() {
		if (getRightMenuWidthF() > 0) {
			if (onIsCenterListener != null) {
				onIsCenterListener.isRight();
			}
			smoothHorizontalScrollTo((int) getRightMenuWidthF());
		}
	}

	/**
	 * 恢复到中间视图
	 */
	public void reset() {
		smoothHorizontalScrollTo(0);
	}

	@Override
	public void computeScroll() {
		// While the animation runs, each frame applies the new X, re-places the menus and requests
		// layout so the containers are re-measured.
		if (mScroller.computeScrollOffset()) {
			int oldX = getScrollX();
			int newX = mScroller.getCurrX();
			if (oldX != newX) {
				scrollTo(newX, 0);
				layoutSlideMenu(newX);
			}
			requestLayout();
		}
		if (null != mCenterMenuContainer && null != mScroller) {
			// The centre is enabled only when the target is 0, so it stays disabled while a menu
			// is open or opening.
			mCenterMenuContainer
					.setEnabled(mScroller.getFinalX() == 0 ? true : false);
		}
		super.computeScroll();
	}
	private int scrollStatus = SCROLLSTATUS_DEFAULT;
	public static final int SCROLLSTATUS_DEFAULT = - 1;
	public static final int SCROLLSTATUS_LEFT = 0;
	public static final int SCROLLSTATUSs_RIGHT = 1;
	public static final int SCROLLSTATUS_ALL = 2;
	public void setScrollStatus(int scroll){
		this.scrollStatus = scroll;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean allowIntercept = false;
		final int action = ev.getAction();
		// After a horizontal drag is detected, later moves are left to children; an up without
		// dragging can instead be consumed to close a menu.
		if (action == MotionEvent.ACTION_MOVE
	            && mTouchState == TOUCH_STATE_SCROLLING) {
			return false;
		}else if(action == MotionEvent.ACTION_UP && mTouchState != TOUCH_STATE_SCROLLING){
			// A tap that ends without dragging closes an open menu when it started on the visible
			// centre strip: left of the right menu, or beyond the left menu. The up event is consumed.
			if(isRight() && getWidth() - getRightMenuWidthF() > mDownMotionX){
				openCenterSlideMenu();
				return true;
			}
			if(isLeft() && getLeftMenuWidthF() < mDownMotionX){
				openCenterSlideMenu();
				return true;
			}
		}
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mDownMotionX = ev.getX();
			mDownMotionY = ev.getY();
			mGestureDetector.onTouchEvent(ev);
			mTouchState = TOUCH_STATE_NORMAL;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mDownMotionX;
			float dy = ev.getY() - mDownMotionY;
			// A move counts as horizontal when dx exceeds twice dy, e.g. dx 30 with dy 10.
			if (Math.abs(dx) > 2 * Math.abs(dy)) {
				mTouchState = TOUCH_STATE_SCROLLING;
				if (isRight()) {
					// With the right menu open, a drag is intercepted only if it began on the
					// visible centre strip: screen 1080 and scroll 810 require a down X below 270.
					allowIntercept = mDownMotionX < (
							AdrToolkit.getScreenWidth() - mScroller.getCurrX());
					return allowIntercept;
				} else if (isLeft()) {
					// With the left menu open at -864, the down X must be beyond 864.
					allowIntercept = mDownMotionX > (-mScroller.getCurrX());
					return allowIntercept;
				}
			} else {
				mTouchState = TOUCH_STATE_NORMAL;
			}
			break;
		}

		allowIntercept = super.onInterceptTouchEvent(ev);
		return allowIntercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		LogUtils.d("SlideMenuLayout onTouchEvent " + ev.getAction());
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			mTouchState = TOUCH_STATE_NORMAL;
			int pos = getScrollX();
			// Snapping rule: past half a menu width opens that menu, otherwise back to centre. For
			// a left width of 864, a scroll of -500 opens it (500 > 432), while -300 resets.
			if (-pos > getLeftMenuWidthF() / 2) {
				openLeftSlideMenu();
			} else if (pos > getRightMenuWidthF() / 2) {
				openRightSlideMenu();
			} else {
				reset();
			}
			break;
		}

		// onDown returns true, so the detector claims the stream and the layout keeps receiving
		// the moves that drive onScroll.
		return mGestureDetector.onTouchEvent(ev);
	}
	
	/**
	 * Called with the canvas just before the centre container draws, and the ratio from
	 * getPercentRightOpen.
	 */
	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}
	class GestureAdapter extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// distanceX is positive when the finger moves left, so it pushes the target toward the
			// right menu. From target 0, distanceX 20 gives dis 20; once dis reaches a menu's
			// width, that menu opens fully.
			int dis = (int) (distanceX / SCROLL_COEFFICIENT)
					+ mScroller.getFinalX();
			if (-dis >= getLeftMenuWidthF()) {
				openLeftSlideMenu();
			} else if (dis >= getRightMenuWidthF()) {
				openRightSlideMenu();
			} else
				smoothHorizontalScrollTo(dis);
			return false;
		}
	}
	
	/**
	 * Callbacks fire when an open or close is started, not when its animation ends.
	 */
	public interface OnIsCenterListener {
		public void isCenter();

		public void isLeft();

		public void isRight();

	}

	public void setOnIsCenterListener(OnIsCenterListener onIsCenterListener) {
		this.onIsCenterListener = onIsCenterListener;
	}
	
	public FrameLayout getCenterMenuContainer(){
		return mCenterMenuContainer;
	}
	
	public void setCenterCanvasTransformer(CanvasTransformer t) {
		mCenterTransformer = t;
	}
}
