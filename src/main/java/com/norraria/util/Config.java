/*
 * Holds logging switches: fixed log level codes, three per-level flags that are all false, and a
 * selected level of none; it cannot be instantiated.
 */
package com.norraria.util;

public class Config {
	private static final int GD_LOG_LEVEL_NONE = 0;
	private static final int GD_LOG_LEVEL_ERROR = 1;
	private static final int GD_LOG_LEVEL_WARNING = 2;
	private static final int GD_LOG_LEVEL_INFO = 3;

	public static final boolean GD_ERROR_LOGS_ENABLED = false;
	public static final boolean GD_INFO_LOGS_ENABLED = false;
	public static final boolean GD_WARNING_LOGS_ENABLED = false;

	private static final int GD_LOG_LEVEL = GD_LOG_LEVEL_NONE;

	private Config() {
	}
}
