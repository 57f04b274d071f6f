/*
 * Keeps one process-wide list of open activities so they can be finished together. Activities join
 * through addActivity and leave through removeActivity. clearAllActivity then calls finish on
 * every non-null one still listed.
 */
package com.ab.global;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class AbActivityManager {
	//Activity栈
	private List<Activity> activityList = new LinkedList<Activity>();
	private List<Activity> activityList1 = new LinkedList<Activity>();
	private static AbActivityManager instance;
	//单例模式
	private AbActivityManager(){	
	}
	
	//获取实例
	public static AbActivityManager getInstance(){
		if(null == instance){
			instance = new AbActivityManager();
		}
		return instance;
		
	}

	
	//添加Activity到堆栈
    public void addActivity(Activity activity){
    	activityList.add(activity);
    }

    //移除Activity出堆栈
    public void removeActivity(Activity activity){
    	activityList.remove(activity);
    }
    
    //清空Activity堆栈
    public void clearAllActivity(){
    	// Makes activityList1 refer to the same list object, so the loop walks the registered
    	// activities themselves and leaves them in the list.
    	activityList1=activityList;
    	for (int i = 0; i < activityList1.size(); i++) {
			
    		if (null != activityList1.get(i)) {
    			activityList1.get(i).finish();
    		}
    		
		}
    }
}
