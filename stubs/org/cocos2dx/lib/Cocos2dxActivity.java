package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity, which hosts the native game. The engine is not
 * rebuilt: this plain Activity only lets AppActivity run.
 */
public abstract class Cocos2dxActivity extends Activity {
}
