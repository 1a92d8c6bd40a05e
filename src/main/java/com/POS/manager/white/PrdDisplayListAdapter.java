/*
 * Binds each product of a shared list into a row that shows its name, creation date, tag, brand,
 * supplier, variant, retail total and stock. Each row has three buttons. One flips the product
 * between active and deactive and stores it. One opens a full-screen read-only dialog with a
 * delete confirmation. One opens the add-product form in edit mode, filled from the product, where
 * supply price, markup, tax and retail totals recompute one another as the user types. Every
 * action stores through DaoService and leans on static fields of ProductsMain (the context, the
 * chosen type, brand, supplier and tag, and the media cursor) that the dialogs overwrite and read
 * in turn, then asks ProductsMain.adapterprdsell to redraw. ImageAdapter fills the image-picker
 * grid from ProductsMain.cursor, which must be queried before the grid gets its adapter.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.Attribute;
import com.POS.manager.white.model.Brand;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.ProductType;
import com.POS.manager.white.model.Supplier;
import com.POS.manager.white.model.Tag;
import com.POS.manager.white.model.Tax;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows use the ViewHolder pattern: a row's views are looked up once, when it is inflated, and kept
 * in its tag, so a recycled row is only rebound and not searched again.
 */
class PrdDisplayListAdapter extends BaseAdapter {

	/**
	 * The constructor keeps the caller's list itself, not a copy. The delete action removes from
	 * it directly, so the caller's list shrinks as well.
	 */
	private List<Product> dataprddisp;
	/**
	 * Used only to get the inflater for rows. Every dialog in this class is built on
	 * ProductsMain.cont instead, and several of them cast that to Activity.
	 */
	private Context cont1;

	public PrdDisplayListAdapter(Context cont,List<Product> data) {
		this.dataprddisp = data;
		this.cont1 = cont;
	}

	/**
	 * Read from the held list on each call, so a removal shows up as soon as the list view asks
	 * again.
	 */
	public int getCount() {
		return dataprddisp.size();
	}

	/**
	 * No item object is served through the adapter. getView reads the product from the list by
	 * position itself.
	 */
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every row reports id 0, and nothing in this class reads item ids.
	 */
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reuses a recycled row when one is passed in, otherwise inflates prddisplaylist and caches
	 * its views in a new ViewHolder. It then writes the product at position into the text views
	 * and attaches fresh listeners to all three buttons on every bind. The listeners are anonymous
	 * classes that capture holder, tempProduct and position, so a recycled row's buttons always
	 * act on the product the row shows now and not on the one it showed before.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final ViewHolder holder;
		final Product tempProduct;

		if (v == null) {
			LayoutInflater li = (LayoutInflater) cont1
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent view, so the row root gets no layout params from a parent at
			// this point.
			v = li.inflate(R.layout.prddisplaylist, null);
			holder = new ViewHolder();
			
		holder.textprddispname = (TextView)v.findViewById(R.id.textprddispname);
		holder.textprddispcreatedate = (TextView)v.findViewById(R.id.textprddispcreatedate);
		holder.textprddisptags = (TextView)v.findViewById(R.id.textprddisptags);
		holder.textprddispbrand = (TextView)v.findViewById(R.id.textprddispbrand);
		holder.textprddispsupplier = (TextView)v.findViewById(R.id.textprddispsupplier);
		holder.textprddispvariant = (TextView)v.findViewById(R.id.textprddispvariant);
		holder.textprddispprice = (TextView)v.findViewById(R.id.textprddispprice);
		holder.textprddispcount = (TextView)v.findViewById(R.id.textprddispcount);
		holder.buttonprddispview = (Button)v.findViewById(R.id.buttonprddispview);
		holder.buttonprddispedit = (Button)v.findViewById(R.id.buttonprddispedit);
		holder.buttonprddispdeactive = (Button)v.findViewById(R.id.buttonprddispdeactive);
			
			// The holder is stored as the tag. The else branch depends on every view the list
			// passes back having been made by this method, or the cast fails.
			v.setTag(holder);
		} else
			holder = (ViewHolder) v.getTag();
		
		// position must lie inside the list's size, which getCount reports, or get throws.
		tempProduct = dataprddisp.get(position);
		
		// Prefixing an empty string turns numbers into their decimal text and a null value into
		// the text "null" instead of an exception.
		holder.textprddispname.setText(""+tempProduct.getPrdName());
		holder.textprddispcreatedate.setText(""+tempProduct.getPrdCreatedDate());
		
		// Tag, brand and supplier are written when they are present, and emptied when not, so a
		// recycled row keeps none of another product's.
		if(tempProduct.getTag()!=null)
			holder.textprddisptags.setText(""+tempProduct.getTag().getTagName());
		else
			holder.textprddisptags.setText("");
		if(tempProduct.getBrand()!=null)
			holder.textprddispbrand.setText(""+tempProduct.getBrand().getBrandName());
		else
			holder.textprddispbrand.setText("");
		if(tempProduct.getSupplier()!=null)
			holder.textprddispsupplier.setText(""+tempProduct.getSupplier().getSuppName());
		else
			holder.textprddispsupplier.setText("");
		// The variant value is shown as stored. A product saved without variant stores an empty
		// value, so the cell is blank.
		holder.textprddispvariant.setText(""+tempProduct.getPrdAttrValue());
		// The retail total is shown through Double's own toString, so 14.0 shows as "14.0", unlike
		// the view dialog, which formats it.
		holder.textprddispprice.setText(""+tempProduct.getPrdRetailTotalPrice());
		holder.textprddispcount.setText(""+tempProduct.getPrdCurrentStock());
		// The label names the action the button would take: an active product, in any letter case,
		// offers "Deactivate", and anything else offers "Activate".
		String act = "";
		if(tempProduct.getPrdActive().equalsIgnoreCase("Active"))
			act="Deactivate";
		else
			act="Activate";
		holder.buttonprddispdeactive.setText(""+act);
		
		// The state is read when the button is clicked, not when the row was bound, so repeated
		// clicks alternate. An active product becomes "Deactive", and every other value becomes
		// "Active".
		holder.buttonprddispdeactive.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String actv = tempProduct.getPrdActive();
				String act="";
				if(actv.equalsIgnoreCase("Active")){
					act="Deactivate";
					actv = "Deactive";
				}else{
					act="Activate";
					actv = "Active";
				}	
				holder.buttonprddispdeactive.setText(""+act);
				// Resets the shared ProductsMain.prd to a fresh object. The update itself goes
				// through tempProduct, the list's own instance, so the list and the stored row
				// carry the same new state.
				ProductsMain.prd = new Product();
				tempProduct.setPrdActive(actv);
				// The in-memory product is changed first, so the object passed to the update
				// already holds the new state.
				DaoService.getInstance(ProductsMain.cont).executeService("Product","update", tempProduct, null);
				ProductsMain.adapterprdsell.notifyDataSetChanged();
			}});
		
		
		// View button. Each click builds a new dialog and looks up its widgets again, so these
		// fields always refer to the widgets of the latest dialog opened from this row.
		holder.buttonprddispview.setOnClickListener(new View.OnClickListener() {
			
			private TextView TextViewPrdNamePrice;
			private TextView TextViewPrdDescrp;
			private TextView TextViewPrdTag;
			private TextView TextViewPrdType;
			private TextView TextViewPrdSuppCode;
			private TextView TextViewPrdSupp;
			private TextView TextViewPrdBrand;
			private TextView TextViewPrdHandle;
			private TextView TextViewPrdAvgCoast;
			private TextView TextViewPrdBarcode;
			private TextView TextViewPrdVarType;
			private TextView TextViewPrdVarName;
			private TextView TextViewPrdSKU;
			private TextView TextViewPrdPrice;
			private TextView TextViewPrdInStock;
			private ImageView imageViewProduct;
			private Button ButtonPrdBack;
			private Button ButtonPrdDelete;
			private Dialog viewDialog1;
			
			public void onClick(View v) {
				viewProduct();
			}
			
			// Builds a dim-behind, title-less dialog from viewproduct that fills the screen. The
			// title feature is requested before setContentView, as Android requires.
			// setCancelable(false) means the back key does nothing, so only the Back button or a
			// completed delete closes the dialog.
			private void viewProduct() {
				viewDialog1 = new Dialog(ProductsMain.cont);
				viewDialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				viewDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater lin1 = (LayoutInflater) ProductsMain.cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView1 = lin1.inflate(R.layout.viewproduct, null);
				viewDialog1.setContentView(dialogView1);
				dialogView1.setBackgroundColor(Color.WHITE);
				// The layout is set after the content, so the window fills the screen in both
				// directions.
				viewDialog1.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
				viewDialog1.show();
				viewDialog1.setCancelable(false);
				
				TextViewPrdNamePrice = (TextView)dialogView1.findViewById(R.id.TextViewPrdNamePrice);
				TextViewPrdDescrp = (TextView)dialogView1.findViewById(R.id.TextViewPrdDescrp);
				TextViewPrdTag = (TextView)dialogView1.findViewById(R.id.TextViewPrdTag);
				TextViewPrdType = (TextView)dialogView1.findViewById(R.id.TextViewPrdType);
				TextViewPrdBrand = (TextView)dialogView1.findViewById(R.id.TextViewPrdBrand);
				TextViewPrdHandle = (TextView)dialogView1.findViewById(R.id.TextViewPrdHandle);
				TextViewPrdSupp = (TextView)dialogView1.findViewById(R.id.TextViewPrdSupp);
				TextViewPrdSuppCode = (TextView)dialogView1.findViewById(R.id.TextViewPrdSuppCode);
				TextViewPrdAvgCoast = (TextView)dialogView1.findViewById(R.id.TextViewPrdAvgCoast);
				TextViewPrdBarcode = (TextView)dialogView1.findViewById(R.id.TextViewPrdBarcode);
				TextViewPrdVarType = (TextView)dialogView1.findViewById(R.id.TextViewPrdVarType);
				TextViewPrdVarName = (TextView)dialogView1.findViewById(R.id.TextViewPrdVarName);
				TextViewPrdSKU = (TextView)dialogView1.findViewById(R.id.TextViewPrdSKU);
				TextViewPrdPrice = (TextView)dialogView1.findViewById(R.id.TextViewPrdPrice);
				TextViewPrdInStock = (TextView)dialogView1.findViewById(R.id.TextViewPrdInStock);
				imageViewProduct = (ImageView)dialogView1.findViewById(R.id.imageViewProduct);
				
				ButtonPrdDelete = (Button)dialogView1.findViewById(R.id.ButtonPrdDelete);
				// Delete opens an AlertDialog that names the product. The view dialog stays open
				// behind it. Cancel closes only the alert, while confirming closes both dialogs.
				ButtonPrdDelete.setOnClickListener(new View.OnClickListener() {
		    	    public void onClick(View v) {
		    	    	String prdname = tempProduct.getPrdName();
		    	    	AlertDialog.Builder alert = new AlertDialog.Builder(ProductsMain.cont);
		    			alert.setTitle("Delete!!!");
		    			alert.setMessage("Do you want to delete - "+prdname+" ?");
		    			alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
		    		        	// The row is deleted from storage and removed from the shared list
		    		        	// at the position captured when the row was bound and from the full
		    		        	// list that paging and export read, and then both dialogs are closed.
		    		        	DaoService.getInstance(ProductsMain.cont).executeService("Product", "delete", tempProduct, null);
		    		        	dataprddisp.remove(position);
		    		        	ProductsMain.products1.remove(tempProduct);
		    	    			ProductsMain.adapterprdsell.notifyDataSetChanged();
								dialog.dismiss();
								viewDialog1.dismiss();
		    	    	  }});
		    	    	  alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
		    	    		public void onClick(DialogInterface dialog, int which) {
		    				dialog.dismiss();
		    	    	  }});
		    	    	  alert.show();
		        	}});
				
				// Back only dismisses the dialog. Nothing has changed, so no redraw is needed.
				ButtonPrdBack = (Button)dialogView1.findViewById(R.id.ButtonPrdBack);
				ButtonPrdBack.setOnClickListener(new View.OnClickListener() {
	    	        public void onClick(View v) {
	    	        	viewDialog1.dismiss();
	    	        }});
				
				// Runs after the buttons are wired and the dialog is shown, so the widget fields
				// it writes to are already set.
				loadViewProductData();
			}
				
			// Fills the freshly inflated dialog from tempProduct. Prices go through the pattern
			// "#0.00", so 12.5 shows as 12.50 and 0.456 as 0.46. Tag, type, brand and supplier are
			// written only when present, and since the layout is new each time, a missing one
			// keeps the layout's own text and never another product's.
			private void loadViewProductData() {

				NumberFormat formatter = new DecimalFormat("#0.00");
				
				// Name and price joined by a space, for example a product named Tea priced 12.5
				// shows "Tea 12.50".
				TextViewPrdNamePrice.setText(tempProduct.getPrdName()+" "+formatter.format(tempProduct.getPrdRetailTotalPrice()));
				TextViewPrdDescrp.setText(""+tempProduct.getPrdDescription());
				if(tempProduct.getTag()!=null)
					TextViewPrdTag.setText(""+tempProduct.getTag().getTagName());
				if(tempProduct.getProductdType()!=null)
					TextViewPrdType.setText(""+tempProduct.getProductdType().getPrdTypeName());
				if(tempProduct.getBrand()!=null)
					TextViewPrdBrand.setText(""+tempProduct.getBrand().getBrandName());
				TextViewPrdHandle.setText(""+tempProduct.getPrdHandle());
				if(tempProduct.getSupplier()!=null)
					TextViewPrdSupp.setText(""+tempProduct.getSupplier().getSuppName());
				TextViewPrdSuppCode.setText(""+tempProduct.getPrdSupplireCode());
				TextViewPrdVarType.setText(""+tempProduct.getPrdAttribute());
				TextViewPrdVarName.setText(""+tempProduct.getPrdAttrValue());
				// The SKU label shows the product's id, as the edit form's stock-keeping field
				// does.
				TextViewPrdSKU.setText(""+tempProduct.getId());
				TextViewPrdPrice.setText(""+formatter.format(tempProduct.getPrdRetailTotalPrice()));
				TextViewPrdInStock.setText(""+tempProduct.getPrdCurrentStock());
				// The average cost label shows the stored supply price, formatted the same way.
				TextViewPrdAvgCoast.setText(""+formatter.format(tempProduct.getPrdAvgSupplyPrice()));
				TextViewPrdBarcode.setText(""+tempProduct.getPrdBarcode());
				
				// The image path is a file path on the device, as written by the picker in the
				// edit form. A path that no longer exists shows the noimageavailable drawable
				// instead.
				File imgFile = new File(tempProduct.getPrdImage());
				if(imgFile.exists())
				{
					imageViewProduct.setImageURI(Uri.fromFile(imgFile));
				}else
				{
					imageViewProduct.setImageResource(R.drawable.noimageavailable);
				}	
    			
    		}
				
		});
		
		// Edit button. Each click opens the add-product layout, relabels its add button and fills
		// the form from tempProduct. Saving writes the form back into that same instance and
		// updates storage. The two flags below record which price field the user last typed into.
		// Each watcher recomputes only while its own flag is set, so the text one watcher writes
		// into the other field does not set off a computation back.
		holder.buttonprddispedit.setOnClickListener(new View.OnClickListener() {
			
			// Both start false, so text written into the price fields while neither has focus, as
			// when loadEditProductData fills them, recomputes nothing.
			private boolean markupFlag = false;
			private boolean retailFlag=false;
			
			private Spinner spinprdactive;
			private EditText edtprdname;
			private EditText edtprdimagepath;
			private Button btnprdimagechoosefile;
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
			private Button btnprdeditprd;
			private Button btnprdcancel;

			
			// Adapters are kept as fields so that loadEditProductData can find the product's
			// stored labels with getPosition, and so that the quick-add actions can replace them.
			private ArrayAdapter <String> adaptersupplier;
			private ArrayAdapter <String> adapterbrand;
			private ArrayAdapter <CharSequence> adaptergrp11;
			private ArrayAdapter <String> adaptertax;
			// The edit form's dialog. addprdbrandButton declares a local variable of the same
			// name, which hides this field inside that listener, so the brand dialog's buttons
			// close only the brand dialog.
			private Dialog viewDialog12;
			private ArrayAdapter <String> adaptertype;
			private Button btnprdaddsupplier;
			private ArrayAdapter <String> adapterattr;
			
			public void onClick(View v) {
				editProduct();
			}
			
			// Order matters here. Widgets are looked up first, then the quick-add, save and cancel
			// buttons are wired, then every spinner and the tag field are filled from storage,
			// then the watchers and the variant listener are attached, and loadEditProductData
			// runs last. The adapters must exist before that last step because it selects entries
			// through their getPosition. The watchers are already attached when the fields are
			// filled, and the focus flags keep that fill from recomputing.
			private void editProduct() {
				viewDialog12 = new Dialog(ProductsMain.cont);
				viewDialog12.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				viewDialog12.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater lin1 = (LayoutInflater) ProductsMain.cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView12 = lin1.inflate(R.layout.addproduct, null);
				viewDialog12.setContentView(dialogView12);
				viewDialog12.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
				viewDialog12.show();
				// Not cancelable, so the form closes only through Cancel, a save, or an empty-name
				// save.
				viewDialog12.setCancelable(false);
				
				edtprdname = (EditText)dialogView12.findViewById(R.id.edtprdname);
				spinprdactive = (Spinner)dialogView12.findViewById(R.id.spinprdactive);
				edtprdimagepath = (EditText)dialogView12.findViewById(R.id.edtprdimagepath);
				btnprdimagechoosefile = (Button)dialogView12.findViewById(R.id.btnprdimagechoosefile);
				// The picker writes its result into edtprdimagepath, so that field must be looked
				// up before the picker can be used.
				chooseImageFileButton(btnprdimagechoosefile);
				edtprdhandle = (EditText)dialogView12.findViewById(R.id.edtprdhandle);
				edtprddescription = (EditText)dialogView12.findViewById(R.id.edtprddescription);
				autotxtprdtag = (AutoCompleteTextView)dialogView12.findViewById(R.id.autotxtprdtag);
				spinprdtype = (Spinner)dialogView12.findViewById(R.id.spinprdtype);
				spinprdbrand = (Spinner)dialogView12.findViewById(R.id.spinprdbrand);
				spinprdsupplier = (Spinner)dialogView12.findViewById(R.id.spinprdsupplier);
				edtsuppliercode = (EditText)dialogView12.findViewById(R.id.edtsuppliercode);
				edtprdsalescode = (EditText)dialogView12.findViewById(R.id.edtprdsalescode);
				edtprdpurchasecode = (EditText)dialogView12.findViewById(R.id.edtprdpurchasecode);
				edtprdsupplyprice = (EditText)dialogView12.findViewById(R.id.edtprdsupplyprice);
				edtprdmarkup = (EditText)dialogView12.findViewById(R.id.edtprdmarkup);
				edtretailprice = (EditText)dialogView12.findViewById(R.id.edtretailprice);
				spinprdtaxrate = (Spinner)dialogView12.findViewById(R.id.spinprdtaxrate);
				txttaxtotal = (TextView)dialogView12.findViewById(R.id.txttaxtotal);
				edtprdretailtotal = (EditText)dialogView12.findViewById(R.id.edtprdretailtotal);
				chkboxprdvariant = (CheckBox)dialogView12.findViewById(R.id.chkboxprdvariant);
				tblvariant = (TableLayout)dialogView12.findViewById(R.id.tblvariant);
				lblprdaddanotheratt = (TextView)dialogView12.findViewById(R.id.lblprdaddanotheratt);
				spinprdattribute = (Spinner)dialogView12.findViewById(R.id.spinprdattribute);
				edtprdattrvalue = (EditText)dialogView12.findViewById(R.id.edtprdattrvalue);
				edtprdstockkeepunitid = (EditText)dialogView12.findViewById(R.id.edtprdstockkeepunitid);
				edtprdbarcode = (EditText)dialogView12.findViewById(R.id.edtprdbarcode);
				edtprdcurruntstock = (EditText)dialogView12.findViewById(R.id.edtprdcurruntstock);
				edtprdlowstockalert = (EditText)dialogView12.findViewById(R.id.edtprdlowstockalert);
				
				Button btnprdaddtag = (Button)dialogView12.findViewById(R.id.btnprdaddtag);
				addtagButton(btnprdaddtag);
				
				Button btnprdaddtype = (Button)dialogView12.findViewById(R.id.btnprdaddtype);
				addprdtypeButton(btnprdaddtype);
		   
				Button btnprdaddbrand = (Button)dialogView12.findViewById(R.id.btnprdaddbrand);
				addprdbrandButton(btnprdaddbrand);
		    	
				btnprdaddsupplier = (Button)dialogView12.findViewById(R.id.btnprdaddsupplier);
				addsupplierButton(btnprdaddsupplier);
		    	
				Button btnprdaddattribute = (Button)dialogView12.findViewById(R.id.btnprdaddattribute);
		    	addprdattributeButton(btnprdaddattribute); 
		    	
		    	// The form's add button is reused for saving edits. Its id stays btnprdaddprd, and
		    	// only its label changes.
		    	btnprdeditprd = (Button)dialogView12.findViewById(R.id.btnprdaddprd);
		    	btnprdeditprd.setText("Edit Product");
		    	editProductButton(btnprdeditprd);
		    	
		    	btnprdcancel = (Button)dialogView12.findViewById(R.id.btnprdcancel);
		    	btnprdcancel.setOnClickListener(new View.OnClickListener() {
		    		public void onClick(View v) {
		    			viewDialog12.dismiss();
		    	  }});

				// Each load method queries storage afresh and replaces its adapter. The quick-add
				// actions call the same methods again so a new entry appears without reopening the
				// form.
				loadprdtype();
				loadprdbrnd();
				loadprdsupp();
				loadprtag();
				loadprdattr();
				
				// The active-state labels come from a resource array. loadEditProductData selects
				// the product's stored state by exact text match against them.
				adaptergrp11 = ArrayAdapter.createFromResource(ProductsMain.cont, R.array.active_array,
						R.layout.custom_spinner_list);
				adaptergrp11.setDropDownViewResource(R.layout.customer_spinner);
				spinprdactive.setAdapter(adaptergrp11);

				// Set up adapter for tax rate
				long itemcount ;
				// The tax count is passed as the maximum record number of the find. Every lookup
				// in this file follows the same pattern of count and then find.
				itemcount  = (Long) DaoService.getInstance(ProductsMain.cont).executeService("Tax","count", new Tax(), null);
				ExtraParams countitem = new ExtraParams();
				countitem.setMaxrecord(itemcount);
				List<Tax> taxrateLists = (List<Tax>) DaoService.getInstance(ProductsMain.cont).executeService("Tax","find",new Tax(), countitem);
				List<String> taxtitles = new ArrayList<String>();
				for (Tax trl : taxrateLists) {
					String taxname = trl.getTaxName();
					String taxrate = trl.getTaxRate();
					// Each label is "name rate%", for example "GST 15%". The tax code parses the
					// rate back out from the last space up to the first percent sign, and saving
					// keeps the whole label so it can be selected again later.
					String tax = taxname+" "+taxrate+"%";
					taxtitles.add(tax);
				}
				adaptertax = new ArrayAdapter <String> (ProductsMain.cont, R.layout.custom_spinner_list, taxtitles);
			    adaptertax.setDropDownViewResource(R.layout.customer_spinner);
				spinprdtaxrate.setAdapter(adaptertax);
				
		    	// The watchers and the tax listener are attached before the stored values are
		    	// written in, so the flags decide whether that fill recomputes anything.
		    	watchermarkup(edtprdmarkup);
				watcherretail(edtretailprice);
				taxratefocuschange(spinprdtaxrate);
		    	variantchkboxchange(chkboxprdvariant);
		    	
		    	// The variant box is ticked only when the product has a non-empty attribute name.
		    	String attr = tempProduct.getPrdAttribute();
				if(attr!=null && !attr.equals(""))
					chkboxprdvariant.setChecked(true);
				else
					chkboxprdvariant.setChecked(false);
				
		    	// setChecked calls the listener only when the state actually changes. This
		    	// explicit hide covers the case where setChecked(false) changed nothing and so the
		    	// listener never ran.
		    	if(!chkboxprdvariant.isChecked()){
		    		tblvariant.setVisibility(View.GONE);
					lblprdaddanotheratt.setVisibility(View.GONE);
				}
		    	
		    	loadEditProductData();
			}
				
			// Opens a picker dialog with a grid of the device's image thumbnails. A tap writes the
			// chosen image's file path into the image-path field and closes the picker.
			// managedQuery is an Activity method, so ProductsMain.cont must be an Activity for the
			// cast to work.
			private void chooseImageFileButton(Button btnprdimagechoosefile2) {
				btnprdimagechoosefile2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						final Dialog viewDialog112 = new Dialog(ProductsMain.cont);
					    viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
								WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
						LayoutInflater lin111 = (LayoutInflater) ProductsMain.cont
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						View dialogView112 = lin111.inflate(R.layout.selectproductimage, null);
						viewDialog112.setContentView(dialogView112);
						// Full width, with height following the content, unlike the full-screen
						// view and edit dialogs.
						viewDialog112.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
						viewDialog112.show();
					    
						Button btncancelimage = (Button)dialogView112.findViewById(R.id.btncancelimage);
						btncancelimage.setOnClickListener(new View.OnClickListener() {
			    		    public void onClick(View v) {
			    		    	viewDialog112.cancel();
			    		    }});
						
						// The grid needs only each thumbnail's id, from which ImageAdapter builds
						// a content URI for each cell.
						String[] projection = { MediaStore.Images.Thumbnails._ID };
						// ImageAdapter reads ProductsMain.cursor and ProductsMain.columnIndex, so
						// both must be set before the grid gets its adapter.
						ProductsMain.cursor = ((Activity) ProductsMain.cont).managedQuery(
								MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Thumbnails.IMAGE_ID);
						ProductsMain.columnIndex = ProductsMain.cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);

						final GridView sdcardImages = (GridView)dialogView112.findViewById(R.id.sdcardgrid);
						// ImageAdapter reads the shared cursor on every getCount and getView call,
						// so the grid shows whatever ProductsMain.cursor holds at that moment.
						sdcardImages.setAdapter(new ImageAdapter(ProductsMain.cont));

						sdcardImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
								// A pick queries the full-path column of the media table again and
								// reads the row at the clicked grid position, sorted by image id as
								// the grid is. This replaces the shared cursor that the grid was
								// reading.
								String[] projection = { MediaStore.Images.Media.DATA };
								ProductsMain.cursor = ((Activity) ProductsMain.cont).managedQuery(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media._ID);
								ProductsMain.columnIndex = ProductsMain.cursor.getColumnIndex(MediaStore.Images.Media.DATA);
								ProductsMain.cursor.moveToPosition(position);
								String imagePath = ProductsMain.cursor.getString(ProductsMain.columnIndex);
								// Only the path text changes here. The product keeps its old image
								// until the edit is saved.
								edtprdimagepath.setText(""+imagePath);
								viewDialog112.dismiss();
							}
						});
					}});
			}
				
				// Wires the save button. It first clears the shared type, brand, supplier and tag,
				// then reads every field and resolves the four names to stored objects. It then
				// parses the numbers and, only if the name is non-empty, writes everything into
				// tempProduct and updates storage. An empty name closes the form and saves
				// nothing. The other fields are read and parsed before the name is checked, so
				// text that does not parse as a number throws NumberFormatException before that
				// check is reached.
				private void editProductButton(Button btnprdeditprd2) {
					btnprdeditprd2.setOnClickListener(new View.OnClickListener() {
			        	public void onClick(View v) {
			        		
							ProductsMain.prd = new Product();
							// This edit's choices only: a field left empty stores none.
							ProductsMain.prdType = null;
							ProductsMain.brand = null;
							ProductsMain.supplier = null;
							ProductsMain.tag = null;
							
							String p_name = edtprdname.getText().toString().trim();
							
							String prd_active = spinprdactive.getSelectedItem().toString().trim();
							
							String prd_handle = edtprdhandle.getText().toString().trim();
							String prd_description = edtprddescription.getText().toString().trim();
							
							// The blank first entry of the type spinner gives length 0, which
							// leaves prdType null, so the product is saved with no type. Otherwise
							// a ProductType holding only the name is used as the search example
							// and the first match replaces it. If nothing matches, the unsaved
							// object carrying only the name is attached.
							String prd_type = spinprdtype.getSelectedItem().toString().trim();
							if(prd_type.length()>0){
								long itemcount ;
								itemcount  = (Long) DaoService.getInstance(ProductsMain.cont).executeService("ProductType","count", new ProductType(), null);
								ExtraParams countitem = new ExtraParams();
								countitem.setMaxrecord(itemcount);
								ProductsMain.prdType = new ProductType();
								ProductsMain.prdType.setPrdTypeName(prd_type);
								List<ProductType> prdTypes = (List<ProductType>) DaoService.getInstance(ProductsMain.cont).executeService("ProductType","find", ProductsMain.prdType, countitem);
								
								if(prdTypes.size()>0)
									ProductsMain.prdType = prdTypes.get(0);
								
							}
							
							// Brand resolves the same way: blank means none, otherwise the first
							// stored brand with that name, or else an unsaved Brand holding only
							// the name.
							String prd_brand = spinprdbrand.getSelectedItem().toString().trim();
							if(prd_brand.length()>0){
								long itemcount ;
								itemcount  = (Long) DaoService.getInstance(ProductsMain.cont).executeService("Brand","count", new Brand(), null);
								ExtraParams countitem = new ExtraParams();
								countitem.setMaxrecord(itemcount);
								ProductsMain.brand = new Brand();
								ProductsMain.brand.setBrandName(prd_brand);
								List<Brand> brands = (List<Brand>) DaoService.getInstance(ProductsMain.cont).executeService("Brand","find", ProductsMain.brand, countitem);
								
								if(brands.size()>0)
									ProductsMain.brand = brands.get(0);
								
							}
							
							// Supplier resolves the same way as type and brand.
							String prd_supplier = spinprdsupplier.getSelectedItem().toString().trim();
							if(prd_supplier.length()>0){
								long itemcount ;
								itemcount  = (Long) DaoService.getInstance(ProductsMain.cont).executeService("Supplier","count", new Supplier(), null);
								ExtraParams countitem = new ExtraParams();
								countitem.setMaxrecord(itemcount);
								ProductsMain.supplier = new Supplier();
								ProductsMain.supplier.setSuppName(prd_supplier);
								List<Supplier> supp = (List<Supplier>) DaoService.getInstance(ProductsMain.cont).executeService("Supplier","find", ProductsMain.supplier, countitem);
								
								if(supp.size()>0)
									ProductsMain.supplier = supp.get(0);
								
							}
							
							// The tag comes from free text rather than a spinner, so a typed name
							// that matches no stored tag is attached as an unsaved Tag holding
							// only that name.
							String prd_tag = autotxtprdtag.getText().toString().trim();
							if(prd_tag.length()>0){
								long itemcount ;
								itemcount  = (Long) DaoService.getInstance(ProductsMain.cont).executeService("Tag","count", new Tag(), null);
								ExtraParams countitem = new ExtraParams();
								countitem.setMaxrecord(itemcount);
								ProductsMain.tag = new Tag();
								ProductsMain.tag.setTagName(prd_tag);
								List<Tag> tags = (List<Tag>) DaoService.getInstance(ProductsMain.cont).executeService("Tag","find", ProductsMain.tag, countitem);
								
								if(tags.size()>0)
									ProductsMain.tag = tags.get(0);
								
							}
							
							String prd_image_path = edtprdimagepath.getText().toString().trim();
			        		
							String prd_supplire_code = edtsuppliercode.getText().toString().trim();
			        		String prd_sales_code = edtprdsalescode.getText().toString().trim();
			        		String prd_purchase_code = edtprdpurchasecode.getText().toString().trim();
			        		
			        		// An empty price field counts as 0. Each number is formatted with
			        		// ProductsMain.formatter and parsed back, so the value stored is the
			        		// formatted one, rounded to whatever precision that formatter keeps.
			        		String str_supprice = edtprdsupplyprice.getText().toString().trim();
			        		Double supprice=0.0;
			        		if(str_supprice.length()>0)
			        			supprice = Double.parseDouble(str_supprice);
			        			Double prd_supply_price = Double.parseDouble(ProductsMain.formatter.format(supprice));
			        		
			        		String str_mrkup = edtprdmarkup.getText().toString().trim();
			        		Double markp=0.0;
			        		if(str_mrkup.length()>0)
			        			markp = Double.parseDouble(str_mrkup);	
			        			Double prd_markup = Double.parseDouble(ProductsMain.formatter.format(markp));
			        		
			        		// The whole spinner label is stored, not the bare number, so
			        		// loadEditProductData can find it again with getPosition.
			        		// With no tax rates the spinner has no item, and the rate stays empty.
			        		String prd_taxrate = spinprdtaxrate.getSelectedItem() == null ? "" : spinprdtaxrate.getSelectedItem().toString().trim();
			        		// The tax total is read from its label as last computed or as loaded,
			        		// and is not recomputed from the retail price at save time.
			        		Double taxtl = Double.parseDouble(txttaxtotal.getText().toString().trim());
			        		Double prd_taxtotal = Double.parseDouble(ProductsMain.formatter.format(taxtl));
			        		
			        		String str_retprice = edtretailprice.getText().toString().trim();
			        		Double retprice=0.0;
			        		if(str_retprice.length()>0)
			        			retprice = Double.parseDouble(str_retprice);
			        			Double prd_retail_price = Double.parseDouble(ProductsMain.formatter.format(retprice));
			        		
			        		// The retail total is likewise taken as shown, so it is the
			        		// whole-number total set by the tax code, or the stored total if
			        		// nothing was recomputed.
			        		String str_retpricettl = edtprdretailtotal.getText().toString().trim();
			        		Double retpricettl=0.0;
			        		if(str_retpricettl.length()>0)
			        			retpricettl = Double.parseDouble(str_retpricettl);
			        			Double prd_retail_total_price = Double.parseDouble(ProductsMain.formatter.format(retpricettl));
			        		
			        		// The attribute and its value are read first and then blanked when the
			        		// variant box is unticked, so unticking the box clears the product's
			        		// stored variant.
			        		String prd_attribute = spinprdattribute.getSelectedItem().toString().trim();
							String prd_attr_value = edtprdattrvalue.getText().toString().trim();
							
							if(!chkboxprdvariant.isChecked()){
								prd_attribute = "";
								prd_attr_value = "";
							}
							
							String prd_barcode = edtprdbarcode.getText().toString().trim();
			        		
			        		String str_currstock = edtprdcurruntstock.getText().toString().trim();
			        		// Empty stock counts as 0. An empty low-stock alert falls back to 5.
			        		int prd_current_stock = 0;
			        		if(str_currstock.length()>0)
			        			prd_current_stock = Integer.parseInt(str_currstock);
			        		
			        		String str_lowstock = edtprdlowstockalert.getText().toString().trim();
			        		int prd_lowstock_alert = 5;
			        		if(str_lowstock.length()>0)
			        			prd_lowstock_alert = Integer.parseInt(str_lowstock);
			        		
			        		// p_name comes from trim() on toString(), so it is never null here,
			        		// and only its length decides whether the product is saved.
			        		if(p_name != null && p_name.length() > 0){

			        			
								// Every editable field of the list's own Product is overwritten,
								// including tag, type, brand and supplier, any of which may now be
								// null.
								tempProduct.setPrdName(p_name);
								tempProduct.setPrdActive(prd_active);
								tempProduct.setPrdImage(prd_image_path);
								tempProduct.setPrdHandle(prd_handle);
				        		tempProduct.setPrdDescription(prd_description);
				        		tempProduct.setTag(ProductsMain.tag);
				        		tempProduct.setProductdType(ProductsMain.prdType);
				        		tempProduct.setBrand(ProductsMain.brand);
				        		tempProduct.setSupplier(ProductsMain.supplier);
				        		tempProduct.setPrdSupplireCode(prd_supplire_code);
				        		tempProduct.setPrdSalesCode(prd_sales_code);
				        		tempProduct.setPrdPurchaseCode(prd_purchase_code);
				        		tempProduct.setPrdSupplyPrice(prd_supply_price);
				        		tempProduct.setPrdMarkup(prd_markup);
				        		tempProduct.setPrdTaxRate(prd_taxrate);
				        		tempProduct.setPrdTaxTotal(prd_taxtotal);
				        		tempProduct.setPrdRetailPrice(prd_retail_price);
				        		tempProduct.setPrdRetailTotalPrice(prd_retail_total_price);
				        		tempProduct.setPrdAttribute(prd_attribute);
				        		tempProduct.setPrdAttrValue(prd_attr_value);
				        		tempProduct.setPrdBarcode(prd_barcode);
				        		tempProduct.setPrdCurrentStock(prd_current_stock);
				        		tempProduct.setPrdLowStockAlert(prd_lowstock_alert);
				        		
			        			// The update uses the same instance the list holds, so the row
			        			// shows the new values once the list adapter redraws.
			        			DaoService.getInstance(ProductsMain.cont).executeService("Product","update", tempProduct, null);
			        			viewDialog12.dismiss();
			        			ProductsMain.adapterprdsell.notifyDataSetChanged();
			        			Toast.makeText(ProductsMain.cont, "Product successfully edited.", Toast.LENGTH_LONG).show();
			        			
			        		}else{
			        			viewDialog12.dismiss();
			        			Toast.makeText(ProductsMain.cont, "Product not saved!!!\n--------------------- \nProduct Name field is empty.", Toast.LENGTH_LONG).show();
			        		}
			        	}});
				
				}
				
				// Attribute quick add. It stores a name together with a value, but the attribute
				// spinner lists names only. After a save the spinner is rebuilt and the Toast
				// confirms. An empty name closes the dialog and stores nothing.
				private void addprdattributeButton(Button btnprdaddattribute) {
					btnprdaddattribute.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							final Dialog viewDialog112 = new Dialog(ProductsMain.cont);
							viewDialog112.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
									WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							viewDialog112.requestWindowFeature(Window.FEATURE_NO_TITLE);
							LayoutInflater lin111 = (LayoutInflater) ProductsMain.cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View dialogView112 = lin111.inflate(R.layout.alertnewattribute, null);
							viewDialog112.setContentView(dialogView112);
							viewDialog112.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
							viewDialog112.show();
							
							final EditText edtprdaddattributename = (EditText)dialogView112.findViewById(R.id.edtprdaddattributename);
							final EditText edtprdattributevalue = (EditText)dialogView112.findViewById(R.id.edtprdattributevalue);
							
							Button btndialogokaddattribute = (Button)dialogView112.findViewById(R.id.btndialogokaddattribute);
							btndialogokaddattribute.setOnClickListener(new View.OnClickListener() {
			        	        public void onClick(View v) {
			        	        	ProductsMain.attribute = new Attribute();
			        	        	String attributename = edtprdaddattributename.getText().toString().trim();
			        	        	String attributevalue = edtprdattributevalue.getText().toString().trim();
			        	        	if(attributename != null && attributename.length() > 0){
			        	        		ProductsMain.attribute.setAttributeName(attributename);
			        	        		ProductsMain.attribute.setAttributeValue(attributevalue);
			        		    		// Goes through the shared ProductsMain.attribute. Nothing
			        		    		// in this form reads it back after the insert.
			        		    		DaoService.getInstance(ProductsMain.cont).executeService("Attribute", "insert", ProductsMain.attribute, null);
			        		    		viewDialog112.dismiss();
			        		    		loadprdattr();
			        	        		Toast.makeText(ProductsMain.cont, "Attribute successfully added.", Toast.LENGTH_LONG).show();
			        	        	}else{
			        	        		viewDialog112.dismiss();
			        	        		Toast.makeText(ProductsMain.cont, "Attribute not saved!!!\n--------------------- \nOption Name field is empty.", Toast.LENGTH_LONG).show();
			        	        	}	
			        	        }});
							
							Button btndialogcanceladdattribute = (Button)dialogView112.findViewById(R.id.btndialogcanceladdattribute);
							btndialogcanceladdattribute.setOnClickListener(new View.OnClickListener() {
			        	        public void onClick(View v) {
			        	        	viewDialog112.cancel();
			        	        }});
						}});
				}
				
				// Supplier quick add. The default markup is stored as the text entered, without
				// parsing. A save reloads the supplier spinner, and an empty name closes the
				// dialog and stores nothing.
				private void addsupplierButton(Button btnprdaddsupplier2) {
					btnprdaddsupplier2.setOnClickListener(new View.OnClickListener() {
				        public void onClick(View v) {
				        	final Dialog viewDialog111 = new Dialog(ProductsMain.cont);
							viewDialog111.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
									WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							viewDialog111.requestWindowFeature(Window.FEATURE_NO_TITLE);
							LayoutInflater lin111 = (LayoutInflater) ProductsMain.cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View dialogView111 = lin111.inflate(R.layout.quickaddnewsupplier, null);
							viewDialog111.setContentView(dialogView111);
							viewDialog111.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
							viewDialog111.show();
							
							EditText edtqcksuppname = (EditText)dialogView111.findViewById(R.id.edtqcksuppname);
							EditText edtqcksuppdescription = (EditText)dialogView111.findViewById(R.id.edtqcksuppdescription);
							EditText edtqcksuppdefmarkup = (EditText)dialogView111.findViewById(R.id.edtqcksuppdefmarkup);
							
							Button btndialogsaveaddsuppqck = (Button)dialogView111.findViewById(R.id.btndialogsaveaddsuppqck);
							btndialogsaveaddsuppqck.setOnClickListener(new View.OnClickListener() {
							        public void onClick(View v) {
							        	// Overwrites the shared ProductsMain.supplier. The save
							        	// button clears that field before it resolves the form's
							        	// supplier, so this value does not leak into the edited
							        	// product.
							        	ProductsMain.supplier = new Supplier();
							        	String qcksuppname = edtqcksuppname.getText().toString().trim();
							        	String qcksuppdescrp = edtqcksuppdescription.getText().toString().trim();
							        	String qcksuppdefmarkup = edtqcksuppdefmarkup.getText().toString().trim();
							        	if(qcksuppname != null && qcksuppname.length() > 0){
							        		ProductsMain.supplier.setSuppName(qcksuppname);
							        		ProductsMain.supplier.setSuppDescription(qcksuppdescrp);
							        		ProductsMain.supplier.setSuppDefMarkup(qcksuppdefmarkup);
							    			DaoService.getInstance(ProductsMain.cont).executeService("Supplier", "insert", ProductsMain.supplier, null);
							    			viewDialog111.dismiss();
							    			// Rebuilding the adapter resets the spinner to its
							    			// first, blank entry, so the new supplier is listed
							    			// but not selected.
							    			loadprdsupp();
							        		Toast.makeText(ProductsMain.cont, "Supplier successfully added.", Toast.LENGTH_LONG).show();
							        	}else{
							        		viewDialog111.dismiss();
							        		Toast.makeText(ProductsMain.cont, "Supplier not saved!!!\n--------------------- \nSupplier Name field is empty.", Toast.LENGTH_LONG).show();
							        	}	
							        }});
							
							Button btndialogcanceladdsuppqck = (Button)dialogView111.findViewById(R.id.btndialogcanceladdsuppqck);
							btndialogcanceladdsuppqck.setOnClickListener(new View.OnClickListener() {
							        public void onClick(View v) {
							        	viewDialog111.cancel();
							        }});
						}});
				}
				
				// Brand quick add. It stores a name and description, then reloads the brand
				// spinner. An empty name closes the dialog and stores nothing.
				private void addprdbrandButton(Button btnprdaddbrand) {
					btnprdaddbrand.setOnClickListener(new View.OnClickListener() {
			        	public void onClick(View v) {
			        		final Dialog viewDialog12 = new Dialog(ProductsMain.cont);
							viewDialog12.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
									WindowManager.LayoutParams.FLAG_DIM_BEHIND);
							viewDialog12.requestWindowFeature(Window.FEATURE_NO_TITLE);
							LayoutInflater lin11 = (LayoutInflater) ProductsMain.cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View dialogView12 = lin11.inflate(R.layout.alertquickaddnewbrand, null);
							viewDialog12.setContentView(dialogView12);
							viewDialog12.getWindow().setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
							viewDialog12.show();
							
							EditText edtaddbrandname = (EditText)dialogView12.findViewById(R.id.edtaddbrandname);
							EditText edtaddbranddescription = (EditText)dialogView12.findViewById(R.id.edtaddbranddescription);
							
							Button btndialogaddbrnd = (Button)dialogView12.findViewById(R.id.btndialogaddbrnd);
							btndialogaddbrnd.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									ProductsMain.brand = new Brand();
									String brandname = edtaddbrandname.getText().toString().trim();
									String branddescrp = edtaddbranddescription.getText().toString().trim();
									if(brandname != null && brandname.length() > 0){
										ProductsMain.brand.setBrandName(brandname);
										ProductsMain.brand.setBrandDescription(branddescrp);
						    			DaoService.getInstance(ProductsMain.cont).executeService("Brand", "insert", ProductsMain.brand, null);
						    			viewDialog12.dismiss();
						    			// As with suppliers, the reload lists the new brand
						    			// without selecting it.
						    			loadprdbrnd();
										Toast.makeText(ProductsMain.cont, "Brand successfully added.", Toast.LENGTH_LONG).show();
									}else{
										viewDialog12.dismiss();
										Toast.makeText(ProductsMain.cont, "Brand not saved!!!\n--------------------- \nBrand Name field is empty.", Toast.LENGTH_LONG).show();
							    	}
			        	  }});
							
							Button btndialogcanceladdbrnd = (Button)dialogView12.findViewById(R.id.btndialogcanceladdbrnd);
							btndialogcanceladdbrnd.setOnClickListener(new View.OnClickListener() {
							        public void onClick(View v) {
							        	viewDialog12.dismiss();
							        }});
			        	}});
				}
				
				// Product type quick add, built as an AlertDialog whose only content is one
				// EditText. A save reloads the type spinner, and an empty name stores nothing.
				private void addprdtypeButton(Button btnprdaddtype) {
					btnprdaddtype.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							AlertDialog.Builder alert = new AlertDialog.Builder(ProductsMain.cont);
							alert.setTitle("Add new product type");
							final EditText input = new EditText(ProductsMain.cont);
							input.setHint("Type Name");
							alert.setView(input);
							alert.setPositiveButton("Add Type", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								ProductsMain.prdType = new ProductType();
				        		String typename = input.getText().toString().trim();
				    			if(typename != null && typename.length() > 0){
				            		ProductsMain.prdType.setPrdTypeName(typename);
				        			
					    			DaoService.getInstance(ProductsMain.cont).executeService("ProductType", "insert", ProductsMain.prdType, null);
					    			dialog.dismiss();
					    			loadprdtype();
					    			Toast.makeText(ProductsMain.cont, "Product Type successfully added.", Toast.LENGTH_LONG).show();
				    			}else{
					    			dialog.dismiss();
					    			Toast.makeText(ProductsMain.cont, "Type not saved!!!\n--------------------- \nType Name field is empty.", Toast.LENGTH_LONG).show();
				    			}
				      }});
							alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
				    	 }});
							alert.show();
				}});
				}
				
				// Offers every stored tag name as an autocomplete suggestion for the tag field.
				// The list uses the drop-down item layout directly, since an autocomplete field
				// has no closed view of its own.
				private void loadprtag() {
					long itemcount ;
					itemcount  = (Long) DaoService.getInstance(ProductsMain.cont).executeService("Tag","count", new Tag(), null);
					ExtraParams countitem = new ExtraParams();
					countitem.setMaxrecord(itemcount);
					List<Tag> tags = (List<Tag>) DaoService.getInstance(ProductsMain.cont).executeService("Tag","find", new Tag(), countitem);
					List<String> tagtitles = new ArrayList<String>();
					for (Tag tl : tags) {
						tagtitles.add(tl.getTagName());
					}
					ArrayAdapter <String> adaptertag = new ArrayAdapter <String> (ProductsMain.cont, R.layout.customer_spinner, tagtitles);
				    autotxtprdtag.setAdapter(adaptertag);
				}
				
				// Lists a blank entry first and then each stored type name in the order the find
				// returns them. The blank entry is what lets the save store a product with no
				// type.
				private void loadprdtype() {
					long itemcount ;
					itemcount  = (Long) DaoService.getInstance(ProductsMain.cont).executeService("ProductType","count", new ProductType(), null);
					ExtraParams countitem = new ExtraParams();
					countitem.setMaxrecord(itemcount);
					List<ProductType> prdtypeLists = (List<ProductType>) DaoService.getInstance(ProductsMain.cont).executeService("ProductType","find",new ProductType(), countitem);
					List<String> typetitles = new ArrayList<String>();
					String tp="";
					// The check looks up a String in a list of ProductType objects. The blank
					// entry then goes in at position 0 ahead of the names.
					if(!prdtypeLists.contains(tp))
						typetitles.add(tp);
					for (ProductType ptl : prdtypeLists) {
						typetitles.add(ptl.getPrdTypeName());
					}
					adaptertype = new ArrayAdapter <String> (ProductsMain.cont, R.layout.custom_spinner_list, typetitles);
				    adaptertype.setDropDownViewResource(R.layout.customer_spinner);
					spinprdtype.setAdapter(adaptertype);
				}
				
				private void loadprdbrnd() {
					long itemcount ;
					itemcount  = (Long) DaoService.getInstance(ProductsMain.cont).executeService("Brand","count", new Brand(), null);
					ExtraParams countitem = new ExtraParams();
					countitem.setMaxrecord(itemcount);
					List<Brand> brands = (List<Brand>) DaoService.getInstance(ProductsMain.cont).executeService("Brand","find",new Brand(), countitem);
					List<String> brandtitles = new ArrayList<String>();
					
					String br="";
					// brandtitles was just created and is empty, so the blank entry is always
					// added first.
					if(!brandtitles.contains(br))
						brandtitles.add(br);
					
					for (Brand brl : brands) {
						brandtitles.add(brl.getBrandName());
					}
					adapterbrand = new ArrayAdapter <String> (ProductsMain.cont, R.layout.custom_spinner_list, brandtitles);
				    adapterbrand.setDropDownViewResource(R.layout.customer_spinner);
					spinprdbrand.setAdapter(adapterbrand);
					
				}
				
				private void loadprdsupp() {
					long itemcount ;
					itemcount  = (Long) DaoService.getInstance(ProductsMain.cont).executeService("Supplier","count", new Supplier(), null);
					ExtraParams countitem = new ExtraParams();
					countitem.setMaxrecord(itemcount);
					List<Supplier> suppliers = (List<Supplier>) DaoService.getInstance(ProductsMain.cont).executeService("Supplier","find",new Supplier(), countitem);
					List<String> suppliertitles = new ArrayList<String>();
				
					String sp="";
					// Same as for brands: the list is new, so the blank entry always leads.
					if(!suppliertitles.contains(sp))
						suppliertitles.add(sp);
					for (Supplier spl : suppliers) {
						suppliertitles.add(spl.getSuppName());
					}
					adaptersupplier = new ArrayAdapter <String> (ProductsMain.cont, R.layout.custom_spinner_list, suppliertitles);
				    adaptersupplier.setDropDownViewResource(R.layout.customer_spinner);
				    spinprdsupplier.setAdapter(adaptersupplier);
				}
				
				// Lists a blank entry and then every stored attribute name. loadEditProductData
				// finds the product's attribute by exact name, and an empty attribute matches the
				// blank entry at position 0.
				private void loadprdattr() {
					long itemcount ;
					itemcount  = (Long) DaoService.getInstance(ProductsMain.cont).executeService("Attribute","count", new Attribute(), null);
					ExtraParams countitem = new ExtraParams();
					countitem.setMaxrecord(itemcount);
					List<Attribute> attributes = (List<Attribute>) DaoService.getInstance(ProductsMain.cont).executeService("Attribute","find",new Attribute(), countitem);
					List<String> attributetitles = new ArrayList<String>();
					
					String attr="";
					if(!attributetitles.contains(attr))
						attributetitles.add(attr);
					for (Attribute atl : attributes) {
						attributetitles.add(atl.getAttributeName());
					}
					adapterattr = new ArrayAdapter <String> (ProductsMain.cont, R.layout.custom_spinner_list, attributetitles);
				    adapterattr.setDropDownViewResource(R.layout.customer_spinner);
					spinprdattribute.setAdapter(adapterattr);
				}
				
				// Tag quick add. After the insert it writes the new name into the tag field, so
				// the next save resolves it to the stored tag. It then reloads the suggestions. An
				// empty name stores nothing.
				private void addtagButton(Button btnprdaddtag) {
					btnprdaddtag.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							AlertDialog.Builder alert = new AlertDialog.Builder(ProductsMain.cont);
							alert.setTitle("Add new product tag");
							final EditText input = new EditText(ProductsMain.cont);
							input.setHint("Tag Name"); 
							alert.setView(input);
							
							alert.setPositiveButton("Add Tag", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
								ProductsMain.tag = new Tag();
								String tagname = input.getText().toString().trim();
					    		if(tagname != null && tagname.length() > 0){
					    			ProductsMain.tag.setTagName(tagname);
					    			DaoService.getInstance(ProductsMain.cont).executeService("Tag", "insert", ProductsMain.tag, null);
					    			dialog.dismiss();
					    			// The text is set before loadprtag replaces the suggestion
					    			// adapter.
					    			autotxtprdtag.setText(tagname);
					    			loadprtag();
					    			Toast.makeText(ProductsMain.cont, "Tag successfully added.", Toast.LENGTH_LONG).show();
					    		}else{
					    			dialog.dismiss();
					    			Toast.makeText(ProductsMain.cont, "Tag not saved!!!\n--------------------- \nTag Name field is empty.", Toast.LENGTH_LONG).show();
					    		}
					    		}
						    });
							alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							dialog.cancel();
			    	    }
			    		 });
							alert.show();
						}
					});
			
				}
				
				// Shows the variant table and the add-another label while the box is ticked, and
				// hides them while it is not. Hiding does not clear them, because the save blanks
				// the variant itself when the box is unticked.
				private void variantchkboxchange(CheckBox chkboxprdvariant2) {
					chkboxprdvariant2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if(isChecked){
								tblvariant.setVisibility(View.VISIBLE);
								lblprdaddanotheratt.setVisibility(View.VISIBLE);
							}
							else{
								tblvariant.setVisibility(View.GONE);
								lblprdaddanotheratt.setVisibility(View.GONE);
							}
					}});	
				}
				
				// On each tax selection, works out the tax total and the retail total from the
				// retail price field. With retail 12.5 and "GST 15%", the rate parses as 15, the
				// tax is floor(187.5)/100 = 1.87, and the total 12.5 + 1.87 = 14.37 rounds to 14.
				// An empty retail field counts as 0.0.
				private void taxratefocuschange(Spinner spinprdtaxrate2) {
					spinprdtaxrate2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> arg0, android.view.View arg1,int arg2, long arg3) {
							String rt = edtretailprice.getText().toString().trim();
			    			if(rt.length()<=0){
			    				rt = "0.0";
			    			}
			    			Double retail = Double.parseDouble(rt);
    						if(spinprdtaxrate2.getSelectedItem().toString().length()>0){
			    				if(spinprdtaxrate2.getSelectedItem().toString().length()>0){
			    					String t = spinprdtaxrate2.getSelectedItem().toString().substring(
			    							spinprdtaxrate2.getSelectedItem().toString().lastIndexOf(" "), spinprdtaxrate2.getSelectedItem().toString().indexOf("%"));
			    					t = t.trim();
			    					if(t.length()<=0){
			    						t = "0";
			    					}
			    					Double tax = Double.parseDouble(t);
			    					// Taking the floor before dividing drops any fraction of a
			    					// cent: 187.5 becomes 187, so the tax is 1.87 and not 1.875.
			    					Double taxtot = Math.floor(retail*tax)/100;
			    					txttaxtotal.setText(""+ProductsMain.formatter.format(taxtot));
			    					if(txttaxtotal.getText().length()>0){
			    						// The total uses the tax as the label now shows it, so it
			    						// adds the formatted value and not the unformatted one.
			    						double taxtotal = Double.parseDouble(txttaxtotal.getText().toString().trim());
			    						double retailtot = taxtotal+retail;
			    						// Zero places makes the retail total a whole number: 14.37
			    						// becomes 14.0 and 14.5 becomes 15.0.
			    						retailtot = round(retailtot,0);
			    						edtprdretailtotal.setText(""+ProductsMain.formatter.format(retailtot));
			    					}
			    				}
							}
						}
						// Scales by ten to the power of places, rounds to the nearest long with
						// Math.round (halves go up), then scales back. A negative places value
						// throws IllegalArgumentException.
						private double round(double value, int places) {
							if (places < 0) 
								throw new IllegalArgumentException();
							
							long factor = (long) Math.pow(10, places);
							long tmp = Math.round(value * factor);
							return (double) tmp / factor;
						}
						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
			}	
				
				// Watches the retail price field. Typing into it while it has focus hands control
				// to this watcher. It then derives the markup from supply and retail, and the tax
				// and retail totals as the tax spinner does. Text that the markup watcher writes
				// here arrives while this field is unfocused and retailFlag is false, so it
				// changes nothing.
				private void watcherretail(EditText edtretailprice2) {
					edtretailprice2.addTextChangedListener(new TextWatcher() {
				        public void onTextChanged(CharSequence s, int start, int before, int count) {
			        	// Focus, not the text source, tells user typing apart from text set by
			        	// code.
			        	if(edtretailprice.isFocused()){
			        		retailFlag = true;
			        		markupFlag = false;
			        	}
			            if(retailFlag){
			            	 // The markup is what this works out, so it may still be empty. A lone
			            	 // point is no number yet.
			            	 if((s.length()>0) && (edtprdsupplyprice.getText().length()>0)
			            			 && !".".equals(s.toString().trim()) && !".".equals(edtprdsupplyprice.getText().toString().trim())){
				        		Double supprice = Double.parseDouble(edtprdsupplyprice.getText().toString().trim());
				        		Double retailprc = Double.parseDouble(edtretailprice.getText().toString().trim());
				        		Double diff = retailprc - supprice;
				        		// The markup is derived from the retail price as a percentage of
				        		// the supply price. Supply 10 and retail 12.5 give floor(250) / 10 =
				        		// 25. A supply price of 0 gives Infinity or NaN, not an exception.
				        		Double markup = Math.floor(diff*100)/supprice;
				    			// Setting the markup text calls the markup watcher, but the markup
				    			// field is unfocused and markupFlag is false, so that call returns
				    			// without writing back here.
				    			edtprdmarkup.setText(""+ProductsMain.formatter.format(markup));
				    			if(edtretailprice.getText().length()>0){
				    				Double retail = Double.parseDouble(edtretailprice.getText().toString().trim());
				    				// The null check covers a form with no tax rates, where the
				    				// spinner has no selected item.
				    				if(spinprdtaxrate.getSelectedItem()!=null && spinprdtaxrate.getSelectedItem().toString().length()>0){
				    					if(spinprdtaxrate.getSelectedItem().toString().length()>0){
				    						String t = spinprdtaxrate.getSelectedItem().toString().substring(
				    						spinprdtaxrate.getSelectedItem().toString().lastIndexOf(" "), spinprdtaxrate.getSelectedItem().toString().indexOf("%"));
				    						t = t.trim();
				    						if(t.length()<=0){
				    							t = "0";
				    						}
				    						Double tax = Double.parseDouble(t);
				    						// Same tax formula as the spinner's: with retail 12.5
				    						// at 15, floor(187.5)/100 = 1.87.
				    						Double taxtot = Math.floor(retail*tax)/100;
				    						txttaxtotal.setText(""+ProductsMain.formatter.format(taxtot));
				    						if(txttaxtotal.getText().length()>0){
				    							double taxtotal = Double.parseDouble(txttaxtotal.getText().toString().trim());
				    							double retailtot = taxtotal+retail;
				    							// Rounds the total to a whole number, as the
				    							// spinner's handler does.
				    							retailtot = round(retailtot,0);
				    							edtprdretailtotal.setText(""+ProductsMain.formatter.format(retailtot));
				    						}	
				    					}
				    				}
				    			}
			            	}
			            }
				        }	
						// Same rounding as the tax spinner's helper: for example 14.37 with 0
						// places gives 14.0. Each listener carries its own copy.
						private double round(double value, int places) {
							if (places < 0) 
								throw new IllegalArgumentException();
							
							long factor = (long) Math.pow(10, places);
							long tmp = Math.round(value * factor);
							return (double) tmp / factor;
						}
				        public void afterTextChanged(Editable s) {
				        }
						public void beforeTextChanged(CharSequence s, int start,int count, int after) {
						}
				    });
				}
				// Watches the markup field. Typing into it while it has focus hands control to
				// this watcher, which derives the retail price from supply and markup and then the
				// tax and retail totals. With supply 10 and markup 25, floor(250)/100 = 2.5, so
				// retail is 12.5, and at 15% tax the total becomes 14.
				private void watchermarkup(EditText edtprdmarkup2) {
					edtprdmarkup2.addTextChangedListener(new TextWatcher() {
				        public void onTextChanged(CharSequence s, int start, int before, int count) {
				        	if(edtprdmarkup.isFocused()){
				        		retailFlag = false;
				        		markupFlag = true;
				        	}
			        		if(markupFlag){
			        			// A lone point is no number yet.
			        			if((s.length()>0) && (edtprdsupplyprice.getText().length()>0) && (edtprdmarkup.getText().length()>0)
			        					&& !".".equals(s.toString().trim()) && !".".equals(edtprdsupplyprice.getText().toString().trim())){
				        			Double supprice = Double.parseDouble(edtprdsupplyprice.getText().toString().trim());
				        			Double markup = Double.parseDouble(edtprdmarkup.getText().toString().trim());
				        			// Taking the floor before dividing drops fractions of a cent:
				        			// supply 9.99 at 15% gives floor(149.85) = 149, so the markup
				        			// adds 1.49.
				        			Double markuptot = Math.floor(supprice*markup)/100;
					    			Double retailprc = supprice+markuptot;
					    			// Setting the retail text calls the retail watcher, but with
					    			// that field unfocused and retailFlag false it writes nothing
					    			// back.
					    			edtretailprice.setText(""+ProductsMain.formatter.format(retailprc));
					    			if(edtretailprice.getText().length()>0){
					    				// The retail price is read back as the formatter wrote it,
					    				// so the tax is worked out on the formatted value.
					    				Double retail = Double.parseDouble(edtretailprice.getText().toString().trim());
					    				if(spinprdtaxrate.getSelectedItem()!=null && spinprdtaxrate.getSelectedItem().toString().length()>0){
					    					if(spinprdtaxrate.getSelectedItem().toString().length()>0){
					    						String t = spinprdtaxrate.getSelectedItem().toString().substring(
					    						spinprdtaxrate.getSelectedItem().toString().lastIndexOf(" "), spinprdtaxrate.getSelectedItem().toString().indexOf("%"));
					    						t = t.trim();
					    						if(t.length()<=0){
					    							t = "0";
					    						}
					    						Double tax = Double.parseDouble(t);
					    						Double taxtot = Math.floor(retail*tax)/100;
					    						txttaxtotal.setText(""+ProductsMain.formatter.format(taxtot));
					    						if(txttaxtotal.getText().length()>0){
					    							double taxtotal = Double.parseDouble(txttaxtotal.getText().toString().trim());
					    							double retailtot = taxtotal+retail;
					    							retailtot = round(retailtot,0);
					    							edtprdretailtotal.setText(""+ProductsMain.formatter.format(retailtot));
					    						}	
					    					}
					    				}
					    			}
				        		}
			        		}	
				        }
						// Third copy of the same scale-round-scale helper: 14.5 with 0 places
						// gives 15.0.
						private double round(double value, int places) {
							if (places < 0) 
								throw new IllegalArgumentException();
							
							long factor = (long) Math.pow(10, places);
							long tmp = Math.round(value * factor);
							return (double) tmp / factor;
						}
						public void afterTextChanged(Editable s) {
				        } 
						public void beforeTextChanged(CharSequence s, int start,int count, int after) {
				        } 
				    });
				}
				
				// Writes tempProduct into the form. It must run after every adapter is set, since
				// it selects spinner entries through their getPosition. Numbers appear in Double's
				// own text, so a supply price of 10 shows as "10.0". Type, brand and supplier are
				// selected only when present, otherwise the spinner stays on its blank first
				// entry.
				private void loadEditProductData() {
					edtprdname.setText(""+tempProduct.getPrdName());
					String activate = tempProduct.getPrdActive();
					// Selects the entry whose text equals the stored state exactly, for example
					// "Active".
					spinprdactive.setSelection(adaptergrp11.getPosition(activate));
					
					edtprdimagepath.setText(""+tempProduct.getPrdImage());
					edtprdhandle.setText(""+tempProduct.getPrdHandle());
					edtprddescription.setText(""+tempProduct.getPrdDescription());
					edtsuppliercode.setText(""+tempProduct.getPrdSupplireCode());
					edtprdsalescode.setText(""+tempProduct.getPrdSalesCode());
					edtprdpurchasecode.setText(""+tempProduct.getPrdPurchaseCode());
					// Writing the supply, markup and retail prices calls the watchers, but neither
					// price field has focus yet, so nothing is recomputed and the stored totals
					// shown below stay as saved.
					edtprdsupplyprice.setText(""+tempProduct.getPrdSupplyPrice());
					edtprdmarkup.setText(""+tempProduct.getPrdMarkup());
					edtretailprice.setText(""+tempProduct.getPrdRetailPrice());
					txttaxtotal.setText(""+tempProduct.getPrdTaxTotal());
					edtprdretailtotal.setText(""+tempProduct.getPrdRetailTotalPrice());
					String attr = tempProduct.getPrdAttribute();
					// An attribute stored as an empty string matches the blank entry at position
					// 0.
					spinprdattribute.setSelection(adapterattr.getPosition(attr));
					edtprdattrvalue.setText(""+tempProduct.getPrdAttrValue());
					// The stock-keeping field shows the product's id. The save does not read it
					// back.
					edtprdstockkeepunitid.setText(""+tempProduct.getId());
					edtprdbarcode.setText(""+tempProduct.getPrdBarcode());
					edtprdcurruntstock.setText(""+tempProduct.getPrdCurrentStock());
					edtprdlowstockalert.setText(""+tempProduct.getPrdLowStockAlert());
					
					// The tag text is set only when the product has a tag. Otherwise the field
					// keeps the empty text of the newly inflated layout.
					if(tempProduct.getTag()!=null)
						autotxtprdtag.setText(""+tempProduct.getTag().getTagName());
					String taxrate = tempProduct.getPrdTaxRate();
					// The stored tax label must equal a current label exactly. A tax renamed or
					// re-rated since the product was saved is not found, and the first label stays.
					int taxpos = adaptertax.getPosition(taxrate);
					if(taxpos >= 0)
						spinprdtaxrate.setSelection(taxpos);
					if(tempProduct.getProductdType()!=null){
						String prdtyp = tempProduct.getProductdType().getPrdTypeName();
						spinprdtype.setSelection(adaptertype.getPosition(prdtyp));
					}
					if(tempProduct.getBrand()!=null){
						String prdbrnd = tempProduct.getBrand().getBrandName();
						spinprdbrand.setSelection(adapterbrand.getPosition(prdbrnd));
					}
					if(tempProduct.getSupplier()!=null){
						String prdsupp = tempProduct.getSupplier().getSuppName();
						spinprdsupplier.setSelection(adaptersupplier.getPosition(prdsupp));
					}
				}
		});		
		return v;
	}
			
			

	/**
	 * Grid adapter for the image picker. It has one cell per row of ProductsMain.cursor, and
	 * getItem and getItemId both return the position. The cursor must be set before the grid is
	 * given this adapter, and the count follows whichever cursor the static field holds at the
	 * time.
	 */
	public class ImageAdapter extends BaseAdapter {
        private Context context;
        
        public ImageAdapter(Context localContext) {
            // The context is used only to create the ImageViews for new cells.
            context = localContext;
        }
 
        public int getCount() {
            return ProductsMain.cursor.getCount();
        }
        
        public Object getItem(int position) {
            return position;
        }
        
        public long getItemId(int position) {
            return position;
        }
        
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView picturesView;
            // A new view is set up once; new and recycled views alike are bound to this
            // position's image below.
            if (convertView == null) {
                picturesView = new ImageView(context);
                picturesView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                picturesView.setPadding(8, 8, 8, 8);
                // Each new cell is 100 by 100 pixels, since GridView.LayoutParams takes pixels,
                // with 8 pixels of padding on each side. Recycled cells keep these settings.
                picturesView.setLayoutParams(new GridView.LayoutParams(100,100));
            } 
            else {
                picturesView = (ImageView) convertView;
            }
            // Move cursor to current position
            ProductsMain.cursor.moveToPosition(position);
            // Get the current value for the requested column
            int imageID = ProductsMain.cursor.getInt(ProductsMain.columnIndex);
            // Set the content of the image based on the provided URI
            picturesView.setImageURI(Uri.withAppendedPath(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,""+ imageID));
            return picturesView;
        }
    }
		
	/**
	 * Holds the views of one product row, found once when the row is inflated. It is static, so it
	 * keeps no reference to the adapter.
	 */
	static class ViewHolder {

		TextView textprddispname;
		TextView textprddispcreatedate;
		TextView textprddisptags;
		TextView textprddispbrand;
		TextView textprddispsupplier;
		TextView textprddispvariant;
		TextView textprddispprice;
		TextView textprddispcount;
		/**
		 * The three button fields get new listeners on every bind, each tied to the product the
		 * row shows at that moment.
		 */
		Button buttonprddispview;
		Button buttonprddispedit;
		Button buttonprddispdeactive;
			
	}
	
}
