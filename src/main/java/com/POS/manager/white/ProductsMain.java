/*
 * Shows the product catalogue as a filtered, paged list and exports it to files. onCreate fills
 * the brand, type, tag and supplier spinners and their name-to-entity maps, runs a first query
 * seeded by brand, tag and type names from the launching intent, and hands the result to paging(),
 * which cuts the static products1 list into the current page. The Update button builds a search
 * Product from the filter controls and runs the query again; the page-size spinner, page-jump
 * spinner and next/previous buttons only re-slice products1. The export button writes all of
 * products1, across every page, to a CSV, XLS or text file on external storage. Paging state lives
 * in static fields, so paging() depends on cont and the view fields that onCreate assigns first.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.Attribute;
import com.POS.manager.white.model.Brand;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.ProductType;
import com.POS.manager.white.model.Supplier;
import com.POS.manager.white.model.Tag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.poi.hpsf.HPSFException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Screen that fills the base activity's dataContainer with the productsmain layout and wires every
 * control inside it.
 */
public class ProductsMain extends PocketClinicalBaseActivity{

	private LinearLayout prdMain;
	/**
	 * Result of the latest product query, not just the visible page; paging and every export read
	 * from it.
	 */
	protected static List<Product> products1;
	private ArrayAdapter<CharSequence> adapterpagerecord;
	/**
	 * Shared paging state: pagenumber is a zero-based page index, itemperlist is the rows per page
	 * (5 when the choice would give zero), rowlength is products1.size() and pagelength is the
	 * page count, never below 1 after paging().
	 */
	protected static int pagenumber = 0, itemperlist = 5, rowlength = 0,pagelength=0;
	/**
	 * Static so the static paging() can read the page-size choice and replace the page-jump
	 * adapter.
	 */
	private static Spinner spinpageperrecord2,spinjumptopage;
	private static TextView textviewpage;
	private static ArrayAdapter<String> aa;
	/**
	 * Two-decimal format with English symbols, so 3.5 becomes "3.50" with a dot separator whatever
	 * the device locale is.
	 */
	public static NumberFormat formatter = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
	/**
	 * Current page slice handed to the list adapter; it is rebuilt as a new list on every
	 * re-slice.
	 */
	private static List<Product> listOfProduct;
	
	static Cursor cursor;
	
	/**
	 * Activity context saved in onCreate, used by the static paging() and by the dialogs and
	 * toasts opened from listeners.
	 */
	static Context cont;
	static ListView lvprddisplist;
	private Button btnfilterhistoryopen,btnfilterhistoryclose,btnfilterclear,btnaddprdmain,btnupdtprdmain,btnnextpage,btnprevpage,btnexport;
	private LinearLayout linlaymoreoption;
	private Spinner spinfilterprdmain,viewSpintagprdmain,viewSpinbrndprdmain,viewSpinsupprdmain,viewSpinprdtypprdmain;
	private AutoCompleteTextView edtprdnameprdmain;
	private Product searchProductBean;
	private String intentBrandName1,intentTagName1,intentPrdTypeName1;
	static int columnIndex;
	static Product prd;
	static PrdDisplayListAdapter adapterprdsell;					
	
	
	static Brand brand;
	/**
	 * Spinner display name to entity maps, filled in fillspinnerfilteroption(). Because they are
	 * static and nothing here clears them, entries from earlier instances remain; a name missing
	 * from a map, such as the blank first entry, looks up to null and so sets no filter.
	 */
	public static Map<String, Brand> brandMap = new HashMap<String,Brand>();
	static Tag tag;
	public static Map<String, Tag> tagMap = new HashMap<String,Tag>();
	static Supplier supplier;
	public static Map<String, Supplier> supplierMap = new HashMap<String,Supplier>();
	static ProductType prdType;
	public static Map<String, ProductType> producttypeMap = new HashMap<String,ProductType>();
	static Attribute attribute;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prdMain = (LinearLayout) layoutInflater.inflate(R.layout.productsmain, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		prdMain.setLayoutParams(params);
		// The inflated layout is added to dataContainer rather than passed to setContentView, so
		// it sits inside the container the base class provides.
		dataContainer.addView(prdMain);
		
		cont = this;
		
		// Gets the DAO singleton once with this context before any query runs; later calls get the
		// instance again at each use.
		DaoService.getInstance(cont);
		
		btnaddprdmain = (Button) prdMain.findViewById(R.id.btnaddprdmain);
		btnupdtprdmain = (Button) prdMain.findViewById(R.id.btnupdtprdmain);
		// Only attaches the click listener; the query runs when the button is pressed.
		btnupdateprdmainmethod(btnupdtprdmain);
		
		spinfilterprdmain = (Spinner) prdMain.findViewById(R.id.spinfilterprdmain);
		lvprddisplist = (ListView) prdMain.findViewById(R.id.lvprddisplist);
		
		edtprdnameprdmain = (AutoCompleteTextView) prdMain.findViewById(R.id.edtprdnameprdmain);
		
		btnexport =(Button) prdMain.findViewById(R.id.btnexport);
		// Attaches the export listener; no file is written until the user picks a type.
		exportProductsCSV(btnexport);
		
		spinpageperrecord2 = (Spinner) prdMain.findViewById(R.id.spinpageperrecord);
		spinjumptopage = (Spinner) prdMain.findViewById(R.id.spinjumptopage);
		btnnextpage = (Button) prdMain.findViewById(R.id.btnnextpage);
		nextPageMethod(btnnextpage);
		btnprevpage = (Button) prdMain.findViewById(R.id.btnprevpage);
		prevPageMethod(btnprevpage);
		textviewpage = (TextView) prdMain.findViewById(R.id.textviewpage);
		
		
		linlaymoreoption = (LinearLayout) prdMain.findViewById(R.id.linlaymoreoption);
		
		btnfilterhistoryopen = (Button) prdMain.findViewById(R.id.btnfilterhistoryopen);
		btnfilterhistoryclose = (Button) prdMain.findViewById(R.id.btnfilterhistoryclose);
		
		viewSpintagprdmain = (Spinner) prdMain.findViewById(R.id.viewSpintagprdmain);
		viewSpinbrndprdmain = (Spinner) prdMain.findViewById(R.id.viewSpinbrndprdmain);
		viewSpinsupprdmain = (Spinner) prdMain.findViewById(R.id.viewSpinsupprdmain);
		viewSpinprdtypprdmain = (Spinner) prdMain.findViewById(R.id.viewSpinprdtypprdmain);
		
		btnfilterclear = (Button) prdMain.findViewById(R.id.btnfilterclear);
		// Clear resets each entity spinner to index 0, the blank entry that maps to no filter, and
		// empties the name box. It does not run the query again; Update must be pressed.
		btnfilterclear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				viewSpintagprdmain.setSelection(0);
				viewSpinbrndprdmain.setSelection(0);
				viewSpinsupprdmain.setSelection(0);
				viewSpinprdtypprdmain.setSelection(0);
				edtprdnameprdmain.setText("");
			}
		});
		
		adapterpagerecord = ArrayAdapter.createFromResource(this, R.array.pageperrecords_array, R.layout.custom_spinner_list);
		adapterpagerecord.setDropDownViewResource(R.layout.customer_spinner);
		spinpageperrecord2.setAdapter(adapterpagerecord);
		// Must come before the intent lookups below, because it fills the brand, tag and
		// product-type maps that turn intent names into entities.
		fillspinnerfilteroption();
		
		Intent nameintent = getIntent();
		intentBrandName1=nameintent.getStringExtra("intentBrandName");
		intentTagName1=nameintent.getStringExtra("intentTagName");
		intentPrdTypeName1=nameintent.getStringExtra("intentPrdTypeName");
		// The total product count is set as the max record on ExtraParams and passed with each
		// find call; the same count-then-find pattern repeats for every query in this class.
		long itemcount = (Long) DaoService.getInstance(this).executeService(
				"Product", "count", new Product(), null);
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount);

		searchProductBean = new Product();
		// Intent extras are display names; a missing extra or unknown name gives null, which
		// leaves that field unset in the search bean.
		searchProductBean.setBrand(brandMap.get(intentBrandName1));
		searchProductBean.setTag(tagMap.get(intentTagName1));
		searchProductBean.setProductdType(producttypeMap.get(intentPrdTypeName1));
		products1 = (List<Product>) DaoService.getInstance(this).executeService(
				"Product", "find", searchProductBean, countitem1);
		List <String> lowprdname = new ArrayList<String>();
		// Gathers products at or below their low-stock alert, for example current 3 and alert 5,
		// or both 5; the list only goes to standard output.
		for (Product prdl : products1) {
			int currqty = prdl.getPrdCurrentStock();
			int lowqty = prdl.getPrdLowStockAlert();
			
			if(currqty <= lowqty){
				lowprdname.add("Prd="+prdl.getPrdName()+", Curr="+prdl.getPrdCurrentStock()+", Low="+prdl.getPrdLowStockAlert());
			}
		}
		System.out.println("Low Stock PrdList="+lowprdname);
		// Draws the first page; pagenumber is static, so it keeps whatever page an earlier
		// instance left, and offsets past the end give an empty slice.
		paging();
		spinpageperrecord2
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView, View view,
							int position, long id) {
						// Goes back to the first page before re-slicing, because the old page
						// index may lie beyond the new page count, for example page 5 of 5
						// becoming page 1 of 1 when "All" is chosen.
						pagenumber = 0;
						paging();
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		spinjumptopage
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> adapterView, View view,
							int position, long id) {
						// Repeats paging()'s arithmetic and slicing but leaves the page-jump
						// adapter in place, so picking a page does not rebuild the list of page
						// numbers. paging() replacing the adapter and selection can in turn fire
						// this listener, which then draws the same page again.
						listOfProduct = new ArrayList<Product>();
						String rec = spinpageperrecord2.getSelectedItem()
								.toString().trim();
						if (rec.equalsIgnoreCase("All")) {
							itemperlist = products1.size();
						} else {
							// Any page-size entry other than "All" must parse as an integer, or
							// parseInt throws.
							itemperlist = Integer.parseInt(rec);
						}
						rowlength = products1.size();
						if (itemperlist <= 0) {
							itemperlist = 5;
						}
						// Ceiling division: 23 rows at 5 per page gives 23/5 = 4 with remainder 3,
						// so 5 pages.
						pagelength = rowlength / itemperlist;
						int rem = rowlength % itemperlist;
						if (rem > 0) {
							pagelength = pagelength + 1;
						}
						if (pagelength == 0) {
							pagelength = 1;
						}
						// The spinner position is used as the zero-based page index, because the
						// spinner holds the labels "1".."pagelength" in order.
						pagenumber = spinjumptopage.getSelectedItemPosition();
						spinjumptopage.setSelection(pagenumber);
						// Slice bounds: page index 4 at 5 per page gives offset 20 and end 25, cut
						// down to 23 rows, so 3 products are shown.
						int offset = pagenumber * itemperlist;
						int len = offset + itemperlist;
						if (len > rowlength) {
							len = rowlength;
						}
						textviewpage.setText("Page " + (pagenumber + 1) + "/"
								+ pagelength);
						for (int i = offset; i < len; i++) {
							Product cl = products1.get(i);
							listOfProduct.add(cl);
						}
						adapterprdsell = new PrdDisplayListAdapter(cont.getApplicationContext(),
								listOfProduct);
						lvprddisplist.setAdapter(adapterprdsell);
						adapterprdsell.notifyDataSetChanged();
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		btnaddprdmain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The current screen is finished before AddProduct starts, so it is rebuilt by
				// whatever opens it next.
				finish();
				Intent inten = new Intent(ProductsMain.this,AddProduct.class);
				startActivity(inten);
			}
		});
		
		btnfilterhistoryopen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Hidden first so the panel does not flash before the slide-in starts;
				// onAnimationStart makes it visible.
				linlaymoreoption.setVisibility(View.INVISIBLE);
				
				Animation slide_in =
			    	    AnimationUtils.loadAnimation(cont,
			    	                                    R.anim.top_to_bottom_in);

				linlaymoreoption.startAnimation(slide_in);
			    slide_in.setAnimationListener(new Animation.AnimationListener()
			    {
			        @Override
			        public void onAnimationStart(Animation animation) 
			        {
			        	linlaymoreoption.setVisibility(View.VISIBLE);
			        }
			        @Override
			        public void onAnimationRepeat(Animation animation) {
			        }
			        @Override
			        public void onAnimationEnd(Animation animation) 
			        {
			        	// The open and close buttons swap only after the animation ends, so only
			        	// one of them is visible at rest.
			        	btnfilterhistoryclose.setVisibility(View.VISIBLE);
			        	btnfilterhistoryopen.setVisibility(View.GONE);
			        }
			    });
			}
		});
		
		btnfilterhistoryclose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Animation slide_out =
			    	    AnimationUtils.loadAnimation(cont,
			    	                                    R.anim.bottom_to_top_out);
				linlaymoreoption.startAnimation(slide_out);
			    slide_out.setAnimationListener(new Animation.AnimationListener()
			    {
			        @Override
			        public void onAnimationStart(Animation animation) 
			        {
			        }
			        @Override
			        public void onAnimationRepeat(Animation animation) {
			        }
			        @Override
			        public void onAnimationEnd(Animation animation) 
			        {
			        	// The panel is removed from layout (GONE) only after the slide-out
			        	// finishes, so the animation can still be seen.
			        	linlaymoreoption.setVisibility(View.GONE);
			        	btnfilterhistoryclose.setVisibility(View.GONE);
			        	btnfilterhistoryopen.setVisibility(View.VISIBLE);
			        }
			    });
			}
		});
		
	}
	
	private void nextPageMethod(Button nextButton) {
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// On the last page the index stays put and only the position toast is shown;
				// otherwise it moves forward one page and re-slices.
				if (pagenumber + 1 == pagelength) {
					Toast.makeText(
							cont,"PAGE- "
									+ (pagenumber + 1) + " / "+ pagelength, Toast.LENGTH_SHORT).show();
				} else {
					pagenumber++;
					Toast.makeText(
							cont,"PAGE- "
									+ (pagenumber + 1) + " / "+ pagelength, Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}
	
	private void prevPageMethod(Button prevButton) {
		prevButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Page index 0 is the lower bound; the previous button only re-slices when it can
				// move back.
				if (pagenumber == 0) {
					Toast.makeText(
							cont,"PAGE- "
									+ (pagenumber + 1) + " / "+ pagelength, Toast.LENGTH_SHORT).show();
				} else {
					pagenumber--;
					Toast.makeText(
							cont,"PAGE- "
									+ (pagenumber + 1) + " / "+ pagelength, Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}
	
	/**
	 * Re-slices products1 for the current page size and pagenumber, rebuilds the page-jump spinner
	 * with labels "1".."pagelength", and puts a new adapter on the list. It changes no query and
	 * trusts pagenumber to be within range.
	 */
	protected static void paging(){
		
		listOfProduct = new ArrayList<Product>();
		String rec = spinpageperrecord2.getSelectedItem()
				.toString().trim();
		if (rec.equalsIgnoreCase("All")) {
			// "All" makes one page of every row; with no rows this gives 0, which the check below
			// turns into 5, leaving a single empty page.
			itemperlist = products1.size();
		} else {
			itemperlist = Integer.parseInt(rec);
		}
		rowlength = products1.size();
		if (itemperlist <= 0) {
			itemperlist = 5;
		}
		pagelength = rowlength / itemperlist;
		int rem = rowlength % itemperlist;
		if (rem > 0) {
			pagelength = pagelength + 1;
		}
		// An empty result still counts as one page, so the label reads "Page 1/1" and the jump
		// spinner has one entry.
		if (pagelength == 0) {
			pagelength = 1;
		}

		String[] jump = new String[pagelength];
		for (int i = 0; i < pagelength; i++) {
			jump[i] = String.valueOf(i + 1);
		}
		aa = new ArrayAdapter<String>(cont, R.layout.custom_spinner_list,
				jump);
		aa.setDropDownViewResource(R.layout.customer_spinner);
		spinjumptopage.setAdapter(aa);
		aa.notifyDataSetChanged();
		// Puts the jump spinner back on the current page, because the new adapter would otherwise
		// start at the first label.
		spinjumptopage.setSelection(pagenumber);
		int offset = pagenumber * itemperlist;
		int len = offset + itemperlist;
		if (len > rowlength) {
			len = rowlength;
		}
		textviewpage.setText("Page " + (pagenumber + 1) + "/"
				+ pagelength);
		for (int i = offset; i < len; i++) {
			Product cl = products1.get(i);
			listOfProduct.add(cl);
		}
		// A new adapter is built for each slice with the application context, not updated in
		// place.
		adapterprdsell = new PrdDisplayListAdapter(cont.getApplicationContext(),
				listOfProduct);
		lvprddisplist.setAdapter(adapterprdsell);
		adapterprdsell.notifyDataSetChanged();
	};
	
	private void exportProductsCSV(Button exportButton) {
		exportButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only offers export when external storage is mounted; otherwise an information
				// dialog with an OK button that does nothing is shown.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					
					final CharSequence[] type = { "CSV","Excel","Text", };
		  			String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
					File bonrixNewFolder = new File(extStorageDirectoryMain + "/ExampleStorePOS");
					// Creates the base folder, then ReportFolder inside it; the mkdir results are
					// ignored, so existing folders are simply reused.
					bonrixNewFolder.mkdir();
					
					final String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/ExampleStorePOS";
					File myNewFolder = new File(extStorageDirectory + "/ReportFolder");
					myNewFolder.mkdir();
					AlertDialog.Builder buil = new AlertDialog.Builder(cont);
					buil.setTitle("Select file type...");
					buil.setItems(type,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item)
						{
							// Choice index follows the type array: 0 writes CSV, 1 writes an XLS
							// workbook and 2 writes the same comma-separated text as CSV to a .txt
							// path. Each choice overwrites its fixed file name.
							switch(item){
							case 0:
								String csvpath = extStorageDirectory + "/ReportFolder"+"/exampleproductscsv.csv";
								generateCsvFile(csvpath);
								break;
							case 1:
								String excelpath = extStorageDirectory + "/ReportFolder"+"/exampleproductsexcel.xls";
								try {
									generateExcelFile(excelpath);
								} catch (HPSFException e) {
									e.printStackTrace();
								}
								break;
							case 2:
								String txtpath = extStorageDirectory + "/ReportFolder"+"/exampleproductstxt.txt";
								generateCsvFile(txtpath);
							}
						}
					});
					AlertDialog alrt = buil.create();
					alrt.show();
				}else{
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
	 * Turns every product in products1 into eight string cells that match the eight headers, then
	 * writes them out through exportToExcel.
	 */
	protected void generateExcelFile(String exportFile) throws HPSFException {
		ArrayList<ArrayList<String>> data = new ArrayList<ArrayList<String>>();
		ArrayList<String> headers = new ArrayList<String>();
		
		int s = products1.size();
		final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
		File file = new File(exportFile);
		headers.add("Product");
		headers.add("Created Date");
		headers.add("Tags");
		headers.add("Brand");
		headers.add("Supplier");
		headers.add("Variants");
		headers.add("Price");
		headers.add("Count");
		for (int i = 0; i < s; i++) {
			Product sal = products1.get(i);
			ArrayList<String> cells = new ArrayList<String>();
			// Concatenating with "" turns a null name, date, variant, price or stock into the text
			// "null"; only tag, brand and supplier are checked and given an empty cell instead.
			cells.add(""+sal.getPrdName());
			cells.add(""+sal.getPrdCreatedDate());
			if(sal.getTag()!=null){
				cells.add(""+sal.getTag().getTagName());
			}else{
				cells.add("");
			}
			if(sal.getBrand()!=null){
				cells.add(""+sal.getBrand().getBrandName());
			}else{
				cells.add("");
			}
			if(sal.getSupplier()!=null){
				cells.add(""+sal.getSupplier().getSuppName());
			}else{
				cells.add("");
			}
			cells.add(""+sal.getPrdAttrValue());
			cells.add(""+sal.getPrdRetailTotalPrice());
			cells.add(""+sal.getPrdCurrentStock());
			data.add(cells);
		}

		exportToExcel("Test", headers, data, file);
	}

	/**
	 * Writes one sheet with a centred header row at index 0 and one data row per inner list from
	 * index 1. Cells are filled left to right and every value is cast to String.
	 */
	private void exportToExcel(String sheetName, ArrayList headers,
			ArrayList data, File outputFile) throws HPSFException {

		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet(sheetName);

		// Create data.
		int rowIdx = 0;
		// A short column counter, as createCell is called with it; it goes back to 0 for each data
		// row.
		short cellIdx = 0;

		HSSFRow hssfHeader = sheet.createRow(rowIdx);
		HSSFCellStyle cellStyle = wb.createCellStyle();

		// This style is applied only to header cells; data cells keep the default style.
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);

		// Create header row.
		for (Iterator cells = headers.iterator(); cells.hasNext();) {
			HSSFCell hssfCell = hssfHeader.createCell(cellIdx++);
			hssfCell.setCellStyle(cellStyle);
			hssfCell.setCellValue((String) cells.next());
		}

		// Create data rows
		rowIdx = 1;
		for (Iterator rows = data.iterator(); rows.hasNext();) {
			ArrayList row = (ArrayList) rows.next();
			HSSFRow hssfRow = sheet.createRow(rowIdx++);
			cellIdx = 0;

			for (Iterator cells = row.iterator(); cells.hasNext();) {
				HSSFCell hssfCell = hssfRow.createCell(cellIdx++);
				hssfCell.setCellValue((String) cells.next());
			}
		}

		wb.setSheetName(0, sheetName);

		// Write the workbook in file system
		try {
			FileOutputStream outs = new FileOutputStream(outputFile);

			// The finally closes the stream whether or not the workbook write throws.
			try {
				wb.write(outs);
			} finally {
				outs.close();
			}
			// The success dialog is reached only after the write and close complete without an
			// IOException.
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File save...");
			alert.setMessage("File is saved at:-\n"+"/mnt/sdcard/ExampleStorePOS/ReportFolder/exampleproductsexcel.xls");
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int whichButton) {
						dialog.dismiss();
					}
			});
			alert.show();
		} catch (IOException e) {
			// An IOException is rethrown as HPSFException, which the export dialog catches and
			// prints.
			throw new HPSFException(e.getMessage());
		}
	}

	
	/**
	 * Writes a header line and one line of eight comma-separated fields per product in products1,
	 * then confirms the saved path in a dialog.
	 */
	protected void generateCsvFile(String exportFile) {
		try {

			int s = products1.size();
			final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
			FileWriter writer = new FileWriter(exportFile);
			writer.append("Product");
			writer.append(',');
			writer.append("Created Date");
			writer.append(',');
			writer.append("Tags");
			writer.append(',');
			writer.append("Brand");
			writer.append(',');
			writer.append("Supplier");
			writer.append(',');
			writer.append("Variants");
			writer.append(',');
			writer.append("Price");
			writer.append(',');
			writer.append("Count");
			writer.append('\n');
			
			for (int i = 0; i < s; i++) {
				Product sal = products1.get(i);
						// Text fields go through Utility.csvField, while the date, price and stock
						// are written as their plain string form.
						writer.append(Utility.csvField(sal.getPrdName()));
						writer.append(',');
						writer.append(""+sal.getPrdCreatedDate());
						writer.append(',');
						if(sal.getTag()!=null){
							writer.append(Utility.csvField(sal.getTag().getTagName()));
							writer.append(',');
						}else{
							writer.append("");
							writer.append(',');
						}
						if(sal.getBrand()!=null){
						writer.append(Utility.csvField(sal.getBrand().getBrandName()));
						writer.append(',');
						}else{
							writer.append("");
							writer.append(',');
						}
						if(sal.getSupplier()!=null){
						writer.append(Utility.csvField(sal.getSupplier().getSuppName()));
						writer.append(',');
						}else{
							writer.append("");
							writer.append(',');
						}
						writer.append(Utility.csvField(sal.getPrdAttrValue()));
						writer.append(',');
						writer.append(""+sal.getPrdRetailTotalPrice());
						writer.append(',');
						writer.append(""+sal.getPrdCurrentStock());
						writer.append('\n');
			}

			// Flushed and closed before the dialog, so the reported file is complete. On an
			// IOException only a stack trace is printed and no dialog appears.
			writer.flush();
			writer.close();
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File save...");
			alert.setMessage("File is saved at:-\n" + exportFile);
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int whichButton) {
						dialog.dismiss();
					}
			});
			alert.show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	private void btnupdateprdmainmethod(Button updateButton) {
		updateButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads every filter control at click time; the status spinner gets its adapter in
				// onStart, which runs before the user can click.
				String activeoption = spinfilterprdmain.getSelectedItem().toString().trim();
				String name = edtprdnameprdmain.getText().toString().trim();
				String tagoption = viewSpintagprdmain.getSelectedItem().toString().trim();
				String brandoption = viewSpinbrndprdmain.getSelectedItem().toString().trim();
				String supplieroption = viewSpinsupprdmain.getSelectedItem().toString().trim();
				String prdtypeoption = viewSpinprdtypprdmain.getSelectedItem().toString().trim();
				
				long itemcount = (Long) DaoService.getInstance(cont).executeService(
						"Product", "count", new Product(), null);
				ExtraParams countitem1 = new ExtraParams();
				countitem1.setMaxrecord(itemcount);
				
				searchProductBean = new Product();
				// "All" leaves the active status unset, so the query does not filter on it; any
				// other choice is passed on as the status text.
				if(!activeoption.equalsIgnoreCase("All")){
					searchProductBean.setPrdActive(activeoption);
				}
				// The blank first spinner entries look up to null in the maps, so that field sets
				// no filter.
				searchProductBean.setBrand(brandMap.get(brandoption));
				searchProductBean.setTag(tagMap.get(tagoption));
				searchProductBean.setProductdType(producttypeMap.get(prdtypeoption));
				searchProductBean.setSupplier(supplierMap.get(supplieroption));
				
				// An empty or all-space name adds no name criterion.
				if(name.length()>0){
					searchProductBean.setPrdName(name);
				}
				
				products1 = (List<Product>) DaoService.getInstance(cont)
						.executeService("Product", "find", searchProductBean,
								countitem1);
				// Goes back to the first page because the new result may have fewer pages than the
				// old one.
				pagenumber = 0;
				paging();
				
			}
		});
	}
	
	
	
	@Override
	protected void onStart() {
		super.onStart();
		addspinfilterarray(spinfilterprdmain);
		setupautosearchprdname();
	}
		
	/**
	 * Loads every product, ignoring the current filters, and offers their names as autocomplete
	 * suggestions in the name box.
	 */
	private void setupautosearchprdname() {
		long itemcount = (Long) DaoService.getInstance(cont).executeService(
				"Product", "count", new Product(), null);
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount);
		List<Product> products = (List<Product>) DaoService.getInstance(cont)
				.executeService("Product", "find", new Product(), countitem1);
		List<String> prdname = new ArrayList<String>();
		for (Product prdl : products) {
			prdname.add(prdl.getPrdName());
		}
		
		ArrayAdapter<String> adaptersearch1 = new ArrayAdapter<String>(this,R.layout.customer_spinner,prdname);
		edtprdnameprdmain.setAdapter(adaptersearch1);
	}
	
	/**
	 * Puts the filter_array resource on the spinfilterprdmain field; the Spinner argument itself
	 * is not read.
	 */
	private void addspinfilterarray(Spinner filterSpinner) {
		ArrayAdapter<CharSequence> adaptergrp11 = ArrayAdapter.createFromResource(this,R.array.filter_array,R.layout.custom_spinner_list);
		adaptergrp11.setDropDownViewResource(R.layout.customer_spinner);
		spinfilterprdmain.setAdapter(adaptergrp11);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back finishes this screen and opens SellCurrentSell; the method returns false for every
	    // key, including Back.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	finish();
	    	Intent inten = new Intent(ProductsMain.this,SellCurrentSell.class);
	    	startActivity(inten);
	    }
	    return false;
	}
	
	/**
	 * For brand, product type, tag and supplier in turn: counts, loads all rows, builds a title
	 * list that starts with a blank entry followed by each name, records name-to-entity in the
	 * static map and sets the matching spinner adapter.
	 */
	private void fillspinnerfilteroption() {
		
		long itemcount1 = (Long) DaoService.getInstance(cont).executeService(
				"Brand", "count", new Brand(), null);
		ExtraParams countitem1 = new ExtraParams();
		countitem1.setMaxrecord(itemcount1);
		List<Brand> brands = (List<Brand>) DaoService.getInstance(cont)
				.executeService("Brand", "find", new Brand(), countitem1);
		List<String> brandtitles = new ArrayList<String>();
		String br = "";
		// The list was just created, so the blank entry is always added first; it is the "no
		// filter" choice that Clear selects.
		if (!brandtitles.contains(br)) {
			brandtitles.add(br);
		}
		for (Brand brl : brands) {
			brandtitles.add(brl.getBrandName());
			// A repeated name appears twice in the spinner, but the map keeps only the last entity
			// put under that name.
			brandMap.put(brl.getBrandName(), brl);
		}
		ArrayAdapter<String> adapterbrand = new ArrayAdapter<String>(this,R.layout.custom_spinner_list, brandtitles);
		adapterbrand.setDropDownViewResource(R.layout.customer_spinner);
		viewSpinbrndprdmain.setAdapter(adapterbrand);
		
		long itemcount2 = (Long) DaoService.getInstance(cont).executeService(
				"ProductType", "count", new ProductType(), null);
		ExtraParams countitem2 = new ExtraParams();
		countitem2.setMaxrecord(itemcount2);
		List<ProductType> prdtypeLists = (List<ProductType>) DaoService.getInstance(cont)
				.executeService("ProductType", "find", new ProductType(), countitem2);
		List<String> typetitles = new ArrayList<String>();
		String tp = "";
		// This check tests the loaded ProductType list instead of the title list, while the brand,
		// tag and supplier blocks test their own new lists.
		if (!prdtypeLists.contains(tp)) {
			typetitles.add(tp);
		}
		for (ProductType ptl : prdtypeLists) {
			typetitles.add(ptl.getPrdTypeName());
			producttypeMap.put(ptl.getPrdTypeName(), ptl);
		}
		ArrayAdapter<String> adaptertype = new ArrayAdapter<String>(this,R.layout.custom_spinner_list, typetitles);
		adaptertype.setDropDownViewResource(R.layout.customer_spinner);
		viewSpinprdtypprdmain.setAdapter(adaptertype);
		
		long itemcount3 = (Long) DaoService.getInstance(cont).executeService(
				"Tag", "count", new Tag(), null);
		ExtraParams countitem3 = new ExtraParams();
		countitem3.setMaxrecord(itemcount3);
		List<Tag> tags = (List<Tag>) DaoService.getInstance(cont)
				.executeService("Tag", "find", new Tag(), countitem3);
		List<String> tagtitles = new ArrayList<String>();
		String tag = "";
		if (!tagtitles.contains(tag)) {
			tagtitles.add(tag);
		}
		for (Tag tl : tags) {
			tagtitles.add(tl.getTagName());
			tagMap.put(tl.getTagName(), tl);
		}
		ArrayAdapter<String> adaptertag = new ArrayAdapter<String>(this,R.layout.custom_spinner_list, tagtitles);
		adaptertag.setDropDownViewResource(R.layout.customer_spinner);
		viewSpintagprdmain.setAdapter(adaptertag);
		
		long itemcount4 = (Long) DaoService.getInstance(cont).executeService(
				"Supplier", "count", new Supplier(), null);
		ExtraParams countitem4 = new ExtraParams();
		countitem4.setMaxrecord(itemcount4);
		List<Supplier> suppliers = (List<Supplier>) DaoService.getInstance(cont)
				.executeService("Supplier", "find", new Supplier(), countitem4);
		List<String> suppliertitles = new ArrayList<String>();
		String sp = "";
		if (!suppliertitles.contains(sp)) {
			suppliertitles.add(sp);
		}
		for (Supplier spl : suppliers) {
			suppliertitles.add(spl.getSuppName());
			supplierMap.put(spl.getSuppName(), spl);
		}
		ArrayAdapter<String> adaptersupplier = new ArrayAdapter<String>(this,R.layout.custom_spinner_list, suppliertitles);
		adaptersupplier.setDropDownViewResource(R.layout.customer_spinner);
		viewSpinsupprdmain.setAdapter(adaptersupplier);
		
		
	}
	
	
}
