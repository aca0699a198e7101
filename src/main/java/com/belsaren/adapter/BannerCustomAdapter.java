/*
 * Supplies list rows for a list of BannerListModel items: each row shows the item's name as text
 * and loads its image URL into an ImageView through the application's shared image loader. Row
 * views are recycled, with a ViewHolder kept in each view's tag so getView can reuse a row built
 * for an earlier position.
 */
package com.belsaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.turban.DealMonkApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belsaren.models.BannerListModel;
import com.belsaren.turban.R;

import java.util.ArrayList;

 public class BannerCustomAdapter extends BaseAdapter {

	ArrayList<BannerListModel> al;
	Context ctx;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	
	 public BannerCustomAdapter(Context ctx , ArrayList<BannerListModel> al){
		 
		 this.al = al ;
		 // The inflater is fetched once here and reused for every row inflated in getView.
		 inflater = (LayoutInflater) ctx
                 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		 this.ctx = ctx ;
	 }
	

	@Override
	public int getCount() {
		return al.size();
	}

	@Override
	public Object getItem(int position) {
		return al.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so nothing ties an id to a particular item if the list changes.
		return position;
	}

	/**
	 * Holder for the list items.
	 */
	private static class ViewHolder {
		ImageView banner;
		TextView title;
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 
         
		ViewHolder holder = null;
		imageLoader = DealMonkApplication.getImageLoader(ctx);
		 if (convertView == null) {
             convertView = inflater.inflate(R.layout.banner_listview,null);
             holder = new ViewHolder();
		 }
		 else{
	            // A recycled view carries the holder set on it by an earlier call, so the lookups
	            // below refill that holder rather than a new one.
	            holder = (ViewHolder) convertView.getTag();
	            System.out.println("Adapter recycling " + " for: " + position);
	        }
		 
		 try {
			 holder.banner = (ImageView) convertView.findViewById(R.id.banner);
		} catch (Exception e) {
		}
	holder.title = (TextView) convertView.findViewById(R.id.title);
	holder.title.setText(al.get(position).getName());
            
             imageLoader.displayImage(al.get(position).getImage_url().toString(), holder.banner);
    	convertView.setTag(holder);
		return convertView;
	}

}
