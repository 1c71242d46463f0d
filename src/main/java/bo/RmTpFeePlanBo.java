/*
 * Holds one row of plan figures as a plain mutable bean: channel, organisation, year and period
 * strings alongside twelve numbered Double slots, planValue01 to planValue12. Getters and setters
 * store and return each value unchanged, with no validation or totals.
 */
package bo;

/**
 * This class does not implement Serializable, so writing an instance with ObjectOutputStream fails
 * with NotSerializableException.
 */
public class RmTpFeePlanBo {

    private String channel;

    private String orgId;

    private String orgName;

    /**
     * year and period are Strings with no format check, so any text or null is accepted and
     * callers must agree on the format themselves.
     */
    private String year;

    private String period;

    /**
     * Each slot is a boxed Double, so null can mark an absent figure distinct from 0.0; unboxing a
     * null into a primitive double, as in planValue01 + planValue02, throws NullPointerException.
     */
    private Double planValue01;

    private Double planValue02;

    private Double planValue03;

    private Double planValue04;

    private Double planValue05;

    private Double planValue06;

    private Double planValue07;

    private Double planValue08;

    private Double planValue09;

    private Double planValue10;

    private Double planValue11;

    /**
     * The twelve slots are separate fields rather than an array, so code that totals them must
     * call each getter by name; a row with 1.0 in every slot sums to 12.0 only if none of the
     * twelve is null.
     */
    private Double planValue12;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

	public Double getPlanValue01() {
		return planValue01;
	}

	public void setPlanValue01(Double planValue01) {
		this.planValue01 = planValue01;
	}

	public Double getPlanValue02() {
		return planValue02;
	}

	public void setPlanValue02(Double planValue02) {
		this.planValue02 = planValue02;
	}

	public Double getPlanValue03() {
		return planValue03;
	}

	public void setPlanValue03(Double planValue03) {
		this.planValue03 = planValue03;
	}

	public Double getPlanValue04() {
		return planValue04;
	}

	public void setPlanValue04(Double planValue04) {
		this.planValue04 = planValue04;
	}

	public Double getPlanValue05() {
		return planValue05;
	}

	public void setPlanValue05(Double planValue05) {
		this.planValue05 = planValue05;
	}

	public Double getPlanValue06() {
		return planValue06;
	}

	public void setPlanValue06(Double planValue06) {
		this.planValue06 = planValue06;
	}

	public Double getPlanValue07() {
		return planValue07;
	}

	public void setPlanValue07(Double planValue07) {
		this.planValue07 = planValue07;
	}

	public Double getPlanValue08() {
		return planValue08;
	}

	public void setPlanValue08(Double planValue08) {
		this.planValue08 = planValue08;
	}

	public Double getPlanValue09() {
		return planValue09;
	}

	public void setPlanValue09(Double planValue09) {
		this.planValue09 = planValue09;
	}

	public Double getPlanValue10() {
		return planValue10;
	}

	public void setPlanValue10(Double planValue10) {
		this.planValue10 = planValue10;
	}

	public Double getPlanValue11() {
		return planValue11;
	}

	public void setPlanValue11(Double planValue11) {
		this.planValue11 = planValue11;
	}

	public Double getPlanValue12() {
		return planValue12;
	}

	public void setPlanValue12(Double planValue12) {
		this.planValue12 = planValue12;
	}
}
