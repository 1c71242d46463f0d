package bo;

import java.io.Serializable;

/**
 * 领航日历个人事项bo
 */
public class CalendarDetailBO implements Serializable {
}
