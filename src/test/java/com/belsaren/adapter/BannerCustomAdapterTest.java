/*
 * Checks that BannerCustomAdapter builds a row for each banner that shows the banner's name and
 * fetches its image from its URL. A local MockWebServer serves the images, and the test waits on
 * both the server and the main looper, because the images are fetched in the background and set on
 * the rows later.
 */
package com.belsaren.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaren.models.BannerListModel;
import com.belsaren.turban.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerCustomAdapterTest {
	/** A 1x1 PNG. */
	private static final byte[] image = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

	@Test
	public void eachRowShowsItsNameAndLoadsItsImage() throws Exception {
		MockWebServer server = new MockWebServer();
		// A dispatcher, unlike queued responses, answers every request with the same PNG, however
		// many requests the loader makes and in whatever order.
		server.setDispatcher(new Dispatcher() {
			public MockResponse dispatch(RecordedRequest request) {
				return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(image));
			}
		});
		server.start();
		ArrayList<BannerListModel> banners = new ArrayList<BannerListModel>();
		for (String name : new String[] { "Patiala", "Morni" }) {
			BannerListModel banner = new BannerListModel();
			banner.setName(name);
			// Each URL points at the local server with the banner name as its path, so every
			// request can be traced back to its row.
			banner.setImage_url(server.url("/" + name + ".png").toString());
			banners.add(banner);
		}
		BannerCustomAdapter adapter = new BannerCustomAdapter(RuntimeEnvironment.getApplication(), banners);

		// A null convertView makes the adapter inflate a new row for each position, and these
		// calls start the image loads.
		View[] rows = { adapter.getView(0, null, null), adapter.getView(1, null, null) };
		Set<String> paths = new HashSet<String>();
		// The loader may fetch one image twice, so requests are taken until both paths are seen.
		while (paths.size() < 2)
			paths.add(server.takeRequest(10, TimeUnit.SECONDS).getPath());
		// Both rows' images must have been requested, and by path only.
		assertEquals(new HashSet<String>(Arrays.asList("/Patiala.png", "/Morni.png")), paths);
		for (int i = 0; i < 2; i++) {
			assertEquals(banners.get(i).getName(), ((TextView) rows[i].findViewById(R.id.title)).getText().toString());
			ImageView view = rows[i].findViewById(R.id.banner);
			// The image is set on the view through the main thread, so the loop idles the main
			// looper every 20 ms until a drawable appears or 10 seconds pass.
			for (long end = System.currentTimeMillis() + 10000; view.getDrawable() == null && System.currentTimeMillis() < end;) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertNotNull(view.getDrawable());
		}
		server.shutdown();
	}
}
