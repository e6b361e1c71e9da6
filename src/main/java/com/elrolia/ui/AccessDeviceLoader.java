/*
 * Runnable that loads the attached-device list into the activity's devices field, then posts empty
 * message 0 to its handler, which can then read the filled list.
 */
package com.elrolia.ui;

final class AccessDeviceLoader implements Runnable
{
	final AccessDeviceActivity activity;
	
	AccessDeviceLoader(AccessDeviceActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run()
	{
		this.activity.devices = this.activity.appConfig.getAttachedDevices();
		this.activity.handler.sendEmptyMessage(0);
	}
}
