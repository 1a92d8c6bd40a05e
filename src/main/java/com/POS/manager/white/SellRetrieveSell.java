/*
 * Lists sales whose status is LAYBY and exports them to external storage as CSV, text or an Excel
 * sheet. onStart reloads the list from DaoService into the retrive field, and the export methods
 * read that field, so an export holds the rows loaded when the screen last started. The export
 * button checks that storage is mounted, creates the report folders and then asks for a format.
 * CSV and text both go through generateCsvFile and differ only in file name; Excel goes through
 * generateExcelFile and then exportToExcel. Pressing back closes this screen and opens
 * SellCurrentSell.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.POS.manager.white.model.Sale;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hpsf.HPSFException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class SellRetrieveSell extends PocketClinicalBaseActivity{
	private LinearLayout sellRetriveMain;
	private ListView lvretrivesell;
	private List<Sale> retrive;
	/**
	 * Set to this activity in onCreate. It is used as the context for DaoService and for every
	 * dialog, including those built inside the nested listeners.
	 */
	static Context cont;
	private Button btnexport;
	/**
	 * Always shows two decimals and at least one integer digit; for example 12.5 becomes "12.50"
	 * and 0.456 becomes "0.46".
	 */
	static 	NumberFormat formatter = new DecimalFormat("#0.00");
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cont = this;
		DaoService.getInstance(cont);	
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		sellRetriveMain = (LinearLayout)layoutInflater.inflate(R.layout.sellretrievesell, null);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		sellRetriveMain.setLayoutParams(params);
		lvretrivesell = (ListView)sellRetriveMain.findViewById(R.id.lvretrivesell);
		dataContainer.addView(sellRetriveMain);
		btnexport = (Button)sellRetriveMain.findViewById(R.id.btnexport);
		// Only attaches the click listener; nothing is written until the user picks a format.
		exportRetriveSellCSV(btnexport);
		
	}
	private void exportRetriveSellCSV(Button button) {
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
				{
					final CharSequence[] type = {"CSV","Excel","Text"};
					String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
					
					File bonrixNewFolder = new File(extStorageDirectoryMain + "/ExampleRetailPOS");
					// mkdir creates one level only, so the parent folder is made before
					// ReportFolder. Its result is ignored, so folders that already exist are fine.
					bonrixNewFolder.mkdir();
					final String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/ExampleRetailPOS";
					File myNewFolder = new File(extStorageDirectory + "/ReportFolder");
					myNewFolder.mkdir();
					AlertDialog.Builder builder = new AlertDialog.Builder(cont);
					builder.setTitle("Select file type...");
					builder.setItems(type, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							// The item index follows the order of the type array: 0 is CSV, 1 is
							// Excel and 2 is Text. The text file gets the same comma layout as the
							// CSV.
							switch (item) {
		                    case 0:
		                       generateCsvFile(extStorageDirectory+ "/ReportFolder"+"/exampleretrievesellcsv.csv");
		                       break;
		                    case 1:
		                    	try {
		                    		generateExcelFile(extStorageDirectory+ "/ReportFolder"+"/exampleretrievesellexcel.xls");
								} catch (HPSFException e) {
									e.printStackTrace();
								}
		                       break;
		                    case 2:
		                    	generateCsvFile(extStorageDirectory+ "/ReportFolder"+"/exampleretrieveselltxt.txt");
		                     break;
		                    }
		                }
					});
					
					AlertDialog dialog = builder.create();
					
					dialog.show();
					
				}
				else
				{
					AlertDialog.Builder Alert1 = new AlertDialog.Builder(cont);
					Alert1.setTitle("Sorry!!!");
					Alert1.setMessage("External memory card is not available for usage.");
					Alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							
						} });

					
					Alert1.show();
				}
			}
		});
	}
	/**
	 * Builds one header list and, for each sale, a list of seven strings in the same column order
	 * as the CSV, then passes both to exportToExcel with the sheet name "Test". Unlike the CSV,
	 * text fields here are not passed through Utility.csvField, since each value fills its own
	 * cell.
	 */
	protected void generateExcelFile(String exportFile) throws HPSFException {
		
		ArrayList data = new ArrayList();
		ArrayList headers = new ArrayList();
		int size = retrive.size();
		// hh is the 12-hour clock, so the trailing "a" marker is what tells morning and afternoon
		// apart. This pattern may contain a comma because cells are separate.
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
		File file = new File(exportFile);
		Sale sale;
		ArrayList cells;
		headers.add("Date/Time");
		headers.add("Status");
		headers.add("Customer");
		headers.add("Code");
		headers.add("Note");
		headers.add("Total Amt.");
		headers.add("Remain Amt.");
		
		for (int i = 0; i < size; i++) {
			sale = retrive.get(i);
			cells = new ArrayList();
			cells.add(""+df.format(sale.getPaymentDate()));
			cells.add(""+sale.getStatus());
			// A sale with no customer gets fixed walk-in values in both customer columns, so every
			// row keeps seven cells.
			if(sale.getCust()!=null)
			{
				cells.add(""+sale.getCust().getCustName());
				cells.add(""+sale.getCust().getCustCode());
			}
			else
			{
				cells.add("Walkin customer");
				cells.add("WALKIN");
			}
			
			// String concatenation turns a null note into the text "null".
			cells.add(""+sale.getNote());
			cells.add(""+ formatter.format(sale.getGrandTotal()));
			cells.add(""+ formatter.format(sale.getRemainingAmount()));
			data.add(cells);
		}
		exportToExcel("Test", headers, data, file);
	}
	/**
	 * Writes the headers into row 0 with centred style, then each inner list into its own row
	 * starting at row 1, with cells filled from column 0. Every element is cast to String, so the
	 * lists may hold only strings.
	 */
	private void exportToExcel(String sheetName, ArrayList headers, ArrayList data, File outputFile) throws HPSFException {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet(sheetName);
		int rowIdx = 0;
		short cellIdx = 0;
		HSSFRow hssfHeader = sheet.createRow(rowIdx);
		HSSFCellStyle cellStyle=wb.createCellStyle();
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		for (Iterator iterator = headers.iterator(); iterator.hasNext();) {
			HSSFCell hssfCell = hssfHeader.createCell(cellIdx++);
			hssfCell.setCellStyle(cellStyle);
			hssfCell.setCellValue((String)iterator.next());
		}
		rowIdx = 1;
		for (Iterator iterator1 = data.iterator(); iterator1.hasNext();) {
			ArrayList cellList = (ArrayList) iterator1.next();
			HSSFRow hssfRow = sheet.createRow(rowIdx++);
			cellIdx = 0;
			for (Iterator iterator2 = cellList.iterator(); iterator2.hasNext();) {
				HSSFCell hssfCell = hssfRow.createCell(cellIdx++);
				hssfCell.setCellValue((String)iterator2.next());
			}
		}
		wb.setSheetName(0, sheetName);
		try {
			FileOutputStream outputStream = new FileOutputStream(outputFile);
			try {
				wb.write(outputStream);
			} finally {
				outputStream.close();
			}
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File save...");
			alert.setMessage("File is saved at:-" + "\n" + "/mnt/sdcard/ExampleRetailPOS/ReportFolder/exampleretrievesellexcel.xls");
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});

			alert.show();
		} catch (IOException ex) {
			throw new HPSFException(ex.getMessage());
		}
	}
	/**
	 * Writes a header line and then one line per sale, each ending in '\n'. Only the customer
	 * name, customer code and note go through Utility.csvField. The date, status and formatted
	 * amounts are written raw, and this date pattern has no comma, so the date stays in one
	 * column. Any IOException is logged and the success dialog is skipped.
	 */
	protected void generateCsvFile(String exportFile) {
		try {
			Sale sale;
			int size = retrive.size();
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
			FileWriter writer = new FileWriter(exportFile);
			writer.append("Date/Time");
			writer.append(',');
			writer.append("Status");
			writer.append(',');
			writer.append("Customer");
			writer.append(',');
			writer.append("Code");
			writer.append(',');
			writer.append("Note");
			writer.append(',');
			writer.append("Total Amt.");
			writer.append(',');
			writer.append("Remain Amt.");
			writer.append('\n');
			for (int i = 0; i < size; i++) {
				sale = retrive.get(i);
				writer.append(""+df.format(sale.getPaymentDate()));
				writer.append(',');
				writer.append(""+sale.getStatus());
				writer.append(',');
				if(sale.getCust()!=null)
				{
					writer.append(Utility.csvField(sale.getCust().getCustName()));
					writer.append(',');
					writer.append(Utility.csvField(sale.getCust().getCustCode()));
					writer.append(',');
				}
				else
				{
					writer.append("Walkin customer");
					writer.append(',');
					writer.append("WALKIN");
					writer.append(',');
				}
				writer.append(Utility.csvField(sale.getNote()));
				writer.append(',');
				writer.append(""+ formatter.format(sale.getGrandTotal()));
				writer.append(',');
				writer.append(""+ formatter.format(sale.getRemainingAmount()));
				writer.append('\n');
			}
			// Flush and close run only on the success path, before the path is reported to the
			// user.
			writer.flush();
			writer.close();
			
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File save...");
			alert.setMessage("File is saved at:-" + "\n" + exportFile);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			});

			alert.show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reloads the list each time the screen becomes visible, so returning from another screen
	 * refreshes it.
	 */
	protected void onStart() {
		super.onStart();
		loadsalelist(lvretrivesell);
	}
	private void loadsalelist(ListView listView) {
		// The count covers all Sale records, not only LAYBY ones, and becomes the maximum record
		// limit. Because the matching rows can never outnumber all records, this limit never cuts
		// the status query short.
		long itemCount=  (Long) DaoService.getInstance(cont).executeService("Sale", "count", new Sale(), null);
		ExtraParams countParams = new ExtraParams();
		countParams.setMaxrecord(itemCount);
		Sale sale = new Sale();
		// The Sale instance acts as the query template; only its status is set.
		sale.setStatus("LAYBY");
		retrive = (List<Sale>) DaoService.getInstance(cont).executeService("Sale", "status", sale, countParams);
		RetriveSaleListAdapter adapter = new RetriveSaleListAdapter(cont.getApplicationContext(),retrive);
		listView.setAdapter(adapter); 
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen and starts SellCurrentSell. The method returns false for every
		// key, including back.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			Intent intent = new Intent(SellRetrieveSell.this,SellCurrentSell.class);
			startActivity(intent);
		}
		return false;
	}

	
	

}
