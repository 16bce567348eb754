/*
 * Handler subclass that only keeps the Context passed to its constructor.
 */
package com.talrovo.Banner;

import android.content.Context;
import android.os.Handler;

/**
 * 循环滚动handler.
 */
public class CycleViewPagerHandler extends Handler {
	Context context ;
	public CycleViewPagerHandler(Context context){
		this.context = context ;
	}
}
