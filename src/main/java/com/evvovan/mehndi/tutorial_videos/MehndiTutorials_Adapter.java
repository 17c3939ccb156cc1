/*
 * Binds each playlist entry to a list row. getView inflates the item layout, puts the entry's
 * title in the text view and has Picasso fetch the entry's thumbnail URL into the image view. Rows
 * are read from respData, the same list object the caller passed in, so entries the caller appends
 * to that list appear once the list view redraws.
 */
package com.evvovan.mehndi.tutorial_videos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MehndiTutorials_Adapter extends ArrayAdapter<MehndiTutorials_Bean> {

	  Context mContext;
	  List<MehndiTutorials_Bean> respData;

	  public MehndiTutorials_Adapter(Context context, int resource, List<MehndiTutorials_Bean> objects) {
	    super(context, resource,  objects);
	    this.mContext = context;
	    this.respData = objects;
	  }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
 
	    LayoutInflater li =
	LayoutInflater.from(mContext);
	    View rowView = li.inflate(R.layout.mehnditutorials_itemrow, null);
	    	    
	    ImageView img = (ImageView) rowView.findViewById(R.id.iv_video);         
	    TextView txtTitle = (TextView) rowView.findViewById(R.id.tv_title);
	    
	    
	    txtTitle.setText(respData.get(position).title);
	    
	    Picasso.with(mContext)
	    		.load(respData.get(position).thumbnail_url)
	    		.into(img);
	    		
	    return rowView;
	  }

}
