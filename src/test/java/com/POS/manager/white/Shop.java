package com.POS.manager.white;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.Product;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Test helpers: stock the shop, and work the screens as a user does.
 */
final class Shop {

	private Shop() {
	}

	static DaoService dao() {
		return DaoService.getInstance(RuntimeEnvironment.getApplication());
	}

	/** A product as AddProduct stores it, with no tax. */
	static Product product(String name, double price, int stock, int lowStockAlert, String barcode) {
		Product p = new Product();
		p.setPrdName(name);
		p.setPrdActive("Active");
		p.setPrdImage("");
		p.setPrdHandle("");
		p.setPrdDescription("");
		p.setPrdSupplireCode("");
		p.setPrdSalesCode("");
		p.setPrdPurchaseCode("");
		p.setPrdTaxRate("No Tax 0%");
		p.setPrdTaxTotal(0.0);
		p.setPrdRetailPrice(price);
		p.setPrdRetailTotalPrice(price);
		p.setPrdSupplyPrice(price / 2);
		p.setPrdAvgSupplyPrice(price / 2);
		p.setPrdMarkup(100.0);
		p.setPrdAttribute("");
		p.setPrdAttrValue("");
		p.setPrdBarcode(barcode);
		p.setPrdCurrentStock(stock);
		p.setPrdLowStockAlert(lowStockAlert);
		p.setPrdCreatedDate("15/12/2026");
		dao().executeService("Product", "insert", p, null);
		return p;
	}

	@SuppressWarnings("unchecked")
	static <T extends BaseEntity> T get(Class<T> model, long id) {
		return (T) dao().executeService(model.getSimpleName(), "get", new BaseEntity(id), null);
	}

	@SuppressWarnings("unchecked")
	static <T extends BaseEntity> List<T> all(Class<T> model) {
		try {
			T search = model.newInstance();
			ExtraParams extra = new ExtraParams();
			extra.setMaxrecord(1000);
			return (List<T>) dao().executeService(model.getSimpleName(), "find", search, extra);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs a step on a device whose language is German. */
	static void inGerman(Runnable step) {
		java.util.Locale before = java.util.Locale.getDefault();
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		try {
			step.run();
		} finally {
			java.util.Locale.setDefault(before);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** The screen that from has just started, opened as the app opens it. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !screen.getName().equals(next.getComponent().getClassName()))
			throw new AssertionError("expected " + screen.getSimpleName() + " to start, was " + next);
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static void click(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Picks a suggestion of an auto-complete field, as a tap on its drop-down row. */
	static void pick(AutoCompleteTextView field, String suggestion) {
		ListAdapter adapter = field.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (suggestion.equals(adapter.getItem(i))) {
				ListView dropDown = new ListView(field.getContext());
				dropDown.setAdapter(adapter);
				field.getOnItemClickListener().onItemClick(dropDown, null, i, i);
				idle();
				return;
			}
		throw new AssertionError("no suggestion " + suggestion);
	}

	/** Taps a row of a list, a grid or a spinner. */
	static void tapItem(AdapterView<?> list, int position) {
		if (list instanceof android.widget.Spinner) {
			list.setSelection(position);
			if (list.getOnItemSelectedListener() != null)
				list.getOnItemSelectedListener().onItemSelected(list, null, position, position);
		} else {
			shadowOf(list).performItemClick(position);
		}
		idle();
	}

	/** Picks an entry of a spinner by its text. */
	static void select(android.widget.Spinner spinner, String item) {
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			if (item.equals(spinner.getAdapter().getItem(i).toString())) {
				tapItem(spinner, i);
				return;
			}
		throw new AssertionError("no " + item);
	}

	/** The row view of a list at a position, built by its adapter. */
	static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, (ViewGroup) list);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String title(AlertDialog alert) {
		return shadowOf(alert).getTitle().toString();
	}

	static String message(AlertDialog alert) {
		return shadowOf(alert).getMessage().toString();
	}

	/** Types into an alert's own field, then presses one of its buttons. */
	static void answer(AlertDialog alert, String input, int button) {
		if (input != null)
			((EditText) shadowOf(alert).getView()).setText(input);
		alert.getButton(button).performClick();
		idle();
	}

	/** Exports each file type in turn; returns the text of the first (CSV) file. */
	static String exportAll(Activity screen, String folder, String... files) throws java.io.IOException {
		for (int i = 0; i < files.length; i++) {
			click(screen.getWindow().getDecorView(), R.id.btnexport);
			shadowOf(alert()).clickOnItem(i);
			idle();
			java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), folder + "/" + files[i]);
			if (file.length() == 0)
				throw new AssertionError(file + " not written");
		}
		return new String(java.nio.file.Files.readAllBytes(
				new java.io.File(android.os.Environment.getExternalStorageDirectory(), folder + "/" + files[0]).toPath()));
	}

	/** Sells products through the sale screen, each name followed by its quantity, paid in cash. */
	static SellCurrentSell sell(Object... namesAndQuantities) {
		SellCurrentSell sale = open(SellCurrentSell.class);
		View screen = sale.getWindow().getDecorView();
		for (int i = 0; i < namesAndQuantities.length; i += 2) {
			pick((AutoCompleteTextView) sale.findViewById(R.id.autoprdsearchsell), (String) namesAndQuantities[i]);
			type(screen, R.id.edtqty, String.valueOf(namesAndQuantities[i + 1]));
			click(screen, R.id.btnaddprdcs);
		}
		String due = text(screen, R.id.txttopay);
		click(screen, R.id.btnpaybill);
		View payment = SellCurrentSell.paymentDialog.getWindow().getDecorView();
		type(payment, R.id.edttendamnt, due);
		row((AdapterView<?>) payment.findViewById(R.id.gridView1), 0).performClick();
		idle();
		return sale;
	}
}
