/*
 * Shows the stored product tags as a paged list and lets the user add new ones. onCreate inflates
 * the screen into the base activity's container and stores the views in static fields. onStart
 * calls loadlisttag, which fetches every Tag row into tags and then calls paging. paging slices
 * tags into listOfTags for the current page and rebuilds the jump-to-page spinner. The page-size
 * spinner, the jump spinner and the next and previous buttons all change pagenumber or the page
 * size and repaint with the same arithmetic, so the static helpers need no instance.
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

import com.POS.manager.white.model.Tag;

import java.util.ArrayList;
import java.util.List;

public class ProductTags extends PocketClinicalBaseActivity {
	
	private LinearLayout prdTagsMain;
    /**
     * Set to the running activity in onCreate; the static methods use it as the context for
     * DaoService, adapters and toasts.
     */
    static Context cont;
    static Tag tag;
	static ListView lvprdtag;
	private static ArrayAdapter<String> aa;
	private static Spinner spinpageperrecord1, spinjumptopage;
	private ArrayAdapter<CharSequence> adapterpagerecord;	
	private Button btnnextpage, btnprevpage;
	private static TextView textviewpage;
	protected static List <Tag> listOfTags;
	/**
	 * Zero-based index of the page on screen; the label shows it plus one.
	 */
	protected static int pagenumber = 0;
	/**
	 * Rows per page, recomputed from the page-size spinner on each repaint.
	 */
	protected static int itemperlist = 5;
	/**
	 * Number of loaded tags; pagelength below is the page count, kept at 1 or more by the paging
	 * code.
	 */
	protected static int rowlength = 0;
	protected static int pagelength = 0;
	/**
	 * Full result of the last load; every page is a slice of this list.
	 */
	static List <Tag> tags;
	static TagListAdapter adaptertag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prdTagsMain = (LinearLayout) layoutInflater.inflate(
				R.layout.prducttags, null);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		prdTagsMain.setLayoutParams(params);
		// Must be set before any static helper runs, since they all reach the database and views
		// through cont.
		ProductTags.cont=this;
		DaoService.getInstance(cont);
		dataContainer.addView(prdTagsMain);
		
		lvprdtag = (ListView) prdTagsMain.findViewById(R.id.lvprdtag);			
		
		Button btnprdnewtag = (Button) prdTagsMain.findViewById(R.id.btnprdnewtag);				
		addnewtagButton(btnprdnewtag);
		
		spinpageperrecord1 = (Spinner) prdTagsMain.findViewById(R.id.spinpageperrecord);
		spinjumptopage = (Spinner) prdTagsMain.findViewById(R.id.spinjumptopage);
		
		btnnextpage = (Button) prdTagsMain.findViewById(R.id.btnnextpage);		
		nextPageMethod(btnnextpage);
		btnprevpage = (Button) prdTagsMain.findViewById(R.id.btnprevpage);		
		prevPageMethod(btnprevpage);
		textviewpage = (TextView) prdTagsMain.findViewById(R.id.textviewpage);
		
		// Page-size choices come from a string array resource; the code expects each entry to be a
		// number or All.
		adapterpagerecord = ArrayAdapter.createFromResource(this,
				R.array.pageperrecords_array, R.layout.custom_spinner_list);
		adapterpagerecord.setDropDownViewResource(R.layout.customer_spinner);
		spinpageperrecord1.setAdapter(adapterpagerecord);
		spinpageperrecord1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {												
				// Changing the page size returns to the first page, since the old index may lie
				// past the new page count.
				pagenumber = 0;
				paging();				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {			
			}
		});
		
		// Picking a page here repeats paging's count and slice arithmetic, but takes pagenumber
		// from the spinner position and leaves the spinner's entries as they are.
		spinjumptopage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()  {
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				
				listOfTags = new ArrayList<Tag>();
				String rec = spinpageperrecord1.getSelectedItem().toString().trim();				
				if(rec.equalsIgnoreCase("All"))
				{
					itemperlist=tags.size();
				}else{
					// An entry that is neither All nor a number makes parseInt throw
					// NumberFormatException.
					itemperlist=Integer.parseInt(rec);
				}		
				
				rowlength = tags.size();				
				// With All and no tags, itemperlist would be 0; forcing 5 keeps the division and
				// modulo below from dividing by zero.
				if(itemperlist<=0){
					itemperlist = 5;
				}
				// Ceiling division: 12 tags at 5 per page give 12/5 = 2, plus one for the
				// remainder of 2, so 3 pages.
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
				// For page index 2 of 12 tags at 5 per page, offset is 10 and len 15, clamped to
				// 12, so rows 10 and 11 are shown.
				int offset = pagenumber * itemperlist;
				int len = offset + itemperlist;				
				
				if (len > rowlength) {
					len = rowlength;
				}
				textviewpage.setText("Page " + (pagenumber + 1) + "/"+ pagelength);
				
				for (int i = offset; i < len; i++) {
					Tag cl = tags.get(i);
					listOfTags.add(cl);
				}
				adaptertag = new TagListAdapter(cont, listOfTags);
				lvprdtag.setAdapter(adaptertag);
				adaptertag.notifyDataSetChanged();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {				
			}
		});
	}	

	/*
	 * On start loading table data from db to listview
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Reloading in onStart means coming back to this screen shows the current rows from the
		// database.
		loadlisttag(lvprdtag);
	}
	
	/*
	 * Fetching table data from db and making it for paging convenience
	 */
	@SuppressWarnings({ "unchecked" })
	static void loadlisttag(ListView listView) {
		
		// Counts the rows first and passes the count as the maximum record limit, so the find
		// returns all Tag rows in one list.
		long itemCount = (Long) DaoService.getInstance(cont).executeService("Tag", "count", new Tag(),null);
		ExtraParams countItem = new ExtraParams();
		countItem.setMaxrecord(itemCount);
		tags = (List<Tag>) DaoService.getInstance(cont).executeService("Tag", "find", new Tag(),countItem);
		// tags must be assigned before paging, which reads its size and elements.
		paging();
	}
	
	/*
	 * Add new product tag to db
	 */
	private void addnewtagButton(Button btnprdnewtag) {
		final ProductTags con = this;
		btnprdnewtag.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(con);
				alert.setTitle("Add new product tag");
				final EditText input = new EditText(con);				
				input.setHint("Tag Name");
				alert.setView(input);
				alert.setPositiveButton("Add Tag",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								tag = new Tag();								
								String tagname = input.getText().toString().trim();
								// Input that is empty after trimming saves nothing; the dialog
								// closes and a toast explains why.
								if (tagname != null && tagname.length() > 0) {									
									tag.setTagName(tagname);
									DaoService.getInstance(cont)
													.executeService("Tag","insert",tag, null);
									dialog.dismiss();
									// Reloads all rows so the new tag is counted; pagenumber is
									// kept, so the same page is repainted.
									loadlisttag(lvprdtag);
									Toast.makeText(con,"Tag successfully added.",Toast.LENGTH_LONG).show();
								} else {
									dialog.dismiss();
									Toast.makeText(
											con,
											"Tag not saved!!!\n--------------------- \nTag Name field is empty.",
											Toast.LENGTH_LONG).show();
								}
							}
						});

				alert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});

				alert.show();
			}
		});
	}
	
	/*
	 * Next page button method for paging
	 */
	private void nextPageMethod(Button nextButton) {
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// On the last page the click only shows the current position, so pagenumber stays
				// below pagelength.
				if (pagenumber + 1 == pagelength) {
					Toast.makeText(cont,"PAGE- " + (pagenumber + 1) + " / " + pagelength,Toast.LENGTH_SHORT).show();
				} else {
					pagenumber++;
					Toast.makeText(cont, "PAGE- " + (pagenumber + 1) + " / " + pagelength,Toast.LENGTH_SHORT).show();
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
				// On the first page the click only shows the position, so pagenumber never drops
				// below 0.
				if (pagenumber == 0) {
					Toast.makeText(cont, "PAGE- " + (pagenumber + 1) + " / "+ pagelength, Toast.LENGTH_SHORT).show();
				} else {
					pagenumber--;
					Toast.makeText(cont, "PAGE- " + (pagenumber + 1) + " / "+ pagelength, Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}

	/*
	 * Display listview data with paging
	 */
	protected static void paging() {

		// A fresh list on each call, so the adapter holds only the current page's rows.
		listOfTags = new ArrayList<Tag>();
		
		String rec = spinpageperrecord1.getSelectedItem().toString().trim();

		if (rec.equalsIgnoreCase("All")) {
			itemperlist = tags.size();
		} else {
			itemperlist = Integer.parseInt(rec);
		}
		rowlength = tags.size();
		// Guards the division below: All with an empty list gives 0 rows per page, replaced by 5,
		// and the page count then becomes 1, showing Page 1/1 with no rows.
		if (itemperlist <= 0) {
			itemperlist = 5;
		}
		pagelength = rowlength / itemperlist;
		int rem = rowlength % itemperlist;
		if (rem > 0) {
			pagelength++;
		}

		if (pagelength == 0) {
			pagelength = 1;
		}
		// One entry per page labelled 1 to pagelength, so spinner positions match zero-based page
		// indexes.
		String[] jump = new String[pagelength];
		for (int i = 0; i < jump.length; i++) {
			jump[i] = String.valueOf(i + 1);
		}
		aa = new ArrayAdapter<String>(cont,R.layout.custom_spinner_list, jump);
		aa.setDropDownViewResource(R.layout.customer_spinner);
		spinjumptopage.setAdapter(aa);
		aa.notifyDataSetChanged();
		// Keeps the jump spinner on the page just chosen by next, previous or a page-size change.
		spinjumptopage.setSelection(pagenumber);
		int offset = pagenumber * itemperlist;
		int len = offset + itemperlist;

		if (len > rowlength) {
			len = rowlength;
		}
		textviewpage.setText("Page " + (pagenumber + 1) + "/" + pagelength);

		for (int i = offset; i < len; i++) {
			Tag cl = tags.get(i);
			listOfTags.add(cl);

		}
		// A new adapter is built for each page rather than updating the previous one.
		adaptertag = new TagListAdapter(cont, listOfTags);
		lvprdtag.setAdapter(adaptertag);
		adaptertag.notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 * 
	 * Handling back button from this page
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen and opens ProductsMain; the method returns false for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inten = new Intent(this, ProductsMain.class);
			startActivity(inten);
		}
		return false;
	}
}
