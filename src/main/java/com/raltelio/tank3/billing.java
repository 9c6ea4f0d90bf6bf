/*
 * Connects the game's native code to the EgamePay SDK. Native code calls showPay with an item
 * index, which posts a Message to mHandler. The handler builds the SDK parameters from
 * payCode[index], starts a payment, and queues success or fail back onto the Cocos2dx GL thread
 * with that index. The constructor must run first: it stores the activity in the shared static
 * mContext and initializes the SDK, and moreGame, exitGame and the handler all use that context.
 */
package com.raltelio.tank3;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

public class billing {
    static Activity mContext;
    public static final String payTpye = "0000";
	/**
	 * Parallel arrays of fifteen entries each, so the same item index picks one entry from every
	 * table. Adding an item means extending all of them together.
	 */
	public static final String[] payId ={"001","002","003","004","005","006","007","008","009","010","011","012","013","014","015"};
	public static final String[] payName ={"双倍领取","坦克进化","荣耀VIP礼包","悍将VIP礼包","三连抽取","限时特惠礼包","增加生命x4","增加生命x15","金币20000","金币56000","钥匙","钥匙x10","满血复活","驾驶员觉醒","无敌道具"};
	public static final boolean[] again = {false,true,true,true,true,true,true,true,true,true,true,true,true,true,true};
	public static final int[] payPrice  ={2,8,20,20,8,20,4,10,4,10,2,12,8,8,6};
	public static final String[] payCode = {"TOOL1","TOOL2","TOOL3","TOOL4","TOOL5","TOOL6","TOOL7","TOOL8","TOOL9","TOOL10","TOOL11","TOOL12","TOOL13","TOOL14","TOOL15"};
	public static final String ext = null;
	public billing(Activity pContext){
		mContext = pContext;
		
		// Creating billing is what initializes the SDK for the later payment, more-games and exit
		// calls.
		EgamePay.init(mContext);
		
	}
	public static String pay(String itemId, String itemName, int payprice, String payTpye, String ext)
	{
		// Ignores every argument and returns the same constant for any item.
		return "0000";
	}
	public static boolean soundBool()
	{
		return true;
	}
	//更多游戏
	public static void moreGame()
	{
		EgamePay.moreGame(mContext);
	}
	//退出游戏
	public static void exitGame() 
	{
		// runOnUiThread puts the SDK exit dialog on the UI thread whatever thread calls exitGame.
		mContext.runOnUiThread(new Runnable(){
			public void run(){
				EgamePay.exit(mContext, new EgameExitListener(){
					public void exit() {   			
						// Confirming finishes the activity and then ends the process. Cancel does
						// nothing, so the game keeps running.
						mContext.finish();
						System.exit(0);
					}
            		public void cancel() {   			
           			}        		
        		});
        	}
        });
	}
	/**
	 * Implemented in the native library. Both callbacks receive the item index, not an SDK error
	 * code.
	 */
	public native static void success(int result);
    public native static void fail(int result);
	
	/**
	 * Shared by showPay and the handler, which reads this field rather than msg.what.
	 */
	public static int index=0;
	/**
	 * Returns 1 immediately, and the outcome arrives later through success or fail. For example,
	 * item 8 charges payCode[8], "TOOL9". Items outside 0 to 14 throw
	 * ArrayIndexOutOfBoundsException inside the handler.
	 */
	public static int showPay(int item)
	{
		System.out.println("-------------------mouseMobile:"+item);
		index = item;
		Message msg = Message.obtain();
		msg.what = index;
		mHandler.sendMessage(msg);
		
        System.out.println("-------------------=mouseMobile:"+index);
		return 1;
	}	
    // Starts the SMS payment for the current item; results are passed to native code on the GL thread
    static Handler mHandler = new Handler()   
    {  
        @Override  
        public void handleMessage(Message msg) 
        {  
        	HashMap<String, String> payParams = new HashMap<String, String>();
			payParams.put("toolsAlias", payCode[index]);
			payParams.put("priority", "sms");
	        EgamePay.pay(mContext, payParams, new EgamePayListener() {
	            public void paySuccess(Map<String, String> params)
	            {
	            	// queueEvent runs the native callback on the GL rendering thread instead of
	            	// the SDK's callback thread.
	            	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() 
	    			{  
	        			public void run()   
	       			{  
	            			success(index);
	        			}
	    			});  
	            }
	            public void payFailed(Map<String, String> params, int errorInt)
	            {
	            	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() 
	    			{  
	        			public void run()   
	       			{  
	            			fail(index);		            			
	        			}
	    			});  
	            }
	            // A cancelled payment reaches native code exactly like a failure.
	            public void payCancel(Map<String, String> params)
	            {
	            	Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() 
	    			{  
	        			public void run()   
	       			{  
	            			fail(index);          			
	        			}
	    			});  
	            }
	        });
        }
    };  
}
