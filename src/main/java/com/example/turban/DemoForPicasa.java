/*
 * Posts the bytes of the file at DataBase.savedFilePath as a JPEG body to the album feed URL,
 * copying it in 8 KB chunks, and throws IOException when the reply status is not 2xx.
 */
package com.example.turban;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads the photo saved at DataBase.savedFilePath to the Picasa web album. The system property
 * picasa.url replaces the album's feed URL.
 */
public class DemoForPicasa {
	public static final String albumUrl = "https://picasaweb.google.com/data/feed/api/user/default/albumid/default";

	public void RunPicasa() throws IOException {
		File photo = new File(DataBase.savedFilePath);
		HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("picasa.url", albumUrl)).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "image/jpeg");
		// Fixed-length mode sends the file size as the body length and streams the body instead of
		// buffering it all in memory.
		connection.setFixedLengthStreamingMode((int) photo.length());
		try (InputStream in = new FileInputStream(photo); OutputStream out = connection.getOutputStream()) {
			byte[] buffer = new byte[8192];
			for (int read; (read = in.read(buffer)) > 0;)
				out.write(buffer, 0, read);
		}
		int code = connection.getResponseCode();
		connection.disconnect();
		// Integer division keeps the status class, so 201 / 100 is 2 and passes, while 404 / 100
		// is 4 and throws.
		if (code / 100 != 2)
			throw new IOException("Picasa upload failed with HTTP " + code);
	}
}
