/*
 * Checks DataBaseConnectivity's state and city tables and its turban table through the shared
 * instance, and reads rows back with raw SQL.
 */
package com.example.turban;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseConnectivityTest {
	private final DataBaseConnectivity dbc = DataBaseConnectivity.getInstance();

	@Test
	public void storesEachStateWithItsCitiesOnce() {
		dbc.callCityInsert("{\"NEW STATE\": [\"First\", \"Second\"]}");
		// A second insert for a state that is already stored adds neither the state again nor its
		// new city, so the counts stay at 1 and 2.
		dbc.callCityInsert("{\"NEW STATE\": [\"Third\"]}");
		assertEquals(1, count("select * from state_table where state_name = ?", "NEW STATE"));
		assertEquals(2, count("select * from city_table where city_state_name = ?", "NEW STATE"));
		// PUNJAB's four cities are already present from the state and city data loaded at start;
		// this test does not insert them.
		assertEquals(4, count("select * from city_table where city_state_name = ?", "PUNJAB"));
	}

	@Test
	public void updatesATurbanEntryByImageUrl() {
		// The first argument is stored in the imageUrl column, which is why the row is found below
		// by "7".
		dbc.insertToTable(7, "link", "info", "description", "punjabi");
		dbc.updateToTable(7, "new link", "new info", "new description");
		Cursor row = dbc.getReadableDatabase().rawQuery("select * from turbanTable where imageUrl = ?", new String[] { "7" });
		row.moveToFirst();
		assertEquals("new link", row.getString(row.getColumnIndex(DataBaseConnectivity.youtubeLink)));
		assertEquals("new description", row.getString(row.getColumnIndex(DataBaseConnectivity.description)));
		// updateToTable takes no Punjabi text, so that column keeps the value it was inserted
		// with.
		assertEquals("punjabi", row.getString(row.getColumnIndex(DataBaseConnectivity.punjabiInfo)));
	}

	private int count(String sql, String value) {
		// Returns the number of rows that a query with one parameter matches.
		return dbc.getReadableDatabase().rawQuery(sql, new String[] { value }).getCount();
	}
}
