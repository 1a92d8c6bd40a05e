/*
 * Tests the sales history, purchase history and report screens against sales and orders made in
 * each test through Shop and PurchaseTest helpers. Dates are typed as TODAY in the screens' "d
 * MMM, yyyy" form. Some searches run inside inGerman, so the English date text must still be read
 * under that helper. The history field holds the open screen, which searchHistory works on.
 */
package com.POS.manager.white;

import static com.POS.manager.white.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.Product;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Sales and purchase history, and the reports. */
public class HistoryTest extends PosTest {

	/**
	 * Formatted once in US English, so month names are always English, whatever the default
	 * locale.
	 */
	private static final String TODAY = new SimpleDateFormat("d MMM, yyyy", Locale.US).format(new java.util.Date());


	/** Three sales: Tea x2 in cash, Cake x1 in cash, and Tea x1 on account for Ann Lee (paid 4 by cheque). */
	private static void threeSales() {
		// Tea is sold at 10 and Cake at 5, so the three sales total 20, 5 and 10.
		product("Tea", 10, 50, 2, "");
		product("Cake", 5, 50, 2, "");
		Customer ann = new Customer();
		ann.setCustName("Ann Lee");
		dao().executeService("Customer", "insert", ann, null);
		sell("Tea", 2);
		sell("Cake", 1);
		SellCurrentSell sale = open(SellCurrentSell.class);
		View screen = sale.getWindow().getDecorView();
		pick((android.widget.AutoCompleteTextView) sale.findViewById(R.id.autoprdsearchsell), "Tea");
		click(screen, R.id.btnaddprdcs);
		type(screen, R.id.autocustsearch, "Ann Lee");
		click(screen, R.id.btnpaybill);
		View payment = SellCurrentSell.paymentDialog.getWindow().getDecorView();
		type(payment, R.id.edttendamnt, "4");
		// Row 1 of the tender grid is the second pay type, the Cheque added by PayTypes.cheque;
		// idle lets the pick's posted work run before on account is pressed.
		row((android.widget.AdapterView<?>) payment.findViewById(R.id.gridView1), 1).performClick();
		idle();
		click(payment, R.id.btnonacc);
		answer(alert(), "", DialogInterface.BUTTON_POSITIVE);
	}

	private History history;

	/**
	 * history must be opened first. Both date fields get the same day, and the return value is the
	 * number of rows after the search.
	 */
	private int searchHistory(String status, String customer, String amount, String receipt, String from) {
		View screen = history.getWindow().getDecorView();
		select((Spinner) history.findViewById(R.id.spinhistory), status);
		type(screen, R.id.edtcustnamehistory, customer);
		type(screen, R.id.edtamounthistory, amount);
		type(screen, R.id.edtrecptnohostory, receipt);
		type(screen, R.id.edtdatefromhistory, from);
		type(screen, R.id.edtdatetohistory, from);
		click(screen, R.id.btnupdthistory);
		return ((ListView) history.findViewById(R.id.lvhistory)).getAdapter().getCount();
	}

	@Test
	public void salesHistoryIsListedFilteredDetailedAndExported() throws Exception {
		PayTypes.cheque();
		threeSales();
		history = open(History.class);
		ListView rows = (ListView) history.findViewById(R.id.lvhistory);
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals(3, searchHistory("All Sales", "", "", "", TODAY));
		// A day with no sales must give no rows even when the search runs inside inGerman.
		inGerman(() -> assertEquals(0, searchHistory("All Sales", "", "", "", "1 Jan, 2020")));
		assertEquals(2, searchHistory("COMPLETED", "", "", "", TODAY));
		assertEquals(1, searchHistory("All Sales", "Ann Lee", "", "", TODAY));
		// Only the Tea x2 sale totals 20.00.
		assertEquals(1, searchHistory("All Sales", "", "20.00", "", TODAY));
		// Receipt 2 is the Cake sale, so the row below totals 5.00; the currency prefix is
		// stripped before comparing.
		assertEquals(1, searchHistory("All Sales", "", "", "2", TODAY));
		rows = (ListView) history.findViewById(R.id.lvhistory);
		assertEquals("5.00", text(row(rows, 0), R.id.texthistorytotal).replace("Rs.", "").trim());

		click(row(rows, 0), R.id.linlaysalehistorylist);
		ListView lines = (ListView) dialog().findViewById(R.id.listviewsaledtlprd);
		assertEquals("Cake", text(row(lines, 0), R.id.textpohistprdname));
		dialog().dismiss();

		// Clearing the filters and searching again brings back all three sales.
		click(history.getWindow().getDecorView(), R.id.btnfilterclear);
		click(history.getWindow().getDecorView(), R.id.btnupdthistory);
		assertEquals(3, ((ListView) history.findViewById(R.id.lvhistory)).getAdapter().getCount());
		String csv = exportAll(history, "ShopTillApp/ReportFolder", "shoptillhistorycsv.csv",
				"shoptillhistoryexcel.xls", "shoptillhistorytxt.txt");
		assertTrue(csv, csv.contains("ONACCOUNT"));
		// Every exported line must have exactly six fields. The -1 limit keeps trailing empty
		// fields, so a blank last column still counts.
		for (String line : csv.split("\n"))
			assertEquals(line, 6, line.split(",", -1).length);
	}

	@Test
	public void purchaseHistoryIsListedFilteredDetailedRepricedAndExported() throws Exception {
		product("Tea", 10, 10, 2, "");
		com.POS.manager.white.model.Supplier acme = new com.POS.manager.white.model.Supplier();
		acme.setSuppName("Acme");
		dao().executeService("Supplier", "insert", acme, null);
		// One order has supplier Acme and note "Weekly"; the other has no supplier and note
		// "Extra".
		click(PurchaseTest.order("Weekly", "Acme", "Tea").getWindow().getDecorView(), R.id.btnaddorderpo);
		click(PurchaseTest.order("Extra", null, "Tea").getWindow().getDecorView(), R.id.btnaddorderpo);

		POHistory orders = open(POHistory.class);
		ListView rows = (ListView) orders.findViewById(R.id.lvhistory);
		assertEquals(2, rows.getAdapter().getCount());
		// Row order is not fixed, so the Acme row is found by its note text.
		int acmeRow = "Acme".equals(text(row(rows, 0), R.id.texthistorynote)) ? 0 : 1;
		View recycled = row(rows, acmeRow);
		// The Acme row's view is reused for the other order, whose note must come out empty rather
		// than Acme's.
		rows.getAdapter().getView(1 - acmeRow, recycled, rows);
		assertEquals("", text(recycled, R.id.texthistorynote));
		View screen = orders.getWindow().getDecorView();
		select((Spinner) orders.findViewById(R.id.spinhistory), "All supplier");
		type(screen, R.id.edtdatefromhistory, "1 Jan, 2020");
		type(screen, R.id.edtdatetohistory, "1 Jan, 2020");
		// A 2020 date range must match nothing when the search runs inside inGerman.
		inGerman(() -> click(screen, R.id.btnupdthistory));
		assertEquals(0, ((ListView) orders.findViewById(R.id.lvhistory)).getAdapter().getCount());
		select((Spinner) orders.findViewById(R.id.spinhistory), "Acme");
		type(screen, R.id.edtdatefromhistory, TODAY);
		type(screen, R.id.edtdatetohistory, TODAY);
		click(screen, R.id.btnupdthistory);
		rows = (ListView) orders.findViewById(R.id.lvhistory);
		assertEquals(1, rows.getAdapter().getCount());

		click(row(rows, 0), R.id.linlaypohistorylist);
		assertEquals("Acme", text(dialog().getWindow().getDecorView(), R.id.textposuppname).replace("Supplier", "").replace(":", "").replace("-", "").trim());
		ListView lines = (ListView) dialog().findViewById(R.id.lvpohistdtlprd);
		click(row(lines, 0), R.id.buttonpoedtprc);
		View edit = dialog().getWindow().getDecorView();
		// Focus comes first, then a lone "." is typed before the real price. Entering a bare dot
		// must not break the field, and the final value is saved to the product.
		edit.findViewById(R.id.edtpohedtprcnprtlprc).requestFocus();
		type(edit, R.id.edtpohedtprcnprtlprc, ".");
		type(edit, R.id.edtpohedtprcnprtlprc, "12.34");
		click(edit, R.id.btnpohedtprcok);
		assertEquals(12.34, all(Product.class).get(0).getPrdRetailPrice(), 0.001);

		String csv = exportAll(orders, "AcmeShopData/ReportFolder", "acmepurchasehistorycsv.csv",
				"acmepurchasehistoryexcel.xls", "acmepurchasehistorytxt.txt");
		assertTrue(csv, csv.contains("Weekly"));
	}

	/** The columns of a report's row: each is a list of texts, one per column. */
	private static String column(View report, int index) {
		// The report's first child is one row group, and each child of that group is a column; its
		// four texts are joined with "|".
		ViewGroup row = (ViewGroup) ((ViewGroup) report).getChildAt(0);
		View item = row.getChildAt(index);
		return text(item, R.id.textViewdate) + "|" + text(item, R.id.textViewsales) + "|"
				+ text(item, R.id.textViewtax) + "|" + text(item, R.id.textViewcost);
	}

	@Test
	public void salesAreTotalledByMonthByDayAndByPaymentType() {
		PayTypes.cheque();
		threeSales();
		Calendar now = Calendar.getInstance();
		String month = new SimpleDateFormat("MMMM", Locale.US).format(now.getTime());
		String year = String.valueOf(now.get(Calendar.YEAR));

		// The reports run on a device in German; their pickers still write English month names.
		SalesReportByMonth byMonth = open(SalesReportByMonth.class);
		// The year spinner's opening pick is compared with a fixed year.
		assertEquals("2026", ((Spinner) byMonth.findViewById(R.id.spinyear)).getSelectedItem());
		select((Spinner) byMonth.findViewById(R.id.spinmonth), month);
		select((Spinner) byMonth.findViewById(R.id.spinyear), year);
		inGerman(() -> click(byMonth.getWindow().getDecorView(), R.id.btnupdtmonth));
		// The month's sales are 20 + 5 + 10 = 35.00, the tax column shows "-", and the last column
		// is 35.00 as well.
		assertEquals(month + "|35.00|-|35.00", column(byMonth.findViewById(R.id.listviewmonth), 0));

		SalesReportByDay byDay = open(SalesReportByDay.class);
		type(byDay.getWindow().getDecorView(), R.id.edtdatefromday, TODAY);
		type(byDay.getWindow().getDecorView(), R.id.edtdatetoday, TODAY);
		inGerman(() -> click(byDay.getWindow().getDecorView(), R.id.btnupdtday));
		// The day report is checked only for the same 35.00 sales total.
		assertTrue(column(byDay.findViewById(R.id.listviewday), 0), column(byDay.findViewById(R.id.listviewday), 0).contains("|35.00|"));

		SalesReportPaymentByMonth byPayment = open(SalesReportPaymentByMonth.class);
		select((Spinner) byPayment.findViewById(R.id.spinmonthpayment), month);
		select((Spinner) byPayment.findViewById(R.id.spinyearpayment), year);
		inGerman(() -> click(byPayment.getWindow().getDecorView(), R.id.btnupdtmonthpayment));
		// Cash 20 + 5, no credit card, cheque 4: each column the tenders' own amounts.
		assertEquals(month + "|25.00|-|4.00", column(byPayment.findViewById(R.id.listviewmonth), 0));
	}

	@Test
	public void lowStockAndInventoryAreReportedAndExported() throws Exception {
		// Tea is made with 5 and 4 are sold; both products then appear on the low-stock list.
		product("Tea", 10, 5, 2, "");
		product("Cake", 5, 3, 3, "");
		sell("Tea", 4);
		LowStockPrdReport low = open(LowStockPrdReport.class);
		ListView rows = (ListView) low.findViewById(R.id.lvprddisplist);
		assertEquals(2, rows.getAdapter().getCount());
		String csv = exportAll(low, "SampleRetailPOS/ReportFolder", "samplelowstockproductscsv.csv",
				"samplelowstockproductsexcel.xls", "samplelowstockproductstxt.txt");
		assertTrue(csv, csv.contains("Tea") && csv.contains("Cake"));

		InventoryMain inventory = open(InventoryMain.class);
		rows = (ListView) inventory.findViewById(R.id.lvprddisplist);
		View tea = row(rows, 0);
		assertEquals("Tea", text(tea, R.id.textprddispname));
		// The inventory row is checked by view id, whatever heading each text view sits under.
		assertEquals("4", text(tea, R.id.textprddispcreatedate));
		assertEquals("1", text(tea, R.id.textprddisptags));
		assertEquals("5", text(tea, R.id.textprddispbrand));
		csv = exportAll(inventory, "ShopTill/ReportFolder", "shoptillinventorycsv.csv",
				"shoptillinventoryexcel.xls", "shoptillinventorytxt.txt");
		assertTrue(csv, csv.contains("Tea"));
	}
}
