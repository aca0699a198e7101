/*
 * Runs a Task of kind Constants.PICASA from start to finish. It writes a small photo, points
 * DemoForPicasa at a local server, then checks that the upload carries the file's exact bytes as a
 * JPEG POST and that the listener hears the start before a true result.
 */
package com.belsaren.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.turban.DataBase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
	@Test
	public void picasaTaskUploadsTheSavedPhoto() throws Exception {
		byte[] photo = { (byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9 };
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(photo);
		out.close();
		// DemoForPicasa reads its file from this static path, so the path must be set before the
		// task runs.
		DataBase.savedFilePath = file.getPath();
		MockWebServer picasa = new MockWebServer();
		// 201 falls in the 2xx range, so DemoForPicasa's status check passes and the upload counts
		// as done.
		picasa.enqueue(new MockResponse().setResponseCode(201));
		picasa.start();
		// DemoForPicasa uses this property, when set, in place of its built-in album URL.
		System.setProperty("picasa.url", picasa.url("/album").toString());

		final List<String> heard = new ArrayList<String>();
		Task task = new Task(Constants.PICASA, new AsyncResponseInterface() {
			public void processFinish(Boolean output) { heard.add(String.valueOf(output)); }
			public void progressStart() { heard.add("start"); }
		});
		// get blocks until the background work ends; the result callback is posted to the main
		// looper, which idle then runs.
		task.execute().get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		// Cleared so that later tests in the same JVM go back to the built-in URL.
		System.clearProperty("picasa.url");

		RecordedRequest request = picasa.takeRequest(1, TimeUnit.SECONDS);
		assertEquals("POST", request.getMethod());
		assertEquals("image/jpeg", request.getHeader("Content-Type"));
		assertArrayEquals(photo, request.getBody().readByteArray());
		// progressStart is heard before the work and processFinish with true after it, which gives
		// exactly this order.
		assertEquals("[start, true]", heard.toString());
		picasa.shutdown();
	}
}
