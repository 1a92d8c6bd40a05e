/*
 * Lets the user view and edit the stored printer settings: onCreate inflates the form into the
 * base activity's container, binds three spinners to fixed option arrays, then
 * loadSettingsFromDatabase copies the settings record with id 1 into the fields. On save, the four
 * numeric fields are parsed as whole numbers, with defaults for blanks, and every value is written
 * onto that same loaded PrintSettings object, which is then sent back with an update call. Save,
 * cancel and the back key each finish this screen and start SellCurrentSell.
 */
package com.POS.manager.white;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.PrintSettings;

/**
 * Setup Printer
 * 
 *
 */
public class SetupPrinter extends PocketClinicalBaseActivity {

	//======================Local variables========================

	private LinearLayout setupPrinterMain;
	
	/**
	 * Set to this activity in onCreate and passed to every DAO call and toast.
	 */
	private Context cont;
	
	// UI variables
	
	private EditText edtprintcolumn, edtprintcolumnsize, edtprintfeedunit, edtprintlinespace, edtprintmodel, edtprintipadd;

	private Spinner spinprintalign, spinprintfontsize, spinprintmethod;

	private Button btnprintersettingsave, btnprintersettingcancel;
	
	// Data variables
	
	private PrintSettings printSett;
	
	/**
	 * Align and font size are stored as spinner positions, so reordering these entries changes
	 * what stored values mean: position 2 of align means Center.
	 */
	private String align[] = { "Left", "Right", "Center"};

	private String fontsize[] = { "Small","Medium","Large" };
	
	/**
	 * The print method is stored as the entry's text, not its position, so renaming an entry stops
	 * it matching a name already stored.
	 */
	private String printmethod[] = { "ZONERICH", "Drop To Directory", "Cloud Print", "Bluestack", "Epson", "Star", "Shenzhen", "ESC/POS - Epson" };

	private ArrayAdapter<String> adapteralign, adapterfont, adaptermethod;

	//======================local variables========================
	
	//==========================Life cycle methods=================
	
	/**
	 * Instantiates the Setup Printer UI. 
	 *
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the layout params are set by hand before the view is added
		// to the container.
		setupPrinterMain = (LinearLayout)layoutInflater.inflate(R.layout.setupprinter, null);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		setupPrinterMain.setLayoutParams(params);

		dataContainer.addView(setupPrinterMain);

		cont = this;
		DaoService.getInstance(cont);
		
		edtprintcolumn = (EditText) setupPrinterMain.findViewById(R.id.edtprintcolumn);
		
		edtprintcolumnsize = (EditText) setupPrinterMain.findViewById(R.id.edtprintcolumnsize);
		
		edtprintfeedunit = (EditText) setupPrinterMain.findViewById(R.id.edtprintfeedunit);
		
		edtprintlinespace = (EditText) setupPrinterMain.findViewById(R.id.edtprintlinespace);
		
		edtprintmodel = (EditText) setupPrinterMain.findViewById(R.id.edtprintmodel);
		
		edtprintipadd = (EditText) setupPrinterMain.findViewById(R.id.edtprintipadd);
		
		spinprintalign = (Spinner) setupPrinterMain.findViewById(R.id.spinprintalign);
		
		spinprintfontsize = (Spinner) setupPrinterMain.findViewById(R.id.spinprintfontsize);
		
		spinprintmethod = (Spinner) setupPrinterMain.findViewById(R.id.spinprintmethod);

		btnprintersettingsave = (Button) setupPrinterMain.findViewById(R.id.btnprintersettingsave);
		btnSaveSetting(btnprintersettingsave);
		
		btnprintersettingcancel = (Button) setupPrinterMain.findViewById(R.id.btnprintersettingcancel);
		
		// The adapters must be in place before loadSettingsFromDatabase runs, because it selects
		// spinner positions and looks the method name up in adaptermethod.
		adapteralign = new ArrayAdapter<String>(SetupPrinter.this, R.layout.custom_spinner_list, align);
		adapteralign.setDropDownViewResource(R.layout.customer_spinner);
		spinprintalign.setAdapter(adapteralign);
		
		adapterfont = new ArrayAdapter<String>(SetupPrinter.this, R.layout.custom_spinner_list, fontsize);
		adapterfont.setDropDownViewResource(R.layout.customer_spinner);
		spinprintfontsize.setAdapter(adapterfont);
		
		adaptermethod = new ArrayAdapter<String>(SetupPrinter.this, R.layout.custom_spinner_list, printmethod);
		adaptermethod.setDropDownViewResource(R.layout.customer_spinner);
		spinprintmethod.setAdapter(adaptermethod);
		
		loadSettingsFromDatabase();
		
		// cancel
		
		btnprintersettingcancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel never reads the fields, so edits made on the form are dropped.
				finish();
				Intent inten = new Intent(SetupPrinter.this, SellCurrentSell.class);
				startActivity(inten);
			}
		});
	}
	
	private void loadSettingsFromDatabase() {
		
		// Fetches the settings row keyed 1. The save handler later changes and updates this same
		// object, so it must be loaded before any save click.
		printSett = (PrintSettings) DaoService.getInstance(cont).executeService("PrintSettings", "get", new BaseEntity(1L), null);
		
		// Appending an empty string turns the numeric value into text for the EditText.
		edtprintcolumn.setText(printSett.getPrinterColumns()	+ "");
		
		edtprintcolumnsize.setText(printSett.getColumnSize() + "");
		
		edtprintfeedunit.setText(printSett.getFeedUnit() + "");

		edtprintlinespace.setText(printSett.getLineSpacing() + "");

		edtprintmodel.setText(printSett.getPrinterModel() + "");
		
		edtprintipadd.setText(printSett.getPrinterIpAdress() + "");
		
		spinprintalign.setSelection(printSett.getAlign());
		
		spinprintfontsize.setSelection(printSett.getFontSize());
		
		// Turns the stored method name back into a position. For example, "Epson" gives 4.
		spinprintmethod.setSelection(adaptermethod.getPosition(printSett.getPrintMethod()));
	}

	private void btnSaveSetting(Button btnprintersettingsave2) {
		
		btnprintersettingsave2.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Defaults for fields left blank. A blank column field saves 35.
			int colmn = 35, colmnsize = 4, feedunt = 160, linespac = 20;
							
			// Trimming lets " 40 " parse as 40.
			String col = edtprintcolumn.getText().toString().trim();
			
			// parseInt takes only a whole number; any other text leaves the settings unsaved.
			try {
				if (col.length() > 0 && col != null)
					colmn = Integer.parseInt(col);
			
				String colsz = edtprintcolumnsize.getText().toString().trim();
						
				if (colsz.length() > 0 && colsz != null)
					colmnsize = Integer.parseInt(colsz);
			
				String fdunt = edtprintfeedunit.getText().toString().trim();
			
				if (fdunt.length() > 0 && fdunt != null)
					feedunt = Integer.parseInt(fdunt);

				String lnsp = edtprintlinespace.getText().toString().trim();
			
				if (lnsp.length() > 0 && lnsp != null)
					linespac = Integer.parseInt(lnsp);
			} catch (NumberFormatException e) {
				Toast.makeText(cont, "PrintSettings not saved: enter whole numbers.", Toast.LENGTH_LONG).show();
				return;
			}
			
			String prntmdl = edtprintmodel.getText().toString().trim();
			
			String prntipadd = edtprintipadd.getText().toString().trim();
			
			// Zero-based positions into align and fontsize, stored as they are. Selecting Right
			// saves 1.
			int spalgn = spinprintalign.getSelectedItemPosition();
			
			int fntsz = spinprintfontsize.getSelectedItemPosition();
			
			// Stores the visible entry text, which loadSettingsFromDatabase matches back to a
			// position.
			String prntmtd = spinprintmethod.getSelectedItem().toString().trim(); 
						
			printSett.setPrinterColumns(colmn);
			
			printSett.setColumnSize(colmnsize);
			
			printSett.setFeedUnit(feedunt);
			
			printSett.setLineSpacing(linespac);
			
			printSett.setPrinterModel(prntmdl);
			
			printSett.setPrinterIpAdress(prntipadd);
			
			printSett.setAlign(spalgn);
			
			printSett.setFontSize(fntsz);
			
			printSett.setPrintMethod(prntmtd);
			
			// Writes back the object loaded at startup, now carrying the new values.
			DaoService.getInstance(cont).executeService("PrintSettings", "update", printSett, null);
			
			Toast.makeText(cont, "PrintSettings successfully saved.",Toast.LENGTH_LONG).show();
			finish();
			Intent inten = new Intent(SetupPrinter.this, SellCurrentSell.class);
			startActivity(inten);
			}
	
		});
	}

	
	/** Handle Keyboard event - Back key
	 * 
	 */
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Only the back key is handled. Every key, back included, returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inten = new Intent(this, SellCurrentSell.class);
			startActivity(inten);
		}
		return false;
	}
	
	//==========================Life cycle methods=================
}
