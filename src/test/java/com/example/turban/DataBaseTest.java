/*
 * Checks that each of the eight sticker colour arrays lists five drawables in the same style
 * order, and that each one loads.
 */
package com.example.turban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {
	@Test
	public void everyColourHasTheSameFiveStyles() {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int[][] sets = { DataBase.yellow_sticker, DataBase.red_sticker, DataBase.green_sticker, DataBase.blue_sticker,
				DataBase.royalblue_sticker, DataBase.orange_sticker, DataBase.black_sticker, DataBase.pink_sticker };
		String[] styles = { "patiala", "amritsar", "morni", "uk", "girl" };
		for (int[] set : sets) {
			assertEquals(styles.length, set.length);
			for (int i = 0; i < set.length; i++) {
				// Only the text before the first underscore of the resource name is compared, so
				// entry 2 of every colour must be a morni drawable.
				assertEquals(styles[i], resources.getResourceEntryName(set[i]).split("_")[0]);
				// Loading the drawable confirms that each id resolves to a real image.
				assertNotNull(resources.getDrawable(set[i], null));
			}
		}
	}
}
