/*
 * Shows the stored product types as a paged list and lets the user add new ones. onCreate inflates
 * the screen, places it in the base activity's container and keeps the views in static fields.
 * onStart calls loadlisttype, which reads every ProductType row into prdtypeLists and then calls
 * paging to cut out the current page and rebuild the jump-to-page spinner. Paging state
 * (pagenumber, itemperlist, rowlength, pagelength) is static and shared by the spinner listeners,
 * the next and previous buttons and the add dialog, which reloads after an insert.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.ProductType;

import java.util.ArrayList;
import java.util.List;

public class ProductTypes extends PocketClinicalBaseActivity {
	
	static ListView lvprdtype;
	static ProductType prdType;
	protected static List <ProductType> listOfType;
	/**
	 * Every ProductType row from the last load; listOfType holds only the slice shown on the
	 * current page.
	 */
	static List <ProductType> prdtypeLists;
	private static Spinner spinpageperrecord1, spinjumptopage;	
	private static ArrayAdapter<String> aa;	
	private ArrayAdapter<CharSequence> adapterpagerecord;	
	private Button btnnextpage, btnprevpage;	
	private static TextView textviewpage;
	static PrdTypeListAdapter adaptertype;
	/**
	 * Assigned to this activity in onCreate so the static loaders and paging can reach DaoService,
	 * adapters and toasts.
	 */
	static Context conte;
	/**
	 * Zero-based page index; the Page label and toasts display it plus one.
	 */
	protected static int pagenumber = 0;
	protected static int itemperlist = 5;
	protected static int rowlength = 0;
	/**
	 * Number of pages, raised to at least 1 by the paging code even when there are no rows.
	 */
	protected static int pagelength = 0;
	private LinearLayout prdTypeMain;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prdTypeMain = (LinearLayout) layoutInflater.inflate(R.layout.producttype, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		prdTypeMain.setLayoutParams(params);
		// conte must be set here before onStart, because loadlisttype and paging use it.
		ProductTypes.conte=this;
		DaoService.getInstance(conte);		
		dataContainer.addView(prdTypeMain);
		
		lvprdtype = (ListView) prdTypeMain.findViewById(R.id.lvprdtype);
		
		
		Button btnnewprdtype = (Button) prdTypeMain.findViewById(R.id.btnnewprdtype);
		addnewtypeButton(btnnewprdtype);
		
		spinpageperrecord1 = (Spinner) prdTypeMain.findViewById(R.id.spinpageperrecord);
		spinjumptopage = (Spinner) prdTypeMain.findViewById(R.id.spinjumptopage);
		
		btnnextpage = (Button) prdTypeMain.findViewById(R.id.btnnextpage);		
		nextPageMethod(btnnextpage);
		btnprevpage = (Button) prdTypeMain.findViewById(R.id.btnprevpage);		
		prevPageMethod(btnprevpage);
		textviewpage = (TextView) prdTypeMain.findViewById(R.id.textviewpage);
		
		adapterpagerecord = ArrayAdapter.createFromResource(this,R.array.pageperrecords_array, R.layout.custom_spinner_list);
		adapterpagerecord.setDropDownViewResource(R.layout.customer_spinner);
		spinpageperrecord1.setAdapter(adapterpagerecord);
		// A new page size sends the view back to page 0 before repainting, so the index can't
		// point past the last page.
		spinpageperrecord1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {												
				pagenumber = 0;
				paging();				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {			
			}
		});
		
		// Choosing a page number reruns the page-count and slice arithmetic with pagenumber taken
		// from the spinner position; the spinner's entries are not rebuilt here.
		spinjumptopage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()  {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				
				listOfType = new ArrayList<ProductType>();
				String rec = spinpageperrecord1.getSelectedItem().toString().trim();				
				if(rec.equalsIgnoreCase("All"))
				{
					itemperlist=prdtypeLists.size();
				}else{
					// Any entry other than All must parse as an int, or parseInt throws
					// NumberFormatException.
					itemperlist=Integer.parseInt(rec);
				}		
				
				rowlength = prdtypeLists.size();				
				// A zero page size, from All on an empty list, is replaced by 5 so the division
				// and modulo below never divide by zero.
				if(itemperlist<=0){
					itemperlist = 5;
				}
				// Rounds up: 7 types at 5 per page give 7/5 = 1, plus one for the remainder of 2,
				// making 2 pages.
				pagelength = rowlength/itemperlist;
				int rem = rowlength%itemperlist;
				if(rem>0){
					pagelength++;
				}
				if(pagelength==0){
					pagelength=1;
				}				

				pagenumber = spinjumptopage.getSelectedItemPosition();
				spinjumptopage.setSelection(pagenumber);
				// Page index 1 with 7 types at 5 per page gives offset 5 and len 10, clamped to 7,
				// so types 5 and 6 are listed.
				int offset = pagenumber * itemperlist;
				int len = offset + itemperlist;				
				
				if (len > rowlength) {
					len = rowlength;
				}
				textviewpage.setText("Page " + (pagenumber + 1) + "/"+ pagelength);
				
				for (int i = offset; i < len; i++) {
					ProductType cl = prdtypeLists.get(i);
					listOfType.add(cl);
				}
				// The list adapter gets the application context rather than the activity.
				adaptertype = new PrdTypeListAdapter(conte.getApplicationContext(), listOfType);
				lvprdtype.setAdapter(adaptertype);
				adaptertype.notifyDataSetChanged();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {				
			}
		});
	}
	
	/*
	 * Next page button method for paging
	 */
	private void nextPageMethod(Button nextButton) {
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// At the last page the click only reports the position, so pagenumber stays at
				// pagelength minus one.
				if (pagenumber + 1 == pagelength) {
					Toast.makeText(conte,"PAGE- " + (pagenumber + 1) + " / " + pagelength,Toast.LENGTH_SHORT).show();
				} else {
					pagenumber++;
					Toast.makeText(conte, "PAGE- " + (pagenumber + 1) + " / " + pagelength,Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}

	/*
	 * Previous page button method for paging
	 */
	private void prevPageMethod(Button prevButton) {
		prevButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// At page 0 the click only reports the position, so pagenumber can't go negative.
				if (pagenumber == 0) {
					Toast.makeText(conte, "PAGE- " + (pagenumber + 1) + " / "+ pagelength, Toast.LENGTH_SHORT).show();
				} else {
					pagenumber--;
					Toast.makeText(conte, "PAGE- " + (pagenumber + 1) + " / "+ pagelength, Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}

	/*
	 * Display listview data with paging
	 */
	protected static void paging() {

		// Started empty on each call so the list adapter gets just the rows of the current page.
		listOfType = new ArrayList<ProductType>();
		
		String rec = spinpageperrecord1.getSelectedItem().toString().trim();

		if (rec.equalsIgnoreCase("All")) {
			itemperlist = prdtypeLists.size();
		} else {
			itemperlist = Integer.parseInt(rec);
		}
		rowlength = prdtypeLists.size();
		// All on an empty list gives 0 per page; substituting 5 avoids division by zero, and the
		// page count is then forced to 1, showing Page 1/1 with no rows.
		if(itemperlist<=0){
			itemperlist = 5;
		}
		pagelength = rowlength/itemperlist;
		int rem = rowlength%itemperlist;
		if(rem>0){
			pagelength++;
		}

		if (pagelength == 0) {
			pagelength = 1;
		}
		// Page labels 1 to pagelength, so each spinner position equals a zero-based page index.
		String[] jump = new String[pagelength];
		for (int i = 0; i < jump.length; i++) {
			jump[i] = String.valueOf(i + 1);
		}
		aa = new ArrayAdapter<String>(conte,R.layout.custom_spinner_list, jump);
		aa.setDropDownViewResource(R.layout.customer_spinner);
		spinjumptopage.setAdapter(aa);
		aa.notifyDataSetChanged();
		// Moves the jump spinner to the page chosen by next, previous or a page-size change.
		spinjumptopage.setSelection(pagenumber);
		int offset = pagenumber * itemperlist;
		int len = offset + itemperlist;

		if (len > rowlength) {
			len = rowlength;
		}
		textviewpage.setText("Page " + (pagenumber + 1) + "/" + pagelength);

		for (int i = offset; i < len; i++) {
			ProductType cl = prdtypeLists.get(i);
			listOfType.add(cl);

		}
		// Each repaint builds a new adapter from the slice instead of changing the old one.
		adaptertype = new PrdTypeListAdapter(conte.getApplicationContext(), listOfType);
		lvprdtype.setAdapter(adaptertype);
		adaptertype.notifyDataSetChanged();
	}

	/*
	 * On start loading table data from db to listview
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Reloading on every start keeps the list current whenever the screen becomes visible
		// again.
		loadlisttype(lvprdtype);
	}
	
	/*
	 * Fetching table data from db and making it for paging convenience
	 */
	@SuppressWarnings("unchecked")
	static void loadlisttype(ListView listView) {
		// Counts the rows, then uses that count as the maximum record limit so the find returns
		// every ProductType in a single list.
		long itemCount = (Long) DaoService.getInstance(conte).executeService("ProductType", "count", new ProductType(),null);
		ExtraParams countItem = new ExtraParams();
		countItem.setMaxrecord(itemCount);
		prdtypeLists = (List<ProductType>) DaoService.getInstance(conte).executeService("ProductType", "find", new ProductType(),countItem);
		// prdtypeLists must be loaded first, since paging reads its size and items.
		paging();
	}
	
	/*
	 * Add new product type to db
	 */
	private void addnewtypeButton(Button btnnewprdtype) {
		final ProductTypes con = this;
		btnnewprdtype.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(con);
				alert.setTitle("Add new product type");
				final EditText input = new EditText(con);				
				input.setHint("Type Name");
				alert.setView(input);
				alert.setPositiveButton("Add Type",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								prdType = new ProductType();								
								String typename = input.getText().toString().trim();
								// A name that is empty after trimming is not inserted; the dialog
								// closes and a toast reports the empty field.
								if (typename != null && typename.length() > 0) {									
									prdType.setPrdTypeName(typename);
									DaoService.getInstance(conte).executeService("ProductType","insert",prdType, null);
									dialog.dismiss();
									// Reloads everything so the new type is included; pagenumber
									// is unchanged, so the same page is redrawn.
									loadlisttype(lvprdtype);
									Toast.makeText(con,"Product Type successfully added.",Toast.LENGTH_LONG).show();
								} else {
									dialog.dismiss();
									Toast.makeText(con,"Type not saved!!!\n--------------------- \nType Name field is empty.",Toast.LENGTH_LONG).show();
								}
							}
						});

				alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								dialog.cancel();
							}
						});

				alert.show();
			}
		});
	}	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 * 
	 * Handling back button from this page
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen and starts ProductsMain; every key, back included, gets false
		// as the result.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inten = new Intent(this, ProductsMain.class);
			startActivity(inten);
		}
		return false;
	}
}
