/*
 * Holds one row of a salary and performance query as a plain serializable data object, with no
 * logic of its own. It carries the employee and division identity, pay components and adjustments,
 * query inputs such as channel and period, intermediary-channel purchase counts and rates, and
 * per-tier alliance and cultivation counts and premiums. Every field is private and reached only
 * through a matching getter and setter that reads or writes it directly, with no validation,
 * conversion or derived value, so nothing depends on call order. Numeric fields start at zero and
 * String and Date fields start at null until a setter runs.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable lets instances go through Java object serialization; every field is a primitive, a
 * String or a java.util.Date, all of which serialize without extra work.
 */
public class SalaryQueryBO implements Serializable{
	/**
	 * A double with default 0.0, so a bean whose setter was never called cannot be told apart from
	 * one set to zero.
	 */
	private double xq15;//15日标准时间
	
	/**
	 * divCode and divName are stored separately and nothing here keeps them consistent, so setting
	 * one leaves the other as it was.
	 */
	private String divCode;//代码	营销部
	
	private String divName;//代码名称

	/**
	 * Kept as a String, so identifiers are compared and stored as text, with no numeric parsing or
	 * trimming.
	 */
	private String empNo;//	UM_ID
	
	private String empName;//姓名

	private String jobCode;//	代码	职级
	
	/**
	 * Held as a String, unlike month below, which is a Date; nothing parses it, so its format is
	 * whatever the caller stored.
	 */
	private String comdate;//入司日期
	
	/**
	 * Money amounts are binary doubles, so sums carry floating-point error; for example 0.1 + 0.2
	 * gives 0.30000000000000004, and any rounding for display is left to callers.
	 */
	private double basicPay;//基本工资
	
	private double trainAllowance;//	岗位津贴
	
	private double subsidy;//护理补助
	
	private double ageWorkPay;//	工龄工资
	
	private double postAllowanc;//	当月出勤补贴
	
	/**
	 * Stored and returned unchanged like its neighbours; nothing in this class reads it or
	 * combines it with other fields.
	 */
	private double currentPlan;
	
	private double wideReach;//	其中广覆盖个人达成部分
	
	private double reinstateAward;//	复职奖
	
	private double serveAllowance;//	驻点补贴
	
	private double adjService;//环比服务费调整额
	
	private double rpAdjust;//	RP调整
	
	private double hourFee;//（小时费）
	
	private double deduction;//	专家资源其他扣款
	
	private double adjEbusiness;//	环比电子商务调整额
	
	private double errorAdjust;//	错案调整额
	
	private double otherAdjust;//	其他调整
	
	/**
	 * Stored on its own and never recomputed from the pay and adjustment fields above, so changing
	 * a component leaves this amount unchanged.
	 */
	private double realMoney;//	实发金额
	
	/**
	 * The last two pay adjustments, whose accessors sit straight after them rather than with the
	 * other getters and setters further down.
	 */
	private double adjFixed;//	工资环比应发固定调整额
	
	private double adjMerit;//	工资环比应发考核调整
	
	/**
	 * Returns the stored value directly, 0.0 if setAdjFixed was never called.
	 */
	public double getAdjFixed() {
		return adjFixed;
	}

	public void setAdjFixed(double adjFixed) {
		this.adjFixed = adjFixed;
	}

	public double getAdjMerit() {
		return adjMerit;
	}

	public void setAdjMerit(double adjMerit) {
		this.adjMerit = adjMerit;
	}

	/**
	 * channel and period are plain strings with no format check, so an unset query input reads
	 * back as null, not as an empty string.
	 */
	private String channel;//	查询：渠道
	
	private String period;//查询：账期
	
	private double duePrem;//查询：个险趸交保费
	
	/**
	 * Counts in this class use long while amounts use double, so a count set here can never hold a
	 * fraction.
	 */
	private long dueCount;//	查询：个险趸交件数
	
	private double targetValue;//	查询：互动目标值
	
	/**
	 * A mutable java.util.Date stored by reference; getMonth and setMonth share that one instance
	 * with the caller.
	 */
	private Date month;//	中介：考核月
	
	private double workDone;//	中介：理财师工作量完成率
	
	private long twiceDr;//	中介：复购户数
	
	/**
	 * Declared long despite being a premium amount, so a double value must be cast on the way in
	 * and the cast truncates, e.g. (long) 1234.56 stores 1234.
	 */
	private long twiceSte;//	中介：复购趸交保费
	
	private long tripleDr;//	中介：三购户数
	
	private long tripleSte;//	中介：三购趸交保费
	
	private long quarticDr;//	中介：四购户数
	
	private long quarticSte;//	中介：四购趸交保费
	
	/**
	 * The three cumulative totals are kept independently of twiceDr, tripleDr and quarticDr; no
	 * code here adds the monthly counts into them.
	 */
	private long srtwice;//	中介：二次购买累计数
	
	private long srtriple;//	中介：三次购买累计数
	
	private long srquartic;//	中介：四次购买累计数
	
	/**
	 * Rates are doubles with no range enforced, so values above 1 or below 0 are accepted as
	 * given.
	 */
	private double wideRate;//	中介：广全人员晋升达成率
	
	private double twiceRate;//	中介：二次/三次复购户数达成率
	
	private double tripleRate;//	中介：三次/四次复购户数达成率
	
	private double quarticRate;//	中介：四次及以上复购户数达成率
	
	/**
	 * Premium and case-count pairs follow the file's pattern: the premium as double, the count as
	 * long.
	 */
	private double rePremium;//其中续期：保费
	
	private long reNumber;//	其中续期：件数
	
	private double orPremium;//其中首年期交：保费
	
	private long orNumber;//	其中首年期交：件数
	
	private double reach;//	中介：个险初佣达成度

	/**
	 * The six target fields are strings, not numbers, so any arithmetic on them needs parsing by
	 * the caller.
	 */
	private String g2mb;//	筛检A
	
	private String g3mb;//	筛检B
	
	private String g4mb;//	筛检C
	
	private String y2mb;//	营销员各段层：育成A
	
	private String y3mb;//	营销员各段层：育成B
	
	private String y4mb;//	营销员各段层：育成C
	
	/**
	 * Alliance fields follow one pattern: prefix g or y, a tier digit 2 to 4, then km; names
	 * ending in js are long counts, those ending in bf are double premiums.
	 */
	private long g2kmysjs;//	结盟人员-筛检A：已入司结盟件数
	
	private double g2kmysbf;//	结盟人员-筛检A：已入司结盟保费
	
	private long g3kmysjs;//	结盟人员-筛检B：已入司结盟件数
	
	private double g3kmysbf;//	结盟人员-筛检B：已入司结盟保费
	
	private long g4kmysjs;//	结盟人员-筛检C：已入司结盟件数
	
	private double g4kmysbf;//	结盟人员-筛检C：已入司结盟保费
	
	private long g2kmssjs;//	结盟人员-筛检A：拟入司结盟件数
	
	private double g2kmssbf;//	结盟人员-筛检A：拟入司结盟保费
	
	private long g3kmssjs;//	结盟人员-筛检B：拟入司结盟件数
	
	private double g3kmssbf;//	结盟人员-筛检B：拟入司结盟保费
	
	private long g4kmssjs;//	结盟人员-筛检C：拟入司结盟件数
	
	private double g4kmssbf;//	结盟人员-筛检C：拟入司结盟保费
	
	/**
	 * The dcl fields are typed double even though the neighbouring count fields are long.
	 */
	private double g2kmdcl;//	结盟人员-筛检A：待处理名单数
	
	private double g3kmdcl;//	结盟人员-筛检B：待处理名单数
	
	private double g4kmdcl;//	结盟人员-筛检C：待处理名单数
	
	private long y2kmysjs;//	结盟人员-育成A：已入司结盟件数
	
	private double y2kmysbf;//	结盟人员-育成A：已入司结盟保费
	
	private long y3kmysjs;//	结盟人员-育成B：已入司结盟件数
	
	private double y3kmysbf;//	结盟人员-育成B：已入司结盟保费
	
	private long y4kmysjs;//	结盟人员-育成C：已入司结盟件数
	
	private double y4kmysbf;//	结盟人员-育成C：已入司结盟保费
	
	private long y2kmssjs;//	结盟人员-育成A：拟入司结盟件数
	
	private double y2kmssbf;//	结盟人员-育成A：拟入司结盟保费
	
	private long y3kmssjs;//	结盟人员-育成B：拟入司结盟件数
	
	private double y3kmssbf;//	结盟人员-育成B：拟入司结盟保费
	
	private long y4kmssjs;//	结盟人员-育成C：拟入司结盟件数
	
	private double y4kmssbf;//	结盟人员-育成C：拟入司结盟保费
	
	private double y2kmdcl;//	结盟人员-育成A：待处理名单数
	
	private double y3kmdcl;//	结盟人员-育成B：待处理名单数
	
	private double y4kmdcl;//	结盟人员-育成C：待处理名单数
	
	/**
	 * One reward standard per tier digit 2, 3 and 4, matching the three tiers of the km fields
	 * above.
	 */
	private double km2ctjl;//	A种推荐奖励标准
	
	private double km3ctjl;//	B种推荐奖励标准
	
	private double km4ctjl;//	C种推荐奖励标准
	
	/**
	 * The dy group uses the same js/bf/dcl suffix pattern as the km group but has only tier digits
	 * 2 and 3, with no tier 4 fields.
	 */
	private long g2dyysjs;//	一级代育A：已入司育成件数
	
	private double g2dyysbf;//	一级代育A：已入司育成保费
	
	private long g3dyysjs;//	一级代育B：已入司育成件数
	
	private double g3dyysbf;//	一级代育B：已入司育成保费
	
	private long g2dyssjs;//	一级代育A：拟入司育成件数
	
	private double g2dyssbf;//	一级代育A：拟入司育成保费
	
	private long g3dyssjs;//	一级代育B：拟入司育成件数
	
	private double g3dyssbf;//	一级代育B：拟入司育成保费
	
	private double g2dydcl;//	一级代育A：代处理名单数
	
	private double g3dydcl;//	一级代育B：代处理名单数
	
	/**
	 * The y-prefixed dy fields are distinct from the g-prefixed ones above despite sharing labels;
	 * setting one never changes the other.
	 */
	private long y2dyysjs;//	一级代育A：已入司育成件数
	
	private double y2dyysbf;//	一级代育A：已入司育成保费
	
	private long y3dyysjs;//	一级代育B：已入司育成件数
	
	private double y3dyysbf;//	一级代育B：已入司育成保费
	
	private long y2dyssjs;//	一级代育A：拟入司育成件数
	
	private double y2dyssbf;//	一级代育A：拟入司育成保费
	
	private long y3dyssjs;//	一级代育B：拟入司育成件数
	
	private double y3dyssbf;//	一级代育B：拟入司育成保费
	
	private double y2dydcl;//	一级代育A：待处理名单数
	
	private double y3dydcl;//	一级代育B：待处理名单数

	/**
	 * The accessors from here on follow the field declaration order, except those for adjFixed and
	 * adjMerit, which sit near the top.
	 */
	public double getXq15() {
		return xq15;
	}

	/**
	 * A plain assignment with no check, so negative values, NaN or infinity are stored exactly as
	 * passed.
	 */
	public void setXq15(double xq15) {
		this.xq15 = xq15;
	}

	public String getDivCode() {
		return divCode;
	}

	public void setDivCode(String divCode) {
		this.divCode = divCode;
	}

	public String getDivName() {
		return divName;
	}

	public void setDivName(String divName) {
		this.divName = divName;
	}

	public String getEmpNo() {
		return empNo;
	}

	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getJobCode() {
		return jobCode;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public String getComdate() {
		return comdate;
	}

	/**
	 * Stores the string as given, including null or text that is not a date.
	 */
	public void setComdate(String comdate) {
		this.comdate = comdate;
	}

	public double getBasicPay() {
		return basicPay;
	}

	public void setBasicPay(double basicPay) {
		this.basicPay = basicPay;
	}

	public double getTrainAllowance() {
		return trainAllowance;
	}

	public void setTrainAllowance(double trainAllowance) {
		this.trainAllowance = trainAllowance;
	}

	public double getSubsidy() {
		return subsidy;
	}

	public void setSubsidy(double subsidy) {
		this.subsidy = subsidy;
	}

	public double getAgeWorkPay() {
		return ageWorkPay;
	}

	public void setAgeWorkPay(double ageWorkPay) {
		this.ageWorkPay = ageWorkPay;
	}

	public double getPostAllowanc() {
		return postAllowanc;
	}

	public void setPostAllowanc(double postAllowanc) {
		this.postAllowanc = postAllowanc;
	}

	public double getCurrentPlan() {
		return currentPlan;
	}

	public void setCurrentPlan(double currentPlan) {
		this.currentPlan = currentPlan;
	}

	public double getWideReach() {
		return wideReach;
	}

	public void setWideReach(double wideReach) {
		this.wideReach = wideReach;
	}

	public double getReinstateAward() {
		return reinstateAward;
	}

	public void setReinstateAward(double reinstateAward) {
		this.reinstateAward = reinstateAward;
	}

	public double getServeAllowance() {
		return serveAllowance;
	}

	public void setServeAllowance(double serveAllowance) {
		this.serveAllowance = serveAllowance;
	}

	public double getAdjService() {
		return adjService;
	}

	public void setAdjService(double adjService) {
		this.adjService = adjService;
	}

	public double getRpAdjust() {
		return rpAdjust;
	}

	public void setRpAdjust(double rpAdjust) {
		this.rpAdjust = rpAdjust;
	}

	public double getHourFee() {
		return hourFee;
	}

	public void setHourFee(double hourFee) {
		this.hourFee = hourFee;
	}

	public double getDeduction() {
		return deduction;
	}

	public void setDeduction(double deduction) {
		this.deduction = deduction;
	}

	public double getAdjEbusiness() {
		return adjEbusiness;
	}

	public void setAdjEbusiness(double adjEbusiness) {
		this.adjEbusiness = adjEbusiness;
	}

	public double getErrorAdjust() {
		return errorAdjust;
	}

	public void setErrorAdjust(double errorAdjust) {
		this.errorAdjust = errorAdjust;
	}

	public double getOtherAdjust() {
		return otherAdjust;
	}

	public void setOtherAdjust(double otherAdjust) {
		this.otherAdjust = otherAdjust;
	}

	public double getRealMoney() {
		return realMoney;
	}

	/**
	 * Overwrites the stored total without touching any component field, so callers keep total and
	 * components consistent themselves.
	 */
	public void setRealMoney(double realMoney) {
		this.realMoney = realMoney;
	}
	
	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public double getDuePrem() {
		return duePrem;
	}

	public void setDuePrem(double duePrem) {
		this.duePrem = duePrem;
	}

	public long getDueCount() {
		return dueCount;
	}

	public void setDueCount(long dueCount) {
		this.dueCount = dueCount;
	}

	public double getTargetValue() {
		return targetValue;
	}

	public void setTargetValue(double targetValue) {
		this.targetValue = targetValue;
	}

	/**
	 * Returns the stored Date itself, so calling setTime on the result changes this bean's month
	 * as well.
	 */
	public Date getMonth() {
		return month;
	}

	/**
	 * Keeps the caller's Date instance; later changes the caller makes to that object show through
	 * getMonth.
	 */
	public void setMonth(Date month) {
		this.month = month;
	}

	public double getWorkDone() {
		return workDone;
	}

	public void setWorkDone(double workDone) {
		this.workDone = workDone;
	}

	public long getTwiceDr() {
		return twiceDr;
	}

	public void setTwiceDr(long twiceDr) {
		this.twiceDr = twiceDr;
	}

	public long getTwiceSte() {
		return twiceSte;
	}

	/**
	 * Takes a long, so a premium with a fractional part has to be cast or rounded by the caller
	 * before it is passed.
	 */
	public void setTwiceSte(long twiceSte) {
		this.twiceSte = twiceSte;
	}

	public long getTripleDr() {
		return tripleDr;
	}

	public void setTripleDr(long tripleDr) {
		this.tripleDr = tripleDr;
	}

	public long getTripleSte() {
		return tripleSte;
	}

	public void setTripleSte(long tripleSte) {
		this.tripleSte = tripleSte;
	}

	public long getQuarticDr() {
		return quarticDr;
	}

	public void setQuarticDr(long quarticDr) {
		this.quarticDr = quarticDr;
	}

	public long getQuarticSte() {
		return quarticSte;
	}

	public void setQuarticSte(long quarticSte) {
		this.quarticSte = quarticSte;
	}

	/**
	 * Returns the stored cumulative count, independent of getTwiceDr.
	 */
	public long getSrtwice() {
		return srtwice;
	}

	public void setSrtwice(long srtwice) {
		this.srtwice = srtwice;
	}

	public long getSrtriple() {
		return srtriple;
	}

	public void setSrtriple(long srtriple) {
		this.srtriple = srtriple;
	}

	public long getSrquartic() {
		return srquartic;
	}

	public void setSrquartic(long srquartic) {
		this.srquartic = srquartic;
	}

	/**
	 * Returns the rate as stored, with no scaling between fraction and percentage.
	 */
	public double getWideRate() {
		return wideRate;
	}

	public void setWideRate(double wideRate) {
		this.wideRate = wideRate;
	}

	public double getTwiceRate() {
		return twiceRate;
	}

	public void setTwiceRate(double twiceRate) {
		this.twiceRate = twiceRate;
	}

	public double getTripleRate() {
		return tripleRate;
	}

	public void setTripleRate(double tripleRate) {
		this.tripleRate = tripleRate;
	}

	public double getQuarticRate() {
		return quarticRate;
	}

	public void setQuarticRate(double quarticRate) {
		this.quarticRate = quarticRate;
	}

	public double getRePremium() {
		return rePremium;
	}

	public void setRePremium(double rePremium) {
		this.rePremium = rePremium;
	}

	public long getReNumber() {
		return reNumber;
	}

	public void setReNumber(long reNumber) {
		this.reNumber = reNumber;
	}

	public double getOrPremium() {
		return orPremium;
	}

	public void setOrPremium(double orPremium) {
		this.orPremium = orPremium;
	}

	public long getOrNumber() {
		return orNumber;
	}

	public void setOrNumber(long orNumber) {
		this.orNumber = orNumber;
	}

	public double getReach() {
		return reach;
	}

	public void setReach(double reach) {
		this.reach = reach;
	}

	/**
	 * Returns the target as text, null if setG2mb was never called.
	 */
	public String getG2mb() {
		return g2mb;
	}

	public void setG2mb(String g2mb) {
		this.g2mb = g2mb;
	}

	public String getG3mb() {
		return g3mb;
	}

	public void setG3mb(String g3mb) {
		this.g3mb = g3mb;
	}

	public String getG4mb() {
		return g4mb;
	}

	public void setG4mb(String g4mb) {
		this.g4mb = g4mb;
	}

	public String getY2mb() {
		return y2mb;
	}

	public void setY2mb(String y2mb) {
		this.y2mb = y2mb;
	}

	public String getY3mb() {
		return y3mb;
	}

	public void setY3mb(String y3mb) {
		this.y3mb = y3mb;
	}

	public String getY4mb() {
		return y4mb;
	}

	public void setY4mb(String y4mb) {
		this.y4mb = y4mb;
	}

	/**
	 * The km getters and setters each expose one field of the tier pattern, with no totals across
	 * tiers computed here.
	 */
	public long getG2kmysjs() {
		return g2kmysjs;
	}

	public void setG2kmysjs(long g2kmysjs) {
		this.g2kmysjs = g2kmysjs;
	}

	public double getG2kmysbf() {
		return g2kmysbf;
	}

	public void setG2kmysbf(double g2kmysbf) {
		this.g2kmysbf = g2kmysbf;
	}

	public long getG3kmysjs() {
		return g3kmysjs;
	}

	public void setG3kmysjs(long g3kmysjs) {
		this.g3kmysjs = g3kmysjs;
	}

	public double getG3kmysbf() {
		return g3kmysbf;
	}

	public void setG3kmysbf(double g3kmysbf) {
		this.g3kmysbf = g3kmysbf;
	}

	public long getG4kmysjs() {
		return g4kmysjs;
	}

	public void setG4kmysjs(long g4kmysjs) {
		this.g4kmysjs = g4kmysjs;
	}

	public double getG4kmysbf() {
		return g4kmysbf;
	}

	public void setG4kmysbf(double g4kmysbf) {
		this.g4kmysbf = g4kmysbf;
	}

	public long getG2kmssjs() {
		return g2kmssjs;
	}

	public void setG2kmssjs(long g2kmssjs) {
		this.g2kmssjs = g2kmssjs;
	}

	public double getG2kmssbf() {
		return g2kmssbf;
	}

	public void setG2kmssbf(double g2kmssbf) {
		this.g2kmssbf = g2kmssbf;
	}

	public long getG3kmssjs() {
		return g3kmssjs;
	}

	public void setG3kmssjs(long g3kmssjs) {
		this.g3kmssjs = g3kmssjs;
	}

	public double getG3kmssbf() {
		return g3kmssbf;
	}

	public void setG3kmssbf(double g3kmssbf) {
		this.g3kmssbf = g3kmssbf;
	}

	public long getG4kmssjs() {
		return g4kmssjs;
	}

	public void setG4kmssjs(long g4kmssjs) {
		this.g4kmssjs = g4kmssjs;
	}

	public double getG4kmssbf() {
		return g4kmssbf;
	}

	public void setG4kmssbf(double g4kmssbf) {
		this.g4kmssbf = g4kmssbf;
	}

	/**
	 * Returns a double even though neighbouring count getters return long, so callers reading it
	 * as a count must convert it.
	 */
	public double getG2kmdcl() {
		return g2kmdcl;
	}

	public void setG2kmdcl(double g2kmdcl) {
		this.g2kmdcl = g2kmdcl;
	}

	public double getG3kmdcl() {
		return g3kmdcl;
	}

	public void setG3kmdcl(double g3kmdcl) {
		this.g3kmdcl = g3kmdcl;
	}

	public double getG4kmdcl() {
		return g4kmdcl;
	}

	public void setG4kmdcl(double g4kmdcl) {
		this.g4kmdcl = g4kmdcl;
	}

	public long getY2kmysjs() {
		return y2kmysjs;
	}

	public void setY2kmysjs(long y2kmysjs) {
		this.y2kmysjs = y2kmysjs;
	}

	public double getY2kmysbf() {
		return y2kmysbf;
	}

	public void setY2kmysbf(double y2kmysbf) {
		this.y2kmysbf = y2kmysbf;
	}

	public long getY3kmysjs() {
		return y3kmysjs;
	}

	public void setY3kmysjs(long y3kmysjs) {
		this.y3kmysjs = y3kmysjs;
	}

	public double getY3kmysbf() {
		return y3kmysbf;
	}

	public void setY3kmysbf(double y3kmysbf) {
		this.y3kmysbf = y3kmysbf;
	}

	public long getY4kmysjs() {
		return y4kmysjs;
	}

	public void setY4kmysjs(long y4kmysjs) {
		this.y4kmysjs = y4kmysjs;
	}

	public double getY4kmysbf() {
		return y4kmysbf;
	}

	public void setY4kmysbf(double y4kmysbf) {
		this.y4kmysbf = y4kmysbf;
	}

	public long getY2kmssjs() {
		return y2kmssjs;
	}

	public void setY2kmssjs(long y2kmssjs) {
		this.y2kmssjs = y2kmssjs;
	}

	public double getY2kmssbf() {
		return y2kmssbf;
	}

	public void setY2kmssbf(double y2kmssbf) {
		this.y2kmssbf = y2kmssbf;
	}

	public long getY3kmssjs() {
		return y3kmssjs;
	}

	public void setY3kmssjs(long y3kmssjs) {
		this.y3kmssjs = y3kmssjs;
	}

	public double getY3kmssbf() {
		return y3kmssbf;
	}

	public void setY3kmssbf(double y3kmssbf) {
		this.y3kmssbf = y3kmssbf;
	}

	public long getY4kmssjs() {
		return y4kmssjs;
	}

	public void setY4kmssjs(long y4kmssjs) {
		this.y4kmssjs = y4kmssjs;
	}

	public double getY4kmssbf() {
		return y4kmssbf;
	}

	public void setY4kmssbf(double y4kmssbf) {
		this.y4kmssbf = y4kmssbf;
	}

	public double getY2kmdcl() {
		return y2kmdcl;
	}

	public void setY2kmdcl(double y2kmdcl) {
		this.y2kmdcl = y2kmdcl;
	}

	public double getY3kmdcl() {
		return y3kmdcl;
	}

	public void setY3kmdcl(double y3kmdcl) {
		this.y3kmdcl = y3kmdcl;
	}

	public double getY4kmdcl() {
		return y4kmdcl;
	}

	public void setY4kmdcl(double y4kmdcl) {
		this.y4kmdcl = y4kmdcl;
	}

	/**
	 * Returns the tier-2 reward standard; no code here multiplies it by any count or premium.
	 */
	public double getKm2ctjl() {
		return km2ctjl;
	}

	public void setKm2ctjl(double km2ctjl) {
		this.km2ctjl = km2ctjl;
	}

	public double getKm3ctjl() {
		return km3ctjl;
	}

	public void setKm3ctjl(double km3ctjl) {
		this.km3ctjl = km3ctjl;
	}

	public double getKm4ctjl() {
		return km4ctjl;
	}

	public void setKm4ctjl(double km4ctjl) {
		this.km4ctjl = km4ctjl;
	}

	/**
	 * Accessors for the dy fields, following the same one-field-per-method pattern as the km
	 * group.
	 */
	public long getG2dyysjs() {
		return g2dyysjs;
	}

	public void setG2dyysjs(long g2dyysjs) {
		this.g2dyysjs = g2dyysjs;
	}

	public double getG2dyysbf() {
		return g2dyysbf;
	}

	public void setG2dyysbf(double g2dyysbf) {
		this.g2dyysbf = g2dyysbf;
	}

	public long getG3dyysjs() {
		return g3dyysjs;
	}

	public void setG3dyysjs(long g3dyysjs) {
		this.g3dyysjs = g3dyysjs;
	}

	public double getG3dyysbf() {
		return g3dyysbf;
	}

	public void setG3dyysbf(double g3dyysbf) {
		this.g3dyysbf = g3dyysbf;
	}

	public long getG2dyssjs() {
		return g2dyssjs;
	}

	public void setG2dyssjs(long g2dyssjs) {
		this.g2dyssjs = g2dyssjs;
	}

	public double getG2dyssbf() {
		return g2dyssbf;
	}

	public void setG2dyssbf(double g2dyssbf) {
		this.g2dyssbf = g2dyssbf;
	}

	public long getG3dyssjs() {
		return g3dyssjs;
	}

	public void setG3dyssjs(long g3dyssjs) {
		this.g3dyssjs = g3dyssjs;
	}

	public double getG3dyssbf() {
		return g3dyssbf;
	}

	public void setG3dyssbf(double g3dyssbf) {
		this.g3dyssbf = g3dyssbf;
	}

	public double getG2dydcl() {
		return g2dydcl;
	}

	public void setG2dydcl(double g2dydcl) {
		this.g2dydcl = g2dydcl;
	}

	public double getG3dydcl() {
		return g3dydcl;
	}

	public void setG3dydcl(double g3dydcl) {
		this.g3dydcl = g3dydcl;
	}

	/**
	 * The y-prefixed dy accessors read and write fields separate from the g-prefixed ones above
	 * them.
	 */
	public long getY2dyysjs() {
		return y2dyysjs;
	}

	public void setY2dyysjs(long y2dyysjs) {
		this.y2dyysjs = y2dyysjs;
	}

	public double getY2dyysbf() {
		return y2dyysbf;
	}

	public void setY2dyysbf(double y2dyysbf) {
		this.y2dyysbf = y2dyysbf;
	}

	public long getY3dyysjs() {
		return y3dyysjs;
	}

	public void setY3dyysjs(long y3dyysjs) {
		this.y3dyysjs = y3dyysjs;
	}

	public double getY3dyysbf() {
		return y3dyysbf;
	}

	public void setY3dyysbf(double y3dyysbf) {
		this.y3dyysbf = y3dyysbf;
	}

	public long getY2dyssjs() {
		return y2dyssjs;
	}

	public void setY2dyssjs(long y2dyssjs) {
		this.y2dyssjs = y2dyssjs;
	}

	public double getY2dyssbf() {
		return y2dyssbf;
	}

	public void setY2dyssbf(double y2dyssbf) {
		this.y2dyssbf = y2dyssbf;
	}

	public long getY3dyssjs() {
		return y3dyssjs;
	}

	public void setY3dyssjs(long y3dyssjs) {
		this.y3dyssjs = y3dyssjs;
	}

	public double getY3dyssbf() {
		return y3dyssbf;
	}

	public void setY3dyssbf(double y3dyssbf) {
		this.y3dyssbf = y3dyssbf;
	}

	public double getY2dydcl() {
		return y2dydcl;
	}

	public void setY2dydcl(double y2dydcl) {
		this.y2dydcl = y2dydcl;
	}

	public double getY3dydcl() {
		return y3dydcl;
	}

	/**
	 * The last setter, a plain assignment like all the others, so it accepts any double including
	 * NaN.
	 */
	public void setY3dydcl(double y3dydcl) {
		this.y3dydcl = y3dydcl;
	}
}
