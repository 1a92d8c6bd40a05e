/*
 * Turns a list of itemDescription beans into bill rows. getCount reports the list size. getView
 * inflates the billlistview layout only when no recycled row is passed in, and caches the row's
 * four TextViews in a ViewHolder stored as the view's tag. It then fills in the item, quantity,
 * rate and value for the requested position.
 */
package com.POS.manager.white;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

class  itemList extends BaseAdapter {
	private Context context;
	/**
	 * The list is kept by reference, not copied, so getCount and getView always read the caller's
	 * current contents.
	 */
	private List<itemDescription> items;
 
	public itemList(Context context, List<itemDescription> items) {
		this.context = context;
		this.items = items;
	}
 
	@Override
	public int getCount() {
		return items.size();
	}
 
	@Override
	public Object getItem(int position) {
		return null;
	}
 
	@Override
	public long getItemId(int position) {
		return 0;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ViewHolder pattern: reuse the row's looked-up views
		ViewHolder holder = null;
		if (convertView == null) {
			// The row is inflated against parent without attaching it, so the list view can place
			// it, and the four lookups run once per new row.
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.billlistview,parent,false); 	 	
			holder = new ViewHolder();
			holder.billtxtitem = (TextView) convertView
					.findViewById(R.id.billtxtitem);
			holder.billtxtqty = (TextView) convertView
					.findViewById(R.id.billtxtqty);
			holder.billtxtrate = (TextView) convertView
					.findViewById(R.id.billtxtrate);
			holder.billtxtvalue = (TextView) convertView
					.findViewById(R.id.billtxtvalue);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
 
		itemDescription bean = items.get(position);
		// Prefixing an empty string passes setText a String, so a numeric getter result is shown
		// as text rather than being taken as a resource id.
		holder.billtxtitem.setText("" + bean.getItem());
		holder.billtxtqty.setText("" + bean.getQty());
		holder.billtxtrate.setText("" + bean.getRate());
		holder.billtxtvalue.setText("" + bean.getValue());
		return convertView;
	}
 
	public static class ViewHolder {
		private TextView billtxtitem;
		private TextView billtxtqty;
		private TextView billtxtrate;
		private TextView billtxtvalue;

	}
}
