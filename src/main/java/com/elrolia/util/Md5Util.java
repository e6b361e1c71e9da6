/*
 * Hex-encodes the MD5 digest of a string's bytes in the platform default charset.
 */
package com.elrolia.util;

import java.security.MessageDigest;

public final class Md5Util{
	/**
	 * Returns 32 lowercase hex characters, or null when hashing fails, including a null source.
	 */
	public static final String md5Hex(String source){
		String result = null;
		try {
		    StringBuffer buffer = new StringBuffer();
		    MessageDigest digest = MessageDigest.getInstance("MD5");
		    digest.update(source.getBytes());
		    byte[] data = digest.digest();
		    for (int i = 0; i < data.length; i++) {
		        // Adding 256 turns a signed byte such as -1 into 255, and the padding zero makes
		        // 10 print as "0a".
		        int value = data[i];
		        if (value < 0) {
		            value += 256;
		        }
		        if (value < 16) {
		        	buffer.append("0");
		        }
		        buffer.append(Integer.toHexString(value));
		    }
		    result = buffer.toString();
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
		return result;
	}
}
