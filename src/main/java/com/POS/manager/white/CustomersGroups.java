/*
 * Shows every stored customer group in a list and lets the user add a new one through a dialog.
 * onCreate inflates the screen into the inherited dataContainer, stores this activity in the
 * static cont and wires the add button; onStart then fills the list, so it is reloaded each time
 * the screen becomes visible. All reads and writes go through the DaoService singleton, chosen by
 * a model name and a method string. A Save with a non-empty name inserts the group, closes the
 * dialog and reloads the list, and the back key returns to Customers.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.POS.manager.white.model.CustomerGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CustomersGroups extends PocketClinicalBaseActivity {

	private LinearLayout custGroupMain;
	/**
	 * Static so that the static loadlistcustgrp and the dialog listeners can reach the list; each
	 * onCreate overwrites it with the view of the newest activity.
	 */
	static ListView lvcustgrp;
	/**
	 * Set in onCreate; the first activity passed to DaoService.getInstance also becomes the
	 * singleton's stored context, because the singleton is built only once.
	 */
	static Context cont;
	/**
	 * Replaced with a fresh object on each Save click before any of its fields are set.
	 */
	static CustomerGroup customerGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		layoutInflater = (LayoutInflater) this
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		custGroupMain = (LinearLayout) layoutInflater.inflate(
				R.layout.customergroup, null);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		custGroupMain.setLayoutParams(params);

		cont = this;
		// Called early so the singleton, its database helper and its context exist before onStart
		// queries the list.
		DaoService.getInstance(cont);
		Button btnaddgroupcustomer = (Button) custGroupMain
				.findViewById(R.id.btnaddgroupcustomer);
		this.addnewgroupButton(btnaddgroupcustomer);
		lvcustgrp = (ListView) custGroupMain.findViewById(R.id.lvcustgrp);
		// dataContainer comes from the base activity; the inflated screen is added to it rather
		// than set as the content view.
		dataContainer.addView(custGroupMain);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reloading here rather than in onCreate refreshes the list whenever the activity returns
		// to the foreground.
		loadlistcustgrp(lvcustgrp);
	}

	/**
	 * Loads all groups in two queries: count first, then find with that count as maxrecord, so the
	 * default page size of five does not cap the list. With 12 groups, find is asked for 12
	 * records; with none, maxrecord is 0 and DaoService falls back to 5.
	 */
	static void loadlistcustgrp(ListView lvcustgrp) {
		long itemCount = (Long) DaoService.getInstance(cont).executeService(
				"CustomerGroup", "count", new CustomerGroup(), null);
		ExtraParams extraParams = new ExtraParams();
		extraParams.setMaxrecord(itemCount);
		List<CustomerGroup> customergroupLists = (List<CustomerGroup>) DaoService
				.getInstance(cont).executeService("CustomerGroup", "find",
						new CustomerGroup(), extraParams);
		CustGrpListAdapter adaptergrp;
		adaptergrp = new CustGrpListAdapter(cont.getApplicationContext(),
				customergroupLists);
		lvcustgrp.setAdapter(adaptergrp);
	}

	private void addnewgroupButton(Button btnaddgroupcustomer) {
		// Kept because inside the anonymous listeners this refers to the listener, not the
		// activity.
		final CustomersGroups groups = this;

		btnaddgroupcustomer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				final Dialog viewDialog = new Dialog(groups);
				viewDialog.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				// Window features must be requested before setContentView adds content to the
				// dialog.
				viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater dialoginflater = (LayoutInflater) CustomersGroups.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = dialoginflater.inflate(
						R.layout.alertquickaddcustgroup, null);
				viewDialog.setContentView(dialogView);
				final Window dialogWindow = viewDialog.getWindow();
				// Applied after the content is set and the dialog built, giving a full-width
				// dialog sized to its contents.
				dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				viewDialog.show();

				// Quick Add Customer Group

				final EditText edtqckcustgrpid = (EditText) dialogView
						.findViewById(R.id.edtqckcustgrpid);
				final EditText edtqckcustgrpname = (EditText) dialogView
						.findViewById(R.id.edtqckcustgrpname);

				Button btndialogaddcustgrpqck = (Button) dialogView
						.findViewById(R.id.btndialogaddcustgrpqck);
				btndialogaddcustgrpqck.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View viewgrpqck) {

						customerGroup = new CustomerGroup();
						// Trimmed so that input made only of spaces counts as empty in the check
						// below.
						String custgrpid = edtqckcustgrpid.getText().toString()
								.trim();
						String custgrpname = edtqckcustgrpname.getText()
								.toString().trim();

						Calendar c = Calendar.getInstance();
						// Stores the creation date as text in day/month/year order with slashes.
						SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
						String formattedDate = df.format(c.getTime());

						// Only the name is required; an empty id is stored as an empty string.
						if (custgrpname != null && custgrpname.length() > 0) {

							customerGroup.setGroupNameId(custgrpid);
							customerGroup.setGroupName(custgrpname);
							customerGroup.setGroupCreateDate(formattedDate);
							DaoService.getInstance(cont).executeService(
									"CustomerGroup", "insert", customerGroup,
									null);
							viewDialog.dismiss();
							// Reloads from the database so the new group appears without leaving
							// the screen.
							loadlistcustgrp(lvcustgrp);
							Toast toast = Toast.makeText(groups,
									"Group successfully added.",
									Toast.LENGTH_LONG);
							toast.show();

						} else {
							// The dialog closes on this path too, so the user has to reopen it to
							// try again.
							viewDialog.dismiss();
							Toast toast1 = Toast
									.makeText(
											groups,
											"Group not saved!!!\n--------------------- \nGroup Name field is empty.",
											Toast.LENGTH_LONG);
							toast1.show();

						}

					}
				});

				Button btndialogcanceladdcustgrpqck = (Button) dialogView
						.findViewById(R.id.btndialogcanceladdcustgrpqck);
				btndialogcanceladdcustgrpqck
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								viewDialog.cancel();
							}
						});

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity and opens Customers; the method returns false for every key,
		// back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			Intent inten = new Intent(CustomersGroups.this, Customers.class);
			this.startActivity(inten);
		}
		return false;
	}

}
