/*
 * Shows the products whose current stock has fallen to or below their low-stock alert level and
 * lets the user export that list. onCreate loads every product through DaoService, keeps the
 * low-stock ones in lowprds and binds them to a list view. The export button opens a chooser of
 * three formats. CSV and Text both go through generateCsvFile and differ only in file extension,
 * while Excel goes through generateExcelFile and then exportToExcel. All three writers read the
 * shared lowprds list and save into a report folder on external storage.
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

import com.POS.manager.white.model.Product;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hpsf.HPSFException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class LowStockPrdReport extends PocketClinicalBaseActivity
{
	private Context cont;
	private LinearLayout prdlowstockmain;
	/**
	 * products1 holds everything the find call returned; lowprds holds only the filtered subset,
	 * which the list adapter and all export methods read.
	 */
	private List<Product> products1, lowprds;
	private Product searchProductBean;
	private PrdDisplayListAdapter1 adapterprdsell;
	private ListView lvprddisplist;
	private Button btnexport;

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The screen's layout is inflated on its own and added to dataContainer, a container
		// supplied by the base activity, instead of being set with setContentView.
		prdlowstockmain = (LinearLayout) layoutInflater.inflate(R.layout.lowstockprdreport, null);
		LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
		prdlowstockmain.setLayoutParams(params);
		dataContainer.addView(prdlowstockmain);

		cont = this;
		DaoService.getInstance(cont);
		
		lvprddisplist = (ListView) prdlowstockmain.findViewById(R.id.lvprddisplist);
		btnexport = (Button)prdlowstockmain.findViewById(R.id.btnexport);

		// The listener reads lowprds at click time, and onCreate fills it before any click can
		// arrive.
		exportProductsCSV(btnexport) ;

		// The product count is fetched first and passed to find as the record limit, so the limit
		// equals the number of products; the cast to Long assumes the count service returns a
		// Long.
		Object itemcount = DaoService.getInstance(this).executeService("Product", "count", new Product(), null);
		long itemcount1 = (Long) itemcount;
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount1);
		
		searchProductBean = new Product();
		products1 = (List<Product>) DaoService.getInstance(this).executeService("Product", "find", searchProductBean,countitem1);
		lowprds = new ArrayList<Product>();
		for(Product prdl : products1)
		{
			int currqty = prdl.getPrdCurrentStock();
			int lowqty = prdl.getPrdLowStockAlert();
			// The comparison is inclusive: stock 5 with alert 5 is listed, stock 6 with alert 5 is
			// not.
			if(currqty<=lowqty)
			{
				lowprds.add(prdl);
			}
		}
		System.out.println("Low Stock PrdList="+lowprds);
		adapterprdsell = new PrdDisplayListAdapter1(cont.getApplicationContext(), lowprds);
		lvprddisplist.setAdapter(adapterprdsell);
		adapterprdsell.notifyDataSetChanged();

	}


	/**
	 * Returns false for every key, so the event is reported as unhandled even after Back has
	 * finished this screen and opened History.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			Intent inten = new Intent(this, History.class);
			startActivity(inten);
		}
		return false;
	}

	/**
	 * Despite its name, only attaches the export listener; nothing is written until the button is
	 * clicked and a format is chosen.
	 */
	private void exportProductsCSV(Button btnexport2)
	{
		btnexport2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
		{
			String state = Environment.getExternalStorageState();
			// Folders are created only when external storage is mounted; otherwise the user gets
			// an explanatory dialog and nothing is exported.
			if (Environment.MEDIA_MOUNTED.equals(state)) 
			{
				final CharSequence[]	type={"CSV" ,"Excel","Text"};          
				final String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();

				File bonrixNewFolder = new File(extStorageDirectoryMain+"/SampleRetailPOS");
				// mkdir makes a single level, so the app folder must exist before ReportFolder can
				// be created inside it; both calls are harmless if the folder already exists.
				bonrixNewFolder.mkdir();

				final String extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/SampleRetailPOS";
				File myNewFolder = new File(extStorageDirectory+"/ReportFolder");
				myNewFolder.mkdir();

				AlertDialog.Builder buil = new AlertDialog.Builder(cont);
				buil.setTitle("Select file type...");
				buil.setItems(type, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int item)
					{
						// The item index follows the order of the type array: 0 is CSV, 1 is
						// Excel, 2 is Text.
						switch(item)
						{
						case 0:
							generateCsvFile(extStorageDirectory+"/ReportFolder"+"/samplelowstockproductscsv.csv");
							break;
						case 1:
							try 
							{
								generateExcelFile(extStorageDirectory+"/ReportFolder"+"/samplelowstockproductsexcel.xls");
							}
							catch (HPSFException e1)
							{
								e1.printStackTrace();
							}
							break;
						case 2:
							// Text output reuses the CSV writer, so the .txt file holds
							// comma-separated content.
							generateCsvFile(extStorageDirectory+"/ReportFolder"+"/samplelowstockproductstxt.txt");
							break;
						}
					}
				});
				AlertDialog alrt = buil.create();
				alrt.show();
			}
			else 
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(cont);
				alert.setTitle("Sorry!!!");
				alert.setMessage("External memory card is not available for usage.");
				alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				});
				alert.show();

			}
		}
		});
	}
	/**
	 * Every cell is built as a String, including the stock numbers, because exportToExcel casts
	 * each cell object to String.
	 */
	protected void generateExcelFile(String filePath) throws HPSFException 
	{
		ArrayList< ArrayList<Object> > data = new ArrayList< ArrayList<Object> >();
		ArrayList<Object> headers = new ArrayList<Object>();

		int s=lowprds.size();
		SimpleDateFormat dateformat12 = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
		File file= new File(filePath);
		headers.add("Product"); 
		headers.add("Brand");
		headers.add("Supplier");
		headers.add("Current Stock");
		headers.add("Low Stock Alert");

		for(int i=0;i<s;i++){
			ArrayList<Object> cells = new ArrayList<Object>();
			Product sal=lowprds.get(i);
			cells.add(""+sal.getPrdName());
			// A missing brand or supplier becomes an empty cell, so every row keeps five columns
			// aligned with the headers.
			if(sal.getBrand()!=null)
			{
				cells.add(""+sal.getBrand().getBrandName());
			}
			else
			{
				cells.add("");
			}
			if(sal.getSupplier()!=null)
			{
				cells.add(""+sal.getSupplier().getSuppName());
			}
			else
			{
				cells.add("");
			}
			cells.add(""+sal.getPrdCurrentStock()); 
			cells.add(""+sal.getPrdLowStockAlert()); 
			data.add(cells);
		}
		exportToExcel("Test", headers, data, file);
	}

	/**
	 * The header row is row 0 with centred cells, and data rows start at row 1. An IOException is
	 * rethrown as HPSFException, which the format chooser catches and prints.
	 */
	private void exportToExcel(String sheetName,final ArrayList<Object> headers,
			final ArrayList< ArrayList<Object> > data, final File outputFile) throws HPSFException 
	{
		final HSSFWorkbook wb = new HSSFWorkbook();
		final HSSFSheet sheet = wb.createSheet(sheetName);
		int rowIdx = 0;
		short cellIdx = 0;
		HSSFRow hssfHeader = sheet.createRow(rowIdx);
		HSSFCellStyle cellStyle = wb.createCellStyle();
		cellStyle.setAlignment((short)HSSFCellStyle.ALIGN_CENTER);
		for(Object header : headers)
		{
			HSSFCell hssfCell = hssfHeader.createCell(cellIdx++);
			hssfCell.setCellStyle(cellStyle);
			hssfCell.setCellValue((String)header);
		}
		rowIdx = 1;
		for(ArrayList<Object> row:data)
		{
			HSSFRow hssfRow = sheet.createRow(rowIdx++);
			// The column index is reset for each row; without the reset, each row's cells would
			// continue to the right of the previous row's.
			cellIdx = 0;
			for(Object cellObj:row)
			{
				HSSFCell hssfCell = hssfRow.createCell(cellIdx++);
				hssfCell.setCellValue((String)cellObj);
			}
		}
		wb.setSheetName(0, sheetName);
		try {
			FileOutputStream outs = new FileOutputStream(outputFile);
			try {
				wb.write(outs);
			} finally {
				// The stream is closed in finally so the file handle is released even when the
				// workbook write fails.
				outs.close();
			}
			// The saved-path dialog is reached only after the write and close succeed.
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File save...");
			alert.setMessage("File is saved at:-\n"+outputFile.getPath());
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					dialog.dismiss();
				}
			}); 
			alert.show();
		} 
		catch (IOException e) 
		{
			throw new HPSFException(e.getMessage());
		}
	}


	/**
	 * Writes one header line and then one line per low-stock product, with five comma-separated
	 * fields. A product with no brand produces an empty field, for example "Pen,,Acme,3,5".
	 */
	protected void generateCsvFile(String exportFile)
	{
		try
		{
			int s=lowprds.size();
			FileWriter writer = new FileWriter(exportFile);
			writer.append("Product"); 
			writer.append(',');
			writer.append("Brand");
			writer.append(',');
			writer.append("Supplier");
			writer.append(',');
			writer.append("Current Stock");
			writer.append(',');
			writer.append("Low Stock Alert"); 
			writer.append('\n');

			for(int i=0;i<s;i++)
			{
				Product sal=lowprds.get(i);
				// Text fields go through Utility.csvField, while the two numeric fields are
				// appended directly as digits.
				writer.append(Utility.csvField(sal.getPrdName()));
				writer.append(',');
				if(sal.getBrand()!=null)
				{
					writer.append(Utility.csvField(sal.getBrand().getBrandName()));
					writer.append(',');
				}
				else
				{
					writer.append("");
					writer.append(',');
				}
				if(sal.getSupplier()!=null)
				{
					writer.append(Utility.csvField(sal.getSupplier().getSuppName()));
					writer.append(',');
				}
				else
				{
					writer.append("");
					writer.append(',');
				}
				writer.append(""+sal.getPrdCurrentStock());
				writer.append(',');
				writer.append(""+sal.getPrdLowStockAlert());
				writer.append('\n');
			}
			writer.flush();
			writer.close();
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File save...");
			alert.setMessage("File is saved at:-\n"+exportFile);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					dialog.dismiss();
				}
			}); 
			alert.show();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}

}
