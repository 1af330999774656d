/*
 * ToolJni hands each message to the one implementation that was registered with setListen.
 */
package com.xiaohu.tool.jni;

/** Receives the native game's tagged messages. */
public interface JniBack {
	public void JniRevMessage(String msg, int x_tag);
}
