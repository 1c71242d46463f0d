/*
 * Carries one activity's descriptive record (identity, brand, project, date range, notes and
 * venue) as a serializable bean with get/set pairs. No setter validates its value or relates it to
 * another field.
 */
package bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户保单活动记录
 */
public class ActivityRecordBO implements Serializable {

    private Long activityId; //活动ID
    private String activityName; //活动名称
    private String className; //活动品牌
    /**
     * Unlike the boxed activityId, actNameId is a primitive long. It reads 0 when never set and
     * cannot hold an absent value, so a 0 from getActNameId looks the same as an unset one.
     */
    private long actNameId; //活动项目
    private String actName; //项目名称
    /**
     * The setters accept a null actStart or actEnd, and an end earlier than the start; any
     * date-range rule is left to callers. Both getters return the stored Date objects themselves.
     */
    private Date actStart; //开始日期
    private Date actEnd; //结束日期
    private String memo; //活动说明
    private String activitySite; //活动地点

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public long getActNameId() {
        return actNameId;
    }

    public void setActNameId(long actNameId) {
        this.actNameId = actNameId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public Date getActStart() {
        return actStart;
    }

    public void setActStart(Date actStart) {
        this.actStart = actStart;
    }

    public Date getActEnd() {
        return actEnd;
    }

    public void setActEnd(Date actEnd) {
        this.actEnd = actEnd;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getActivitySite() {
        return activitySite;
    }

    public void setActivitySite(String activitySite) {
        this.activitySite = activitySite;
    }
}
