/*
 * Shows toasts while dropping duplicates. When a toast shows, its id is marked busy in a
 * synchronized map, and a delayed task on a handler clears the mark, so calls with the same id
 * during that window are ignored. The handler is made lazily on the first call and binds to the
 * calling thread's Looper, so that first call must come from a thread that has one, normally the
 * UI thread.
 */
package com.bralevio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ToastUtil {
	
	/**
	 * Only whether an id is present matters; the value is never read back.
	 */
	private static Map<Integer, String> tMap = Collections.synchronizedMap(new HashMap<Integer, String>());
	private static Handler mHandler;
	
	private static void init(){
		if(mHandler == null){
			// handleMessage is empty because the handler is used only for postDelayed.
			mHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
				}
			};
		}
	}
	
	/**
	 * 新显示一个Toast(长时间)
	 * @param context Context
	 * @param msg Toast显示文字
	 * @param id Toast标志，（用户可自己定义）
	 */
	public static void toastLong(Context context, String msg, final int id){
		if(context != null){
			init();
			String toastMsg = tMap.get(id);
			// For example, toastLong(ctx, "a", 1) and then toastLong(ctx, "b", 1) within 4 seconds
			// shows only "a".
			if(toastMsg == null){
				tMap.put(id, msg);
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
				// The 4000 ms lock matches the window showToast uses for LENGTH_LONG.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tMap.remove(id);
					}
				}, 4000);
			}
		}
	}
	
	/**
	 * 新显示一个Toast(短时间)
	 * @param context Context
	 * @param msg Toast显示文字
	 * @param id id Toast标志，（用户可自己定义）
	 */
	public static void toastShort(Context context, String msg, final int id){
		if(context != null){
			init();
			String toastMsg = tMap.get(id);
			if(toastMsg == null){
				tMap.put(id, msg);
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				// The 2000 ms lock matches the window showToast uses for LENGTH_SHORT.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tMap.remove(id);
					}
				}, 2000);
			}
		}
	}
	
	/**
	 * 新显示一个Toast
	 * @param context Context
	 * @param id Toast标志，（用户可自己定义）
	 * @param view	Toast需要显示的view
	 * @param duration 显示时间，也可自己传，取1000的倍数int值
	 * @param gravity Toast显示位置，参见常量Gravity值,中间时传Gravity.CENTER
	 */
	public static void showToast(Context context, final int id, View view, int duration, int gravity){
		if(context != null){
			init();
			String toastMsg = tMap.get(id);
			if(toastMsg == null){
				// An empty string is stored because tMap.get returns null only for absent ids, so
				// any non-null value marks the id busy.
				tMap.put(id, "");
				Toast toast = new Toast(context);
				toast.setView(view);
				toast.setDuration(duration);
				// The toast already has the raw duration; this converts it into a lock time:
				// LENGTH_LONG gives 4000 ms, LENGTH_SHORT gives 2000 ms, and any other value is
				// read as milliseconds plus 1000, so 3000 gives 4000.
				if(duration == Toast.LENGTH_LONG || duration == Toast.LENGTH_SHORT){
					duration = duration == Toast.LENGTH_LONG ? 4000 : 2000;
				}else{
					duration += 1000;
				}
				// Both offsets are zero, so only the gravity places the toast.
				toast.setGravity(gravity, 0, 0);
				toast.show();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tMap.remove(id);
					}
				}, duration);
			}
		}
	}
}
