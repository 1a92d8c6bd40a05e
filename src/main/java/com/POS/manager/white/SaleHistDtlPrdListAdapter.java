/*
 * Turns a list of StockBeanYahoo items into rows that show a name, a quantity and three price
 * figures. Rows are recycled through a ViewHolder stored in each view's tag. Every price goes
 * through PurchaseOrder.formatterpo, so this adapter uses that class's shared number format.
 */
package com.POS.manager.white;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

class SaleHistDtlPrdListAdapter extends BaseAdapter {

	 private LayoutInflater inflater;
	 private List<StockBeanYahoo> data2poprd;
	 
	 public SaleHistDtlPrdListAdapter(Context context, List<StockBeanYahoo> listsaleprd) {
	        
	        // The inflater is taken once here and reused by every getView call.
	        inflater = LayoutInflater.from(context);
	        data2poprd=listsaleprd;
	 }
	
	 
		public int getCount() {
	        return data2poprd.size();
	    }

		/**
		 * Returns null for every position; getItemId returns the position itself, so ids are
		 * unique only within the current list.
		 */
		public String getItem(int position) {
	        return null;
	    }

	    public long getItemId(int position) {
	        return position;
	    }
	    
	    public View getView(final int position, View convertView, ViewGroup parent) {
	 
	        
	        ViewHolder holder;
	        // Inflates the row and looks up the five text views only for a fresh row; recycled
	        // rows reuse the tagged holder.
	        if (convertView == null){

	            convertView = inflater.inflate(R.layout.salehistorydtlprdlist, null);
	            holder = new ViewHolder();
	            holder.textpohistprdname = (TextView) convertView.findViewById(R.id.textpohistprdname);
	            holder.textpohistprdcurrqty = (TextView) convertView.findViewById(R.id.textpohistprdcurrqty);
	            holder.textpohistprdsupprc = (TextView) convertView.findViewById(R.id.textpohistprdsupprc);
	            holder.textpohistprdsaleprc = (TextView) convertView.findViewById(R.id.textpohistprdsaleprc);
	            holder.textpohistprdttlprc = (TextView) convertView.findViewById(R.id.textpohistprdttlprc);
	            convertView.setTag(holder);
	            
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	        

	        final StockBeanYahoo sbpoprd = data2poprd.get(position);
	        
	        
	        holder.textpohistprdname.setText("" + sbpoprd.getPrdname());
	        // The quantity is shown unformatted; the three prices below use the shared formatter.
	        holder.textpohistprdcurrqty.setText("" + sbpoprd.getQty());
	        holder.textpohistprdsupprc.setText("" + 
	        	PurchaseOrder.formatterpo.format(sbpoprd.getPrditemprice()));
	        holder.textpohistprdsaleprc.setText("" + 
	        	PurchaseOrder.formatterpo.format(sbpoprd.getPrditempricechg()));
	        holder.textpohistprdttlprc.setText("" + 
	        	PurchaseOrder.formatterpo.format(sbpoprd.getPrdtotalpricechg()));


	        
	        return convertView;
	    }

	    
	    static class ViewHolder {
	    	TextView textpohistprdname;
	    	TextView textpohistprdcurrqty;
	    	TextView textpohistprdsupprc;
	    	TextView textpohistprdsaleprc;
	    	TextView textpohistprdttlprc;
	    }

}
