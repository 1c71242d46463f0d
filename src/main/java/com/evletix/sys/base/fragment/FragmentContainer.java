/*
 * Hosts fragments in one FrameLayout through a supplied FragmentManager, using the back stack as a
 * navigation stack. setFragmentManager and setContainer must run before any add, since the add
 * paths read the container's id and do nothing without a manager. Every add replaces the container
 * content under a tag built from the container id, the fragment's simple class name and its
 * hashCode; non-root adds push that tag onto the back stack. A root add into the registered
 * container appends "root" and empties the back stack first. Popping goes to the top entry, to a
 * named entry, or to the entry whose fragment hashCode matches.
 */
package com.evletix.sys.base.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.evletix.sys.util.adr.LogUtils;
import com.valbelor.renewal.R;

public class FragmentContainer {
	public static int stack = -1;
	private FragmentManager mFmManager;
	private FrameLayout mCenterMenuContainer;
	/**
	 * -1 means no container registered, which disables the root clearing below.
	 */
	private int centerRootId = -1;
	private Context context;

	public FragmentContainer(Context context) {
		this.context = context;
	}

	public void setFragmentManager(FragmentManager manager) {
		this.mFmManager = manager;
	}

	public void setContainer(FrameLayout center) {
		this.mCenterMenuContainer = center;
		centerRootId = mCenterMenuContainer.getId();
	}

	public void setCenterSlideFragment(Fragment centerFragment) {
		addMenuFragment(centerFragment, mCenterMenuContainer, false);
	}

	public void setCenterSlideFragment(Fragment centerFragment,
			boolean isRootFragment, boolean isReplace, boolean isOverride) {
		addMenuFragment(centerFragment, mCenterMenuContainer, isRootFragment,
				isReplace, isOverride);
	}

	public void pushFragmentController(Fragment centerFragment) {
		addMenuFragment(centerFragment, mCenterMenuContainer, false);
	}

	// 关闭顶层Fragment切换控制器
	public void popupTopFragmentController() {
		// On an empty back stack this pops nothing.
		mFmManager.popBackStackImmediate();
	}

	/**
	 * <p>
	 * 功能: 关闭指定顶层Fragment切换控制器，非立即清除返回栈中Fragment
	 * </p>
	 * 
	 * @param centerFragmentId
	 *            void
	 * @MethodName:popup2FragmentController
	 */
	public void popup2FragmentController(int centerFragmentId) {
		// 返回栈名即添加时的标签(类名+hashCode)，按其中的hashCode找到指定Fragment
		for (int i = mFmManager.getBackStackEntryCount() - 1; i >= 0; i--) {
			// Entry names equal the tags given to replace, because both calls use the same string,
			// so the name also finds the fragment.
			String tag = mFmManager.getBackStackEntryAt(i).getName();
			Fragment fragment = mFmManager.findFragmentByTag(tag);
			// Matches on hashCode, e.g. an id of 12345678 finds the entry tagged
			// "container:7-fragment:HomeFragment12345678".
			if (fragment != null && fragment.hashCode() == centerFragmentId) {
				// Flag 0 pops only the entries above the match, leaving the match on top.
				mFmManager.popBackStack(tag, 0); // 非立即清除返回栈中Fragment
				return;
			}
		}
	}

	public void popup2FragmentController(String centerFragmentTag) {
		// Flag 0 keeps the named entry; an unknown name pops nothing.
		mFmManager.popBackStackImmediate(centerFragmentTag, 0); // 立即清除返回栈中Fragment
	}

	public FragmentTransaction getFragment() {
		return mFmManager.beginTransaction();
	}

	/**
	 * <p>
	 * 功能: 添加切入Fragment内容
	 * </p>
	 * 
	 * @param fragment
	 * @param container
	 * @param isRoot
	 *            void
	 * @MethodName:addMenuFragment
	 */
	private void addMenuFragment(Fragment fragment, FrameLayout container,
			boolean isRoot) {

		LogUtils.i("addMenuFragment(" + fragment.getId() + ","
				+ container.getId() + "," + isRoot + ")");
		if (mFmManager != null) {
			if (fragment != null) {
				FragmentTransaction transaction = mFmManager.beginTransaction();
				// With container id 7 and a HomeFragment whose hashCode is 42 this gives
				// "container:7-fragment:HomeFragment42".
				String tag = String.format("container:%d-fragment:%s",
						container.getId(), fragment.getClass().getSimpleName()
								+ fragment.hashCode());

				LogUtils.i(tag);
				if (!isRoot) {
					transaction.setCustomAnimations(R.anim.enter, R.anim.exit,
							R.anim.fm_enter, R.anim.fm_exit);
					// Using the tag as the entry name is what lets popup2FragmentController locate
					// this entry later.
					transaction.addToBackStack(tag);

					LogUtils.i("BackStackEntryCount:" + mFmManager.getBackStackEntryCount());
				} else {
					// A root add into any other container just replaces content, with no back
					// stack change.
					if (-1 != centerRootId
							&& centerRootId == container.getId()) {
						tag += "root";

						int i = mFmManager.getBackStackEntryCount();
						LogUtils.i("BackStackEntryCount:" + i);

						for (int j = 0; j < i; j++) {
						}
						// A null name with POP_BACK_STACK_INCLUSIVE pops every entry; it is queued
						// before this transaction's commit, so the stack is emptied before the new
						// root is shown.
						mFmManager.popBackStack(null,
								FragmentManager.POP_BACK_STACK_INCLUSIVE);
					}
				}
				transaction.replace(container.getId(), fragment, tag);
				// Allows committing after the host has saved its state, accepting that this change
				// may be missing after restore.
				transaction.commitAllowingStateLoss();
			}
		}
	}

	private void addMenuFragment(Fragment fragment, FrameLayout container,
			boolean isRoot, boolean isReplace, boolean isOverride) {

		LogUtils.i("addMenuFragment(" + fragment.getId() + ","
				+ container.getId() + "," + isRoot + ")");
		if (mFmManager != null) {
			if (fragment != null) {
				FragmentTransaction transaction = mFmManager.beginTransaction();
				String tag = String.format("container:%d-fragment:%s",
						container.getId(), fragment.getClass().getSimpleName()
								+ fragment.hashCode());

				LogUtils.i(tag);
				if (!isRoot) {
					// 仅在需要时使用切换动画
					if (isOverride) {
						transaction.setCustomAnimations(R.anim.enter,
								R.anim.exit, R.anim.fm_enter, R.anim.fm_exit);
					}
					transaction.addToBackStack(tag);
				} else {
					if (-1 != centerRootId
							&& centerRootId == container.getId()) {
						tag += "root";

						// Unlike the three-argument version, the root is also recorded on the back
						// stack; since the pop-all is queued before this commit, it ends up as the
						// only entry.
						transaction.addToBackStack(tag);

						int i = mFmManager.getBackStackEntryCount();
						LogUtils.i("BackStackEntryCount:" + i);

						for (int j = 0; j < i; j++) {
						}
						mFmManager.popBackStack(null,
								FragmentManager.POP_BACK_STACK_INCLUSIVE);
					}
				}
				transaction.replace(container.getId(), fragment, tag);
				transaction.commitAllowingStateLoss();
			}
		}
	}

}
