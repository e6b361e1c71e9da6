/*
 * Answers one file request on a socket accepted by FileServer, on its own thread. The constructor
 * opens buffered streams on the socket. run reads the request once, and if the text starts with
 * "<?xml" and contains both "code=" and "23", it writes back bytes from the fixed JPEG in
 * StoragePaths.cameraDir. The finally block then closes the file stream, both socket streams and
 * the socket, so each handler serves a single request.
 */
package com.elrolia.net;

import com.elrolia.util.StoragePaths;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

//文件传输   
final class ClientHandler extends Thread {
	final FileServer server;
	private Socket socket;	
	private DataInputStream input;
	private DataOutputStream output;
	private String remoteAddress;
	
	/**
	 * The reply is limited to what one read can put into this buffer, at most
	 * UserInfoUtil.bufferSize bytes.
	 */
	byte[] buffer=new byte[UserInfoUtil.bufferSize];
	DataInputStream imageStream;
	
	public ClientHandler(FileServer server,Socket socket) {
		this.server = server;
		remoteAddress = socket.getInetAddress().toString();
		remoteAddress = remoteAddress.substring(1,remoteAddress.length());
		this.socket = socket;		
		buffer = new byte[UserInfoUtil.bufferSize];		
		try {
			input = new DataInputStream(new BufferedInputStream(this.socket.getInputStream()));
			output = new DataOutputStream(new BufferedOutputStream(this.socket.getOutputStream()));			
			
		} catch (SocketException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
	}

	@Override
	public void run() {			
		byte[] order = new byte[1024];
		int len = 0;
		File imageFile=null;
		try {			
			// Only the bytes delivered by this single read are matched against the request
			// pattern.
			len = input.read(order);
			if(len != -1){
				// Decoded with the platform default charset.
				String orderdata = new String(order,0,len);
				if(orderdata.startsWith("<?xml") && orderdata.contains("code=") && orderdata.contains("23")){					
					imageFile = new File(StoragePaths.cameraDir+File.separator+"myWeiYouHeadImage.jpg");
					try {
                        imageStream = new DataInputStream(new FileInputStream(imageFile));
                        // A single read, so at most buffer.length bytes of the image are sent
                        // back.
                        int imageLen = imageStream.read(buffer);
                        output.write(buffer, 0, imageLen);
                        // output is buffered, so flush sends the bytes to the peer before the
                        // streams are closed.
                        output.flush();
                    } catch (FileNotFoundException e) {                        
                        e.printStackTrace();
                    }    
                    catch (Exception e) {
                    	                        
                        e.printStackTrace();
                    }  
				}
				
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
                if (imageStream != null) {
                	imageStream.close();
                }
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
               e.printStackTrace();
            }
		}		
			
	}
	
}
