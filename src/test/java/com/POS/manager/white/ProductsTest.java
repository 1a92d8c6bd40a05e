/*
 * Drives the product screens end to end through the shared Shop helpers. Each test seeds rows with
 * dao().executeService, opens an activity, then types and clicks by view id. It then checks both
 * what the screens show and what was stored. The add form is followed from quick-adding a type,
 * tag, brand, supplier and attribute, through picking a picture and pricing, to the product list
 * and the sale search. The list tests cover paging, filtering, viewing, editing, toggling the
 * active state, export and delete. The list field holds whichever ProductsMain is in front, and
 * rows() and shown() read through it, so it must be reassigned after any navigation that opens a
 * new list.
 */
package com.POS.manager.white;

import static com.POS.manager.white.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.ProductType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductsTest extends PosTest {


	@Test
	public void aProductAddedWithQuickAddsIsStoredListedAndSold() {
		AddProduct add = open(AddProduct.class);
		View form = add.getWindow().getDecorView();
		type(form, R.id.edtprdname, "Cola");

		click(form, R.id.btnprdaddtype);
		// The new type is then picked in its spinner by name, the same way each quick-added brand,
		// supplier and attribute is picked once its dialog closes.
		answer(alert(), "Drinks", DialogInterface.BUTTON_POSITIVE);
		select((Spinner) add.findViewById(R.id.spinprdtype), "Drinks");
		click(form, R.id.btnprdaddtag);
		answer(alert(), "Cold", DialogInterface.BUTTON_POSITIVE);
		click(form, R.id.btnprdaddbrand);
		// Brand, supplier and attribute use full dialogs with their own layouts, so their fields
		// are reached through the dialog's decor view rather than the single-field alert used for
		// type and tag.
		type(dialog().getWindow().getDecorView(), R.id.edtaddbrandname, "Fizz");
		click(dialog().getWindow().getDecorView(), R.id.btndialogaddbrnd);
		select((Spinner) add.findViewById(R.id.spinprdbrand), "Fizz");
		click(form, R.id.btnprdaddsupplier);
		type(dialog().getWindow().getDecorView(), R.id.edtqcksuppname, "Acme");
		click(dialog().getWindow().getDecorView(), R.id.btndialogsaveaddsuppqck);
		select((Spinner) add.findViewById(R.id.spinprdsupplier), "Acme");
		((CheckBox) add.findViewById(R.id.chkboxprdvariant)).setChecked(true);
		click(form, R.id.btnprdaddattribute);
		type(dialog().getWindow().getDecorView(), R.id.edtprdaddattributename, "Flavour");
		click(dialog().getWindow().getDecorView(), R.id.btndialogokaddattribute);
		select((Spinner) add.findViewById(R.id.spinprdattribute), "Flavour");
		type(form, R.id.edtprdattrvalue, "Lime");

		// The media store must be registered before the file chooser opens, because the chooser's
		// grid is filled from that provider's queries.
		Robolectric.setupContentProvider(OnePictureMediaStore.class, MediaStore.AUTHORITY);
		click(form, R.id.btnprdimagechoosefile);
		// Tapping the first tile must give cola.png. The stub lists files in that order only when
		// a sort order is passed, so this checks that thumbnails are paired with files from a
		// sorted query.
		tapItem((GridView) dialog().findViewById(R.id.sdcardgrid), 0);
		assertEquals("/sdcard/DCIM/cola.png", text(form, R.id.edtprdimagepath));

		type(form, R.id.edtprdsupplyprice, "1.50");
		// Focus goes to the markup field before typing so that the retail price is derived from
		// it: a supply of 1.50 with 100 percent markup gives 1.50 + 1.50 = 3.00, and the retail
		// total matches it.
		add.findViewById(R.id.edtprdmarkup).requestFocus();
		type(form, R.id.edtprdmarkup, "100");
		assertEquals("3.00", text(form, R.id.edtretailprice));
		assertEquals("3.00", text(form, R.id.edtprdretailtotal));
		type(form, R.id.edtprdcurruntstock, "30");
		type(form, R.id.edtprdlowstockalert, "4");
		click(form, R.id.btnprdaddprd);

		// Only one product has been saved, so it sits at index 0 of the stored list.
		Product cola = all(Product.class).get(0);
		assertEquals("Cola", cola.getPrdName());
		assertEquals("Drinks", cola.getProductdType().getPrdTypeName());
		assertEquals("Fizz", cola.getBrand().getBrandName());
		assertEquals("Acme", cola.getSupplier().getSuppName());
		assertEquals("Cold", cola.getTag().getTagName());
		assertEquals("Lime", cola.getPrdAttrValue());
		assertEquals(1.5, cola.getPrdSupplyPrice(), 0.001);
		assertEquals(3.0, cola.getPrdRetailTotalPrice(), 0.001);
		assertEquals(30, cola.getPrdCurrentStock());
		assertEquals(4, cola.getPrdLowStockAlert());

		// Saving starts the product list, and the new product must be its first row.
		ProductsMain list = follow(add, ProductsMain.class);
		ListView rows = (ListView) list.findViewById(R.id.lvprddisplist);
		assertEquals("Cola", text(row(rows, 0), R.id.textprddispname));
		// A fresh sale screen must offer the new product among its search suggestions.
		SellCurrentSell sell = open(SellCurrentSell.class);
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> suggestions = (ArrayAdapter<String>) ((AutoCompleteTextView) sell.findViewById(R.id.autoprdsearchsell)).getAdapter();
		assertTrue(suggestions.getPosition("Cola") >= 0);
	}

	/**
	 * The product list in front. It is reassigned whenever a test opens or follows to a new
	 * ProductsMain, so rows() and shown() never read a list that has been left.
	 */
	private ProductsMain list;

	private ListView rows() {
		return (ListView) list.findViewById(R.id.lvprddisplist);
	}

	/**
	 * Collects the name text of every row the adapter holds, in order, so a page's contents
	 * compare as one string such as "[P6, P7]".
	 */
	private List<String> shown() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < rows().getAdapter().getCount(); i++)
			names.add(text(row(rows(), i), R.id.textprddispname));
		return names;
	}

	/**
	 * Every call sets the active state, the name box and the type spinner before pressing update,
	 * so no value from the previous filter is left unset.
	 */
	private void filter(String active, String name, String typeName) {
		select((Spinner) list.findViewById(R.id.spinfilterprdmain), active);
		type(list.getWindow().getDecorView(), R.id.edtprdnameprdmain, name);
		select((Spinner) list.findViewById(R.id.viewSpinprdtypprdmain), typeName);
		click(list.getWindow().getDecorView(), R.id.btnupdtprdmain);
	}

	@Test
	public void productsAreListedInPagesAndFiltered() {
		// Seven products, P1 to P7. P6 and P7 are moved to Snacks and deactivated, so only P1 to
		// P5 are active and no active product is a snack.
		ProductType snacks = new ProductType();
		snacks.setPrdTypeName("Snacks");
		dao().executeService("ProductType", "insert", snacks, null);
		for (int i = 1; i <= 7; i++) {
			Product p = product("P" + i, i, 10, 2, "");
			if (i > 5) {
				p.setProductdType(snacks);
				p.setPrdActive("Deactive");
				dao().executeService("Product", "update", p, null);
			}
		}
		list = open(ProductsMain.class);
		// The extra filter options start hidden.
		assertEquals(View.GONE, list.findViewById(R.id.linlaymoreoption).getVisibility());
		assertEquals("[P1, P2, P3, P4, P5]", shown().toString());
		// The default page holds five rows, so 7 products give Page 1/2 with P6 and P7 on page 2.
		// The unfiltered list shows inactive products too.
		assertEquals("Page 1/2", text(list.getWindow().getDecorView(), R.id.textviewpage));
		tapItem((Spinner) list.findViewById(R.id.spinjumptopage), 1);
		assertEquals("[P6, P7]", shown().toString());
		// The second page-size choice is large enough to show all seven rows on one page.
		tapItem((Spinner) list.findViewById(R.id.spinpageperrecord), 1);
		assertEquals(7, shown().size());

		filter("Deactive", "", "");
		assertEquals("[P6, P7]", shown().toString());
		filter("All", "P3", "");
		assertEquals("[P3]", shown().toString());
		// Active together with Snacks matches nothing, since both snacks were deactivated.
		filter("Active", "", "Snacks");
		assertEquals("[]", shown().toString());
		// Clear empties the name and the type, brand, tag and supplier; the active state stays.
		click(list.getWindow().getDecorView(), R.id.btnfilterclear);
		click(list.getWindow().getDecorView(), R.id.btnupdtprdmain);
		// With the active filter still on Active, the five active products come back.
		assertEquals("[P1, P2, P3, P4, P5]", shown().toString());

		// Snacks is the only stored type, so it is row 0 of the types list. Its view button opens
		// the product list narrowed to that type, where the inactive P6 and P7 both appear.
		ProductTypes types = open(ProductTypes.class);
		row((ListView) types.findViewById(R.id.lvprdtype), 0).findViewById(R.id.buttonprdview).performClick();
		list = follow(types, ProductsMain.class);
		assertEquals("[P6, P7]", shown().toString());
	}

	@Test
	public void aProductIsViewedEditedDeactivatedAndDeleted() throws Exception {
		// Cola gets the Drinks type and Tea the barcode 555; Cola is row 0 and Tea row 1.
		ProductType drinks = new ProductType();
		drinks.setPrdTypeName("Drinks");
		dao().executeService("ProductType", "insert", drinks, null);
		Product cola = product("Cola", 2, 10, 2, "");
		cola.setProductdType(drinks);
		dao().executeService("Product", "update", cola, null);
		product("Tea", 4, 10, 2, "555");
		list = open(ProductsMain.class);
		// Cola is opened for editing and saved with no changes before Tea is handled.
		row(rows(), 0).findViewById(R.id.buttonprddispedit).performClick();
		// The click's work is run before the dialog is read.
		idle();
		click(dialog().getWindow().getDecorView(), R.id.btnprdaddprd);
		View line = row(rows(), 1);
		line.findViewById(R.id.buttonprddispview).performClick();
		idle();
		Dialog view = dialog();
		assertEquals("555", text(view.getWindow().getDecorView(), R.id.TextViewPrdBarcode));
		click(view.getWindow().getDecorView(), R.id.ButtonPrdBack);

		// Only Tea's name and stock change. Its stored type must stay null because Tea never had
		// one.
		line.findViewById(R.id.buttonprddispedit).performClick();
		idle();
		View edit = dialog().getWindow().getDecorView();
		type(edit, R.id.edtprdname, "Green Tea");
		type(edit, R.id.edtprdcurruntstock, "12");
		click(edit, R.id.btnprdaddprd);
		Product tea = all(Product.class).get(1);
		assertEquals("Green Tea", tea.getPrdName());
		assertEquals(12, tea.getPrdCurrentStock());
		assertEquals(null, tea.getProductdType());

		// The row is fetched again after saving. Its deactivate button toggles, so two presses go
		// from Active to Deactive and back.
		line = row(rows(), 1);
		line.findViewById(R.id.buttonprddispdeactive).performClick();
		idle();
		assertEquals("Deactive", all(Product.class).get(1).getPrdActive());
		line.findViewById(R.id.buttonprddispdeactive).performClick();
		idle();
		assertEquals("Active", all(Product.class).get(1).getPrdActive());

		// The CSV export taken from the list must hold the edited name.
		String csv = exportAll(list, "ExampleStorePOS/ReportFolder", "exampleproductscsv.csv",
				"exampleproductsexcel.xls", "exampleproductstxt.txt");
		assertTrue(csv, csv.contains("Green Tea"));

		row(rows(), 1).findViewById(R.id.buttonprddispview).performClick();
		idle();
		// Delete is reached from the view dialog and needs the confirmation alert's positive
		// button.
		click(dialog().getWindow().getDecorView(), R.id.ButtonPrdDelete);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(1, all(Product.class).size());
		// The list is switched to the larger page size so its rows are read again after the
		// delete.
		tapItem((Spinner) list.findViewById(R.id.spinpageperrecord), 1);
		assertEquals("[Cola]", shown().toString());
		// A second CSV export no longer contains the deleted product.
		csv = exportAll(list, "ExampleStorePOS/ReportFolder", "exampleproductscsv.csv");
		assertTrue(csv, !csv.contains("Green Tea"));
	}

	@Test
	public void popularProductsAreChartedByQuantitySoldBetweenTwoDates() {
		// Tea sells 2 and then 3 across two sales, and Cake sells 1, so the chart should show Tea
		// first at 5 and Cake at 1.
		product("Tea", 2, 50, 2, "");
		product("Cake", 5, 50, 2, "");
		sell("Tea", 2, "Cake", 1);
		sell("Tea", 3);
		PopularPrdChart chart = open(PopularPrdChart.class);
		// Both date fields take today's date in the "d MMM, yyyy" form with English month names,
		// so the sales just made fall inside the range.
		String today = new java.text.SimpleDateFormat("d MMM, yyyy", java.util.Locale.US).format(new java.util.Date());
		type(chart.getWindow().getDecorView(), R.id.edtdatefromday, today);
		type(chart.getWindow().getDecorView(), R.id.edtdatetoday, today);
		// On a device in German, the picker's English month names still read.
		inGerman(() -> click(chart.getWindow().getDecorView(), R.id.btnupdtday));
		android.widget.ViewAnimator flipper = (android.widget.ViewAnimator) chart.findViewById(R.id.animator);
		// The drawn chart is the flipper's first child. Its bar series is object 1 of the chart,
		// and its model holds one label and value per product.
		lt.monarch.chart.android.AndroidChart drawn = (lt.monarch.chart.android.AndroidChart) flipper.getChildAt(0);
		lt.monarch.chart.chart2D.series.BarSeries bars = (lt.monarch.chart.chart2D.series.BarSeries) drawn.getChart().getChart().getObjects()[1];
		lt.monarch.chart.models.ChartDataModel model = bars.getModel().getModel();
		assertEquals("Tea", model.getLabel(0));
		assertEquals(5.0, model.getValue(0), 0.001);
		assertEquals("Cake", model.getLabel(1));
		assertEquals(1.0, model.getValue(1), 0.001);
	}

	@Test
	public void pricesWorkFromRetailAloneFromAPartPointAndWithNoMatchingTaxOrNone() {
		// Everything runs under German settings, yet the form's prices must still read with a
		// point, as the "50.00" and "3.00" checks show.
		inGerman(() -> {
			com.POS.manager.white.model.GeneralSetting settings = get(com.POS.manager.white.model.GeneralSetting.class, 1);
			// The default tax names a rate that matches no stored tax, so the form must price
			// without one.
			settings.setTaxDefault("Gone 5%");
			dao().executeService("GeneralSetting", "update", settings, null);
			AddProduct add = open(AddProduct.class);
			View form = add.getWindow().getDecorView();
			type(form, R.id.edtprdname, "Cola");
			type(form, R.id.edtprdsupplyprice, "10");
			add.findViewById(R.id.edtretailprice).requestFocus();
			// A lone point is typed first so that the retail field sees input that is not yet a
			// number before it gets 15.
			type(form, R.id.edtretailprice, ".");
			type(form, R.id.edtretailprice, "15");
			// Working back from retail: a supply of 10 and a retail of 15 give a markup of (15 -
			// 10) / 10 = 50 percent, and the total stays 15.
			assertEquals("50.00", text(form, R.id.edtprdmarkup));
			assertEquals("15.00", text(form, R.id.edtprdretailtotal));
			add.findViewById(R.id.edtprdmarkup).requestFocus();
			// The same lone point goes into the markup field before 50 is typed, and saving must
			// still store 15.
			type(form, R.id.edtprdmarkup, ".");
			type(form, R.id.edtprdmarkup, "50");
			click(form, R.id.btnprdaddprd);
			assertEquals(15.0, all(Product.class).get(0).getPrdRetailTotalPrice(), 0.001);

			// Once every tax is deleted, a new product stores an empty tax rate, and 50 percent on
			// a supply of 2 gives 3.00.
			for (com.POS.manager.white.model.Tax tax : all(com.POS.manager.white.model.Tax.class))
				dao().executeService("Tax", "delete", tax, null);
			add = open(AddProduct.class);
			form = add.getWindow().getDecorView();
			type(form, R.id.edtprdname, "Tea");
			type(form, R.id.edtprdsupplyprice, "2");
			add.findViewById(R.id.edtprdmarkup).requestFocus();
			type(form, R.id.edtprdmarkup, "50");
			assertEquals("3.00", text(form, R.id.edtretailprice));
			click(form, R.id.btnprdaddprd);
			assertEquals("", all(Product.class).get(1).getPrdTaxRate());
		});
	}

	@Test
	public void anEditWithNoTaxRatesSavesAndRowsShowOnlyTheirOwnLinks() {
		// Cola has the brand Fizz and Tea has none. All taxes are removed before the list opens.
		com.POS.manager.white.model.Brand fizz = new com.POS.manager.white.model.Brand();
		fizz.setBrandName("Fizz");
		dao().executeService("Brand", "insert", fizz, null);
		Product cola = product("Cola", 2, 10, 2, "");
		cola.setBrand(fizz);
		dao().executeService("Product", "update", cola, null);
		product("Tea", 4, 10, 2, "");
		for (com.POS.manager.white.model.Tax tax : all(com.POS.manager.white.model.Tax.class))
			dao().executeService("Tax", "delete", tax, null);
		list = open(ProductsMain.class);
		// Row 0 is Cola's view. Binding Tea into that same view must clear the brand text rather
		// than leave Fizz behind.
		View recycled = row(rows(), 0);
		assertEquals("Fizz", text(recycled, R.id.textprddispbrand));
		rows().getAdapter().getView(1, recycled, rows());
		assertEquals("", text(recycled, R.id.textprddispbrand));

		row(rows(), 1).findViewById(R.id.buttonprddispedit).performClick();
		idle();
		View edit = dialog().getWindow().getDecorView();
		// Editing Tea with no taxes stored must still save, and 100 percent markup gives a retail
		// price of 4.00.
		edit.findViewById(R.id.edtprdmarkup).requestFocus();
		type(edit, R.id.edtprdmarkup, ".");
		type(edit, R.id.edtprdmarkup, "100");
		click(edit, R.id.btnprdaddprd);
		assertEquals(4.0, all(Product.class).get(1).getPrdRetailPrice(), 0.001);
	}

	@Test
	public void aProductWithoutANameIsRefused() {
		// Saving a blank form shows the name alert and stores nothing.
		AddProduct add = open(AddProduct.class);
		click(add.getWindow().getDecorView(), R.id.btnprdaddprd);
		assertEquals("Invalid name! ", message(alert()));
		assertEquals(0, all(Product.class).size());
	}

	/**
	 * The device's media store with two pictures: their thumbnails' ids, and their files, which
	 * come in id order only when that order is asked for.
	 */
	public static class OnePictureMediaStore extends ContentProvider {
		/**
		 * MatrixCursor requires each row to match the projection's length. A caller asking for
		 * more than one column therefore gets an IllegalArgumentException here, since every row
		 * holds a single value.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor pictures = new MatrixCursor(projection);
			// The kind of query depends only on whether the uri path contains "thumbnails"; any
			// other path is treated as a file query.
			boolean thumbnails = uri.getPath().contains("thumbnails");
			// Any non-null sort order counts as sorted, and its text is never read.
			boolean sorted = order != null;
			pictures.addRow(new Object[] { thumbnails ? "7" : sorted ? "/sdcard/DCIM/cola.png" : "/sdcard/DCIM/lime.png" });
			pictures.addRow(new Object[] { thumbnails ? "8" : sorted ? "/sdcard/DCIM/lime.png" : "/sdcard/DCIM/cola.png" });
			return pictures;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
