/*
 * Shows the stored suppliers as a paged list, with page-size, page-jump and previous/next controls
 * and a button that leaves for the supplier-entry screen. onCreate inflates the layout into the
 * base activity's container and stores the widgets in static fields. onStart calls
 * loadlistsupplier, which fetches all suppliers and hands them to paging. paging works out the
 * page count from the chosen page size, refills the jump spinner and displays the slice for the
 * static pagenumber. The static methods depend on those static widgets and lists, so onCreate must
 * run before them.
 */
package com.POS.manager.white;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.Supplier;

import java.util.ArrayList;
import java.util.List;

public class ProductSuppliers extends PocketClinicalBaseActivity {
	static ListView lvprdsupp;
	static SupplierListAdapter adaptersupp;
	static Supplier supplier;
	static Context cont;

	private ArrayAdapter<CharSequence> adapterpagerecord;
	private Button btnnextpage, btnprevpage;
	private static Spinner spinjumptopage, spinpageperrecord1;
	private static TextView textviewpage;
	protected static List<Supplier> listOfSupplier;
	/**
	 * Full supplier list loaded by loadlistsupplier; the paging code reads only from it.
	 */
	static List<Supplier> suppLists;
	private static ArrayAdapter<String> aa;
	/**
	 * Shared paging state: zero-based page index, rows per page, total rows and page count. As
	 * statics they outlive a single instance in the same process.
	 */
	protected static int pagenumber = 0, itemperlist = 5, rowlength = 0,
			pagelength = 0;


	private LinearLayout prdSupplierMain;

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prdSupplierMain = (LinearLayout) layoutInflater.inflate(
				R.layout.prductsupplier, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		prdSupplierMain.setLayoutParams(params);
		cont = this;
		DaoService.getInstance(cont);
		dataContainer.addView(prdSupplierMain);

		lvprdsupp = (ListView) prdSupplierMain.findViewById(R.id.lvprdsupp);

		Button btnaddnewsupplierprd = (Button) prdSupplierMain.findViewById(R.id.btnaddnewsupplierprd);
		addnewsuppButton(btnaddnewsupplierprd);

		spinpageperrecord1 = (Spinner) prdSupplierMain.findViewById(R.id.spinpageperrecord);
		spinjumptopage = (Spinner) prdSupplierMain.findViewById(R.id.spinjumptopage);

		btnnextpage = (Button) prdSupplierMain.findViewById(R.id.btnnextpage);
		nextPageMethod(btnnextpage);

		btnprevpage = (Button) prdSupplierMain.findViewById(R.id.btnprevpage);
		prevPageMethod(btnprevpage);

		textviewpage = (TextView) prdSupplierMain.findViewById(R.id.textviewpage);

		adapterpagerecord = ArrayAdapter.createFromResource(this,
				R.array.pageperrecords_array, R.layout.custom_spinner_list);
		adapterpagerecord.setDropDownViewResource(R.layout.customer_spinner);
		spinpageperrecord1.setAdapter(adapterpagerecord);

		spinpageperrecord1
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// Changing the page size returns to the first page, since the old index
						// may not exist under the new count.
						pagenumber = 0;
						paging();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

		// on selection on SpinJumptopage
		spinjumptopage
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						// Same arithmetic as paging, but the page comes from the jump spinner's
						// selected position and the spinner's items are not rebuilt.
						listOfSupplier = new ArrayList<Supplier>();

						String rec = spinpageperrecord1.getSelectedItem()
								.toString().trim();
						if (rec.equalsIgnoreCase("All")) {
							itemperlist = suppLists.size();
						} else {
							itemperlist = Integer.parseInt(rec);
						}
						rowlength = suppLists.size();
						// "All" on an empty list yields a page size of 0, which is replaced by 5
						// to avoid dividing by zero.
						if (itemperlist <= 0) {
							itemperlist = 5;
						}
						// 7 suppliers at 5 per page give 7/5 = 1 with remainder 2, so 2 pages;
						// with no suppliers the count is raised to 1.
						pagelength = (rowlength / itemperlist);

						int rem = rowlength % itemperlist;
						if (rem > 0) {
							pagelength++;
						}
						if (pagelength == 0) {
							pagelength = 1;
						}
						pagenumber = spinjumptopage.getSelectedItemPosition();
						spinjumptopage.setSelection(pagenumber);

						// For page index 1 at 5 per page the slice runs from 5 to 10, and the end
						// is clipped to 7.
						int offset = (pagenumber * itemperlist);
						int len = offset + itemperlist;
						if (len > rowlength) {
							len = rowlength;
						}

						textviewpage.setText("Page " + (pagenumber + 1) + "/"
								+ (pagelength));
						for (int i = offset; i < len; i++) {
							Supplier cl = suppLists.get(i);
							listOfSupplier.add(cl);
						}
						// The adapter receives the application context rather than the activity.
						adaptersupp = new SupplierListAdapter(cont.getApplicationContext(),
								listOfSupplier);
						lvprdsupp.setAdapter(adaptersupp);

						adaptersupp.notifyDataSetChanged();

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	private void nextPageMethod(Button nextButton) {
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Next stops at the last page and only shows the position toast.
				if ((pagenumber + 1) == pagelength) {
					Toast.makeText(
							cont,
							"PAGE- " + (pagenumber + 1) + " / " + pagelength,
							Toast.LENGTH_SHORT).show();
				} else {
					pagenumber++;
					Toast.makeText(
							cont,
							"PAGE- " + (pagenumber + 1) + " / " + pagelength,
							Toast.LENGTH_SHORT).show();
					paging();

				}

			}
		});
	}

	private void prevPageMethod(Button prevButton) {
		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Previous stops at page index 0 and only shows the position toast.
				if (pagenumber == 0) {
					Toast.makeText(
							cont,
							"PAGE- " + (pagenumber + 1) + " / " + pagelength,
							Toast.LENGTH_SHORT).show();
				} else {
					pagenumber--;
					Toast.makeText(
							cont,
							"PAGE- " + (pagenumber + 1) + " / " + pagelength,
							Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}

	/**
	 * Rebuilds page size and count, fills the jump spinner with one-based labels whose positions
	 * match zero-based page indexes, selects pagenumber and shows that slice in the list view.
	 */
	protected static void paging() {

		listOfSupplier = new ArrayList<Supplier>();

		String rec = spinpageperrecord1.getSelectedItem().toString().trim();
		if (rec.equalsIgnoreCase("All")) {
			itemperlist = suppLists.size();
		} else {
			itemperlist = Integer.parseInt(rec);
		}
		rowlength = suppLists.size();
		if (itemperlist <= 0) {
			itemperlist = 5;
		}
		pagelength = (rowlength / itemperlist);

		int rem = rowlength % itemperlist;
		if (rem > 0) {
			pagelength++;
		}
		if (pagelength == 0) {
			pagelength = 1;
		}
		String[] jump = new String[pagelength];

		for (int i = 0; i < pagelength; i++) {

			jump[i] = String.valueOf(i + 1);

		}

		aa = new ArrayAdapter<String>(cont,
				R.layout.custom_spinner_list, jump);
		aa.setDropDownViewResource(R.layout.customer_spinner);
		spinjumptopage.setAdapter(aa);
		aa.notifyDataSetChanged();
		spinjumptopage.setSelection(pagenumber);

		int offset = (pagenumber * itemperlist);
		int len = offset + itemperlist;
		if (len > rowlength) {
			len = rowlength;
		}

		textviewpage.setText("Page " + (pagenumber + 1) + "/" + (pagelength));
		for (int i = offset; i < len; i++) {
			Supplier cl = suppLists.get(i);
			listOfSupplier.add(cl);
		}
		adaptersupp = new SupplierListAdapter(cont.getApplicationContext(),
				listOfSupplier);
		lvprdsupp.setAdapter(adaptersupp);

		adaptersupp.notifyDataSetChanged();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Fetches again on every start, so the list reflects current storage.
		loadlistsupplier(lvprdsupp);
	}

	static void loadlistsupplier(ListView listView) {
		// The count is passed as the maximum record number, so the find returns up to the current
		// number of suppliers.
		long itemCount = (Long) DaoService.getInstance(cont).executeService(
				"Supplier", "count", new Supplier(), null);
		ExtraParams countItem = new ExtraParams();
		countItem.setMaxrecord(itemCount);
		suppLists = (List<Supplier>) DaoService.getInstance(cont)
				.executeService("Supplier", "find", new Supplier(), countItem);
		paging();

	}

	private void addnewsuppButton(Button btnaddnewsupplierprd) {
		btnaddnewsupplierprd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This screen is finished before the entry screen opens, so the next time it is
				// opened it is created again and reloaded in onStart.
				ProductSuppliers.this.finish();
				Intent intcust = new Intent(ProductSuppliers.this,
						AddNewSupplier.class);
				ProductSuppliers.this.startActivity(intcust);

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
					// Back finishes this screen and opens SellCurrentSell; false is returned for
					// every key.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
							finish();
							Intent inten = new Intent(this, SellCurrentSell.class);
							startActivity(inten);
						}
						return false;
				}
}
