/*
 * Stand-in for the Umeng social SDK (not served by any registry here): o.a is the result of a
 * request.
 */
package com.umeng.socom.net;

public class o {
	public enum a {
		SUCCESS, FAIL
	}
}
