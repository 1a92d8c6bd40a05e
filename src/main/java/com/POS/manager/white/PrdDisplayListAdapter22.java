/*
 * Adapter that fills one inventoryrowlist row per InventoryBean, writing its prname, prsell,
 * prleft and prttl values into four text views. It reuses inflated rows through a ViewHolder kept
 * as the view's tag, and because each value is joined to an empty string, a null shows as the text
 * null.
 */
package com.POS.manager.white;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

class PrdDisplayListAdapter22 extends BaseAdapter 
{
	/**
	 * This is the caller's list itself, not a copy.
	 */
	private List<InventoryBean> dataprddisp;
	private Context cont1;

	public PrdDisplayListAdapter22(Context cont, List<InventoryBean> products) {
		super();

		dataprddisp = products;	
		cont1=cont;
	}


	public int getCount() {
		return dataprddisp.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Recycled rows reuse their cached holder, and all four text views are rewritten on each call,
	 * so no stale values remain.
	 */
	public View getView(final int position, View convertView1, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView1 == null) 
		{
			LayoutInflater inflater = ((LayoutInflater)cont1.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			convertView1 =	inflater.inflate(R.layout.inventoryrowlist, null);
			holder=new ViewHolder();
			holder.textprddispname=(TextView)convertView1.findViewById(R.id.textprddispname);
			holder.textprddispcreatedate=(TextView)convertView1.findViewById(R.id.textprddispcreatedate);
			holder.textprddisptags=(TextView)convertView1.findViewById(R.id.textprddisptags);
			holder.textprddispbrand=(TextView)convertView1.findViewById(R.id.textprddispbrand);
			holder.linlaysalehistorylist=(LinearLayout)convertView1.findViewById(R.id.linlaysalehistorylist);
			convertView1.setTag(holder);

		} else 
		{	holder = (ViewHolder) convertView1.getTag();
		}



		InventoryBean tempProduct= dataprddisp.get(position);
		holder.textprddispname.setText(""+tempProduct.getPrname());

		// Values go into views whose ids name other fields: prsell into the create-date view,
		// prleft into the tags view and prttl into the brand view.
		holder.textprddispcreatedate.setText(""+tempProduct.getPrsell());
		holder.textprddisptags.setText(""+tempProduct.getPrleft());

		holder.textprddispbrand.setText(""+tempProduct.getPrttl());

		return convertView1; 

	}

	static class ViewHolder
	{
		TextView textprddispname, textprddispcreatedate, textprddisptags, textprddispbrand;
		LinearLayout linlaysalehistorylist;
	}
	
	
}
