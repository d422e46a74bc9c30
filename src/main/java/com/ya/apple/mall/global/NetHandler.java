/*
 * Broadcast receiver for connectivity and Wi-Fi state broadcasts: it posts a NetConnected event
 * whenever the device is connected and shows or hides one shared offline banner. The banner is
 * built once, only for controllers whose class is in allowedClassNames, and opens the Wi-Fi picker
 * when tapped. It also handles NetInfor events by showing a no-network toast and posting a new
 * instance of the event's model class marked as unconnected.
 */
package com.ya.apple.mall.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;

import com.ya.apple.mall.R;
import com.ya.apple.mall.controllers.HomeController;
import com.ya.apple.mall.controllers.SireController;
import com.ya.apple.mall.models.pojo.NetConnected;
import com.ya.apple.mall.models.pojo.NetInfor;
import com.ya.apple.mall.models.pojo.SireBaseInfor;
import com.ya.apple.mall.utils.LogUtil;
import com.ya.apple.mall.utils.NetUtil;
import com.ya.apple.mall.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Arrays;
import java.util.List;

public class NetHandler extends BroadcastReceiver
{
	public final static int TIMEOUT_MS=10000;
	public static final String ACTION_PICK_WIFI="android.net.wifi.PICK_WIFI_NETWORK";

	private static List<String> allowedClassNames= Arrays.asList(HomeController.class.getName()
	);

	private boolean connected;
	private View netCheckView;

	/**
	 * Registers with the default bus as soon as it is created, so NetInfor events reach
	 * onEventMainThread even before any broadcast arrives.
	 */
	public NetHandler()
	{
		EventBus.getDefault().register(this);
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)||
				intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)||
				intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION))
		{
			// Connectivity is read from NetUtil rather than from the intent; only a connected
			// state posts an event, while losing the connection just updates the banner.
			notifyConnected(NetUtil.isConnected());
			updateVisibility(NetUtil.isConnected());
		}
	}

	private void notifyConnected(boolean connected)
	{
		if(connected)
			EventBus.getDefault().post(new NetConnected());
	}

	private void updateVisibility(boolean connected)
	{
		this.connected=connected;
		if(netCheckView!=null)
		{
			netCheckView.setVisibility(connected?View.GONE:View.VISIBLE);
		}
	}

	public View getNetCheckView(final SireController controller)
	{
		View view=null;

		if(allowedClassNames.contains(controller.getClass().getName()))
		{
			if(netCheckView==null)
			{
				// Inflated with the first allowed controller as context and reused afterwards, so
				// its click handler keeps starting activities from that first controller.
				netCheckView=LayoutInflater.from(controller).inflate(R.layout.view_compponent_net_check,null);
				
				netCheckView.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent=new Intent();
						intent.setAction(ACTION_PICK_WIFI);
						controller.startActivity(intent);
					}
				});
				
			}
			netCheckView.setVisibility(connected?View.GONE:View.VISIBLE);
			view=netCheckView;
		}

		return view;
	}

	@Subscribe
	public void onEventMainThread(NetInfor event){
		ViewUtils.showToast(ViewUtils.getString(R.string.no_net));

		try
		{
			// The model class needs a no-argument constructor; if instantiation fails, the error
			// is logged and rethrown as a RuntimeException.
			SireBaseInfor infor=event.notifyModel.newInstance();
			infor.netState= NetInfor.NetState.UNCONNECTED;
			EventBus.getDefault().post(infor);
		}
		catch(Exception e)
		{
			LogUtil.error("instance error:",e);
			throw new RuntimeException(event.notifyModel.getName()+" must have a null params constructor");
		}
	}
}
