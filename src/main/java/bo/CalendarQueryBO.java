package bo;

import java.io.Serializable;
import java.util.List;

/**
 * This groups three result lists. Nothing initializes them, so each stays null until its setter
 * runs. No serialVersionUID is declared, so the stream id follows the class shape.
 */
public class CalendarQueryBO implements Serializable {

    /**
     * These fields have package access, so code in package bo can replace the lists without the
     * setters. The whole object serializes only if every element of each list is serializable too.
     */
    List<CalendarActionBO> calendarActionList;
    List<CalendarOrderBO> calendarOrderList;
    List<CalendarDetailBO> calendarPersonalList;
    /**

     * calendarActionList getter
     * 
     * @return the calendarActionList
     */
    public List<CalendarActionBO> getCalendarActionList() {
        // The live list is returned, so adding to or removing from it changes this object's
        // content.
        return calendarActionList;
    }

    /**

     * calendarActionList setter
     * 
     * @param calendarActionList
     *            the calendarActionList to set
     */
    public void setCalendarActionList(List<CalendarActionBO> calendarActionList) {
        this.calendarActionList = calendarActionList;
    }

    /**

     * calendarOrderList getter
     * 
     * @return the calendarOrderList
     */
    public List<CalendarOrderBO> getCalendarOrderList() {
        return calendarOrderList;
    }

    /**

     * calendarOrderList setter
     * 
     * @param calendarOrderList
     *            the calendarOrderList to set
     */
    public void setCalendarOrderList(List<CalendarOrderBO> calendarOrderList) {
        this.calendarOrderList = calendarOrderList;
    }

    /**

     * calendarPersonalList getter
     * 
     * @return the calendarPersonalList
     */
    public List<CalendarDetailBO> getCalendarPersonalList() {
        return calendarPersonalList;
    }

    /**

     * calendarPersonalList setter
     * 
     * @param calendarPersonalList
     *            the calendarPersonalList to set
     */
    public void setCalendarPersonalList(
            List<CalendarDetailBO> calendarPersonalList) {
        this.calendarPersonalList = calendarPersonalList;
    }

}
