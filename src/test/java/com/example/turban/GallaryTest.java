/*
 * Tests the Gallary activity, which shows the pictures in DCIM/turban on external storage in a
 * grid, or an empty text when the folder is missing. A long press vibrates and opens a delete bar.
 * Delete removes the pressed file and starts the activity again, while cancel only hides the bar.
 */
package com.example.turban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;

import com.belsaren.turban.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GallaryTest {
	private File folder;

	@Before
	public void setUp() {
		folder = new File(Environment.getExternalStorageDirectory(), "DCIM/turban");
	}

	@Test
	public void listsThePicturesAndDeletesTheOnePressed() throws Exception {
		// The files have to exist before the activity is created, since it reads the folder during
		// setup.
		savePictures("a.png", "b.png");
		Gallary gallery = Robolectric.setupActivity(Gallary.class);
		GridView grid = gallery.findViewById(R.id.grid);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(View.GONE, gallery.findViewById(R.id.empty).getVisibility());

		longPress(gallery, 1);
		// The long press must vibrate for 50 milliseconds.
		assertEquals(50, shadowOf((Vibrator) gallery.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(View.VISIBLE, gallery.delLayout.getVisibility());
		// dirList lines up with the grid positions, so index 1 is the picture that was pressed.
		File pressed = gallery.dirList[1];
		gallery.findViewById(R.id.delBtn).performClick();
		assertFalse(pressed.exists());
		assertEquals(1, folder.listFiles().length);

		// After the delete, the activity starts an intent to show itself again, and building from
		// that intent shows that the reload lists one picture.
		Intent reload = shadowOf(gallery).getNextStartedActivity();
		Gallary reloaded = Robolectric.buildActivity(Gallary.class, reload).setup().get();
		assertEquals(1, ((GridView) reloaded.findViewById(R.id.grid)).getAdapter().getCount());
	}

	@Test
	public void noFolderShowsTheEmptyText() {
		// No pictures are saved here, so the folder does not exist.
		Gallary gallery = Robolectric.setupActivity(Gallary.class);
		assertEquals(View.VISIBLE, gallery.findViewById(R.id.empty).getVisibility());
		assertEquals(View.GONE, gallery.findViewById(R.id.grid).getVisibility());
	}

	@Test
	public void cancelHidesTheBarAndKeepsTheFiles() throws Exception {
		savePictures("a.png", "b.png");
		Gallary gallery = Robolectric.setupActivity(Gallary.class);
		longPress(gallery, 0);
		gallery.findViewById(R.id.cancelBtn).performClick();
		assertEquals(View.GONE, gallery.delLayout.getVisibility());
		assertEquals(2, folder.listFiles().length);
		// Cancel starts no activity, so no reload happens.
		assertTrue(shadowOf(gallery).getNextStartedActivity() == null);
	}

	private void savePictures(String... names) throws Exception {
		folder.mkdirs();
		for (String name : names) {
			FileOutputStream out = new FileOutputStream(new File(folder, name));
			// Writes real 4x4 PNG data, so each file decodes as an image.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
	}

	private void longPress(Gallary gallery, int position) {
		GridView grid = gallery.findViewById(R.id.grid);
		// Calls the listener directly, passing the position as both the position and the row id,
		// as a long press would.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, position);
	}
}
