/*
 * Holds integer codes for app actions, a shared ConnectionResult slot, and one helper that fetches
 * a URL's body as text.
 */
package com.belsaren.util;

import com.google.android.gms.common.ConnectionResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class Constants {
	 public static final int SEND_EMAIL = 0x01;
	 public static final int BOOK_TUTOR = 0x02;
	 public static final int RATE_CARD = 0x03;	 
	 public static final int GALLARY = 0x04;	 
	 public static final int BUY_TURBAN = 0x05;	 
	 public static final int BEARD_LOVER = 0x06;	 
	 public static final int MORE_APPS = 0x07;
	 public static final int CONTACT = 0x08;
	 public static final int PRIVACY = 0x09;
	 public static final int TNC = 10;
	 /**
	  * HOME has the same value as SEND_EMAIL, and PICASA the same as BOOK_TUTOR, so code that
	  * switches on these values treats each pair alike.
	  */
	 public static final int HOME = 0x001;
	 public static final int PICASA = 0x002;
	 public static final int appVerInstalled = 5;
	 
	 public static ConnectionResult connectionResult = null;
	 
	
	/**
	 * Reads the whole response line by line and joins the lines with nothing between them, since
	 * readLine strips line endings. Any failure while opening or reading is printed, and null is
	 * returned.
	 */
	public static String getResponseFromUrl(String url1) {
		String response = null;
		BufferedReader in = null;
		try {
			
		URL url = new URL(url1);
	    URLConnection yc = url.openConnection();
		in = new BufferedReader(
				new InputStreamReader(
				yc.getInputStream()));
				String inputLine;
				StringBuilder sb = new StringBuilder();
				while ((inputLine = in.readLine()) != null) 
			          sb.append(inputLine);
			    response = sb.toString();
			    }catch(Exception e){
					e.printStackTrace();
				} finally {
					// Closed on every path, so a read that fails partway doesn't leave the stream open.
					try { if (in != null) in.close(); } catch (IOException e) {}
				}
		return response;
		}

}
