/*
 * Shows a route breakdown in a centred popup window that covers 80% of the screen. Each
 * RouteDetailPopMod in the list becomes one section of a UITableView: the section header shows the
 * group, and the group's nested details show as rows. The private adapter reads the outer list
 * field on every call, so setRouteDetailList only has to swap that reference and notify. Tapping a
 * header's arrow flips the group's show flag and refreshes the table. The rows then hide or show
 * themselves; the number of rows does not change.
 */
package com.evletix.sys.widgets.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evletix.sys.util.StringUtils;
import com.evletix.sys.util.adr.ViewSet;
import com.valbelor.renewal.R;
import com.norraria.uitableview.UITableView;
import com.norraria.uitableview.UITableViewAdapter;
import com.norraria.uitableview.ViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the whole popup once in the constructor and reuses it across show calls.
 */
@SuppressLint({ "ResourceAsColor", "ValidFragment" })
public class RouteDetail{
	private LayoutInflater inflater;
	private Context context;
	private PopupWindow pop;
	private View view;
	private UITableView RouteDetilpopLvShow;
	private Button RouteDetilpopLvShow_close;
	private List<RouteDetailPopMod> RouteDetailList = new ArrayList<RouteDetailPopMod>();
	// Created as a field initializer, before the constructor runs, so it exists when the
	// constructor hands it to the table.
	private DetailAdapter adapter = new DetailAdapter();
	
	public RouteDetail(Context context){
		this.context = context;
		pop = new PopupWindow();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because the popup window, not a view hierarchy, owns this
		// content.
		view = inflater.inflate(R.layout.routedetailpoplayout,null);  
		pop.setContentView(view);  
		// Sized from screen dimensions, for example 1080 x 1920 gives an 864 x 1536 popup.
		pop.setWidth((int) (ViewSet.getScreenWidth()*0.8));  
		pop.setHeight((int) (ViewSet.getScreenHeight()*0.8));  
		pop.setFocusable(true);  
		pop.setOutsideTouchable(true);
		// A fully transparent background keeps the popup visually unchanged while giving it a
		// non-null background, which older platform versions need before outside touches can
		// dismiss a popup window.
		pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		
		RouteDetilpopLvShow = (UITableView) view.findViewById(R.id.RouteDetilpopLvShow);
		RouteDetilpopLvShow_close = (Button) view.findViewById(R.id.RouteDetilpopLvShow_close);
		RouteDetilpopLvShow.setAdapter(adapter);
		
		RouteDetilpopLvShow_close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				pop.dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
	}
	// Acts as a toggle: one call shows the popup centred over the parent's window and the next
	// call dismisses it.
	public void showPopupWindow(View parent) {  
        if (!pop.isShowing()) {
            pop.showAtLocation(parent, Gravity.CENTER, 0, 0);  
        } else {  
            pop.dismiss();  
        }  
    } 
	
	// Stores the caller's list by reference without copying, so later edits to it show up on the
	// next refresh. A null list yields zero sections.
	public void setRouteDetailList(List<RouteDetailPopMod> routeDetailList) {
		this.RouteDetailList = routeDetailList;
		adapter.notifyDataSetChanged();
	}

	// Maps the two-level model onto the table. Sections are top-level entries and rows are each
	// entry's nested details.
	private class DetailAdapter extends UITableViewAdapter {
		@Override
		public boolean isEnabled(int section) {
			return true;
		}
		
		@Override
		public boolean hasSectionTitle(int section) {
			return true;
		}

		@Override
		public int sectionCount() {
			return RouteDetailList == null ? 0 : RouteDetailList.size();
		}

		@Override
		public int rowsInSection(int section) {
			// A null detail list counts as zero rows. A collapsed group still reports all of its
			// rows, and initViewForRowAtIndexPath hides them instead.
			return RouteDetailList.get(section).getmRouteDetails() == null ? 0 : RouteDetailList.get(section).getmRouteDetails().size();
		}
		
		@Override
		public int viewTypeCount() {
			return 2;
		}
		
		@Override
		public int getItemViewType(IndexPath indexPath) {
			// A row index of -1 marks the section header (type 0); every real row is type 1.
			if(indexPath.row == -1){
				return 0;
			}else{
				return 1;
			}
		}

		@Override
		public View viewWithType(int type) {
			// Both view types inflate the same item layout; headers and rows differ only in how
			// they are filled in.
			return inflater.inflate(R.layout.routedetailitem,null);
		}
		
		@Override
		public void initViewHolder(int type, View view, ViewHolder viewHolder) {
			// Caches all five child views so the header and row binders can look them up without
			// searching the layout again.
			viewHolder.holderView(view.findViewById(R.id.RouteDetailItemGroup));
			viewHolder.holderView(view.findViewById(R.id.RouteDetailItemTypeImg));
			viewHolder.holderView(view.findViewById(R.id.RouteDetailItemMsg));
			viewHolder.holderView(view.findViewById(R.id.RouteDetailItemUpOrDown));
			viewHolder.holderView(view.findViewById(R.id.RouteDetailItemline));
		}

		@Override
		public void initViewForHeaderInSection(int section, int type, ViewHolder viewHolder) {
			
			LinearLayout RouteDetailItemGroup = (LinearLayout) viewHolder.findViewById(R.id.RouteDetailItemGroup);
			ImageView RouteDetailItemTypeImg = (ImageView) viewHolder.findViewById(R.id.RouteDetailItemTypeImg);
			TextView RouteDetailItemMsg = (TextView) viewHolder.findViewById(R.id.RouteDetailItemMsg);
			final ImageView RouteDetailItemUpOrDown = (ImageView) viewHolder.findViewById(R.id.RouteDetailItemUpOrDown);
			View view = viewHolder.findViewById(R.id.RouteDetailItemline);
			
			final RouteDetailPopMod mRouteDetailPopMod = RouteDetailList.get(section);
			
			// When the title-colour flag is false, the header is styled as a collapsible group:
			// tinted background, no type icon, an arrow showing the current show flag, and no
			// divider line. The message is prefixed with the start marker.
			if(!mRouteDetailPopMod.isTitleBackColor()){
				RouteDetailItemGroup.setBackgroundColor(context.getResources().getColor(R.color.routeDetailGroup));
				RouteDetailItemTypeImg.setVisibility(View.GONE);
				RouteDetailItemUpOrDown.setVisibility(View.VISIBLE);
				RouteDetailItemUpOrDown.setImageResource(mRouteDetailPopMod.isShowFlag() ? R.drawable.uparrow : R.drawable.downarrow);
				view.setVisibility(View.GONE);
				if(!StringUtils.isBlank(mRouteDetailPopMod.getRouteMsg())){
					RouteDetailItemMsg.setText("起始点 -->" + mRouteDetailPopMod.getRouteMsg());
				}
			}else{
				// When the title-colour flag is true, the header looks like a plain step:
				// transparent background, a type icon, a divider, and no arrow. This means the
				// click listener below cannot be reached for it.
				RouteDetailItemGroup.setBackgroundColor(context.getResources().getColor(R.color.transparent));
				RouteDetailItemTypeImg.setVisibility(View.VISIBLE);
				RouteDetailItemUpOrDown.setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
				// Types 1, 2 and 3 choose the bus, drive and walk icons; any other value,
				// including the default -1, hides the icon.
				if(mRouteDetailPopMod.getRouteType() == 1){
					RouteDetailItemTypeImg.setImageResource(R.drawable.busicon);
				}else if(mRouteDetailPopMod.getRouteType() == 2){
					RouteDetailItemTypeImg.setImageResource(R.drawable.driveicon);
				}else if(mRouteDetailPopMod.getRouteType() == 3){
					RouteDetailItemTypeImg.setImageResource(R.drawable.walkicon);
				}else{
					RouteDetailItemTypeImg.setVisibility(View.GONE);
				}
				if(!StringUtils.isBlank(mRouteDetailPopMod.getRouteMsg())){
					RouteDetailItemMsg.setText(mRouteDetailPopMod.getRouteMsg());
				}
			}
			
			// Toggles whether the rows of this section are shown
			RouteDetailItemUpOrDown.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// The flag lives on the shared model object, so the new state survives view
					// recycling and is read again by both header and row binding after the
					// refresh.
					if(!mRouteDetailPopMod.isShowFlag()){
						mRouteDetailPopMod.setShowFlag(true);
						RouteDetailItemUpOrDown.setImageResource(R.drawable.uparrow);
					}else{
						mRouteDetailPopMod.setShowFlag(false);
						RouteDetailItemUpOrDown.setImageResource(R.drawable.downarrow);
					}
					notifyDataSetChanged();
					NBSEventTraceEngine.onClickEventExit();
				}
			});
			
		}

		@Override
		public void initViewForRowAtIndexPath(IndexPath indexPath, int type, ViewHolder viewHolder) {
			
			LinearLayout RouteDetailItemGroup = (LinearLayout) viewHolder.findViewById(R.id.RouteDetailItemGroup);
			ImageView RouteDetailItemTypeImg = (ImageView) viewHolder.findViewById(R.id.RouteDetailItemTypeImg);
			TextView RouteDetailItemMsg = (TextView) viewHolder.findViewById(R.id.RouteDetailItemMsg);
			ImageView RouteDetailItemUpOrDown = (ImageView) viewHolder.findViewById(R.id.RouteDetailItemUpOrDown);
			View view = viewHolder.findViewById(R.id.RouteDetailItemline);
			
			RouteDetailItemGroup.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			RouteDetailItemTypeImg.setVisibility(View.VISIBLE);
			RouteDetailItemUpOrDown.setVisibility(View.GONE);
			final RouteDetailPopMod mRouteDetailPopMod = RouteDetailList.get(indexPath.section);
			final List<RouteDetailPopMod> mRouteDetailPopModList = mRouteDetailPopMod.getmRouteDetails();
			final RouteDetailPopMod temp = mRouteDetailPopModList.get(indexPath.row);
			
			// Only rows with a non-blank message are bound; a blank message leaves the recycled
			// view exactly as it was.
			if(!StringUtils.isBlank(temp.getRouteMsg())){
				// Collapsing hides the row's content group and divider, not the row itself,
				// because rowsInSection always reports the full count.
				if(!mRouteDetailPopMod.isShowFlag()){
					RouteDetailItemGroup.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
				}else{
					RouteDetailItemGroup.setVisibility(View.VISIBLE);
					view.setVisibility(View.VISIBLE);
				}
				
				if(temp.getRouteType() == 1){
					RouteDetailItemTypeImg.setImageResource(R.drawable.busicon);
				}else if(temp.getRouteType() == 2){
					RouteDetailItemTypeImg.setImageResource(R.drawable.driveicon);
				}else if(temp.getRouteType() == 3){
					RouteDetailItemTypeImg.setImageResource(R.drawable.walkicon);
				}else{
					RouteDetailItemTypeImg.setVisibility(View.GONE);
				}
				
				// The last detail gets the arrival suffix. For example, with 3 details, only row 2
				// shows the message followed by the destination text.
				if( indexPath.row == (mRouteDetailPopModList.size() - 1)){
					RouteDetailItemMsg.setText(temp.getRouteMsg() + " 抵达目的地");
				}else{
					RouteDetailItemMsg.setText(temp.getRouteMsg());
				}
				
			}
		}

		@Override
		public void itemSelectedAtIndexPath(IndexPath indexPath) {
		}
	}

}
