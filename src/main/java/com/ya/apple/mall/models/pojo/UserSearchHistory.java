/*
 * Keeps at most ten distinct search terms, newest first. After each add or clear it notifies the
 * registered observers with the live list. ShopDataCache clears the observers before saving this
 * object.
 */
package com.ya.apple.mall.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**用于存储用户的首页搜索历史记录**/
public class UserSearchHistory implements Serializable{
	private static final long serialVersionUID = -5004746841819215152L;
	public static final int MAX_COUNT = 10;
	public static final int FIRST = 0;
	
	private List<DataChangedObserver> observers = new ArrayList<>();
	private List<String> searchHistory = new ArrayList<>();
	
	public void registerDataChangedObserver(DataChangedObserver observer){
		if(observer != null && !observers.contains(observer)){
			observers.add(observer);
		}
	}
	
	public void clearObservers(){
		observers.clear();
	}
	
	public void unRegisterObserver(DataChangedObserver observer){
		if(observers.contains(observer)) observers.remove(observer);
	}
	
	public void clear(){
		searchHistory.clear();
		notifyOberserve();
	}

	/**
	 * A term already present is ignored and not moved to the front. Example: with a full list
	 * [j..a], where j is newest, adding k reverses it to [a..j], removes a, appends k, and
	 * reverses again to [k..b].
	 */
	public void add(String data){
		if(!searchHistory.contains(data)){
			Collections.reverse(searchHistory);
			if(searchHistory.size() >= MAX_COUNT) searchHistory.remove(FIRST);
			searchHistory.add(data);
			Collections.reverse(searchHistory);
			notifyOberserve();
		}
	}

	private void notifyOberserve() {
		for(DataChangedObserver observer : observers){
			// Observers receive the internal list itself, as toList does, so any change they make
			// alters the stored history.
			observer.onDataChange(searchHistory);
		}
	}
	
	public String[] toArray(){
		return searchHistory.toArray(new String[]{});
	}

	public List<String> toList(){
		return searchHistory;
	}
	
	public interface DataChangedObserver{
		public void onDataChange(List<String> data);
	}
}
