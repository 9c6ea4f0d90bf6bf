/*
 * Hosts the Cocos2dx game. It loads the native library when the class loads, creates billing
 * before building the GL view, and offers static statistics hooks that only log their argument.
 * statistics_selectMap also stores its argument in selectMap.
 */
package com.raltelio.tank3;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class tank3 extends Cocos2dxActivity {
    static
    {
        // Must be loaded before any native method such as billing.success can be called.
        System.loadLibrary("cocos2dcpp");
    }

public static final String kingName[] = {"小型战场","大型战场","奖励关卡","BOOS关卡","导弹关卡","竞速关卡","要塞关卡"};
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);		
}
public Cocos2dxGLSurfaceView onCreateView () {
	new billing(this);
	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	// Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

	return glSurfaceView;
}

protected void onResume() {
	super.onResume();
}

protected void onPause() {
	super.onPause();
}
public static void statistics_selectMap(int mapLevel)
{
	selectMap = mapLevel;
	System.out.println("-------------------statistics_selectMap:"+mapLevel);
}
public static void statistics_mapKing(int mapLevel)
{
	System.out.println("-------------------statistics_mapKing:"+mapLevel);
	// mapLevel is 1-based: level 1 maps to kingName[0]. Values outside 1 to 7 throw
	// ArrayIndexOutOfBoundsException.
	String mapKingName = kingName[mapLevel-1];
	System.out.println("-------------------mapKingName:"+mapKingName);
}
private static int selectMap = 0;
public static void statistics_gameOver(int mapLevel)
{
	System.out.println("-------------------statistics_gameOver:"+mapLevel);
}

public static void statistics_playGame(int mapLevel)
{
	System.out.println("-------------------statistics_playGame:"+mapLevel);
}
}
