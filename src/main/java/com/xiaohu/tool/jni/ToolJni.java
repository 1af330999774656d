/*
 * A single static listener, replaced by each setListen call, receives every sendMessage; before
 * any listener is set, sendMessage throws NullPointerException.
 */
package com.xiaohu.tool.jni;

/** The program's side of its bridge to the native game. */
public class ToolJni {
	private static JniBack listen;

	public static void setListen(JniBack back) {
		listen = back;
	}

	/** Called by the native game with a message and its tag; hands both to the listener. */
	public static void sendMessage(String msg, int x_tag) {
		listen.JniRevMessage(msg, x_tag);
	}
}
