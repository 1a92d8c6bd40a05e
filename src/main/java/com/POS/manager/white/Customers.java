/*
 * Shows customers in a paged list with filtering by name and group, and exports them to CSV, text
 * or Excel files. onStart loads every customer into the static customerLists and fills the group
 * spinner and name autocomplete, and the filter button replaces customerLists with a query result.
 * The static paging method cuts customerLists into listOfCustomer by page size and pagenumber,
 * rebuilds the jump-to-page spinner and resets the list adapter. The next, previous, page-size and
 * jump handlers change pagenumber or page size and then cut the list again. The views and lists
 * are static, so paging acts on the views of the activity that last ran onCreate.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.CustomerGroup;
import com.POS.manager.white.model.Sale;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hpsf.HPSFException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class Customers extends PocketClinicalBaseActivity{
	

	private LinearLayout customerMain;
	private Button btnaddcustcustomer,btnupdtcustomer,btnexport,btnnextpage,btnprevpage;
	private AutoCompleteTextView edtcustnamecustomer;
	private Spinner spincustgrpcustomer;
	/**
	 * Static so the static paging method can read the page-size choice and refill the jump-to-page
	 * spinner without an activity reference.
	 */
	private static Spinner spinpageperrecord1,spinjumptopage;	
	static ListView listviewcustomer;	
	private ArrayAdapter<CharSequence> adapterpagerecord;
	/**
	 * Holds only the customers of the page on screen; it is rebuilt as a new list on each paging
	 * pass.
	 */
	static List<Customer> listOfCustomer;
	static CustomerListAdapter adaptercust;
	private static ArrayAdapter<String> aa ;
	static Context cont;
	private static TextView textviewpage;
	/**
	 * pagenumber is zero-based and is shown plus one; pagelength is at least 1 after paging runs,
	 * even for an empty list.
	 */
	protected static int pagenumber = 0,itemperlist = 5,rowlength = 0, pagelength = 0;
	/**
	 * Maps group names to group objects for the filter; entries are overwritten by name on each
	 * load and never removed, so with duplicate names the last group loaded wins.
	 */
	public static Map<String,CustomerGroup> custgrpMap = new HashMap<String, CustomerGroup>();
	/**
	 * Two decimals with at least one integer digit, so 3.5 prints as "3.50" and 0.456 as "0.46".
	 */
	public static NumberFormat formatter = new DecimalFormat("#0.00");
	/**
	 * Full current result set (all customers or the last filter result); paging and every export
	 * read from it.
	 */
	static List<Customer> customerLists;
	protected static Customer customer;
	protected static CustomerGroup custGroup;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		customerMain = (LinearLayout) layoutInflater.inflate(R.layout.customers, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		customerMain.setLayoutParams(params);
		dataContainer.addView(customerMain);
		cont = this;
		DaoService.getInstance(cont);
		btnaddcustcustomer = (Button) customerMain.findViewById(R.id.btnaddcustcustomer);
		listviewcustomer = (ListView) customerMain.findViewById(R.id.listviewcustomer);
		edtcustnamecustomer = (AutoCompleteTextView) customerMain.findViewById(R.id.edtcustnamecustomer);
		spincustgrpcustomer = (Spinner) customerMain.findViewById(R.id.spincustgrpcustomer);
		btnupdtcustomer = (Button) customerMain.findViewById(R.id.btnupdtcustomer);
		btnupdatecustomermethod(btnupdtcustomer);
		btnexport = (Button) customerMain.findViewById(R.id.btnexport);
		exportCustomerCSV(btnexport);
		spinpageperrecord1 = (Spinner) customerMain.findViewById(R.id.spinpageperrecord);
		spinjumptopage = (Spinner) customerMain.findViewById(R.id.spinjumptopage);
		btnnextpage = (Button) customerMain.findViewById(R.id.btnnextpage);
		nextPageMethod(btnnextpage);
		btnprevpage = (Button) customerMain.findViewById(R.id.btnprevpage);
		prevPageMethod(btnprevpage);
		textviewpage = (TextView) customerMain.findViewById(R.id.textviewpage);
		adapterpagerecord = ArrayAdapter.createFromResource(this, R.array.pageperrecords_array, R.layout.custom_spinner_list);
		adapterpagerecord.setDropDownViewResource(R.layout.customer_spinner);
		spinpageperrecord1.setAdapter(adapterpagerecord);
		// A new page size makes old page numbers meaningless, so the view returns to the first
		// page before cutting again.
		spinpageperrecord1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()	{				
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id){
				pagenumber = 0;
				paging();
			}
			
			public void onNothingSelected(AdapterView<?> parent) {	}			
		});
		// Repeats the page arithmetic of paging but keeps the jump spinner's adapter; paging's own
		// setAdapter and setSelection calls also fire this listener.
		spinjumptopage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				listOfCustomer = new ArrayList<Customer>();
				String rec = spinpageperrecord1.getSelectedItem().toString().trim();
				if(rec.equalsIgnoreCase("All"))
					itemperlist = customerLists.size();
				else
					itemperlist = Integer.parseInt(rec);
				rowlength = customerLists.size();
				// "All" on an empty list gives a size of 0; falling back to 5 avoids dividing by
				// zero below.
				if (itemperlist <= 0)
					itemperlist = 5;
				// Ceiling division: 23 customers at 5 per page gives 23/5 = 4 with remainder 3, so
				// 5 pages.
				pagelength = rowlength / itemperlist;
				int rem = rowlength % itemperlist;
				if(rem>0)
					pagelength ++;
				if(pagelength == 0)
					pagelength = 1;
				// The spinner position is the zero-based page index, since its entries are
				// "1".."pagelength" in order.
				pagenumber = spinjumptopage.getSelectedItemPosition();
				spinjumptopage.setSelection(pagenumber);
				// For page index 4 at 5 per page, offset is 20 and len is 25, clamped to 23 when
				// there are 23 customers.
				int offset = pagenumber * itemperlist;
				int len = offset + itemperlist;
				if (len > rowlength)
					len = rowlength;
				textviewpage.setText("Page "+ (pagenumber + 1)+ "/"+ pagelength);
				for (int i = offset; i < len; i++) {
					Customer cl = customerLists.get(i);
					listOfCustomer.add(cl);
				}
				adaptercust = new CustomerListAdapter(cont.getApplicationContext(), listOfCustomer);
				listviewcustomer.setAdapter(adaptercust);
				adaptercust.notifyDataSetChanged();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}	
		});
		btnaddcustcustomer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This screen is closed before the add screen opens, so returning means a fresh
				// Customers activity.
				finish();
				Intent intcust = new Intent(Customers.this, AddNewCustomer.class);
				startActivity(intcust);				
			}
		});
	}

	private void nextPageMethod(Button button) {
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// On the last page the click only repeats the current page number in a toast;
				// pagenumber stays put.
				if(pagenumber+1 == pagelength)
				{
					Toast.makeText(cont, "PAGE- "+ (pagenumber + 1)+ " / "+ pagelength,Toast.LENGTH_SHORT).show();
				}
				else
				{
					pagenumber = pagenumber+1;
					Toast.makeText(cont, "PAGE- "+ (pagenumber + 1)+ " / "+ pagelength,Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}
	

	private void prevPageMethod(Button button) {
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// On the first page the click only shows the page toast, so pagenumber never goes
				// negative.
				if(pagenumber==0)
				{
					Toast.makeText(cont, "PAGE- "+ (pagenumber + 1)+ " / "+ pagelength,Toast.LENGTH_SHORT).show();
				}
				else
				{
					pagenumber = pagenumber-1;
					Toast.makeText(cont, "PAGE- "+ (pagenumber + 1)+ " / "+ pagelength,Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}

	private void exportCustomerCSV(Button button) {
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The folder and the chooser are only made when external storage is mounted for
				// writing; otherwise an alert is shown.
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
					final CharSequence[] type = { "CSV","Excel","Text"};			
					String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
					File bonrixNewFolder = new File(extStorageDirectoryMain + "/ExampleRetailPOS");
					bonrixNewFolder.mkdir();			
					final String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/ExampleRetailPOS";
					File myNewFolder = new File(extStorageDirectory + "/ReportFolder");
					myNewFolder.mkdir();
					AlertDialog.Builder buil = new AlertDialog.Builder(cont);
					buil.setTitle("Select file type...");
					buil.setItems(type,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int item) {
							switch (item) {
							case 0:
								// Each choice writes to a fixed file name inside the report
								// folder, overwriting any earlier export of that type.
								generateCsvFile(extStorageDirectory+ "/ReportFolder"+ "/examplecustomercsv.csv");
								break;
							case 1:
								try {
									generateExcelFile(extStorageDirectory+ "/ReportFolder"+ "/examplecustomerexcel.xls");

								} catch (HPSFException e) {
									e.printStackTrace();
								}
								break;
							case 2:
								// The text option reuses the CSV writer, so the .txt file holds
								// the same comma-separated content.
								generateCsvFile(extStorageDirectory+ "/ReportFolder"+ "/examplecustomertxt.txt");
								break;
							default:
								break;
							}
						}
					});
					AlertDialog alrt = buil.create();
					alrt.show();
				}
				else
				{
					AlertDialog.Builder alert1 = new AlertDialog.Builder(cont);
					alert1.setTitle("Sorry!!!");
					alert1.setMessage("External memory card is not available for usage.");
					alert1.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int whichButton) {
						}
					});
					alert1.show();
				}
			}
		});
	}

	/**
	 * Builds one row of thirteen string cells per customer in customerLists, in the same column
	 * order as the CSV export, then hands headers and rows to exportToExcel.
	 */
	protected void generateExcelFile(String fileName) throws HPSFException {
		ArrayList data = new ArrayList();
		ArrayList headers = new ArrayList();
		int s = customerLists.size();
		File outputFile = new File(fileName);
		headers.add("Customer Name");
		headers.add("Code");
		headers.add("Group");
		headers.add("Company");
		headers.add("YTD");
		headers.add("Balance");
		headers.add("Street1");
		headers.add("Street2");
		headers.add("Suburb");
		headers.add("City");
		headers.add("Postcode");
		headers.add("State");
		headers.add("Country");
		for (int i=0;i<s;i++)
		{
			Customer sal = customerLists.get(i);
			ArrayList cells = new ArrayList();
			cells.add(""+sal.getCustName());
			cells.add(""+sal.getCustCode());
			if(sal.getCustGroup()!= null)
			{
				CustomerGroup cg = sal.getCustGroup();
				cells.add(""+cg.getGroupName());
			}
			else
			{
				cells.add("");
			}
			cells.add(""+sal.getCustCompany());
			double ytd = 0;
			double rem = 0;
			// YTD is the sum of grand totals over all of the customer's sales, and the balance is
			// the sum of their remaining amounts.
			Iterator<Sale> iteprod = sal.getSale().iterator();
			while(iteprod.hasNext()){
				Sale sale = iteprod.next();
				ytd = ytd + sale.getGrandTotal();
				rem = rem + sale.getRemainingAmount();
			}
			cells.add(""+formatter.format(ytd));
			// An outstanding amount is shown negated: a remaining 12.5 becomes "-12.50", while
			// zero prints as "0.00" with no sign.
			if (rem > 0) {
				cells.add("-" + formatter.format(rem));
			} else {
				cells.add("" + formatter.format(rem));
			}
			cells.add(""+sal.getCust1Street1());
			cells.add(""+sal.getCust1Stree2());
			cells.add(""+sal.getCust1Suburb());
			cells.add(""+sal.getCust1City());
			cells.add(""+sal.getCust1Postcode());
			cells.add(""+sal.getCust1State());
			cells.add(""+sal.getCust1Country());
			data.add(cells);
		}
		exportToExcel("Test",headers,data,outputFile);	
	}

	/**
	 * Writes one sheet with Apache POI: a centered header row at index 0, then one row per data
	 * entry from index 1, each cell set as a string.
	 */
	private void exportToExcel(String sheetName, ArrayList headers,
			ArrayList data, File outputFile) throws HPSFException 
	{
		// create workbook
		HSSFWorkbook wb=new HSSFWorkbook();
		HSSFSheet sheet=wb.createSheet(sheetName);
		int rowIdx=0;
		short cellIdx=0;
		HSSFRow hssfHeader = sheet.createRow(rowIdx);
		HSSFCellStyle cellStyle = wb.createCellStyle();
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);

		Iterator cells=headers.iterator();
		while(cells.hasNext())
		{
			// The cell index is a short, as createCell takes here; it grows by one per header.
			HSSFCell hssfCell=hssfHeader.createCell(cellIdx++);
			hssfCell.setCellStyle(cellStyle);
			String temp=(String) cells.next();
			hssfCell.setCellValue(temp);
		}
		int rowNo=1;

		Iterator rows=data.iterator();
		while(rows.hasNext())
		{
			// Each data entry must be a list of Strings; the casts fail on anything else.
			ArrayList row=(ArrayList) rows.next();
			HSSFRow hssfRow=sheet.createRow(rowNo++);
			short cellNo=0;

			cells=row.iterator();
			while(cells.hasNext())
			{
				HSSFCell hssfCell=hssfRow.createCell(cellNo++);
				String temp=(String) cells.next();
				hssfCell.setCellValue(temp);
			}
		}
		wb.setSheetName(0, sheetName);	
		try 
		{
			FileOutputStream outs=new FileOutputStream(outputFile);
			try {
				wb.write(outs);
			} finally {
				// Closing in finally releases the file even when writing the workbook throws.
				outs.close();
			}
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File Save...");
			alert.setMessage("File is saved at:-\n/mnt/sdcard/ExampleRetailPOS/ReportFolder/examplecustomerexcel.xls");
			alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int whichButton) {
					dialog.dismiss();
				}
			});
			alert.show();			
		} 
		catch (IOException e) 
		{
			// Write failures surface as HPSFException, which the Excel menu choice catches and
			// prints.
			throw new HPSFException(e.getMessage());		
		}		
	}

	/**
	 * Writes a header line, then one comma-separated line per customer in customerLists, with text
	 * fields passed through Utility.csvField and money values through formatter.
	 */
	protected void generateCsvFile(String exportFile) {
		try {
			int s=customerLists.size();
			FileWriter writer = new FileWriter(exportFile);			
			writer.append("Customer Name");
			writer.append(',');
			writer.append("Code");
			writer.append(',');
			writer.append("Group");
			writer.append(',');
			writer.append("Company");
			writer.append(',');
			writer.append("YTD");	
			writer.append(',');
			writer.append("Balance");
			writer.append(',');
			writer.append("Street1");
			writer.append(',');
			writer.append("Street2");
			writer.append(',');
			writer.append("Suburb");
			writer.append(',');
			writer.append("City");
			writer.append(',');
			writer.append("Postcode");
			writer.append(',');
			writer.append("State");
			writer.append(',');
			writer.append("Country");
			writer.append('\n');
			for (int i=0;i<s;i++)
			{
				Customer sal = customerLists.get(i);
				writer.append(Utility.csvField(sal.getCustName()));
				writer.append(',');
				writer.append(Utility.csvField(sal.getCustCode()));
				writer.append(',');				
				// A customer without a group still gets an empty field and its comma, so every
				// line keeps thirteen columns.
				if(sal.getCustGroup()!=null)
				{
					CustomerGroup cg = sal.getCustGroup();
					writer.append(Utility.csvField(cg.getGroupName()));
					writer.append(',');
				}
				else
				{
					writer.append("");
					writer.append(',');
				}
				writer.append(Utility.csvField(sal.getCustCompany()));
				writer.append(',');
				double ytd = 0;
				double rem = 0;
				Iterator<Sale> iteprod = sal.getSale().iterator();
				while(iteprod.hasNext()){
					Sale sale = iteprod.next();
					ytd = ytd + sale.getGrandTotal();
					rem = rem + sale.getRemainingAmount();
				}
				writer.append(""+formatter.format(ytd));	
				writer.append(',');
				// Same sign rule as the Excel export: a positive remaining amount is written with
				// a leading minus.
				if (rem > 0) {
					writer.append("-"+formatter.format(rem));
					writer.append(',');
				} else {
					writer.append(""+formatter.format(rem));
					writer.append(',');
				}
				writer.append(Utility.csvField(sal.getCust1Street1()));
				writer.append(',');
				writer.append(Utility.csvField(sal.getCust1Stree2()));
				writer.append(',');
				writer.append(Utility.csvField(sal.getCust1Suburb()));
				writer.append(',');
				writer.append(Utility.csvField(sal.getCust1City()));
				writer.append(',');
				writer.append(Utility.csvField(sal.getCust1Postcode()));
				writer.append(',');
				writer.append(Utility.csvField(sal.getCust1State()));
				writer.append(',');
				writer.append(Utility.csvField(sal.getCust1Country()));
				writer.append('\n');
			}
			// The confirmation alert only appears after the file is flushed and closed; on an
			// IOException the stack trace is printed and no alert is shown.
			writer.flush();
			writer.close();			
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File Save...");
			alert.setMessage("File is saved at:-\n"+ exportFile);
			alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int whichButton) {
					dialog.dismiss();
				}
			});
			alert.show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void btnupdatecustomermethod(Button button) {
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				String custname = edtcustnamecustomer.getText().toString().trim();
				String custgrpoption = spincustgrpcustomer.getSelectedItem().toString().trim();
				// The total customer count is passed as the max record value so the find is given
				// a limit that covers every stored customer.
				long itemcount = (Long) DaoService.getInstance(cont).executeService("Customer", "count",
						new Customer(), null);
				ExtraParams countitem1 = new ExtraParams();
				countitem1.setMaxrecord(itemcount);
				Customer searchCustomerBean = new Customer();
				// A name not in custgrpMap gives null here, so the group is left unset for the
				// search.
				searchCustomerBean.setCustGroup(custgrpMap.get(custgrpoption));
				// An empty name box leaves the name unset, so only the group filters the search.
				if (custname.length() > 0)
					searchCustomerBean.setCustName(custname);
				customerLists = (List<Customer>) DaoService.getInstance(cont).executeService("Customer", "find", searchCustomerBean, countitem1);			
				// A new result set starts again at the first page.
				pagenumber = 0;
				paging();
			}
		});	
	}

	/**
	 * Static so handlers and loadlistcustomer can call it; customerLists and the views must be set
	 * before it runs.
	 */
	protected static void paging()
	{
		listOfCustomer = new ArrayList<Customer>();
		String rec = spinpageperrecord1.getSelectedItem().toString().trim();
		// "All" makes one page of the whole list; any other entry must parse as an integer.
		if(rec.equalsIgnoreCase("All"))
			itemperlist = customerLists.size();
		else
			itemperlist = Integer.parseInt(rec);
		rowlength = customerLists.size();
		if (itemperlist <= 0)
			itemperlist = 5;
		pagelength = rowlength / itemperlist;
		int rem = rowlength % itemperlist;
		if(rem>0)
			pagelength ++;
		if(pagelength == 0)
			pagelength = 1;
		// Jump entries are the labels "1".."pagelength", so the selected position equals the
		// zero-based page index.
		String jump[] = new String[pagelength];
		for (int i = 0; i < pagelength; i++) {
			jump[i] = String.valueOf((i + 1));
		}
		aa = new ArrayAdapter<String>(cont,R.layout.custom_spinner_list, jump);
		aa.setDropDownViewResource(R.layout.customer_spinner);
		spinjumptopage.setAdapter(aa);
		aa.notifyDataSetChanged();
		// Keeps the jump spinner in step with pagenumber after the adapter is replaced.
		spinjumptopage.setSelection(pagenumber);
		int offset = pagenumber * itemperlist;
		int len = offset + itemperlist;
		if (len > rowlength)
			len = rowlength;
		textviewpage.setText("Page "+ (pagenumber + 1)+ "/"+ pagelength);
		for (int i = offset; i < len; i++) {
			Customer cl = customerLists.get(i);
			listOfCustomer.add(cl);
		}
		adaptercust = new CustomerListAdapter(cont.getApplicationContext(), listOfCustomer);
		listviewcustomer.setAdapter(adaptercust);
		adaptercust.notifyDataSetChanged();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen reloads all customers and clears any
		// earlier filter result.
		loadlistcustomer(listviewcustomer);	
		loadcustomergroupandcustomer();
	}

	private void loadcustomergroupandcustomer() {
		long itemcount = (Long) DaoService.getInstance(cont).executeService("CustomerGroup", "count",
				new CustomerGroup(), null);
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount);
		List<CustomerGroup> custgrp = (List<CustomerGroup>) DaoService.getInstance(cont).executeService("CustomerGroup", "find", new CustomerGroup(), countitem1);
		List<String> custgrptitle = new ArrayList<String>();
		// The blank first entry is listed before the group names and stands for choosing no group.
		String br = "";
		if (!custgrptitle.contains(br))
			custgrptitle.add(br);
		for (CustomerGroup brl : custgrp) {
			custgrptitle.add(brl.getGroupName());
			// Filling the map here lets the filter button turn the chosen spinner title back into
			// a group object.
			custgrpMap.put(brl.getGroupName(), brl);
		}
		ArrayAdapter<String> adaptercustgrp = new ArrayAdapter<String>(this, R.layout.custom_spinner_list,custgrptitle);
		adaptercustgrp.setDropDownViewResource(R.layout.customer_spinner);
		spincustgrpcustomer.setAdapter(adaptercustgrp);

		long itemcount1 = (Long) DaoService.getInstance(cont).executeService("Customer", "count",
				new Customer(), null);
		ExtraParams countitem2 = new ExtraParams();
		countitem2.setMaxrecord(itemcount1);
		// The names of all customers feed the autocomplete, whatever filter is active.
		List<Customer> custs = (List<Customer>) DaoService.getInstance(cont).executeService("Customer", "find",new Customer(), countitem2);
		List<String> custname = new ArrayList<String>();
		for (Customer cust : custs)
			custname.add(cust.getCustName());		
		ArrayAdapter<String> adaptersearch1 = new ArrayAdapter<String>(this, R.layout.customer_spinner,custname);
		edtcustnamecustomer.setAdapter(adaptersearch1);		
	}

	/**
	 * Loads every customer into customerLists and shows the current page; the ListView argument is
	 * not read.
	 */
	static void loadlistcustomer(ListView listView) {
		long itemcount1 = (Long) DaoService.getInstance(cont).executeService("Customer", "count",
				new Customer(), null);
		ExtraParams countitem2 = new ExtraParams();
		countitem2.setMaxrecord(itemcount1);
		customerLists= (List<Customer>) DaoService.getInstance(cont).executeService("Customer", "find",new Customer(), countitem2);
		paging();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen and opens the sale screen instead of returning to the previous
		// one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inten = new Intent(this, SellCurrentSell.class);
			startActivity(inten);
		}
		// Returns false for every key, including back.
		return false;
	}
}
