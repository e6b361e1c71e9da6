/*
 * Background loop for PushService that reconnects when needed, reads chunks from the router socket
 * and splits each chunk into XML documents. Each document is parsed with a pull parser. Parser
 * state lives in locals that persist across documents: the code and index of the last MSG_INF,
 * plus status fields. At the end of each MSG_INF the thread either broadcasts a format or dial
 * result, or sends service.currentMessage to HomeActivity. Any exception closes the socket and
 * retries after one second.
 */
package com.elrolia.service;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Message;

import com.elrolia.ui.HomeActivity;
import com.elrolia.util.FormatUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

final class SocketReaderThread extends Thread {
	final PushService service;

	SocketReaderThread(PushService service) {
		this.service = service;
	}

	public final void run() {

		// One read fills at most 4096 chars, matching the reader's buffer size.
		char[] msg = new char[4096];
		String compStatus = "";
		String playStatus = "";
		String compSize = "";
		// Kept across reads, so a later document without MSG_INF is still judged by the last code
		// and index seen.
		int codeValue = 0;
		int indexValue = 0;
		String status = "";
		String code = "";
		// The stream the current reader wraps; the reader is kept while the stream stays the same.
		InputStream readerSource = null;

		// Either flag ends the loop, but only after the current read returns or throws.
		while (PushService.running && !service.destroyed) {
			String currentTag1 = service.tag + System.currentTimeMillis() + Thread.currentThread();
			try {
				// When connectServer fails, socket can stay null; the next line then throws, and
				// the catch path closes the socket and waits.
				if (service.socket == null || !service.socket.isConnected()) {
					service.connectServer();
				}
				service.inputStream = service.socket.getInputStream();
				if (service.inputStream != null) {
					// A new stream, for example after a reconnect, gets a fresh reader; otherwise
					// buffered data in the old reader is kept.
					if (service.reader == null || readerSource != service.inputStream) {
						readerSource = service.inputStream;
						service.reader = new BufferedReader(new InputStreamReader(service.inputStream), 4096);
					}
					if (service.reader != null) {
						// End of stream returns -1, which makes the String constructor throw and
						// routes control to the reconnect path.
						int readLength = service.reader.read(msg);
						String sock = new String(msg, 0, readLength);
						String currentTag3 = service.tag + System.currentTimeMillis() + Thread.currentThread();
						// Example: "<?xml a?><X/><?xml b?><Y/>" splits into "", " a?><X/>" and "
						// b?><Y/>". The empty piece is skipped, and the other two are re-prefixed
						// with "<?xml " so each parses as its own document.
						String[] split = sock.split("<\\?xml");
						for (int i = 0; i < split.length; i++) {
							if (!split[i].equals("")) {
								String t = "<?xml " + split[i];
								XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
								XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
								xmlPullParser.setInput(new ByteArrayInputStream(t.getBytes()), "UTF-8");
								int event = xmlPullParser.getEventType();
								while (event != XmlPullParser.END_DOCUMENT) {
									switch (event) {
									case XmlPullParser.START_TAG:

										String temp = new StringBuilder("temp = ").append(xmlPullParser.getName())
												.toString();

										// Attributes are read by position: the first is the code
										// and the second is the index. A non-numeric value throws
										// and triggers a reconnect.
										if ("MSG_INF".equalsIgnoreCase(xmlPullParser.getName())) {
											service.currentMessage = new PushMessage();
											codeValue = Integer.parseInt(xmlPullParser.getAttributeValue(0));
											indexValue = Integer.parseInt(xmlPullParser.getAttributeValue(1));
											String currentTag5 = service.tag + System.currentTimeMillis()
													+ Thread.currentThread();

											String content = new StringBuilder("codeValue = ").append(codeValue)
													.append("  indexValue = ").append(indexValue).toString();

										}
										// For a 401/401 message only STATUS and CODE are
										// collected, into the dial fields; every other tag in it
										// is ignored.
										if (codeValue == 401 && indexValue == 401) {
											if ("STATUS".equalsIgnoreCase(xmlPullParser.getName())) {
												status = xmlPullParser.nextText();

											} else if ("CODE".equalsIgnoreCase(xmlPullParser.getName())) {
												code = xmlPullParser.nextText();

											}
											break;
										} else if ("MSG".equalsIgnoreCase(xmlPullParser.getName())) {
											service.currentMessage = new PushMessage();
											service.currentMessage
													.setCode(Integer.parseInt(xmlPullParser.getAttributeValue(0)));
										} else if ("ACTION".equalsIgnoreCase(xmlPullParser.getName())) {
											service.currentMessage.setAction(xmlPullParser.nextText());
										} else if ("MSG_NO".equalsIgnoreCase(xmlPullParser.getName())) {
											service.currentMessage
													.setMsgNo(Integer.parseInt(xmlPullParser.nextText()));
										} else if ("URL_FROM".equalsIgnoreCase(xmlPullParser.getName())) {
											service.currentMessage.setUrlFrom(xmlPullParser.nextText());
										} else if ("URL_TO".equalsIgnoreCase(xmlPullParser.getName())) {
											service.currentMessage.setUrlTo(xmlPullParser.nextText());
										} else if ("STATUS".equalsIgnoreCase(xmlPullParser.getName())) {
											// Outside 401/401, STATUS text is stored as the
											// message action.
											service.currentMessage.setAction(xmlPullParser.nextText());
										} else if ("STATE".equalsIgnoreCase(xmlPullParser.getName())) { // format status

											// STATE, CODE and SIZE feed the 700/700 format
											// broadcast below.
											compStatus = xmlPullParser.nextText();
										} else if ("CODE".equalsIgnoreCase(xmlPullParser.getName())) {
											playStatus = xmlPullParser.nextText();
										} else if ("SIZE".equalsIgnoreCase(xmlPullParser.getName())) {
											compSize = xmlPullParser.nextText();

										}
										break;
									case XmlPullParser.END_TAG:
										// End of MSG_INF is the only point where results leave
										// this thread.
										if ("MSG_INF".equalsIgnoreCase(xmlPullParser.getName())) {

											String currentTag5 = service.tag + System.currentTimeMillis()
													+ Thread.currentThread();

											String content1 = new StringBuilder("over codeValue = ").append(codeValue)
													.append("  indexValue = ").append(indexValue).toString();

											String currentTag6 = service.tag + System.currentTimeMillis()
													+ Thread.currentThread();

											String content2 = new StringBuilder("state = ").append(compStatus)
													.append("  code = ").append(playStatus).append(" size = ")
													.append(compSize).toString();

											// Format progress is broadcast with state, code and
											// size. Only state "0" with code "3" continues: after
											// 5.5 s a MOUNT action replaces currentMessage and
											// falls through to dispatch. Any other pair breaks out
											// of the switch without dispatching.
											if (codeValue == 700 && indexValue == 700
													&& !FormatUtils.isBlank(compStatus)
													&& !FormatUtils.isBlank(playStatus)) {
												Intent intent = new Intent("com.elrolia.ui.format.driver");
												intent.putExtra("state", compStatus);
												intent.putExtra("code", playStatus);
												intent.putExtra("size", compSize);
												service.sendBroadcast(intent);
												if (compStatus.equals("0") && playStatus.equals("3")) {
													Thread.sleep(5500);
													service.currentMessage = new PushMessage();
													service.currentMessage.setAction("MOUNT");
												} else {
													break;
												}

											} else if (codeValue == 401 && indexValue == 401) {
												Intent intent = new Intent("com.elrolia.ui.wansettingactivity");
												intent.putExtra("dialStatus", status);
												intent.putExtra("dialCode", code);
												service.sendBroadcast(intent);
												break;
											}
											Message message = new Message();
											message.obj = service.currentMessage;
											ActivityManager am = (ActivityManager) service
													.getSystemService("activity");
											// True when the base activity of the topmost task
											// belongs to this app's package. Only then does
											// HomeActivity's handler get the message; otherwise
											// the push service stops itself.
											boolean newWifiAction = am.getRunningTasks(1).get(0).baseActivity
													.getPackageName().equals(service.getPackageName());
											if (newWifiAction) {
												if (HomeActivity.wifiHandler != null) {
													HomeActivity.wifiHandler.sendMessage(message);
												}
											} else {
												service.stopSelf();
											}
											// Cleared after dispatch, so the next message's fields
											// must start with a new MSG or MSG_INF.
											service.currentMessage = null;
										}
										break;
									case XmlPullParser.START_DOCUMENT:
										break;
									}
									event = xmlPullParser.next();
								}
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				try {
					if (service.socket != null) {
						service.socket.close();
					}
				} catch (IOException e1) {

					e1.printStackTrace();
				}
				// Nulling the socket forces connectServer on the next pass, and the one-second
				// sleep limits the retry rate.
				service.socket = null;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ex) {

					ex.printStackTrace();
				}
			}
		}
	}
}
