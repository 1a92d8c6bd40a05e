/*
 * Robolectric tests for the customer and customer-group screens. They drive the real activities
 * through Shop's static helpers (open, click, type, select, follow, dialog, alert) and check two
 * things: what the widgets show, and what was stored, read back with all() or dao(). PosTest gives
 * every test a fresh database, so a group must be made with group() before addCustomer can pick it
 * from the spinner. The helpers must run in screen order. follow needs the activity whose button
 * started the next screen, and dialog() or alert() need a dialog to be open.
 */
package com.POS.manager.white;

import static com.POS.manager.white.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.CustomerGroup;

import org.junit.Test;

public class CustomersTest extends PosTest {

	/**
	 * Adds a group through the group screen's quick-add dialog, the same way a user would, so the
	 * group is written by the app's own code.
	 */
	private static void group(String name) {
		CustomersGroups groups = open(CustomersGroups.class);
		click(groups.getWindow().getDecorView(), R.id.btnaddgroupcustomer);
		View form = dialog().getWindow().getDecorView();
		type(form, R.id.edtqckcustgrpname, name);
		click(form, R.id.btndialogaddcustgrpqck);
	}

	/**
	 * Fills the new-customer form with fixed sample values, saves it, and returns the Customers
	 * list that saving opens. The date of birth goes in as day 5, month 3, year 1990, and the
	 * copy-address tap puts address 1 into address 2. With a null groupName the group spinner is
	 * left at its first item.
	 */
	private static Customers addCustomer(String name, String groupName) {
		Customers list = open(Customers.class);
		click(list.getWindow().getDecorView(), R.id.btnaddcustcustomer);
		AddNewCustomer add = follow(list, AddNewCustomer.class);
		View form = add.getWindow().getDecorView();
		type(form, R.id.edtcustfirstname, name);
		if (groupName != null)
			select((Spinner) add.findViewById(R.id.spincustgroup), groupName);
		type(form, R.id.edtcustdobdd, "5");
		type(form, R.id.edtcustdobmm, "3");
		type(form, R.id.edtcustdobyyyy, "1990");
		type(form, R.id.edtcustmobile, "0400111222");
		type(form, R.id.edtcustemail, "a@b.example");
		type(form, R.id.edtcust1street1, "1 High St, Unit 2");
		type(form, R.id.edtcust1city, "Hobart");
		click(form, R.id.txtcustcopyaddress);
		click(form, R.id.btncustsave);
		return follow(add, Customers.class);
	}

	@Test
	public void aCustomerIsAddedWithGroupAddressesAndAMadeCode() {
		group("Trade");
		Customers list = addCustomer("Ann Lee", "Trade");
		// Ann is the only customer here, so index 0 is hers.
		Customer ann = all(Customer.class).get(0);
		assertEquals("Ann Lee", ann.getCustName());
		// The code is made from the first word of the name plus one to three digits, for example
		// "Ann42". The code is the failure message, so a mismatch shows the value that was made.
		assertTrue(ann.getCustCode(), ann.getCustCode().matches("Ann\\d{1,3}"));
		assertEquals("Trade", ann.getCustGroup().getGroupName());
		// The three date fields are stored joined as day/month/year: 5, 3 and 1990 give
		// "5/3/1990".
		assertEquals("5/3/1990", ann.getCustDob());
		// Only address 1 was typed, so a city in address 2 proves the copy-address tap worked.
		assertEquals("Hobart", ann.getCust2City());
		assertEquals("Ann Lee", text(row((ListView) list.findViewById(R.id.listviewcustomer), 0), R.id.textcustname));

		click(list.getWindow().getDecorView(), R.id.btnaddcustcustomer);
		AddNewCustomer add = follow(list, AddNewCustomer.class);
		// Saving the empty form must be refused with an alert, and the count stays at one
		// customer.
		click(add.getWindow().getDecorView(), R.id.btncustsave);
		assertEquals("Invalid name!", message(alert()));
		assertEquals(1, all(Customer.class).size());
	}

	@Test
	public void customersAreSearchedAndShowTheirYearToDateAndBalance() throws Exception {
		group("Trade");
		addCustomer("Ann Lee", "Trade");
		addCustomer("Bob Ray", "All");
		product("Tea", 10, 50, 2, "");
		SellCurrentSell sale = sell("Tea", 2);
		// Takes the start of the next activity off the sale screen's recorded list, so it is not
		// left pending.
		org.robolectric.Shadows.shadowOf(sale).getNextStartedActivity();
		View screen = sale.getWindow().getDecorView();
		pick((android.widget.AutoCompleteTextView) sale.findViewById(R.id.autoprdsearchsell), "Tea");
		click(screen, R.id.btnaddprdcs);
		type(screen, R.id.autocustsearch, "Ann Lee");
		click(screen, R.id.btnpaybill);
		type(SellCurrentSell.paymentDialog.getWindow().getDecorView(), R.id.edttendamnt, "4");
		row((android.widget.GridView) SellCurrentSell.paymentDialog.findViewById(R.id.gridView1), 0).performClick();
		click(SellCurrentSell.paymentDialog.getWindow().getDecorView(), R.id.btnonacc);
		// Confirms the on-account alert with empty input; this records the sale against Ann with 4
		// paid.
		answer(alert(), "", DialogInterface.BUTTON_POSITIVE);

		Customers list = open(Customers.class);
		ListView rows = (ListView) list.findViewById(R.id.listviewcustomer);
		assertEquals(2, rows.getAdapter().getCount());
		type(list.getWindow().getDecorView(), R.id.edtcustnamecustomer, "Ann Lee");
		click(list.getWindow().getDecorView(), R.id.btnupdtcustomer);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("10.00", text(row(rows, 0), R.id.textcustytd));
		// The balance is what was tendered less what was sold: 4 − 10 = −6.00.
		assertEquals("-6.00", text(row(rows, 0), R.id.textcustbalance));
		type(list.getWindow().getDecorView(), R.id.edtcustnamecustomer, "");
		// The name filter is cleared first, so the only filter left is the group; only Ann is in
		// Trade.
		select((Spinner) list.findViewById(R.id.spincustgrpcustomer), "Trade");
		click(list.getWindow().getDecorView(), R.id.btnupdtcustomer);
		rows = (ListView) list.findViewById(R.id.listviewcustomer);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Ann Lee", text(row(rows, 0), R.id.textcustname));

		String csv = exportAll(list, "ExampleRetailPOS/ReportFolder", "examplecustomercsv.csv",
				"examplecustomerexcel.xls", "examplecustomertxt.txt");
		// The address holds a comma, so the export must quote it for the CSV to keep its columns;
		// the YTD and balance come just before it.
		assertTrue(csv, csv.contains("Ann Lee,Ann") && csv.contains("10.00,-6.00,\"1 High St, Unit 2\","));

		// Ann owes on account, so she cannot be deleted; Bob can.
		click(row(rows, 0), R.id.buttoncustdispview);
		click(dialog().getWindow().getDecorView(), R.id.btnsuppdelete);
		assertEquals("Sorry!!!", title(alert()));
	}

	@Test
	public void formsKeepTheirPicksWhenTheScreenComesBack() {
		group("Trade");
		org.robolectric.android.controller.ActivityController<AddNewCustomer> customer =
				org.robolectric.Robolectric.buildActivity(AddNewCustomer.class).setup();
		View form = customer.get().getWindow().getDecorView();
		type(form, R.id.edtcustfirstname, "Ann Lee");
		select((Spinner) form.findViewById(R.id.spincustgroup), "Trade");
		select((Spinner) form.findViewById(R.id.spincust1country), "Canada");
		// A stop and restart may restore or rebuild the spinners; the save afterwards checks that
		// the picks made before it were kept.
		customer.pause().stop().restart().start().resume();
		click(form, R.id.btncustsave);
		Customer ann = all(Customer.class).get(0);
		assertEquals("Trade", ann.getCustGroup().getGroupName());
		assertEquals("Canada", ann.getCust1Country());

		// The supplier form is put through the same round trip for its country spinner.
		org.robolectric.android.controller.ActivityController<AddNewSupplier> supplier =
				org.robolectric.Robolectric.buildActivity(AddNewSupplier.class).setup();
		form = supplier.get().getWindow().getDecorView();
		type(form, R.id.edtsuppname, "Acme");
		select((Spinner) form.findViewById(R.id.spinsupp2country), "Canada");
		supplier.pause().stop().restart().start().resume();
		click(form, R.id.btnsuppaddsupplier);
		assertEquals("Canada", all(com.POS.manager.white.model.Supplier.class).get(0).getSupp2Country());
	}

	@Test
	public void aCustomerIsSavedWithNoGroupAndItsRowShowsNone() {
		addCustomer("Ann Lee", "All");
		// Deletes the first stored group, the default "All", so the next customer is saved with no
		// group at all.
		dao().executeService("CustomerGroup", "delete", all(CustomerGroup.class).get(0), null);
		addCustomer("Bob Ray", null);
		assertEquals(2, all(Customer.class).size());
		ListView rows = (ListView) open(Customers.class).findViewById(R.id.listviewcustomer);
		// The view made for row 0 is handed back in as the convertView for row 1. The adapter must
		// reset the group text, or Bob's row would show Ann's group.
		View recycled = rows.getAdapter().getView(0, null, rows);
		assertEquals("Bob Ray", text(rows.getAdapter().getView(1, recycled, rows), R.id.textcustname));
		assertEquals("", text(recycled, R.id.textcustgroup));
	}

	@Test
	public void aCustomerIsViewedEditedAndDeleted() throws Exception {
		addCustomer("Bob Ray", "All");
		addCustomer("Ann Lee", "All");
		Customers list = open(Customers.class);
		// Bob was added first, so he is row 0.
		View line = row((ListView) list.findViewById(R.id.listviewcustomer), 0);
		click(line, R.id.buttoncustdispview);
		assertEquals("Bob Ray", text(dialog().getWindow().getDecorView(), R.id.TextViewCustName));
		dialog().dismiss();
		click(line, R.id.buttoncustdispedit);
		View form = dialog().getWindow().getDecorView();
		type(form, R.id.edtcustfirstname, "Robert Ray");
		click(form, R.id.btncustsave);
		assertEquals("Robert Ray", all(Customer.class).get(0).getCustName());

		// The list is opened again so that it shows the edited name before the delete.
		list = open(Customers.class);
		click(row((ListView) list.findViewById(R.id.listviewcustomer), 0), R.id.buttoncustdispview);
		click(dialog().getWindow().getDecorView(), R.id.btnsuppdelete);
		answer(alert(), null, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, all(Customer.class).size());
		// Picking the second page-size item reloads the list, which must now hold only the
		// remaining customer.
		tapItem((Spinner) list.findViewById(R.id.spinpageperrecord), 1);
		assertEquals(1, ((ListView) list.findViewById(R.id.listviewcustomer)).getAdapter().getCount());
		String csv = exportAll(list, "ExampleRetailPOS/ReportFolder", "examplecustomercsv.csv");
		assertTrue(csv, !csv.contains("Robert Ray"));
	}

	@Test
	public void groupsAreEditedAndDeletedOnlyWhenEmptyAndAllIsProtected() {
		group("Trade");
		group("Retail");
		addCustomer("Ann Lee", "Trade");
		CustomersGroups groups = open(CustomersGroups.class);
		ListView rows = (ListView) groups.findViewById(R.id.lvcustgrp);
		// Row 0 is always the built-in "All" group; its edit and delete buttons are hidden, so it
		// cannot be changed.
		View all = row(rows, 0);
		assertEquals("All", text(all, R.id.textqckcustgrpname));
		assertEquals(View.INVISIBLE, all.findViewById(R.id.btncustgrpedit).getVisibility());
		assertEquals(View.INVISIBLE, all.findViewById(R.id.btncustgrpdelete).getVisibility());

		// Row 1 is Trade, which holds Ann, so deleting it is refused.
		click(row(rows, 1), R.id.btncustgrpdelete);
		assertEquals("Sorry!!!", title(alert()));
		// Row 2 is Retail, which is empty; it is renamed and then deleted.
		click(row(rows, 2), R.id.btncustgrpedit);
		View form = dialog().getWindow().getDecorView();
		type(form, R.id.edtqckcustgrpname, "Walk-in");
		click(form, R.id.btndialogaddcustgrpqck);
		assertEquals("Walk-in", all(CustomerGroup.class).get(2).getGroupName());
		groups = open(CustomersGroups.class);
		click(row((ListView) groups.findViewById(R.id.lvcustgrp), 2), R.id.btncustgrpdelete);
		answer(alert(), null, DialogInterface.BUTTON_POSITIVE);
		// Only All and Trade remain.
		assertEquals(2, all(CustomerGroup.class).size());
	}
}
