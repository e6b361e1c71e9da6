package com.elrolia.net;

import android.content.Context;

import java.net.ServerSocket;
import java.net.Socket;

/** 
 * @functions waiting for friends sending files;
 */
public final class ServerListener  implements Runnable
{
	Context context;

	 public ServerListener(Context context)
	 {
		 this.context = context;
	 }

	/** 
	 * @functions waiting for friendster connection,
	 * 			  if exists a request then specifies a new thread; 
	 */
	@SuppressWarnings("resource")
	 public void run()
	{
		try
		{
			ServerSocket receiveSocket = new ServerSocket(8889);
			while (true)
			{
				try{
					Socket socket = receiveSocket.accept();
					FileReceiver thread = new FileReceiver(this,socket);
					thread.start();
				} catch (Exception e){
					e.printStackTrace();
				}
			}
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
