/*
 * Base for response objects. Alongside the subclass's parsed data, it carries the network state, a
 * request tag and a subscriber tag. Subclasses supply the code and message. isResultOK treats code
 * 1 as success, and isNetConnected compares netState, which starts as CONNECTED.
 */
package com.ya.apple.mall.models.pojo;

/**
 *  此抽象字段中保存的自动解析出的通信协议中通用字段后的数据，具体数据由子类自行定义分配；
 *  具体视情况而定字段命名，因为此处的字段全是保存实际数据的字段，所以取名能精确说明要求，防止和接口返回jsonKey名称过多影响，可以随意定制
 *  这里字段若过多，后期导致固定内存占用过多一直用不着，可以做成请求时动态分配
 */
public abstract class  SireBaseInfor {
	public static final int EVERY_SUBSCRIBER = -99999;//没有该条特殊的事件通知
	//是否有网络连接，用来通知订阅者，外面客户，只需要调用此字段就OK了	，也就是说自动消化细节	
	public NetInfor.NetState netState = NetInfor.NetState.CONNECTED;
	
	//用来标识本次请求唯一一次的标志性状态值（通常用来作为标识是“我”发送的请求状态）----> 该校检唯一性的数据全部采用分配模式
	public int postCode = -100000;
	
	//本次请求通知时加入的通知标识，通知依旧是EventBus传递的，只不过多做了一个参数，用来标识是否是对我的通知
	//如果订阅者没有判断它来做出判断，外面的通知，采用默认的通知标志位 EVERY_SUBSCRIBER
	public int specialSubscriber = EVERY_SUBSCRIBER;

	/**判断网络是否可用**/
	public boolean isNetConnected(){
		return netState == NetInfor.NetState.CONNECTED;
	}
	
	/**此接口用来判断当前业务的结果是否正确**/
	public boolean isResultOK(){
		// Any other code counts as failure, including 0, which an int Code field keeps when the
		// response lacks it.
		return 1 == getResCode();
	}
	
	/**
	 * 此接口用来获取该骄子的接口返回码
	 * @return 1表示业务成功
	 */
	public abstract int  getResCode();
	
	/**
	 * 此接口用来获取该骄子的错误信息
	 */
	public abstract String getMSG();

}
