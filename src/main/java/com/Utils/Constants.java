package com.Utils;

/**
 * Zero-based column positions of a test row. The log text goes into the cell after the result.
 */
public class Constants {

	public static final int CONST_STEPS_INDEX = 7;
	public static final int CONST_ACTION_INDEX = 8;
	public static final int CONST_TARGET_INDEX = 9;
	public static final int CONST_VALUE_INDEX = 10;
	public static final int CONST_RESULT_INDEX = 11;
}
