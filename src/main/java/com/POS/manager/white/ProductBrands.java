/*
 * Shows the stored brands as a paged list, with controls for page size, page jump, previous/next
 * and a dialog for adding a brand. onCreate inflates the layout into the base activity's container
 * and keeps the widgets in static fields. onStart then calls loadlistbrand, which fetches every
 * brand and hands off to paging. paging turns the chosen page size and the static pagenumber into
 * a page count, rebuilds the jump spinner and shows one slice of the list. paging and
 * loadlistbrand are static and read these static widgets and lists, so onCreate must have run
 * before either is called.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.Brand;

import java.util.ArrayList;
import java.util.List;

public class ProductBrands extends PocketClinicalBaseActivity {
	static ListView lvprdbrand;
	static BrandListAdapter adapterbrnd;
	static Brand brand;
	static Context cont;

	private ArrayAdapter<CharSequence> adapterpagerecord;
	private Button btnnextpage, btnprevpage;
	private static Spinner spinjumptopage, spinpageperrecord1;
	private static TextView textviewpage;
	/**
	 * Slice of brands shown on the current page; it is rebuilt as a new list on every paging pass.
	 */
	protected static List<Brand> listOfBrand;
	/**
	 * Every brand fetched by loadlistbrand; paging and the jump listener index into it, so it must
	 * be loaded before either runs.
	 */
	static List<Brand> brands;
	private static ArrayAdapter<String> aa;
	/**
	 * Shared paging state: pagenumber is zero-based, itemperlist is rows per page, rowlength is
	 * the brand count and pagelength the page count. Being static, these values persist across
	 * instances of this activity in the same process.
	 */
	protected static int pagenumber = 0, itemperlist = 5, rowlength = 0,
			pagelength = 0;


	private LinearLayout prdBrandMain;

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prdBrandMain = (LinearLayout) layoutInflater.inflate(
				R.layout.prductbrands, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		prdBrandMain.setLayoutParams(params);
		cont = this;
		DaoService.getInstance(cont);
		// dataContainer comes from the base class; the inflated brand layout is placed inside it
		// rather than set as the content view.
		dataContainer.addView(prdBrandMain);

		lvprdbrand = (ListView) prdBrandMain.findViewById(R.id.lvprdbrand);

		Button btnaddbrandprd = (Button) prdBrandMain.findViewById(R.id.btnaddbrandprd);
		addnewbrandButton(btnaddbrandprd);

		spinpageperrecord1 = (Spinner) prdBrandMain.findViewById(R.id.spinpageperrecord);
		spinjumptopage = (Spinner) prdBrandMain.findViewById(R.id.spinjumptopage);

		btnnextpage = (Button) prdBrandMain.findViewById(R.id.btnnextpage);
		nextPageMethod(btnnextpage);

		btnprevpage = (Button) prdBrandMain.findViewById(R.id.btnprevpage);
		prevPageMethod(btnprevpage);

		textviewpage = (TextView) prdBrandMain.findViewById(R.id.textviewpage);

		adapterpagerecord = ArrayAdapter.createFromResource(this,
				R.array.pageperrecords_array, R.layout.custom_spinner_list);
		adapterpagerecord.setDropDownViewResource(R.layout.customer_spinner);
		spinpageperrecord1.setAdapter(adapterpagerecord);

		spinpageperrecord1
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						// A new page size changes the page count, so the view returns to the first
						// page before recomputing.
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

						// Repeats the page-count arithmetic of paging, but takes the page from the
						// spinner's selected position and leaves the spinner's items as they are.
						listOfBrand = new ArrayList<Brand>();

						String rec = spinpageperrecord1.getSelectedItem()
								.toString().trim();
						// "All" sets the page size to the whole list; with an empty list that
						// gives 0, which the check below replaces with 5 so the division cannot be
						// by zero.
						if (rec.equalsIgnoreCase("All")) {
							itemperlist = brands.size();
						} else {
							itemperlist = Integer.parseInt(rec);
						}
						rowlength = brands.size();
						if (itemperlist <= 0) {
							itemperlist = 5;
						}
						// Ceiling division: 12 brands at 5 per page give 12/5 = 2 with remainder
						// 2, so 3 pages; 0 brands give 0 pages, raised to 1 so the label reads
						// Page 1/1.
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

						// On page index 2 with 5 per page the slice starts at 10; the end of 15 is
						// clipped to 12, so only items 10 and 11 are shown.
						int offset = (pagenumber * itemperlist);
						int len = offset + itemperlist;
						if (len > rowlength) {
							len = rowlength;
						}

						textviewpage.setText("Page " + (pagenumber + 1) + "/"
								+ (pagelength));
						for (int i = offset; i < len; i++) {
							Brand cl = brands.get(i);
							listOfBrand.add(cl);
						}
						adapterbrnd = new BrandListAdapter(cont,
								listOfBrand);
						lvprdbrand.setAdapter(adapterbrnd);

						adapterbrnd.notifyDataSetChanged();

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

				// On the last page the toast only repeats the current position and nothing is
				// reloaded.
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
				// On the first page the toast only repeats the position, so this button never
				// takes pagenumber below 0.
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
	 * Recomputes page size and page count, refills the jump spinner with labels "1" to pagelength,
	 * selects pagenumber in it and shows that page's slice in the list. It reads the per-page
	 * spinner's selected item, so that spinner's adapter must already be set.
	 */
	protected static void paging() {

		listOfBrand = new ArrayList<Brand>();

		String rec = spinpageperrecord1.getSelectedItem().toString().trim();
		if (rec.equalsIgnoreCase("All")) {
			itemperlist = brands.size();
		} else {
			itemperlist = Integer.parseInt(rec);
		}
		rowlength = brands.size();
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
		// Labels are one-based while spinner positions stay zero-based, so position i maps to
		// pagenumber i.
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
			Brand cl = brands.get(i);
			listOfBrand.add(cl);
		}
		adapterbrnd = new BrandListAdapter(cont,
				listOfBrand);
		lvprdbrand.setAdapter(adapterbrnd);

		adapterbrnd.notifyDataSetChanged();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the list is fetched again whenever the activity becomes visible.
		loadlistbrand(lvprdbrand);
	}

	static void loadlistbrand(ListView listView) {
		// Counts brands first and passes the count as the maximum record number for the find call,
		// so the fetch is sized to the current row count.
		long itemCount = (Long) DaoService.getInstance(cont).executeService(
				"Brand", "count", new Brand(), null);
		ExtraParams countItem = new ExtraParams();
		countItem.setMaxrecord(itemCount);
		brands = (List<Brand>) DaoService.getInstance(cont)
				.executeService("Brand", "find", new Brand(), countItem);
		// A reload keeps the current pagenumber, so the user stays on the same page after adding a
		// brand.
		paging();

	}

	private void addnewbrandButton(Button btnaddbrandprd) {
		// Activity reference for the dialog and its toasts; within this method the name hides the
		// static brands list.
		final Activity brands = this;
		btnaddbrandprd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog viewDialog = new Dialog(brands);
				viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = layoutInflater.inflate(
						R.layout.alertquickaddnewbrand, null);

				viewDialog.setContentView(dialogView);
				viewDialog
						.getWindow()
						.setLayout(
								android.view.WindowManager.LayoutParams.MATCH_PARENT,
								android.view.WindowManager.LayoutParams.WRAP_CONTENT);
				viewDialog.show();

				final EditText edtaddbrandname = (EditText) dialogView.findViewById(R.id.edtaddbrandname);
				final EditText edtaddbranddescription = (EditText) dialogView.findViewById(R.id.edtaddbranddescription);
				
				Button btndialogaddbrnd = (Button) dialogView.findViewById(R.id.btndialogaddbrnd);
				
				btndialogaddbrnd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// adding process
						brand = new Brand();
						String brandname = edtaddbrandname.getText().toString().trim();
						String branddescrp = edtaddbranddescription.getText().toString().trim();
						
						// An empty name, after trimming, closes the dialog and shows a message
						// without inserting anything.
						if (brandname !=null && brandname.length() > 0) {
							brand.setBrandName(brandname);
							brand.setBrandDescription(branddescrp);

							DaoService.getInstance(cont).executeService("Brand", "insert", brand ,null);
							viewDialog.dismiss();
							// Fetches from storage again so the new brand appears in the list and
							// in the page count.
							loadlistbrand(lvprdbrand);
							Toast.makeText(brands, "Brand successfully added.", Toast.LENGTH_LONG).show();
						}else{
							viewDialog.dismiss();
							Toast.makeText(brands, "Brand not saved!!!\n--------------------- \nBrand Name field is empty.", Toast.LENGTH_LONG).show();
						}
					}
				});
				
				Button btndialogcanceladdbrnd = (Button) dialogView.findViewById(R.id.btndialogcanceladdbrnd);
				btndialogcanceladdbrnd.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						viewDialog.dismiss();
					}
				});
			}
		});
	}

	/**
	 * Back finishes this screen and opens ProductsMain; the method returns false for every key,
	 * including back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inten = new Intent(this, ProductsMain.class);
			startActivity(inten);
		}
		return false;
}

}
