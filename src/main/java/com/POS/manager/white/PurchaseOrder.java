/*
 * Builds a purchase-order screen where the user collects product lines, each with a received
 * quantity, in the shared listsbypo list shown in a list view. A product is chosen through a
 * search box offering product names and "<id> - SKU" entries; a paged grid of quick keys, filtered
 * by type, brand and tag spinners, lists the matching products. Saving writes one POrder with its
 * supplier and total, one PurchaseProducts row per line, and updates each product's stock and
 * weighted average supply price through DaoService. onCreate binds views and listeners, and
 * onStart refills the spinners and search suggestions from the database. Spinner changes drive
 * loadprdspinneronchangemethod, which fills parallel title and image lists that refreshGridpo
 * slices into pages of 20, and the filter positions are kept in static fields on Constants.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.db.Constants;
import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.Brand;
import com.POS.manager.white.model.POrder;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.ProductType;
import com.POS.manager.white.model.PurchaseProducts;
import com.POS.manager.white.model.Supplier;
import com.POS.manager.white.model.Tag;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Activity whose content is inflated into dataContainer from the base activity; many of its lists,
 * maps and helpers are static, so they outlive one instance, and the order lines are reset in
 * onCreate.
 */
public class PurchaseOrder extends PocketClinicalBaseActivity {

	/**
	 * Static so the add and save handlers can reach the order list view, which shows listsbypo
	 * through adapterprdsellpo.
	 */
	static ListView lvprdcurrentsellpo;

	private AutoCompleteTextView autoprdsearchsell;
	private ArrayAdapter<String> adapterprdpo;
	private TextView txtprdnamesell;
	private EditText edtqty, edtponame;
	private Button btnclearcurrentsell, btnnextkeys, btnprevkeys, btnaddorderpo;
	private Spinner viewSpinprdtypsell, viewSpinbrndsell, viewSpintagsell, viewSpinsuppnamepo;

	private TextView textviewpagekeys;
	private GridView gridQuickKeyspo;
	/**
	 * rowlengthpo is the number of filtered products and tabpagelengthpo the zero-based index of
	 * the last grid page; refreshGridpo recomputes both.
	 */
	private static int rowlengthpo, tabpagelengthpo;
	/**
	 * Hold only the current page's keys, rebuilt from the full lists on each grid refresh.
	 */
	List<String> quicknamespo = new ArrayList<String>();
	List<String> quickimagespo = new ArrayList<String>();
	/**
	 * Full filtered titles and image paths, kept parallel by index so entry i in each belongs to
	 * the same product, which refreshGridpo relies on.
	 */
	List<String> prdtitlespo = new ArrayList<String>();
	List<String> prdImagePathpo = new ArrayList<String>();
	/**
	 * Lines of the order being built, newest first; public static, so every holder of the
	 * reference sees the same list. Cleared in onCreate and after a successful save.
	 */
	public static List<PurchaseStockBean> listsbypo = new ArrayList<PurchaseStockBean>();
	/**
	 * Set to this activity in onCreate and used as the context for DAO calls, dialogs and toasts.
	 */
	static Context conte;
	/**
	 * Reused as a cursor over listsbypo by the add and save loops, and replaced by a fresh bean
	 * when a new line is added.
	 */
	public static PurchaseStockBean sbpo = new PurchaseStockBean();
	/**
	 * Created when a new line is added; the merge and save paths only notify it, which in this
	 * class only happens once a line exists.
	 */
	static PrdPurchaseListAdapter adapterprdsellpo;
	/**
	 * Two decimals with English symbols, so 5 prints as 5.00 and 1234.5 as 1234.50 whatever the
	 * device locale.
	 */
	static NumberFormat formatterpo = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
	/**
	 * Zero-based page shown in the quick-key grid; reset to 0 whenever the filters reload.
	 */
	private static int tabpagenumberpo = 0;
	/**
	 * Name-to-entity lookups filled by the spinner setups; keys are display names, so a duplicate
	 * name keeps the last entity put, and this class only adds entries, never removes them.
	 */
	public static Map<String, Brand> brandMappo = new HashMap<String, Brand>();
	public static Map<String, ProductType> producttypeMappo = new HashMap<String, ProductType>();
	public static Map<String, Tag> tagMappo = new HashMap<String, Tag>();
	/**
	 * Supplier built by the quick-add dialog; replaced on each save click in that dialog.
	 */
	protected Supplier supplierpo;

	/**
	 * Backs the supplier spinner; the quick-add dialog uses it to find the position of a newly
	 * added supplier name.
	 */
	private ArrayAdapter<String> adaptersupplier;

	private LinearLayout purchaseOrderMain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflate the layout for this screen
		purchaseOrderMain = (LinearLayout) layoutInflater.inflate(R.layout.purchaseorder, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		purchaseOrderMain.setLayoutParams(params);
		// Must be set before DaoService.getInstance and before any handler runs, since all of them
		// use conte.
		conte = this;

		DaoService.getInstance(conte);
		autoprdsearchsell = (AutoCompleteTextView) purchaseOrderMain.findViewById(R.id.autoprdsearchsell);
		addprdskuid(autoprdsearchsell);
		edtqty = (EditText) purchaseOrderMain.findViewById(R.id.edtqty);
		txtprdnamesell = (TextView) purchaseOrderMain.findViewById(R.id.txtprdnamesell);
		Button btnprdsearchsellclear = (Button) purchaseOrderMain
				.findViewById(R.id.btnprdsearchsellclear);
		prdsearchclearButton(btnprdsearchsellclear);
		Button btnaddprdcs = (Button) purchaseOrderMain.findViewById(R.id.btnaddprdcs);
		lvprdcurrentsellpo = (ListView) purchaseOrderMain.findViewById(R.id.lvprdcurrentsell);
		Button btnqtyplus = (Button) purchaseOrderMain.findViewById(R.id.btnqtyplus);
		Button btnqtyminus = (Button) purchaseOrderMain.findViewById(R.id.btnqtyminus);
		btnclearcurrentsell = (Button) purchaseOrderMain.findViewById(R.id.btnclearcurrentsell);
		clearProductButton(btnclearcurrentsell);

		viewSpinprdtypsell = (Spinner) purchaseOrderMain.findViewById(R.id.viewSpinprdtypsell);
		viewSpinbrndsell = (Spinner) purchaseOrderMain.findViewById(R.id.viewSpinbrndsell);
		viewSpintagsell = (Spinner) purchaseOrderMain.findViewById(R.id.viewSpintagsell);
		gridQuickKeyspo = (GridView) purchaseOrderMain.findViewById(R.id.gridViewQuickKeys);
		btnnextkeys = (Button) purchaseOrderMain.findViewById(R.id.btnnextkeys);
		btnprevkeys = (Button) purchaseOrderMain.findViewById(R.id.btnprevkeys);
		textviewpagekeys = (TextView) purchaseOrderMain.findViewById(R.id.textviewpagekeys);
		edtponame = (EditText) purchaseOrderMain.findViewById(R.id.edtponame);
		viewSpinsuppnamepo = (Spinner) purchaseOrderMain.findViewById(R.id.viewSpinsuppnamepo);
		btnaddorderpo = (Button) purchaseOrderMain.findViewById(R.id.btnaddorderpo);
		savePurchaseOrder(btnaddorderpo);
		// Adds the screen to the base activity's container; the spinners and search suggestions
		// are filled later, in onStart.
		dataContainer.addView(purchaseOrderMain);
		// Drops lines left in the static list by an earlier instance of this screen.
		listsbypo.clear();
		addprdinlistButtonpo(btnaddprdcs);

		btnqtyplus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// After each add or clear, the field is reset to "1". A blank field counts as 1,
				// as on add.
				String qtytext = edtqty.getText().toString().trim();
				int qty = qtytext.length() > 0 ? Integer.parseInt(qtytext) : 1;
				int qtyplus = qty + 1;
				edtqty.setText("" + qtyplus);
			}
		});
		btnqtyminus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String qtytext = edtqty.getText().toString().trim();
				int qty = qtytext.length() > 0 ? Integer.parseInt(qtytext) : 1;
				// A received quantity is at least 1.
				int qtyminus = Math.max(qty - 1, 1);
				edtqty.setText("" + qtyminus);
			}
		});
		btnnextkeys.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On the last page the index stays put; the label written here is then rewritten
				// by refreshGridpo, which also recomputes the page count.
				if (tabpagenumberpo == tabpagelengthpo) {
					textviewpagekeys.setText("PAGE- " + (tabpagenumberpo + 1) + " / " + (tabpagelengthpo + 1));
				} else {
					tabpagenumberpo = tabpagenumberpo + 1;
					textviewpagekeys.setText("PAGE- " + (tabpagenumberpo + 1) + " / " + (tabpagelengthpo + 1));
				}
				refreshGridpo();
			}
		});
		btnprevkeys.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Page 0 is the lower bound, so Prev on the first page only redraws the grid.
				if (tabpagenumberpo == 0) {
					textviewpagekeys.setText("PAGE- " + (tabpagenumberpo + 1) + " / " + (tabpagelengthpo + 1));
				} else {
					tabpagenumberpo = tabpagenumberpo - 1;
					textviewpagekeys.setText("PAGE- " + (tabpagenumberpo + 1) + " / " + (tabpagelengthpo + 1));
				}
				refreshGridpo();
			}
		});

		// A change in any of the three filter spinners reloads the products and resets the grid to
		// page 0.
		viewSpinprdtypsell
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						loadprdspinneronchangemethod();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		viewSpinbrndsell
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						loadprdspinneronchangemethod();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		viewSpintagsell
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						loadprdspinneronchangemethod();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		// Selecting the "+ Add new supplier" entry opens the quick-add dialog; other entries are
		// only read when the order is saved.
		viewSpinsuppnamepo
		.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) 
			{
				addNewSuppForPO();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean handled = false;
		// Back closes this screen and opens SellCurrentSell. Any other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inten = new Intent(conte, SellCurrentSell.class);
			startActivity(inten);
			handled = true;
		}
		return handled;
	}

	
	/**
	 * Binds the save button. The click requires at least one line and a non-blank order name, then
	 * persists the order, its lines and the stock changes, shows a summary and resets the form;
	 * otherwise one of two alert dialogs explains what is missing.
	 */
	private void savePurchaseOrder(Button saveButton) 
	{
		saveButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{

				if (listsbypo.size() > 0) 
				{
					String poname = edtponame.getText().toString().trim();
					if (poname.length() > 0) 
					{
						// Formatting the time to minutes and parsing it back gives a Date with
						// seconds and milliseconds dropped, e.g. 14:05:37 becomes 14:05; on a
						// parse failure billdate stays null.
						Calendar c = Calendar.getInstance();
						SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
						String formattedDate = df.format(c.getTime());
						Date billdate  = null;
						try {
							billdate = df.parse(formattedDate);
						} catch (ParseException e) {
							e.printStackTrace();
						}
						
						double ttlprdprice = 0;
						int prdttlqty = 0;
						int ttlqty = 0;
						
						POrder porder = new POrder();
						PurchaseProducts pproducts = new PurchaseProducts();
						
						porder.setPoName(poname);
						porder.setPoPaymentDate(billdate);
						// Stores the number of distinct lines, not the summed quantity; the summed
						// quantity appears only in the summary dialog.
						porder.setPoPrdQty(listsbypo.size());
						
						// Position 0 of the supplier spinner is a blank entry, which leads to an
						// order with no supplier.
						String suppname =viewSpinsuppnamepo.getSelectedItem().toString().trim();
						if(suppname.length() > 0 && suppname != null && !suppname.equals(""))
						{
						  // Passes the supplier count as the maximum record count and takes the
						  // first supplier find returns for that name; if none comes back, a new
						  // Supplier holding only the name is attached.
						  long itemcount = (Long) DaoService.getInstance(conte).executeService("Supplier", "count",new Supplier(), null);
						  ExtraParams countitem1 = new ExtraParams();
						  countitem1.setMaxrecord(itemcount);
						  Supplier supp = new Supplier();
						  supp.setSuppName(suppname);
						  List<Supplier> custs = (List<Supplier>) DaoService.getInstance(conte).executeService("Supplier", "find",supp, countitem1);
			              if(custs.size()>0)
			              {
			            	  supp = custs.get(0);
			              }
			              porder.setPoSupplier(supp);
						}else
						{
						  porder.setPoSupplier(null);	
						}
						
						// First pass sums line totals and received quantities; e.g. lines of 3 at
						// 2.50 and 2 at 4.00 give a total of 15.50 and a quantity of 5.
						for (int i = 0; i < listsbypo.size(); i++) {

							sbpo = listsbypo.get(i);
							
							double prdttlprc = sbpo.getPrdtotalprice();
							ttlprdprice = ttlprdprice + prdttlprc;
							
							prdttlqty = sbpo.getReceiveqty();
							ttlqty = ttlqty +prdttlqty;
							
							
						}

						porder.setPoTotal(ttlprdprice);
						// The order is inserted before its lines, each of which then references it
						// through setPurchaseForeign.
						DaoService.getInstance(conte).executeService("POrder", "insert", porder, null);
					
						for (int i = 0; i < listsbypo.size(); i++) 
						{
							
							sbpo = listsbypo.get(i);
							pproducts.setPoitemSku(sbpo.getSkuid());
							pproducts.setPoitemName(sbpo.getPrdname());
							pproducts.setPoitemCurrQty(sbpo.getCurrentqty());
							pproducts.setPoitemRecvQty(sbpo.getReceiveqty());
							pproducts.setPoitemNewSuppPrice(sbpo.getPrdsupprice());
							pproducts.setPoitemSalePrice(sbpo.getPrdsaleprice());
							pproducts.setPoitemTtlPrice(sbpo.getPrdtotalprice());
							pproducts.setPurchaseForeign(porder);
							DaoService.getInstance(conte).executeService("PurchaseProducts", "insert", pproducts, null);
							
							// Each line then updates its product: stock grows by the received
							// quantity, and the average supply price becomes the quantity-weighted
							// mean of the old stock at the old average and the received units at
							// the line's supply price.
							Product product = (Product) DaoService.getInstance(conte).executeService("Product", "get",new BaseEntity(sbpo.getSkuid()), null);
							double oldavgsupprc = product.getPrdAvgSupplyPrice();
							int qy= product.getPrdCurrentStock();
							int ttlqy = qy + sbpo.getReceiveqty();
							double ttlavg = qy * oldavgsupprc;
							
							System.out.println("old ttl avg="+ttlavg);
							
							double ttlavgnew = sbpo.getReceiveqty() * sbpo.getPrdsupprice();
							System.out.println("new ttl avg="+ttlavgnew);
							// Example: 10 in stock at 5.00 plus 4 received at 6.00 gives (50 + 24)
							// / 14, about 5.29.
							double latestavgsupp = (ttlavg + ttlavgnew) / ttlqy;
							
							product.setPrdAvgSupplyPrice(latestavgsupp);
							product.setPrdCurrentStock(ttlqy);
							DaoService.getInstance(conte).executeService("Product", "update", product, null);
						}
						

						AlertDialog.Builder alert1 = new AlertDialog.Builder(conte);
						alert1.setTitle("Save successfully");
						alert1.setMessage("Created date :- "+formattedDate+'\n'+
						"Order name :- "+poname+'\n'+"Total products :- "+listsbypo.size()
						+'\n'+"Total product quantity :- "+ttlqty+'\n'+"Total order price :- "+formatterpo.format(ttlprdprice));
						alert1.setPositiveButton("OK",new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,int whichButton) 
							{
								dialog.dismiss();
							}
						});
						alert1.show();
						// Clearing comes after the message is built, so the dialog still shows the
						// saved line count.
						listsbypo.clear();
						edtponame.setText("");
						// Back to the blank supplier entry.
						viewSpinsuppnamepo.setSelection(0);
						adapterprdsellpo.notifyDataSetChanged();
					} else {
						AlertDialog.Builder alert1 = new AlertDialog.Builder(conte);
						alert1.setTitle("Sorry!!!");
						alert1.setMessage("You can't create new purchase order.\nPurchase order name should not be a blank.");
						alert1.setPositiveButton("OK",new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog,int whichButton) 
							{
								dialog.dismiss();
							}
						});
						alert1.show();
					}
				} else {
					AlertDialog.Builder alert1 = new AlertDialog.Builder(conte);
					alert1.setTitle("Sorry!!!");
					alert1.setMessage("You can't create new purchase order.\nThere are no items in the purchase order.");
					alert1.setPositiveButton("OK",new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog,int whichButton) 
						{
							dialog.dismiss();
						}
					});
					alert1.show();
				}
			}
		});
	}
	
	/**
	 * Runs on every supplier selection but acts only when the selected text is the "+ Add new
	 * supplier" entry, compared ignoring case; it opens a dialog for name, description and default
	 * markup.
	 */
	protected void addNewSuppForPO() 
	{
		String poSupp = viewSpinsuppnamepo.getSelectedItem().toString().trim();
		if(poSupp.length() > 15 && poSupp.equalsIgnoreCase("+ Add new supplier"))
		{
			// Dialog Start for Add Supplier..
			final Dialog viewDialog = new Dialog(conte);
			// Dims the screen behind the dialog; with the setLayout call below, the dialog is full
			// width and as tall as its content.
			viewDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.quickaddnewsupplier,null);
			viewDialog.setContentView(dialogView);
			viewDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			viewDialog.show();

			final EditText edtqcksuppname = (EditText) dialogView.findViewById(R.id.edtqcksuppname);
			final EditText edtqcksuppdescription = (EditText) dialogView.findViewById(R.id.edtqcksuppdescription);
			final EditText edtqcksuppdefmarkup = (EditText) dialogView.findViewById(R.id.edtqcksuppdefmarkup);

			final Button btndialogsaveaddsuppqck = (Button) dialogView.findViewById(R.id.btndialogsaveaddsuppqck);
			btndialogsaveaddsuppqck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) 
				{

					// A fresh supplier is built per click; only the name is required.
					supplierpo = new Supplier();
					String qcksuppname = edtqcksuppname.getText().toString()
							.trim();
					String qcksuppdescrp = edtqcksuppdescription.getText()
							.toString().trim();
					String qcksuppdefmarkup = edtqcksuppdefmarkup.getText()
							.toString().trim();

					if (qcksuppname != null && qcksuppname.length() > 0) 
					{

						supplierpo.setSuppName(qcksuppname);
						supplierpo.setSuppDescription(qcksuppdescrp);
						supplierpo.setSuppDefMarkup(qcksuppdefmarkup);
						// Every other supplier text field is stored as an empty string.
						supplierpo.setSuppCompany("");
						supplierpo.setSuppFirstName("");
						supplierpo.setSuppLastName("");
						supplierpo.setSuppPhone("");
						supplierpo.setSuppMobile("");
						supplierpo.setSuppEmail("");
						supplierpo.setSuppWebsite("");
						supplierpo.setSupp1Street1("");
						supplierpo.setSupp1Stree2("");
						supplierpo.setSupp1Suburb("");
						supplierpo.setSupp1City("");
						supplierpo.setSupp1PostCode("");
						supplierpo.setSupp1PostCode("");
						supplierpo.setSupp1State("");
						supplierpo.setSupp1Country("");
						supplierpo.setSupp2Street1("");
						supplierpo.setSupp2Street2("");
						supplierpo.setSupp2Suburb("");
						supplierpo.setSupp2City("");
						supplierpo.setSupp2PostCode("");
						supplierpo.setSupp2PostCode("");
						supplierpo.setSupp2State("");
						supplierpo.setSupp2Country("");
						DaoService.getInstance(conte).executeService("Supplier", "insert", supplierpo, null);
						viewDialog.dismiss();
						// Rebuilds the spinner from the database so the new name is listed, then
						// selects it; getPosition returns the first entry with that name.
						setupPOSuppName(viewSpinsuppnamepo);
						viewSpinsuppnamepo.setSelection(adaptersupplier.getPosition(qcksuppname));
						Toast.makeText(conte,"Supplier successfully added.", Toast.LENGTH_LONG).show();

					} else {
						// An empty name closes the dialog without saving anything.
						viewDialog.dismiss();
						Toast.makeText(conte,"Supplier not saved!!!\n--------------------- \nSupplier Name field is empty.",Toast.LENGTH_LONG).show();
					}
				}

			});

			final Button btndialogcanceladdsuppqck = (Button) dialogView.findViewById(R.id.btndialogcanceladdsuppqck);
			btndialogcanceladdsuppqck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancelling leaves the spinner on the add entry.
					viewDialog.cancel();
				}
			});

		}
		
	}

	/**
	 * Binds the filter clear button: all three filters return to position 0, the "All" entry, and
	 * the products are reloaded, so the grid lists every active product from page 1.
	 */
	private void clearProductButton(Button clearButton) {
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewSpinprdtypsell.setSelection(0);
				viewSpinbrndsell.setSelection(0);
				viewSpintagsell.setSelection(0);
				prdtitlespo.clear();
				prdImagePathpo.clear();
				quickimagespo.clear();
				quicknamespo.clear();
				textviewpagekeys.setText("Page 1 / 1");
				rowlengthpo = 0;
				tabpagelengthpo = 0;
				tabpagenumberpo = 0;
				loadprdspinneronchangemethod();
			}
		});
	}

	/**
	 * Reloads the grid's product lists from the three filter spinners and stores their positions
	 * in Constants so the setup methods can restore them later.
	 */
	protected void loadprdspinneronchangemethod() {
		prdtitlespo.clear();
		prdImagePathpo.clear();
		quicknamespo.clear();
		quickimagespo.clear();
		rowlengthpo = 0;
		tabpagelengthpo = 0;
		tabpagenumberpo = 0;
		String prdTypes = viewSpinprdtypsell.getSelectedItem().toString().trim();
		String prdBrnds = viewSpinbrndsell.getSelectedItem().toString().trim();
		String prdTags = viewSpintagsell.getSelectedItem().toString().trim();
		// The else branch runs only when all three selected texts are blank.
		if (prdTypes.length() > 0 || prdBrnds.length() > 0 || prdTags.length() > 0 ) 
		{
		   // Passes the product count as the maximum record count for the find below.
		   long itemcount = (Long) DaoService.getInstance(conte).executeService("Product", "count",new Product(), null);
		   ExtraParams countitem1 = new ExtraParams();
	       countitem1.setMaxrecord(itemcount);
		   Product searchProduct = new Product();
			// Each of the eight combinations of "All" and a specific value sets the matching
			// filters on the probe product; a specific value is turned into its entity through the
			// name maps, and all three "All" leaves only the active filter.
			if (prdBrnds.equalsIgnoreCase("All") && prdTags.equalsIgnoreCase("All") && prdTypes.equalsIgnoreCase("All")) 
			{
			}else if (!prdBrnds.equalsIgnoreCase("All") && prdTags.equalsIgnoreCase("All") && prdTypes.equalsIgnoreCase("All")) 
			{
				searchProduct.setBrand(brandMappo.get(prdBrnds));
			}else if (prdBrnds.equalsIgnoreCase("All") && !prdTags.equalsIgnoreCase("All") && prdTypes.equalsIgnoreCase("All")) 
			{
				searchProduct.setTag(tagMappo.get(prdTags));
			}else if (prdBrnds.equalsIgnoreCase("All") && prdTags.equalsIgnoreCase("All") && !prdTypes.equalsIgnoreCase("All")) 
			{
				searchProduct.setProductdType(producttypeMappo.get(prdTypes));
			}else if (!prdBrnds.equalsIgnoreCase("All") && !prdTags.equalsIgnoreCase("All") && prdTypes.equalsIgnoreCase("All")) 
			{
				searchProduct.setBrand(brandMappo.get(prdBrnds));
				searchProduct.setTag(tagMappo.get(prdTags));
			}else if (!prdBrnds.equalsIgnoreCase("All") && prdTags.equalsIgnoreCase("All") && !prdTypes.equalsIgnoreCase("All")) 
			{
				searchProduct.setBrand(brandMappo.get(prdBrnds));
				searchProduct.setProductdType(producttypeMappo.get(prdTypes));
			}else if (prdBrnds.equalsIgnoreCase("All") && !prdTags.equalsIgnoreCase("All") && !prdTypes.equalsIgnoreCase("All")) 
			{
				searchProduct.setTag(tagMappo.get(prdTags));
				searchProduct.setProductdType(producttypeMappo.get(prdTypes));
			}else if (!prdBrnds.equalsIgnoreCase("All") && !prdTags.equalsIgnoreCase("All") && !prdTypes.equalsIgnoreCase("All")) 
			{
				searchProduct.setBrand(brandMappo.get(prdBrnds));
				searchProduct.setTag(tagMappo.get(prdTags));
				searchProduct.setProductdType(producttypeMappo.get(prdTypes));
			}
			
			// Only active products are offered as quick keys.
			searchProduct.setPrdActive("Active");
			List<Product> products = (List<Product>) DaoService.getInstance(conte).executeService("Product", "find", searchProduct, countitem1);
			for(Product prl : products)
			{
			   String prdvariantsell = prl.getPrdAttrValue();
			   String prdimage = prl.getPrdImage();
			   // Products without an image get the "No Image" placeholder so the image list stays
			   // aligned with the title list.
			   if ((prdimage.length() > 0))
			   {
				   prdImagePathpo.add(prdimage);
			   } else 
			   {
				   prdImagePathpo.add("No Image");
			   }
			   if ((prdvariantsell.length() > 0)) 
			   {
				   // A variant is appended after " /", e.g. Shirt with variant Red gives "Shirt
				   // /Red".
				   prdtitlespo.add(prl.getPrdName() + " /" + prdvariantsell);
			   }else
			   {
				   prdtitlespo.add(prl.getPrdName());
			   }
			}
			
			refreshGridpo();
			// Positions are saved after every reload; the setup methods pass them to setSelection
			// when the spinners are rebuilt.
			int posType = viewSpinprdtypsell.getSelectedItemPosition();
			int posBrand = viewSpinbrndsell.getSelectedItemPosition();
			int posTag = viewSpintagsell.getSelectedItemPosition();
			
			Constants.prdTypeSpinnerPos = posType;
			Constants.prdBrndSpinnerPos = posBrand;
			Constants.prdTagSpinnerPos = posTag;
			
			
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(conte);
			alert.setTitle("Sorry!!!");
			alert.setMessage("There is no any option selected.");
			alert.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});
			alert.show();
		}
	}
	/**
	 * Copies one page of up to 20 keys from the full lists into the page lists and gives the grid
	 * a new adapter.
	 */
	protected void refreshGridpo() 
	{
		quicknamespo.clear();
		quickimagespo.clear();
		rowlengthpo = prdtitlespo.size();
		// Index of the last page of 20 keys (0 when there are no products)
		tabpagelengthpo = (rowlengthpo - 1) / 20;
		QuickKeysAdapterpo quickadapo;
		// Any exception while paging is caught and ignored, so the grid keeps its previous
		// adapter.
		try {
			textviewpagekeys.setText("Page " + (tabpagenumberpo + 1) + " / "+ (tabpagelengthpo + 1));
			// Example: 45 products make 3 pages; page index 2 starts at 40, and its end of 60 is
			// capped at 45, giving 5 keys.
			int offpage = tabpagenumberpo * 20;
			int len = offpage + 20;
			if (len > rowlengthpo) {
				len = rowlengthpo;
			}

			for (int i = offpage; i < len; i++) {
				String itemname = prdtitlespo.get(i);
				String prdimg = prdImagePathpo.get(i);
				quickimagespo.add(prdimg);
				quicknamespo.add(itemname);
			}
			quickadapo = new QuickKeysAdapterpo(conte, quicknamespo,quickimagespo);
			gridQuickKeyspo.setAdapter(quickadapo);
			quickadapo.notifyDataSetChanged();

		} catch (Exception e) {
		}

	}

	/**
	 * Binds the add button. A product is added only when both the SKU field and the name label are
	 * filled, which happens after a search suggestion is picked; a SKU already in the order gets
	 * its quantity raised instead of a second line. A blank quantity counts as 1.
	 */
	private void addprdinlistButtonpo(Button btnaddprdcs) 
	{
		btnaddprdcs.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				int flag = 0;
				String prdsku = autoprdsearchsell.getText().toString().trim();
				String prdtempname = txtprdnamesell.getText().toString().trim();
				String qtyadd = edtqty.getText().toString().trim();
				if (qtyadd.length() <= 0) {
					qtyadd = "1";
				}
				if (prdsku.length() > 0 && prdtempname.length() > 0) {
					// Expects the SKU field to hold a numeric id, as the search listener writes
					// it.
					long skuid = Long.parseLong(prdsku);
					int qtyValue = Integer.parseInt(qtyadd);
					// Merge: e.g. a line of 3 at supply price 2.50 (total 7.50) plus 2 more
					// becomes 5 with total 12.50. The loop does not stop at a match.
					for (int i = 0; i < listsbypo.size(); i++) 
					{
						sbpo = listsbypo.get(i);
						if (sbpo.getSkuid() == skuid) 
						{
							flag = 1;
							int qtchg = sbpo.getReceiveqty() + qtyValue;
							double itmsuppprc = sbpo.getPrdsupprice();
							Double totalprc = qtchg * itmsuppprc;
							sbpo.setReceiveqty(qtchg);
							sbpo.setPrdtotalprice(totalprc);
							adapterprdsellpo.notifyDataSetChanged();
						}
					}
					// New line: stock on hand, supply price and retail price are read from the
					// product, and the total is quantity times supply price.
					if (flag == 0) 
					{
						Product products = (Product) DaoService.getInstance(conte).executeService("Product", "get",new BaseEntity(skuid), null);
						String prdnamesell = products.getPrdName();
						Double prdretailttlprice = products.getPrdRetailTotalPrice();
						Double prdsupprice = products.getPrdSupplyPrice();
						String itemqty = edtqty.getText().toString().trim();
						if (itemqty.length() <= 0) {
							itemqty = "1";
						}
						int qty = Integer.parseInt(itemqty);
						Double totalprice = qty * prdsupprice;
						int currqty = products.getPrdCurrentStock();
						sbpo = new PurchaseStockBean();
						sbpo.setSkuid(skuid);
						sbpo.setReceiveqty(qty);
						sbpo.setPrdname(prdnamesell);
						sbpo.setCurrentqty(currqty);
						sbpo.setPrdsaleprice(prdretailttlprice);
						sbpo.setPrdtotalprice(totalprice);
						sbpo.setPrdsupprice(prdsupprice);
						// Inserted at index 0 so the newest line is on top; a new adapter is set
						// on the list view for each new line.
						listsbypo.add(0,sbpo);
						adapterprdsellpo = new PrdPurchaseListAdapter(getApplicationContext(),listsbypo);
						lvprdcurrentsellpo.setAdapter(adapterprdsellpo);
						adapterprdsellpo.notifyDataSetChanged();
					}
				}
				// The inputs are reset whether or not anything was added.
				autoprdsearchsell.setText("");
				txtprdnamesell.setText("");
				edtqty.setText("1");
			}
		});
	}

	/**
	 * On a suggestion pick, resolves the product, writes its id into the search box and writes its
	 * name, with the attribute value if any, into the name label.
	 */
	private void addprdskuid(AutoCompleteTextView autoSearch) {
		autoSearch
				.setOnItemClickListener(new AdapterView.OnItemClickListener() 
				{
					// These fields belong to the listener, so they keep the previous pick's
					// values; when nothing matches, the last resolved product is shown again.
					private long skuid = 0;
					private String attrval = "";
					private String name = "";
					private String barcode= ""; 
					private long sku;

					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
					{
						String prdn = (String) parent.getItemAtPosition(position);
						if (prdn.length() > 0) {
							
						    long itemcount = (Long) DaoService.getInstance(conte).executeService("Product", "count",new Product(), null);
						    ExtraParams countitem1 = new ExtraParams();
						    countitem1.setMaxrecord(itemcount);
						    Product searchProduct = new Product();
							// Suggestions are names or "<id> - SKU"; for "12 - SKU" the text
							// before the first '-' is trimmed to "12" and parsed as the id, and
							// the search stays unfiltered.
							if (prdn.contains("- SKU")) 
							{
								prdn = prdn.substring(0, prdn.indexOf("-")).trim();
								skuid = Long.parseLong(prdn);
							}else
							{
								searchProduct.setPrdName(prdn);
							}
							List<Product> products = (List<Product>) DaoService.getInstance(conte).executeService("Product", "find",searchProduct, countitem1);
							
							// A name match keeps scanning, so the last product with that name
							// wins; an id match stops at the first hit.
							for(Product prl : products)
							{
								if (prl.getPrdName().equals(prdn))
								{
									sku = prl.getId();
									attrval = prl.getPrdAttrValue();
									name = prl.getPrdName();
								} else if (skuid == prl.getId()) 
								{
									sku = prl.getId();
									attrval = prl.getPrdAttrValue();
									name = prl.getPrdName();
									break;
								}
							}
							autoSearch.setText(""+sku);
							if (attrval.length() <= 0) {
								txtprdnamesell.setText("" + name);
							} else {
								txtprdnamesell.setText(name + " / " + attrval);
							}
						}
					}
				});
	}

	/**
	 * Binds the search clear button, which empties the SKU field and name label and resets the
	 * quantity to 1.
	 */
	private void prdsearchclearButton(Button btnprdsearchsellclear) {
		btnprdsearchsellclear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				autoprdsearchsell.setText("");
				txtprdnamesell.setText("");
				edtqty.setText("1");
			}
		});
	}

	/**
	 * Refills the search suggestions and all four spinners from the database each time the screen
	 * starts, so data added elsewhere shows up.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		setupPrdSearchView(autoprdsearchsell);
		setupPrdTypeSell(viewSpinprdtypsell);
		setupPrdBrandSell(viewSpinbrndsell);
		setupPrdTagSell(viewSpintagsell);
		setupPOSuppName(viewSpinsuppnamepo);
	}

	/**
	 * Builds the supplier list: position 0 is blank, position 1 is "+ Add new supplier", and
	 * supplier names follow in the order find returns them. The contains checks always pass on the
	 * new list.
	 */
	private void setupPOSuppName(Spinner spinnerSupp) {
		
		long itemcount = (Long) DaoService.getInstance(conte).executeService("Supplier", "count",new Supplier(), null);
		ExtraParams countitem = new ExtraParams();
		countitem.setMaxrecord(itemcount);
		List<Supplier> suppliers = (List<Supplier>) DaoService.getInstance(conte).executeService("Supplier", "find",new Supplier(), countitem);
		
		List<String> suppliertitles = new ArrayList<String>();
		String sp = "";
		if (!suppliertitles.contains(sp)) {
			suppliertitles.add(sp);
		}
		String sp1 = "+ Add new supplier";
		if (!suppliertitles.contains(sp1)) {
			suppliertitles.add(sp1);
		}
		
		for(Supplier spl : suppliers)
		{
			suppliertitles.add(spl.getSuppName());
		}
		adaptersupplier = new ArrayAdapter<String>(this,
				R.layout.custom_spinner_list, suppliertitles);
		adaptersupplier.setDropDownViewResource(R.layout.customer_spinner);
		spinnerSupp.setAdapter(adaptersupplier);

	}

	/**
	 * Fills the product type spinner with "All" first, then each type name, records each name in
	 * producttypeMappo and restores the saved position.
	 */
	private void setupPrdTypeSell(Spinner spinnerPrdType) 
	{
		long itemcount = (Long) DaoService.getInstance(conte).executeService("ProductType", "count",new ProductType(), null);
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount);
		List<ProductType> prdtypeLists = (List<ProductType>) DaoService.getInstance(conte).executeService("ProductType", "find",new ProductType(), countitem1);
		List<String> typetitles = new ArrayList<String>();
		String tp = "All";
		if (!typetitles.contains(tp)) {
			typetitles.add(tp);
		}
		for(ProductType ptl : prdtypeLists)
		{
			typetitles.add(ptl.getPrdTypeName());
			producttypeMappo.put(ptl.getPrdTypeName(), ptl);
		}
		
		ArrayAdapter<String> adaptertype = new ArrayAdapter<String>(this,
				R.layout.custom_spinner_list, typetitles);
		adaptertype.setDropDownViewResource(R.layout.customer_spinner);
		spinnerPrdType.setAdapter(adaptertype);
		spinnerPrdType.setSelection(Constants.prdTypeSpinnerPos);
	}

	/**
	 * Same pattern as the type spinner: "All", then brand names recorded in brandMappo, then the
	 * saved position.
	 */
	private void setupPrdBrandSell(Spinner spinnerBrand) {
       
		long itemcount = (Long) DaoService.getInstance(conte).executeService("Brand", "count",new Brand(), null);
        ExtraParams countitem1 = new ExtraParams();
        countitem1.setMaxrecord(itemcount);
        List<Brand> brands = (List<Brand>) DaoService.getInstance(conte).executeService("Brand", "find",new Brand(), countitem1);
        
		List<String> brandtitles = new ArrayList<String>();
		String br = "All";
		if (!brandtitles.contains(br)) {
			brandtitles.add(br);
		}
		for(Brand brl : brands)
		{
			brandtitles.add(brl.getBrandName());
			brandMappo.put(brl.getBrandName(), brl);
		}
		ArrayAdapter<String> adapterbrand = new ArrayAdapter<String>(this,
				R.layout.custom_spinner_list, brandtitles);
		adapterbrand.setDropDownViewResource(R.layout.customer_spinner);
		spinnerBrand.setAdapter(adapterbrand);
		spinnerBrand.setSelection(Constants.prdBrndSpinnerPos);
	}

	/**
	 * Same pattern for tags: "All", then tag names recorded in tagMappo, then the saved position.
	 */
	private void setupPrdTagSell(Spinner spinnerTag) {
		
        long itemcount = (Long) DaoService.getInstance(conte).executeService("Tag", "count",new Tag(), null);
        ExtraParams countitem1 = new ExtraParams();
        countitem1.setMaxrecord(itemcount);
        List<Tag> tags = (List<Tag>) DaoService.getInstance(conte).executeService("Tag", "find",new Tag(), countitem1);
		
		List<String> tagtitles = new ArrayList<String>();
		String tag = "All";
		if (!tagtitles.contains(tag)) {
			tagtitles.add(tag);
		}
		
		for(Tag tl : tags)
		{
			tagtitles.add(tl.getTagName());
			tagMappo.put(tl.getTagName(), tl);
		}
		ArrayAdapter<String> adaptertag = new ArrayAdapter<String>(this,
				R.layout.custom_spinner_list, tagtitles);
		adaptertag.setDropDownViewResource(R.layout.customer_spinner);
		spinnerTag.setAdapter(adaptertag);
		spinnerTag.setSelection(Constants.prdTagSpinnerPos);
	}

	/**
	 * Offers two suggestions per active product, its name and "<id> - SKU", so the user can search
	 * either way; the active test ignores case.
	 */
	private void setupPrdSearchView(AutoCompleteTextView autoprdsearchsell) {
		
		long itemcount = (Long) DaoService.getInstance(conte).executeService("Product", "count",new Product(), null);
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount);
		List<Product> products = (List<Product>) DaoService.getInstance(conte).executeService("Product", "find",new Product(), countitem1);
		
		List<String> prdtitles = new ArrayList<String>();
		for(Product prl : products)
        {
          if(prl.getPrdActive().equalsIgnoreCase("Active"))
          {
            prdtitles.add(prl.getPrdName());
            prdtitles.add(prl.getId() + " - SKU");
          }
        }
		adapterprdpo = new ArrayAdapter<String>(this,R.layout.customer_spinner, prdtitles);
		autoprdsearchsell.setAdapter(adapterprdpo);
	}


}
