/*
 * Shows the shop's sale history as a paged list, lets the user filter it, and exports it to a file
 * on external storage. onCreate binds the views and installs the click and selection listeners.
 * onStart then loads every Sale and every customer name through DaoService and calls paging, which
 * slices the current result into the list view. A search from the filter panel replaces histlist
 * with a "salebydate" result; when a receipt number is given, the matches go into histlist1, which
 * paging prefers whenever it is non-empty. The lists, the paging state and several views are
 * static so the static paging method can reach them, which means the spinners, textviewpage and
 * lvhistory must be bound by onCreate before paging runs.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.GeneralSetting;
import com.POS.manager.white.model.Sale;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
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
 * Activity whose screen is the inflated history layout, added to the dataContainer inherited from
 * the base activity.
 */
public class History extends PocketClinicalBaseActivity {

	/**
	 * Set to this activity in onCreate; the static paging method builds its adapters with it, and
	 * the listeners use it for toasts and dialogs.
	 */
	private static Context cont;
	private LinearLayout historyMain;
	private Button btnfilterhistoryopen;
	private Button btnfilterhistoryclose;
	private LinearLayout linlaymoreoption;
	private EditText edtdatefromhistory, edtdatetohistory, edtrecptnohostory,edtamounthistory;
	private AutoCompleteTextView edtcustnamehistory;
	/**
	 * Formats totals with exactly two decimals for the exports, e.g. 12.5 becomes "12.50" and 3
	 * becomes "3.00".
	 */
	static NumberFormat formatter = new DecimalFormat("#0.00");
	/** History list of object */
	protected static List<Sale> histlist;
	/** History list of local object */
	protected static List<Sale> histlist1 = new ArrayList<Sale>();

	/**
	 * Maps a customer name to its Customer; filled by loadcustomer and read by the search. A
	 * repeated name keeps the last customer put, and a typed name that is not an exact key gives
	 * null.
	 */
	public static Map<String, Customer> custMap = new HashMap<String, Customer>();
	
	/**
	 * Prefix put before a sale id to form the receipt text, e.g. billno "R" and id 42 give "R42";
	 * it is set only in onCreate, from the GeneralSetting with id 1.
	 */
	public static String billno = "";

	/**
	 * Zero-based index of the page shown; paging and the jump-spinner listener display it plus
	 * one.
	 */
	protected static int pagenumber = 0;
	/**
	 * Rows per page, taken from the page-size spinner; "All" sets it to the list size, and any
	 * value of zero or below falls back to 5.
	 */
	protected static int itemperlist = 5;
	/**
	 * Number of sales being paged: the size of histlist1 when it has entries, otherwise the size
	 * of histlist.
	 */
	protected static int rowlength = 0;
	/**
	 * Page count: rowlength divided by itemperlist, rounded up, and never less than 1.
	 */
	protected static int pagelength = 0;
	/**
	 * Sales on the current page, rebuilt on each paging pass and handed to HistoryListAdapter.
	 */
	protected static List<Sale> listOfHistory;

	private ArrayAdapter<CharSequence> adaptergrphistory;
	private Spinner spinhistory;
	private static ListView lvhistory;
	private Button btnupdthistory, btnfilterclear, btnexport, btnnextpage,
			btnprevpage;
	private ArrayAdapter<CharSequence> adapterpagerecord;

	private static Spinner spinpageperrecord1, spinjumptopage;
	private static ArrayAdapter<String> aa;
	private static HistoryListAdapter adapterhistory;
	private static TextView textviewpage;

	/**
	 * Day, zero-based month and year for the from picker (no suffix) and the to picker (suffix 1);
	 * they start at today and are updated by the date-set listeners.
	 */
	private int mYear, mYear1, mMonth, mMonth1, mDay, mDay1;

	/** month array for months */
	private String[] arrMonth = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
			"Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	/**
	 * Dialog ids for showDialog: 0 opens the from-date picker and 1 the to-date picker.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID1 = 1;

	/** Listener for the "from" date picker */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();
		}
	};

	/** Listener for the "to" date picker */
	private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year1, int monthOfYear1,
				int dayOfMonth1) {
			mYear1 = year1;
			mMonth1 = monthOfYear1;
			mDay1 = dayOfMonth1;
			updateDisplay1();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cont = this;
		// Called before any other executeService call in this activity.
		DaoService.getInstance(cont);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		historyMain = (LinearLayout) layoutInflater.inflate(R.layout.history,
				null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		historyMain.setLayoutParams(params);
		dataContainer.addView(historyMain);
		
		// billno is read only here, so it takes the value stored at the time this activity is
		// created.
		GeneralSetting generalSett = (GeneralSetting) DaoService.getInstance(cont).executeService("GeneralSetting","get", new BaseEntity(1L), null);
		billno = generalSett.getBillNo();

		linlaymoreoption = (LinearLayout) historyMain
				.findViewById(R.id.linlaymoreoption);
		btnfilterhistoryopen = (Button) historyMain
				.findViewById(R.id.btnfilterhistoryopen);
		btnfilterhistoryclose = (Button) historyMain
				.findViewById(R.id.btnfilterhistoryclose);
		edtdatefromhistory = (EditText) historyMain
				.findViewById(R.id.edtdatefromhistory);
		edtdatetohistory = (EditText) historyMain
				.findViewById(R.id.edtdatetohistory);
		btnupdthistory = (Button) historyMain.findViewById(R.id.btnupdthistory);
		// The search listener is installed before lvhistory and the filter fields are looked up,
		// but it reads them only when clicked, by which time onCreate has bound them.
		updateHistoryMethod(btnupdthistory);

		lvhistory = (ListView) historyMain.findViewById(R.id.lvhistory);

		edtrecptnohostory = (EditText) historyMain.findViewById(R.id.edtrecptnohostory);
		edtamounthistory = (EditText) historyMain.findViewById(R.id.edtamounthistory);
		edtcustnamehistory = (AutoCompleteTextView) historyMain.findViewById(R.id.edtcustnamehistory);

		btnfilterclear = (Button) historyMain.findViewById(R.id.btnfilterclear);
		btnexport = (Button) historyMain.findViewById(R.id.btnexport);
		exportReportCSV(btnexport);
		spinpageperrecord1 = (Spinner) historyMain.findViewById(R.id.spinpageperrecord);
		
		spinjumptopage = (Spinner) historyMain.findViewById(R.id.spinjumptopage);
		
		btnnextpage = (Button) historyMain.findViewById(R.id.btnnextpage);
		nextPageMethod(btnnextpage);

		btnprevpage = (Button) historyMain.findViewById(R.id.btnprevpage);
		prevPageMethod(btnprevpage);

		textviewpage = (TextView) historyMain.findViewById(R.id.textviewpage);

		// Both pickers open on today's date until the user picks another one.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mYear1 = c.get(Calendar.YEAR);
		mMonth1 = c.get(Calendar.MONTH);
		mDay1 = c.get(Calendar.DAY_OF_MONTH);

		// Empties only the text filters: the status spinner keeps its choice, and the list stays
		// as it is until the next search.
		btnfilterclear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edtrecptnohostory.setText("");
				edtamounthistory.setText("");
				edtcustnamehistory.setText("");
				edtdatefromhistory.setText("");
				edtdatetohistory.setText("");
			}
		});

		// Slides the filter panel in. The panel is made invisible first so that the animation
		// start can show it, and the open/close buttons swap once the animation ends.
		btnfilterhistoryopen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				linlaymoreoption.setVisibility(View.INVISIBLE);
				Animation slide_in = AnimationUtils.loadAnimation(cont,
						R.anim.top_to_bottom_in);
				linlaymoreoption.startAnimation(slide_in);
				slide_in.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
						linlaymoreoption.setVisibility(View.VISIBLE);
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						btnfilterhistoryclose.setVisibility(View.VISIBLE);
						btnfilterhistoryopen.setVisibility(View.GONE);
					}
				});
			}
		});

		btnfilterhistoryclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The panel goes GONE only when the slide-out ends, so it stays on screen while it
				// animates.
				Animation slide_out = AnimationUtils.loadAnimation(cont,
						R.anim.bottom_to_top_out);
				linlaymoreoption.startAnimation(slide_out);
				slide_out.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationStart(Animation animation) {
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationEnd(Animation animation) {
						linlaymoreoption.setVisibility(View.GONE);
						btnfilterhistoryclose.setVisibility(View.GONE);
						btnfilterhistoryopen.setVisibility(View.VISIBLE);
					}
				});
			}
		});

		spinhistory = (Spinner) findViewById(R.id.spinhistory);
		adaptergrphistory = ArrayAdapter.createFromResource(this,
				R.array.showsale_array, R.layout.custom_spinner_list);
		adaptergrphistory.setDropDownViewResource(R.layout.customer_spinner);
		spinhistory.setAdapter(adaptergrphistory);

		// Every touch event, down or up, calls showDialog. The dialog for an id is built once by
		// onCreateDialog and then reused, and returning false leaves the event to the EditText.
		edtdatefromhistory.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				showDialog(DATE_DIALOG_ID);
				return false;
			}
		});

		edtdatetohistory.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				showDialog(DATE_DIALOG_ID1);
				return false;
			}
		});

		adapterpagerecord = ArrayAdapter.createFromResource(this,
				R.array.pageperrecords_array, R.layout.custom_spinner_list);
		adapterpagerecord.setDropDownViewResource(R.layout.customer_spinner);
		spinpageperrecord1.setAdapter(adapterpagerecord);
		// Changing the page size restarts at page index 0 so the index stays below the new page
		// count. For example, on a 30-row list, index 3 of 5-row pages would be past the end with
		// 25-row pages.
		spinpageperrecord1
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int position, long id) {
						pagenumber = 0;
						paging();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// Jumps to the chosen page. It repeats paging's size and page-count arithmetic, takes the
		// selected position as pagenumber and fills the list, but it does not rebuild the
		// page-number adapter.
		spinjumptopage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int position, long id) {
				listOfHistory = new ArrayList<Sale>();
				String rec = spinpageperrecord1.getSelectedItem().toString().trim();
				if (rec.equalsIgnoreCase("All")) {
					if (histlist1.size() > 0) {
						itemperlist = histlist1.size();
					} else {
						itemperlist = histlist.size();
					}
				} else {
					itemperlist = Integer.parseInt(rec);
				}
				if (histlist1.size() > 0) {
					rowlength = histlist1.size();
				} else {
					rowlength = histlist.size();
				}

				// Guards the division below: with "All" selected and no sales, itemperlist would
				// be 0.
				if (itemperlist <= 0) {
					itemperlist = 5;
				}

				pagelength = rowlength / itemperlist;
				int rem = rowlength % itemperlist;

				if (rem > 0) {
					pagelength++;
				}

				// An empty list still counts as one page and is shown as "Page 1/1".
				if (pagelength == 0) {
					pagelength = 1;
				}

				pagenumber = spinjumptopage.getSelectedItemPosition();
				spinjumptopage.setSelection(pagenumber);

				// Example: page index 2 at 5 rows gives offset 10 and len 15; on a 12-row list len
				// is clipped to 12, so the page shows two sales.
				int offset = pagenumber * itemperlist;
				int len = offset + itemperlist;

				if (len > rowlength) {
					len = rowlength;
				}

				textviewpage.setText("Page " + (pagenumber + 1) + "/" + pagelength);
				if (histlist1.size() > 0) {
					for (int i = offset; i < len; i++) {
						Sale cl = histlist1.get(i);
						listOfHistory.add(cl);
					}
				} else {
					for (int i = offset; i < len; i++) {
						Sale cl = histlist.get(i);
						listOfHistory.add(cl);
					}
				}
				adapterhistory = new HistoryListAdapter(cont, listOfHistory, billno);
				lvhistory.setAdapter(adapterhistory);
				adapterhistory.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});


	}

	/**
	 * Next page method
	 * @param button button that moves to the next page
	 */
	private void nextPageMethod(Button button) {
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// On the last page only the toast shows; otherwise the index moves forward and
				// paging redraws.
				if (pagenumber + 1 == pagelength) {
					Toast.makeText(cont, "PAGE- " + (pagenumber + 1) + " / " + pagelength,
									Toast.LENGTH_SHORT).show();

				} else {
					pagenumber++;
					Toast.makeText(cont,
							"PAGE- " + (pagenumber + 1) + " / " + pagelength,
							Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}

	/**
	 * Previous page method
	 * @param button button that moves to the previous page
	 */
	private void prevPageMethod(Button button) {
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Page index 0 is the floor, where only the toast shows.
				if (pagenumber == 0) {
					Toast.makeText(cont,
							"PAGE- " + (pagenumber + 1) + " / " + pagelength,
							Toast.LENGTH_SHORT).show();

				} else {
					pagenumber--;
					Toast.makeText(cont,
							"PAGE- " + (pagenumber + 1) + " / " + pagelength,
							Toast.LENGTH_SHORT).show();
					paging();
				}
			}
		});
	}

	/**
	 * Method of paging
	 */
	protected static void paging() {
		// Rebuilds the current page from scratch. It works out itemperlist and rowlength from the
		// spinner and the lists, derives pagelength, refills the jump spinner with the page
		// numbers, then copies rows offset through len-1 into a new HistoryListAdapter.
		listOfHistory = new ArrayList<Sale>();
		String rec = spinpageperrecord1.getSelectedItem().toString().trim();
		if (rec.equalsIgnoreCase("All")) {
			if (histlist1.size() > 0) {
				itemperlist = histlist1.size();
			} else {
				itemperlist = histlist.size();
			}
			} else {
			itemperlist = Integer.parseInt(rec);
		}
		if (histlist1.size() > 0) {
			rowlength = histlist1.size();
		} else {
			rowlength = histlist.size();
		}

		// The same guard against dividing by zero as in the jump listener.
		if (itemperlist <= 0) {
			itemperlist = 5;
		}

		// Example: 12 rows at 5 per page gives 12/5 = 2 with remainder 2, which adds a page, so
		// pagelength is 3 and the last page holds rows 10 and 11.
		pagelength = rowlength / itemperlist;
		int rem = rowlength % itemperlist;

		if (rem > 0) {
			pagelength++;
		}

		if (pagelength == 0) {
			pagelength = 1;
		}

		// The jump spinner's entries are the page numbers "1" to pagelength, so position i stands
		// for page index i.
		String[] jump = new String[pagelength];
		for (int i = 0; i < pagelength; i++) {
			jump[i] = String.valueOf(i + 1);
		}
		aa = new ArrayAdapter<String>(cont, R.layout.custom_spinner_list, jump);
		aa.setDropDownViewResource(R.layout.customer_spinner);
		spinjumptopage.setAdapter(aa);
		aa.notifyDataSetChanged();

		// pagenumber must already be below pagelength; callers reset it to 0 when the page size
		// changes or a new search runs.
		spinjumptopage.setSelection(pagenumber);

		// len is capped at rowlength so the last, shorter page does not read past the end of the
		// list.
		int offset = pagenumber * itemperlist;
		int len = offset + itemperlist;

		if (len > rowlength) {
			len = rowlength;
		}

		textviewpage.setText("Page " + (pagenumber + 1) + "/" + pagelength);
		// Receipt-number matches in histlist1 take precedence over the full search result.
		if (histlist1.size() > 0) {
			for (int i = offset; i < len; i++) {
				Sale cl = histlist1.get(i);
				listOfHistory.add(cl);
			}
		} else {
			for (int i = offset; i < len; i++) {
				Sale cl = histlist.get(i);
				listOfHistory.add(cl);
			}
		}
		adapterhistory = new HistoryListAdapter(cont, listOfHistory, billno);
		lvhistory.setAdapter(adapterhistory);
		adapterhistory.notifyDataSetChanged();
	}

	/**
	 * Method of export report
	 * @param button button that opens the export dialog
	 */
	private void exportReportCSV(Button button) {
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The file-type choice is offered only when external storage is mounted; otherwise
				// an alert says the card is not available.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					final CharSequence[] type = { "CSV", "Excel", "Text" };

					final String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
					// mkdir creates ShopTillApp, then ReportFolder inside it, one level per call.
					// Its result is ignored, so a folder that already exists causes no error.
					File appNewFolder = new File(extStorageDirectoryMain + "/ShopTillApp");
					appNewFolder.mkdir();

					final String extStorageDirectory = Environment.getExternalStorageDirectory().toString()+ "/ShopTillApp";
					File myNewFolder = new File(extStorageDirectory + "/ReportFolder");
					myNewFolder.mkdir();

					AlertDialog.Builder builder = new AlertDialog.Builder(cont);
					builder.setTitle("Select file type...");
					builder.setItems(type,new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int item) {
											// The item index follows the type array: 0 is CSV, 1
											// is Excel and 2 is text. The text file is written by
											// the CSV writer with the same comma-separated
											// content.
											switch (item) {
											case 0:
												generateCsvFile(extStorageDirectory+ "/ReportFolder"+ "/shoptillhistorycsv.csv");
												break;
											case 1:
												// The Excel export reports write failures as
												// HPSFException, which is only printed here, so no
												// dialog appears when it fails.
												try {
													generateExcelFile(extStorageDirectory+ "/ReportFolder"+ "/shoptillhistoryexcel.xls");
												} catch (HPSFException e) {
													e.printStackTrace();
												}
												break;
											case 2:
												generateCsvFile(extStorageDirectory+ "/ReportFolder"+ "/shoptillhistorytxt.txt");
												break;
											}
										}
									});
					AlertDialog dialog = builder.create();
					dialog.show();
				} else {
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(cont);
					alertDialog.setTitle("Sorry!!!");
					alertDialog.setMessage("External memory card is not available for usage.");
					alertDialog.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// user clicked OK

								}
							});
					alertDialog.show();
				}
			}
		});
	}

	/**
	 * Generate excel file method to export report
	 * 
	 * @param filePath
	 * @throws HPSFException
	 */
	protected void generateExcelFile(String filePath) throws HPSFException {

		// Builds one list of strings per sale, in header order, and hands them to exportToExcel.
		// It reads histlist, so the file holds every sale from the last search or load, not only
		// the page shown.
		ArrayList data = new ArrayList();
		ArrayList headers = new ArrayList();
		int s = histlist.size();
		// hh is the 12-hour clock, so the a marker is what tells morning from afternoon.
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy, hh:mm a");
		File file = new File(filePath);
		headers.add("Date");
		headers.add("Receipt");
		headers.add("Customer");
		headers.add("Note");
		headers.add("Status");
		headers.add("Total");
		
		for (int i = 0; i < s; i++) {
			Sale sal = histlist.get(i);
			ArrayList cells = new ArrayList();

			cells.add("" + df.format(sal.getPaymentDate()));
			// The receipt cell is billno followed by the sale id, as in the list.
			cells.add(billno+sal.getId());
			// A sale without a customer gets an empty cell so the columns stay aligned.
			if(sal.getCust()!=null){
				cells.add("" + sal.getCust().getCustName());
			}else{
				cells.add("");
			}
			cells.add("" + sal.getNote());
			cells.add("" + sal.getStatus());
			cells.add("" + formatter.format(sal.getGrandTotal()));
			data.add(cells);

		}
		exportToExcel("Test", headers, data, file);
	}

	private void exportToExcel(String sheetName, ArrayList headers,
			ArrayList data, File outputFile) throws HPSFException {

		// Writes a single sheet: row 0 holds the centred headers, and each data list becomes the
		// next row, filled cell by cell from column 0.
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet sheet = wb.createSheet(sheetName);

		int rowIdx = 0;
		short cellIdx = 0;

		// 1. write headers
		HSSFRow hssfHeader = sheet.createRow(rowIdx);
		HSSFCellStyle cellStyle = wb.createCellStyle();

		cellStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		for (Iterator cells = headers.iterator(); cells.hasNext();) {

			HSSFCell hssfCell = hssfHeader.createCell(cellIdx++);
			hssfCell.setCellStyle(cellStyle);
			// Every header and data value is cast to String, so both lists may hold only strings.
			hssfCell.setCellValue((String) cells.next());
		}

		// 2. write data
		rowIdx = 1;
		for (Iterator rows = data.iterator(); rows.hasNext();) {
			ArrayList row = (ArrayList) rows.next();

			HSSFRow hssfRow = sheet.createRow(rowIdx++);
			// The column index restarts at 0 for each row.
			cellIdx = 0;

			for (Iterator cells = row.iterator(); cells.hasNext();) {
				HSSFCell hssfCell = hssfRow.createCell(cellIdx++);
				hssfCell.setCellValue((String) cells.next());
			}
		}
		wb.setSheetName(0, sheetName);
		try {
			// The stream is closed in finally even when the write fails, and the success alert
			// appears only after a complete write.
			FileOutputStream outs = new FileOutputStream(outputFile);
			try {
				wb.write(outs);
			} finally {
				outs.close();
			}
			AlertDialog.Builder alert = new AlertDialog.Builder(cont);

			alert.setTitle("File save...");
			alert.setMessage("File is saved at:-\n/mnt/sdcard/ShopTillApp/ReportFolder/shoptillhistoryexcel.xls");
			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});
			alert.show();
		} catch (IOException e) {
			// An IOException is rethrown as HPSFException carrying its message, the only checked
			// type the caller handles.
			throw new HPSFException(e.getMessage());
		}
	}

	/**
	 * Generate csv file method to export report
	 * 
	 * @param exportFile
	 */
	protected void generateCsvFile(String exportFile) {
		// Writes a header row, then one comma-separated row per sale in histlist, each ending in a
		// newline, and then shows the file path in an alert. An IOException is only printed, and
		// no alert shows in that case.
		try {
			int s = histlist.size();
			// Unlike the Excel date format, no comma follows the year, since a comma would split
			// the date into two fields.
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
			FileWriter writer = new FileWriter(exportFile);
			writer.append("Date");
			writer.append(',');
			writer.append("Receipt");
			writer.append(',');
			writer.append("Customer");
			writer.append(',');
			writer.append("Note");
			writer.append(',');
			writer.append("Status");
			writer.append(',');
			writer.append("Total");
			writer.append('\n');
			for (int i = 0; i < s; i++) {
				Sale sal = histlist.get(i);

				writer.append("" + df.format(sal.getPaymentDate()));
				writer.append(',');
				writer.append(billno+sal.getId());
				writer.append(',');
				if(sal.getCust()!=null){
					// The customer name and the note go through Utility.csvField; the date,
					// receipt, status and total are written as they are.
					writer.append(Utility.csvField(sal.getCust().getCustName()));
				}else{
					// With no customer the field stays empty between two commas, which keeps the
					// column count at six.
					writer.append("");
				}
				writer.append(',');
				writer.append(Utility.csvField(sal.getNote()));
				writer.append(',');
				writer.append("" + sal.getStatus());
				writer.append(',');
				writer.append("" + formatter.format(sal.getGrandTotal()));
				writer.append('\n');

			}
			// Flushes and closes the file before the alert so it is complete when its path is
			// shown.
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

	/**
	 * Update History method to for View History List 
	 * @param button button that runs the history search
	 */
	private void updateHistoryMethod(Button button) {
		// Runs a search on click. It reads the filters, builds a Sale as the search bean plus an
		// ExtraParams, asks DaoService for "salebydate", optionally narrows the result by receipt
		// number, and redraws from page 1.
		button.setOnClickListener(new View.OnClickListener() {
			// These fields belong to the listener. Each search clears the start date first, so a
			// search with empty date fields has no date range.
			private Date frmdt1 = null;
			private Date tomdt2 = null;
			String convertedDate1 ="";
			String convertedDate2 = "";
			public void onClick(View v) {
				
				// Drops the previous receipt matches so they cannot take precedence over the new
				// result in paging.
				histlist1.clear();
				
				// Matches the from/to field text (day, short month, comma, year) once the time
				// suffix is appended. Locale.ENGLISH keeps the month names equal to those in
				// arrMonth.
				SimpleDateFormat format1 = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss", Locale.ENGLISH);
				String recnumber = edtrecptnohostory.getText().toString().trim();
				String amnt = edtamounthistory.getText().toString().trim();
				String custname = edtcustnamehistory.getText().toString().trim();
				String statusname = spinhistory.getSelectedItem().toString().trim();
				String fromdate = edtdatefromhistory.getText().toString().trim()+" 00:00:00";
				// The to date gets 23:59:59 so sales made during the last day fall inside the
				// range.
				String todate = edtdatetohistory.getText().toString().trim()+" 23:59:59";
				
				// The Sale count is passed as the max record of the search.
				long itemcount = (Long) DaoService.getInstance(cont).executeService("Sale", "count", new Sale(), null);
				ExtraParams countParams = new ExtraParams();
				countParams.setMaxrecord(itemcount);
				
				// Both fields are empty unless a date was picked: the suffixes alone give "
				// 00:00:00" and " 23:59:59", 9 characters each, so the date range is applied only
				// when both fields have text.
				frmdt1 = null;
				if(fromdate.length() > 10 && todate.length() > 10){
					 
					try {
						Date frmdt = format1.parse(fromdate);
						Date tomdt = format1.parse(todate);
						// Formatting to yyyy-MM-dd HH:mm:ss and parsing back gives the same
						// instants, which become frmdt1 and tomdt2 and the start and end of
						// countParams.
						SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			            convertedDate1 = sdfTo.format(frmdt);
			            convertedDate2 = sdfTo.format(tomdt);
			            frmdt1 = sdfTo.parse(convertedDate1);
			            tomdt2 = sdfTo.parse(convertedDate2);
			            countParams.setStdt(frmdt1);
			            countParams.setEddt(tomdt2);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
					
				// The bean carries the start date, the status unless "All Sales" is chosen, the
				// customer and the amount; fields left unset keep the values of a new Sale.
				Sale searchHistoryBean = new Sale();
				searchHistoryBean.setPaymentDate(frmdt1);
				if(statusname.length()>0 && !statusname.equals("All Sales")){
						searchHistoryBean.setStatus(statusname);
				}
				
				
				// Null when the name is empty or is not an exact key of custMap.
				searchHistoryBean.setCust(custMap.get(custname));
				// Double.parseDouble throws NumberFormatException on text that is not a number,
				// such as "12,50".
				if(amnt.length()>0){
					// Amount may have decimals, as in "12.50".
					searchHistoryBean.setGrandTotal(Double.parseDouble(amnt));
				}
					histlist = (List<Sale>) DaoService.getInstance(cont).executeService("Sale", "salebydate", searchHistoryBean, countParams);

					
					// The receipt field must hold only the numeric sale id, e.g. 42 for a receipt
					// shown as billno followed by 42; text that includes the prefix makes
					// Long.parseLong throw.
					if(recnumber.length()>0){
						long receiptId = Long.parseLong(recnumber);
						histlist1 = new ArrayList<Sale>();
						for(Sale sl : histlist){
							if(receiptId == sl.getId()){
								histlist1.add(sl);
							}
						}
						
						// With no match the search result is emptied, so paging shows an empty
						// "Page 1/1". With matches, histlist keeps every result and paging shows
						// histlist1.
						if(histlist1.size()>0){
						}else{
							histlist.clear();
						}
						
					}
				// A new search starts on its first page.
				pagenumber = 0;
				paging();
			}
		});
	}

	/** GO-TO-BACK-ACTIVITY */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen and opens SellCurrentSell; the method returns false for every
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inten = new Intent(this, SellCurrentSell.class);
			startActivity(inten);
		}
		return false;
	}

	/**
	 * Method for on create dialog
	 */
	protected Dialog onCreateDialog(int id) {
		// showDialog calls this once per id and then reuses the dialog, so each picker starts at
		// the date held when it was first opened.
		Dialog dialog= null;

		switch (id) {
		case DATE_DIALOG_ID:
			// To create DatePickerDialog with the sys date when show method
			// called and registered it with DatePickerDialog.OnDateSetListener
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		case DATE_DIALOG_ID1:
			dialog = new DatePickerDialog(this, mDateSetListener1, mYear1,mMonth1, mDay1);
			break;
		}
		return dialog;
	}

	/**
	 * on update display1
	 */
	protected void updateDisplay1() {
		// mMonth1 is zero-based, as DatePicker gives it, so it indexes arrMonth directly. The text
		// has the shape format1 parses once a time is appended.
		edtdatetohistory.setText(new StringBuilder()
				.append(mDay1).append(" ").append(arrMonth[mMonth1]).append(", ")
				.append(mYear1));
	}

	/**
	 * Update display method.
	 */
	protected void updateDisplay() {
		// Same layout as the to field, built from mDay, mMonth and mYear.
		edtdatefromhistory.setText(new StringBuilder()
				.append(mDay).append(" ").append(arrMonth[mMonth]).append(", ")
				.append(mYear));
	}

	/**
	 * Reloads the sale history and the customers on start.
	 */
	@Override
	protected void onStart() {
		// Runs after onCreate and again whenever the screen comes back, reloading every sale into
		// histlist and every customer name each time.
		super.onStart();
		loadlistsalehistory(lvhistory);
		loadcustomer();
	}

	/**
	 * Method of load customer
	 */
	private void loadcustomer() {

		// Fetches every customer, using the count as the max record, and feeds their names to the
		// name field's autocomplete. custMap is static and only added to here, so entries persist
		// across loads and a later customer with the same name replaces the earlier one.
		long itemcount = (Long) DaoService.getInstance(cont).executeService("Customer", "count", new Customer(), null);
		ExtraParams countParams = new ExtraParams();
		countParams.setMaxrecord(itemcount);

		
		List<Customer> customers = (List<Customer>) DaoService.getInstance(cont).executeService("Customer", "find", new Customer(), countParams);

		List<String> custnames = new ArrayList<String>();
		for (Customer cust : customers) {
			custnames.add(cust.getCustName());
			custMap.put(cust.getCustName(), cust);
		}

		ArrayAdapter<String> adaptersearch1 = new ArrayAdapter<String>(this,R.layout.customer_spinner, custnames);
		edtcustnamehistory.setAdapter(adaptersearch1);
		
	}

	/**
	 * Method of load sale history List
	 * @param listView
	 */
	private void loadlistsalehistory(ListView listView) {
		// Loads every sale into histlist, passing the Sale count as the max record, then draws the
		// current page.
		long itemCount = (Long)DaoService.getInstance(cont).executeService("Sale", "count", new Sale(), null);
		ExtraParams countParams = new ExtraParams();
		countParams.setMaxrecord(itemCount);
		histlist = (List<Sale>) DaoService.getInstance(cont).executeService("Sale", "find", new Sale(), countParams);
		
		paging();
	}
}
