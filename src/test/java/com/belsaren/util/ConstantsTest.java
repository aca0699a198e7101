/*
 * Checks that Constants.getResponseFromUrl returns a page's lines joined with their breaks
 * removed, and null when the fetch fails.
 */
package com.belsaren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;

public class ConstantsTest {
	@Test
	public void readsTheTextAtAUrlWithoutLineBreaks() throws Exception {
		MockWebServer server = new MockWebServer();
		// Both \n and \r\n endings appear, so each kind has to vanish.
		server.enqueue(new MockResponse().setBody("first\nsecond\r\nthird"));
		server.start();
		assertEquals("firstsecondthird", Constants.getResponseFromUrl(server.url("/text").toString()));
		server.shutdown();
		// After shutdown the connection is refused, and the method reports that as null rather
		// than throwing.
		assertNull(Constants.getResponseFromUrl(server.url("/text").toString()));
	}
}
