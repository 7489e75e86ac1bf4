/*
 * Keeps one process-wide list of activities registered through addActivity. Callers can finish the
 * most recent one, finish them all, count them, or check whether one with a given class name is
 * registered.
 */
package com.brinezo.utils;

import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用所有Activity的管理,用于关闭程序或者退出到界面
 *
 */
public class ActivityManager {

	public static ActivityManager instance = new ActivityManager();

	/** 界面堆栈 */
	private List<AppCompatActivity> list_activity = new ArrayList<AppCompatActivity>();

	private ActivityManager() {
	}

	/**
	 * 单实例
	 */
	public static synchronized ActivityManager getInstance() {

		return instance;
	}

	public void addActivity(AppCompatActivity activity) {
		if (null != activity) {
			list_activity.add(activity);
		}
	}

	/**
	 * An activity is finished here only if it is registered, and it leaves the list at the same
	 * time.
	 */
	public void removeActivity(AppCompatActivity activity) {
		if (null != activity && list_activity.contains(activity)) {
			list_activity.remove(activity);
			activity.finish();
		}
	}

	public void popActivity() {
		// On an empty list, get(-1) throws IndexOutOfBoundsException.
		removeActivity(list_activity.get(list_activity.size() - 1));
	}

	/**
	 * 关闭堆栈中的所有Activity
	 */
	public void finishAllActivity() {
		if (null != list_activity && list_activity.size() >= 0) {
			for (AppCompatActivity activity : list_activity) {
				// Activities are finished but stay in the list; they leave it only through
				// removeActivity.
				activity.finish();
			}
		}
	}

	public int getActivityNum() {
		return list_activity.size();
	}

	/**
	 * 判断堆栈中是否存在指定类名的Activity
	 */
	public boolean someActivityExisted(String className) {
		if (null != className && className.length() > 0 && null != list_activity && list_activity.size() >= 0) {
			for (AppCompatActivity activity : list_activity) {
				// Matches the fully qualified class name, for example
				// "com.brinezo.activity.shop.Activity_GoodsInfo", not the simple name.
				if (className.equals(activity.getComponentName().getClassName())) {
					return true;
				}
			}
		}
		return false;
	}

}
