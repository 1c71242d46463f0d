/*
 * Computes a composite score from four ratios and their case counts. getDY_jx reads the grade
 * string "YA" from the map and gives each ratio a weight of 0.2 or 0.3, which drops to 0 when its
 * count is below 40 for JOB_POSITION 2 or below 10 otherwise. Each ratio is turned into an amount
 * through a stepped table in getGorYX2_M or getGorYX3_M, and the method returns the weighted mean
 * of those amounts.
 */
package com.evletix.renewal.fragment.personal.utils;

import java.util.Map;

/**
 * 绩效相关的公用方法封装。
 */
public class JXUtils {

	/**
	 * 返回直营综合绩效。
	 */
	public static double getDY_jx(Map<String, Object> map,int JOB_POSITION,
			double gx2  //合格业务员二佣 当月
			, double yx2  //优秀业务员二佣 当月
			, double gx3  //合格业务员遗属年金 三个月
			, double yx3  //优秀业务员遗属 三个月
			, long g2s  //合格 二佣件数
			, long y2s  //优秀二佣件数
			, long g3s  //合格遗属件数
			, long y3s  //优秀遗属件数
			){
		
		
		// The value must be a String or null; null or any grade other than "A", "A+", "B" or "C"
		// makes every amount 0.
		String YA = (String) map.get("YA");
		double g2 = 0.2,g3 = 0.3,y2 = 0.3,y3 = 0.2;
		if(JOB_POSITION == 2){
			if (g2s < 40) {	g2 = 0;}
			if (g3s < 40) {	g3 = 0;}
			if (y2s < 40) {	y2 = 0;}
			if (y3s < 40) {	y3 = 0;}
		} else {
			if (g2s < 10) {	g2 = 0;}
			if (g3s < 10) {	g3 = 0;}
			if (y2s < 10) {	y2 = 0;}
			if (y3s < 10) {	y3 = 0;}
		}

		//综合绩效计算公式如下：
		//二佣、遗属分别计算绩效后按权重加权平均

		double gx2_M = getGorYX2_M(gx2, YA, JOB_POSITION);
		double yx2_M = getGorYX2_M(yx2, YA, JOB_POSITION);

		double gx3_M = getGorYX3_M(gx3, YA, JOB_POSITION);
		double yx3_M = getGorYX3_M(yx3, YA, JOB_POSITION);

		double dy_jx;
		// When every weight has been zeroed the result is 0 rather than a division by zero; with
		// all counts high enough the weights sum to 1.0 and the result is the plain weighted sum.
		if( g2 + g3 + y3 + y2 == 0){
			dy_jx = 0;
		} else {
			dy_jx = (gx2_M * g2 + gx3_M*g3 + yx2_M*y2 + yx3_M*y3)/
				(g2 + g3 + y3 + y2);
		}



		return dy_jx;
	}
	private static double getGorYX3_M(double gx3, String YA, int JOB_POSITION) {
		//gx3 合格业务员遗属、优秀业务员遗属的绩效计算公式
		
		double gx3_M = 0;
		// At 0.92 or above the amount is flat; above 0.7 it is a base plus one step per whole 0.01
		// over 0.7, truncated; at 0.7 or below it stays 0. For example, gx3 0.8 with grade "B" and
		// JOB_POSITION 1 gives 10 steps and 400 + 10 * 50 = 900.
		if(gx3 >= 0.92){	
			if("A".equals(YA) || "A+".equals(YA)){
				if (JOB_POSITION == 2) {
					gx3_M = 2090;
				} else {
					gx3_M = 1770;
				}
			}else if("B".equals(YA)){
				if (JOB_POSITION == 2) {
					gx3_M = 1820;
				} else {
					gx3_M = 1500;
				}
			}else if("C".equals(YA)){
				if (JOB_POSITION == 2) {
					gx3_M = 1550;
				} else {
					gx3_M = 1230;
				}
			}
		} else if(gx3 > 0.7){
			double range = gx3 - 0.7;
			int size =  (int) ((range/0.01) + 0);
			if("A".equals(YA) || "A+".equals(YA)){
				
				int jishu = 0;
				int	beishu = 0;
				
				if (JOB_POSITION == 2) {
					jishu = 550;
					beishu = 70;
				} else {
					jishu = 450;
					beishu = 60;
				}

				gx3_M = jishu + size * beishu;
			}else if("B".equals(YA)){
				int jishu = 0;
				int	beishu = 0;
				if (JOB_POSITION == 2) {
					jishu = 500;
					beishu = 60;
				} else {
					jishu = 400;
					beishu = 50;
				}
				gx3_M =  jishu + size * beishu;
			}else if("C".equals(YA)){
				
				int jishu = 0;
				int	beishu = 0;
				
				if (JOB_POSITION == 2) {
					jishu = 450;
					beishu = 50;
					
				} else {
					jishu = 350;
					beishu = 40;
				}
				gx3_M = jishu + size * beishu;
			}

		}	

		return gx3_M;	
	}
	
	
	private static double getGorYX2_M(double gx2, String YA, int JOB_POSITION) {
		double gx2_M = 0;
		// Same shape as getGorYX3_M, with a flat amount from 0.9 and steps of 0.02 above 0.6; gx2
		// 0.8 with grade "A" and JOB_POSITION 2 gives 10 steps and 550 + 10 * 70 = 1250.
		if(gx2 >= 0.9){
			if("A".equals(YA) || "A+".equals(YA)){
				if (JOB_POSITION == 2) {
					gx2_M = 1950;
				} else {
					gx2_M = 1650;
				}
			}else if("B".equals(YA)){
				if (JOB_POSITION == 2) {
					gx2_M = 1700;
				} else {
					gx2_M = 1400;
				}
			}else if("C".equals(YA)){
				if (JOB_POSITION == 2) {
					gx2_M = 1450;
				} else {
					gx2_M = 1150;
				}
			}
		} else if(gx2 > 0.6){
			int size = (int) ((gx2 - 0.6) / 0.02);
			if("A".equals(YA) || "A+".equals(YA)){
				
				int jishu = 0;
				int	beishu = 0;
				
				if (JOB_POSITION == 2) {
					jishu = 550;
					beishu = 70;
					
				} else {
					jishu = 450;
					beishu = 60;
				}

				gx2_M = jishu + size * beishu ;
			}else if("B".equals(YA)){
				
				int jishu = 0;
				int	beishu = 0;
				
				if (JOB_POSITION == 2) {
					jishu = 500;
					beishu = 60;
					
				} else {
					jishu = 400;
					beishu = 50;
				}
				gx2_M = jishu + size *beishu;
			}else if("C".equals(YA)){
				int jishu = 0;
				int	beishu = 0;
				if (JOB_POSITION == 2) {
					jishu = 450;
					beishu =50;
				} else {
					jishu = 350;
					beishu = 40;
				}
				gx2_M =  jishu + size * beishu;
			}

		}
		return gx2_M;
	}
}
