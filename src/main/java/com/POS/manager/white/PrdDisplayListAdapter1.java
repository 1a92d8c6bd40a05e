/*
 * Adapter that fills one lowprddisplaylist row per product, showing the name, brand name, supplier
 * name, current stock and low-stock alert value. Rows are inflated once and their text views are
 * cached in a ViewHolder kept as the view's tag.
 */
package com.POS.manager.white;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.POS.manager.white.model.Product;

import java.util.List;

class PrdDisplayListAdapter1 extends BaseAdapter 
{
	/**
	 * This is the caller's list itself, not a copy.
	 */
	private List<Product> dataprddisp;
	private Context cont1;

	public PrdDisplayListAdapter1(Context cont, List<Product> lowprds) {
		super();

		dataprddisp = lowprds;	
		cont1=cont;
	}


	public int getCount() {
		return dataprddisp.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every position, so callers can't reach a
	 * row's product through the adapter.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView1, ViewGroup parent) {

		ViewHolder holder = null;
		// A null view means no row is free for reuse, so a fresh row is inflated and its holder
		// attached; otherwise the cached holder is reused.
		if (convertView1 == null) 
		{
			LayoutInflater inflater = ((LayoutInflater)cont1.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			convertView1 =	inflater.inflate(R.layout.lowprddisplaylist, null);
			holder=new ViewHolder();
			holder.textprddispname=(TextView)convertView1.findViewById(R.id.textprddispname);
			holder.textprddispbrand=(TextView)convertView1.findViewById(R.id.textprddispbrand);
			holder.textprddispsupplier=(TextView)convertView1.findViewById(R.id.textprddispsupplier);
			holder.textprddispprice=(TextView)convertView1.findViewById(R.id.textprddispprice);
			holder.textprddispcount=(TextView)convertView1.findViewById(R.id.textprddispcount);
			convertView1.setTag(holder);

		} else 
		{	holder = (ViewHolder) convertView1.getTag();
		}
		


		Product tempProduct= dataprddisp.get(position);
		// Each field is set on every call, because a recycled row still shows the previous
		// product's text.
		holder.textprddispname.setText(""+tempProduct.getPrdName());
		
		// Brand and supplier text are set when present, and emptied when not.
		if(tempProduct.getBrand()!=null)
			holder.textprddispbrand.setText(""+tempProduct.getBrand().getBrandName());
		else
			holder.textprddispbrand.setText("");
	
		if(tempProduct.getSupplier()!=null)
			holder.textprddispsupplier.setText(""+tempProduct.getSupplier().getSuppName());
		else
			holder.textprddispsupplier.setText("");
		
		// The stock value goes into the view with the price id, and the alert threshold into the
		// count view.
		holder.textprddispprice.setText(""+tempProduct.getPrdCurrentStock());
		holder.textprddispcount.setText(""+tempProduct.getPrdLowStockAlert());
		
		return convertView1; 

	}

	static class ViewHolder
	{
		TextView textprddispname, textprddispbrand, textprddispsupplier, textprddispprice, textprddispcount;
	}
	
	
}
