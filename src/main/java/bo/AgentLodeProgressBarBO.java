/*
 * Holds the figures behind a task-progress display as a serializable bean of private fields with
 * plain getters and setters. The month, counts and percentages in the first group are strings, the
 * tallies are Integer, and the later group is Double. Each value is stored exactly as passed. No
 * field is computed from another here, so every figure must be worked out before its setter is
 * called.
 */
package bo;

import java.io.Serializable;

/**
 * 个人中心的任务完成进度展示
 */
public class AgentLodeProgressBarBO implements Serializable {

	private String dueMonth;                          //应缴月度
	/**
	 * Counts held as strings cannot be summed directly, and asumjs is stored on its own rather
	 * than derived from ysjs and wsjs, so the caller keeps the three consistent.
	 */
	private String ysjs;                     //应缴件数
	private String wsjs;                     //未缴件数
	private String asumjs;                   //应收账件数之和
		
	private String ysbf;                      //应缴百分比
	private String wsbf;                      //未缴百分比
	private String asumbf;                    //应收帐件数之和百分比
	
	/**
	 * Integer wrappers start as null, not zero, so reading one into an int before it is set throws
	 * a NullPointerException.
	 */
	private Integer tels;                     //累计电联次数&本月
	private Integer telf;                     //累计电联次数&每单平均次数
	private Integer ftel;
	
	private Integer wvisits;                  //访销次数&续期待办
	private Integer wvisitf;
	private Integer wfvisit;
	
	private Integer asum;                     //应收帐件&续期待办件数
	private Integer wasum;
	
	/**
	 * Double wrappers, null until set; nothing limits them to a 0 to 1 or 0 to 100 range, so the
	 * scale is whatever the caller uses.
	 */
	private Double telsbf;
	private Double telfbf;
	private Double ftelbf;
	
	private Double wvisitsbf;
	private Double wvisitfbf;
	private Double wfvisitbf;
	
	private Double dasumbf;
	private Double wasumbf;
	
	public String getDueMonth() {
		return dueMonth;
	}

	public void setDueMonth(String dueMonth) {
		this.dueMonth = dueMonth;
	}

	public String getYsjs() {
		return ysjs;
	}
	public void setYsjs(String ysjs) {
		this.ysjs = ysjs;
	}
	public String getWsjs() {
		return wsjs;
	}
	public void setWsjs(String wsjs) {
		this.wsjs = wsjs;
	}
	public String getAsumjs() {
		return asumjs;
	}
	public void setAsumjs(String asumjs) {
		this.asumjs = asumjs;
	}
	public String getYsbf() {
		return ysbf;
	}
	public void setYsbf(String ysbf) {
		this.ysbf = ysbf;
	}
	public String getWsbf() {
		return wsbf;
	}
	public void setWsbf(String wsbf) {
		this.wsbf = wsbf;
	}
	public String getAsumbf() {
		return asumbf;
	}
	public void setAsumbf(String asumbf) {
		this.asumbf = asumbf;
	}
	public Integer getTels() {
		return tels;
	}
	public void setTels(Integer tels) {
		this.tels = tels;
	}
	public Integer getTelf() {
		return telf;
	}
	public void setTelf(Integer telf) {
		this.telf = telf;
	}
	public Integer getFtel() {
		return ftel;
	}
	public void setFtel(Integer ftel) {
		this.ftel = ftel;
	}
	public Integer getWvisits() {
		return wvisits;
	}
	public void setWvisits(Integer wvisits) {
		this.wvisits = wvisits;
	}
	public Integer getWvisitf() {
		return wvisitf;
	}
	public void setWvisitf(Integer wvisitf) {
		this.wvisitf = wvisitf;
	}
	public Integer getWfvisit() {
		return wfvisit;
	}
	public void setWfvisit(Integer wfvisit) {
		this.wfvisit = wfvisit;
	}
	public Integer getAsum() {
		return asum;
	}
	public void setAsum(Integer asum) {
		this.asum = asum;
	}
	public Integer getWasum() {
		return wasum;
	}
	public void setWasum(Integer wasum) {
		this.wasum = wasum;
	}
	public Double getTelsbf() {
		return telsbf;
	}
	public void setTelsbf(Double telsbf) {
		this.telsbf = telsbf;
	}
	public Double getTelfbf() {
		return telfbf;
	}
	public void setTelfbf(Double telfbf) {
		this.telfbf = telfbf;
	}
	public Double getFtelbf() {
		return ftelbf;
	}
	public void setFtelbf(Double ftelbf) {
		this.ftelbf = ftelbf;
	}
	public Double getWvisitsbf() {
		return wvisitsbf;
	}
	public void setWvisitsbf(Double wvisitsbf) {
		this.wvisitsbf = wvisitsbf;
	}
	public Double getWvisitfbf() {
		return wvisitfbf;
	}
	public void setWvisitfbf(Double wvisitfbf) {
		this.wvisitfbf = wvisitfbf;
	}
	public Double getWfvisitbf() {
		return wfvisitbf;
	}
	public void setWfvisitbf(Double wfvisitbf) {
		this.wfvisitbf = wfvisitbf;
	}
	/**
	 * Returns the stored Double as is, possibly null; like every accessor here it does no rounding
	 * or formatting.
	 */
	public Double getDasumbf() {
		return dasumbf;
	}
	public void setDasumbf(Double dasumbf) {
		this.dasumbf = dasumbf;
	}
	public Double getWasumbf() {
		return wasumbf;
	}
	public void setWasumbf(Double wasumbf) {
		this.wasumbf = wasumbf;
	}
}
