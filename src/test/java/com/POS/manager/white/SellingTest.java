/*
 * Exercises the selling screen. Lines are added by suggestion, SKU, barcode, Enter or quick key,
 * then edited, discounted and given notes. They are settled through the payment dialog as
 * completed, on-account, lay-by or parked sales. The screen's current lines sit in the static
 * SellCurrentSell.listsby and its payment dialog in SellCurrentSell.paymentDialog, which these
 * tests read directly. The sell field holds the screen in front and is replaced when a retrieved
 * sale reopens it, and add, toPay, pay and keep act on it, so openSale must run first.
 */
package com.POS.manager.white;

import static com.POS.manager.white.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.ProductType;
import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.SalePaidType;
import com.POS.manager.white.model.SaleProduct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SellingTest extends PosTest {

	private SellCurrentSell sell;

	private SellCurrentSell openSale() {
		sell = open(SellCurrentSell.class);
		return sell;
	}

	/**
	 * Picks a suggestion, types the quantity, then presses add. The suggestion may be a name, "id
	 * - SKU" or "barcode - BRCD".
	 */
	private void add(String suggestion, String qty) {
		pick((AutoCompleteTextView) sell.findViewById(R.id.autoprdsearchsell), suggestion);
		type(sell.getWindow().getDecorView(), R.id.edtqty, qty);
		click(sell.getWindow().getDecorView(), R.id.btnaddprdcs);
	}

	private String toPay() {
		return text(sell.getWindow().getDecorView(), R.id.txttopay);
	}

	/** Opens the payment dialog and presses a tender's button with an amount. */
	private Dialog pay(String amount, String tender) {
		click(sell.getWindow().getDecorView(), R.id.btnpaybill);
		// The dialog is taken from the static field the screen sets, not from the latest dialog
		// shown.
		Dialog payment = SellCurrentSell.paymentDialog;
		tender(payment, amount, tender);
		return payment;
	}

	/**
	 * Types the amount, then presses the tender button whose label matches. An unknown label fails
	 * with an AssertionError naming it.
	 */
	private void tender(Dialog payment, String amount, String tender) {
		type(payment.getWindow().getDecorView(), R.id.edttendamnt, amount);
		GridView tenders = (GridView) payment.findViewById(R.id.gridView1);
		for (int i = 0; i < tenders.getAdapter().getCount(); i++)
			if (tender.equals(((android.widget.Button) row(tenders, i)).getText().toString())) {
				row(tenders, i).performClick();
				idle();
				return;
			}
		throw new AssertionError("no tender " + tender);
	}

	/**
	 * Fails unless exactly one sale is stored, then returns that sale.
	 */
	private Sale onlySale() {
		List<Sale> sales = all(Sale.class);
		assertEquals(1, sales.size());
		return sales.get(0);
	}

	@Test
	public void productsAreAddedBySuggestionsAddButtonEnterAndLinesEdited() {
		// Widget sells at 10 with barcode 111, and Gadget sells at 5.
		Product widget = product("Widget", 10, 20, 5, "111");
		Product gadget = product("Gadget", 5, 3, 5, "");
		openSale();
		add("Widget", "2");
		assertEquals("20.00", toPay());
		add(gadget.getId() + " - SKU", "1");
		// Gadget is at its low-stock level.
		assertEquals("Low Stock!", title(alert()));
		assertEquals("25.00", toPay());
		// Adding by barcode joins Widget's existing line: 20 + 5 + 10 = 35.
		add("111 - BRCD", "1");
		assertEquals("35.00", toPay());

		AutoCompleteTextView search = (AutoCompleteTextView) sell.findViewById(R.id.autoprdsearchsell);
		search.setText("111 - BRCD");
		// Enter adds the typed barcode once more, giving 45 and a Widget quantity of 2 + 1 + 1 = 4
		// on one line. Lines are newest first, so Widget is index 1, behind Gadget.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
		assertEquals("45.00", toPay());
		assertEquals(4, SellCurrentSell.listsby.get(1).getQty());

		ListView lines = (ListView) sell.findViewById(R.id.lvprdcurrentsell);
		// Setting Widget's quantity to 1 leaves 10 + 5 = 15. Row 0 is bound while the dialog is
		// still open.
		row(lines, 1).findViewById(R.id.buttonqtyprdcs).performClick();
		row(lines, 0);
		answer(alert(), "1", DialogInterface.BUTTON_POSITIVE);
		assertEquals("15.00", toPay());
		// Deleting row 0 removes Gadget, so 10 remains and Widget moves to index 0.
		row(lines, 0).findViewById(R.id.buttonprddeletecs).performClick();
		idle();
		assertEquals("10.00", toPay());
		assertEquals(widget.getId().longValue(), SellCurrentSell.listsby.get(0).getSkuid());
	}

	@Test
	public void aSkuIsPickedPastAProductWithNoBarcode() {
		// Tea has a null barcode and is stored first, so picking Cake by SKU must pass over it and
		// come to Cake's 5.00.
		product("Tea", 4, 20, 5, null);
		Product cake = product("Cake", 5, 20, 5, "");
		openSale();
		add(cake.getId() + " - SKU", "1");
		assertEquals("5.00", toPay());
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
	public void quickKeysShowOnlyTheirOwnTitleOrPictureAndALongPressOnlyShowsTheProduct() throws Exception {
		// An 8x8 PNG is written to the app's files folder and set as Tea's picture. Native
		// graphics mode lets the bitmap really be encoded and drawn.
		java.io.File picture = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "tea.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		Product tea = product("Tea", 4, 20, 5, "");
		tea.setPrdImage(picture.getPath());
		dao().executeService("Product", "update", tea, null);
		product("Cake", 5, 20, 5, "");
		openSale();
		idle();
		GridView keys = (GridView) sell.findViewById(R.id.gridViewQuickKeys);
		// One tile view is reused across positions. Cake at 1 shows its title, Tea at 0 has a
		// picture and must blank the title, and rebinding Cake must drop the image left on the
		// tile.
		android.view.View tile = keys.getAdapter().getView(1, null, keys);
		assertEquals("Cake", text(tile, R.id.txtTitle));
		((android.widget.ImageView) tile.findViewById(R.id.imgGrid)).setImageResource(R.drawable.gradient_blue);
		keys.getAdapter().getView(0, tile, keys);
		assertEquals("", text(tile, R.id.txtTitle));
		keys.getAdapter().getView(1, tile, keys);
		assertEquals(null, ((android.widget.ImageView) tile.findViewById(R.id.imgGrid)).getDrawable());

		// The tile must consume the long press.
		assertTrue(tile.findViewById(R.id.framImage).performLongClick());
	}

	@Test
	public void quickKeysFollowTheFiltersAndPages() {
		ProductType drinks = new ProductType();
		drinks.setPrdTypeName("Drinks");
		dao().executeService("ProductType", "insert", drinks, null);
		// 21 items plus Cola make 22 products. At 20 keys a page that is two pages, and the second
		// holds 2.
		for (int i = 0; i < 21; i++)
			product(String.format("Item%02d", i), 1, 50, 5, "");
		Product cola = product("Cola", 2, 50, 5, "");
		cola.setProductdType(drinks);
		dao().executeService("Product", "update", cola, null);
		openSale();
		idle();
		GridView keys = (GridView) sell.findViewById(R.id.gridViewQuickKeys);
		assertEquals(20, keys.getAdapter().getCount());
		assertEquals("Page 1 / 2", text(sell.getWindow().getDecorView(), R.id.textviewpagekeys));
		click(sell.getWindow().getDecorView(), R.id.btnnextkeys);
		assertEquals(2, keys.getAdapter().getCount());

		// Type entry 1 selects Drinks, which narrows the keys to Cola; tapping it adds one Cola at
		// 2.00.
		tapItem((Spinner) sell.findViewById(R.id.viewSpinprdtypsell), 1);
		assertEquals(1, keys.getAdapter().getCount());
		row(keys, 0).findViewById(R.id.framImage).performClick();
		idle();
		assertEquals("Cola", SellCurrentSell.listsby.get(0).getPrdname());
		assertEquals("2.00", toPay());
	}

	@Test
	public void payingWithChangeStoresTheSaleTakesStockAndOpensTheBill() throws Exception {
		Product widget = product("Widget", 10, 20, 5, "");
		openSale();
		// 3 Widgets at 10 make 30, so tendering 50 cash leaves 20 change, which is confirmed
		// before the sale is stored.
		add("Widget", "3");
		pay("50", "Cash");
		AlertDialog change = alert();
		assertEquals("Issued customer change of 20.00?", message(change));
		change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		Sale sale = onlySale();
		assertEquals("COMPLETED", sale.getStatus());
		assertEquals(30.0, sale.getGrandTotal(), 0.001);
		assertEquals(0.0, sale.getRemainingAmount(), 0.001);
		SaleProduct line = new ArrayList<SaleProduct>(sale.getSaleProductCollection()).get(0);
		assertEquals("Widget", line.getItemName());
		assertEquals(3, line.getItemQty());
		SalePaidType tender = new ArrayList<SalePaidType>(sale.getSalePaidTypeCollection()).get(0);
		assertEquals("Cash", tender.getTenderType());
		assertEquals(50.0, tender.getAmount(), 0.001);
		// Stock falls from 20 to 20 - 3 = 17.
		assertEquals(17, get(Product.class, widget.getId()).getPrdCurrentStock());

		// The bill shows the store name, the sale id as invoice number and each tender as "type -
		// amount".
		BillDisplay bill = follow(sell, BillDisplay.class);
		android.view.View b = bill.getWindow().getDecorView();
		assertEquals("Demo Store", text(b, R.id.billstorename));
		assertEquals("Invoice #: " + sale.getId(), text(b, R.id.billnumber));
		ListView items = (ListView) bill.findViewById(R.id.billlistviewitems);
		assertEquals("Widget", text(row(items, 0), R.id.billtxtitem));
		ListView paidBy = (ListView) bill.findViewById(R.id.billlistviewpaidby);
		assertEquals("Cash - 50.0", ((android.widget.TextView) row(paidBy, 0)).getText().toString());
	}

	@Test
	public void twoTendersThatCoverTheTotalCompleteTheSale() {
		product("Widget", 10, 20, 5, "");
		openSale();
		add("Widget", "3");
		// A blank amount, followed by plus and minus, stores nothing. Then 10 cash leaves 20.00
		// owing with one tender listed, and 20 more completes the sale with both tenders kept in
		// order.
		Dialog payment = pay("", "Cash");
		click(payment.getWindow().getDecorView(), R.id.btntendamntplus);
		click(payment.getWindow().getDecorView(), R.id.btntendamntminus);
		assertEquals(0, all(Sale.class).size());
		tender(payment, "10", "Cash");
		assertEquals("20.00", text(payment.getWindow().getDecorView(), R.id.txtalertpayamnt));
		assertEquals(1, ((ListView) payment.findViewById(R.id.listViewpaytype)).getAdapter().getCount());
		tender(payment, "20", "Cash");
		Sale sale = onlySale();
		assertEquals("COMPLETED", sale.getStatus());
		List<Double> amounts = new ArrayList<Double>();
		for (SalePaidType t : sale.getSalePaidTypeCollection())
			amounts.add(t.getAmount());
		assertEquals("[10.0, 20.0]", amounts.toString());
		assertNotNull(follow(sell, BillDisplay.class));
	}

	@Test
	public void discountComesOffTheTotalAndTheNoteIsStoredWithTheSale() {
		product("Widget", 10, 20, 5, "");
		openSale();
		add("Widget", "3");
		click(sell.getWindow().getDecorView(), R.id.btndiscount);
		// A discount of 5 gives 30 - 5 = 25. A later discount of 0 is refused by a toast, and the
		// total stays 25.
		answer(alert(), "5", DialogInterface.BUTTON_POSITIVE);
		assertEquals("30.00", text(sell.getWindow().getDecorView(), R.id.txtsubtotal));
		assertEquals("5.00", text(sell.getWindow().getDecorView(), R.id.txtdiscount));
		assertEquals("25.00", text(sell.getWindow().getDecorView(), R.id.txttotal));
		click(sell.getWindow().getDecorView(), R.id.btndiscount);
		answer(alert(), "0", DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You can not get discount!!!"));
		assertEquals("25.00", toPay());

		click(sell.getWindow().getDecorView(), R.id.btnnotes);
		answer(alert(), "deliver on Monday", DialogInterface.BUTTON_POSITIVE);
		// The note typed before paying is stored on the sale along with the discount.
		pay("25", "Cash");
		Sale sale = onlySale();
		assertEquals("deliver on Monday", sale.getNote());
		assertEquals(5.0, sale.getGeneralDiscount(), 0.001);
		assertEquals(25.0, sale.getGrandTotal(), 0.001);
	}

	@Test
	public void aCustomerQuickAddedFromTheSaleIsStoredAndPutOnTheSale() {
		openSale();
		click(sell.getWindow().getDecorView(), R.id.btnaddcust);
		android.view.View form = dialog().getWindow().getDecorView();
		type(form, R.id.edtqcustfirstname, "Ann");
		type(form, R.id.edtqcustlastname, "Lee");
		type(form, R.id.edtqcustmobile, "0400111222");
		// The new customer's code is the first name plus one to three digits. The customer joins
		// the All group and fills the sale's customer box.
		click(form, R.id.btnaddqcust);
		Customer customer = all(Customer.class).get(0);
		assertEquals("Ann Lee", customer.getCustName());
		assertTrue(customer.getCustCode(), customer.getCustCode().matches("Ann\\d{1,3}"));
		assertEquals("All", customer.getCustGroup().getGroupName());
		assertEquals("Ann Lee", text(sell.getWindow().getDecorView(), R.id.autocustsearch));
	}

	@Test
	public void onAccountAndLayByNeedACustomerAndKeepWhatIsOwing() {
		product("Widget", 10, 20, 5, "");
		Customer ann = new Customer();
		ann.setCustName("Ann Lee");
		dao().executeService("Customer", "insert", ann, null);
		openSale();
		add("Widget", "3");
		// Without a customer, the on-account button answers with a Sorry alert. Both dialogs are
		// dismissed before the retry.
		click(sell.getWindow().getDecorView(), R.id.btnpaybill);
		click(SellCurrentSell.paymentDialog.getWindow().getDecorView(), R.id.btnonacc);
		assertEquals("Sorry!!!", title(alert()));
		alert().dismiss();
		SellCurrentSell.paymentDialog.dismiss();

		type(sell.getWindow().getDecorView(), R.id.autocustsearch, "Ann Lee");
		// With Ann named, 10 is paid in cash toward 30, so putting it on account leaves 20 owing.
		Dialog payment = pay("10", "Cash");
		click(payment.getWindow().getDecorView(), R.id.btnonacc);
		answer(alert(), "pays Friday", DialogInterface.BUTTON_POSITIVE);
		Sale onAccount = onlySale();
		assertEquals("ONACCOUNT", onAccount.getStatus());
		assertEquals(20.0, onAccount.getRemainingAmount(), 0.001);
		assertEquals("Ann Lee", onAccount.getCust().getCustName());
		// The bill opened by the on-account sale is followed so that the next step starts clean.
		follow(sell, BillDisplay.class);

		// A lay-by of one Widget with nothing paid keeps its full 10 owing, as the second stored
		// sale.
		add("Widget", "1");
		type(sell.getWindow().getDecorView(), R.id.autocustsearch, "Ann Lee");
		click(sell.getWindow().getDecorView(), R.id.btnpaybill);
		click(SellCurrentSell.paymentDialog.getWindow().getDecorView(), R.id.btnlayby);
		answer(alert(), "", DialogInterface.BUTTON_POSITIVE);
		Sale layBy = all(Sale.class).get(1);
		assertEquals("LAYBY", layBy.getStatus());
		assertEquals(10.0, layBy.getRemainingAmount(), 0.001);
	}

	@Test
	public void aParkedSaleIsStoredWithoutTouchingStock() {
		Product widget = product("Widget", 10, 20, 5, "");
		openSale();
		add("Widget", "3");
		// Parking stores the line with the whole 30 owing, leaves stock at 20 and empties the
		// current sale.
		click(sell.getWindow().getDecorView(), R.id.btnpark);
		answer(alert(), "back later", DialogInterface.BUTTON_POSITIVE);
		Sale parked = onlySale();
		assertEquals("PARKED", parked.getStatus());
		assertEquals(30.0, parked.getRemainingAmount(), 0.001);
		assertEquals(1, parked.getSaleProductCollection().size());
		assertEquals(20, get(Product.class, widget.getId()).getPrdCurrentStock());
		assertEquals(0, SellCurrentSell.listsby.size());
	}

	@Test
	public void voidClearsTheSaleAndKeepsTheSaleCompletedBefore() {
		product("Widget", 10, 20, 5, "");
		openSale();
		add("Widget", "1");
		// The first sale is paid in full, so the later void clears only the unpaid lines.
		pay("10", "Cash");
		add("Widget", "2");
		click(sell.getWindow().getDecorView(), R.id.btnvoid);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, SellCurrentSell.listsby.size());
		ListView lines = (ListView) sell.findViewById(R.id.lvprdcurrentsell);
		// Laying the list out makes its child count reflect the now empty adapter.
		lines.layout(0, 0, 481, 801);
		assertEquals(0, lines.getChildCount());
		assertEquals("0.00", toPay());
		assertEquals("COMPLETED", onlySale().getStatus());
	}

	/**
	 * Leaves a sale of 2 Widgets with 4 off, so 16 is owing, as parked, lay-by or on account with
	 * an empty note. The started activity is then taken so that later follow() calls see the next
	 * one.
	 */
	private void keep(String status, String customer) {
		add("Widget", "2");
		click(sell.getWindow().getDecorView(), R.id.btndiscount);
		answer(alert(), "4", DialogInterface.BUTTON_POSITIVE);
		if (customer != null)
			type(sell.getWindow().getDecorView(), R.id.autocustsearch, customer);
		if (status.equals("PARKED")) {
			click(sell.getWindow().getDecorView(), R.id.btnpark);
		} else {
			click(sell.getWindow().getDecorView(), R.id.btnpaybill);
			click(SellCurrentSell.paymentDialog.getWindow().getDecorView(),
					status.equals("LAYBY") ? R.id.btnlayby : R.id.btnonacc);
		}
		answer(alert(), "", DialogInterface.BUTTON_POSITIVE);
		shadowOf(sell).getNextStartedActivity();
	}

	@Test
	public void retrievedSalesReopenAndAreFinishedByCloseAndPay() throws Exception {
		product("Widget", 10, 20, 5, "");
		Customer ann = new Customer();
		ann.setCustName("Ann Lee");
		dao().executeService("Customer", "insert", ann, null);
		openSale();
		add("Widget", "1");
		pay("10", "Cash");
		shadowOf(sell).getNextStartedActivity();
		keep("PARKED", null);
		keep("LAYBY", "Ann Lee");

		SellRetrieveSell retrieve = open(SellRetrieveSell.class);
		ListView kept = (ListView) retrieve.findViewById(R.id.lvretrivesell);
		assertEquals(2, kept.getAdapter().getCount());
		assertEquals("PARKED", text(row(kept, 0), R.id.txtretrivestatus));
		assertEquals("16.00", text(row(kept, 0), R.id.txtretriveremainamt));

		// The first export choice writes a CSV file that includes the lay-by.
		click(retrieve.findViewById(R.id.btnexport), R.id.btnexport);
		shadowOf(alert()).clickOnItem(0);
		java.io.File csv = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
				"ExampleRetailPOS/ReportFolder/exampleretrievesellcsv.csv");
		assertTrue(new String(java.nio.file.Files.readAllBytes(csv.toPath())).contains("LAYBY"));

		// Reopening the parked sale restores its line, its discount of 4 and 16 to pay. Paying 16
		// then completes sale 2.
		row(kept, 0).findViewById(R.id.btnretriveopen).performClick();
		sell = follow(retrieve, SellCurrentSell.class);
		assertEquals(1, SellCurrentSell.listsby.size());
		assertEquals("4.00", text(sell.getWindow().getDecorView(), R.id.txtdiscount));
		assertEquals("16.00", toPay());
		pay("16", "Cash");
		assertEquals("COMPLETED", get(Sale.class, 2).getStatus());

		retrieve = open(SellRetrieveSell.class);
		kept = (ListView) retrieve.findViewById(R.id.lvretrivesell);
		// Row 0 is now the lay-by. Reopening it brings back Ann, and closing it with a note keeps
		// it a lay-by.
		row(kept, 0).findViewById(R.id.btnretriveopen).performClick();
		sell = follow(retrieve, SellCurrentSell.class);
		assertEquals("Ann Lee", text(sell.getWindow().getDecorView(), R.id.autocustsearch));
		click(sell.getWindow().getDecorView(), R.id.btnclosesell);
		answer(alert(), "closed", DialogInterface.BUTTON_POSITIVE);
		Sale layBy = get(Sale.class, 3);
		assertEquals("LAYBY", layBy.getStatus());
		assertEquals("closed", layBy.getNote());
	}

	@Test
	public void aTaxedProductComesAtItsRetailTotalPriceByQuickKeyAndByAdd() {
		// Coffee Beans carry a tax of 2.00 within a retail total of 22.00. A quick key, add and
		// barcode Enter must each price the line at 22.00 and keep the tax of 2.00.
		Product beans = product("Coffee Beans", 20, 50, 5, "5000");
		beans.setPrdTaxRate("GST 10%");
		beans.setPrdTaxTotal(2.0);
		beans.setPrdRetailTotalPrice(22.0);
		dao().executeService("Product", "update", beans, null);
		openSale();
		idle();
		GridView keys = (GridView) sell.findViewById(R.id.gridViewQuickKeys);
		row(keys, 0).findViewById(R.id.framImage).performClick();
		idle();
		assertEquals("22.00", toPay());
		assertEquals(2.0, SellCurrentSell.listsby.get(0).getPrdtaxtotal(), 0.001);
		row((ListView) sell.findViewById(R.id.lvprdcurrentsell), 0).findViewById(R.id.buttonprddeletecs).performClick();
		idle();
		add("Coffee Beans", "1");
		assertEquals("22.00", toPay());
		row((ListView) sell.findViewById(R.id.lvprdcurrentsell), 0).findViewById(R.id.buttonprddeletecs).performClick();
		idle();
		AutoCompleteTextView search = (AutoCompleteTextView) sell.findViewById(R.id.autoprdsearchsell);
		search.setText("5000 - BRCD");
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		idle();
		assertEquals("22.00", toPay());
		assertEquals(2.0, SellCurrentSell.listsby.get(0).getPrdtaxtotal(), 0.001);
	}

	@Test
	public void aNoteDoesNotReachTheNextSale() {
		product("Widget", 10, 20, 5, "");
		openSale();
		add("Widget", "1");
		click(sell.getWindow().getDecorView(), R.id.btnnotes);
		answer(alert(), "gift wrap please", DialogInterface.BUTTON_POSITIVE);
		pay("10", "Cash");
		add("Widget", "1");
		click(sell.getWindow().getDecorView(), R.id.btnpark);
		// Parking with no note typed stores an empty note, not the earlier sale's note.
		answer(alert(), null, DialogInterface.BUTTON_POSITIVE);
		assertEquals("", get(Sale.class, 2).getNote());
	}

	@Test
	public void aReopenedParkedSaleIsPaidWithItsOwnNoteAndAllItsLines() {
		product("Widget", 10, 20, 5, "");
		Product gadget = product("Gadget", 5, 20, 5, "");
		openSale();
		add("Widget", "2");
		click(sell.getWindow().getDecorView(), R.id.btnpark);
		answer(alert(), "pays Friday", DialogInterface.BUTTON_POSITIVE);
		// A new Gadget line and a note are started on the current sale before the parked one is
		// reopened.
		add("Gadget", "1");
		click(sell.getWindow().getDecorView(), R.id.btnnotes);
		answer(alert(), "table 4", DialogInterface.BUTTON_POSITIVE);

		SellRetrieveSell retrieve = open(SellRetrieveSell.class);
		row((ListView) retrieve.findViewById(R.id.lvretrivesell), 0).findViewById(R.id.btnretriveopen).performClick();
		sell = follow(retrieve, SellCurrentSell.class);
		// After reopening, the sale is 2 Widgets and 1 Gadget: 20 + 5 = 25. Only one sale is
		// stored, with the parked note and two lines, and Gadget stock falls to 19, so the earlier
		// Gadget line and note are not carried over.
		add("Gadget", "1");
		pay("25", "Cash");
		Sale sale = onlySale();
		assertEquals("COMPLETED", sale.getStatus());
		assertEquals("pays Friday", sale.getNote());
		assertEquals(2, sale.getSaleProductCollection().size());
		assertEquals(19, get(Product.class, gadget.getId()).getPrdCurrentStock());
	}

	@Test
	public void theBillPrintsToTheReceiptFolderWithTheDemoHeaderWhenUnlicensed() throws Exception {
		product("Widget", 10, 20, 5, "");
		openSale();
		add("Widget", "1");
		pay("10", "Cash");
		BillDisplay bill = follow(sell, BillDisplay.class);
		// Printing writes one receipt file, which has the demo header in place of the store name
		// and includes the sold item.
		click(bill.getWindow().getDecorView(), R.id.billbtnprint);
		java.io.File[] receipts = new java.io.File(android.os.Environment.getExternalStorageDirectory(),
				"SampleRetailPOS/Print").listFiles();
		assertEquals(1, receipts.length);
		String receipt = new String(java.nio.file.Files.readAllBytes(receipts[0].toPath()));
		assertTrue(receipt, receipt.contains("Demo Version Print"));
		assertTrue(receipt, !receipt.contains("Demo Store"));
		assertTrue(receipt, receipt.contains("Widget"));
	}
}
