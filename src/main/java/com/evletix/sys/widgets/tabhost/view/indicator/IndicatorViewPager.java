/*
 * Keeps a tab strip and a ViewPager in step by installing a listener on each. A tab click scrolls
 * the pager with animation, and a settled page selects its tab. setAdapter hands the adapter's
 * inner FragmentPagerAdapter to the pager and the adapter itself to the strip. It also gives the
 * adapter the strip, so its notifyDataSetChanged refreshes both. The abstract adapter leaves the
 * page count, tab views and fragments to subclasses and records each fragment it creates.
 */
package com.evletix.sys.widgets.tabhost.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 把选项卡栏(ScrollIndicatorView)和ViewPager连在一起: 点选项卡翻页, 翻页时选中对应选项卡
 */
public class IndicatorViewPager {

	private final ScrollIndicatorView indicatorView;
	private final ViewPager viewPager;
	private IndicatorFragmentPagerAdapter adapter;

	public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
		this.indicatorView = indicator;
		this.viewPager = viewPager;
		indicator.setOnItemSelectListener(new ScrollIndicatorView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(int position) {
				IndicatorViewPager.this.viewPager.setCurrentItem(position, true);
			}
		});
		// setOnPageChangeListener replaces any listener already set on this pager.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The strip's setCurrentItem does not fire onItemSelected, so the two listeners do
				// not call each other in a loop.
				indicatorView.setCurrentItem(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
		this.adapter = adapter;
		// The adapter needs the strip before notifyDataSetChanged can refresh the tabs together
		// with the pages.
		adapter.indicatorView = indicatorView;
		viewPager.setAdapter(adapter.pagerAdapter);
		indicatorView.setAdapter(adapter);
	}

	public IndicatorFragmentPagerAdapter getAdapter() {
		return adapter;
	}

	public void setCurrentItem(int item, boolean anim) {
		viewPager.setCurrentItem(item, anim);
		// The strip is updated at once. The pager's onPageSelected may set the same item again,
		// which changes nothing.
		indicatorView.setCurrentItem(item);
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public ScrollIndicatorView getIndicatorView() {
		return indicatorView;
	}

	/**
	 * 以Fragment为页面的适配器: 子类给出页数、每页的选项卡View和每页的Fragment
	 */
	public static abstract class IndicatorFragmentPagerAdapter {

		private ScrollIndicatorView indicatorView;
		private final FragmentPagerAdapter pagerAdapter;
		/** 本适配器建的页面 */
		private final List<Fragment> pages = new ArrayList<Fragment>();

		public IndicatorFragmentPagerAdapter(final FragmentManager fragmentManager) {
			pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
				@Override
				public Fragment getItem(int position) {
					// FragmentPagerAdapter calls getItem only when no fragment with this
					// position's tag exists.
					Fragment page = getFragmentForPage(position);
					pages.add(page);
					return page;
				}

				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					// 页面按"android:switcher:<ViewPager的id>:<位置>"找回; 同名的页面若是别的(或先前的)选项卡界面留下的, 先移除, 由本适配器另建
					Fragment old = fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + position);
					// executePendingTransactions applies the removal immediately. This makes
					// super.instantiateItem miss the old fragment and call getItem for a new one.
					if (old != null && !pages.contains(old)) {
						fragmentManager.beginTransaction().remove(old).commit();
						fragmentManager.executePendingTransactions();
					}
					return super.instantiateItem(container, position);
				}

				@Override
				public int getCount() {
					return IndicatorFragmentPagerAdapter.this.getCount();
				}

				@Override
				public int getItemPosition(Object object) {
					// With the default POSITION_UNCHANGED, notifyDataSetChanged keeps the pages
					// already created.
					return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
				}
			};
		}

		public abstract int getCount();

		public abstract View getViewForTab(int position, View convertView, ViewGroup container);

		public abstract Fragment getFragmentForPage(int position);

		/** 页面位置是否变化, 默认不变(PagerAdapter.POSITION_UNCHANGED) */
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_UNCHANGED;
		}

		public PagerAdapter getPagerAdapter() {
			return pagerAdapter;
		}

		public void notifyDataSetChanged() {
			pagerAdapter.notifyDataSetChanged();
			// The strip is null until IndicatorViewPager.setAdapter has run, and then only the
			// pages refresh.
			if (indicatorView != null) {
				indicatorView.notifyDataSetChanged();
			}
		}
	}
}
