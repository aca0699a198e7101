/*
 * Static, app-wide holder. It has per-color arrays of drawable ids, menu labels and mutable shared
 * values. Every sticker array lists five styles in the same order (patiala, amritsar, morni, uk,
 * girl), so one index picks the same style in any color.
 */
package com.example.turban;

import android.graphics.Bitmap;

import com.belsaren.turban.R;

import java.util.ArrayList;

public class DataBase {
	public static final int[] yellow_sticker = { R.drawable.patiala_yellow,R.drawable.amritsar_yellow, R.drawable.morni_yellow,R.drawable.uk_yellow,R.drawable.girl_yellow };
	public static final int[] red_sticker = { R.drawable.patiala_red,R.drawable.amritsar_red, R.drawable.morni_red,R.drawable.uk_red,R.drawable.girl_red };
	public static final int[] green_sticker = { R.drawable.patiala_green,R.drawable.amritsar_green, R.drawable.morni_green,R.drawable.uk_green,R.drawable.girl_green };
	public static final int[] blue_sticker = { R.drawable.patiala_blue,R.drawable.amritsar_blue, R.drawable.morni_blue,R.drawable.uk_blue,R.drawable.girl_blue };
	public static final int[] royalblue_sticker = { R.drawable.patiala_royal,R.drawable.amritsar_royal, R.drawable.morni_royal,R.drawable.uk_royal,R.drawable.girl_royal };
	public static final int[] orange_sticker = { R.drawable.patiala_orange,R.drawable.amritsar_orange, R.drawable.morni_orange,R.drawable.uk_orange,R.drawable.girl_orange };
	public static final int[] black_sticker = {R.drawable.patiala_black,R.drawable.amritsar_black, R.drawable.morni_black,R.drawable.uk_black,R.drawable.girl_black};
	public static final int[] pink_sticker = {R.drawable.patiala_pink,R.drawable.amritsar_pink, R.drawable.morni_pink,R.drawable.uk_pink,R.drawable.girl_pink};
	/**
	 * Menu labels in display order.
	 */
	public static final String[] menuItems = {"Home","Online Store","Book a Tutor","Try Turban Online","Buy Cd for 250/-"
		,"Gallery","Call Support","Share App"};
	/**
	 * These static fields are mutable and shared by any class that reads or writes them.
	 */
	public static String state_city_json = "";
	public static ArrayList<String> state = new ArrayList<String>();
	public static String savedFilePath = null;
	public static Bitmap bp = null;
}
