/*
 * Keeps a cell's child views keyed by view id, so binding code can fetch them without searching
 * the tree. holderView stores nothing and returns false for null, and a repeated id replaces the
 * earlier view.
 */
package com.norraria.uitableview;

import android.view.View;

import java.util.HashMap;

/**
 * 
 * 描述:holder视图
 * 注意事项:配置文件,用于说明当前状态下的视图处理
 *
 */
public class ViewHolder {
	
  HashMap<Integer, View> holderViews = new HashMap<Integer, View>();
	  
  public ViewHolder()
  {
	  
  }

  public Boolean holderView(View view)
  {
	  Boolean rst = false;
	  if(view != null)
	  {
		  rst = true;
		  holderViews.put(new Integer(view.getId()),view);
	  }
	  return rst;
  }
	  
  public View findViewById(int id)
  {
	  return holderViews.get(new Integer(id));
  }
}
