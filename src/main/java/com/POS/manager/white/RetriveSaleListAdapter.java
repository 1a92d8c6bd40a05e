/*
 * Turns a list of Sale records into rows of the retrieve-sale list, one row per sale. getView
 * reuses recycled rows through a ViewHolder and fills in the date, status, customer, note and the
 * two amounts. It also wires an open button that finishes the activity held in
 * SellRetrieveSell.cont and starts SellCurrentSell with the sale's id. Amounts are formatted with
 * SellRetrieveSell.formatter.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.POS.manager.white.model.Sale;

import java.text.SimpleDateFormat;
import java.util.List;

class RetriveSaleListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount and getView read it directly, so a null list throws
     * on first use.
     */
    private List<Sale> dataretsale;
    private Context cont2;
 
    public RetriveSaleListAdapter(Context context, List<Sale> retrive) {
    	cont2=context;
    	dataretsale=retrive;
    	
    }
    
    
    public int getCount(){
        return dataretsale.size();
    }
 
    /**
     * Always returns null, and getItemId always returns 0; rows are read straight from dataretsale
     * in getView.
     */
    public Object getItem(int position){
        return null;
    }
 
    public long getItemId(int position){
        return 0;
    }
 
    public View getView(int position, View convertView, ViewGroup parent){
    	final Sale rtrSale;
    	
    	ViewHolder holder;
        
         // A new row is inflated and its views looked up once; a recycled row reuses the holder
         // stored in its tag.
         if (convertView == null) {
        	 
 			LayoutInflater inflater = (LayoutInflater) cont2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.retriveselllist, null);
			holder = new ViewHolder();
			holder.txtretrivedatetime = (TextView)  convertView.findViewById(R.id.txtretrivedatetime);
			holder.txtretrivestatus = (TextView)  convertView.findViewById(R.id.txtretrivestatus);
			holder.txtretrivecustomer = (TextView)  convertView.findViewById(R.id.txtretrivecustomer);
			holder.txtretrivecode = (TextView)  convertView.findViewById(R.id.txtretrivecode);
			holder.txtretrivenote=(TextView) convertView.findViewById(R.id.txtretrivenote);
			holder.txtretrivetotalamt=(TextView) convertView.findViewById(R.id.txtretrivetotalamt);
			holder.txtretriveremainamt=(TextView) convertView.findViewById(R.id.txtretriveremainamt);
			holder.btnretriveopen=(Button)convertView.findViewById(R.id.btnretriveopen);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Day/month/year followed by a 12-hour time with an AM/PM marker; a new formatter is built
		// for each row.
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
		rtrSale = dataretsale.get(position);
		
		holder.txtretrivedatetime.setText( ""	+ df.format(rtrSale.getPaymentDate()) );
		// Prefixing "" turns a null status or note into the text "null".
		holder.txtretrivestatus.setText( "" + rtrSale.getStatus() );
		
		// A sale without a customer shows fixed walk-in labels instead of a name and code.
		if (rtrSale.getCust() != null) {
		      holder.txtretrivecustomer.setText( "" + rtrSale.getCust().getCustName() );
		      holder.txtretrivecode.setText( "" + rtrSale.getCust().getCustCode() );
			  } 
			else {
				holder.txtretrivecustomer.setText("Walkin customer");
				holder.txtretrivecode.setText("WALKIN");
			}
			
		holder.txtretrivenote.setText( "" + rtrSale.getNote() );
		
		holder.txtretrivetotalamt.setText( "" + 
				SellRetrieveSell.formatter.format(rtrSale.getGrandTotal()) );
		
		holder.txtretriveremainamt.setText( ""
				+ SellRetrieveSell.formatter.format(rtrSale.getRemainingAmount()) );
		

		// The listener is set on every call, so a recycled button opens the sale now bound to it
		// rather than the one it first showed.
		holder.btnretriveopen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The id is read at click time. The list activity in SellRetrieveSell.cont is
				// finished, and SellCurrentSell receives the id as the long extra "intentSaleId";
				// the cast requires cont to be an Activity.
				long saleId = rtrSale.getId();

				((Activity)SellRetrieveSell.cont).finish();
				
				Intent saleintent = new Intent(SellRetrieveSell.cont, SellCurrentSell.class);					
				saleintent.putExtra("intentSaleId", saleId);
				SellRetrieveSell.cont.startActivity(saleintent);
				
			}
		});
        
     
		return convertView;
 
    }
    
	/**
	 * Caches the row's views so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {

		TextView txtretrivedatetime;
		TextView txtretrivestatus;
		TextView txtretrivecustomer;
		TextView txtretrivecode;
		TextView txtretrivenote;
		TextView txtretrivetotalamt;
		TextView txtretriveremainamt;
		Button btnretriveopen;

	}


}
