/*
 * Shows one editable form for the shop's general settings and saves it. onCreate inflates the
 * setupgeneral layout into dataContainer, binds the fields, fills the currency and country
 * spinners, reads the TIN from default shared preferences and then calls loadGeneralDataFromDB.
 * That method loads the GeneralSetting record with id 1 into the generalSett field. The save
 * listener writes the form back into that same object and updates it through DaoService, while the
 * TIN goes only to preferences. Save, cancel and the back key each finish this screen and start
 * SellCurrentSell.
 */
package com.POS.manager.white;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.POS.manager.white.db.Constants;
import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.GeneralSetting;

public class SetupGeneral extends PocketClinicalBaseActivity {

	private Button btngssave, btngscancel;
	private EditText edtgscontactname,
		edtgsemail, edtgsphone, edtgswebsite,
		edtgsstreet1, edtgsstreet2, edtgssuburb, edtgscity,
		 edtgspostcode, edtgsstate, edtprefixbill,
		edtgstax, edtgsstorename, edtgstinno; 
	private Spinner spingscurrency, spingscountry;
	/**
	 * Names shown in the currency spinner. The selected string is what gets stored as the
	 * currency, and loading finds the spinner position by matching this exact text.
	 */
	private String[] currency = { "Australian Dollar", "British Pound",
			"Canadian Dollar", "Chinese Yuan", "Euro", "Indian Rupee",
			"New Zealand Dollar", "South African Rand", "SriLanka Rupee",
			"UAE Dirham", "US Dollar" };

	private ScrollView setupGeneralMain;
	private Context cont;
	private ArrayAdapter<String> adaptercurrency, adaptercountry;
	/**
	 * Set by loadGeneralDataFromDB, then changed and updated by the save listener, so it must be
	 * loaded before any save click.
	 */
	private GeneralSetting generalSett;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and added to dataContainer with fill-parent
		// size, so the form fills that container.
		setupGeneralMain = (ScrollView) layoutInflater.inflate(R.layout.setupgeneral,
				null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		setupGeneralMain.setLayoutParams(params);
		dataContainer.addView(setupGeneralMain);

		cont = this;
		// The DAO instance is obtained with this activity as its context before any query runs.
		DaoService.getInstance(cont);

		edtgsstorename = (EditText) setupGeneralMain
				.findViewById(R.id.edtgsstorename);
		// The tax field is an EditText bound to the spingstax view id.
		edtgstax = (EditText) setupGeneralMain
				.findViewById(R.id.spingstax);
		edtgstinno = (EditText) setupGeneralMain
				.findViewById(R.id.edtgstinno);
		spingscurrency = (Spinner) setupGeneralMain
				.findViewById(R.id.spingscurrency);
		// The bill prefix field is bound to the edtgsstorenamepr id and holds the value of
		// getBillNo.
		edtprefixbill =  (EditText) setupGeneralMain
				.findViewById(R.id.edtgsstorenamepr);

		edtgscontactname = (EditText)setupGeneralMain
				.findViewById(R.id.edtgscontactname);
		edtgsemail = (EditText)setupGeneralMain
				.findViewById(R.id.edtgsemail);
		edtgsphone = (EditText)setupGeneralMain
				.findViewById(R.id.edtgsphone);
		edtgswebsite = (EditText)setupGeneralMain
				.findViewById(R.id.edtgswebsite);

		edtgsstreet1 = (EditText)setupGeneralMain
				.findViewById(R.id.edtgsstreet1);
		edtgsstreet2 = (EditText)setupGeneralMain
				.findViewById(R.id.edtgsstreet2);
		edtgssuburb = (EditText)setupGeneralMain
				.findViewById(R.id.edtgssuburb);
		edtgscity = (EditText)setupGeneralMain
				.findViewById(R.id.edtgscity);
		edtgspostcode = (EditText)setupGeneralMain
				.findViewById(R.id.edtgspostcode);
		edtgsstate = (EditText)setupGeneralMain
				.findViewById(R.id.edtgsstate);
		spingscountry = (Spinner)setupGeneralMain
				.findViewById(R.id.spingscountry);

		btngssave = (Button)setupGeneralMain
				.findViewById(R.id.btngssave);
		// The listener only reads generalSett when clicked, which is after loadGeneralDataFromDB
		// below has run.
		btnSettingSave(btngssave);
		
		btngscancel = (Button)setupGeneralMain
				.findViewById(R.id.btngscancel);
		
		

		// Both spinners use custom_spinner_list for the closed view and customer_spinner for
		// drop-down rows.
		adaptercurrency = new ArrayAdapter<String>(this,
				R.layout.custom_spinner_list, currency);
		adaptercurrency
				.setDropDownViewResource(R.layout.customer_spinner);
		spingscurrency.setAdapter(adaptercurrency);

		adaptercountry = new ArrayAdapter<String>(cont,
				R.layout.custom_spinner_list, Constants.COUNTRIES);
		adaptercountry.setDropDownViewResource(R.layout.customer_spinner);
		spingscountry.setAdapter(adaptercountry);

		// The TIN is read from preferences under Apputil.TINNO_PREF. The default text shows until a
		// save writes that key.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String tinno = prefs.getString(Apputil.TINNO_PREF, "TIN NO 12345678901");
		edtgstinno.setText(tinno);
		
		// Runs after both adapters are set, because loading picks spinner positions through them.
		loadGeneralDataFromDB();

		btngscancel.setOnClickListener(new View.OnClickListener()
	    {
	        public void onClick(View v)
	        {
	        	// finish does not end this method; the SellCurrentSell screen is still started.
	        	finish(); // to kill the activity
	    		
	    		Intent inten = new Intent(SetupGeneral.this,
	    				SellCurrentSell.class);
	    		startActivity(inten);
	        }
	    });
	}
	
	/**
	 * Fetches the GeneralSetting with id 1 through DaoService's get action and copies each value
	 * into its widget. Appending an empty string turns any getter result into text, so a null
	 * value shows as the text null. Spinner positions come from the adapter's getPosition, which
	 * returns -1 when the stored text matches no entry, for example a currency saved as Japanese
	 * Yen, which is not in the currency array.
	 */
	private void loadGeneralDataFromDB() {
		generalSett = (GeneralSetting) DaoService.getInstance(cont).
		executeService("GeneralSetting", "get", new BaseEntity(1L),
				null);
		
		edtgsstorename.setText(generalSett.getStoreName()+"");
		edtprefixbill.setText(generalSett.getBillNo()+"");
		edtgstax.setText(generalSett.getTaxDefault()+"");
		spingscurrency.setSelection(adaptercurrency.getPosition(generalSett.getCurrency()));

		edtgscontactname.setText(generalSett.getContactName()+""); 
		edtgsphone.setText(generalSett.getPhone()+"");
		edtgsemail.setText(generalSett.getEmail()+"");
		edtgswebsite.setText(generalSett.getWebsite()+"");

		edtgsstreet1.setText(generalSett.getStreet1()+"");
		edtgsstreet2.setText(generalSett.getStreet2()+"");
		edtgssuburb.setText(generalSett.getSuburb()+"");
		edtgscity.setText(generalSett.getCity()+"");
		edtgspostcode.setText(generalSett.getPostcode()+"");
		edtgsstate.setText(generalSett.getState()+"");
		spingscountry.setSelection(adaptercountry.getPosition(generalSett.getCountry()));
		
	}

	/**
	 * Installs the save listener. On click it trims every text field and both spinner selections,
	 * then copies them into the already loaded generalSett so the record keeps id 1 for the
	 * update.
	 */
	private void btnSettingSave(Button saveButton) {
		saveButton.setOnClickListener(new View.OnClickListener(){
		@Override
		public void onClick(View v) {

			String strnm = edtgsstorename.getText().toString().trim(); 
			String billn = edtprefixbill.getText().toString().trim(); 
			String taxnm = edtgstax.getText().toString().trim();
			String tinnm = edtgstinno.getText().toString().trim(); 
			// getSelectedItem returns the adapter's string, so the stored currency is always one
			// of the currency array names.
			String curr = spingscurrency.getSelectedItem().toString().trim(); 
			
			String contnm = edtgscontactname.getText().toString().trim();  
			String ph = edtgsphone.getText().toString().trim(); 
			String eml = edtgsemail.getText().toString().trim(); 
			String web = edtgswebsite.getText().toString().trim(); 
			
			String st1 = edtgsstreet1.getText().toString().trim(); 
			String st2 = edtgsstreet2.getText().toString().trim(); 
			String sub = edtgssuburb.getText().toString().trim(); 
			String cty = edtgscity.getText().toString().trim(); 
			String pstcd = edtgspostcode.getText().toString().trim();
			String stat = edtgsstate.getText().toString().trim(); 
			String cntry = spingscountry.getSelectedItem().toString().trim(); 
			
			generalSett.setStoreName(strnm);
			generalSett.setBillNo(billn);
			generalSett.setTaxDefault(taxnm);
			generalSett.setCurrency(curr);

			generalSett.setContactName(contnm);
			generalSett.setPhone(ph);
			generalSett.setEmail(eml);
			generalSett.setWebsite(web);
			
			generalSett.setStreet1(st1);
			generalSett.setStreet2(st2);
			generalSett.setSuburb(sub);
			generalSett.setCity(cty);
			generalSett.setPostcode(pstcd);
			generalSett.setState(stat);
			generalSett.setCountry(cntry);
			
			// Update rather than insert, because the object came from the get call in
			// loadGeneralDataFromDB.
			DaoService.getInstance(cont).
			executeService("GeneralSetting", "update", generalSett,
					null);
			
			// The TIN is not part of GeneralSetting. It is written to default preferences under
			// Apputil.TINNO_PREF, and commit writes it synchronously, so the next onCreate shows
			// the new value.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SetupGeneral.this);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(Apputil.TINNO_PREF, tinnm);
			editor.commit();
			

			Toast.makeText(cont, "GeneralSetting successfully saved.", Toast.LENGTH_LONG).show();
			// After finishing, control goes to SellCurrentSell, as with cancel and back.
			finish(); // to kill the activity
			Intent inten = new Intent(SetupGeneral.this,
					SellCurrentSell.class);
			startActivity(inten);

		}});
		
		
	
	}

	/**
	 * The back key closes this screen and opens SellCurrentSell. The method returns false for
	 * every key, including back, so the event is reported as not handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
	 
       if (keyCode == KeyEvent.KEYCODE_BACK) {
		   finish(); // to kill the activity
	    	
			Intent inten = new Intent(SetupGeneral.this,
					SellCurrentSell.class);
			startActivity(inten);
        }

        //returns true if the call was handled, or false if the next handler in the chain should handle it
		return false;
    }

}
