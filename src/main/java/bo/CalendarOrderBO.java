package bo;

import java.io.Serializable;

/**
 * 领航日历工单bo
 */
public class CalendarOrderBO implements Serializable {
}
