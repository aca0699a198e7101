/*
 * SQLite helper for three tables: turban entries keyed by an integer image id, state names, and
 * cities tagged with their state's name. Building an instance stores it in a static field, which
 * getInstance hands out. callCityInsert fills the state and city tables from a JSON object in one
 * transaction, and fetchTable and fetchExistence read the state table. Raising DATABASE_VERSION
 * makes onUpgrade drop all three tables and rebuild them empty.
 */
package com.example.turban;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataBaseConnectivity extends SQLiteOpenHelper{
	/* Declaring instance of this class */
	public static DataBaseConnectivity instance;
	
	//Declaring database name
	private static final String dbName = "dataBaseForTurban1.db";
	 
	//Declaring database version
	private static final int DATABASE_VERSION=17;
	
	/**
	 * Set in the constructor; no other method in this class reads it.
	 */
	private Context ctx;
	
	
	/* Declaring turban table along with its attributes */
	public static final String turbanTable = "turbanTable";
	/**
	 * Column names; imageUrl is the integer primary key of the turban table.
	 */
	public static final String imageURL = "imageUrl";
	public static final String youtubeLink = "youtubeLink";
	public static final String info="info";
	public static final String description="description";
	
	public static final String id = "id";
	//Declaring information regarding state table
	public static final String stateTable = "state_table";
	public static final String stateName = "state_name";
	
	//Declaring information regarding city table
	public static final String cityTable = "city_table";
	public static final String cityStateName = "city_state_name";
	public static final String cityName = "city_name";
	
	public static final String punjabiInfo = "punjabiinfo";
	
	//Creating a command for creating TurbanTable
	private static final String createCommand =
				"create table "+ turbanTable 
				+ "("+ imageURL +" integer primary key , " +youtubeLink+ " text, "+ info+" text, " +punjabiInfo+" text, "+description+" text" +");";
	
	//Creating a command for creating StateTable
	private static final String createCommandStateTable ="create table "+stateTable +"( " +id
			+" integer primary key autoincrement , "+stateName + " text);";
	
	//Creating a command for creating CityTable
	private static final String createCommandCityTable="create table "+cityTable +"( " +id
			+" integer primary key autoincrement  , " +cityName+ " text, "+ cityStateName+ " text);"; 
			
	
	
	//Creating the Constructor of DBC
	public DataBaseConnectivity(Context context) {
		// The constructor only sets up the helper. The database file is opened or created on the
		// first getReadableDatabase or getWritableDatabase call.
		super(context, dbName, null, DATABASE_VERSION);
		ctx = context;
		// Each new instance replaces the shared one, so getInstance returns the one built most
		// recently.
		instance = this;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Creates the tables when the database file is new, and again after onUpgrade has dropped
		// them.
		db.execSQL(createCommand);
		db.execSQL(createCommandCityTable);
		db.execSQL(createCommandStateTable);
		
		
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DataBaseConnectivity.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// Drops all three tables and then rebuilds them with onCreate; nothing is migrated.
		db.execSQL("DROP TABLE IF EXISTS " + turbanTable);
		db.execSQL("DROP TABLE IF EXISTS " + stateTable);
		db.execSQL("DROP TABLE IF EXISTS " + cityTable);
		onCreate(db);		
	}
	/* Getting the instance of dbc */
	public static DataBaseConnectivity getInstance()
	{
		// Returns null until some code has called the constructor, so callers must check.
		if(instance != null) {
			return instance;
		}
		return null;
	}
	/**
	 * Inserting an url that already exists breaks the primary key, and the method then returns
	 * false.
	 */
	public boolean insertToTable(int url, String link,String info,String description,String punjabiinfo)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(imageURL, url);
		contentValues.put(youtubeLink, link);
		contentValues.put(this.info, info);
		contentValues.put(this.description, description);
		contentValues.put(this.punjabiInfo, punjabiinfo);
	
		try
		{
			// db.insert reports failure by returning -1, not by throwing; either way this method
			// returns false.
			return db.insert(turbanTable, null, contentValues) != -1;
			
		}catch(Exception ex){}
		
		return false;
	}
	
	
	/**
	 * Expects a JSON object whose keys are state names and whose values are arrays of city names.
	 * A state already in the table is skipped together with its cities. For example,
	 * {"A":["x","y"]} with A absent adds one state row and two city rows tagged A.
	 */
	public void callCityInsert(String response)
	{
		JSONArray cities = null;
		try {
			JSONObject jsonObj = new JSONObject(response);
			Iterator<String> iter = jsonObj.keys();
			String city;
			SQLiteDatabase db = this.getWritableDatabase();
			// Wrapping every insert in one transaction commits them together at the end instead of
			// once per row.
			db.beginTransaction();
			while(iter.hasNext())
			{
				String key = iter.next();
				// Looks up the state by exact name before inserting, so calling this again with
				// the same response adds no duplicates.
				Cursor existence = fetchExistence(key);
				if(existence.getCount()==0){
					ContentValues contentValues = new ContentValues();
					contentValues.put(stateName, key);
					db.insert(stateTable, null, contentValues);
					cities = jsonObj.getJSONArray(key);
					for(int i=0;i<cities.length();i++)
					{
						ContentValues cityValues = new ContentValues();
						city = cities.getString(i);
						cityValues.put(cityName, city);
						cityValues.put(cityStateName, key);
						db.insert(cityTable, null, cityValues);
					}
				}
				existence.close();
			}
			// Marks the transaction successful before ending it, so that endTransaction commits
			// instead of rolling back.
			db.setTransactionSuccessful();
			db.endTransaction();
		}catch (JSONException e) {
			e.printStackTrace();
		}
		catch (SQLiteException e) {
			e.printStackTrace();
		}
	}
	
	
		/**
		 * Returns every state row, already moved to the first row. The caller must close the
		 * cursor.
		 */
		public Cursor fetchTable()
		{
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor res = db.rawQuery("select * from "+stateTable+" ",null);
			res.moveToFirst();
			return res;		
			
		}
	
		/**
		 * The state name is passed as a bound argument, not joined into the SQL text. A count of 0
		 * means the state is absent.
		 */
		public Cursor fetchExistence(String state){
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor res = db.rawQuery("select * from " + stateTable + " WHERE "
			+ stateName + "=?", new String[]{ state });
			res.moveToFirst();
			return res;
		}
		/**
		 * Updates the row whose imageUrl matches iurl. The punjabiinfo column is left unchanged.
		 */
		public void updateToTable(int iurl, String ilink,String iinfo,String idescription)	
		{
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put(imageURL, iurl);
			 contentValues.put(youtubeLink, ilink);
			 contentValues.put(info, iinfo);
			 contentValues.put(description, idescription);
			db.update(turbanTable,contentValues,imageURL+" = ? ",new String[]{ Integer.toString(iurl) } );  
		}
	
}
