/*
 * Shows every product with its sold, remaining and total quantities, splits the list into pages,
 * and exports it. onCreate loads all products and sales through DaoService and builds one
 * InventoryBean per product. It then adds each sale line's quantity to the bean whose display name
 * matches, and calls paging(). The page-size spinner, the jump spinner and the next/prev buttons
 * all change the static pagenumber and itemperlist, then redraw the slice held in inventoryPage.
 * Export writes the whole inventory list, not just the visible page, to a CSV, text or Excel file
 * under ShopTill/ReportFolder on external storage.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.SaleProduct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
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

public class InventoryMain extends PocketClinicalBaseActivity {

	/**
	 * These fields are static so the listeners and the static paging() can share them; cont holds
	 * the activity, which is used for toasts, dialogs and adapters.
	 */
	static Context cont;
	static ListView lvprddisplist;
	private Button btnexport;
	private LinearLayout prdMain;
	protected static List<Product> products;
	protected static List<Sale> sales;
	static int columnIndex;
	static Cursor cursor;
	private static Spinner spinpageperrecord2;
	/**
	 * Rows per page. paging() overwrites it from the spinner, and 5 is also the fallback when the
	 * selection yields zero or less.
	 */
	protected static int itemperlist = 5;
	private ArrayAdapter<CharSequence> adapterpagerecord;
	protected static int rowlength = 0;
	private static Spinner spinjumptopage;
	private static ArrayAdapter<String> jumpPageAdapter;
	/**
	 * Zero-based index of the page on screen; pagelength is the page count, which is always at
	 * least 1 after paging().
	 */
	protected static int pagenumber = 0;
	private Button btnnextpage;
	private Button btnprevpage;
	private static TextView textviewpage;
	protected static int pagelength = 0;
	/**
	 * inventory holds every product row, while inventoryPage holds only the rows of the current
	 * page and is what the list adapter displays.
	 */
	protected static List<InventoryBean> inventory = new ArrayList<InventoryBean>();
	protected static List<InventoryBean> inventoryPage = new ArrayList<InventoryBean>();
	static PrdDisplayListAdapter22 adapterinventory;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prdMain = (LinearLayout) layoutInflater.inflate(R.layout.inventorymain,
				null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		prdMain.setLayoutParams(params);
		dataContainer.addView(prdMain);
		cont = this;
		DaoService.getInstance(cont);

		lvprddisplist = (ListView) prdMain.findViewById(R.id.lvprddisplist);
		btnexport = (Button) prdMain.findViewById(R.id.btnexport);
		// Only attaches the click handler here; despite the method's name, the handler offers CSV,
		// Excel and text output.
		exportProductsCSV(btnexport);
		spinpageperrecord2 = (Spinner) prdMain
				.findViewById(R.id.spinpageperrecord);
		spinjumptopage = (Spinner) prdMain.findViewById(R.id.spinjumptopage);
		btnnextpage = (Button) prdMain.findViewById(R.id.btnnextpage);
		nextPageMethod(btnnextpage);
		btnprevpage = (Button) prdMain.findViewById(R.id.btnprevpage);
		prevPageMethod(btnprevpage);
		textviewpage = (TextView) prdMain.findViewById(R.id.textviewpage);
		adapterpagerecord = ArrayAdapter.createFromResource(this,
				R.array.pageperrecords_array, R.layout.custom_spinner_list);
		adapterpagerecord.setDropDownViewResource(R.layout.customer_spinner);
		spinpageperrecord2.setAdapter(adapterpagerecord);

		// Counting first lets the find below use the row count as its maxrecord.
		long itemcount = (long) DaoService.getInstance(this).executeService(
				"Product", "count", new Product(), null);
		ExtraParams countitem1 = new ExtraParams();
		
		countitem1.setMaxrecord(itemcount);
		Product searchProductBean = new Product();
		products = (List<Product>) DaoService.getInstance(this)
				.executeService("Product", "find", searchProductBean,
						countitem1);

		// inventory is static and outlives the activity, so clearing it keeps rows from doubling
		// when the screen is opened again.
		inventory.clear();
		for (int i = 0; i < products.size(); i++) {
			Product pd = products.get(i);

			// The display name becomes "name / variant" when a variant value exists. Sales are
			// matched against this combined string below, so it must equal a sale line's item name
			// exactly.
			String pdnm = pd.getPrdName();
			String prdvariantsell = pd.getPrdAttrValue();
			if (prdvariantsell.length() > 0) {
				pdnm = pdnm + " / " + prdvariantsell;
			}
			int pdrm = pd.getPrdCurrentStock();
			InventoryBean ib = new InventoryBean();
			ib.setExtra1("");
			ib.setExtra2("");
			ib.setExtra3("");
			// Before any sales are counted, sold is 0 and total equals the current stock.
			ib.setPrleft(pdrm);
			ib.setPrname(pdnm);
			ib.setPrsell(0);
			ib.setPrttl(pdrm);
			inventory.add(ib);
		}

		long itemcount1 = (long) DaoService.getInstance(cont).executeService(
				"Sale", "count", new Sale(), null);
		ExtraParams countitem11 = new ExtraParams();
		countitem11.setMaxrecord(itemcount1);
		Sale searchSaleBean = new Sale();
		sales = (List<Sale>) DaoService.getInstance(cont).executeService(
				"Sale", "find", searchSaleBean, countitem11);
		
		// add up the sold quantities of every product over all sales
		for (int i = 0; i < inventory.size(); i++) {
			InventoryBean pd = inventory.get(i);
			String pdnm = pd.getPrname();
			for (int j = 0; j < sales.size(); j++) {
				Sale sl = sales.get(j);
				Iterator<SaleProduct> iteprod = sl.getSaleProductCollection().iterator();
				
				while (iteprod.hasNext()) {
					SaleProduct spp = iteprod.next();
					String slnm = spp.getItemName();
					// The match is exact and case-sensitive, so a sale line whose name differs
					// adds nothing. Example: stock 4 with sale lines of 2 and 3 gives sold 5 and
					// total 4+5=9, because total is recomputed from the running sold sum each
					// time.
					if (slnm.equals(pdnm)) {
						int gtsl = pd.getPrsell();
						int spsl = spp.getItemQty();
						int gtttl = gtsl + spsl;
						int ttlq = pd.getPrleft() + gtttl;
						pd.setPrsell(gtttl);
						pd.setPrttl(ttlq);
					}
				}
			}
		}
		// First render of the list; the page-size spinner's current selection drives itemperlist.
		paging();

		spinpageperrecord2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							final View view, int position, long id) {
						// Changing the page size returns to the first page, so the old offset
						// cannot run past the new page count.
						pagenumber = 0;
						paging();
					}

					@Override
					public void onNothingSelected(final AdapterView<?> parent) {
					}
				});

		// Repeats paging()'s arithmetic, but takes pagenumber from the chosen position and leaves
		// the spinner's adapter in place, whereas paging() replaces that adapter.
		spinjumptopage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, final View view,
					int position, long id) {
				inventoryPage.clear();
				String rec = spinpageperrecord2.getSelectedItem().toString()
						.trim();
				if (rec.equalsIgnoreCase("All")) {
					itemperlist = inventory.size();
				} else {
					itemperlist = Integer.parseInt(rec);
				}
				rowlength = inventory.size();
				if (itemperlist <= 0) {
					itemperlist = 5;
				}
				pagelength = rowlength / itemperlist;
				int rem = rowlength % itemperlist;
				if (rem > 0) {
					pagelength++;
				}
				if (pagelength == 0) {
					pagelength = 1;
				}
				// The chosen position is the zero-based page index, matching the 1-based labels
				// that paging() fills in.
				pagenumber = spinjumptopage.getSelectedItemPosition(); 
				spinjumptopage.setSelection(pagenumber);
				int offset = pagenumber * itemperlist;
				int len = offset + itemperlist;
				if (len > rowlength) {
					len = rowlength;
				}
				textviewpage.setText("Page " + (pagenumber + 1) + "/"
						+ pagelength);

				for (int i = offset; i < len; i++) {
					InventoryBean cl = inventory.get(i);
					inventoryPage.add(cl);
				}
				adapterinventory = new PrdDisplayListAdapter22(cont
						.getApplicationContext(), inventoryPage);

				lvprddisplist.setAdapter(adapterinventory);
				adapterinventory.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void nextPageMethod(Button btnnextpage2) {
		btnnextpage2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// On the last page the click only shows the position; otherwise it advances one
				// page and redraws.
				if ((pagenumber + 1) == pagelength) {
					Toast.makeText(
							cont,
							"PAGE- " + (pagenumber + 1) + " / " + pagelength,
							Toast.LENGTH_SHORT).show();
				} else {
					pagenumber++;
					Toast.makeText(
							cont,
							"PAGE- " + (pagenumber + 1) + " / " + pagelength,
							Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}

	private void prevPageMethod(Button btnprevpage2) {
		btnprevpage2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Page 0 is the lower bound, where the click only shows the position.
				if (pagenumber == 0) {
					Toast.makeText(
							cont,
							"PAGE- " + (pagenumber + 1) + " / " + pagelength,
							Toast.LENGTH_SHORT).show();
				} else {
					pagenumber--;
					Toast.makeText(
							cont,
							"PAGE- " + (pagenumber + 1) + " / " + pagelength,
							Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}

	/**
	 * Recomputes the page count, refills the jump spinner and shows the inventory slice for pagenumber.
	 * Runs at start, on a page-size change and on next/prev.
	 */
	protected static void paging() {
		inventoryPage.clear();
		String rec = spinpageperrecord2.getSelectedItem().toString().trim();
		// "All" puts every row on one page; with an empty inventory that size is 0, which the
		// check below turns into 5.
		if (rec.equalsIgnoreCase("All")) {
			itemperlist = inventory.size();
		} else {
			itemperlist = Integer.parseInt(rec);
		}
		rowlength = inventory.size();
		if (itemperlist <= 0) {
			itemperlist = 5;
		}
		// Ceiling division: 12 rows at 5 per page gives 12/5=2, plus 1 for the remainder of 2, so
		// 3 pages. An empty list gives 0 pages, which is raised to 1 so the label reads Page 1/1.
		pagelength = rowlength / itemperlist;
		int rem = rowlength % itemperlist;
		if (rem > 0) {
			pagelength++;
		}
		if (pagelength == 0) {
			pagelength = 1;
		}
		// --jump to page spinner fill
		String[] jump = new String[pagelength];
		for (int i = 0; i < pagelength; i++) {
			jump[i] = String.valueOf(i + 1);
		}
		jumpPageAdapter = new ArrayAdapter<String>(cont,
				R.layout.custom_spinner_list, jump);
		jumpPageAdapter.setDropDownViewResource(R.layout.customer_spinner);
		spinjumptopage.setAdapter(jumpPageAdapter);
		jumpPageAdapter.notifyDataSetChanged();
		spinjumptopage.setSelection(pagenumber);
		// Slice bounds: on page index 2 of the 12-row example, offset is 10 and len is 15, clamped
		// to 12, so rows 10 and 11 are shown.
		int offset = pagenumber * itemperlist;
		int len = offset + itemperlist;
		if (len > rowlength) {
			len = rowlength;
		}
		textviewpage.setText("Page " + (pagenumber + 1) + "/" + pagelength);
		for (int i = offset; i < len; i++) {
			InventoryBean cl = inventory.get(i);
			inventoryPage.add(cl);
		}

		// A new adapter is built over inventoryPage each time rather than refreshing the previous
		// one.
		adapterinventory = new PrdDisplayListAdapter22(cont
				.getApplicationContext(), inventoryPage);

		lvprddisplist.setAdapter(adapterinventory);
		adapterinventory.notifyDataSetChanged();
	}

	private void exportProductsCSV(Button btnexport2) {
		btnexport2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Export needs mounted external storage; otherwise only an error dialog appears.
				String state = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(state)) {

					final CharSequence[] type = { "CSV", "Excel", "Text" };
					String extStorageDirectoryMain = Environment
							.getExternalStorageDirectory().toString();
					File appNewFolder = new File(extStorageDirectoryMain
							+ "/ShopTill");
					// File.mkdir creates a single level, so ShopTill must exist before
					// ReportFolder is made; a folder that already exists is left as it is.
					appNewFolder.mkdir();
					String extStorageDirectory = Environment
							.getExternalStorageDirectory().toString()
							+ "/ShopTill";
					File myNewFolder = new File(extStorageDirectory
							+ "/ReportFolder");
					myNewFolder.mkdir();
					AlertDialog.Builder buil = new AlertDialog.Builder(cont);
					buil.setTitle("Select file type...");
					buil.setItems(type, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
							// The item index follows the type array: 0 is CSV, 1 is Excel, 2 is
							// Text. Text writes the same comma-separated content as CSV, only to a
							// .txt file.
							switch (item) {
							case 0:
								generateCsvFile(extStorageDirectory
										+ "/ReportFolder"
										+ "/shoptillinventorycsv.csv");
								break;
							case 1:
								try {
									generateExcelFile(extStorageDirectory
											+ "/ReportFolder"
											+ "/shoptillinventoryexcel.xls");
								} catch (HPSFException e) {
									e.printStackTrace();
								}
								break;
							case 2:
								generateCsvFile(extStorageDirectory
										+ "/ReportFolder"
										+ "/shoptillinventorytxt.txt");
								break;
							}
						}
					});
					AlertDialog alrt = buil.create();
					alrt.show();

				} else {
					AlertDialog.Builder alert1 = new AlertDialog.Builder(cont);
					alert1.setTitle("Sorry!!!");
					alert1.setMessage("External memory card is not available for usage.");
					alert1.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}
							});
					alert1.show();
				}
			}
		});
	}

	/**
	 * Builds a header list and one row of strings per inventory bean, covering all products, then
	 * passes them to exportToExcel for a sheet named "Test".
	 */
	protected void generateExcelFile(String exportFile) throws HPSFException {
		ArrayList data = new ArrayList();
		ArrayList headers = new ArrayList();
		int s = inventory.size();
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
		File file = new File(exportFile);
		headers.add("Product Name");
		headers.add("Sell Qty");
		headers.add("Remain Qty");
		headers.add("Total Qty");

		for (int i = 0; i < s; i++) {
			InventoryBean sal = inventory.get(i);
			ArrayList cells = new ArrayList();
			// Each value is turned into a String because exportToExcel casts every cell to String.
			cells.add("" + sal.getPrname());
			cells.add("" + sal.getPrsell());
			cells.add("" + sal.getPrleft());
			cells.add("" + sal.getPrttl());

			data.add(cells);
		}

		exportToExcel("Test", headers, data, file);
	}

	private void exportToExcel(String sheetName, ArrayList headers,
			ArrayList data, File outputFile) throws HPSFException {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet(sheetName);
		int rowIdx = 0; // indicate the 'current' row of the sheet
		short cellIdx = 0; // indicate the 'current' cell of the row
		// Row 0 holds the headers; rowIdx advances after each created row, so data starts at row
		// 1.
		HSSFRow hssfHeader = sheet.createRow(rowIdx++); // create the header row
		HSSFCellStyle cellStyle = wb.createCellStyle();
		// Only header cells get the centered style; data cells keep the default style.
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		Iterator cells = headers.iterator();
		// insert header at first row
		while (cells.hasNext()) {
			HSSFCell hssfCell = hssfHeader.createCell(cellIdx++);
			hssfCell.setCellStyle(cellStyle);
			hssfCell.setCellValue((String) cells.next());
		}
		Iterator rows = data.iterator();
		while (rows.hasNext()) {
			ArrayList row = (ArrayList) rows.next();
			HSSFRow hssfRow = sheet.createRow(rowIdx++);
			cells = row.iterator();
			// cellIdx restarts at 0 so each data row begins in the first column.
			cellIdx = 0;
			while (cells.hasNext()) {
				HSSFCell hssfCell = hssfRow.createCell(cellIdx++);
				hssfCell.setCellValue((String) cells.next());
			}
		}

		wb.setSheetName(0, sheetName);

		try {
			FileOutputStream outs = new FileOutputStream(outputFile);
			// The finally block closes the stream even if write throws.
			try {
				wb.write(outs);
			} finally {
				outs.close();
			}
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File save...");
			alert
					.setMessage("File is saved at:-\n/mnt/sdcard/ShopTill/ReportFolder/shoptillinventoryexcel.xls");
			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});
			alert.show();
		} catch (IOException e) {
			throw new HPSFException(e.getMessage());
		}
	}

	/**
	 * Writes a header line and then one line per inventory row, covering all products, to
	 * exportFile, then shows the path. Only the product name goes through Utility.csvField; the
	 * three counts are ints written as decimal text, so a row ends like ",5,4,9". On an
	 * IOException the error is printed and no dialog appears.
	 */
	protected void generateCsvFile(String exportFile) {
		try {
			int s = inventory.size();
			FileWriter writer = new FileWriter(exportFile);
			writer.append("Product Name");
			writer.append(',');
			writer.append("Sell Qty");
			writer.append(',');
			writer.append("Remain Qty");
			writer.append(',');
			writer.append("Total Qty");
			writer.append('\n');
			for (int i = 0; i < s; i++) {
				InventoryBean sal = inventory.get(i);

				writer.append(Utility.csvField(sal.getPrname()));
				writer.append(',');

				writer.append("" + sal.getPrsell());
				writer.append(',');

				writer.append("" + sal.getPrleft());
				writer.append(',');
				writer.append("" + sal.getPrttl());
				writer.append('\n');
			}
			writer.flush();
			writer.close();
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File save...");
			alert.setMessage("File is saved at:-\n" + exportFile);
			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});
			alert.show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen and opens SellCurrentSell; other keys get no handling here, and
		// false is returned in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inten = new Intent(InventoryMain.this, SellCurrentSell.class);
			startActivity(inten);
		}
		return false;
	}
}
