/*
 * Shows the receipt for one sale, whose id arrives in the "saleid" intent extra. The sale and the
 * store settings (id 1) are loaded through DaoService. Their values fill the header and the
 * totals, with amounts formatted to two decimals. Sale products become rows in the static
 * listitem, and payment records go into the static salePaidTypesList; each list view gets an
 * adapter and is resized to fit. Print loads the print settings, hands the sale to PrintUtil and
 * closes the screen; cancel only closes it.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.GeneralSetting;
import com.POS.manager.white.model.PrintSettings;
import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.SalePaidType;
import com.POS.manager.white.model.SaleProduct;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillDisplay extends Activity{

	/**
	 * Static, so the last created receipt activity stays referenced here. It is the context for
	 * DaoService and for PrintUtil.print.
	 */
	private static Context con;
	private TextView billdatetime, billnumber, billsubtotal, billdiscount,
	billtotal, billtopay, billstorename, billstoreaddress,billstorephone;
	private String address = "";
	/**
	 * These lists are static and shared by every instance, which is why onCreate clears them
	 * before refilling.
	 */
	public static List<itemDescription> listitem = new ArrayList<itemDescription>();
	public static itemDescription billitem = new itemDescription();
	private Sale sale;
	private SaleProduct saleProduct;
	private itemList adapteritem;
	private ListView billlistviewitems,billlistviewpaidby;
	/**
	 * Pattern "#0.00" always shows two decimals and at least one integer digit: 5 gives "5.00",
	 * 0.5 gives "0.50" and 1234.5 gives "1234.50".
	 */
	static NumberFormat formatter = new DecimalFormat("#0.00");
	private Button billbtnprint, billbtncancel;
	private long salegetid=0;
	public static List<SalePaidType> salePaidTypesList = new ArrayList<SalePaidType>();
	private tenderType adapterbillpaytype;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billreceipt);

		con = BillDisplay.this;
		DaoService.getInstance(con);

		billstorename = (TextView)findViewById(R.id.billstorename);
		billstoreaddress= (TextView)findViewById(R.id.billstoreaddress);
		billstorephone= (TextView)findViewById(R.id.billstorephone);
		billnumber = (TextView) findViewById(R.id.billnumber);
		billdatetime = (TextView) findViewById(R.id.billdatetime);
		billsubtotal = (TextView) findViewById(R.id.billsubtotal);
		billdiscount = (TextView) findViewById(R.id.billdiscount);
		billtotal = (TextView) findViewById(R.id.billtotal);
		billtopay = (TextView) findViewById(R.id.billtopay);
		billbtnprint = (Button) findViewById(R.id.billbtnprint);
		billbtncancel = (Button) findViewById(R.id.billbtncancel);
		billlistviewitems = (ListView)findViewById(R.id.billlistviewitems);
		billlistviewpaidby = (ListView)findViewById(R.id.billlistviewpaidby);
		// Formats the payment date as a two-digit day, short month name and year, followed by
		// 12-hour time with an AM/PM marker.
		SimpleDateFormat df = new SimpleDateFormat("dd MMM, yyyy, hh:mm a");

		// Without this, a second receipt would append its rows after those left in the static
		// lists by the previous one.
		listitem.clear();
		salePaidTypesList.clear();

		// When the extra is missing, -10 becomes the id passed to the "get" call below.
		salegetid = getIntent().getLongExtra("saleid",
				-10);

		sale = (Sale) DaoService.getInstance(con).executeService("Sale","get", new BaseEntity(salegetid), null);
		// Declared final so the print listener at the end of onCreate can use the store name.
		final GeneralSetting	generalSett =(GeneralSetting) DaoService.getInstance(con).executeService("GeneralSetting",
				"get", new BaseEntity(1L), null);
		billstorename.setText(generalSett.getStoreName()+ "");

		String street = generalSett.getStreet1() + " " + generalSett.getStreet2();
		String subcity = generalSett.getSuburb() + " " + generalSett.getCity();
		// Commas are removed from the state only. For example, state "North," and postcode "1234"
		// give "North - 1234" followed by the country.
		String codestate = generalSett.getState().replace(",", "") + " - " + generalSett.getPostcode()
				+ " " + generalSett.getCountry();
		address = street + " " + subcity + " " + codestate;
		billstoreaddress.setText(address + "");
		billstorephone.setText("Contact No.: " + generalSett.getPhone());
		// Concatenation runs left to right, starting from a String, so the bill prefix and the
		// sale id are joined as text: a prefix of 7 and id 42 give "Invoice #: 742", not 49.
		billnumber.setText("Invoice #: " +generalSett.getBillNo()+ sale.getId());
		billdatetime.setText("Date : " + df.format(sale.getPaymentDate()));
		billsubtotal.setText(formatter.format(sale.getSubTotal()) + "");
		billdiscount.setText(formatter.format(sale.getGeneralDiscount()) + "");
		billtotal.setText(formatter.format(sale.getGrandTotal()) + "");
		billtopay.setText(formatter.format(sale.getRemainingAmount()) + "");

		// Each sale product becomes one receipt row holding its name, quantity, charged unit price
		// and charged line total.
		Iterator<SaleProduct> iteprod = sale.getSaleProductCollection().iterator();

		while (iteprod.hasNext()) {
			saleProduct = iteprod.next();
			// A new object is made for every row. Reusing one instance would make every row in the
			// list show the last product.
			billitem = new itemDescription();
			billitem.setItem(saleProduct.getItemName());
			billitem.setQty(saleProduct.getItemQty());
			billitem.setRate(saleProduct.getItemPriceChg());
			billitem.setValue(saleProduct.getItemTtlPriceChg());
			listitem.add(billitem);
		}
		adapteritem = new itemList(getApplicationContext(), listitem);
		billlistviewitems.setAdapter(adapteritem);
		adapteritem.notifyDataSetChanged();
		Utility.setListViewHeightBasedOnChildren(billlistviewitems);

		// Payment records are copied as they are; unlike the products, they need no conversion
		// into another row type.
		salePaidTypesList.addAll(sale.getSalePaidTypeCollection());
		adapterbillpaytype = new tenderType(getApplicationContext(), salePaidTypesList);
		billlistviewpaidby.setAdapter(adapterbillpaytype);
		adapterbillpaytype.notifyDataSetChanged();
		Utility.setListViewHeightBasedOnChildren(billlistviewpaidby);


		// Unlike the supplier form, closing the receipt opens no other screen.
		billbtncancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		billbtnprint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The print settings are read directly through DaoService.dbHelper by id 1, not
				// through executeService. The screen closes right after print is called.
				PrintSettings ps = DaoService.dbHelper.queryById(1L,PrintSettings.class);
				PrintUtil.print(sale, ps,generalSett.getStoreName(), con);
				finish();
			}
		});


	}
}
