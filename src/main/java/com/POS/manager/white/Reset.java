/*
 * Offers three buttons that each wipe one part of the stored data (products, sales or customers)
 * after an alert dialog confirms it. onCreate inflates the layout into the base activity's
 * dataContainer and attaches a click listener to each button. Each listener builds its dialog only
 * when clicked, and the chosen dialog button issues DaoService.executeService calls that name an
 * entity and an operation. Pressing back closes this screen and opens SellCurrentSell.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.SalePaidType;
import com.POS.manager.white.model.SaleProduct;

public class Reset extends PocketClinicalBaseActivity {

	/**
	 * This activity, kept so the anonymous listeners can build dialogs and reach DaoService with
	 * it.
	 */
	private Context con;
	private LinearLayout resetlayout;
	private Button btndeleteprd;
	private Button btndeletesale;
	private Button btndeletecust;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		resetlayout = (LinearLayout) layoutInflater.inflate(R.layout.resetlay, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		resetlayout.setLayoutParams(params);
		con=this;
		
		// Called for its side effects with this activity's context before any listener can run;
		// the returned instance is discarded and each listener asks for it again.
		DaoService.getInstance(con);
		
		dataContainer.addView(resetlayout);
		
		// The three helpers only register click listeners; nothing is deleted until a dialog
		// button is pressed.
		btndeleteprd=(Button)resetlayout.findViewById(R.id.btndeleteprd);
		deletePrd(btndeleteprd);
		
		btndeletesale=(Button)resetlayout.findViewById(R.id.btndeletesale);
		deleteSale(btndeletesale);
		
		btndeletecust=(Button)resetlayout.findViewById(R.id.btndeletecust);
		deleteCust(btndeletecust);
		
	}
	
	// for back button function
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back is handled; every key, back included, returns false and the superclass handler
		// is never called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// finish() only marks this activity to close, so the following startActivity still
			// runs and opens SellCurrentSell in its place.
			finish();
			Intent inten = new Intent(this, SellCurrentSell.class);
			startActivity(inten);
		}
		return false;
	}

	
	private void deletePrd(Button btndeleteprd) {
		btndeleteprd.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				
				AlertDialog.Builder alert1 = new AlertDialog.Builder(con);
				alert1.setTitle("Delete all products!!!");
				alert1.setMessage("Do you want to delete all of your products data?" );
				alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
			
						// Runs on OK with operation "reset" for Product; the call names only the
						// entity and the operation, with a newly built Product and null extra
						// params.
						DaoService.getInstance(con).executeService("Product", "reset", new Product(), null);
						
					}
				});
				alert1.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();	
					}
				});
				alert1.show();

				
			
				
			}
		});
		
	}
	
	private void deleteSale(Button btndeletesale) {
		btndeletesale.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				AlertDialog.Builder alert1 = new AlertDialog.Builder(con);
				alert1.setTitle("Delete all sales!!!");
				// Three buttons map to three outcomes: Yes runs "reset", No runs "clear", and the
				// neutral Cancel only dismisses. As the message tells the user, Yes restarts sale
				// numbering at 1 while No keeps the sequence going.
				alert1.setMessage("Are you sure?\n\nYes - Reset sequence of your sales data?\nNew sale will be created from sequence number 1!!!\n\nNo - Reset all of your sales data only?\nNew sale will be created from continued sequence number!!!");
				alert1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					// Both branches call SaleProduct, then SalePaidType, then Sale, in that order,
					// with the same operation name for all three.
					public void onClick(DialogInterface dialog, int whichButton) {
			
						//call sale product
						DaoService.getInstance(con).executeService("SaleProduct", "reset", new SaleProduct(), null);
						
						//call sale paid type
						DaoService.getInstance(con).executeService("SalePaidType", "reset", new SalePaidType(), null);
						
						//call sale
						DaoService.getInstance(con).executeService("Sale", "reset", new Sale(), null);
						
					}
				});
				alert1.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						//call sale product
						DaoService.getInstance(con).executeService("SaleProduct", "clear", new SaleProduct(), null);
						
						//call sale paid type
						DaoService.getInstance(con).executeService("SalePaidType", "clear", new SalePaidType(), null);
						
						//call sale
						DaoService.getInstance(con).executeService("Sale", "clear", new Sale(), null);
						
					}
				});
				// Cancel uses the neutral slot because the negative slot already carries the No
				// choice.
				alert1.setNeutralButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();	
					}
				});
				alert1.show();
	
				
		
				
			}
		});
	}
	
	private void deleteCust(Button btndeletecust) {
		btndeletecust.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				AlertDialog.Builder alert1 = new AlertDialog.Builder(con);
				alert1.setTitle("Delete all customers!!!");
				alert1.setMessage("Do you want to delete all of your customers data?" );
				alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
			
						// Same pattern as the product reset: OK sends "reset" for Customer, and
						// Cancel only dismisses.
						DaoService.getInstance(con).executeService("Customer", "reset", new Customer(), null);
						
					}
				});
				alert1.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();	
					}
				});
				alert1.show();
	
			}
		});
	}
	
}
