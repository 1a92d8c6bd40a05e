/*
 * Lists payment types and sales taxes and lets the user add either one through a dialog. onCreate
 * inflates setuppaymenttax into dataContainer, stores the two list views and this activity in
 * static fields, and wires the two add buttons. onStart then fills both lists, so they reload
 * whenever the screen becomes visible again. Each loader asks DaoService for a row count and then
 * runs a find limited to that count. A confirmed dialog inserts the new PayType or Tax and reloads
 * only its own list, and the back key finishes the screen and opens SellCurrentSell.
 */
package com.POS.manager.white;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.POS.manager.white.model.PayType;
import com.POS.manager.white.model.Tax;

import java.util.List;

public class SetupPaymetTax extends PocketClinicalBaseActivity {
    
	private LinearLayout setupPaymentTaxMain;
	/**
	 * Static so the static loaders and dialog listeners can reach the context and list views. They
	 * are set in onCreate, so each new instance overwrites them.
	 */
	static Context cont;
	static ListView lvpaytype, lvtaxrate;
	/**
	 * Replaced with a new object on each dialog confirm, so each holds only the last item built.
	 */
	static PayType payType;
	static Tax salesTax;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setupPaymentTaxMain = (LinearLayout) layoutInflater.inflate(
				R.layout.setuppaymenttax, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		setupPaymentTaxMain.setLayoutParams(params);
		
		lvpaytype = (ListView) setupPaymentTaxMain.findViewById(R.id.lvpaytype);
		lvtaxrate  = (ListView) setupPaymentTaxMain.findViewById(R.id.lvtaxrate);
        
		cont = this;
		
		
				
		DaoService.getInstance(cont);
		
		Button btnaddnewpaytype = (Button) setupPaymentTaxMain.findViewById(R.id.btnaddnewpaytype);
		addnewpaytypeButton(btnaddnewpaytype);
		Button btnnewsalestax = (Button) setupPaymentTaxMain.findViewById(R.id.btnnewsalestax);
		addnewsalestaxButton(btnnewsalestax);

		
		dataContainer.addView(setupPaymentTaxMain);
		
		
	}
	
	/**
	 * Loading here rather than in onCreate refreshes both lists each time the activity starts or
	 * returns to view.
	 */
	@Override
	protected void onStart() {
	    super.onStart();
	    loadlistpaytype(lvpaytype);
	    loadlisttaxrate(lvtaxrate);
	    
	}
	

	/**
	 * Fetches the PayType rows. The count action gives the number of rows, and that number becomes
	 * maxrecord so find can return all of them; a count of 4 sets maxrecord to 4. The cast to Long
	 * unboxes, so count must return a non-null Long. The adapter gets the application context
	 * rather than the activity.
	 */
	static void loadlistpaytype(ListView paytypeListView) {
		//----Get the number of pay types available in DB---------------
		long itemcount3 = (Long)DaoService.getInstance(cont).
		executeService("PayType", "count", new PayType(), null);
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount3);
		 
		//----Get the list of pay types with 
		//----extraParams set with number of records------------------
		@SuppressWarnings("unchecked") 
		List<PayType> paytypeLists = (List<PayType>)DaoService.getInstance(cont).
		executeService("PayType", "find",new PayType(), countitem1);
		
		PayTypeListAdapter adapterpaytype = new PayTypeListAdapter(cont.getApplicationContext(), paytypeLists);
		paytypeListView.setAdapter(adapterpaytype);
		
	}
	
	/**
	 * Same count-then-find sequence as loadlistpaytype, applied to Tax rows and shown through
	 * TaxRateListAdapter.
	 */
	static void loadlisttaxrate(ListView taxrateListView) {
		//----Get the number of taxes available in DB---------------
		long itemcount3 = (Long)DaoService.getInstance(cont).
		executeService("Tax", "count", new Tax(), null);
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount3);
		
		//----Get the list of taxes with 
		//----extraParams set with number of records------------------
		@SuppressWarnings("unchecked") 
		List<Tax> taxrateLists = (List<Tax>)DaoService.getInstance(cont).
		executeService("Tax", "find",new Tax(), countitem1);
		
		TaxRateListAdapter adaptertaxrate = new TaxRateListAdapter(cont.getApplicationContext(), taxrateLists);
		taxrateListView.setAdapter(adaptertaxrate);
		
	}
	
	@SuppressWarnings("unchecked")
	private void addnewsalestaxButton(Button btnnewsalestax) {
		// Keeps the activity for the Dialog and Toast calls inside the anonymous listeners, where
		// this would mean the listener.
		final SetupPaymetTax tax = this;
		btnnewsalestax.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				 
				 final Dialog viewDialog123 = new Dialog(tax);
				 // Dims the screen behind the dialog. The no-title feature is requested before
				 // setContentView, as the platform requires.
				 viewDialog123.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			  	viewDialog123.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater ll= null;
			    ll = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView123 =  ll.inflate(R.layout.alertnewsalestax, null);
				viewDialog123.setContentView(dialogView123);
				// Sets the width to fill the screen and the height to wrap the content, applied
				// after the content view is set.
				viewDialog123.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
				viewDialog123.show();
				
				final EditText edttaxname =  (EditText) dialogView123.findViewById(R.id.edttaxname);
				final EditText edttaxrate =  (EditText) dialogView123.findViewById(R.id.edttaxrate);
				
				Button btndialogokaddtax = (Button) dialogView123.findViewById(R.id.btndialogokaddtax);
				btndialogokaddtax.setOnClickListener(new View.OnClickListener() {
	    	   		public void onClick(View v) {
						
	    	   			salesTax = new Tax();
	    	   			String taxname = edttaxname.getText().toString().trim();
	    	   			String taxrate = edttaxrate.getText().toString().trim();
	    	   			
	    	   			// An empty rate is saved as 0; a tax named GST with a blank rate is stored
	    	   			// with rate 0.
	    	   			if( taxrate.length()<=0 ) { taxrate="0"; }
	    	   			
	    	   			// The name is required. Without one the dialog still closes and nothing is
	    	   			// inserted.
	    	   			if(taxname!=null && taxname.length()>0) {
				    		
	    	   				salesTax.setTaxName(taxname);
	    	   				salesTax.setTaxRate(taxrate);
	    	   				DaoService.getInstance(cont).
	    	   				executeService("Tax", "insert", salesTax, null);
	    	   				
	    	   				viewDialog123.dismiss();
	    	   				// Reloads only the tax list so the new row appears at once.
	    	   				loadlisttaxrate(lvtaxrate);
	    	   				Toast.makeText(tax, "Tax successfully added.", Toast.LENGTH_LONG).show();
	    	   			}else{
	    	   				viewDialog123.dismiss();
	    	   				Toast.makeText(tax, "Tax not saved!!!\n" +
	    	   						"--------------------- \n" +
	    	   						"Tax Name field is empty." , Toast.LENGTH_LONG).show();

	    	   			}
				
	    	   		}
	    	   	});
				
	    		Button btndialogcancelnewtax = (Button)dialogView123.findViewById(R.id.btndialogcancelnewtax);
				btndialogcancelnewtax.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					
					// cancel closes the dialog like dismiss and also reports it as cancelled.
					viewDialog123.cancel();
				}});
				
			}
		});
	}

	

	@SuppressWarnings("unchecked")
	private void addnewpaytypeButton(Button btnaddnewpaytype) {
		final SetupPaymetTax tax = this;
		btnaddnewpaytype.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				 
				 final Dialog viewDialog12 = new Dialog(tax);
				 viewDialog12.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			  	viewDialog12.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater ll= null;
			    ll = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView12 =  ll.inflate(R.layout.alertnewpaymenttype, null);
				viewDialog12.setContentView(dialogView12);
				viewDialog12.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
				viewDialog12.show();
				
				final Spinner spinpaytype = (Spinner) dialogView12.findViewById(R.id.spinpaytype);
				// The payment kinds come from R.array.payment_array. The chosen entry is stored as
				// paytype and the typed text as the name.
				ArrayAdapter<CharSequence> adaptergrp1 = ArrayAdapter.createFromResource(tax,
	            		R.array.payment_array, R.layout.custom_spinner_list);
	            adaptergrp1.setDropDownViewResource(R.layout.customer_spinner);
	            spinpaytype.setAdapter(adaptergrp1);
				
				final EditText edtpaytypename =  (EditText) dialogView12.findViewById(R.id.edtpaytypename);
				
				Button btndialogoknewpaytype = (Button) dialogView12.findViewById(R.id.btndialogoknewpaytype);
				btndialogoknewpaytype.setOnClickListener(new View.OnClickListener() {
	    	   		public void onClick(View v) {
						
    	   	   			payType = new PayType();
	    	   			String paytypename = edtpaytypename.getText().toString().trim();
	    	   			String paytype = spinpaytype.getSelectedItem().toString().trim();
	    	   			
	    	   			// Only the typed name is checked; an empty one closes the dialog without
	    	   			// inserting.
	    	   			if(paytypename!=null && paytypename.length()>0) {
				    		
	    	   				payType.setPaytype(paytype);
	    	   				payType.setPaytypeName(paytypename);
	    	   				DaoService.getInstance(cont).
	    	   				executeService("PayType", "insert", payType, null);
	    	   				
	    	   				viewDialog12.dismiss();
	    	   				// Reloads only the payment type list after the insert.
	    	   				loadlistpaytype(lvpaytype);
							Toast.makeText(tax, "Payment successfully added.", Toast.LENGTH_LONG).show();
	    	   			}else{
	    	   				viewDialog12.dismiss();
	    	   				Toast.makeText(tax, "Payment not saved!!!\n" +
	    	   						"--------------------- \n" +
	    	   						"Payment Name field is empty." , Toast.LENGTH_LONG).show();

	    	   			}
					}
	    	   		});
				
	    		Button btndialogcancelnewpaymenttyp = (Button)dialogView12.findViewById(R.id.btndialogcancelnewpaymenttyp);
	    		btndialogcancelnewpaymenttyp.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					viewDialog12.cancel();
				}});

			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		 
	       // As on the general settings screen, back finishes this screen and opens
	       // SellCurrentSell, and false is returned for every key.
	       if (keyCode == KeyEvent.KEYCODE_BACK) {
			   finish(); // to kill the activity
		    	
				Intent inten = new Intent(SetupPaymetTax.this,
						SellCurrentSell.class);
				startActivity(inten);
	    	
			 }
		

			//returns true if the call was handled, or false if the next handler in the chain should handle it
			return false;
	    }
	  

}
