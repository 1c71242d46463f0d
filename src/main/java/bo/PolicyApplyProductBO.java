/*
 * Holds one insured product line of an application as a mutable JavaBean: product code and name,
 * premium or unit amount, coverage and payment terms, discounted premium and first-draw settings.
 * Each accessor pair reads or writes one field directly, with no validation or conversion, so any
 * field stays null until set. The class implements Serializable without declaring
 * serialVersionUID, so the JVM derives the stream version from the class shape. Adding, removing
 * or retyping a field therefore makes earlier serialized forms unreadable.
 */
package bo;

import java.io.Serializable;
import java.math.BigDecimal;

public class PolicyApplyProductBO implements Serializable {

	private String productCode;// 保存当前记录险种代码
	private Integer insuType;
	private String productName;// 保存当前记录险种名称
	/**
	 * Monetary values here are BigDecimal, so scale is kept as given: 1.50 and 1.5 differ under
	 * equals but match under compareTo.
	 */
	private BigDecimal amount; // 保存保费/份数
	private Integer coverageYear;//保险期间
	private Integer chargeYear;//缴费期间
	private BigDecimal discountPrem;//折扣后标准保费
	private Integer chargeType;//缴费方式
	private Integer drawFstYear;//首次领取年度
	private Integer drawFstType;//首次领取年龄
	private Integer insu_no; //INSU_NO
	
	
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public Integer getInsuType() {
		return insuType;
	}
	public void setInsuType(Integer insuType) {
		this.insuType = insuType;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public Integer getCoverageYear() {
		return coverageYear;
	}
	public void setCoverageYear(Integer coverageYear) {
		this.coverageYear = coverageYear;
	}
	public Integer getChargeYear() {
		return chargeYear;
	}
	public void setChargeYear(Integer chargeYear) {
		this.chargeYear = chargeYear;
	}
	public BigDecimal getDiscountPrem() {
		return discountPrem;
	}
	public void setDiscountPrem(BigDecimal discountPrem) {
		this.discountPrem = discountPrem;
	}
	public Integer getChargeType() {
		return chargeType;
	}
	public void setChargeType(Integer chargeType) {
		this.chargeType = chargeType;
	}
	public Integer getDrawFstYear() {
		return drawFstYear;
	}
	public void setDrawFstYear(Integer drawFstYear) {
		this.drawFstYear = drawFstYear;
	}
	public Integer getDrawFstType() {
		return drawFstType;
	}
	public void setDrawFstType(Integer drawFstType) {
		this.drawFstType = drawFstType;
	}
	/**
	 * The accessor names keep the underscore, so bean introspection and property-name mapping see
	 * this property as insu_no, not insuNo.
	 */
	public Integer getInsu_no() {
		return insu_no;
	}
	public void setInsu_no(Integer insu_no) {
		this.insu_no = insu_no;
	}
	
	
	
}
