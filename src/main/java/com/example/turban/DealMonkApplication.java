package com.example.turban;

import android.app.Application;
import android.content.Context;

import com.belsaren.turban.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Scanner;

/**
 * The app's Application: fills the state and city tables from the bundled JSON at start and hands
 * out the one Universal Image Loader.
 */
public class DealMonkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Scanner scanner = new Scanner(getResources().openRawResource(R.raw.state_city), "UTF-8").useDelimiter("\\A");
		DataBase.state_city_json = scanner.next();
		scanner.close();
		new DataBaseConnectivity(this).callCityInsert(DataBase.state_city_json);
	}

	/**
	 * Initialises the image loader with the default configuration on first use.
	 */
	public static ImageLoader getImageLoader(Context ctx) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(ctx.getApplicationContext()));
		return imageLoader;
	}
}
