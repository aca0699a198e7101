/*
 * Grid adapter that shows one ImageView per Drawable in the list passed in. Positions map directly
 * to list indexes, and the item id is the position itself. Each cell is inflated from grid_items,
 * or a recycled cell is reused.
 */
package com.example.turban;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belsaren.turban.R;

import java.util.ArrayList;

public class CustomGrid extends BaseAdapter{
	private Context mContext;
	private final ArrayList<Drawable> images;
	
	
	public CustomGrid(Context c,ArrayList<Drawable> al ) {
		mContext = c;
		images = al;
		
		// The inflater is fetched once here and reused for every cell that getView creates.
		try {
        	inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public int getCount() {
		return images.size();

	}

	@Override
	public Object getItem(int pos) {
		return images.get(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	 private static class ViewHolder {
		 ImageView imageView;
	 }
	  LayoutInflater  inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View grid = null;
		 
        
         // A recycled cell is reused as is; only its image is replaced below.
         if(convertView==null)
         {
        	 
        	 try {
				 grid = inflater.inflate(R.layout.grid_items, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
         }
         else
        	 grid = convertView;
         
         
         ImageView imageView =(ImageView)grid.findViewById(R.id.grid_image);
        // Sets the drawable at the same index as the grid position, so cell order follows list
        // order.
        imageView.setImageDrawable(images.get(position));
		
		
				return grid;
	}

}
