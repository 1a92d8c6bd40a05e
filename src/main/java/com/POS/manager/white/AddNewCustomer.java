package com.POS.manager.white;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.POS.manager.white.db.Constants;
import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.CustomerGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AddNewCustomer extends PocketClinicalBaseActivity {

	// view
	private ScrollView addNewCustomer;


	// form input
	private EditText edtcustfirstname;
	private EditText edtcustcompany;
	private EditText edtcustcode;
	private Spinner spincustgroup;
	private EditText edtcustdobdd;
	private EditText edtcustdobmm;
	private EditText edtcustdobyyyy;
	private EditText edtcustgender;
	private EditText edtcustphone;
	private EditText edtcustmobile;
	private EditText edtcustemail;
	private EditText edtcust1street1;
	private EditText edtcust1street2;
	private EditText edtcust1suburb;
	private EditText edtcust1city;
	private EditText edtcust1postcode;
	private EditText edtcust1state;
	private Spinner spincust1country;
	private EditText edtcust2street1;
	private EditText edtcust2street2;
	private EditText edtcust2suburb;
	private EditText edtcust2city;
	private EditText edtcust2postcode;
	private EditText edtcust2state;
	private Spinner spincust2country;
	private TextView txtcustcopyaddress;
	
	// context for the data service
	private Context cont;

	// customer object
	private Customer customer;
	
	// customergroup object
	protected CustomerGroup custGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		addNewCustomer = (ScrollView)layoutInflater.inflate(R.layout.addnewcustomer, null);
		FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		// The view is inflated with no parent, so it gets no layout params from a parent. They are
		// set here before it is added to the container.
		addNewCustomer.setLayoutParams(params);

		cont = this;
		// init data service
		DaoService.getInstance(cont);

		// find input views by id
		edtcustfirstname = (EditText) addNewCustomer.findViewById(R.id.edtcustfirstname);
		edtcustcompany = (EditText) addNewCustomer.findViewById(R.id.edtcustcompany);
		edtcustcode = (EditText) addNewCustomer.findViewById(R.id.edtcustcode);
		spincustgroup = (Spinner) addNewCustomer.findViewById(R.id.spincustgroup);
		edtcustdobdd = (EditText) addNewCustomer.findViewById(R.id.edtcustdobdd);
		edtcustdobmm = (EditText) addNewCustomer.findViewById(R.id.edtcustdobmm);
		edtcustdobyyyy = (EditText) addNewCustomer.findViewById(R.id.edtcustdobyyyy);
		edtcustgender = (EditText) addNewCustomer.findViewById(R.id.edtcustgender);
		edtcustphone = (EditText) addNewCustomer.findViewById(R.id.edtcustphone);
		edtcustmobile = (EditText) addNewCustomer.findViewById(R.id.edtcustmobile);
		edtcustemail = (EditText) addNewCustomer.findViewById(R.id.edtcustemail);
		edtcust1street1 = (EditText) addNewCustomer.findViewById(R.id.edtcust1street1);
		edtcust1street2 = (EditText) addNewCustomer.findViewById(R.id.edtcust1street2);
		edtcust1suburb = (EditText) addNewCustomer.findViewById(R.id.edtcust1suburb);
		edtcust1city = (EditText) addNewCustomer.findViewById(R.id.edtcust1city);
		edtcust1postcode = (EditText) addNewCustomer.findViewById(R.id.edtcust1postcode);
		edtcust1state = (EditText) addNewCustomer.findViewById(R.id.edtcust1state);
		spincust1country = (Spinner) addNewCustomer.findViewById(R.id.spincust1country);

		edtcust2street1 = (EditText) addNewCustomer.findViewById(R.id.edtcust2street1);
		edtcust2street2 = (EditText) addNewCustomer.findViewById(R.id.edtcust2street2);
		edtcust2suburb = (EditText) addNewCustomer.findViewById(R.id.edtcust2suburb);
		edtcust2city = (EditText) addNewCustomer.findViewById(R.id.edtcust2city);
		edtcust2postcode = (EditText) addNewCustomer.findViewById(R.id.edtcust2postcode);
		edtcust2state = (EditText) addNewCustomer.findViewById(R.id.edtcust2state);
		spincust2country = (Spinner) addNewCustomer.findViewById(R.id.spincust2country);

		// All input views are looked up before the listeners are attached. The listeners read the
		// fields when clicked, not when attached.
		txtcustcopyaddress = (TextView) addNewCustomer.findViewById(R.id.txtcustcopyaddress);
		copycustaddress(txtcustcopyaddress);
		
		
		Button btncustsave = (Button) addNewCustomer.findViewById(R.id.btncustsave);
		addcustomerButton(btncustsave);


		Button btncustcancel = (Button) addNewCustomer.findViewById(R.id.btncustcancel);
		cancelcustButton(btncustcancel);
		dataContainer.addView(addNewCustomer);
	}

	/**
	 * do save customer button event
	 * @param btncustsave
	 */
	private void addcustomerButton(Button btncustsave) {


		// This local shadows the Customer field of the same name inside the listener, so the
		// listener reaches the model as AddNewCustomer.this.customer and uses this local only as
		// the Activity for the error dialog.
		final AddNewCustomer customer = this;
		btncustsave.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				// A fresh Customer is built on every click, so nothing from an earlier click
				// carries over.
				AddNewCustomer.this.customer  = new Customer();

				String cust_name = AddNewCustomer.this.edtcustfirstname.getText().toString();
				String cust_company =  AddNewCustomer.this.edtcustcompany.getText().toString();
				String cust_code =  AddNewCustomer.this.edtcustcode.getText().toString();

				//if the customer code is blank when the customer clicks save
				// then we automaticaly generate it using the first three digits
				// of the customer name + a random value between 1 and 100
				if(
						(cust_code==null) ||
						(cust_code.length()<=0)			
						){
					Random generatorcode = new Random();

					// nextInt(100) yields 0 to 99, and adding one gives 1 to 100. For a name of
					// "Alice" and a draw of 41, the code becomes "Ali42".
					int i1 = generatorcode.nextInt(100);
					i1 = i1 + 1;
					int num = cust_name.length();
					// Names of one or two characters, and an empty name, fall back to the "code"
					// prefix, such as "code7". An empty name still gets a code here, but it is
					// rejected later at the name check.
					if(num>=3){
						cust_code = cust_name.substring(0, 3) + i1;
					}else{
						cust_code = "code"+i1;
					}			
					
				}

				// With no group in the table the spinner has no item, and the name stays empty.
				Object selgrp = AddNewCustomer.this.spincustgroup.getSelectedItem();
				String cust_grp = selgrp == null ? "" : selgrp.toString().trim();

				//fetch rows count of customergroup table
				long itemcount = (Long)DaoService.getInstance(cont).executeService("CustomerGroup", "count", new CustomerGroup(), null);

				// find customer group from items
				ExtraParams countitem = new ExtraParams();
				// The current row count is passed as the maximum record count, so the find is not
				// limited to fewer rows than the table holds.
				countitem.setMaxrecord(itemcount);
				
				//custGroup is a member of this class to hold the customer group object
				AddNewCustomer.this.custGroup  = new CustomerGroup();
				AddNewCustomer.this.custGroup.setGroupName(cust_grp);	
				
				// check if the customer group exist
				List<CustomerGroup> custGrp = (List<CustomerGroup>)DaoService.getInstance(cont).executeService("CustomerGroup", "find", AddNewCustomer.this.custGroup, countitem);
				
				// if the group exist, we can assign it to the customer object
				if(custGrp.size()>0){
					// Only the first match is kept. If no group has this name, custGroup stays the
					// new object that carries only the name set above.
					AddNewCustomer.this.custGroup = custGrp.get(0);
				}

	
				String cust_dobdd = AddNewCustomer.this.edtcustdobdd.getText().toString();
				String cust_dobmm = AddNewCustomer.this.edtcustdobmm.getText().toString();
				String cust_dobyyyy = AddNewCustomer.this.edtcustdobyyyy.getText().toString();
				
				// The three parts are joined as typed, without validation. "5", "3", "1990" gives
				// "5/3/1990", and three empty fields give "//".
				String cust_dob = cust_dobdd+"/"+cust_dobmm+"/"+cust_dobyyyy;
				
				String cust_gender = AddNewCustomer.this.edtcustgender.getText().toString();
				String cust_phone =  AddNewCustomer.this.edtcustphone.getText().toString();
				String cust_mobile = AddNewCustomer.this.edtcustmobile.getText().toString();
				String cust_email =  AddNewCustomer.this.edtcustemail.getText().toString();
				
				String cust_1street1 =  AddNewCustomer.this.edtcust1street1.getText().toString();
				String cust_1street2 =  AddNewCustomer.this.edtcust1street2.getText().toString();
				String cust_1suburb =  AddNewCustomer.this.edtcust1suburb.getText().toString();
				String cust_1city =  AddNewCustomer.this.edtcust1city.getText().toString();
				String cust_1postcode =  AddNewCustomer.this.edtcust1postcode.getText().toString();
				String cust_1state =  AddNewCustomer.this.edtcust1state.getText().toString();
				String cust_1country =  AddNewCustomer.this.spincust1country.getSelectedItem().toString().trim();
				
				String cust_2street1 =  AddNewCustomer.this.edtcust2street1.getText().toString();
				String cust_2street2 =  AddNewCustomer.this.edtcust2street2.getText().toString();
				String cust_2suburb =  AddNewCustomer.this.edtcust2suburb.getText().toString();
				String cust_2city =  AddNewCustomer.this.edtcust2city.getText().toString();
				String cust_2postcode =  AddNewCustomer.this.edtcust2postcode.getText().toString();
				String cust_2state =  AddNewCustomer.this.edtcust2state.getText().toString();
				String cust_2country =  AddNewCustomer.this.spincust2country.getSelectedItem().toString().trim();
				
				// The name is the only field checked. The group queries and the code generation
				// above run before this check, even when the save is then refused.
				if(
						(cust_name!=null) &&
						(cust_name.length()>0)			
						){

					AddNewCustomer.this.customer.setCustName(cust_name);
					AddNewCustomer.this.customer.setCustCompany(cust_company);
					AddNewCustomer.this.customer.setCustCode(cust_code);
					//we set customer group in the new customer object
					// we query database to get the right customer group
					AddNewCustomer.this.customer.setCustGroup(AddNewCustomer.this.custGroup );
					AddNewCustomer.this.customer.setCustDob(cust_dob);
					AddNewCustomer.this.customer.setCustGender(cust_gender);
					AddNewCustomer.this.customer.setCustPhone(cust_phone);
					AddNewCustomer.this.customer.setCustMobile(cust_mobile);
					AddNewCustomer.this.customer.setCustEmail(cust_email);
					AddNewCustomer.this.customer.setCust1Street1(cust_1street1);
					AddNewCustomer.this.customer.setCust1Stree2(cust_1street2);
					AddNewCustomer.this.customer.setCust1Suburb(cust_1suburb);
					AddNewCustomer.this.customer.setCust1City(cust_1city);
					AddNewCustomer.this.customer.setCust1Postcode(cust_1postcode);
					AddNewCustomer.this.customer.setCust1State(cust_1state);
					AddNewCustomer.this.customer.setCust1Country(cust_1country);
					
					AddNewCustomer.this.customer.setCust2Street1(cust_2street1);
					AddNewCustomer.this.customer.setCust2Street2(cust_2street2);
					AddNewCustomer.this.customer.setCust2Suburb(cust_2suburb);
					AddNewCustomer.this.customer.setCust2City(cust_2city);
					AddNewCustomer.this.customer.setCust2Postcode(cust_2postcode);
					AddNewCustomer.this.customer.setCust2State(cust_2state);
					AddNewCustomer.this.customer.setCust2Country(cust_2country);
					

					// save the new customer
					DaoService.getInstance(cont).executeService("Customer", "insert", AddNewCustomer.this.customer, null);

					// once done, customer info added, we close this screen and open the list, as
					// Customers finished itself when it opened this one
					finish();
					startActivity(new Intent(AddNewCustomer.this, Customers.class));
				}else{
					// Showing the dialog leaves the form open with its input kept, so the user can
					// correct the name.
					new AlertDialog.Builder((Activity) customer)
					.setTitle("Error")
					.setMessage("Invalid name!")
					
					.setNegativeButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.show();
				}
			}
		});
	}



	/**
	 * do cancelcust button event
	 * @param btncustcancel
	 */
	private void cancelcustButton(Button btncustcancel) {


		btncustcancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();	
				// This screen is finished and a new Customers activity is started in its place.
				// The back key does the same.
				Intent inten = new Intent(AddNewCustomer.this, Customers.class);
			    startActivity(inten);
			}
		});
	}

	/**
	 * do copy address button event
	 * @param txtcustcopyaddress2
	 */
	private void copycustaddress(TextView txtcustcopyaddress2) {

		txtcustcopyaddress2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String cust_1street1 =  AddNewCustomer.this.edtcust1street1.getText().toString();
				String cust_1street2 =  AddNewCustomer.this.edtcust1street2.getText().toString();
				String cust_1suburb =  AddNewCustomer.this.edtcust1suburb.getText().toString();
				String cust_1city =  AddNewCustomer.this.edtcust1city.getText().toString();
				String cust_1postcode =  AddNewCustomer.this.edtcust1postcode.getText().toString();
				String cust_1state =  AddNewCustomer.this.edtcust1state.getText().toString();

				AddNewCustomer.this.edtcust2street1.setText(cust_1street1);
				AddNewCustomer.this.edtcust2street2.setText(cust_1street2);
				AddNewCustomer.this.edtcust2suburb.setText(cust_1suburb);
				AddNewCustomer.this.edtcust2city.setText(cust_1city);
				AddNewCustomer.this.edtcust2postcode.setText(cust_1postcode);
				AddNewCustomer.this.edtcust2state.setText(cust_1state);
				// The country is copied by position, which is only correct because both country
				// spinners share the same adapter from setupCustCountry.
				AddNewCustomer.this.spincust2country.setSelection(AddNewCustomer.this.spincust1country.getSelectedItemPosition());

			}
		});
	}


	@Override
	protected void onStart() {
		super.onStart();

		// The spinners are filled in onStart rather than onCreate, so the group list is reloaded
		// each time the screen becomes visible again, keeping the group picked. The countries are
		// filled once, so their picks stay too.
		setupCustGrpView(spincustgroup);
		if (spincust1country.getAdapter() == null)
			setupCustCountry(spincust1country, spincust2country );
	}

	/**
	 * fill both country spinners
	 * @param spincust1country2
	 * @param spincust2country2
	 */
	private void setupCustCountry(Spinner spincust1country2,
			Spinner spincust2country2) {
		/* Creation of Country pickers */
		ArrayAdapter<String> adaptercountry = new ArrayAdapter<String>(AddNewCustomer.this, R.layout.custom_spinner_list , Constants.COUNTRIES);
		adaptercountry.setDropDownViewResource(R.layout.customer_spinner );
		spincust1country2.setAdapter(adaptercountry);
		// One adapter feeds both spinners, so the same position gives the same country in each.
		spincust2country2.setAdapter(adaptercountry);
	}

	/**
	 * fill the customer group spinner
	 * @param spincustgroup2
	 */
	private void setupCustGrpView(Spinner spincustgroup2) {
		//fetch rows count of customergroup table
		long itemcount = (Long)DaoService.getInstance(cont).executeService("CustomerGroup", "count", new CustomerGroup(), null);

		// find customer group from items
		ExtraParams countitem = new ExtraParams();
		// As in the save handler, the row count is used as the record limit so every group can be
		// listed.
		countitem.setMaxrecord(itemcount);
		List<CustomerGroup> customergroupLists = (List<CustomerGroup>)DaoService.getInstance(cont).executeService("CustomerGroup", "find", new CustomerGroup(), countitem);

		// get the customer group name from list to set spinner
		List<String> custgrptitles = new ArrayList<String>();
		// Group names are listed in the order the find returns them. The save handler maps the
		// selected name back to a group by name, not by position.
		for(CustomerGroup cgl : customergroupLists){
			custgrptitles.add(cgl.getGroupName());
		}

		ArrayAdapter<String> adaptercustgrp = new ArrayAdapter<String>(AddNewCustomer.this, R.layout.custom_spinner_list , custgrptitles);
		adaptercustgrp.setDropDownViewResource(R.layout.customer_spinner);
		Object picked = spincustgroup2.getSelectedItem();
		spincustgroup2.setAdapter(adaptercustgrp);
		int pickedpos = custgrptitles.indexOf(picked);
		if (pickedpos >= 0)
			spincustgroup2.setSelection(pickedpos);
	}

	//handle the back key

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();	
			Intent inten = new Intent(AddNewCustomer.this, Customers.class);
		    startActivity(inten);
				
		}

		// False is returned even after the back key is handled, so every key, including back, is
		// reported as not consumed.
		return false;
	}
	
	
}
