/*
 * Builds the main screen's drop-down menus as PopupWindows. Each show* method inflates the shared
 * popup layout, sizes the window from dp values, fills a static list of labels and binds it to a
 * ListView through menuPopupListAdapter. Tapping a row dismisses the window, finishes the host
 * activity and starts the screen for that row, matching rows by list position. The constructor
 * must run first, because it stores the Context in a static field that every method and click
 * handler reads. The window, its view, the list and the context are all static, so every instance
 * shares them and the latest call wins.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class MainMenuPopupList {

	/**
	 * Each show* call replaces this with a new window that this class never shows. The click
	 * handlers dismiss whichever window it holds at the moment a row is tapped.
	 */
	public static PopupWindow mpopup;
	public static View popUpView;
	/**
	 * A single list object serves every menu: each show* call clears and refills it, then hands it
	 * to a new adapter.
	 */
	private static ArrayList<String> mGroupCollection = new ArrayList<String>();
	/**
	 * Set by the constructor and shared by all instances. The click handlers cast it to Activity,
	 * so it must be an Activity or the first click throws a ClassCastException.
	 */
	private static Context cont;
	private static ListView mListView;
	protected float density;


	/**
	 * Overwrites the static context for every instance; the window created here is replaced by the
	 * next show* call.
	 */
	public MainMenuPopupList(Context con)
	{
		super();
		cont=con;
		mpopup = new PopupWindow(cont);
	}


	/**
	 * Scales dp by densityDpi/160 and truncates the result. For example, 254 dp at 240 dpi gives
	 * 254 × 1.5 = 381 px, and 115 dp at 213 dpi gives 153.09, cut to 153.
	 */
	public static int convertDpToPixel(int dp,Context context){

		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		int  px = (int) (dp * (metrics.densityDpi / 160f));
		return px;
	}

	/**
	 * Reports menu: seven rows in a 254 × 290 dp window, each opening a history or report screen.
	 */
	public void showpopuphistory(){

		density = cont.getResources().getDisplayMetrics().density;
		mpopup = new PopupWindow(cont);
		LayoutInflater inflater = (LayoutInflater)cont.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		popUpView = inflater.inflate(R.layout.popup, null);
		popUpView.setBackgroundResource(R.drawable.menu_bg_long6);

		// The last argument makes the window focusable. With the non-null background and the
		// outside-touchable flag set below, a touch outside the window dismisses it.
		mpopup = new PopupWindow(
				popUpView, convertDpToPixel(254,cont),
				convertDpToPixel(290,cont), true);
		mpopup.setBackgroundDrawable(new BitmapDrawable());
		mpopup.setOutsideTouchable(true);


		// The list lives inside the inflated popup view, so it is looked up there rather than in
		// the activity's layout.
		mListView = (ListView) popUpView.findViewById(R.id.expandableListView);

		// Cleared first because the static list still holds the rows of the last menu built.
		mGroupCollection.clear();

		mGroupCollection.add("Sales History");
		mGroupCollection.add("Purchase History");
		mGroupCollection.add("Sales Totals by Month");
		mGroupCollection.add("Sales Totals by Day");
		mGroupCollection.add("Payment Types By Month");
		mGroupCollection.add("Low Stock Products");
		mGroupCollection.add("Inventory Report");

		// The adapter receives the same static list object that every other menu also refills.
		menuPopupListAdapter adaptermenupopup = new menuPopupListAdapter(cont,mGroupCollection);

		mListView.setAdapter(adaptermenupopup);

		// Rows are matched by position, so the order of the add calls above must match the cases
		// below; a position with no case does nothing.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				switch(position)
				{
				case 0:

					// Every case follows the same order: dismiss, finish, start. finish only
					// schedules the host to close, so cont can still start the next screen, and
					// Back will not return to the finished host.
					mpopup.dismiss();	
					((Activity) cont).finish();

					
					Intent inten0 = new Intent(cont, com.POS.manager.white.History.class);
					cont.startActivity(inten0);
					break; 

				case 1:

					mpopup.dismiss();	
					((Activity) cont).finish();

					
					Intent inten11 = new Intent(cont, com.POS.manager.white.POHistory.class);
					cont.startActivity(inten11);
					break; 

				case 2:

					mpopup.dismiss();	
					((Activity) cont).finish();

					Intent inten1 = new Intent(cont, com.POS.manager.white.SalesReportByMonth.class);
					cont.startActivity(inten1);
					break; 

				case 3:

					mpopup.dismiss();	
					((Activity) cont).finish();

					Intent inten2 = new Intent(cont, com.POS.manager.white.SalesReportByDay.class);
					cont.startActivity(inten2);
					break; 

				case 4:

					mpopup.dismiss();	
					((Activity) cont).finish();

					Intent inten3 = new Intent(cont, com.POS.manager.white.SalesReportPaymentByMonth.class);
					cont.startActivity(inten3);
					break;
					
				case 5:

					mpopup.dismiss();	
					((Activity) cont).finish();

					Intent inten4 = new Intent(cont, com.POS.manager.white.LowStockPrdReport.class);  
					cont.startActivity(inten4);
					break;
				case 6:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten6 = new Intent(cont, com.POS.manager.white.InventoryMain.class);
					cont.startActivity(inten6);
					break;
				}

			}
		});
	}


	/**
	 * Sales menu: three rows in a 254 × 150 dp window.
	 */
	public void showpopupsell(){

		// The scale factor is truncated here before it is stored, so 1.5 becomes 1.0, whereas
		// showpopuphistory stores it as is.
		density = (int) cont.getResources().getDisplayMetrics().density;
		mpopup = new PopupWindow(cont);
		LayoutInflater inflater = (LayoutInflater)cont.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		popUpView = inflater.inflate(R.layout.popup, null);
		popUpView.setBackgroundResource(R.drawable.menu_bg_long123);


		mpopup = new PopupWindow(
				popUpView, convertDpToPixel(254,cont),
				convertDpToPixel(150,cont), true);
		mpopup.setBackgroundDrawable(new BitmapDrawable());
		mpopup.setOutsideTouchable(true);


		mListView = (ListView) popUpView.findViewById(R.id.expandableListView);

		mGroupCollection.clear();
		mGroupCollection.add("Current Sale");
		mGroupCollection.add("Retrieve Sale");
		mGroupCollection.add("New Purchase Order");

		menuPopupListAdapter adaptermenupopup = new menuPopupListAdapter(cont,mGroupCollection);

		mListView.setAdapter(adaptermenupopup);

		// Positions 0 to 2 follow the three add calls above; a new row needs both an add and a
		// case.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				switch(position)
				{

				case 0:

					mpopup.dismiss();	
					((Activity) cont).finish();

					Intent inten0 = new Intent(cont, com.POS.manager.white.SellCurrentSell.class);
					cont.startActivity(inten0);
					break;

				case 1:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten1 = new Intent(cont, com.POS.manager.white.SellRetrieveSell.class);
					cont.startActivity(inten1);
					break; 

				
				case 2:

					mpopup.dismiss();	
					((Activity) cont).finish();

					Intent inten2 = new Intent(cont, com.POS.manager.white.PurchaseOrder.class);
					cont.startActivity(inten2);
					break; 

				
				}

			}
		});
	}

	/**
	 * Products menu: six rows in a 254 × 255 dp window, the same size as the setup menu.
	 */
	public void showpopupprd(){

		density = (int) cont.getResources().getDisplayMetrics().density;
		mpopup = new PopupWindow(cont);
		LayoutInflater inflater = (LayoutInflater)cont.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		popUpView = inflater.inflate(R.layout.popup, null);
		popUpView.setBackgroundResource(R.drawable.menu_bg_long6);


		mpopup = new PopupWindow(
				popUpView, convertDpToPixel(254,cont),
				convertDpToPixel(255,cont), true);
		mpopup.setBackgroundDrawable(new BitmapDrawable());
		mpopup.setOutsideTouchable(true);


		mListView = (ListView) popUpView.findViewById(R.id.expandableListView);

		// Six labels, so positions 0 to 5 reach the six cases in the handler below.
		mGroupCollection.clear();
		mGroupCollection.add("All Products");
		mGroupCollection.add("Types");
		mGroupCollection.add("Suppliers");
		mGroupCollection.add("Brands");
		mGroupCollection.add("Tags");
		mGroupCollection.add("Popular Products");

		menuPopupListAdapter adaptermenupopup = new menuPopupListAdapter(cont,mGroupCollection);

		mListView.setAdapter(adaptermenupopup);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				switch(position)
				{

				case 0:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten0 = new Intent(cont, com.POS.manager.white.ProductsMain.class);
					cont.startActivity(inten0);
					break; 


				

				case 1:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten3 = new Intent(cont, com.POS.manager.white.ProductTypes.class);
					cont.startActivity(inten3);
					break; 

				case 2:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten4 = new Intent(cont, com.POS.manager.white.ProductSuppliers.class);
					cont.startActivity(inten4);
					break;

				case 3:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten5 = new Intent(cont, com.POS.manager.white.ProductBrands.class);
					cont.startActivity(inten5);
					break;

				case 4:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten6 = new Intent(cont, com.POS.manager.white.ProductTags.class);
					cont.startActivity(inten6);
					break;

				case 5:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten7 = new Intent(cont, com.POS.manager.white.PopularPrdChart.class);
					cont.startActivity(inten7);
					break;

				}

			}
		});
	}

	
	/**
	 * Customers menu: two rows in a 254 × 115 dp window with its own background drawable.
	 */
	public void showpopupcust(){

		density = (int) cont.getResources().getDisplayMetrics().density;
		mpopup = new PopupWindow(cont);
		LayoutInflater inflater = (LayoutInflater)cont.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		popUpView = inflater.inflate(R.layout.popup, null);
		popUpView.setBackgroundResource(R.drawable.menu_bg_long4);


		mpopup = new PopupWindow(
				popUpView, convertDpToPixel(254,cont),
				convertDpToPixel(115,cont), true);
		mpopup.setBackgroundDrawable(new BitmapDrawable());
		mpopup.setOutsideTouchable(true);


		mListView = (ListView) popUpView.findViewById(R.id.expandableListView);

		mGroupCollection.clear();
		
		mGroupCollection.add("Customers");
		mGroupCollection.add("Groups");
		
		menuPopupListAdapter adaptermenupopup = new menuPopupListAdapter(cont,mGroupCollection);

		mListView.setAdapter(adaptermenupopup);

		// Only positions 0 and 1 exist here, matching the two labels added above.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				switch(position)
				{

				case 0:

					mpopup.dismiss();	
					((Activity) cont).finish();

					Intent inten0 = new Intent(cont, com.POS.manager.white.Customers.class);
					cont.startActivity(inten0);
					break; 


				

				case 1:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten1 = new Intent(cont, com.POS.manager.white.CustomersGroups.class);
					cont.startActivity(inten1);
					break; 

				

				}

			}
		});
	}

	/**
	 * Setup menu: six rows in a 254 × 255 dp window, covering general, printer, payment and tax,
	 * backup, reset and fresh-database screens.
	 */
	public void showpopupsetup(){

		density = (int) cont.getResources().getDisplayMetrics().density;
		mpopup = new PopupWindow(cont);
		LayoutInflater inflater = (LayoutInflater)cont.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		popUpView = inflater.inflate(R.layout.popup, null);
		popUpView.setBackgroundResource(R.drawable.menu_bg_long6);


		mpopup = new PopupWindow(
				popUpView, convertDpToPixel(254,cont),
				convertDpToPixel(255,cont), true);
		mpopup.setBackgroundDrawable(new BitmapDrawable());
		mpopup.setOutsideTouchable(true);


		mListView = (ListView) popUpView.findViewById(R.id.expandableListView);

		mGroupCollection.clear();
		
		mGroupCollection.add("General Setup");
		mGroupCollection.add("Printer Settings");
		mGroupCollection.add("Payment & Taxes");
		mGroupCollection.add("Backup/Restore Database");
		mGroupCollection.add("Reset");
		mGroupCollection.add("Load Fresh Database");
		
		menuPopupListAdapter adaptermenupopup = new menuPopupListAdapter(cont,mGroupCollection);

		mListView.setAdapter(adaptermenupopup);

		// As in the other menus, each case closes the popup and host before starting the chosen
		// setup screen.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				switch(position)
				{

				case 0:

					mpopup.dismiss();	
					((Activity) cont).finish();

					Intent inten0 = new Intent(cont, com.POS.manager.white.SetupGeneral.class);
					cont.startActivity(inten0);
					break; 


				

				case 1:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten3 = new Intent(cont, com.POS.manager.white.SetupPrinter.class);
					cont.startActivity(inten3);
					break; 

				case 2:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten4 = new Intent(cont, com.POS.manager.white.SetupPaymetTax.class);
					cont.startActivity(inten4);
					break;

				case 3:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten5 = new Intent(cont, com.POS.manager.white.DbBackupRestore.class);
					cont.startActivity(inten5);
					break;

				case 4:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten6 = new Intent(cont, com.POS.manager.white.Reset.class);
					cont.startActivity(inten6);
					break;

					
				case 5:

					mpopup.dismiss();	
					((Activity) cont).finish();
					
					Intent inten15 = new Intent(cont, com.POS.manager.white.LoadfreshDatabase.class);
					cont.startActivity(inten15);
					break;

				

				}

			}
		});
	}
}
