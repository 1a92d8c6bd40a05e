/*
 * Shows the stored purchase orders as a paged list, lets the user filter them by a date range and
 * a supplier, and exports the current result set to a CSV, XLS or text file. On start, the full
 * order list and the supplier names are loaded. The search button replaces histlistpo with a query
 * result. paging() then cuts histlistpo into the page that pagenumber1 and itemperlist1 select,
 * and shows that page in the list view. The paging fields and views are static, so the static
 * paging() can reach them. They are shared by the page buttons, both spinners and the export code,
 * so histlistpo must be loaded before any of these run.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.POrder;
import com.POS.manager.white.model.Supplier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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
 * dataContainer and layoutInflater are not declared in this class, so they come from the base
 * activity.
 */
public class POHistory extends PocketClinicalBaseActivity{
	/**
	 * Holds this activity so that the static paging() and the listeners can build adapters,
	 * dialogs and toasts.
	 */
	static Context cont;
	
	private LinearLayout historyMain;
	private EditText edtdatefromhistory,edtdatetohistory;
	private Button btnupdthistory,btnexport,btnnextpage,btnprevpage;
	/**
	 * The list view, the page spinners, the page label and the list adapter are static because the
	 * static paging() rebinds them on each call.
	 */
	private static ListView lvhistorypo;
	
	private ArrayAdapter<CharSequence> adapterpagerecord1;
	private static ArrayAdapter<String> pageNumberAdapter;
	private static POHistoryListAdapter adapterhistory;
	
	private  static Spinner spinpageperrecord11;
	private static Spinner spinjumptopage1;
	private Spinner spinhistory;
	private static TextView textviewpage1;
	
	/**
	 * Always uses two decimals and English symbols, so the decimal separator is a dot on any
	 * device locale, e.g. 12.5 becomes "12.50"; it formats the exported totals.
	 */
	static NumberFormat formatter = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
	
	/**
	 * Zero-based index of the shown page; the label and the toasts print it plus one.
	 */
	protected static int pagenumber1=0;
	/**
	 * Rows per page, taken from the rows-per-page spinner; a value of 0 or less falls back to 5.
	 */
	protected static int itemperlist1 =5;
	/**
	 * rowlength1 is the size of histlistpo and pagelength1 is the page count, which paging keeps
	 * at 1 or more.
	 */
	protected static int rowlength1;
	protected static int pagelength1;
	
	/**
	 * histlistpo is the whole current result and the source of every export; listOfHistory1 is the
	 * slice shown on the current page.
	 */
	protected static List<POrder> histlistpo;
	protected static List<POrder> listOfHistory1;
	
	/**
	 * The first three fields seed the from-date picker and the last three seed the to-date picker;
	 * months are zero-based as in Calendar, so they index arrMonth directly.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mYear1;
	private int mMonth1;
	private int mDay1;
	
	/**
	 * English abbreviations, so the text written by updateDisplay parses with the MMM pattern in
	 * the search, which uses Locale.ENGLISH.
	 */
	private String[] arrMonth = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	
	/**
	 * Maps a supplier name shown in the spinner to its Supplier; setupPOSuppName fills it, and
	 * when two suppliers share a name the later one wins.
	 */
	public static Map<String, Supplier> suppMap = new HashMap<String, Supplier>();
	/**
	 * Dialog ids passed to showDialog; onCreateDialog turns each id into its date picker.
	 */
	static final int DATE_DIALOG_ID11 = 0;
	static final int DATE_DIALOG_ID12 = 1;
	private ArrayAdapter<String> adaptergrphistory;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		cont=this;
		DaoService.getInstance(cont);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    historyMain= (LinearLayout)layoutInflater.inflate(R.layout.pohistory,null);
	    
	    LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
	    historyMain.setLayoutParams(params);
	    
	    // The inflated history layout goes into the container supplied by the base activity, so
	    // every findViewById on historyMain depends on this layout.
	    dataContainer.addView(historyMain);
	    
	    edtdatefromhistory =(EditText)historyMain.findViewById(R.id.edtdatefromhistory);
	    edtdatetohistory=(EditText)historyMain.findViewById(R.id.edtdatetohistory);
	    btnupdthistory=(Button)historyMain.findViewById(R.id.btnupdthistory);
	    updateHistoryMethod(btnupdthistory);
	    
	    lvhistorypo=(ListView)historyMain.findViewById(R.id.lvhistory);
	    
	    btnexport=(Button)historyMain.findViewById(R.id.btnexport);
	    exportReportCSV(btnexport);
	    
	    spinpageperrecord11=(Spinner)historyMain.findViewById(R.id.spinpageperrecord);
	    spinjumptopage1=(Spinner)historyMain.findViewById(R.id.spinjumptopage);
	    btnnextpage=(Button)historyMain.findViewById(R.id.btnnextpage);
	    nextPageMethod(btnnextpage);
	    
	    btnprevpage=(Button)historyMain.findViewById(R.id.btnprevpage);
	    prevPageMethod(btnprevpage);
			
	    textviewpage1=(TextView)historyMain.findViewById(R.id.textviewpage);
	    
	    //Get Current Date
		Calendar c = Calendar.getInstance();
		mYear= c.get(Calendar.YEAR);
		mMonth= c.get(Calendar.MONTH);
		mDay= c.get(Calendar.DAY_OF_MONTH);
		mYear1= c.get(Calendar.YEAR);
		mMonth1= c.get(Calendar.MONTH);
		mDay1= c.get(Calendar.DAY_OF_MONTH);
		// Looked up on the activity rather than on historyMain; the search and the supplier setup
		// both read this spinner.
		spinhistory=(Spinner)findViewById(R.id.spinhistory);
		
		
		// Fires on every touch event of the field; showDialog creates the dialog once through
		// onCreateDialog and reuses it after that. Returning false lets the EditText still handle
		// the touch.
		edtdatefromhistory.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(DATE_DIALOG_ID11);
				return false;
			}
			
		});
		
		edtdatetohistory.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showDialog(DATE_DIALOG_ID12);
				return false;
			}
			
		});
		
		
		adapterpagerecord1 = ArrayAdapter.createFromResource(this, R.array.pageperrecords_array, R.layout.custom_spinner_list);
		adapterpagerecord1.setDropDownViewResource(R.layout.customer_spinner);
		spinpageperrecord11.setAdapter(adapterpagerecord1);
		// A new page size invalidates the old page index, so it goes back to page 1 and rebuilds
		// the page spinner and the list.
		spinpageperrecord11.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				pagenumber1=0;
				paging();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			});
		
		// Repeats paging()'s arithmetic but takes the page from the spinner position and does not
		// replace the page adapter. The selection event that paging() itself causes therefore ends
		// here instead of calling paging() again.
		spinjumptopage1.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				listOfHistory1 = new ArrayList<POrder>();
				
				String rec =  spinpageperrecord11.getSelectedItem().toString().trim();
				
				// "All" puts every row on one page; with an empty list the size is 0, and the
				// check below turns that into 5.
				if(rec.equalsIgnoreCase("All")){
					itemperlist1 = histlistpo.size();
				}else
				{
				itemperlist1 = Integer.parseInt(rec);
				}
			    
			    rowlength1 = histlistpo.size();

				if(itemperlist1<=0){
					itemperlist1=5;
				}
				// Ceiling division: with 12 rows and 5 per page, 12/5 = 2 and the remainder 2 adds
				// a page, giving 3; with 0 rows the result 0 is raised to 1.
				pagelength1 = rowlength1 / itemperlist1;

				int rem=0;
				rem=rowlength1%itemperlist1;
				if(rem>0){
					pagelength1=pagelength1+1;
				}
				if(pagelength1 == 0){
					pagelength1=1;
				}
				pagenumber1=spinjumptopage1.getSelectedItemPosition();

				spinjumptopage1.setSelection(pagenumber1);

				// On page index 2 with 5 per page, offset is 10 and len is 15, which is clamped to
				// 12, so rows 10 and 11 are shown.
				int offset = pagenumber1 * itemperlist1;
				
				int len = offset + itemperlist1;
				
				
				if(len > rowlength1){
					len = rowlength1;
				}
				
				
				textviewpage1.setText("Page "+(pagenumber1+1)+"/"+pagelength1);

			
				for(int i=offset;i<len;i++){

					 POrder cl = histlistpo.get(i);
					 listOfHistory1.add(cl);
				}
			 // A fresh adapter is built over the new slice on each selection rather than the old
			 // one being changed.
			 adapterhistory = new POHistoryListAdapter(cont,listOfHistory1);
			 lvhistorypo.setAdapter(adapterhistory);
			 adapterhistory.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			});
		
		
	}
	
	/**
	 * On the last page the button only shows the toast; otherwise it moves forward one page and
	 * rebuilds the view through paging().
	 */
	private void nextPageMethod(Button button) {
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if((pagenumber1+1)==pagelength1){
					Toast.makeText(cont, "PAGE- "+(pagenumber1+1)+" / "+pagelength1, Toast.LENGTH_SHORT).show();
				}else{
					pagenumber1++;
				   Toast.makeText(cont, "PAGE- "+(pagenumber1+1)+" / "+pagelength1, Toast.LENGTH_SHORT).show();
				   paging();
				}
				
			}
		});
		
	}
	
	/**
	 * Mirror of the next-page button: on page index 0 it only shows the toast.
	 */
	private void prevPageMethod(Button button) {
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(pagenumber1==0){
					Toast.makeText(cont, "PAGE- "+(pagenumber1+1)+" / "+pagelength1, Toast.LENGTH_SHORT).show();
				}else{
					pagenumber1--;
					   Toast.makeText(cont, "PAGE- "+(pagenumber1+1)+" / "+pagelength1, Toast.LENGTH_SHORT).show();
					   paging();
					
				}
				
			}
		});
	}
	
	/**
	 * Rebuilds the page spinner and the visible rows from histlistpo, pagenumber1 and the
	 * rows-per-page spinner. It needs histlistpo loaded and the views bound. Each entry of the
	 * rows-per-page spinner must be "All" or an integer, or parseInt throws.
	 */
	protected static void paging() {
		
		listOfHistory1 = new ArrayList<POrder>();
		
		String rec =  spinpageperrecord11.getSelectedItem().toString().trim();
		
		if(rec.equalsIgnoreCase("All")){
			itemperlist1 = histlistpo.size();
		}else
		{
		itemperlist1 = Integer.parseInt(rec);
		}
	    
	    rowlength1 = histlistpo.size();

		if(itemperlist1<=0){
			itemperlist1=5;
		}
		pagelength1 = rowlength1 / itemperlist1;

		int rem=0;
		rem=rowlength1%itemperlist1;
		if(rem>0){
			pagelength1=pagelength1+1;
		}
		if(pagelength1 == 0){
			pagelength1=1;
		}
		
		// One entry per page, 1-based: 3 pages give "1", "2", "3".
		String[] jump = new String[pagelength1];
	    
	    
	    
	    for(int i=0;i<pagelength1;i++){
	    	jump[i] = String.valueOf(i+1);
	   	 
	    }
	    
	   
	    pageNumberAdapter = new ArrayAdapter<String>(cont,R.layout.custom_spinner_list, jump);
	     
	    pageNumberAdapter.setDropDownViewResource(R.layout.customer_spinner);
	         
	    spinjumptopage1.setAdapter(pageNumberAdapter);
	    pageNumberAdapter.notifyDataSetChanged();
	   

		// Keeps the jump spinner on the current page; page buttons and searches change pagenumber1
		// first and then call paging().
		spinjumptopage1.setSelection(pagenumber1);
		int offset = pagenumber1 * itemperlist1;
		int len = offset + itemperlist1;
		if(len > rowlength1){
			len = rowlength1;
		}
		
		textviewpage1.setText("Page "+(pagenumber1+1)+"/"+pagelength1);

	
		for(int i=offset;i<len;i++){

			 POrder cl = histlistpo.get(i);
			 listOfHistory1.add(cl);
		}
	 adapterhistory = new POHistoryListAdapter(cont,listOfHistory1);
	 lvhistorypo.setAdapter(adapterhistory);
	 adapterhistory.notifyDataSetChanged();
		
	}
	/**
	 * Export runs only when external storage is mounted. The app folder is created before its
	 * report subfolder because mkdir makes just one level; an existing folder makes mkdir return
	 * false, and that result is not checked. The chosen file always holds all of histlistpo, not
	 * only the shown page.
	 */
	private void exportReportCSV(Button button) {
		button.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED))
				{
					final CharSequence[] type = {"CSV", "Excel","Text"};
						
					String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
				    File appNewFolder = new File(extStorageDirectoryMain + "/AcmeShopData");
				    appNewFolder.mkdir();
							    	
			        String extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/"+"AcmeShopData";
			        File myNewFolder = new File(extStorageDirectory + "/ReportFolder");
			        myNewFolder.mkdir();
				    
				    AlertDialog.Builder buil = new AlertDialog.Builder(cont);
					buil.setTitle("Select file type...");
					buil.setItems(type, new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int item) {
							// Item indexes follow the order of the type array; "Text" writes the
							// same comma-separated content as CSV, only to a .txt file.
							switch(item){
							case 0: // For .CSV
								generateCsvFile(extStorageDirectory+"/ReportFolder"+"/acmepurchasehistorycsv.csv");
								break;
							case 1: // For .XLS
								try {
									generateExcelFile(extStorageDirectory+"/ReportFolder"+"/acmepurchasehistoryexcel.xls");
								} catch (HPSFException e) {
									e.printStackTrace();
								}
								break;
							case 2:
								generateCsvFile(extStorageDirectory+"/ReportFolder"+"/acmepurchasehistorytxt.txt");
								break;
							}
						}
					});
					
					AlertDialog alrt = buil.create();
					alrt.show();
					
				}else
				{
					AlertDialog.Builder alert1 = new AlertDialog.Builder(cont);
					alert1.setTitle("Sorry!!!");
					alert1.setMessage("External memory card is not available for usage.");
					
					alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
					}
					});
					alert1.show();
				}
									
			}
			
		});
		
		
	}
	
	/**
	 * Builds one header list and one row of strings per order, then passes them to exportToExcel.
	 * Every cell is text: the date as day/month/year with a 12-hour clock and AM/PM marker, an
	 * empty supplier when the order has none, and the total through formatter.
	 */
	protected void generateExcelFile(String filePath) throws HPSFException {
		
		ArrayList data = new ArrayList();
		ArrayList headers = new ArrayList();
		int s = histlistpo.size();
		
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
		File file123 = new File(filePath);
		
		headers.add("Date");
		headers.add("Order Name");
		headers.add("Supplier");
		headers.add("No. of Products");
		headers.add("Total Price");
		
		for(int i=0;i<s;i++){
			   POrder sal = histlistpo.get(i);
			   ArrayList cells = new ArrayList();
			   
			   cells.add(""+df.format(sal.getPoPaymentDate()));
			   cells.add(""+sal.getPoName());
			   if(sal.getPoSupplier()!=null){
				   cells.add(""+sal.getPoSupplier().getSuppName());
			   }else
			   {
				   cells.add("");
			   }
			   cells.add(""+sal.getPoPrdQty());
			   cells.add(""+formatter.format(sal.getPoTotal()));
			   
			   data.add(cells);
		}
		
		exportToExcel("Test", headers, data, file123);
		
		
	}

	/**
	 * Writes the headers centered in row 0 and each data row from row 1 down, one cell per string,
	 * into a single sheet. An IOException is rethrown as HPSFException, which the export dialog
	 * catches and prints.
	 */
	private void exportToExcel(String sheetName, ArrayList headers, ArrayList data, File outputFile) throws HPSFException {
		
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet(sheetName);

		int rowIdx = 0;
		short cellIdx = 0;
		HSSFRow hssfHeader = sheet.createRow(rowIdx);
		
		HSSFCellStyle cellStyle = wb.createCellStyle();
		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);

		
		for (Iterator cells = headers.iterator(); cells.hasNext();) {
			short cellIdx1 = (short) (cellIdx + 1);
			HSSFCell hssfCell = hssfHeader.createCell(cellIdx);
			hssfCell.setCellStyle(cellStyle);
			hssfCell.setCellValue((String) cells.next());
			cellIdx = cellIdx1;
		}

		
		rowIdx = 1;
		for (Iterator rows = data.iterator(); rows.hasNext();) {
			ArrayList row = (ArrayList) rows.next();
						
			int rowIdx2 = rowIdx + 1;
			HSSFRow hssfRow = sheet.createRow(rowIdx);

			cellIdx = 0;

			for (Iterator cells = row.iterator(); cells.hasNext();) {
				short cellIdx2 = (short) (cellIdx + 1);
				HSSFCell hssfCell = hssfRow.createCell(cellIdx);
				hssfCell.setCellValue((String) cells.next());
				cellIdx = cellIdx2;
			}
			rowIdx = rowIdx2;
		}
		wb.setSheetName(0, sheetName);
		try {
			FileOutputStream outs = new FileOutputStream(outputFile);
			try {
				wb.write(outs);
			} finally {
				outs.close();
			}
			
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File save...");
			
			alert.setMessage("File is saved at:-\n/mnt/sdcard/AcmeShopData/ReportFolder/acmepurchasehistoryexcel.xls");
				
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				  }
				});
				alert.show();
			
			
			
		} catch (IOException e) {
			throw new HPSFException(e.getMessage());
		}
		
	}
	
	/**
	 * Writes a five-column header line and then one line per order. The name and the supplier pass
	 * through Utility.csvField, while the date, the quantity and the formatted total are written
	 * as they are. On an IOException the trace is printed and no dialog appears.
	 */
	protected void generateCsvFile(String exportFile) {
		try {
			
			
			int s = histlistpo.size();
			
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
            FileWriter writer = new FileWriter(exportFile);

            writer.append("Date");
            writer.append(',');
            writer.append("Order Name");
            writer.append(',');
            writer.append("Supplier");
            writer.append(',');
            writer.append("No. of Products");
            writer.append(',');
            writer.append("Total Price");
            writer.append('\n');
            
            for(int i=0;i<s;i++){
				   POrder sal = histlistpo.get(i);
				   
				   writer.append(df.format(sal.getPoPaymentDate()));
				   writer.append(',');
				   writer.append(Utility.csvField(sal.getPoName()));
				   writer.append(',');
				   if(sal.getPoSupplier()!=null){
				       writer.append(Utility.csvField(sal.getPoSupplier().getSuppName()));
				   }else
				   {
					   // An order without a supplier still gets an empty field, so every line
					   // keeps five columns.
					   writer.append("");
				   }
				   writer.append(',');
				   writer.append(""+sal.getPoPrdQty());
				   writer.append(',');
				   writer.append(""+formatter.format(sal.getPoTotal()));
				   writer.append('\n');
				   
				   
			}
			
			
            
            
            writer.flush();
            writer.close();
            
            AlertDialog.Builder alert = new AlertDialog.Builder(cont);
			alert.setTitle("File save...");
			
			alert.setMessage("File is saved at:-\n"+exportFile);
				
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				  }
				});
				alert.show();
			
            
			
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    
      if (keyCode == KeyEvent.KEYCODE_BACK) {
       
        finish();
        Intent inten=new Intent(this,SellCurrentSell.class);
        startActivity(inten);
      }
    return  false;
    }
		
	
	private void updateHistoryMethod(Button button) {
		button.setOnClickListener(new OnClickListener(){
			
			// These live on the listener, not in onClick. Each search clears the start date
			// first, so a search whose dates are empty or fail to parse has no date range.
			private Date frmdt1=null;
			private Date tomdt2=null;
			String convertedDate1 = "", convertedDate2 = "";
			@Override
			public void onClick(View v) {
				// Matches the text written by updateDisplay (day, month abbreviation, comma, year)
				// once the time of day is appended below.
				SimpleDateFormat format1 = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss", Locale.ENGLISH);
				
				String statusname = spinhistory.getSelectedItem().toString().trim();
				
				String fromdate = edtdatefromhistory.getText().toString().trim() + " 00:00:00";
				// The end time is 23:59:59, so records in the last minute of the day fall inside
				// the range.
				String todate = edtdatetohistory.getText().toString().trim() + " 23:59:59";
				
				// The total order count is passed as the maximum record count of the search, so
				// the limit is never lower than the number of stored orders.
				long itemcount = (Long)DaoService.getInstance(cont).executeService("POrder", "count", new POrder(), null);
				ExtraParams countitem1 = new ExtraParams();		
				countitem1.setMaxrecord(itemcount);
				frmdt1=null;
				// An empty field still yields a 9-character string, such as " 00:00:00", so the
				// range is parsed only when both fields hold at least two characters; a
				// ParseException leaves frmdt1 null.
				if(fromdate.length()>10 && todate.length()>10)
				{
				try {
				Date frmdt = format1.parse(fromdate);
				Date tomdt = format1.parse(todate);

				SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				convertedDate1 = sdfTo.format(frmdt);
				convertedDate2 = sdfTo.format(tomdt);
				frmdt1 = sdfTo.parse(convertedDate1);
				tomdt2 = sdfTo.parse(convertedDate2);
				countitem1.setStdt(frmdt1);
				countitem1.setEddt(tomdt2);
			} catch (ParseException e) {
			e.printStackTrace();
			}
				}
				
				POrder searchHistoryBean = new POrder();
				// The start of the range, or null when there is none, also goes into the search
				// bean's payment date.
				searchHistoryBean.setPoPaymentDate(frmdt1);
				// "All supplier" is the first entry that setupPOSuppName adds, and it means no
				// supplier filter; any other name is looked up in suppMap, and a name not in the
				// map gives a null supplier.
				if(statusname.length()>0 && !statusname.equals("All supplier")){
					searchHistoryBean.setPoSupplier(suppMap.get(statusname));
				}
				histlistpo=(List<POrder>)DaoService.getInstance(cont).executeService("POrder", "salebydate", searchHistoryBean, countitem1);
				
				// A new search starts on its first page.
				pagenumber1=0;
				paging();
				
			}
			
		});
		
	}
		
	@Override
	protected Dialog onCreateDialog(int id){
		Dialog dateset;
	
		switch(id)
		{
		case DATE_DIALOG_ID11:
			dateset= new DatePickerDialog(this,mDateSetListener,mYear, mMonth, mDay);
		  	  break;
		case DATE_DIALOG_ID12:
			dateset= new DatePickerDialog(this,mDateSetListener1,mYear1, mMonth1, mDay1);
			break;
		default:
			dateset = null;
			break;
		}
		return dateset;
	}
	
	/**
	 * Stores the picked from-date and writes it into the field. Because the dialog is created only
	 * once, it is these fields, and not the dialog, that keep the last choice.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener =
	          new DatePickerDialog.OnDateSetListener() {

	              public void onDateSet(DatePicker view, int year, int monthOfYear,
	                      int dayOfMonth) {
	                 mYear = year;
	                 mMonth = monthOfYear;
	                 mDay = dayOfMonth;
	                 updateDisplay();
	              }
	          };
	private DatePickerDialog.OnDateSetListener mDateSetListener1 =
	          new DatePickerDialog.OnDateSetListener() {

	              public void onDateSet(DatePicker view, int year1, int monthOfYear1,
	                      int dayOfMonth1) {
	                 mYear1 = year1;
	                 mMonth1 = monthOfYear1;
	                 mDay1 = dayOfMonth1;
	                 updateDisplay1();
	              }
	          };
	
	/**
	 * Day 5 with month index 2 becomes "5 Mar, " followed by the year, which is the form the
	 * search parses.
	 */
	protected void updateDisplay1(){
		edtdatetohistory.setText(new StringBuilder().append(mDay1).append(" ").append(arrMonth[mMonth1]).append(", ").append(mYear1));
	}
	
	protected void updateDisplay(){
		edtdatefromhistory.setText(new StringBuilder().append(mDay).append(" ").append(arrMonth[mMonth]).append(", ").append(mYear));
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		loadlistsalehistory(lvhistorypo);
		setupPOSuppName(spinhistory);
	}
	/**
	 * The spinner lists "All supplier" first and then each supplier's name in the order find
	 * returns them. Each name is also put into suppMap so the search can map it back to its
	 * Supplier.
	 */
	private void setupPOSuppName(Spinner spinner)
	{
		long itemcount = (Long)DaoService.getInstance(this).executeService("Supplier", "count", new Supplier(), null);
		ExtraParams countitem = new ExtraParams();		
		countitem.setMaxrecord(itemcount);
		List<Supplier> suppliers = (List<Supplier>)DaoService.getInstance(this).executeService("Supplier", "find", new Supplier(), countitem);
		List<String> suppliertitles = new ArrayList<String>();
		String sp1 = "All supplier";
		if (!suppliertitles.contains(sp1))
		{
			suppliertitles.add(sp1);
		}
		for (Supplier spl : suppliers)
		{
			suppliertitles.add(spl.getSuppName());
			suppMap.put(spl.getSuppName(), spl);
		}
		adaptergrphistory = new ArrayAdapter<String>(this, R.layout.custom_spinner_list, suppliertitles);
        adaptergrphistory.setDropDownViewResource(R.layout.customer_spinner);
		spinner.setAdapter(adaptergrphistory);
	}
	/**
	 * Loads every order, using the order count as the maximum record count, and shows the current
	 * page through paging().
	 */
	private void loadlistsalehistory(ListView listView) {
		
		long itemcount3 = (Long)DaoService.getInstance(cont).executeService("POrder", "count", new POrder(), null);
		ExtraParams countitem1 = new ExtraParams();		
		countitem1.setMaxrecord(itemcount3);
		histlistpo = (List<POrder>)DaoService.getInstance(cont).executeService("POrder", "find", new POrder(), countitem1);
		
	    paging();
		
	}

}
