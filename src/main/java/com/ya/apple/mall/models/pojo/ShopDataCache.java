/*
 * Keeps the latest home selection response and the latest search history in memory, then writes
 * them to disk through CacheUtils under fixed keys. Callers store data with the memoryCache
 * methods and read it back with the read methods. Calling cacheData persists both values and then
 * sets each field to null, so the read methods return null until new data is stored.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.utils.CacheUtils;

public class ShopDataCache{
	/**"今日精选"模块最后一份数据，只存在与内存中**/
	private ShopCarefullyChoosenInfor lastShopCarefullyChoosenInfor;
	
	/**Home用户搜索历史数据，只存在与内存中**/
	private UserSearchHistory lastUserSearchHistory;
		
	/**此接口用于获取"今日精选"页面内存缓存的数据**/
	public ShopCarefullyChoosenInfor readShopCarefullyChoosenInforFromMemory(){
		return lastShopCarefullyChoosenInfor;
	}
	
	/**此接口用于将当前的"今日精选"数据内存缓存**/
	public void memoryCacheShopCarefullyChoosenInfor(ShopCarefullyChoosenInfor data){
		lastShopCarefullyChoosenInfor = data;
	}
	
	/**此接口用于获取Home历史记录搜索记录**/
	public UserSearchHistory readUserSearchHistoryFromMemory(){
		return lastUserSearchHistory;
	}
	
	/**此接口用于将当前的"Home历史记录搜索记录"数据内存缓存**/
	public void memoryCacheUserSearchHistory(UserSearchHistory data){
		lastUserSearchHistory = data;
	}
	
	/**此接口用于将最后一次存在内从中的数据托管到硬件中持久化存储**/
	public void cacheData(){
		//将"今日精选"最后一份数据缓存到硬件中
		if(lastShopCarefullyChoosenInfor != null && !lastShopCarefullyChoosenInfor.cacheData){
			lastShopCarefullyChoosenInfor.cacheData = true;
			CacheUtils.saveObject(lastShopCarefullyChoosenInfor, "shop dynamic infor");
			lastShopCarefullyChoosenInfor = null;//避免下次在执行此方法时，又重复的硬盘缓存了这份数据
		}
		//将用户Home搜索历史记录存入硬件中
		if(lastUserSearchHistory != null){
			// Observers are dropped before saving, so serializing the history does not also have
			// to write its listeners, which need not be Serializable.
			lastUserSearchHistory.clearObservers();
			CacheUtils.saveObject(lastUserSearchHistory, "user search history");
			lastUserSearchHistory = null;
		}
	}
	
}
