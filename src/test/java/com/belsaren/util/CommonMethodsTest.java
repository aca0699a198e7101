/*
 * Checks that CommonMethods.customToast takes either a string resource id or plain text, and that
 * each new toast cancels the one before it.
 */
package com.belsaren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;
import android.widget.Toast;

import com.belsaren.turban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonMethodsTest {
	@Test
	public void aTextToastReplacesTheOneShown() {
		Application app = RuntimeEnvironment.getApplication();
		CommonMethods.getInstance().customToast(app, R.string.no_network);
		Toast first = ShadowToast.getLatestToast();
		CommonMethods.getInstance().customToast(app, "Saved");
		Toast latest = ShadowToast.getLatestToast();
		assertNotSame(first, latest);
		// The toast uses a custom layout, so its text is read from the view's message field.
		assertEquals("Saved", ((TextView) latest.getView().findViewById(R.id.message)).getText().toString());
		// Showing the second toast must cancel the first rather than queue behind it.
		assertTrue(shadowOf(first).isCancelled());
	}
}
