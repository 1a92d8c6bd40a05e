/*
 * Shows a form for entering a new supplier and saves it through DaoService, reopening
 * ProductSuppliers after a save, cancel or back press. onCreate inflates the form into the base
 * activity's container and wires the fields and buttons, and onStart fills both country spinners
 * from Constants.COUNTRIES. The copy label mirrors the first address into the second. The save
 * button reads every field into a new Supplier, and only a non-empty name lets it reach the
 * "Supplier" "insert" service call; otherwise an error dialog keeps the form open with its input.
 */
package com.POS.manager.white;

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
import com.POS.manager.white.model.Supplier;

public class AddNewSupplier extends PocketClinicalBaseActivity{

	private Context cont;
	private ScrollView addNewSupplier;
	private EditText edtsuppname, edtsuppdfltmarkup, edtsuppdescription,
	edtsuppcompany, edtsuppfirstname, edtsupplastname, edtsuppphone,
	edtsuppmobile, edtsuppemail, edtsuppwebsite, edtsupp1street1,
	edtsupp1street2, edtsupp1suburb, edtsupp1city, edtsupp1postcode,
	edtsupp1state, edtsupp2street1, edtsupp2street2, edtsupp2suburb,
	edtsupp2city, edtsupp2postcode, edtsupp2state;
	private Spinner spinsupp1country, spinsupp2country;
	/**
	 * Replaced by a fresh Supplier on every save click, so values from an earlier rejected attempt
	 * never carry into the next one.
	 */
	private Supplier supplier;
	private TextView txtcopyaddress;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// layoutInflater and dataContainer are not declared here, so they come from the base
		// activity. Inflating with a null parent leaves the root with no layout params, so full
		// width and wrapped height are set before the view is added to dataContainer.
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		addNewSupplier = (ScrollView) layoutInflater.inflate(R.layout.addnewsupplier, null);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		addNewSupplier.setLayoutParams(params);


		// The activity serves as the context for every DaoService call on this screen, including
		// the insert made from the save handler.
		cont = AddNewSupplier.this;
		DaoService.getInstance(cont);

		edtsuppname =(EditText) addNewSupplier.findViewById(R.id.edtsuppname);
		edtsuppdescription =(EditText) addNewSupplier.findViewById(R.id.edtsuppdescription);
		edtsuppdfltmarkup =(EditText) addNewSupplier.findViewById(R.id.edtsuppdfltmarkup);
		edtsuppcompany =(EditText) addNewSupplier.findViewById(R.id.edtsuppcompany);
		edtsuppfirstname =(EditText) addNewSupplier.findViewById(R.id.edtsuppfirstname);
		edtsupplastname =(EditText) addNewSupplier.findViewById(R.id.edtsupplastname);
		edtsuppphone =(EditText) addNewSupplier.findViewById(R.id.edtsuppphone);
		edtsuppmobile =(EditText) addNewSupplier.findViewById(R.id.edtsuppmobile);
		edtsuppemail =(EditText) addNewSupplier.findViewById(R.id.edtsuppemail);
		edtsuppwebsite =(EditText) addNewSupplier.findViewById(R.id.edtsuppwebsite);
		edtsupp1street1 =(EditText) addNewSupplier.findViewById(R.id.edtsupp1street1);
		edtsupp1street2 =(EditText) addNewSupplier.findViewById(R.id.edtsupp1street2);
		edtsupp1suburb =(EditText) addNewSupplier.findViewById(R.id.edtsupp1suburb);
		edtsupp1city =(EditText) addNewSupplier.findViewById(R.id.edtsupp1city);
		edtsupp1postcode =(EditText) addNewSupplier.findViewById(R.id.edtsupp1postcode);
		edtsupp1state =(EditText) addNewSupplier.findViewById(R.id.edtsupp1state);
		spinsupp1country =(Spinner) addNewSupplier.findViewById(R.id.spinsupp1country);
		txtcopyaddress = (TextView)addNewSupplier.findViewById(R.id.txtcopyaddress);
		// The listener is attached before the second-address fields are looked up. This works
		// because it reads those fields only when clicked, by which point onCreate has assigned
		// them all.
		copyaddress(txtcopyaddress);
		edtsupp2street1 =(EditText) addNewSupplier.findViewById(R.id.edtsupp2street1);
		edtsupp2street2 =(EditText) addNewSupplier.findViewById(R.id.edtsupp2street2);
		edtsupp2suburb =(EditText) addNewSupplier.findViewById(R.id.edtsupp2suburb);
		edtsupp2postcode =(EditText) addNewSupplier.findViewById(R.id.edtsupp2postcode);
		edtsupp2city =(EditText) addNewSupplier.findViewById(R.id.edtsupp2city);
		edtsupp2state =(EditText) addNewSupplier.findViewById(R.id.edtsupp2state);
		spinsupp2country =(Spinner) addNewSupplier.findViewById(R.id.spinsupp2country);

		Button btnsuppaddsupplier = (Button) addNewSupplier.findViewById(R.id.btnsuppaddsupplier);
		// Each button gets its listener through a helper, and every helper uses fields that
		// onCreate has already assigned above.
		addsupplierButton(btnsuppaddsupplier);
		Button btnsuppcancel = (Button) addNewSupplier.findViewById(R.id.btnsuppcancel);
		cancelsuppButton(btnsuppcancel);
		// Nothing on the form is visible until this view is placed in the base activity's
		// container.
		dataContainer.addView(addNewSupplier);
	}
	private void copyaddress(TextView txtcopyaddress2) {
		txtcopyaddress2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The copy is one-way and happens once: later edits to the first address are not
				// mirrored, and the second address's earlier text is overwritten.
				String sup_1street1 =edtsupp1street1.getText().toString();
				String sup_1street2 =edtsupp1street2.getText().toString();
				String sup_1suburb =edtsupp1suburb.getText().toString();
				String sup_1city =edtsupp1city.getText().toString();
				String sup_1postcode =edtsupp1postcode.getText().toString();
				String sup_1state =edtsupp1state.getText().toString();
				edtsupp2street1.setText(sup_1street1);
				edtsupp2street2.setText(sup_1street2);
				edtsupp2suburb.setText(sup_1suburb);
				edtsupp2city.setText(sup_1city);
				edtsupp2postcode.setText(sup_1postcode);
				edtsupp2state.setText(sup_1state);
				
				// Copying the position selects the same country because both spinners use one
				// adapter, so index 3 in one is index 3 in the other.
				spinsupp2country.setSelection(spinsupp1country.getSelectedItemPosition());
				
			}
		});
		
	}
	private void cancelsuppButton(Button btnsuppcancel) {
		btnsuppcancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes this form and then opens a new ProductSuppliers screen. Back and a
				// successful save follow the same two steps.
				finish();
				Intent inten = new Intent(AddNewSupplier.this, ProductSuppliers.class);
				startActivity(inten);		


			}
		});

	}
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, but the spinners get their adapter only the first time, so the
		// countries picked stay when the screen comes back to the foreground.
		if (spinsupp1country.getAdapter() == null)
			setupSuppCountry(spinsupp1country, spinsupp2country);
	}
	private void setupSuppCountry(Spinner spinsupp1country2, Spinner spinsupp2country2) {
		// Items come from Constants.COUNTRIES. custom_spinner_list draws the closed spinner and
		// customer_spinner draws the open drop-down rows.
		ArrayAdapter<String> adaptercountry = new ArrayAdapter<String>(this,R.layout.custom_spinner_list,
				Constants.COUNTRIES);
		adaptercountry.setDropDownViewResource(R.layout.customer_spinner);
		spinsupp1country2.setAdapter(adaptercountry);
		// One adapter instance backs both spinners, so their positions line up for the
		// copy-address action.
		spinsupp2country2.setAdapter(adaptercountry);
	}
	private void addsupplierButton(Button btnsuppaddsupplier) {
		// This local named supplier is the activity, not the Supplier field. It serves as the
		// dialog context below, which is why the field is always reached as
		// AddNewSupplier.this.supplier.
		final AddNewSupplier supplier = AddNewSupplier.this;
		btnsuppaddsupplier.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddNewSupplier.this.supplier = new Supplier();
				String sup_name =edtsuppname.getText().toString();
				String sup_defmarkup =edtsuppdfltmarkup.getText().toString();
				String sup_descrip =edtsuppdescription.getText().toString();
				String sup_company =edtsuppcompany.getText().toString();
				String sup_fistname =edtsuppfirstname.getText().toString();
				String sup_lastname =edtsupplastname.getText().toString();
				String sup_phone =edtsuppphone.getText().toString();
				String sup_mobile =edtsuppmobile.getText().toString();
				String sup_email =edtsuppemail.getText().toString();
				String sup_website =edtsuppwebsite.getText().toString();
				String sup_1street1 =edtsupp1street1.getText().toString();
				String sup_1street2 =edtsupp1street2.getText().toString();
				String sup_1suburb =edtsupp1suburb.getText().toString();
				String sup_1city =edtsupp1city.getText().toString();
				String sup_1postcode =edtsupp1postcode.getText().toString();
				String sup_1state =edtsupp1state.getText().toString();
				// getSelectedItem depends on the adapter that onStart sets, which is in place
				// before the user can press the button. The country text is trimmed; the other
				// fields are stored as typed.
				String sup_1country =spinsupp1country.getSelectedItem().toString().trim();
				String sup_2street1 =edtsupp2street1.getText().toString();
				String sup_2street2 =edtsupp2street2.getText().toString();
				String sup_2suburb =edtsupp2suburb.getText().toString();
				String sup_2city =edtsupp2city.getText().toString();
				String sup_2postcode =edtsupp2postcode.getText().toString();
				String sup_2state =edtsupp2state.getText().toString();
				String sup_2country =spinsupp2country.getSelectedItem().toString().trim();

				// getText().toString() does not return null, so only the length test matters: an
				// empty name is rejected, while a name of two spaces has length 2 and passes.
				if (sup_name != null && sup_name.length() >0) {
					
					AddNewSupplier.this.supplier.setSuppName(sup_name);
					AddNewSupplier.this.supplier.setSuppDefMarkup(sup_defmarkup);
					AddNewSupplier.this.supplier.setSuppDescription(sup_descrip);
					AddNewSupplier.this.supplier.setSuppCompany(sup_company);
					AddNewSupplier.this.supplier.setSuppFirstName(sup_fistname);
					AddNewSupplier.this.supplier.setSuppLastName(sup_lastname);
					AddNewSupplier.this.supplier.setSuppPhone(sup_phone);
					AddNewSupplier.this.supplier.setSuppMobile(sup_mobile);
					AddNewSupplier.this.supplier.setSuppEmail(sup_email);
					AddNewSupplier.this.supplier.setSuppWebsite(sup_website);
					AddNewSupplier.this.supplier.setSupp1Street1(sup_1street1);
					AddNewSupplier.this.supplier.setSupp1Stree2(sup_1street2);
					AddNewSupplier.this.supplier.setSupp1Suburb(sup_1suburb);
					AddNewSupplier.this.supplier.setSupp1City(sup_1city);
					AddNewSupplier.this.supplier.setSupp1PostCode(sup_1postcode);
					AddNewSupplier.this.supplier.setSupp1PostCode(sup_1postcode);
					AddNewSupplier.this.supplier.setSupp1State(sup_1state);
					AddNewSupplier.this.supplier.setSupp1Country(sup_1country);
					AddNewSupplier.this.supplier.setSupp2Street1(sup_2street1);
					AddNewSupplier.this.supplier.setSupp2Street2(sup_2street2);
					AddNewSupplier.this.supplier.setSupp2Suburb(sup_2suburb);
					AddNewSupplier.this.supplier.setSupp2City(sup_2city);
					AddNewSupplier.this.supplier.setSupp2PostCode(sup_2postcode);
					AddNewSupplier.this.supplier.setSupp2PostCode(sup_2postcode);
					AddNewSupplier.this.supplier.setSupp2State(sup_2state);
					AddNewSupplier.this.supplier.setSupp2Country(sup_2country);

					// The insert goes through the generic service, with the entity name and
					// operation given as strings. The screen then closes and the supplier list
					// opens.
					DaoService.getInstance(cont).executeService("Supplier",
							"insert",AddNewSupplier.this.supplier, null);
				
					finish();

					Intent inten = new Intent(AddNewSupplier.this, ProductSuppliers.class);
					startActivity(inten);			
				} else {

					// Dismissing the dialog leaves the form open with everything the user typed,
					// so only the name needs correcting.
					new AlertDialog.Builder(supplier)
					.setTitle("Error")
					.setMessage("Invalid name!")
					.setNegativeButton("OK",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					}).show();
				}
			}
		});
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves for ProductSuppliers the same way cancel does. For every key, including
		// back, the method returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inten = new Intent(AddNewSupplier.this, ProductSuppliers.class);
			startActivity(inten);			
		}     	
		return false;
	}

}
