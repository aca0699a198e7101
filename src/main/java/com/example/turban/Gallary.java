/*
 * Shows the images saved under DCIM/turban on external storage in a grid. A long press marks one
 * file and slides up a delete panel. Cancel slides the panel away, while Delete removes the marked
 * file and restarts the activity so the grid is rebuilt from disk. dirList and the adapter's list
 * are filled in the same order, which lets a grid position select its file.
 */
package com.example.turban;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.belsaren.turban.R;
import com.belsaren.util.CommonMethods;

import java.io.File;
import java.util.ArrayList;

public class Gallary extends Activity implements OnClickListener{
	private GridView grid;
	private ArrayList<Drawable> al;
	private CustomGrid cg;
	File deletedFile;
	View delLayout ;
	Button delBtn, cancelBtn;
	CommonMethods commonMethodInstance;
	private static final int SELECT_PICTURE = 1;
	private String selectedImagePath;
	ArrayList<Drawable> ald;
	File[] dirList;
	private TextView emptyText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_layout);
		delLayout = findViewById(R.id.delImageLayout);
		commonMethodInstance = CommonMethods.getInstance();
		cancelBtn = (Button)findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(this);
		delBtn = (Button)findViewById(R.id.delBtn);
		delBtn.setOnClickListener(this);
		grid = (GridView) findViewById(R.id.grid);
		emptyText = (TextView)findViewById(R.id.empty);
		
				// With no images the grid is hidden and the empty text stays visible; with images
				// it is the other way round.
				ald = GetImagesFromPhone();
				if(ald.size()!=0){
					emptyText.setVisibility(View.GONE);
					
					
					cg = new CustomGrid(this,ald);
					grid.setAdapter(cg);
				}else{
					grid.setVisibility(View.GONE);
				}
			
			grid.setOnItemLongClickListener(new OnItemLongClickListener()
			{
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,final int pos, long id) {
					
					 // Vibrates for 50 ms as feedback, then shows the delete panel.
					 Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE) ;
					 vibe.vibrate(50);
					commonMethodInstance.slideToTop(delLayout, Gallary.this);
				     
				     // Uses the same position in dirList as in the grid, because
				     // GetImagesFromPhone adds drawables in dirList order.
				     deletedFile = dirList[pos];
					return false;
				}
				
			});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	private ArrayList<Drawable> GetImagesFromPhone(){
		String externalStorage = Environment.getExternalStorageDirectory().toString();
	    // The folder path is built from the external storage root.
	    String dirPath = externalStorage + "/DCIM/turban/";
	    try{
    	al = new ArrayList<Drawable>();
    	File storageDir= new File(dirPath);
    	// listFiles returns null when the folder is missing. Reading length then throws and is
    	// caught, so an empty list is returned.
    	dirList = storageDir.listFiles();
    	//list all files in folder
    	if (dirList.length!=0) {
    		for (int i=0;i<dirList.length;i++) {
    			String filename = dirList[i].toString();
    		Drawable imagesDrawable=Drawable.createFromPath(filename);
    		al.add(imagesDrawable);
    		}
		}
	    }catch (Exception e) {
	    	e.printStackTrace();
		}
		
		return al;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelBtn:
			commonMethodInstance.slideToBottom(delLayout,this);
			break;
		case R.id.delBtn:
			// Deletes the file marked by the last long press.
			deletedFile.delete();
			cg.notifyDataSetChanged();
			grid.invalidateViews();
			finish();
			// Restarting with the same intent runs onCreate again, which re-reads the folder
			// without the deleted file.
			startActivity(getIntent());
			
			commonMethodInstance.slideToBottom(delLayout,this);
			break;
		default:
			break;
		}
	}

	
}
