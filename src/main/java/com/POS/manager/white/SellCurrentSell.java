/*
 * Runs the point-of-sale screen where a cashier builds a sale, new or reopened from a stored sale
 * id, and then parks it, closes it, or saves it on account or as lay-by. Products enter through
 * the search suggestions, the enter key on a barcode, or the add button. Each path merges into or
 * prepends a line of the static listsby, and refreshstockbean then recomputes sbtopay and the
 * total labels. Spinners filter active products into paged quick keys. The save handlers copy
 * sbtopay and listsby into the shared sale, its products and its paid types through DaoService,
 * then reset the static state to a new sale with intSaleId at -10.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.db.Constants;
import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.Brand;
import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.CustomerGroup;
import com.POS.manager.white.model.PayType;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.ProductType;
import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.SalePaidType;
import com.POS.manager.white.model.SaleProduct;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Most sale state is static, so it outlives one instance of the screen. onCreate clears it before
 * loading, and each save or void handler resets it again afterwards.
 */
public class SellCurrentSell extends PocketClinicalBaseActivity {
	protected CustomerGroup custGroup;
	/**
	 * Number of payment type names loaded in onCreate; the pay button opens its dialog only when
	 * this is above zero.
	 */
	private int paytypelistcount;
	protected static Customer customer1;
	public static Context con;
	private AutoCompleteTextView autoprdsearchsell;
	static AutoCompleteTextView autocustsearch;
	/**
	 * Payment type names in the order the find returns them, handed to the payment dialog's grid.
	 */
	List<String> paytypetitle=new ArrayList<String>();
	/**
	 * Number of product titles matched by the current filters, set by refreshGrid.
	 */
	private static int rowlength;
	/**
	 * Zero-based index of the last quick-key page, so the page label shows it plus one.
	 */
	private static int tabpagelength;
	/**
	 * Zero-based page shown in the quick-key grid; every filter change puts it back to 0.
	 */
	private static int tabpagenumber=0;
	/**
	 * Titles and image paths of the current page only, rebuilt by refreshGrid on each page change.
	 */
	List<String> quicknames =new ArrayList<String>();
	List<String> quickimages =new ArrayList<String>();
	/**
	 * Parallel lists for every filtered product: entry i of prdImagePath belongs to entry i of
	 * prdtitles, which refreshGrid relies on when it slices out a page.
	 */
	List<String> prdtitles = new ArrayList<String>();
	List<String> prdImagePath = new ArrayList<String>();
	static SalePaidType salepaidtype;
	static SaleProduct saleProduct;
	/**
	 * The sale being edited: read from the database for a reopened sale or created empty for a new
	 * one, then written by the park, close, on-account and lay-by handlers.
	 */
	static Sale sale=null;
	/**
	 * Lines of the current sale, newest first because new lines are inserted at index 0. Each
	 * holds unit and line prices both as listed and after discount (the chg fields), plus tax and
	 * supply price.
	 */
	public static List<StockBeanYahoo> listsby=new ArrayList<StockBeanYahoo>();
	/**
	 * Tender entries of the sale. For a reopened sale it starts as a copy of the stored
	 * collection, so its first entries match the stored ones in the same order.
	 */
	public static List<SalePaidType> salePaidTypesList=new ArrayList<SalePaidType>();
	private TextView txtprdnamesell;
	public static TableRow tableRowdiscount;
	public static TextView txtdiscount;
	public static TextView txttotal;
	/**
	 * Two decimals with English symbols, so the decimal mark is a dot on any device locale: 1234.5
	 * formats as 1234.50.
	 */
	static NumberFormat formatter = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
	/**
	 * -10 marks a new sale that is not stored yet; any other value is the id of a reopened sale,
	 * which switches the saves from insert to update and subtracts what was already paid from the
	 * amount to pay.
	 */
	static long intSaleId;
	/**
	 * Sale note typed in the notes dialogs; it reaches the sale only when a save copies it.
	 */
	static String notes="";
	public static TextView txttopay;
	/**
	 * Status of a reopened sale as loaded; the close button writes it back unchanged.
	 */
	static String statusstr="";
	/**
	 * Name to entity lookups filled by the spinner setups and read by the product filter; a name
	 * seen twice keeps the entity put last.
	 */
	public static Map<String, Brand> brandMap = new HashMap<String, Brand>();
	public static Map<String, ProductType> producttypeMap = new HashMap<String, ProductType>();
	public static Map<String, Tag> tagMap = new HashMap<String, Tag>();
	public static TextView txtsubtotal;
	/**
	 * Set to 1 by the discount dialog when the entered or current discount is non-zero, and back
	 * to 0 on every reset.
	 */
	public static int counter=0;
	private EditText edtqty;
	static Button btnvoid;
	static Button btnclosesell;
	static Button btnpark;
	static Button btnaddcust;
	private Spinner viewSpinprdtypsell;
	private Spinner viewSpinbrndsell;
	private Spinner viewSpintagsell;
	private Button btnnextkeys;
	private Button btnprevkeys;
	private TextView textviewpagekeys;
	private ArrayAdapter<String> adapterprd;
	private Button btnclearcurrentsell;
	public static ListView lvprdcurrentsell;
	/**
	 * Shared beans: sbyahoo is the line currently being built or visited, sbtopay holds subtotal,
	 * discount, total and amount to pay, and sbpaymentbill holds the pay and tender amounts of the
	 * payment dialog.
	 */
	public static StockBeanYahoo sbyahoo=new StockBeanYahoo();
	public static StockBeanToPay sbtopay=new StockBeanToPay();
	public static StockBeanPaymentBill sbpaymentbill=new StockBeanPaymentBill();
	private GridView gridQuickKeys;
	protected static PrdSellListAdapter adapterprdsell;

	protected static Dialog paymentDialog;
	protected static TextView txtalertpayamnt;

	protected static EditText edttendamnt;

	public static ListView listViewpaytype;

	public static tenderType adapterpaytype;

	private LinearLayout sellCurrentMain;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		sellCurrentMain = (LinearLayout) layoutInflater.inflate(R.layout.sellcurrentsell, null);
		// set the layout parameters
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		sellCurrentMain.setLayoutParams(params);
		// con is static and serves as the context of dialogs and DaoService calls in every
		// handler, so it must point at the live activity before any of them run.
		con=this;
		// An EXIT extra asks the screen to close; finish only requests that, so the rest of
		// onCreate still runs after these calls.
		boolean exit = getIntent().getBooleanExtra("EXIT", false);
		if(exit)
		{
			finish();
			moveTaskToBack(true);
		}
		DaoService.getInstance(con);
		autoprdsearchsell= (AutoCompleteTextView) sellCurrentMain.findViewById(R.id.autoprdsearchsell);
		addprdskuid(autoprdsearchsell);
		autocustsearch=(AutoCompleteTextView)sellCurrentMain.findViewById(R.id.autocustsearch);
		edtqty=(EditText)sellCurrentMain.findViewById(R.id.edtqty);
		txtprdnamesell=(TextView)sellCurrentMain.findViewById(R.id.txtprdnamesell);
		txtsubtotal=(TextView)sellCurrentMain.findViewById(R.id.txtsubtotal);
		txttotal=(TextView)sellCurrentMain.findViewById(R.id.txttotal);
		txtdiscount=(TextView)sellCurrentMain.findViewById(R.id.txtdiscount);
		txttopay=(TextView)sellCurrentMain.findViewById(R.id.txttopay);
		tableRowdiscount=(TableRow)sellCurrentMain.findViewById(R.id.tableRowdiscount);
		// The discount row stays hidden until refreshstockbean finds a discount above zero.
		tableRowdiscount.setVisibility(View.GONE);
		btnvoid=(Button)sellCurrentMain.findViewById(R.id.btnvoid);
		// Each helper below only attaches a click listener to its button; the listeners read the
		// static sale state that the rest of this method sets up.
		voidButton(btnvoid);
		btnclosesell=(Button)sellCurrentMain.findViewById(R.id.btnclosesell);
		closeButtonMethod(btnclosesell);
		btnpark=(Button)sellCurrentMain.findViewById(R.id.btnpark);
		parkButton(btnpark);
		Button btnnotes=(Button)sellCurrentMain.findViewById(R.id.btnnotes);
		notesButton(btnnotes);
		Button btndiscount=(Button)sellCurrentMain.findViewById(R.id.btndiscount);
		discountButton(btndiscount);
		Button btnpaybill=(Button)sellCurrentMain.findViewById(R.id.btnpaybill);
		paybillButton(btnpaybill);
		btnaddcust=(Button)sellCurrentMain.findViewById(R.id.btnaddcust);
		addcustButton(btnaddcust);
		Button btnprdsearchsellclear=(Button)sellCurrentMain.findViewById(R.id.btnprdsearchsellclear);
		prdsearchclearButton(btnprdsearchsellclear);


		Button btnaddprdcs=(Button)sellCurrentMain.findViewById(R.id.btnaddprdcs);
		lvprdcurrentsell=(ListView)sellCurrentMain.findViewById(R.id.lvprdcurrentsell);
		btnclearcurrentsell=(Button)sellCurrentMain.findViewById(R.id.btnclearcurrentsell);
		clearProductButton(btnclearcurrentsell);
		viewSpinprdtypsell = (Spinner)sellCurrentMain.findViewById(R.id.viewSpinprdtypsell);
		viewSpinbrndsell = (Spinner)sellCurrentMain.findViewById(R.id.viewSpinbrndsell);
		viewSpintagsell = (Spinner)sellCurrentMain.findViewById(R.id.viewSpintagsell);
		gridQuickKeys=(GridView)sellCurrentMain.findViewById(R.id.gridViewQuickKeys);
		btnnextkeys=(Button)sellCurrentMain.findViewById(R.id.btnnextkeys);
		btnprevkeys=(Button)sellCurrentMain.findViewById(R.id.btnprevkeys);
		textviewpagekeys=(TextView)sellCurrentMain.findViewById(R.id.textviewpagekeys);

		dataContainer.addView(sellCurrentMain);

		// Starts from the new-sale state: no lines or payments, zero totals, no customer, void and
		// park shown and close hidden.
		listsby.clear();
		clearsbtopay();
		counter=0;
		salePaidTypesList.clear();
		autocustsearch.setText("");
		intSaleId=-10;
		statusstr="";
		btnvoid.setVisibility(View.VISIBLE);
		btnclosesell.setVisibility(View.GONE);
		btnpark.setVisibility(View.VISIBLE);
		autocustsearch.setEnabled(true);	
		btnaddcust.setVisibility(View.VISIBLE);
		// A stored sale opened from another screen arrives as intentSaleId; without that extra the
		// default -10 keeps the new-sale state.
		intSaleId=getIntent().getLongExtra("intentSaleId", -10);
		if(intSaleId != -10)
		{	
			listsby.clear();
			clearsbtopay();
			counter=0;
			salePaidTypesList.clear();
			statusstr="";
			autocustsearch.setText("");
			// Loads the stored sale by id; its note, customer name, paid types and general
			// discount seed the screen. A missing note leaves notes empty as cleared above.
			sale = (Sale)DaoService.getInstance(con).executeService("Sale", "get", new BaseEntity(intSaleId), null);
			if(sale.getNote() != null)
				notes=sale.getNote();
			if(sale.getCust() != null)
			{
				autocustsearch.setText(""+sale.getCust().getCustName());
			}


			salePaidTypesList.addAll(sale.getSalePaidTypeCollection());
			sbtopay.setDiscount(sale.getGeneralDiscount());
			statusstr=sale.getStatus().toString().trim();
			// A sale in any status other than PARKED can only be closed: void, park and
			// add-customer are hidden, close is shown, and the customer field is locked.
			if(!statusstr.equalsIgnoreCase("PARKED"))
			{
				btnvoid.setVisibility(View.GONE);
				btnclosesell.setVisibility(View.VISIBLE);	
				btnpark.setVisibility(View.GONE);
				autocustsearch.setEnabled(false);	
				btnaddcust.setVisibility(View.GONE);
			}
			// Rebuilds one line per stored sale product, copying the listed and discounted prices,
			// tax and supply price as they were saved, so no product is read again here.
			Iterator<SaleProduct> iteprod=sale.getSaleProductCollection().iterator();
			while (iteprod.hasNext()) {
				saleProduct = iteprod.next();
				sbyahoo=new StockBeanYahoo();

				sbyahoo.setSkuid(saleProduct.getItemSku());
				sbyahoo.setQty(saleProduct.getItemQty());
				sbyahoo.setPrdname(saleProduct.getItemName());
				System.out.println("retrive prd name="+saleProduct.getItemName());
				sbyahoo.setPrditemprice(saleProduct.getItemPrice());
				sbyahoo.setPrdtotalprice(saleProduct.getItemTtlPrice());
				sbyahoo.setPrdtaxtotal(saleProduct.getItemTaxTtl());
				sbyahoo.setPrdtaxtotalchg(saleProduct.getItemTaxTtlChg());
				sbyahoo.setPrditempricechg(saleProduct.getItemPriceChg());
				sbyahoo.setPrdtotalpricechg(saleProduct.getItemTtlPriceChg());
				sbyahoo.setPrdtax(saleProduct.getItemTax());
				sbyahoo.setPrdsupprice(saleProduct.getItemSuppPrice());
				listsby.add(sbyahoo);



			}
			adapterprdsell=new PrdSellListAdapter(getApplicationContext(), listsby);
			lvprdcurrentsell.setAdapter(adapterprdsell);

			adapterprdsell.notifyDataSetChanged();
			// Totals for a reopened sale take off what was already paid; see refreshstockbean.
			refreshstockbean();

		}
		else{
			// insert
			sale=new Sale();
			// A new sale gets fresh Sale, SaleProduct and SalePaidType objects, which the save
			// handlers fill before writing them.
			saleProduct=new SaleProduct();
			salepaidtype=new SalePaidType();


		}
		// Next page stops at the last page index. Either way the grid is redrawn, and refreshGrid
		// replaces the label set here with its own text.
		btnnextkeys.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(tabpagenumber==tabpagelength)
				{
					textviewpagekeys.setText("PAGE- "+(tabpagenumber+1)+" / "+(tabpagelength+1));
				}
				else
				{
					tabpagenumber=tabpagenumber+1;
					textviewpagekeys.setText("PAGE- "+(tabpagenumber+1)+" / "+(tabpagelength+1));
				}
				refreshGrid();

			}
		});
		// Previous page stops at page 0, then redraws the grid the same way.
		btnprevkeys.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(tabpagenumber==0)
				{
					textviewpagekeys.setText("PAGE- "+(tabpagenumber+1)+" / "+(tabpagelength+1));
				}
				else
				{
					tabpagenumber=tabpagenumber-1;
					textviewpagekeys.setText("PAGE- "+(tabpagenumber+1)+" / "+(tabpagelength+1));
				}
				refreshGrid();

			}
		});

		// Each count-then-find pair in this screen first counts the table's rows and hands that
		// count to the following find through ExtraParams.
		long itemcount11 = (Long) DaoService.getInstance(con).executeService(
				"PayType", "count", new PayType(),
				null);

		/*Setup Bean*/
		ExtraParams countitem11 = new ExtraParams();
		countitem11.setMaxrecord(itemcount11);

		

		/*Get all Payment Type*/

		List<PayType> paytypeLists = (List<PayType>) DaoService.getInstance(con).executeService(
				"PayType", "find", new PayType(),
				countitem11);
		for(PayType paytl:paytypeLists)
		{
			/*Retrive all Payment Type Name*/
			paytypetitle.add(paytl.getPaytypeName());
		}


		// Captured once per onCreate, so a payment type added on another screen counts only after
		// this screen is created again.
		paytypelistcount=paytypetitle.size();
		/*add in current sell list*/
		addprdinlistButton(btnaddprdcs);
		setupCustSearchView(autocustsearch);


		Button btnqtyplus=(Button)sellCurrentMain.findViewById(R.id.btnqtyplus);
		Button btnqtyminus=(Button)sellCurrentMain.findViewById(R.id.btnqtyminus);
		// The quantity field must hold an integer, since parseInt throws on empty or non-numeric
		// text. Values are not clamped: pressing minus twice from 1 gives -1.
		btnqtyplus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int qty = Integer.parseInt(edtqty.getText().toString().trim());
				int qtyplus = qty + 1;

				edtqty.setText(""+qtyplus);
			}
		});
		btnqtyminus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int qty = Integer.parseInt(edtqty.getText().toString().trim());
				int qtyminus = qty - 1;

				edtqty.setText(""+qtyminus);
			}
		});
		// Enter or D-pad centre adds a product straight to the sale when the text is a barcode
		// suggestion such as '8901234 - BRCD', or a bare barcode that has such a suggestion. Other
		// text is left alone, and the handler returns false so the view still processes the key.
		autoprdsearchsell.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// If the event is a key-down event on the "enter" button
					if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || (keyCode == KeyEvent.KEYCODE_ENTER)) {
						long sku = 0;
						String attrval = "";
						String name = "";
						int prdlowcount = 0;
						int prdleftcount = 0;

						String prdn=autoprdsearchsell.getText().toString().trim();

						if(prdn.length()>0)
						{	
							String barcode="";
							// Text with the suffix counts only if it equals a suggestion exactly:
							// getPosition needs an equal string, and the ignore-case comparison
							// then confirms it.
							if(prdn.contains("- BRCD"))
							{
								String bar="";
								if(adapterprd.getPosition(prdn)>=0)
									bar= adapterprd.getItem(adapterprd.getPosition(prdn));

								if(prdn.equalsIgnoreCase(bar))
								{	

									// set product name
									if(autoprdsearchsell.isPopupShowing()){
										autoprdsearchsell.dismissDropDown();
									}
									/*No of record to be search*/

									/*Product*/
									long itemcount1 = (Long) DaoService.getInstance(con).executeService(
											"Product", "count", new Product(),
											null);

									/*Setup Bean*/
									ExtraParams countitem1 = new ExtraParams();
									countitem1.setMaxrecord(itemcount1);

									/*Find products with this barcode*/

									Product searchProductBean1 = new Product();
									// Cuts at the last dash: '8901234 - BRCD' gives '8901234', and
									// a barcode that holds dashes itself, such as '12-34 - BRCD',
									// keeps them as '12-34'.
									barcode=prdn.substring(0,prdn.lastIndexOf("-")).trim();
									
									searchProductBean1.setPrdBarcode(barcode);
									List<Product> products1 = (List<Product>) DaoService.getInstance(con).executeService(
											"Product", "find", searchProductBean1,
											countitem1);

									// If several products share the barcode, the last one in the
									// result supplies the id, name and stock figures.
									for(Product prl:products1)
									{
										/*Pick the product whose barcode matches*/

										if(prl.getPrdBarcode() != null &&
												!prl.getPrdBarcode().equalsIgnoreCase("null") &&
												prl.getPrdBarcode().length() > 0)
										{	
											if(prl.getPrdBarcode().equalsIgnoreCase(barcode))
											{

												sku=prl.getId();
												attrval=prl.getPrdAttrValue();
												name=prl.getPrdName();
												prdleftcount=prl.getPrdCurrentStock();
												prdlowcount=prl.getPrdLowStockAlert();
											}
										}

									}	

									// Warns when current stock is at or below the product's alert
									// level, for example 3 left with an alert at 5; the product is
									// still added.
									if(prdleftcount <= prdlowcount)
									{
										AlertDialog.Builder alert  = new AlertDialog.Builder(con);
										alert.setTitle("Low Stock!");
										alert.setMessage(name+" - Stock lower than "+prdlowcount+"."+'\n'+
												"Current stock = "+prdleftcount);
										alert.setPositiveButton("Ok",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int whichButton) {
														dialog.dismiss();
													}
												});
										alert.show();
									}
									// The box now holds the product id and the label its name, the
									// same state a suggestion click leaves, so the add steps below
									// read them back from the views.
									autoprdsearchsell.setText(""+sku);	
									if(attrval.length()<=0)
									{
										txtprdnamesell.setText(""+name);
									}
									else
									{
										txtprdnamesell.setText(name+" / "+attrval);
									}

									int flag=0;
									int i;
					
									String prdsku=autoprdsearchsell.getText().toString().trim();
									String prdtempname=txtprdnamesell.getText().toString().trim();
									if(prdsku.length()>0 && prdtempname.length()>0)
									{ 
										long skuid=Long.parseLong(prdsku);

										String itemqty3=edtqty.getText().toString().trim();
										
										if(itemqty3.length()<=0)
										{
											itemqty3="1";
										}
										
										int qty3=Integer.parseInt(itemqty3);

										// A product already in the sale gets the new quantity
										// added to its line, and both line totals are recomputed
										// from the stored unit prices: 2 at 100.00 plus 3 gives 5
										// and 500.00.
										for(i=0;i<listsby.size();i++)
										{
											sbyahoo=listsby.get(i);
											//if sku is match with item in list 
											if(sbyahoo.getSkuid()==skuid)
											{
												flag=1;
												int qtchg=sbyahoo.getQty()+qty3;
												double itprcchg=sbyahoo.getPrditempricechg();
												double itprc=sbyahoo.getPrditemprice();
												Double totalprc=qtchg*itprc;
												Double totalprcchg=qtchg*itprcchg;
												sbyahoo.setQty(qtchg);
												sbyahoo.setPrdtotalpricechg(totalprcchg);
												sbyahoo.setPrdtotalprice(totalprc);
												adapterprdsell.notifyDataSetChanged();

												refreshstockbean();

											}

										}										
										// With no matching line, a new one is built from a fresh
										// read of the product.
										if(flag==0)
										{
											Product products =(Product)DaoService.getInstance(con).executeService("Product", "get", new BaseEntity(skuid), null);

											String prdnamesell=products.getPrdName();
											String prdvariantsell=products.getPrdAttrValue();

											if(prdvariantsell.length()>0)
											{
												prdnamesell=prdnamesell+" / "+prdvariantsell;
											}

											Double prdpriceperitemsell=products.getPrdRetailTotalPrice();
											Double prdpriceperitemsell2=products.getPrdRetailTotalPrice();
											Double prdtaxtotal=products.getPrdTaxTotal();
											Double prdtaxtotal2=products.getPrdTaxTotal();
											Double prdsupprice=products.getPrdAvgSupplyPrice();
											String itemqty=edtqty.getText().toString().trim();
											
											if(itemqty.length()<=0)
											{
												itemqty="1";
											}
											int qty= Integer.parseInt(itemqty);
											Double totalperitem=qty*prdpriceperitemsell;
											Double totalperitem2=qty*prdpriceperitemsell2;
											String prdtax=products.getPrdTaxRate();
											// The tax rate text must hold a space before the
											// number and a '%' after it: 'Tax 5%' gives the text
											// between index 3 and 5, ' 5', parsed as 5.0.
											Double tax=Double.parseDouble(prdtax.substring(prdtax.lastIndexOf(" "), prdtax.indexOf("%")).trim());
											
											Double discount=sbtopay.getDiscount();
											// A discount above zero cuts the changed unit price by
											// discount hundredths of it, rounded down to a cent:
											// 250.00 with discount 10 gives floor(2500)/100 =
											// 25.00, so 225.00 each.
											if(discount>0)
											{
												Double itmprc2=(Math.floor(prdpriceperitemsell2*discount)/100);
												Double  itmprchng=prdpriceperitemsell2-itmprc2;
												prdpriceperitemsell2=itmprchng;
												// The tax total is reduced with the same rule, as
												// on the other add paths.
												prdtaxtotal2=prdtaxtotal2-(Math.floor(prdtaxtotal2*discount)/100);
												totalperitem2=qty*prdpriceperitemsell2;
											}
											sbyahoo = new StockBeanYahoo();									
											sbyahoo.setSkuid(skuid);
											sbyahoo.setQty(qty);
											sbyahoo.setPrdname(prdnamesell);
											sbyahoo.setPrditemprice(prdpriceperitemsell);
											sbyahoo.setPrdtotalprice(totalperitem);
											sbyahoo.setPrdtaxtotal(prdtaxtotal);
											sbyahoo.setPrdtaxtotalchg(prdtaxtotal2);
											sbyahoo.setPrditempricechg(prdpriceperitemsell2);
											sbyahoo.setPrdtotalpricechg(totalperitem2);
											sbyahoo.setPrdtax(tax);
											sbyahoo.setPrdsupprice(prdsupprice);
											// New lines go to the top, and a new adapter is set so
											// the list view shows the grown list.
											listsby.add(0,sbyahoo);

											adapterprdsell=new PrdSellListAdapter(getApplicationContext(),listsby);
											lvprdcurrentsell.setAdapter(adapterprdsell);

											refreshstockbean();
										}
									}

									// The search box, name label and quantity reset for the next
									// scan.
									autoprdsearchsell.setText("");	
									txtprdnamesell.setText("");
									edtqty.setText("1");

									return false;
								}
							}
							else
							{
								// A bare barcode is accepted if adding the suffix gives one of the
								// suggestions; the scan compares ignoring case and acts on each
								// matching suggestion.
								String prdn1 =autoprdsearchsell.getText().toString().trim()+" - BRCD";
								int po=adapterprd.getCount();
								for(int i1=0;i1<po;i1++)
								{
									String bar="";
									bar= adapterprd.getItem(i1);
									if(prdn1.equalsIgnoreCase(bar))
									{	

										// set product name
										if(autoprdsearchsell.isPopupShowing()){
											autoprdsearchsell.dismissDropDown();
										}
										/*No of record to be search*/

										/*Product*/
										long itemcount1 = (Long) DaoService.getInstance(con).executeService(
												"Product", "count", new Product(),
												null);

										/*Setup Bean*/
										ExtraParams countitem1 = new ExtraParams();
										countitem1.setMaxrecord(itemcount1);

										/*Find products with this barcode*/

										Product searchProductBean1 = new Product();
										barcode=prdn1.substring(0,prdn1.lastIndexOf("-")).trim();
										
										searchProductBean1.setPrdBarcode(barcode);
										List<Product> products1 = (List<Product>) DaoService.getInstance(con).executeService(
												"Product", "find", searchProductBean1,
												countitem1);

										for(Product prl:products1)
										{
											/*Pick the product whose barcode matches*/

											if(prl.getPrdBarcode() != null &&
													!prl.getPrdBarcode().equalsIgnoreCase("null") &&
													prl.getPrdBarcode().length() > 0)
											{	
												if(prl.getPrdBarcode().equalsIgnoreCase(barcode))
												{

													sku=prl.getId();
													attrval=prl.getPrdAttrValue();
													name=prl.getPrdName();
													prdleftcount=prl.getPrdCurrentStock();
													prdlowcount=prl.getPrdLowStockAlert();
												}
											}

										}	

										if(prdleftcount <= prdlowcount)
										{
											AlertDialog.Builder alert  = new AlertDialog.Builder(con);
											alert.setTitle("Low Stock!");
											alert.setMessage(name+" - Stock lower than "+prdlowcount+"."+'\n'+
													"Current stock = "+prdleftcount);
											alert.setPositiveButton("Ok",
													new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													dialog.dismiss();
												}
											});
											alert.show();
										}
										autoprdsearchsell.setText(""+sku);	
										if(attrval.length()<=0)
										{
											txtprdnamesell.setText(""+name);
										}
										else
										{
											txtprdnamesell.setText(name+" / "+attrval);
										}

										// The quantity is forced to 1 before it is read below, so
										// a bare barcode scan always adds one unit.
										edtqty.setText("1");
										int flag=0;
										int i;
										
										String prdsku=autoprdsearchsell.getText().toString().trim();
										String prdtempname=txtprdnamesell.getText().toString().trim();
										if(prdsku.length()>0 && prdtempname.length()>0)
										{ 
											long skuid=Long.parseLong(prdsku);

											String itemqty3=edtqty.getText().toString().trim();
											
											if(itemqty3.length()<=0)
											{
												itemqty3="1";
											}
										
											int qty3=Integer.parseInt(itemqty3);

											for(i=0;i<listsby.size();i++)
											{
												sbyahoo=listsby.get(i);
												//if sku is match with item in list 
												if(sbyahoo.getSkuid()==skuid)
												{
													flag=1;
													int qtchg=sbyahoo.getQty()+qty3;
													double itprcchg=sbyahoo.getPrditempricechg();
													double itprc=sbyahoo.getPrditemprice();
													Double totalprc=qtchg*itprc;
													Double totalprcchg=qtchg*itprcchg;
													sbyahoo.setQty(qtchg);
													sbyahoo.setPrdtotalpricechg(totalprcchg);
													sbyahoo.setPrdtotalprice(totalprc);
													adapterprdsell.notifyDataSetChanged();
													refreshstockbean();

												}

											}										
											if(flag==0)
											{
												Product products =(Product)DaoService.getInstance(con).executeService("Product", "get", new BaseEntity(skuid), null);

												String prdnamesell=products.getPrdName();
												String prdvariantsell=products.getPrdAttrValue();

												if(prdvariantsell.length()>0)
												{
													prdnamesell=prdnamesell+" / "+prdvariantsell;
												}

												Double prdpriceperitemsell=products.getPrdRetailTotalPrice();
												Double prdpriceperitemsell2=products.getPrdRetailTotalPrice();
												Double prdtaxtotal=products.getPrdTaxTotal();
												Double prdtaxtotal2=products.getPrdTaxTotal();
												Double prdsupprice=products.getPrdAvgSupplyPrice();
												String itemqty=edtqty.getText().toString().trim();
												
												if(itemqty.length()<=0)
												{
													itemqty="1";
												}
												int qty= Integer.parseInt(itemqty);
												Double totalperitem=qty*prdpriceperitemsell;
												Double totalperitem2=qty*prdpriceperitemsell2;
												String prdtax=products.getPrdTaxRate();
												Double tax=Double.parseDouble(prdtax.substring(prdtax.lastIndexOf(" "), prdtax.indexOf("%")).trim());
												Double discount=sbtopay.getDiscount();
												if(discount>0)
												{
													Double itmprc2=(Math.floor(prdpriceperitemsell2*discount)/100);
													Double  itmprchng=prdpriceperitemsell2-itmprc2;
													prdpriceperitemsell2=itmprchng;

													Double taxitmprc2=(Math.floor(prdtaxtotal2*discount)/100);
													Double  taxitmprchng=prdtaxtotal2-taxitmprc2;
													prdtaxtotal2=taxitmprchng;

													totalperitem2=qty*prdpriceperitemsell2;
												}
												sbyahoo = new StockBeanYahoo();									
												sbyahoo.setSkuid(skuid);
												sbyahoo.setQty(qty);
												sbyahoo.setPrdname(prdnamesell);
												sbyahoo.setPrditemprice(prdpriceperitemsell);
												sbyahoo.setPrdtotalprice(totalperitem);
												sbyahoo.setPrdtaxtotal(prdtaxtotal);
												sbyahoo.setPrdtaxtotalchg(prdtaxtotal2);
												sbyahoo.setPrditempricechg(prdpriceperitemsell2);
												sbyahoo.setPrdtotalpricechg(totalperitem2);
												sbyahoo.setPrdtax(tax);
												sbyahoo.setPrdsupprice(prdsupprice);
												listsby.add(0,sbyahoo);

												adapterprdsell=new PrdSellListAdapter(getApplicationContext(),listsby);
												lvprdcurrentsell.setAdapter(adapterprdsell);

												refreshstockbean();
											}
										}

										
										autoprdsearchsell.setText("");	
										txtprdnamesell.setText("");
										edtqty.setText("1");

									}
								}
							}
							
						}
					}
				}

				return false;

			}	



		});
		// A change in any of the three spinners reloads the filtered products and returns the
		// quick keys to page 1.
		viewSpinprdtypsell.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				loadprdspinneronchangemethod();
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		viewSpinbrndsell.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				loadprdspinneronchangemethod();
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		viewSpintagsell.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				loadprdspinneronchangemethod();
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
	}

	@Override
	public boolean isFinishing() {
		return super.isFinishing();
	}

	/**
	 * Adds the product chosen through a suggestion click: the search box must hold a numeric
	 * product id and the name label must be non-empty, otherwise nothing is added and the fields
	 * just reset. An empty quantity counts as 1.
	 */
	private void addprdinlistButton(Button btnaddprdcs) {
		btnaddprdcs.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				int i;
				int flag=0;
				String prdsku=autoprdsearchsell.getText().toString().trim();
				String prdtempname=txtprdnamesell.getText().toString().trim();
				String qtyadd=edtqty.getText().toString().trim();
				
				if(qtyadd.length()<=0)
				{
					qtyadd="1";
				}
				int qty3=Integer.parseInt(qtyadd);
				int prdleftcount=0;
				int prdlowcount=0;
				if(prdsku.length()>0 && prdtempname.length()>0)
				{ 
					long skuid=Long.parseLong(prdsku);
					// The product is read fresh for its stock figures, and the warning shows when
					// current stock is at or below its alert level.
					Product products3 =(Product)DaoService.getInstance(con).executeService("Product", "get", new BaseEntity(skuid), null);
					prdleftcount = products3.getPrdCurrentStock();
					prdlowcount = products3.getPrdLowStockAlert();

					String prdnamesell3=products3.getPrdName();

					if(prdleftcount <= prdlowcount)
					{
						AlertDialog.Builder alert  = new AlertDialog.Builder(con);
						alert.setTitle("Low Stock!");
						alert.setMessage(prdnamesell3+" - Stock lower than "+prdlowcount+"."+'\n'+
								"Current stock = "+prdleftcount);
						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
						alert.show();
					}

					// Same merge rule as the enter-key path: a matching id adds the quantity and
					// recomputes both line totals from the line's unit prices.
					for(i=0;i<listsby.size();i++)
					{
						sbyahoo=listsby.get(i);
						//if sku is match with item in list 
						if(sbyahoo.getSkuid()==skuid)
						{
							flag=1;
							int qtchg=sbyahoo.getQty()+qty3;
							double itprcchg=sbyahoo.getPrditempricechg();
							double itprc=sbyahoo.getPrditemprice();
							Double totalprc=qtchg*itprc;
							Double totalprcchg=qtchg*itprcchg;
							sbyahoo.setQty(qtchg);
							sbyahoo.setPrdtotalpricechg(totalprcchg);
							sbyahoo.setPrdtotalprice(totalprc);
							adapterprdsell.notifyDataSetChanged();
								refreshstockbean();

						}
					}										
					// No match: a new line goes to the top, priced and discounted as on the
					// enter-key path.
					if(flag==0)
					{
						Product products =(Product)DaoService.getInstance(con).executeService("Product", "get", new BaseEntity(skuid), null);
						String prdnamesell=products.getPrdName();
						String prdvariantsell=products.getPrdAttrValue();
						if(prdvariantsell.length()>0)
						{
							prdnamesell=prdnamesell+" / "+prdvariantsell;
						}
						Double prdpriceperitemsell=products.getPrdRetailTotalPrice();
						Double prdpriceperitemsell2=products.getPrdRetailTotalPrice();

						Double prdtaxtotal=products.getPrdTaxTotal();
						Double prdtaxtotal2=products.getPrdTaxTotal();

						Double prdsupprice=products.getPrdAvgSupplyPrice();
						String itemqty=edtqty.getText().toString().trim();
						
						if(itemqty.length()<=0)
						{
							itemqty="1";
						}
						int qty= Integer.parseInt(itemqty);
						Double totalperitem=qty*prdpriceperitemsell;
						Double totalperitem2=qty*prdpriceperitemsell2;
						String prdtax=products.getPrdTaxRate();
						Double tax=Double.parseDouble(prdtax.substring(prdtax.lastIndexOf(" "), prdtax.indexOf("%")).trim());
						Double discount=sbtopay.getDiscount();
						if(discount>0)
						{
							Double itmprc2=(Math.floor(prdpriceperitemsell2*discount)/100);
							Double  itmprchng=prdpriceperitemsell2-itmprc2;
							prdpriceperitemsell2=itmprchng;

							Double taxitmprc2=(Math.floor(prdtaxtotal2*discount)/100);
							Double  taxitmprchng=prdtaxtotal2-taxitmprc2;
							prdtaxtotal2=taxitmprchng;

							totalperitem2=qty*prdpriceperitemsell2;
						}
						sbyahoo = new StockBeanYahoo();									
						sbyahoo.setSkuid(skuid);
						sbyahoo.setQty(qty);
						sbyahoo.setPrdname(prdnamesell);
						sbyahoo.setPrditemprice(prdpriceperitemsell);
						sbyahoo.setPrdtotalprice(totalperitem);
						sbyahoo.setPrdtaxtotal(prdtaxtotal);
						sbyahoo.setPrdtaxtotalchg(prdtaxtotal2);
						sbyahoo.setPrditempricechg(prdpriceperitemsell2);
						sbyahoo.setPrdtotalpricechg(totalperitem2);
						sbyahoo.setPrdtax(tax);
						sbyahoo.setPrdsupprice(prdsupprice);
						listsby.add(0,sbyahoo);

						adapterprdsell=new PrdSellListAdapter(getApplicationContext(),listsby);
						lvprdcurrentsell.setAdapter(adapterprdsell);
						refreshstockbean();
					}
				}

				autoprdsearchsell.setText("");	
				txtprdnamesell.setText("");
				edtqty.setText("1");
			}
		});

	}
	/**
	 * Zeroes the discount and all totals of the sale being built, and empties its note.
	 */
	public static void clearsbtopay() {
		notes="";
		sbtopay.setDiscount(0.0);
		sbtopay.setSubtotal(0.0);
		sbtopay.setTopay(0.0);
		sbtopay.setTotal(0.0);
		sbtopay.setSupptotal(0.0);
	}
	/**
	 * Recomputes the totals from listsby and writes them to the labels, so the static labels from
	 * onCreate must exist. The discount is subtracted as an amount: lines of 300.00 and 200.00
	 * with discount 50 give subtotal 500.00 and total 450.00.
	 */
	public static void refreshstockbean() {
		int i;
		Double subtotal=0.0;
		for(i=0;i<listsby.size();i++)
		{
			sbyahoo=listsby.get(i);
			Double prdttl=sbyahoo.getPrdtotalprice();
			// Lines whose listed total is zero or negative, for example after a quantity below 1,
			// add nothing to the subtotal.
			if(prdttl>0)
			{
				subtotal=subtotal+prdttl;
			}
		}
	
		sbtopay.setSubtotal(subtotal);
		// Supptotal is set to the same sum of listed line totals as the subtotal.
		sbtopay.setSupptotal(subtotal);
		Double discnt=sbtopay.getDiscount();
		Double discprc=subtotal-discnt;
		sbtopay.setDiscount(discnt);
		sbtopay.setTotal(discprc);

		// For a reopened sale the part already paid, grand total minus remaining amount, is taken
		// off: grand 500.00 with 200.00 remaining means 300.00 paid, so a total of 450.00 leaves
		// 150.00 to pay.
		if(intSaleId!=-10)
		{
			double remaingrand=sale.getGrandTotal()-sale.getRemainingAmount();
			double tpay=discprc-remaingrand;
			sbtopay.setTopay(tpay);
		}
		else
		{
			sbtopay.setTopay(discprc);
		}
		txtsubtotal.setText(""+formatter.format(sbtopay.getSubtotal()));
		txttotal.setText(""+formatter.format(sbtopay.getTotal()));
		txtdiscount.setText(""+formatter.format(sbtopay.getDiscount()));
		txttopay.setText(""+formatter.format(sbtopay.getTopay()));

		
		if(sbtopay.getDiscount()>0)
		{
			tableRowdiscount.setVisibility(View.VISIBLE);
			
		}else
		{
			tableRowdiscount.setVisibility(View.GONE);
		}

	}
	/**
	 * Scales dp by screen density over the 160 dpi baseline and truncates: 10 dp at 240 dpi gives
	 * 15 px, and 3 dp at 120 dpi gives 2 px from 2.25.
	 */
	public static int convertDpToPixel(int dp,Context con){
		Resources res = con.getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();
		int px = (int) (dp* (metrics.densityDpi / 160f));  

		return px;
	}
	private void prdsearchclearButton(Button btnprdsearchsellclear) {
		btnprdsearchsellclear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				autoprdsearchsell.setText("");	
				txtprdnamesell.setText("");
				edtqty.setText("1");
			}
		});		

	}
	/**
	 * Back closes the screen and moves the task behind others; every other key returns false
	 * without calling the superclass method.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			moveTaskToBack(true);
			handled = true;
		}
		return handled;
	}
	/**
	 * On a suggestion click, works out which product it names and leaves that product's id in the
	 * search box and its name, with variant, in the label, ready for the add button. The suffix
	 * picks the search: ' - SKU' yields an id, ' - BRCD' a barcode filter, and anything else a
	 * name filter.
	 */
	private void addprdskuid(AutoCompleteTextView autoprdsearchsell2) {
		autoprdsearchsell2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// These fields belong to the listener, not to one click, so their values carry over
			// from one selection to the next.
			private long sku;
			private long skuid = 0;
			private String attrval = "";
			private String name = "";
			private String barcode="";

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The clicked item is one of the suggestion strings built in setupPrdSearchView.
				String prdn=(String) arg0.getItemAtPosition(arg2);			

				if(prdn.length()>0)
				{	
					/*No of record to be search*/

					/*Product*/
					long itemcount1 = (Long) DaoService.getInstance(con).executeService(
							"Product", "count", new Product(),
							null);

					/*Setup Bean*/
					ExtraParams countitem1 = new ExtraParams();
					countitem1.setMaxrecord(itemcount1);

					/*Search by SKU, barcode or name*/
					Product searchProductBean1 = new Product();
					if(prdn.contains("- SKU"))
					{
						// '123 - SKU' is cut at the first dash to '123', the product id; the
						// search bean stays empty, so the find lists all products and the loop
						// below matches the id.
						prdn=prdn.substring(0, prdn.indexOf("-")).trim();
						skuid=Long.parseLong(prdn);

					}
					else  if(prdn.contains("- BRCD"))
					{
						// Unlike the enter-key path, this cuts at the first dash.
						barcode=prdn.substring(0,prdn.indexOf("-")).trim();
						searchProductBean1.setPrdBarcode(barcode);
					}
					else
					{
						searchProductBean1.setPrdName(prdn);
					}
					List<Product> products1 = (List<Product>) DaoService.getInstance(con).executeService(
							"Product", "find", searchProductBean1,
							countitem1);

					// A name match keeps scanning, so a later match replaces it; an id match stops
					// the loop at once.
					for(Product prl:products1)
					{
						/*Pick the product matching the selection*/

						if(prl.getPrdName().equals(prdn))
						{	
							sku=prl.getId();
							attrval=prl.getPrdAttrValue();
							name=prl.getPrdName();
						}
						else if(skuid==prl.getId())
						{
							sku=prl.getId();
							attrval=prl.getPrdAttrValue();
							name=prl.getPrdName();
							break;

						}
						else
						{
							if(prl.getPrdBarcode() != null &&
									!prl.getPrdBarcode().equalsIgnoreCase("null") &&
									prl.getPrdBarcode().length() > 0)
							{	
								if(prl.getPrdBarcode().equalsIgnoreCase(barcode))
								{

									sku=prl.getId();
									attrval=prl.getPrdAttrValue();
									name=prl.getPrdName();
								}
							}
						}
					}				
					// The id replaces the suggestion text, so the add button parses a plain number
					// from the box.
					autoprdsearchsell2.setText(""+sku);	
					if(attrval.length()<=0)
					{
						txtprdnamesell.setText(""+name);
					}
					else
					{
						txtprdnamesell.setText(name+" / "+attrval);
					}

				}

			}

		});

	}
	/**
	 * Reloads the search suggestions and the three filter spinners each time the screen starts, so
	 * products and categories added elsewhere appear. Restoring a spinner's saved position can
	 * fire its listener and reload the quick keys.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		setupPrdSearchView(autoprdsearchsell);
		setupPrdTypeSell(viewSpinprdtypsell);
		setupPrdBrandSell(viewSpinbrndsell);
		setupPrdTagSell(viewSpintagsell);
	}
	/**
	 * Puts every filter back to 'All' and page 1, then reloads, which lists every active product.
	 */
	private void clearProductButton(Button btnclearcurrentsell2) {

		btnclearcurrentsell2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				viewSpinprdtypsell.setSelection(0);
				viewSpinbrndsell.setSelection(0);
				viewSpintagsell.setSelection(0);
				prdtitles.clear();
				prdImagePath.clear();
				quickimages.clear();
				quicknames.clear();
				textviewpagekeys.setText("Page 1 / 1");
				rowlength=0;
				tabpagelength=0;
				tabpagenumber=0;
				loadprdspinneronchangemethod();

			}
		});

	}
	/**
	 * Filters active products by the selected type, brand and tag and fills prdtitles and
	 * prdImagePath for the quick keys. 'All' leaves that criterion out; any other name is looked
	 * up in its map. The branches below cover all eight combinations, so each non-'All' choice
	 * sets its filter and the all-'All' case searches with no filter.
	 */
	protected void loadprdspinneronchangemethod() {
		prdtitles.clear();
		prdImagePath.clear();
		quicknames.clear();
		quickimages.clear();
		rowlength=0;
		tabpagelength=0;
		tabpagenumber=0;
		String prdTypes=viewSpinprdtypsell.getSelectedItem().toString().trim();
		String prdBrnds=viewSpinbrndsell.getSelectedItem().toString().trim();
		String prdTags=viewSpintagsell.getSelectedItem().toString().trim();
		// The alert further down shows only when all three selections are empty text.
		if (prdTypes.length()>0 || prdBrnds.length()>0 || prdTags.length()>0) 
		{
			long itemcount1 = (Long) DaoService.getInstance(con).executeService(
					"Product", "count", new Product(),
					null);
			ExtraParams countitem1 = new ExtraParams();
			countitem1.setMaxrecord(itemcount1);

			Product searchProductBean1 = new Product();
			if (prdBrnds.equalsIgnoreCase("All")
					&& prdTags.equalsIgnoreCase("All")
					&& prdTypes.equalsIgnoreCase("All")) 
			{

			} 
			else 
			if (!prdBrnds.equalsIgnoreCase("All")
					&& prdTags.equalsIgnoreCase("All")
					&& prdTypes.equalsIgnoreCase("All")) 
			{
				searchProductBean1.setBrand(brandMap.get(prdBrnds));
			} 
			else 
				if (prdBrnds.equalsIgnoreCase("All")
						&& !prdTags.equalsIgnoreCase("All")
						&& prdTypes.equalsIgnoreCase("All")) 
			{
				searchProductBean1.setTag(tagMap.get(prdTags));

			} 
			else 
				if (prdBrnds.equalsIgnoreCase("All")
					&& prdTags.equalsIgnoreCase("All")
					&& !prdTypes.equalsIgnoreCase("All")) 
			{
				searchProductBean1
						.setProductdType(producttypeMap.get(prdTypes));
			} 
			else 
				if (!prdBrnds.equalsIgnoreCase("All")
					&& !prdTags.equalsIgnoreCase("All")
					&& prdTypes.equalsIgnoreCase("All")) 
			{
				searchProductBean1.setBrand(brandMap.get(prdBrnds));
				searchProductBean1.setTag(tagMap.get(prdTags));
			} 
			else 
				if (!prdBrnds.equalsIgnoreCase("All")
					&& prdTags.equalsIgnoreCase("All")
					&& !prdTypes.equalsIgnoreCase("All")) 
			{
				searchProductBean1.setBrand(brandMap.get(prdBrnds));
				searchProductBean1
						.setProductdType(producttypeMap.get(prdTypes));
			} 
			else 
				if (prdBrnds.equalsIgnoreCase("All")
					&& !prdTags.equalsIgnoreCase("All")
					&& !prdTypes.equalsIgnoreCase("All")) 
			{
				searchProductBean1.setTag(tagMap.get(prdTags));
				searchProductBean1
						.setProductdType(producttypeMap.get(prdTypes));
			} 
			else 
				if (!prdBrnds.equalsIgnoreCase("All")
					&& !prdTags.equalsIgnoreCase("All")
					&& !prdTypes.equalsIgnoreCase("All")) 
			{

				searchProductBean1.setBrand(brandMap.get(prdBrnds));
				searchProductBean1.setTag(tagMap.get(prdTags));
				searchProductBean1
						.setProductdType(producttypeMap.get(prdTypes));
			}
			// Only products marked Active are listed.
			searchProductBean1.setPrdActive("Active");

			List<Product> products = (List<Product>) DaoService
					.getInstance(con).executeService(
							"Product",
							"find", searchProductBean1,
							countitem1);
			
			for (Product prl : products) 
			{
				/* Collect title and image of each product */
				String prdvariantsell=prl.getPrdAttrValue();
				// An empty image path is stored as 'No Image', so both lists keep the same length
				// and order.
				String prdimage=prl.getPrdImage();
				if(prdimage.length()>0)
				{
					prdImagePath.add(prdimage);
				}
				else
				{
					prdImagePath.add("No Image");
				}
					if(prdvariantsell.length()>0)
					{
						// Variants show here as 'name /variant'.
						prdtitles.add(prl.getPrdName()+" /"+prdvariantsell);
					}
					else
					{
						prdtitles.add(prl.getPrdName());
					}

			}
			
			/* Refresh grid keys */
			refreshGrid();

			int posType = viewSpinprdtypsell.getSelectedItemPosition();
			int posBrand = viewSpinbrndsell.getSelectedItemPosition();
			int posTag = viewSpintagsell.getSelectedItemPosition();

			// Saving the positions in Constants lets the spinner setups restore them the next time
			// the screen starts.
			Constants.prdTypeSpinnerPos = posType;
			Constants.prdBrndSpinnerPos = posBrand;
			Constants.prdTagSpinnerPos = posTag;

			
		}
		else
		{
			/* Alert! */

			AlertDialog.Builder alert = new AlertDialog.Builder(con);

			alert.setTitle("Sorry!!!");
			alert.setMessage("There is no any option selected.");
			alert.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});
			alert.show();
		}	
	}
	/**
	 * Shows one page of up to 20 quick keys. With 45 titles the last page index is (45-1)/20 = 2,
	 * so 3 pages; page 2 starts at 40 and stops at 45, showing 5 keys. With no titles, (0-1)/20
	 * truncates to 0, giving one empty page.
	 */
	protected void refreshGrid() {
		quicknames.clear();
		quickimages.clear(); 
		rowlength=prdtitles.size();
		// index of the last page, 20 quick keys per page
		tabpagelength=(rowlength-1)/20;
		// Any exception while filling the page is caught, and the grid keeps what it showed
		// before.
		try
		{
			textviewpagekeys.setText("Page "+(tabpagenumber+1)+" / "+(tabpagelength+1));
			// 20 quick keys per page
			int offpage=tabpagenumber*20;
			int len=offpage+20;
			if(len>rowlength)
			{
				len=rowlength;
			}
			for(int i=offpage;i<len;i++)
			{
				String itemname=prdtitles.get(i);
				String prdimg=prdImagePath.get(i);
				quickimages.add(prdimg);
				quicknames.add(itemname);
			}
			// A new adapter is built for each page, so the grid shows exactly the slice just
			// collected.
			QuickKeysAdapter quickada=new QuickKeysAdapter(con,quicknames,quickimages);
			gridQuickKeys.setAdapter(quickada);
			quickada.notifyDataSetChanged();
		}catch(Exception e)
		{

		}

	}
	/**
	 * Builds the type spinner with 'All' first and every type name after it, records each type by
	 * name for the filter, and restores the last saved position.
	 */
	private void setupPrdTypeSell(Spinner viewSpinprdtypsell2) {
		long itemcount1 = (Long) DaoService.getInstance(con).executeService(
				"ProductType", "count", new ProductType(),
				null);

		/*Setup Bean*/
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount1);

		/*Get all Product Type*/
		List<ProductType> prdtypeLists = (List<ProductType>) DaoService.getInstance(con).executeService(
				"ProductType", "find", new ProductType(),
				countitem1);
		List<String>typetitles=new ArrayList<String>();
		// The list is new, so 'All' is always added as item 0, and position 0 means no type
		// filter.
		if(!typetitles.contains("All"))
		{
			typetitles.add("All");
		}
		for(ProductType ptl:prdtypeLists)
		{
			/*Retrive all ProductType Name*/
			typetitles.add(ptl.getPrdTypeName());
			producttypeMap.put(ptl.getPrdTypeName(), ptl);
		}
		ArrayAdapter<String> adaptertype =  new ArrayAdapter<String>(this,R.layout.custom_spinner_list,typetitles);
		adaptertype.setDropDownViewResource(R.layout.customer_spinner);
		viewSpinprdtypsell2.setAdapter(adaptertype);
		viewSpinprdtypsell2.setSelection(Constants.prdTypeSpinnerPos);
	}
	/**
	 * Same layout as the type spinner, for brands: 'All' first, then every brand name, each also
	 * recorded in brandMap.
	 */
	private void setupPrdBrandSell(Spinner viewSpinbrndsell2) {
		/*Brand*/
		long itemcount1 = (Long) DaoService.getInstance(con).executeService(
				"Brand", "count", new Brand(),
				null);

		/*Setup Bean*/
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount1);

		/*Get all Brand*/
		List<Brand> brands = (List<Brand>) DaoService.getInstance(con).executeService(
				"Brand", "find", new Brand(),
				countitem1);
		List<String>brandtitles=new ArrayList<String>();
		if(!brandtitles.contains("All"))
		{
			brandtitles.add("All");
		}
		for(Brand brl:brands)
		{
			/*Retrive all Brand Name*/
			brandtitles.add(brl.getBrandName());
			brandMap.put(brl.getBrandName(), brl);
		}
		ArrayAdapter<String> adapterbrand =  new ArrayAdapter<String>(this,R.layout.custom_spinner_list,brandtitles);
		adapterbrand.setDropDownViewResource(R.layout.customer_spinner);
		viewSpinbrndsell2.setAdapter(adapterbrand);
		viewSpinbrndsell2.setSelection(Constants.prdBrndSpinnerPos);
	}
	/**
	 * Same layout again for tags, recorded in tagMap.
	 */
	private void setupPrdTagSell(Spinner viewSpintagsell2) {
		/*Tag*/
		long itemcount1 = (Long) DaoService.getInstance(con).executeService(
				"Tag", "count", new Tag(),
				null);

		/*Setup Bean*/
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount1);

		/*Get all Tag*/
		List<Tag> tags = (List<Tag>) DaoService.getInstance(con).executeService(
				"Tag", "find", new Tag(),
				countitem1);
		List<String>tagtitles=new ArrayList<String>();
		if(!tagtitles.contains("All"))
		{
			tagtitles.add("All");
		}
		for(Tag tl:tags)
		{
			/*Retrive all Tag Name*/
			tagtitles.add(tl.getTagName());
			tagMap.put(tl.getTagName(), tl);
		}
		ArrayAdapter<String> adaptertag =  new ArrayAdapter<String>(this,R.layout.custom_spinner_list,tagtitles);
		adaptertag.setDropDownViewResource(R.layout.customer_spinner);
		viewSpintagsell2.setAdapter(adaptertag);
		viewSpintagsell2.setSelection(Constants.prdTagSpinnerPos);
	}
	/**
	 * Fills the product suggestions with up to three entries per active product: its name, '<id> -
	 * SKU', and '<barcode> - BRCD' when the barcode is non-empty and not the text 'null'. The
	 * suffixes are what the click listener and the enter-key handler parse.
	 */
	private void setupPrdSearchView(AutoCompleteTextView autoprdsearchsell2) {
		/*Product*/
		long itemcount1 = (Long) DaoService.getInstance(con).executeService(
				"Product", "count", new Product(),
				null);

		/*Setup Bean*/
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount1);

		/*Get all products*/

		List<Product> products = (List<Product>) DaoService.getInstance(con).executeService(
				"Product", "find", new Product(),
				countitem1);	
		List<String> prdtitles=new ArrayList<String>();
		for(Product prl:products)
		{
			/*Add name, SKU and barcode of each active product*/
			if(prl.getPrdActive().equalsIgnoreCase("Active"))
			{
				prdtitles.add(prl.getPrdName());
				prdtitles.add(prl.getId()+" - SKU");
				if(prl.getPrdBarcode()!=null)
				{
					if(prl.getPrdBarcode().length()>0 && !prl.getPrdBarcode().equalsIgnoreCase("null"))
					{
						prdtitles.add(prl.getPrdBarcode()+" - BRCD");
					}
				}
			}
		}
		adapterprd =  new ArrayAdapter<String>(this,R.layout.customer_spinner,prdtitles);
		autoprdsearchsell2.setAdapter(adapterprd);
	}

	/**
	 * Suggests every customer name; the pay, park and close handlers later find the customer by
	 * the name left in this field.
	 */
	private void setupCustSearchView(AutoCompleteTextView autocustsearch2) {
		/*Customer*/
		long itemcount1 = (Long) DaoService.getInstance(con).executeService(
				"Customer", "count", new Customer(),
				null);

		/*Setup Bean*/
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount1);

		/*Get all customer*/
		List<Customer> customers = (List<Customer>) DaoService.getInstance(con).executeService(
				"Customer", "find", new Customer(),
				countitem1);	

		List<String> custtitles=new ArrayList<String>();
		for(Customer csl:customers)
		{
			/*Retrive all Customer Name*/
			custtitles.add(csl.getCustName());
		}
	
		ArrayAdapter<String> adaptercust =  new ArrayAdapter<String>(this,R.layout.customer_spinner,custtitles);
		autocustsearch2.setAdapter(adaptercust);
	}
	/**
	 * Opens a quick add-customer dialog with a customer group spinner; saving inserts the
	 * customer, rebuilds the suggestions and puts the new name into the sale's customer field.
	 */
	private void addcustButton(Button btnaddcust2) {
		final Activity sell=this;
		btnaddcust2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				final Dialog viewDialog11;
				viewDialog11 = new Dialog(sell);
				viewDialog11.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				viewDialog11.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater lin11 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View dialogView11= lin11.inflate(R.layout.alertaddcustomer,
						null);
				viewDialog11.setContentView(dialogView11);
				viewDialog11.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
				viewDialog11.show();

				final EditText edtqcustfirstname=(EditText)dialogView11.findViewById(R.id.edtqcustfirstname);
				final EditText edtqcustlastname=(EditText)dialogView11.findViewById(R.id.edtqcustlastname);
				final EditText edtqcustcompany=(EditText)dialogView11.findViewById(R.id.edtqcustcompany);
				final EditText edtqcustcode=(EditText)dialogView11.findViewById(R.id.edtqcustcode);
				final EditText edtqcustphone=(EditText)dialogView11.findViewById(R.id.edtqcustphone);
				final EditText edtqcustmobile=(EditText)dialogView11.findViewById(R.id.edtqcustmobile);
				final EditText edtqcustemail=(EditText)dialogView11.findViewById(R.id.edtqcustemail);
				final Spinner spinqcustgroup = (Spinner)dialogView11.findViewById(R.id.spinqcustgroup);

				/*	Get Customer Group	*/
				long itemcount1 = (Long) DaoService.getInstance(con).executeService(
						"CustomerGroup", "count", new CustomerGroup(),
						null);

				/*Setup Bean*/
				ExtraParams countitem1 = new ExtraParams();
				countitem1.setMaxrecord(itemcount1);

				/*Get all Customer group*/
				List<CustomerGroup> customergroupLists = (List<CustomerGroup>) DaoService.getInstance(con).executeService(
						"CustomerGroup", "find", new CustomerGroup(),
						countitem1);
				List<String> custgrptitles=new ArrayList<String>();
				for(CustomerGroup cgl:customergroupLists)
				{
					/*Retrive all Customer Group Name*/
					custgrptitles.add(cgl.getGroupName());
				}
				ArrayAdapter<String> adaptercustgrp =  new ArrayAdapter<String>(sell,R.layout.custom_spinner_list,custgrptitles);
				adaptercustgrp.setDropDownViewResource(R.layout.customer_spinner);
				spinqcustgroup.setAdapter(adaptercustgrp);
				/**********save button is called***********/
				final Button btnaddqcust=(Button)dialogView11.findViewById(R.id.btnaddqcust);
				btnaddqcust.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						customer1=new Customer();
						String custfirstname =edtqcustfirstname.getText().toString().trim();
						String custlastname=edtqcustlastname.getText().toString().trim();
						// The name is first and last name joined by a space and trimmed, so a
						// blank first name still gives just 'Lee'.
						String custname=custfirstname+" "+custlastname;
						custname=custname.trim();
						String custcompany=edtqcustcompany.getText().toString().trim();
						String custcode=edtqcustcode.getText().toString().trim();
						// A blank code is generated from the first three characters of the name
						// plus a random number from 1 to 100: 'Ann Lee' may give 'Ann42'. Names
						// shorter than three characters use 'code' instead.
						if(custcode.length()<=0  && custcode!=null)
						{
							Random custr=new Random();
							int i1= custr.nextInt(100) + 1;
							int num=custname.length();
							if(num>=3)
							{
								String custcodenm=custname.substring(0,3);
								custcode=custcodenm+i1;
							}
							else
							{
								String custcodenm="code";
								custcode=custcodenm+i1;
							}
						}
						String custphone=edtqcustphone.getText().toString().trim();
						String custmobile=edtqcustmobile.getText().toString().trim();
						String custemail=edtqcustemail.getText().toString().trim();
						String custgroup=spinqcustgroup.getSelectedItem().toString().trim();

						/*No of record to be search*/
						long itemcount1 = (Long) DaoService.getInstance(con).executeService(
								"CustomerGroup", "count", new CustomerGroup(),
								null);

						/*Setup Bean*/
						ExtraParams countitem1 = new ExtraParams();
						countitem1.setMaxrecord(itemcount1);
						/*Get Customer Group*/
						custGroup = new CustomerGroup();
						custGroup.setGroupName(custgroup);
						List<CustomerGroup> custGrp = (List<CustomerGroup>) DaoService.getInstance(con).executeService("CustomerGroup",
								"find", custGroup, countitem1);
						if(custGrp.size()>0)
						{
							custGroup =custGrp.get(0); 
						}

						// Only a non-empty name is saved; the address fields are stored as empty
						// text and the birth date as '//'.
						if(custname != null && custname.length()>0)
						{
							customer1.setCustName(custname);
							customer1.setCustCompany(custcompany);
							customer1.setCustCode(custcode);
							customer1.setCustPhone(custphone);
							customer1.setCustMobile(custmobile);
							customer1.setCustEmail(custemail);
							customer1.setCustGroup(custGroup);
							customer1.setCustDob("//");					
							customer1.setCustGender("");
							customer1.setCust1Street1("");
							customer1.setCust1Stree2("");
							customer1.setCust1Suburb("");
							customer1.setCust1City("");
							customer1.setCust1Postcode("");
							customer1.setCust1State("");
							customer1.setCust1Country("");
							customer1.setCust2Street1("");
							customer1.setCust2Street2("");
							customer1.setCust2Suburb("");
							customer1.setCust2City("");
							customer1.setCust2Postcode("");
							customer1.setCust2State("");
							customer1.setCust2Country("");
							
							//Database DML Method	
							DaoService.getInstance(con).executeService(
									"Customer", "insert", customer1,
									null);
							viewDialog11.dismiss();
							// The suggestions are rebuilt so the new name can be found when the
							// sale is saved.
							setupCustSearchView(autocustsearch);
							autocustsearch.setText(""+custname);
							Toast.makeText(sell, "Customer successfully added.", Toast.LENGTH_LONG)
							.show();
						}
						else
						{
							viewDialog11.dismiss();
							Toast.makeText(sell, "Customer not saved!!!"+'\n'+
									"-----------------------------"+'\n'+
									"Customer Name field is empty.", Toast.LENGTH_LONG)
									.show();
						}

					}
				});
				/*Cancel button is called*/
				Button btncancelqcust = (Button)dialogView11.findViewById(R.id.btncancelqcust);
				btncancelqcust.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						viewDialog11.cancel();

					}
				});
			}
		});

	}
	/**
	 * Opens the payment dialog when at least one payment type exists and the sale has lines. It
	 * shows the amount to pay, a tender field that starts at that amount, the payment type grid
	 * and the tender list, plus on-account and lay-by buttons that save the sale.
	 */
	private void paybillButton(Button btnpaybill) {
		final Activity sell=this;

		btnpaybill.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(paytypelistcount>0)
				{
					if(listsby.size() >0)
					{
						paymentDialog = new Dialog(sell);
						paymentDialog.getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_DIM_BEHIND,
								WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						paymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

						LayoutInflater lin1234 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						View dialogView12= lin1234.inflate(R.layout.alertpayment,
								null);
						paymentDialog.setContentView(dialogView12);
						paymentDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
						paymentDialog.show();
						// Back cannot cancel the dialog; btnbacktosale or a save closes it.
						paymentDialog.setCancelable(false);
						GridView gridview = (GridView) dialogView12.findViewById(R.id.gridView1);
						gridview.setAdapter(new ButtonAdapter(getApplicationContext(),paytypetitle));

						final Button btnonacc=(Button)dialogView12.findViewById(R.id.btnonacc);

						final Button btnlayby=(Button)dialogView12.findViewById(R.id.btnlayby);
						
						final Button btnbacktosale=(Button)dialogView12.findViewById(R.id.btnbacktosale);

						txtalertpayamnt=(TextView)dialogView12.findViewById(R.id.txtalertpayamnt);

						
						// Pay amount and tender both start at the amount to pay, so paying the
						// full sum needs no typing.
						sbpaymentbill.setPayamnt(sbtopay.getTopay());
						txtalertpayamnt.setText(""+formatter.format(sbpaymentbill.getPayamnt()));

						edttendamnt=(EditText)dialogView12.findViewById(R.id.edttendamnt);
						sbpaymentbill.setTenderamnt(sbpaymentbill.getPayamnt());
						edttendamnt.setText(
								""+formatter.format(sbtopay.getTopay()));

						// The tender list shows salePaidTypesList, the same list the save handlers
						// write out.
						listViewpaytype=(ListView)dialogView12.findViewById(R.id.listViewpaytype);
						adapterpaytype=new tenderType(con,salePaidTypesList);
						listViewpaytype.setAdapter(adapterpaytype);

						Button btntendamntplus=(Button)dialogView12.findViewById(R.id.btntendamntplus);
						btntendamntplus.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {

								// An empty or non-numeric field is left as it is. Each press
								// moves the tender by 0.01, and the display shows two decimals.
								Double tendplus;
								try {
									tendplus = Double.parseDouble(edttendamnt.getText()
											.toString().trim());
								} catch (NumberFormatException e) {
									return;
								}
								Double plus = tendplus + 0.01;
								sbpaymentbill.setTenderamnt(plus);
								edttendamnt.setText(""+formatter.format(plus));
							}
						});
						Button btntendamntminus=(Button)dialogView12.findViewById(R.id.btntendamntminus);
						btntendamntminus.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Double tendminus;
								try {
									tendminus = Double.parseDouble(edttendamnt.getText()
											.toString().trim());
								} catch (NumberFormatException e) {
									return;
								}
								Double minus = tendminus - 0.01;
								sbpaymentbill.setTenderamnt(minus);
								edttendamnt.setText(
										"" + formatter.format(minus));
							}
						});

						btnbacktosale.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								paymentDialog.dismiss();
							}
						});
						// On account needs a customer name in the field; otherwise a notice
						// explains how to pick or add one.
						btnonacc.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								String custname=autocustsearch.getText().toString().trim();
								if(custname.length()>0 && custname != null && !custname.equals(""))
								{
									/*No of record to be search*/

									/*Customer*/
									long itemcount1 = (Long) DaoService.getInstance(con).executeService(
											"Customer", "count", new Customer(),
											null);

									/*Setup Bean*/
									ExtraParams countitem1 = new ExtraParams();
									countitem1.setMaxrecord(itemcount1);



									// The customer is looked up by the typed name and the first
									// match is used; with no match, an unsaved customer carrying
									// only the name is attached.
									customer1 = new Customer();
									customer1.setCustName(custname);
									List<Customer> custs = (List<Customer>) DaoService.getInstance(
											con).executeService("Customer",
													"find", customer1, countitem1);
									if(custs.size()>0)
									{
										customer1=custs.get(0);
									}

									AlertDialog.Builder alert  = new AlertDialog.Builder(sell);
									alert.setTitle("Notes");
									final EditText input = new EditText(SellCurrentSell.this);
									input.setText(notes+"");
									alert.setView(input);

									alert.setPositiveButton("Save",
											new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											notes=input.getText().toString().trim();

											// Formatting the time to minutes and parsing it back
											// drops seconds and milliseconds, so 10:15:42 is
											// stored as 10:15.
											Calendar c = Calendar.getInstance(); 
											SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm"); 
											String formattedDate = df.format(c.getTime());

											Date billdate=null;
											try {
												billdate = df.parse(formattedDate);
											} catch (ParseException e) {
												e.printStackTrace();
											}

											// Grand total and payable amount both take the
											// discounted total, and the remaining amount takes the
											// amount to pay from refreshstockbean.
											sale.setSubTotal(sbtopay.getSubtotal());
											sale.setGeneralDiscount(sbtopay.getDiscount());
											sale.setGrandTotal(sbtopay.getTotal());
											sale.setPayableAmount(sbtopay.getTotal());
											sale.setRemainingAmount(sbtopay.getTopay());
											sale.setSupprcTotal(sbtopay.getSupptotal());
											sale.setPaymentDate(billdate);
											sale.setStatus("ONACCOUNT");
											sale.setNote(notes+"");
											sale.setCust(customer1);

											// A reopened sale is updated in place; a new one is
											// inserted.
											if(intSaleId!=-10)
											{
												DaoService.getInstance(con).executeService(
														"Sale", "update", sale, null);
											}
											else
											{
												DaoService.getInstance(con).executeService(
														"Sale", "insert", sale, null);
											}

											// For a reopened sale the stored product collection is
											// emptied first, and every current line is written
											// again below.
											if(intSaleId!=-10)
											{
												Iterator<SaleProduct> iteprod=sale.getSaleProductCollection().iterator();
												while (iteprod.hasNext()) {
													saleProduct = iteprod.next();
													iteprod.remove();
												}
											}

											int i1;
											for(i1=0;i1<listsby.size();i1++)
											{
												sbyahoo=listsby.get(i1);

												// Each line's values are copied into saleProduct,
												// linked to the sale and inserted.
												saleProduct.setItemSku(sbyahoo.getSkuid());
												saleProduct.setItemName(sbyahoo.getPrdname());
												saleProduct.setItemQty(sbyahoo.getQty());
												saleProduct.setItemPrice(sbyahoo.getPrditemprice());
												saleProduct.setItemPriceChg(sbyahoo.getPrditempricechg());
												saleProduct.setItemTaxTtl(sbyahoo.getPrdtaxtotal());
												saleProduct.setItemTaxTtlChg(sbyahoo.getPrdtaxtotalchg());
												saleProduct.setItemTax(sbyahoo.getPrdtax());
												saleProduct.setItemTtlPrice(sbyahoo.getPrdtotalprice());
												saleProduct.setItemTtlPriceChg(sbyahoo.getPrdtotalpricechg());
												saleProduct.setItemSuppPrice(sbyahoo.getPrdsupprice());

												saleProduct.setSaleForeign(sale);
												DaoService.getInstance(con).executeService(
														"SaleProduct", "insert", saleProduct, null);
											}
											salepaidtype=new SalePaidType();
											// For a new sale every tender entry is inserted
											// against it.
											if(intSaleId==-10)
											{
												int i2;
												for(i2=0;i2<salePaidTypesList.size();i2++)
												{
													salepaidtype.setTenderType(salePaidTypesList.get(i2).getTenderType());
													salepaidtype.setAmount(salePaidTypesList.get(i2).getAmount());
													salepaidtype.setSaleForeignTenderType(sale);
													DaoService.getInstance(con).
													executeService("SalePaidType","insert", salepaidtype, null);

												}
											}
											// For a reopened sale only entries past the stored
											// count are added to its collection: with 2 stored and
											// 3 in the list, only entry 2 is added.
											if(intSaleId!=-10)
											{
												int siz=sale.getSalePaidTypeCollection().size();
												for (int s=siz;s<salePaidTypesList.size(); s++) {
													salepaidtype.setTenderType(salePaidTypesList.get(s).getTenderType());
													salepaidtype.setAmount(salePaidTypesList.get(s).getAmount());
													salepaidtype.setSaleForeignTenderType(sale);
													sale.getSalePaidTypeCollection().add(salepaidtype);
												}
											}
											// Resets to the new-sale state, then opens the bill;
											// sale still refers to the saved sale, so its id is
											// read after the reset.
											listsby.clear();
											clearsbtopay();
											counter=0;
											salePaidTypesList.clear();
											adapterprdsell.notifyDataSetChanged();
											autocustsearch.setText("");
											refreshstockbean();
											paymentDialog.dismiss();
											intSaleId=-10;
											statusstr="";
											btnvoid.setVisibility(View.VISIBLE);
											btnclosesell.setVisibility(View.GONE);
											btnpark.setVisibility(View.VISIBLE);
											autocustsearch.setEnabled(true);	
											btnaddcust.setVisibility(View.VISIBLE);
											

											Intent intbill=new Intent(con,BillDisplay.class);
											intbill.putExtra("saleid", sale.getId());
											con.startActivity(intbill);
										}
									});

									alert.setNegativeButton("Cancel",
											new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											dialog.dismiss();
										}
									});

									alert.show();
								}
								else{
									AlertDialog.Builder alert  = new AlertDialog.Builder(sell);
									alert.setTitle("Sorry!!!");
									alert.setMessage("There is no customer for this sale."+'\n'+"Lookup a customer in the 'Customer Code' field.\n" +
											"Or Add new customer.");
									alert.setPositiveButton("Ok",
											new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											dialog.dismiss();
										}
									});							
									alert.setNegativeButton("Cancel",
											new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											dialog.dismiss();
										}
									});		
									alert.show();
								}
							}
						});
						// Lay-by repeats the on-account steps, with the same customer rule, but
						// saves status LAYBY.
						btnlayby.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								String custname=autocustsearch.getText().toString().trim();
								if(custname.length()>0 && custname != null && !custname.equals(""))
								{
									/*No of record to be search*/

									/*Customer*/
									long itemcount1 = (Long) DaoService.getInstance(con).executeService(
											"Customer", "count", new Customer(),
											null);

									/*Setup Bean*/
									ExtraParams countitem1 = new ExtraParams();
									countitem1.setMaxrecord(itemcount1);



									customer1 = new Customer();
									customer1.setCustName(custname);
									List<Customer> custs = (List<Customer>) DaoService.getInstance(
											con).executeService("Customer",
													"find", customer1, countitem1);
									if(custs.size()>0)
									{
										customer1=custs.get(0);
									}

									AlertDialog.Builder alert  = new AlertDialog.Builder(sell);
									alert.setTitle("Notes");
									final EditText input = new EditText(SellCurrentSell.this);
									input.setText(notes+"");
									alert.setView(input);

									alert.setPositiveButton("Save",
											new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											notes=input.getText().toString().trim();

											Calendar c = Calendar.getInstance(); 
											SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm"); 
											String formattedDate = df.format(c.getTime());

											Date billdate=null;
											try {
												billdate = df.parse(formattedDate);
											} catch (ParseException e) {
												e.printStackTrace();
											}

											sale.setSubTotal(sbtopay.getSubtotal());
											sale.setGeneralDiscount(sbtopay.getDiscount());
											sale.setGrandTotal(sbtopay.getTotal());
											sale.setPayableAmount(sbtopay.getTotal());
											sale.setRemainingAmount(sbtopay.getTopay());
											sale.setSupprcTotal(sbtopay.getSupptotal());
											sale.setPaymentDate(billdate);
											sale.setStatus("LAYBY");
											sale.setNote(notes+"");
											sale.setCust(customer1);

											if(intSaleId!=-10)
											{
												DaoService.getInstance(con).executeService(
														"Sale", "update", sale, null);
											}
											else
											{
												DaoService.getInstance(con).executeService(
														"Sale", "insert", sale, null);
											}

											if(intSaleId!=-10)
											{
												Iterator<SaleProduct> iteprod=sale.getSaleProductCollection().iterator();
												while (iteprod.hasNext()) {
													saleProduct = iteprod.next();
													iteprod.remove();
												}
											}

											int i1;
											for(i1=0;i1<listsby.size();i1++)
											{
												sbyahoo=listsby.get(i1);

												saleProduct.setItemSku(sbyahoo.getSkuid());
												saleProduct.setItemName(sbyahoo.getPrdname());
												saleProduct.setItemQty(sbyahoo.getQty());
												saleProduct.setItemPrice(sbyahoo.getPrditemprice());
												saleProduct.setItemPriceChg(sbyahoo.getPrditempricechg());
												saleProduct.setItemTaxTtl(sbyahoo.getPrdtaxtotal());
												saleProduct.setItemTaxTtlChg(sbyahoo.getPrdtaxtotalchg());
												saleProduct.setItemTax(sbyahoo.getPrdtax());
												saleProduct.setItemTtlPrice(sbyahoo.getPrdtotalprice());
												saleProduct.setItemTtlPriceChg(sbyahoo.getPrdtotalpricechg());
												saleProduct.setItemSuppPrice(sbyahoo.getPrdsupprice());

												saleProduct.setSaleForeign(sale);
												DaoService.getInstance(con).executeService(
														"SaleProduct", "insert", saleProduct, null);
											}
											salepaidtype=new SalePaidType();
											if(intSaleId==-10)
											{
												int i2;
												for(i2=0;i2<salePaidTypesList.size();i2++)
												{
													salepaidtype.setTenderType(salePaidTypesList.get(i2).getTenderType());
													salepaidtype.setAmount(salePaidTypesList.get(i2).getAmount());
													salepaidtype.setSaleForeignTenderType(sale);
													DaoService.getInstance(con).
													executeService("SalePaidType","insert", salepaidtype, null);

												}
											}
											if(intSaleId!=-10)
											{
												int siz=sale.getSalePaidTypeCollection().size();
												for (int s=siz;s<salePaidTypesList.size(); s++) {
													salepaidtype.setTenderType(salePaidTypesList.get(s).getTenderType());
													salepaidtype.setAmount(salePaidTypesList.get(s).getAmount());
													salepaidtype.setSaleForeignTenderType(sale);
													sale.getSalePaidTypeCollection().add(salepaidtype);
												}
											}
											listsby.clear();
											clearsbtopay();
											counter=0;
											salePaidTypesList.clear();
											adapterprdsell.notifyDataSetChanged();
											autocustsearch.setText("");
											refreshstockbean();
											paymentDialog.dismiss();
											intSaleId=-10;
											statusstr="";
											btnvoid.setVisibility(View.VISIBLE);
											btnclosesell.setVisibility(View.GONE);	
											btnpark.setVisibility(View.VISIBLE);
											autocustsearch.setEnabled(true);	
											btnaddcust.setVisibility(View.VISIBLE);

											Intent intbill=new Intent(con,BillDisplay.class);
											intbill.putExtra("saleid", sale.getId());
											con.startActivity(intbill);
										}
									});

									alert.setNegativeButton("Cancel",
											new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											dialog.dismiss();
										}
									});

									alert.show();
								}
								else{
									AlertDialog.Builder alert  = new AlertDialog.Builder(sell);
									alert.setTitle("Sorry!!!");
									alert.setMessage("There is no customer for this sale."+'\n'+"Lookup a customer in the 'Customer Code' field.\n" +
											"Or Add new customer.");
									alert.setPositiveButton("Ok",
											new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											dialog.dismiss();
										}
									});							
									alert.setNegativeButton("Cancel",
											new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											dialog.dismiss();
										}
									});		
									alert.show();
								}
							}
						});
					}
					else{

						alertnoiteminlist();

					}
				}
				else{
					// Without payment types there is nothing to pay with; the second button closes
					// this screen and opens payment setup.
					AlertDialog.Builder alert  = new AlertDialog.Builder(sell);
					alert.setTitle("Sorry!!!");
					alert.setMessage("Please add any payment type field to proceed pay." +
							"\n" +
							"\n" +
							"From :-" +
							"\n" +
							"\n" +
							"Setup -> Payment & Taxes -> New Payment Type." );
					alert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});
					alert.setNegativeButton("Add Payment Type",
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
							finish();

							Intent inten=new Intent(sell,SetupPaymetTax.class);			
							SellCurrentSell.this
							.startActivity(inten);
							
							
						}
					});
					alert.show();
				}
			}

		});

	}
	/**
	 * Asks for a sale discount when the sale has lines. A value above zero replaces the discount;
	 * zero or blank keeps the old value and shows a notice. refreshstockbean then subtracts it
	 * from the subtotal.
	 */
	private void discountButton(Button btndiscount) {
		final Activity sell=this;
		btndiscount.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(listsby.size() >0)
				{	
					AlertDialog.Builder alert  = new AlertDialog.Builder(sell);
					alert.setTitle("Discount");
					alert.setMessage("Enter total sale discount Rs.");

					final EditText input = new EditText(SellCurrentSell.this);
					alert.setView(input); 
					input.setSelectAllOnFocus(true);
					// The number input type allows digits only; the field starts with the current
					// discount, such as 0.00.
					input.setInputType(InputType.TYPE_CLASS_NUMBER);

					input.setText(formatter.format(sbtopay.getDiscount()));


					alert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int whichButton) {
							String disc = input.getText().toString().trim();

							String disc2=input.getText().toString().trim();
							// counter becomes 0 only when both the entry and the current discount
							// are zero.
							if(disc2.length()>0)
							{
								Double d2=Double.parseDouble(disc2);
								if(d2==0 && sbtopay.getDiscount()==0)
								{
									counter=0;
								}
								else
								{
									counter=1;
								}	
							}

							if(disc.length()>0)
							{
								Double dis = Double.parseDouble(disc);
								if(dis >0)
								{
									// Lines already in the sale keep their stored prices; the
									// discount acts through the totals and on the changed prices
									// of lines added afterwards.
									sbtopay.setDiscount(dis);
									adapterprdsell.notifyDataSetChanged();
								}	
								else
								{
									Toast.makeText(sell, "You can not get discount!!!"+'\n'+
											"------------------------------------"+'\n'+
											"Discount can not be less than 1.", Toast.LENGTH_LONG)
											.show();
								}
							}
							else
							{
								Toast.makeText(sell, "You can not get discount!!!"+'\n'+
										"------------------------------------"+'\n'+
										"Discount field can not be blank.", Toast.LENGTH_LONG)
										.show();
							}
							refreshstockbean();
						}
					});


					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
						}
					});




					alert.show();
				}
				else{

					alertnoiteminlist();

				}
			}
		});


	}
	/**
	 * Edits the sale note when the sale has lines; the note stays in notes until a save copies it
	 * into the sale.
	 */
	private void notesButton(Button btnnotes) {

		final Activity sell=this;
		btnnotes.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(listsby.size() >0)
				{
					AlertDialog.Builder alert  = new AlertDialog.Builder(sell);

					alert.setTitle("Notes");
					final EditText input = new EditText(SellCurrentSell.this);
					input.setText(notes+"");
					alert.setView(input);

					alert.setPositiveButton("Save",
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int whichButton) {
							notes=input.getText().toString().trim();


						}
					});										



					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
						}
					});



					alert.show();
				}
				else{

					alertnoiteminlist();

				}
			}
		});


	}
	/**
	 * Saves the sale as PARKED after the notes dialog, then clears the screen for a new sale,
	 * without showing a bill. A customer is optional: a typed name is looked up as in the pay
	 * handlers.
	 */
	private void parkButton(Button btnpark) {

		final Activity sell=this;
		btnpark.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(listsby.size() >0)
				{
					AlertDialog.Builder alert  = new AlertDialog.Builder(sell);

					alert.setTitle("Notes");
					final EditText input = new EditText(SellCurrentSell.this);
					input.setText(notes+"");
					alert.setView(input);

					alert.setPositiveButton("Save",
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int whichButton) {

							notes=input.getText().toString().trim();

							String custname=autocustsearch.getText().toString().trim();
							if(custname.length()>0 && custname != null && !custname.equals(""))
							{
								/*No of record to be search*/

								/*Customer*/
								long itemcount1 = (Long) DaoService.getInstance(con).executeService(
										"Customer", "count", new Customer(),
										null);

								/*Setup Bean*/
								ExtraParams countitem1 = new ExtraParams();
								countitem1.setMaxrecord(itemcount1);



								customer1 = new Customer();
								customer1.setCustName(custname);
								List<Customer> custs = (List<Customer>) DaoService.getInstance(
										con).executeService("Customer",
												"find", customer1, countitem1);
								if(custs.size()>0)
								{
									customer1=custs.get(0);
								}


								sale.setCust(customer1);
							}
							else
							{
								// An empty customer field detaches any customer the sale had.
								sale.setCust(null);
							}

							Calendar c = Calendar.getInstance(); 
							SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm"); 
							String formattedDate = df.format(c.getTime());

							Date billdate=null;
							try {
								billdate = df.parse(formattedDate);
							} catch (ParseException e) {
								e.printStackTrace();
							}

							sale.setSubTotal(sbtopay.getSubtotal());
							sale.setGeneralDiscount(sbtopay.getDiscount());
							sale.setGrandTotal(sbtopay.getTotal());
							sale.setPayableAmount(sbtopay.getTotal());
							sale.setRemainingAmount(sbtopay.getTopay());
							sale.setSupprcTotal(sbtopay.getSupptotal());
							sale.setPaymentDate(billdate);
							sale.setStatus("PARKED");
							sale.setNote(notes+"");

							if(intSaleId!=-10)
							{
								DaoService.getInstance(con).executeService(
										"Sale", "update", sale, null);
							}
							else
							{
								DaoService.getInstance(con).executeService(
										"Sale", "insert", sale, null);
							}

							if(intSaleId!=-10)
							{
								Iterator<SaleProduct> iteprod=sale.getSaleProductCollection().iterator();
								while (iteprod.hasNext()) {
									saleProduct = iteprod.next();
									iteprod.remove();
								}
							}

							int i1;
							for(i1=0;i1<listsby.size();i1++)
							{
								sbyahoo=listsby.get(i1);

								saleProduct.setItemSku(sbyahoo.getSkuid());
								saleProduct.setItemName(sbyahoo.getPrdname());
								System.out.println("listby prd name="+
										sbyahoo.getPrdname());
								saleProduct.setItemQty(sbyahoo.getQty());
								saleProduct.setItemPrice(sbyahoo.getPrditemprice());
								saleProduct.setItemPriceChg(sbyahoo.getPrditempricechg());
								saleProduct.setItemTaxTtl(sbyahoo.getPrdtaxtotal());
								saleProduct.setItemTaxTtlChg(sbyahoo.getPrdtaxtotalchg());
								saleProduct.setItemTax(sbyahoo.getPrdtax());
								saleProduct.setItemTtlPrice(sbyahoo.getPrdtotalprice());
								saleProduct.setItemTtlPriceChg(sbyahoo.getPrdtotalpricechg());
								saleProduct.setItemSuppPrice(sbyahoo.getPrdsupprice());


								saleProduct.setSaleForeign(sale);


								DaoService.getInstance(con).executeService(
										"SaleProduct", "insert", saleProduct, null);
							}


							salepaidtype=new SalePaidType();
							if(intSaleId==-10)
							{
								int i2;
								for(i2=0;i2<salePaidTypesList.size();i2++)
								{
									salepaidtype.setTenderType(salePaidTypesList.get(i2).getTenderType());
									salepaidtype.setAmount(salePaidTypesList.get(i2).getAmount());


									salepaidtype.setSaleForeignTenderType(sale);

									DaoService.getInstance(con).
									executeService("SalePaidType","insert", salepaidtype, null);



								}
							}


							if(intSaleId!=-10)
							{
								int siz=sale.getSalePaidTypeCollection().size();
								for (int s=siz;s<salePaidTypesList.size(); s++) {
									salepaidtype.setTenderType(salePaidTypesList.get(s).getTenderType());
									salepaidtype.setAmount(salePaidTypesList.get(s).getAmount());

									salepaidtype.setSaleForeignTenderType(sale);

									sale.getSalePaidTypeCollection().add(salepaidtype);
								}
							}

							listsby.clear();
							clearsbtopay();
							counter=0;
							salePaidTypesList.clear();
							adapterprdsell.notifyDataSetChanged();
							autocustsearch.setText("");
							refreshstockbean();
							
							intSaleId=-10;
							statusstr="";
							btnvoid.setVisibility(View.VISIBLE);
							btnclosesell.setVisibility(View.GONE);	
							btnpark.setVisibility(View.VISIBLE);
							autocustsearch.setEnabled(true);	
							btnaddcust.setVisibility(View.VISIBLE);
						}
					});										



					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
						}
					});



					alert.show();
				}
				else{

					alertnoiteminlist();

				}
			}
		});


	}
	/**
	 * Saves a reopened sale with its loaded status kept, after the notes dialog. The close button
	 * is made visible only when onCreate reopens a non-PARKED sale, so this writes an update with
	 * the lines and new tender entries, then resets the screen.
	 */
	private void closeButtonMethod(Button btnclosesell2) {
		final Activity sell=this;
		btnclosesell2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(listsby.size() >0)
				{
					AlertDialog.Builder alert  = new AlertDialog.Builder(sell);
					alert.setTitle("Notes");
					final EditText input = new EditText(SellCurrentSell.this);
					input.setText(notes+"");
					alert.setView(input);

					alert.setPositiveButton("Save",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							notes=input.getText().toString().trim();

							String custname=autocustsearch.getText().toString().trim();
							if(custname.length()>0 && custname != null && !custname.equals(""))
							{
								/*No of record to be search*/

								/*Customer*/
								long itemcount1 = (Long) DaoService.getInstance(con).executeService(
										"Customer", "count", new Customer(),
										null);

								/*Setup Bean*/
								ExtraParams countitem1 = new ExtraParams();
								countitem1.setMaxrecord(itemcount1);



								customer1 = new Customer();
								customer1.setCustName(custname);
								List<Customer> custs = (List<Customer>) DaoService.getInstance(
										con).executeService("Customer",
												"find", customer1, countitem1);
								if(custs.size()>0)
								{
									customer1=custs.get(0);
								}


								sale.setCust(customer1);
							}
							else
							{
								sale.setCust(null);
							}

							Calendar c = Calendar.getInstance(); 
							SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm"); 
							String formattedDate = df.format(c.getTime());

							Date billdate=null;
							try {
								billdate = df.parse(formattedDate);
							} catch (ParseException e) {
								e.printStackTrace();
							}

							sale.setSubTotal(sbtopay.getSubtotal());
							sale.setGeneralDiscount(sbtopay.getDiscount());
							sale.setGrandTotal(sbtopay.getTotal());
							sale.setPayableAmount(sbtopay.getTotal());
							sale.setRemainingAmount(sbtopay.getTopay());
							sale.setSupprcTotal(sbtopay.getSupptotal());
							sale.setPaymentDate(billdate);
							// statusstr still holds the loaded status here; it is cleared only
							// after the save.
							sale.setStatus(statusstr+"");
							sale.setNote(notes+"");

							if(intSaleId!=-10)
							{
								DaoService.getInstance(con).executeService(
										"Sale", "update", sale, null);
							}
							else
							{
								DaoService.getInstance(con).executeService(
										"Sale", "insert", sale, null);
							}

							if(intSaleId!=-10)
							{
								Iterator<SaleProduct> iteprod=sale.getSaleProductCollection().iterator();
								while (iteprod.hasNext()) {
									saleProduct = iteprod.next();
									iteprod.remove();
								}
							}

							int i1;
							for(i1=0;i1<listsby.size();i1++)
							{
								sbyahoo=listsby.get(i1);

								saleProduct.setItemSku(sbyahoo.getSkuid());
								saleProduct.setItemName(sbyahoo.getPrdname());
								saleProduct.setItemQty(sbyahoo.getQty());
								saleProduct.setItemPrice(sbyahoo.getPrditemprice());
								saleProduct.setItemPriceChg(sbyahoo.getPrditempricechg());
								saleProduct.setItemTaxTtl(sbyahoo.getPrdtaxtotal());
								saleProduct.setItemTaxTtlChg(sbyahoo.getPrdtaxtotalchg());
								saleProduct.setItemTax(sbyahoo.getPrdtax());
								saleProduct.setItemTtlPrice(sbyahoo.getPrdtotalprice());
								saleProduct.setItemTtlPriceChg(sbyahoo.getPrdtotalpricechg());
								saleProduct.setItemSuppPrice(sbyahoo.getPrdsupprice());


								saleProduct.setSaleForeign(sale);


								DaoService.getInstance(con).executeService(
										"SaleProduct", "insert", saleProduct, null);
							}


							salepaidtype=new SalePaidType();
							if(intSaleId==-10)
							{
								int i2;
								for(i2=0;i2<salePaidTypesList.size();i2++)
								{
									salepaidtype.setTenderType(salePaidTypesList.get(i2).getTenderType());
									salepaidtype.setAmount(salePaidTypesList.get(i2).getAmount());


									salepaidtype.setSaleForeignTenderType(sale);

									DaoService.getInstance(con).
									executeService("SalePaidType","insert", salepaidtype, null);



								}
							}


							if(intSaleId!=-10)
							{
								int siz=sale.getSalePaidTypeCollection().size();
								for (int s=siz;s<salePaidTypesList.size(); s++) {
									salepaidtype.setTenderType(salePaidTypesList.get(s).getTenderType());
									salepaidtype.setAmount(salePaidTypesList.get(s).getAmount());

									salepaidtype.setSaleForeignTenderType(sale);

									sale.getSalePaidTypeCollection().add(salepaidtype);
								}
							}

							listsby.clear();
							clearsbtopay();
							counter=0;
							salePaidTypesList.clear();
							adapterprdsell.notifyDataSetChanged();
							autocustsearch.setText("");
							refreshstockbean();
							
							intSaleId=-10;
							statusstr="";
							btnvoid.setVisibility(View.VISIBLE);
							btnclosesell.setVisibility(View.GONE);	
							btnpark.setVisibility(View.VISIBLE);
							autocustsearch.setEnabled(true);	
							btnaddcust.setVisibility(View.VISIBLE);
						}
					});										



					alert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
						}
					});



					alert.show();
				}
				else{

					alertnoiteminlist();

				}
			}
		});

	}
	/**
	 * Voiding needs at least one line and a confirmation.
	 */
	private void voidButton(Button btnvoid2) {

		final Activity sell=this;	
		btnvoid2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if(listsby.size() >0)
				{
					new AlertDialog.Builder(sell)
					.setTitle("Are you sure?")
					.setMessage("This will clear the current sale. All items and payments on this sale will be lost.")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { 
							// Deletes the sale being voided when it is a stored one (a reopened
							// sale), then clears the screen for a new sale. A new sale is not
							// stored, and sale may still hold the last completed one.
							if(intSaleId != -10)
								DaoService.getInstance(con).executeService(
										"Sale", "delete", sale,
										null);

							listsby.clear();
							adapterprdsell.notifyDataSetChanged();
							clearsbtopay();
							counter=0;
							salePaidTypesList.clear();
							autocustsearch.setText("");
							refreshstockbean();
							
							intSaleId=-10;
							statusstr="";
							btnvoid.setVisibility(View.VISIBLE);
							btnclosesell.setVisibility(View.GONE);	
							btnpark.setVisibility(View.VISIBLE);
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { 
							// do nothing
							dialog.dismiss();
						}
					}).show();

				}
				else{

					alertnoiteminlist();

				}
			}
		});

	}
	/**
	 * Shared notice for actions that need at least one line in the sale; it uses the static
	 * context, so it appears on this screen.
	 */
	public void alertnoiteminlist() {
		AlertDialog.Builder alert1  = new AlertDialog.Builder(con);
		alert1.setTitle("Sorry!!!");
		alert1.setMessage("Ooops! There are no items in the sale.");
		alert1.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
			public void onClick(
					DialogInterface dialog,
					int whichButton) {
				dialog.dismiss();
			}
		});
		alert1.show();


	}


}
