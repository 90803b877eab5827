/*
 * Four distinct int identifiers, 0 to 3, one per named action.
 */
package com.bralevio.universal;

public class ToastId {
	public static final int PRE = 0;
	public static final int NEXT = 1; 
	public static final int MORE = 2;
	public static final int COPY = 3;
}
