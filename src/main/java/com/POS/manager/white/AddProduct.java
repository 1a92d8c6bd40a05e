/*
 * Lets a user enter a new product: onCreate inflates the form into the base activity's container,
 * binds its views and wires its buttons and listeners, and onStart then fills the spinners, the
 * tag suggestions and the next stock-keeping id from DaoService. As the user types, two text
 * watchers and the tax spinner keep markup, retail price, tax total and retail total in step, with
 * markupFlag and retailFlag choosing which field drives. Dialogs quick-add tags, types, brands,
 * suppliers and attributes and reload the matching list, and an image grid fills the image path
 * through the shared cursor. Saving resolves the chosen names to stored entities, inserts the
 * Product and opens ProductsMain.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.Attribute;
import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.Brand;
import com.POS.manager.white.model.GeneralSetting;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.ProductType;
import com.POS.manager.white.model.Supplier;
import com.POS.manager.white.model.Tag;
import com.POS.manager.white.model.Tax;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Form activity built on PocketClinicalBaseActivity, whose layoutInflater and dataContainer fields
 * it uses. Besides the form's views, the fields hold entities (prdType, brand, supplier, tag,
 * attribute) that both the quick-add dialogs and the save handler write.
 */
public class AddProduct extends PocketClinicalBaseActivity {
	/**
	 * This activity itself, kept so the inner listeners can hand it to DaoService and to dialog
	 * constructors.
	 */
	private Context cont;
	private Button btnprdcancel;
	private EditText edtprdname;
	private Spinner spinprdactive;
	private EditText edtprdhandle;
	private EditText edtprddescription;
	private AutoCompleteTextView autotxtprdtag;
	private Spinner spinprdtype;
	private Spinner spinprdbrand;
	private Spinner spinprdsupplier;
	private EditText edtsuppliercode;
	private EditText edtprdsalescode;
	private EditText edtprdpurchasecode;
	private EditText edtprdsupplyprice;
	private EditText edtprdmarkup;
	private EditText edtretailprice;
	private Spinner spinprdtaxrate;
	private TextView txttaxtotal;
	private EditText edtprdretailtotal;
	private CheckBox chkboxprdvariant;
	private TableLayout tblvariant;
	private TextView lblprdaddanotheratt;
	private Spinner spinprdattribute;
	private EditText edtprdattrvalue;
	private EditText edtprdstockkeepunitid;
	private EditText edtprdbarcode;
	private EditText edtprdcurruntstock;
	private EditText edtprdlowstockalert;
	/**
	 * Replaced by a new Product on each save click and filled from the form just before the
	 * insert.
	 */
	private Product prd;
	private ProductType prdType;
	/**
	 * Id of the last product seen by stockkeepingid. It starts at 0, so the first run over an
	 * empty product table proposes 1.
	 */
	private long stockid;
	private Brand brand;
	private Supplier supplier;
	private Tag tag;
	private ScrollView addProduct;
	private EditText edtprdimagepath;
	private Button btnprdimagechoosefile;
	/**
	 * columnIndex and cursor are shared by the image picker and ImageAdapter. The picker sets them
	 * from a thumbnail query, the adapter reads both for each grid cell, and a click on a cell
	 * replaces them with a full-image query.
	 */
	private int columnIndex;
	private Cursor cursor;
	private Attribute attribute;
    /**
     * Two-decimal pattern with English symbols, so the decimal separator is always a point
     * whatever the device locale. The code reads its output back with Double.parseDouble, which
     * needs that point: 12.3456 formats as "12.35".
     */
    public static NumberFormat formatter = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
    /**
     * markupFlag and retailFlag record which of markup and retail price the user last edited. The
     * watcher of the focused field sets its own flag and clears the other, so when code then
     * writes the other field, that field's watcher runs with its flag off and nothing is computed
     * back. Both start false, so nothing is computed until one of the two fields changes while it
     * has focus.
     */
    private boolean markupFlag=false;
    private boolean retailFlag=false;
    private Button btnprdaddsupplier;
	
	/**
	 * Builds the form and wires its handlers. The data lists are filled in onStart instead, which
	 * runs again each time the activity becomes visible.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// layoutInflater and dataContainer are fields of the base activity. The form is inflated
		// with no parent, given full-width and wrap-height FrameLayout params, and added to
		// dataContainer below.
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addProduct = (ScrollView) layoutInflater.inflate(R.layout.addproduct,
				null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		addProduct.setLayoutParams(params);
		
		cont = this;
		// Obtains the DaoService instance with this activity as context before any data call is
		// made.
		DaoService.getInstance(cont);

		edtprdname = (EditText) addProduct.findViewById(R.id.edtprdname);
		
		spinprdactive = (Spinner) addProduct.findViewById(R.id.spinprdactive);
		
		edtprdhandle = (EditText) addProduct.findViewById(R.id.edtprdhandle);
		
		edtprddescription = (EditText) addProduct.findViewById(R.id.edtprddescription);

		autotxtprdtag = (AutoCompleteTextView) addProduct
				.findViewById(R.id.autotxtprdtag);

		spinprdtype = (Spinner) addProduct.findViewById(R.id.spinprdtype);

		spinprdbrand = (Spinner) addProduct.findViewById(R.id.spinprdbrand);

		spinprdsupplier = (Spinner) addProduct.findViewById(R.id.spinprdsupplier);
		
		edtsuppliercode = (EditText) addProduct.findViewById(R.id.edtsuppliercode);

		edtprdsalescode = (EditText) addProduct.findViewById(R.id.edtprdsalescode);

		edtprdpurchasecode = (EditText) addProduct.findViewById(R.id.edtprdpurchasecode);

		edtprdsupplyprice = (EditText) addProduct.findViewById(R.id.edtprdsupplyprice);
		
		edtprdmarkup = (EditText) addProduct.findViewById(R.id.edtprdmarkup);

		edtretailprice = (EditText) addProduct.findViewById(R.id.edtretailprice);

		spinprdtaxrate = (Spinner) addProduct.findViewById(R.id.spinprdtaxrate);

		txttaxtotal = (TextView) addProduct.findViewById(R.id.txttaxtotal);

		edtprdretailtotal = (EditText) addProduct.findViewById(R.id.edtprdretailtotal);
		
		chkboxprdvariant = (CheckBox) addProduct.findViewById(R.id.chkboxprdvariant);

		tblvariant = (TableLayout) addProduct.findViewById(R.id.tblvariant);
		
		lblprdaddanotheratt = (TextView) addProduct.findViewById(R.id.lblprdaddanotheratt);
		
		spinprdattribute = (Spinner) addProduct.findViewById(R.id.spinprdattribute);	
		edtprdattrvalue = (EditText) addProduct.findViewById(R.id.edtprdattrvalue);
		edtprdstockkeepunitid = (EditText) addProduct.findViewById(R.id.edtprdstockkeepunitid);
		edtprdbarcode = (EditText) addProduct.findViewById(R.id.edtprdbarcode);
		
		edtprdcurruntstock = (EditText) addProduct.findViewById(R.id.edtprdcurruntstock);
		edtprdlowstockalert = (EditText) addProduct.findViewById(R.id.edtprdlowstockalert);

		// Each quick-add button gets a handler that opens its own dialog and, when the name typed
		// there is not empty, inserts the entity and reloads the matching list.
		Button btnprdaddtag = (Button) addProduct.findViewById(R.id.btnprdaddtag);
		addtagButton(btnprdaddtag);

		Button btnprdaddtype = (Button) addProduct.findViewById(R.id.btnprdaddtype);
		addprdtypeButton(btnprdaddtype);

		Button btnprdaddbrand = (Button) addProduct.findViewById(R.id.btnprdaddbrand);
		addprdbrandButton(btnprdaddbrand);

		btnprdaddsupplier = (Button) addProduct.findViewById(R.id.btnprdaddsupplier);
		addsupplierButton(btnprdaddsupplier);

		Button btnprdaddattribute = (Button) addProduct.findViewById(R.id.btnprdaddattribute);
		addprdattributeButton(btnprdaddattribute);

		Button btnprdaddprd = (Button) addProduct.findViewById(R.id.btnprdaddprd);
		addproductButton(btnprdaddprd);

		btnprdcancel = (Button) addProduct.findViewById(R.id.btnprdcancel);
		cancelproductButton(btnprdcancel);
		
		btnprdimagechoosefile = (Button) addProduct.findViewById(R.id.btnprdimagechoosefile);
		edtprdimagepath = (EditText) addProduct.findViewById(R.id.edtprdimagepath);
		dataContainer.addView(addProduct);
		chooseImageFileButton(btnprdimagechoosefile);
		// The two price watchers and the tax listener make up the pricing chain. They work
		// together through the markup and retail flags and through the text of the tax total
		// label.
		watchermarkup(edtprdmarkup);
		watcherretail(edtretailprice);
		taxratefocuschange(spinprdtaxrate);
		variantchkboxchange(chkboxprdvariant);
		// The checked-change listener fires only when the state changes, so the starting unchecked
		// state is applied here by hand. It hides the variant table and clears its inputs, as the
		// listener's unchecked branch does.
		if(!chkboxprdvariant.isChecked()){
			tblvariant.setVisibility(View.GONE);
			lblprdaddanotheratt.setVisibility(View.GONE);
			edtprdattrvalue.setText("");
			spinprdattribute.setSelection(0);
			
		}
	}

	/**
	 * Works out the markup from the retail price on each change to the retail field while
	 * retailFlag is set, then the tax and the retail total. With supply 10 and retail 12.5 it
	 * gives markup 25.00, tax 1.87 at a 15% rate, and total 14.00.
	 */
	private void watcherretail(EditText edtretailprice2) {
		edtretailprice2.addTextChangedListener(new TextWatcher() {
	         public void  beforeTextChanged(CharSequence s,int start,int count,int after){
	        }
	         public void  afterTextChanged(Editable s) {
	        }
	         public void  onTextChanged(CharSequence s,int start,int before,int count) { 
	     		  if (edtretailprice.isFocused()) {
	     				// the user is editing the retail price, so the markup follows it
	     			  retailFlag =true;
	     			  markupFlag =false;
	     			  
	     		  } 
	     		// When the change came from code, such as the markup watcher writing the retail
	     		// price, the markup field has focus, retailFlag is false and this block is
	     		// skipped.
	     		if (retailFlag){
	    	            // The markup is what this works out, so it may still be empty. A lone point
	    	            // is no number yet.
	    	            if(s.length()>0 && ((edtprdsupplyprice.getText().length())>0)
	    	            		&& !".".equals(s.toString().trim()) && !".".equals(edtprdsupplyprice.getText().toString().trim())){
	    	           	 String pr=edtprdsupplyprice.getText().toString().trim();
	    	           	 Double supprice=Double.parseDouble(pr);	           	 
	    	           	 String rtl=edtretailprice.getText().toString().trim();
	    	           	 Double retailprc=Double.parseDouble(rtl);
	    	           	 Double diff=(retailprc-supprice);
	    	           	 // Markup is a percentage of the supply price: the difference in cents,
	    	           	 // floored, divided by the supply price. Retail 12.5 on supply 10 gives
	    	           	 // floor(250)=250, 250/10=25, shown as "25.00". Writing the markup field
	    	           	 // fires its watcher, which does nothing because markupFlag is false.
	    	           	 Double markup=Math.floor(diff*100)/supprice;
	    	           	 edtprdmarkup.setText(""+formatter.format(markup));

	    	           	 if(edtretailprice.getText().length()>0){
	    	           		 
	    	           	 String ret=edtretailprice.getText().toString().trim();
	    	           	 Double retail=Double.parseDouble(ret);
		    	           	 if(spinprdtaxrate.getSelectedItem()!=null && spinprdtaxrate.getSelectedItem().toString().length()>0){
		    	           		 if(spinprdtaxrate.getSelectedItem().toString().length()>0){	           		 
		    	           			// The rate is cut out of the label built by
		    	           			// setupTaxRateListView as "name rate%". It takes the text from
		    	           			// the last space up to the first percent sign and trims it, so
		    	           			// "VAT 15%" gives "15". An empty cut counts as a rate of 0.
		    	           			String t=spinprdtaxrate.getSelectedItem().toString().substring(spinprdtaxrate.getSelectedItem().toString().lastIndexOf(" "), spinprdtaxrate.getSelectedItem().toString().indexOf("%"));
		    	           			t=t.trim();
		    	           			if(t.length()<=0){
		    	           				t="0";
		    	           			}
		    	           			Double tax=Double.parseDouble(t);
		    	           			// The tax is floored to whole cents: retail 12.5 at rate 15
		    	           			// gives 187.5, floored to 187, divided by 100 to give 1.87.
		    	           			Double taxtot=(Math.floor(retail * tax))/100;
		    	           			txttaxtotal.setText(""+formatter.format(taxtot));
		    	           			
		    	           			 if(txttaxtotal.getText().length()>0){
		    			           		 // The total is built from the tax text just shown, which
		    			           		 // is already formatted, and is then rounded to a whole
		    			           		 // unit: 1.87 + 12.5 = 14.37, which rounds to 14 and is
		    			           		 // shown as "14.00".
		    			           		 String taxttl=txttaxtotal.getText().toString().trim();
		    			           		 double taxtotal=Double.parseDouble(taxttl);
		    			           		 double retailtot=AddProduct.round(taxtotal+retail,0);
		    			           		edtprdretailtotal.setText(""+formatter.format(retailtot));
		    			           		 
		    	           			 }
		    	           			
		    		           	}
		    	           	 }
	    	           		 } 
	    	           	 
	    	           	 }
	     		}
	        }
	    });
	}
	/**
	 * Rounds to the given number of decimal places by scaling with 10^places, applying Math.round
	 * (halves go up) and scaling back. round(3.14159, 2) scales to 314.159, rounds to 314 and
	 * returns 3.14; places 0 gives a whole number. Negative places throw IllegalArgumentException.
	 */
	public static double round(double value, int places) {
	    if (places < 0) throw new IllegalArgumentException();

	    long factor = (long) Math.pow(10, places);
	    value = value * factor;
	    long tmp = Math.round(value);
	    return (double) tmp / factor;
	}


	/**
	 * Opens a dialog that shows a grid of the device's image thumbnails. Picking one writes the
	 * full image's file path into edtprdimagepath and closes the dialog.
	 */
	private void chooseImageFileButton(Button btnprdimagechoosefile2) {
		btnprdimagechoosefile2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        
		        final Dialog viewDialog112 = new Dialog(cont);
		        // Dim-behind darkens the form under the dialog. requestWindowFeature is called
		        // before setContentView, as Android requires, and the same order is used in the
		        // other quick-add dialogs.
		        viewDialog112.getWindow().setFlags(
		                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
		                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		                viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        LayoutInflater inflaterview5 = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		        View dialogView112 = inflaterview5.inflate(R.layout.selectproductimage, null);

		        viewDialog112.setContentView(dialogView112);
		        viewDialog112.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		        viewDialog112.show();

			        Button btncancelimage = (Button) dialogView112.findViewById(R.id.btncancelimage);
			        btncancelimage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						 viewDialog112.cancel();			
					}
				});
				       
				         String[] projection = {
				        		 MediaStore.Images.Thumbnails._ID };
				       // Fills the shared cursor and columnIndex that ImageAdapter reads, so this
				       // query must run before the adapter is set below. The thumbnail rows come
				       // sorted by the id of the image each one belongs to.
				       cursor = managedQuery(
				        		 MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null,
				                 MediaStore.Images.Thumbnails.IMAGE_ID);

				       columnIndex = cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);

				    GridView sdcardImages = (GridView)dialogView112.findViewById(R.id.sdcardgrid);
				    // The adapter reads its count and its thumbnail ids from the cursor field at
				    // draw time, not from a copy taken here.
				    sdcardImages.setAdapter(new ImageAdapter(cont));
				    sdcardImages.setOnItemClickListener(new GridView.OnItemClickListener() {
				    	@Override
					    public void onItemClick(AdapterView<?> parent, View v,
					      int position, long id) {
					    	 String[] projection = { MediaStore.Images.Media.DATA };
					    	 
							// This replaces the cursor field with a query over full images, and
							// the grid position is used as its row index, so it is sorted by image
							// id as the thumbnail grid is. managedQuery ties the cursor's lifetime
							// to this activity.
							cursor = managedQuery(
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
									projection, // Which columns to return
									null,       // Return all rows
									null, 
									MediaStore.Images.Media._ID);
							columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
							// The DATA column holds the image's file path, which becomes the text
							// of the image path field. The dialog closes right after, and the
							// cursor field keeps this full-image query.
							cursor.moveToPosition(position);
							String imagePath = cursor.getString(columnIndex);
							edtprdimagepath. setText("" + imagePath);
							viewDialog112.dismiss();    
					    }
					});				
			}
	    });
	}

	/**
	 * Shows the variant table and its label when the box is checked and hides them otherwise. Both
	 * branches clear the attribute value and reset the attribute spinner to its first entry, which
	 * is the empty one added by setupAttributeListView.
	 */
	private void variantchkboxchange(CheckBox chkboxprdvariant2) {
		chkboxprdvariant2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					tblvariant.setVisibility(View.VISIBLE);	
					lblprdaddanotheratt.setVisibility(View.VISIBLE);
					edtprdattrvalue.setText("");
					spinprdattribute.setSelection(0);
					
					 } 
				 else { tblvariant.setVisibility(View.GONE);
				 		lblprdaddanotheratt.setVisibility(View.GONE);
				 	    edtprdattrvalue.setText("");
				 	    spinprdattribute.setSelection(0);
							    
			} }
		});
		
	}

	/**
	 * Works out the tax and the retail total from the current retail price whenever a tax rate is
	 * chosen, including a selection made from code, such as the default set in
	 * setupTaxRateListView. The markup and the retail price are left untouched.
	 */
	private void taxratefocuschange(Spinner spinprdtaxrate2) {
   		spinprdtaxrate2.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
   		public void onItemSelected(AdapterView<?>  arg0, View  arg1, int  arg2, long  arg3) {
   		
   			String rt=edtretailprice.getText().toString().trim();
   			// An empty retail price counts as 0.0, which gives a tax of "0.00" and a total of
   			// "0.00".
   			if(rt.length()<=0){
   				rt="0.0";
   			}
   			Double retail=Double.parseDouble(rt);
       	 
       	 if(spinprdtaxrate.getSelectedItem().toString().length()>0){
    		 if(spinprdtaxrate.getSelectedItem().toString().length()>0){	           		 
       			// Same cut, flooring and rounding as in the retail watcher: "VAT 15%" on a retail
       			// price of 12.5 gives tax 1.87 and total 14.00.
       			String t=spinprdtaxrate.getSelectedItem().toString().substring(spinprdtaxrate.getSelectedItem().toString().lastIndexOf(" "), spinprdtaxrate.getSelectedItem().toString().indexOf("%"));
       			t=t.trim();
       			if(t.length()<=0){
       				t="0";
       			}
       			Double tax=Double.parseDouble(t);
       			Double taxtot=(Math.floor(retail * tax))/100;
       			txttaxtotal.setText(""+formatter.format(taxtot));
       			
       			 if(txttaxtotal.getText().length()>0){
	           		 String taxttl=txttaxtotal.getText().toString().trim();
	           		 double taxtotal=Double.parseDouble(taxttl);
	           		 double retailtot=AddProduct.round(taxtotal+retail,0);
	           		edtprdretailtotal.setText(""+formatter.format(retailtot));
	           		 
   			 }
     		}
         }
		}
		public void onNothingSelected(AdapterView<?>  arg0) {
		}
    });
		
	}
	
	/**
	 * Mirrors watcherretail in the other direction. While markupFlag is set, each change to the
	 * markup works out the retail price from the supply price, then the tax and the retail total.
	 */
	private void watchermarkup(EditText edtprdmarkup2) {
		edtprdmarkup2.addTextChangedListener(new TextWatcher() {
	         public void  beforeTextChanged(CharSequence s,int start,int count,int after){
	        }
	         public void  afterTextChanged(Editable s) {
	        }
	         public void  onTextChanged(CharSequence s,int start,int before,int count) { 
	     		  if (edtprdmarkup.isFocused()) {
	     				// the user is editing the markup, so the retail price follows it
	     			  retailFlag =false;
	     			  markupFlag =true;
	     			  
	     		  } 
	     		// Skipped when the markup text was written by the retail watcher, because
	     		// retailFlag is then the one that is set.
	     		if (markupFlag){
	    	            // A lone point is no number yet.
	    	            if(s.length()>0 && ((edtprdsupplyprice.getText().length())>0) && ((edtprdmarkup.getText().length())>0)
	    	            		&& !".".equals(s.toString().trim()) && !".".equals(edtprdsupplyprice.getText().toString().trim())){
	    	           	 String pr=edtprdsupplyprice.getText().toString().trim();
	    	           	 Double supprice=Double.parseDouble(pr);	           	 
	    	           	 String mrk=edtprdmarkup.getText().toString().trim();
	    	           	 Double markup=Double.parseDouble(mrk);
	    	           	
	    	           // The markup percentage of the supply price is floored to cents and added
	    	           // on: supply 10 at 25 gives floor(250)/100 = 2.5, so retail is "12.50".
	    	           // Writing the retail field fires its watcher, which skips because
	    	           // retailFlag is false.
	    	           Double markuptot=Math.floor(supprice * markup)/100;
	    	           Double retailprc=supprice+markuptot;
	    	           edtretailprice.setText(""+formatter.format(retailprc));
	    	           	 
	    	           	 if(edtretailprice.getText().length()>0){
	    	           		 
	    	           	 String ret=edtretailprice.getText().toString().trim();
	    	           	 Double retail=Double.parseDouble(ret);
		    	           	 // Tax and total then follow as in the retail watcher, from the retail
		    	           	 // text just written: 12.50 at 15% gives 1.87 and 14.00.
		    	           	 if(spinprdtaxrate.getSelectedItem()!=null && spinprdtaxrate.getSelectedItem().toString().length()>0){
		    	           		 if(spinprdtaxrate.getSelectedItem().toString().length()>0){	           		 
		    	           			String t=spinprdtaxrate.getSelectedItem().toString().substring(spinprdtaxrate.getSelectedItem().toString().lastIndexOf(" "), spinprdtaxrate.getSelectedItem().toString().indexOf("%"));
		    	           			t=t.trim();
		    	           			if(t.length()<=0){
		    	           				t="0";
		    	           			}
		    	           			Double tax=Double.parseDouble(t);
		    	           			Double taxtot=(Math.floor(retail * tax))/100;
		    	           			txttaxtotal.setText(""+formatter.format(taxtot));
		    	           			
		    	           			 if(txttaxtotal.getText().length()>0){
		    			           		 String taxttl=txttaxtotal.getText().toString().trim();
		    			           		 double taxtotal=Double.parseDouble(taxttl);
		    			           		 double retailtot=AddProduct.round(taxtotal+retail,0);
		    			           		edtprdretailtotal.setText(""+formatter.format(retailtot));
		    			           		 
		    	           			 }
		    	           			
		    		           	}
		    	           	 }
	    	           		 } 
	    	           	 
	    	           	 }
	     		}
	        }
	    });
	}
		
	/**
	 * Runs after onCreate and again each time the activity comes back to the foreground, so every
	 * list and the stock-keeping id are read afresh from DaoService. The views these fill must
	 * already be bound by onCreate.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		setupPrdActiveDeactive(spinprdactive);
		setupPrdTagView(autotxtprdtag);
		setupPrdTypeView(spinprdtype);	
		setupPrdBrandView(spinprdbrand);
		setupSupplierListView(spinprdsupplier);	
		setupTaxRateListView(spinprdtaxrate);
		setupAttributeListView(spinprdattribute);
		stockkeepingid(edtprdstockkeepunitid);
	}
	/**
	 * The active spinner takes its fixed choices from the active_array resource, and the save
	 * handler stores the chosen text as it is.
	 */
	private void setupPrdActiveDeactive(Spinner spinprdactive2) {
		ArrayAdapter<CharSequence> adaptergrp11 = ArrayAdapter.createFromResource(
				this, R.array.active_array, R.layout.custom_spinner_list);
		adaptergrp11.setDropDownViewResource(R.layout.customer_spinner);
		spinprdactive2.setAdapter(adaptergrp11);
		
	}

	/**
	 * Counts the products, fetches that many, and proposes the id of the last product in the
	 * returned list plus one. If the list comes back with ids 1 to 7 in that order, the field
	 * shows 8. With no products, stockid keeps its value, which is 0 on the first run and gives 1.
	 */
	private void stockkeepingid(EditText edtprdstockkeepunitid2) {
		long itemcount = (Long) DaoService.getInstance(this).executeService(
				"Product", "count", new Product(), null);

		// Each list in this activity is read the same way: a count call, then a find with that
		// count set as the maximum record.
		ExtraParams countitem = new ExtraParams();
		countitem.setMaxrecord(itemcount);

        List<Product> products = (List<Product>) DaoService.getInstance(cont).executeService(
								"Product", "find", new Product(),
								countitem);
			
		for (Product pl : products) {
			stockid=pl.getId();
		}
		
		long stkkeepunit=stockid+1;
		edtprdstockkeepunitid2.setText(""+stkkeepunit);
		
	}

	/**
	 * Lists the attribute names after an empty first entry, so the spinner starts on nothing.
	 * Whatever entry is selected, the empty one included, is stored with the product as text.
	 */
	private void setupAttributeListView(Spinner spinprdattribute2) {
		long itemcount = (Long) DaoService.getInstance(cont).executeService(
				"Attribute", "count", new Attribute(), null);
		ExtraParams countitem = new ExtraParams();
		countitem.setMaxrecord(itemcount);
		List<Attribute> attributes = (List<Attribute>) DaoService
				.getInstance(cont).executeService("Attribute", "find",
						new Attribute(), countitem);

		List<String> attributetitles = new ArrayList<String>();
		String attr="";
 		 if (!attributetitles.contains(attr)) {
				attributetitles.add(attr);
 		 }
 		for (final Attribute atl : attributes) {
			attributetitles.add(atl.getAttributeName());
		}
		
		ArrayAdapter<String> adapterattr = new ArrayAdapter<String>(this,
				R.layout.custom_spinner_list, attributetitles);
		adapterattr
				.setDropDownViewResource(R.layout.customer_spinner);
		spinprdattribute2
				.setAdapter(adapterattr);		
	}

	/**
	 * Builds each label as name, space, rate and percent sign, so "VAT" with "15" gives "VAT 15%".
	 * The pricing code cuts the rate back out of this text. No empty entry is added, so when any
	 * tax is stored, a rate is always selected.
	 */
	private void setupTaxRateListView( Spinner spinprdtaxrate2) {
		long itemcount = (Long) DaoService.getInstance(cont).executeService(
				"Tax", "count", new Tax(), null);
		ExtraParams countitem = new ExtraParams();
		countitem.setMaxrecord(itemcount);
		List<Tax> taxrateLists = (List<Tax>) DaoService.getInstance(
				cont).executeService("Tax", "find", new Tax(),
						countitem);
		List<String> taxtitles = new ArrayList<String>();
		 for (final Tax trl : taxrateLists) {
			 String taxname=trl.getTaxName();
			 String taxrate=trl.getTaxRate();
			 String tax=taxname+" "+ taxrate+"%";
			 taxtitles.add(tax);
		 }
	       ArrayAdapter<String> adaptertax = new ArrayAdapter<String>(this,
	    		   R.layout.custom_spinner_list, taxtitles);
		adaptertax.setDropDownViewResource(R.layout.customer_spinner);
		spinprdtaxrate2.setAdapter(adaptertax); 
		
		// The default tax is read from the settings row with id 1. It must match a label in the
		// exact "name rate%" text to be selected; else the first label stays selected.
		GeneralSetting generalSett = (GeneralSetting) DaoService.getInstance(cont).executeService(
				"GeneralSetting", "get", new BaseEntity(1L), null);
	    int dfltpos = adaptertax.getPosition(generalSett.getTaxDefault());
	    if (dfltpos >= 0)
	    	spinprdtaxrate2.setSelection(dfltpos);
		
	}

	/**
	 * Lists the supplier names after an empty first entry. When the empty entry is chosen, the
	 * save handler skips the supplier lookup.
	 */
	private void setupSupplierListView(Spinner spinprdsupplier2) {
		long itemcount = (Long) DaoService.getInstance(cont).executeService(
				"Supplier", "count", new Supplier(), null);
		ExtraParams countitem = new ExtraParams();
		countitem.setMaxrecord(itemcount);
		List<Supplier> suppliers = (List<Supplier>) DaoService
				.getInstance(cont).executeService("Supplier", "find",
						new Supplier(), countitem);

		List<String> suppliertitles = new ArrayList<String>();
		String sp="";
 		 if (!suppliertitles.contains(sp)) {
 			suppliertitles.add(sp);
 		 }
 		 for (final Supplier spl : suppliers) {
 			suppliertitles.add(spl.getSuppName());
		}	
		ArrayAdapter<String> adaptersupplier = new ArrayAdapter<String>(this,
				R.layout.custom_spinner_list, suppliertitles);
		adaptersupplier.setDropDownViewResource(R.layout.customer_spinner);
		spinprdsupplier2.setAdapter(adaptersupplier); 
	
	}

	/**
	 * Lists the brand names after an empty first entry. When the empty entry is chosen, the save
	 * handler skips the brand lookup.
	 */
	private void setupPrdBrandView(Spinner spinprdbrand2) {
		long itemcount = (Long) DaoService.getInstance(cont).executeService(
				"Brand", "count", new Brand(), null);
		ExtraParams countitem = new ExtraParams();
		countitem.setMaxrecord(itemcount);
		List<Brand> brands = (List<Brand>) DaoService.getInstance(cont)
				.executeService("Brand", "find", new Brand(), countitem);

		List<String> brandtitles = new ArrayList<String>();
		String br="";
 		 if (!brandtitles.contains(br)) {
			 brandtitles.add(br);
 		 }
 		for (final Brand brl : brands) {
			brandtitles.add(brl.getBrandName());
		}
		ArrayAdapter<String> adapterbrand = new ArrayAdapter<String>(this,
				R.layout.custom_spinner_list, brandtitles);
		adapterbrand.setDropDownViewResource(R.layout.customer_spinner);
		spinprdbrand2.setAdapter(adapterbrand);	
	}

	/**
	 * Lists the product type names after an empty first entry, as the other spinners do. When that
	 * entry is chosen, the save handler skips the type lookup.
	 */
	private void setupPrdTypeView(Spinner spinprdtype2) {
		long itemcount = (Long) DaoService.getInstance(cont).executeService(
				"ProductType", "count", new ProductType(), null);
		ExtraParams countitem = new ExtraParams();
		countitem.setMaxrecord(itemcount);
		List<ProductType> prdtypeLists = (List<ProductType>) DaoService
				.getInstance(cont).executeService("ProductType", "find",
						new ProductType(), countitem);

		List<String> typetitles = new ArrayList<String>();
		 String tp="";
		 if (!prdtypeLists.contains(tp)) {
	 			 typetitles.add(tp);
		 }
		 for (final ProductType ptl : prdtypeLists) {
				typetitles.add(ptl.getPrdTypeName());
			}
	       ArrayAdapter<String> adaptertype = new ArrayAdapter<String>(this,
	    		   R.layout.custom_spinner_list, typetitles);
		adaptertype.setDropDownViewResource(R.layout.customer_spinner);
		spinprdtype2.setAdapter(adaptertype);	
	}

	/**
	 * Offers the stored tag names as suggestions in the auto-complete field. The user may also
	 * type a name that is not stored, and the save handler then looks it up by that text.
	 */
	private void setupPrdTagView(AutoCompleteTextView autotxtprdtag2) {
		long itemcount = (Long) DaoService.getInstance(cont).executeService(
				"Tag", "count", new Tag(), null);
		ExtraParams countitem = new ExtraParams();
		countitem.setMaxrecord(itemcount);

		List<Tag> tags = (List<Tag>) DaoService.getInstance(cont)
				.executeService("Tag", "find", new Tag(), countitem);

		List<String> tagtitles = new ArrayList<String>();
		for (final Tag tl : tags) {
			tagtitles.add(tl.getTagName());
		}
		ArrayAdapter<String> adaptertag = new ArrayAdapter<String>(this,
				R.layout.customer_spinner, tagtitles);
		autotxtprdtag2.setAdapter(adaptertag);		
	}

	/**
	 * Closes this activity without saving and without opening ProductsMain, whereas the back key
	 * and a successful save both open it.
	 */
	private void cancelproductButton(Button btnprdcancel2) {
		final Activity product=this;
		btnprdcancel2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			 	 product.finish();				
			}
		});
	}

	/**
	 * Opens a dialog for a new attribute with a name and a value. A non-empty name is inserted and
	 * the attribute spinner reloaded; an empty name closes the dialog with a message and stores
	 * nothing. The value may be empty.
	 */
	private void addprdattributeButton(Button btnprdaddattribute) {
			final Activity product=this;
		  btnprdaddattribute.setOnClickListener(new View.OnClickListener() {
		        
		        public void onClick(View v){
		        	
		        final Dialog viewDialog112 = new Dialog(product);
		        viewDialog112.getWindow().setFlags(
		                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
		                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		                viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        LayoutInflater inflaterview5 = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		        View dialogView112 = inflaterview5.inflate(R.layout.alertnewattribute, null);
		        viewDialog112.setContentView(dialogView112);
		        viewDialog112.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		        viewDialog112.show();
		        final EditText edtprdaddattributename = (EditText) dialogView112.findViewById(R.id.edtprdaddattributename);
		        final EditText edtprdattributevalue = (EditText) dialogView112.findViewById(R.id.edtprdattributevalue);
		        
		        
		        	Button btndialogokaddattribute = (Button) dialogView112.findViewById(R.id.btndialogokaddattribute);
		        	btndialogokaddattribute.setOnClickListener(new OnClickListener() {
		  			
		  			@Override
		  			public void onClick(View v) {
		  					attribute=new Attribute();
		  						
		  				   String attributename=edtprdaddattributename.getText().toString().trim();
		  				   String attributevalue=edtprdattributevalue.getText().toString().trim();
		  				   if(attributename != null && attributename.length()>0){
		  					   
		  					   attribute.setAttributeName(attributename);
		  					   attribute.setAttributeValue(attributevalue);
		  					   			  					   
		  					     // The insert runs before the reload, so the new name is in the
		  					     // list that setupAttributeListView fetches. The reload gives the
		  					     // spinner a new adapter.
		  					     DaoService.getInstance(cont).executeService("Attribute", "insert", attribute,null);	
		  					   	  viewDialog112.dismiss();
			  					  setupAttributeListView(spinprdattribute);
			  					Toast.makeText(product, "Attribute successfully added.",
		  								Toast.LENGTH_LONG).show();
		  				      
		  				   }
		  				   else{
				  					viewDialog112.dismiss();
		  				   	    Toast.makeText(product, "Attribute not saved!!!" +
		  					  	  		  				  		"\n--------------------- " +
		  					  	  		  				  		"\nOption Name field is empty.",
		  					  	  		  				  		Toast.LENGTH_LONG).show();
		  					   
		  				   }
		  				
		  			}
		  		});
		  			
		  			Button btndialogcanceladdattribute = (Button) dialogView112.findViewById(R.id.btndialogcanceladdattribute);
		  			btndialogcanceladdattribute.setOnClickListener(new OnClickListener() {
		  				
		  				@Override
		  				public void onClick(View v) {
		  					 viewDialog112.cancel();	
		  					
		  				}
		  			});
		        }
		        });		
	}


	/**
	 * The quick-add supplier dialog takes only a name, a description and a default markup. Every
	 * other supplier text field is set to an empty string before the insert. An empty name closes
	 * the dialog with a message and stores nothing.
	 */
	private void addsupplierButton(Button btnprdaddsupplier3) {
		
		final Activity product=this;
		btnprdaddsupplier3.setOnClickListener(new View.OnClickListener() {
	        
	        public void onClick(View v){
	        	
	        final Dialog viewDialog111 = new Dialog(product);
	        viewDialog111.getWindow().setFlags(
	                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
	                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	                viewDialog111.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        LayoutInflater inflaterview = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
	        View dialogView111 = inflaterview.inflate(R.layout.quickaddnewsupplier, null);
	        viewDialog111.setContentView(dialogView111);
	        viewDialog111.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
	        viewDialog111.show();
	        final EditText edtqcksuppname = (EditText) dialogView111.findViewById(R.id.edtqcksuppname);
	        final EditText edtqcksuppdescription = (EditText) dialogView111.findViewById(R.id.edtqcksuppdescription);
	        final EditText edtqcksuppdefmarkup = (EditText) dialogView111.findViewById(R.id.edtqcksuppdefmarkup);
	        
	        
	        	Button btndialogsaveaddsuppqck = (Button) dialogView111.findViewById(R.id.btndialogsaveaddsuppqck);
	        	btndialogsaveaddsuppqck.setOnClickListener(new OnClickListener() {
	  			
	  			@Override
	  			public void onClick(View v) {
	  					supplier=new Supplier();
	  						
	  				   String qcksuppname=edtqcksuppname.getText().toString().trim();
	  				   String qcksuppdescrp=edtqcksuppdescription.getText().toString().trim();
	  				   // The default markup is stored as the text that was typed, without being
	  				   // parsed as a number.
	  				   String qcksuppdefmarkup=edtqcksuppdefmarkup.getText().toString().trim();
	  				 if(qcksuppname != null && qcksuppname.length()>0){
	  					   
	  					   supplier.setSuppName(qcksuppname);
	  					   supplier.setSuppDescription(qcksuppdescrp);
	  					   supplier.setSuppDefMarkup(qcksuppdefmarkup);
	  					   supplier.setSuppCompany("");
	  					   supplier.setSuppFirstName("");
	  					   supplier.setSuppLastName("");
	  					   supplier.setSuppPhone("");
	  					   supplier.setSuppMobile("");
	  					   supplier.setSuppEmail("");
	  					   supplier.setSuppWebsite("");
	  					   
	  					   supplier.setSupp1Street1("");
	  					   supplier.setSupp1Stree2("");
	  					   supplier.setSupp1Suburb("");
	  					   supplier.setSupp1City("");
	  					   supplier.setSupp1PostCode("");
	  					   supplier.setSupp1PostCode("");
	  					   supplier.setSupp1State("");
	  					   supplier.setSupp1Country("");
	  					   
	  					   supplier.setSupp2Street1("");
	  					   supplier.setSupp2Street2("");
	  					   supplier.setSupp2Suburb("");
	  					   supplier.setSupp2City("");
	  					   supplier.setSupp2PostCode("");
	  					   supplier.setSupp2PostCode("");
	  					   supplier.setSupp2State("");
	  					   supplier.setSupp2Country("");

	  					   // The insert runs before setupSupplierListView, so the reloaded spinner
	  					   // includes the new supplier name.
	  					   DaoService.getInstance(cont).executeService("Supplier", "insert", supplier,null);
	  					   	  viewDialog111.dismiss();
		  					  setupSupplierListView(spinprdsupplier);
		  					Toast.makeText(product, "Supplier successfully added.",
	  								Toast.LENGTH_LONG).show();
	  				      
	  				   }
	  				   else{
			  					viewDialog111.dismiss();
	  				   	    Toast.makeText(product, "Supplier not saved!!!" +
	  					  	  		  				  		"\n--------------------- " +
	  					  	  		  				  		"\nSupplier Name field is empty.",
	  					  	  		  				  		Toast.LENGTH_LONG).show();
	  					   
	  				   }
	  				
	  			}
	  		});
	  			
	  			Button btndialogcanceladdsuppqck = (Button) dialogView111.findViewById(R.id.btndialogcanceladdsuppqck);
	  			btndialogcanceladdsuppqck.setOnClickListener(new OnClickListener() {
	  				
	  				@Override
	  				public void onClick(View v) {
	  					 viewDialog111.cancel();	
	  					
	  				}
	  			});
	        }
	        });
	}

	
	/**
	 * Opens a dialog for a new brand name and description. A non-empty name is inserted and the
	 * brand spinner reloaded; an empty name closes the dialog with a message and stores nothing.
	 */
	private void addprdbrandButton(Button btnprdaddbrand) {
		final Activity product=this;
		  btnprdaddbrand.setOnClickListener(new View.OnClickListener() {
              
              public void onClick(View v){
              	
              final Dialog viewDialog12 = new Dialog(product);
              viewDialog12.getWindow().setFlags(
                      WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                      WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                      viewDialog12.requestWindowFeature(Window.FEATURE_NO_TITLE);
              LayoutInflater inflaterview = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
              View dialogView12 = inflaterview.inflate(R.layout.alertquickaddnewbrand, null);
              viewDialog12.setContentView(dialogView12);
              viewDialog12.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
              viewDialog12.show();
              final EditText edtaddbrandname = (EditText) dialogView12.findViewById(R.id.edtaddbrandname);
              final EditText edtaddbranddescription = (EditText) dialogView12.findViewById(R.id.edtaddbranddescription);
              
              
              	Button btndialogaddbrnd = (Button) dialogView12.findViewById(R.id.btndialogaddbrnd);
              	btndialogaddbrnd.setOnClickListener(new OnClickListener() {
        			
        			@Override
        			public void onClick(View v) {
        					brand=new Brand();
        						
        				   String brandname=edtaddbrandname.getText().toString().trim();
        				   String branddescrp=edtaddbranddescription.getText().toString().trim();
        				   if(brandname != null && brandname.length()>0){
        					   
        					   brand.setBrandName(brandname);
        					   brand.setBrandDescription(branddescrp);
        					   
        					   DaoService.getInstance(cont).executeService("Brand", "insert", brand,null);
        					   	  viewDialog12.dismiss();
    		  					  setupPrdBrandView(spinprdbrand);
    		  					Toast.makeText(product, "Brand successfully added.",
        								Toast.LENGTH_LONG).show();
        				      
        				   }
        				   else{
      	  					viewDialog12.dismiss();
      			  				Toast.makeText(product, "Brand not saved!!!" +
    	  				  	  		  				  		"\n--------------------- " +
    	  				  	  		  				  		"\nBrand Name field is empty.",
    	  				  	  		  				  		Toast.LENGTH_LONG).show();
        					   
        				   }
        				
        			}
        		});
        			
        			Button btndialogcanceladdbrnd = (Button) dialogView12.findViewById(R.id.btndialogcanceladdbrnd);
        			btndialogcanceladdbrnd.setOnClickListener(new OnClickListener() {
        				
        				@Override
        				public void onClick(View v) {
        					 viewDialog12.dismiss();	
        					
        				}
        			});
              }
        });
	}

	/**
	 * Uses a stock AlertDialog with an EditText made in code. The positive button inserts a
	 * non-empty type name and reloads the type spinner; an empty name shows a message and stores
	 * nothing.
	 */
	private void addprdtypeButton(Button btnprdaddtype2) {
		final Activity product=this;
		  btnprdaddtype2.setOnClickListener(new View.OnClickListener() {
              
              public void onClick(View v){
       
              AlertDialog.Builder alert = new AlertDialog.Builder(product);
	  		alert.setTitle("Add new product type");
	  		final EditText input = new EditText(product);
	  		input.setHint("Type Name");
	  		alert.setView(input);
	  		alert.setPositiveButton("Add Type", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				prdType=new ProductType();
					
				   String typename=input.getText().toString().trim();
				   if(typename != null && typename.length()>0){
					   
					   prdType.setPrdTypeName(typename);
					   
					   DaoService.getInstance(cont).executeService(	"ProductType", "insert", prdType,null);
					   	  dialog.dismiss();
  					  setupPrdTypeView(spinprdtype);
  					Toast.makeText(product, "Product type successfully added.",
								Toast.LENGTH_LONG).show();
				      
				   }
				   else{
	  					dialog.dismiss();
			  				Toast.makeText(product, "Type not saved!!!" +
		  				  	  		  				  		"\n--------------------- " +
		  				  	  		  				  		"\nType Name field is empty.",
		  				  	  		  				  		Toast.LENGTH_LONG).show();
					   
				   }
				
			}
		});
			
			alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int whichButton) {
					dialog.cancel();
				}
			});
			
			alert.show();
              }
        });
	
	}

	/**
	 * Inserts a non-empty tag, puts its name into the tag field and reloads the suggestions, so a
	 * save made right after finds the new tag by its name.
	 */
	private void addtagButton(Button btnprdaddtag) {
		final Activity product=this;
		btnprdaddtag.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v){
     
            AlertDialog.Builder alert = new AlertDialog.Builder(product);
	  		alert.setTitle("Add new product tag");
	  		final EditText input = new EditText(product);
	  		input.setHint("Tag Name");
	  		alert.setView(input);
	  		alert.setPositiveButton("Add Tag", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				tag=new Tag();
				
				   String tagname=input.getText().toString().trim();
				   if(tagname != null && tagname.length()>0){
					   
					   tag.setTagName(tagname);
					   
					   DaoService.getInstance(cont).executeService(	"Tag", "insert", tag,null);
					   	  dialog.dismiss();
					   autotxtprdtag.setText(tagname);
  					   setupPrdTagView(autotxtprdtag);
  					Toast.makeText(product, "Tag successfully added.",
								Toast.LENGTH_LONG).show();
				      
				   }
				   else{
	  					dialog.dismiss();
			  				Toast.makeText(product, "Tag not saved!!!" +
		  				  	  		  				  		"\n--------------------- " +
		  				  	  		  				  		"\nTag Name field is empty.",
		  				  	  		  				  		Toast.LENGTH_LONG).show();
					   
				   }
				
			}
		});
			
			alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,	int whichButton) {
					dialog.cancel();
				}
			});
			
			alert.show();
          }
    });
		
	}

	/**
	 * For the back key, finishes this screen and opens ProductsMain. super.onKeyDown is never
	 * called, and false is returned for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            Intent inten=new Intent(this, ProductsMain.class);
        	startActivity(inten);
	        
	    }
	    return false;
	}

	/**
	 * Reads every field, fills a new Product and inserts it only when the name is not empty;
	 * otherwise an error dialog is shown and nothing is stored. After an insert this activity
	 * finishes and ProductsMain opens.
	 */
	private void addproductButton(Button btnprdaddprd3) {
		final Activity product=this;
		btnprdaddprd3.setOnClickListener(new View.OnClickListener() {
            
            public void onClick(View v){
          	 
          	prd=new Product();
          	Calendar c = Calendar.getInstance();
          	
      		// The created date is stored as text in day/month/year order, formatted with the
      		// device's default locale.
      		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
      		String formattedDate = df.format(c.getTime());
          	
 		    String p_name=edtprdname.getText().toString().trim();
		    String prd_active=spinprdactive.getSelectedItem().toString().trim();
		    String prd_handle=edtprdhandle.getText().toString().trim();
		    String prd_description=edtprddescription.getText().toString().trim();
		    
		    String prd_type=spinprdtype.getSelectedItem().toString().trim();
		    // An empty selection skips the lookup and leaves prdType as it is. The quick-add type
		    // dialog also writes this field.
		    if(prd_type.length()>0){
		    	long itemcount = (Long) DaoService.getInstance(cont).executeService(	"ProductType", "count", new ProductType(), null);
		    	ExtraParams countitem = new ExtraParams();
		    	countitem.setMaxrecord(itemcount);
		    	// find is given a new entity with only the name set, with the count as the limit.
		    	// The first result replaces it; with no result, the unsaved entity that carries
		    	// only the name is what the product gets. Brand, supplier and tag below follow the
		    	// same rule.
		    	prdType=new ProductType();
				 prdType.setPrdTypeName(prd_type);
				   List<ProductType> prdTypes = (List<ProductType>) DaoService.getInstance(cont).executeService("ProductType", "find", prdType,	countitem);
				   if (prdTypes.size() > 0) {
				   prdType = prdTypes.get(0);
				  }
				  
		    }
		    
		    String prd_brand=spinprdbrand.getSelectedItem().toString().trim();
		    if(prd_brand.length()>0){
		    	long itemcount = (Long) DaoService.getInstance(cont).executeService(	"Brand", "count", new Brand(), null);
		    	ExtraParams countitem = new ExtraParams();
		    	countitem.setMaxrecord(itemcount);
		    	brand=new Brand();
				 brand.setBrandName(prd_brand);
				   List<Brand> brands = (List<Brand>) DaoService.getInstance(cont).executeService("Brand", "find", brand,	countitem);
				   if (brands.size() > 0) {
					   brand = brands.get(0);
				  }		  
		   }
		    String prd_supplier=spinprdsupplier.getSelectedItem().toString().trim();
		    if(prd_supplier.length()>0){
		    	long itemcount = (Long) DaoService.getInstance(cont).executeService(	"Supplier", "count", new Supplier(), null);
		    	ExtraParams countitem = new ExtraParams();
		    	countitem.setMaxrecord(itemcount);
		    	supplier=new Supplier();
				 supplier.setSuppName(prd_supplier);
				   List<Supplier> supp = (List<Supplier>) DaoService.getInstance(cont).executeService("Supplier", "find", supplier,	countitem);
				   if (supp.size() > 0) {
					   supplier = supp.get(0);
				  }		  
		    }
		   
		   // The tag text is typed freely, so the lookup runs on whatever name is in the field,
		   // trimmed.
		   String prd_tag=autotxtprdtag.getText().toString().trim();
	       if(prd_tag.length()>0){
	       	long itemcount = (Long) DaoService.getInstance(cont).executeService(	"Tag", "count", new Tag(), null);
	       	ExtraParams countitem = new ExtraParams();
	       	countitem.setMaxrecord(itemcount);
	       	tag=new Tag();
			 tag.setTagName(prd_tag);
			   List<Tag> tags = (List<Tag>) DaoService.getInstance(cont).executeService("Tag", "find", tag,	countitem);
			   if (tags.size() > 0) {
			   tag = tags.get(0);
			  }		  
		    }
		  
		  String prd_image_path= edtprdimagepath.getText().toString().trim();
		  String prd_supplire_code=edtsuppliercode.getText().toString().trim();
		  String prd_sales_code=edtprdsalescode.getText().toString().trim();
		  String prd_purchase_code=edtprdpurchasecode.getText().toString().trim();
		 
		
		   String str_supprice=edtprdsupplyprice.getText().toString().trim();
		   Double supprice = 0.0;
		   // Each price defaults to 0.0 when empty and then goes through formatter and back to
		   // keep two decimals, so a supply price of 12.3456 is stored as 12.35.
		   if( str_supprice.length()>0){
			   supprice=Double.parseDouble(str_supprice);
		   }
		   
		   Double prd_supply_price=Double.parseDouble(formatter.format(supprice));
		
		   String str_mrkup=edtprdmarkup.getText().toString().trim();	
		   Double markp = 0.0;
		   if(str_mrkup.length()>0){
			    markp=Double.parseDouble(str_mrkup);
		   }
		   
		   Double prd_markup=Double.parseDouble(formatter.format(markp));
		  
		   
	       // With no tax rates the spinner has no item, and the rate stays empty.
	       String prd_taxrate=spinprdtaxrate.getSelectedItem()==null ? "" : spinprdtaxrate.getSelectedItem().toString().trim();	

		   // The tax total is read from the label that the pricing code fills with formatted text
		   // such as "1.87".
		   Double taxtl=Double.parseDouble(txttaxtotal.getText().toString().trim());
		   
		   Double prd_taxtotal=Double.parseDouble(formatter.format(taxtl));
 
		   String str_retprice=edtretailprice.getText().toString().trim();	
		   Double retprice = 0.0;
		   if( str_retprice.length()>0){
			    retprice=Double.parseDouble(str_retprice);
		   }
		   
		   Double prd_retail_price=Double.parseDouble(formatter.format(retprice));
		
		   
		   String str_retpricettl=edtprdretailtotal.getText().toString().trim();	
		   Double retpricettl = 0.0;
		   if( str_retpricettl.length()>0){
			    retpricettl=Double.parseDouble(str_retpricettl);
		   }
		   
		   Double prd_retail_total_price=Double.parseDouble(formatter.format(retpricettl));
		   
		   // The selected attribute name is stored as text, which is the empty first entry when
		   // none is chosen.
		   String prd_attribute=spinprdattribute.getSelectedItem().toString().trim();	
		   
		   String prd_attr_value=edtprdattrvalue.getText().toString().trim();
		  
		   String prd_barcode=edtprdbarcode.getText().toString().trim();
		  
		     
		   String  str_currstock=edtprdcurruntstock.getText().toString().trim();
		   // Current stock defaults to 0 and the low-stock alert to 5 when their fields are left
		   // empty.
		   int prd_current_stock =0;
		   if( str_currstock.length()>0){
			   prd_current_stock=Integer.parseInt(str_currstock);
		   }
		   
		   String  str_lowstock=edtprdlowstockalert.getText().toString().trim();
		   int  prd_lowstock_alert = 5;
		   if( str_lowstock.length()>0){
			    prd_lowstock_alert=Integer.parseInt(str_lowstock);
		   }
		   
				       // Only the name is required. Every other value, whether empty or a default,
				       // is stored as it was read above.
				       if(  (p_name != null && p_name.length()>0) ){
				    	  
				    	   prd.setPrdName(p_name);
				    	   prd.setPrdActive(prd_active);
				    	   prd.setPrdImage(prd_image_path);
				    	   prd.setPrdHandle(prd_handle);
				    	   prd.setPrdDescription(prd_description);	
				    	   prd.setTag(tag);
				    	   prd.setProductdType(prdType);
				    	   prd.setBrand(brand);
				    	   prd.setSupplier(supplier);
				    	   prd.setPrdSupplireCode(prd_supplire_code);
				    	   prd.setPrdSalesCode(prd_sales_code);
				    	   prd.setPrdPurchaseCode(prd_purchase_code);
				    	   // The average supply price starts equal to the supply price entered.
				    	   prd.setPrdAvgSupplyPrice(prd_supply_price);
				    	   prd.setPrdSupplyPrice(prd_supply_price);
				    	   prd.setPrdMarkup(prd_markup);
				    	   prd.setPrdTaxRate(prd_taxrate);
				    	   prd.setPrdTaxTotal(prd_taxtotal);
				    	   prd.setPrdRetailPrice(prd_retail_price);
				    	   prd.setPrdRetailTotalPrice(prd_retail_total_price);
				    	   prd.setPrdAttribute(prd_attribute);
				    	   prd.setPrdAttrValue(prd_attr_value);
				    	   prd.setPrdBarcode(prd_barcode);
				    	   prd.setPrdCurrentStock(prd_current_stock);
				    	   prd.setPrdLowStockAlert(prd_lowstock_alert);
				    	   prd.setPrdCreatedDate(formattedDate);

					    		// finish runs before ProductsMain is started, and both happen only
					    		// after the insert call returns.
					    		DaoService.getInstance(cont).executeService("Product", "insert", prd, null);	
					    		product.finish();
								Intent intprdmain=new Intent(product, ProductsMain.class);
			        	        product.startActivity(intprdmain);
			        	        
							}
							else {new AlertDialog.Builder(product)
							.setTitle("Error")
							.setMessage(	"Invalid name! ")
							.setNegativeButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									}).show();}
					            
            }
        });
	}
	/**
	 * Grid adapter over the shared cursor field: one cell per row, with the position serving as
	 * both the item and the id.
	 */
	public class ImageAdapter extends BaseAdapter {
         
        private Context context;
 
        public ImageAdapter(Context localContext) {
            context = localContext;
        }
        public int getCount() {
            // Reads the cursor field live, so it must already hold the thumbnail query when the
            // grid first asks for a count.
            return cursor.getCount();
        }
        public Object getItem(int position) {
            return position;
        }
        public long getItemId(int position) {
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent) {
        	ImageView picturesView; 
        	  	if (convertView == null) {
        		picturesView = new ImageView(context);
        		// Each new view is shown at 100 by 100 pixels with 8 pixels of padding.
        picturesView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picturesView.setPadding(8, 8, 8, 8);
        picturesView.setLayoutParams(new GridView.LayoutParams(100, 100));
    	  } 
    	else {
    		picturesView = (ImageView) convertView;
    	}
    	// New and recycled views alike are bound to the thumbnail id at this position.
    	cursor.moveToPosition(position);
    	// The thumbnail id is appended to the thumbnails content URI, and setImageURI loads the
    	// picture from that URI.
    	int imageID = cursor.getInt(columnIndex);
    	picturesView.setImageURI(Uri.withAppendedPath( MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, ""
    	+ imageID));
    	return picturesView;
      }
}
}
