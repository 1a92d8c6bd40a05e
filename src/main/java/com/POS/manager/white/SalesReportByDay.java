/*
 * Builds a per-day sales table over a date range the user picks. Two text fields start at today's
 * date and open date-picker dialogs that write the chosen day back as text. The update button
 * parses both fields and asks DaoService for the sales in the range. It then sums each day's grand
 * total, general discount and supprc total into a String[days][4] grid. The grid goes to a
 * ByDateListAdapter shown in a HorizontalListView, and back opens History.
 */
package com.POS.manager.white;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.POS.manager.white.model.Sale;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SalesReportByDay extends PocketClinicalBaseActivity{
	
	private Context cont;
	private EditText edtdatefromday;
	private EditText edtdatetoday;
	private Button btnupdtday;
	private HorizontalListView listview;
	private LinearLayout dashBoardSalesRpt;
	/**
	 * Sales returned by the last update; replaced on each click.
	 */
	private List<Sale> bydaylist;
	protected ByDateListAdapter adapterbydate;
	/**
	 * Two decimals with English symbols, so 12.5 becomes "12.50". The dot separator matters
	 * because the per-day loop parses these strings back with Double.parseDouble.
	 */
	static NumberFormat formatter = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
	
	/**
	 * State of the from-date picker; mYear1, mMonth1 and mDay1 hold the to-date. Months are
	 * 0-based, as Calendar and DatePicker give them.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	
	private int mYear1;
	private int mMonth1;
	private int mDay1;
	
	/**
	 * Ids passed to showDialog and switched on in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID1 = 1;
	
	/**
	 * Indexed by the 0-based month. The resulting text (day, three-letter month, comma, year) is
	 * what format1 parses during the update.
	 */
	private String[] arrMonth = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	
	private DatePickerDialog.OnDateSetListener mDateSetListener =
        new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, 
                                  int monthOfYear, int dayOfMonth) {
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                // Only the field text changes here; the list keeps its old content until the
                // update button is pressed.
                edtdatefromday.setText(mDay + " " + arrMonth[mMonth] + ", "+ mYear);
            }
        };
        
    private DatePickerDialog.OnDateSetListener mDateSetListener1 =
		new DatePickerDialog.OnDateSetListener() {
	
		    public void onDateSet(DatePicker view, int year, 
		                          int monthOfYear, int dayOfMonth) {
		        mYear1 = year;
		        mMonth1 = monthOfYear;
		        mDay1 = dayOfMonth;
		        edtdatetoday.setText(mDay1 + " " + arrMonth[mMonth1] + ", "+ mYear1);
		    }
		};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		dashBoardSalesRpt = (LinearLayout) layoutInflater.inflate(R.layout.salesreportday, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		dashBoardSalesRpt.setLayoutParams(params);

		dataContainer.addView(dashBoardSalesRpt);
		
		cont = this;
		DaoService.getInstance(cont);
		edtdatefromday = (EditText)dashBoardSalesRpt.findViewById(R.id.edtdatefromday);
		edtdatetoday = (EditText)dashBoardSalesRpt.findViewById(R.id.edtdatetoday);
		btnupdtday = (Button)dashBoardSalesRpt.findViewById(R.id.btnupdtday);
		updateByDate(btnupdtday);
		listview = (HorizontalListView) dashBoardSalesRpt.findViewById(R.id.listviewday);
		
		final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        
        mYear1 = c.get(Calendar.YEAR);
		mMonth1 = c.get(Calendar.MONTH);
		mDay1 = c.get(Calendar.DAY_OF_MONTH);
        
        // Both fields start at today; the to field is built from mDay, mMonth and mYear, which
        // equal mDay1, mMonth1 and mYear1 at this point.
        edtdatefromday.setText(mDay + " " + arrMonth[mMonth] + ", "+ mYear);
        edtdatetoday.setText(mDay + " " + arrMonth[mMonth] + ", "+ mYear);
		
        // The listener fires for each touch event and returns false, so the EditText still handles
        // the touch; showDialog reuses the dialog already made for the same id.
        edtdatefromday.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event){
				SalesReportByDay.this.showDialog(DATE_DIALOG_ID);
				return false;
			}
		});
        
        edtdatetoday.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event){
				SalesReportByDay.this.showDialog(DATE_DIALOG_ID1);
				return false;
			}
		});
	}
	
	
	//Loaded Date Picker function
	@Override
	protected Dialog onCreateDialog(int id) {
		// With the managed-dialog API, onCreateDialog runs only the first time an id is shown, so
		// a picker opens at the date held when it was first created and later keeps its own state.
		// An unknown id returns null.
		Dialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this,
							mDateSetListener,
							mYear, mMonth, mDay);
			break;
		case DATE_DIALOG_ID1:
			dialog = new DatePickerDialog(this,
							mDateSetListener1,
							mYear1, mMonth1, mDay1);
			break;
		}
		return dialog;
	}
	
	private void updateByDate(Button btnupdtday) {
		btnupdtday.setOnClickListener(new View.OnClickListener(){

			// kept across clicks; each update clears the start date first, so empty dates give
			// no range
			private Date frmdt1 = null;
			private Date tomdt2 = null;
			private String convertedDate1;
			private String convertedDate2;

			public void onClick(View v) {
				SimpleDateFormat format1 = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss", Locale.ENGLISH);
				
			        listview.setVisibility(View.GONE);
			        listview.setVisibility(View.VISIBLE);
			        
			        // Appending a time of day lets format1 parse the field text into an exact
			        // instant.
			        String fromdate=edtdatefromday.getText().toString().trim() + " 00:00:00";
			        // The range runs from 00:00:00 on the first day to 23:59:59 on the last.
			        String todate=edtdatetoday.getText().toString().trim() + " 23:59:59";
			        
			        //get number of total records in Sale
			        Object countobj = DaoService.getInstance(cont).executeService("Sale","count", new Sale(), null);
					// The total Sale count is passed in ExtraParams as the maximum record count
					// for the date query. The result must be a Long, or the cast throws.
					long itemcount = 0;
					itemcount = (Long) countobj;
				
				    //set parameter for extraParams
					ExtraParams countitem1=new ExtraParams();
					countitem1.setMaxrecord(itemcount);
			        
	

					Date frmdt = null;
					Date tomdt = null; 
				//check the date format 
				frmdt1 = null;
				// Each string already carries nine appended time characters, so this rejects only
				// field text of zero or one character; an empty field gives length 9 and skips
				// parsing.
				if(fromdate.length()>10 && todate.length()>10){
					try {
			       
						// If either parse fails, the exception is printed and frmdt1 stays null,
						// so the date list below is empty and the table gets no rows.
						frmdt = format1.parse(fromdate);
						tomdt = format1.parse(todate);
					
					//Format matched
						SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
						convertedDate1 = sdfTo.format(frmdt);
						convertedDate2 = sdfTo.format(tomdt);
					
					
						frmdt1 = sdfTo.parse(convertedDate1);
						tomdt2 = sdfTo.parse(convertedDate2);
					
					
			        // The range reaches the DAO through ExtraParams; the search bean carries only
			        // the start date.
			        countitem1.setStdt(frmdt1);
			        countitem1.setEddt(tomdt2);
			        
			        } catch (ParseException e) {
					e.printStackTrace();
			        
			        }
				}
				
				Sale searchHistoryBean = new Sale(); 
				searchHistoryBean.setPaymentDate(frmdt1);
				
				bydaylist = (List<Sale>) DaoService.getInstance(cont).executeService("Sale", "salebydate", searchHistoryBean, countitem1);
				
				int[] is = new int[2];
				// One entry per day from start to end; a null frmdt1 or tomdt2 gives an empty list
				// and a 0x4 grid.
				List<Date> datlist=obtenerFechasDiariasIntervalo(frmdt1,tomdt2);
				int datsz=datlist.size();
				is[0]=datsz;
				is[1]=4;
				
				int sz=bydaylist.size();
				// Columns: 0 is the date as dd/MM/yyyy, 1 the grand total, 2 the general discount,
				// 3 the supprc total. A "-" marks a day with no matching sale.
				String[][] prc = new String[is[0]][is[1]];
				
				for(int j=0;j<datsz;j++)
				{
								SimpleDateFormat  sd = new SimpleDateFormat("dd/MM/yyyy");
								prc[j][0]=sd.format(datlist.get(j));
								
									prc[j][1]="-";
									prc[j][2]="-";
									prc[j][3]="-";
								
				}
				
				for(int i=0;i<sz;i++)
				{
						 
						// Each sale is matched to its day by comparing dd/MM/yyyy strings; a sale
						// whose date matches no row adds nothing.
						Sale sll = bydaylist.get(i);
						SimpleDateFormat  sd = new SimpleDateFormat("dd/MM/yyyy");
						String sldt=sd.format(sll.getPaymentDate());
						// Check group value and set sum value.......
						
						for(int k=0;k<datsz;k++) {					
								    if(prc[k][0].equalsIgnoreCase(sldt))
									{
								    	// On a day's first sale the dashes become 0.0 so the sums
								    	// can start. For example, sales of 10 and 5.5 on one day
								    	// give "10.00", then 10.00 + 5.5 = "15.50".
								    	if(prc[k][1].equalsIgnoreCase("-")) {
								    		prc[k][1]="0.0";
								    		}
								    	if(prc[k][2].equalsIgnoreCase("-")) {
								    		prc[k][2]="0.0";
								    		}
								    	if(prc[k][3].equalsIgnoreCase("-")) {
								    		prc[k][3]="0.0";
								    		}
								    	
								    	
								    	Double grnd=Double.parseDouble(prc[k][1])+sll.getGrandTotal();
								    	Double tx=Double.parseDouble(prc[k][2])+sll.getGeneralDiscount();
								    	Double sup=Double.parseDouble(prc[k][3])+sll.getSupprcTotal();
								    	
								    	prc[k][1]=formatter.format(grnd);
								    	prc[k][2]=formatter.format(tx);
								    	prc[k][3]=formatter.format(sup);
									}
						}
								
						
						
				}
					
					
					
					
					
	
				// A new adapter is built on every click and replaces the previous one.
				adapterbydate = new ByDateListAdapter(cont,prc);
				listview.setAdapter(adapterbydate);
				adapterbydate.notifyDataSetChanged();
							
				  }
			
			 });
		}
				
	
	/**
	 * Keeps one copy of each value by passing the list through a HashSet, so the original order is
	 * lost; [b, a, b] becomes two elements in hash order.
	 */
	public static void removeDuplicates(List<String> lst) {
	    Set<String> set = new HashSet<String>(lst);
	    lst.clear();
	    lst.addAll(set);
	}

	
	/**
	 * Devuelve los <i>días diarios</i> en un intervalo entre dos fechas
	 */
	public static List<java.util.Date> obtenerFechasDiariasIntervalo(
			java.util.Date fechaInicial, java.util.Date fechaFinal) {
		// Each date keeps the start's time of day; the update passes midnight, so every entry is
		// midnight of a consecutive day.
		List<java.util.Date> dates = new ArrayList<java.util.Date>();

		// A null bound on either side returns the empty list.
		if (fechaFinal == null || fechaInicial == null) {
			return dates;
		}

		Calendar calendar = new GregorianCalendar();

		/**
		 * Convierte la fecha inicial a un objeto tipo calendar
		 */
		calendar.setTime(fechaInicial);
		// The end is exclusive. Start 00:00:00 on day 1 and end 23:59:59 on day 3 yields three
		// dates; a start equal to or after the end yields none.
		while (calendar.getTime().before(fechaFinal)) {
			java.util.Date resultado = calendar.getTime();
			dates.add(resultado);
			calendar.add(Calendar.DATE, 1);
		}

		return dates;
	}

	
	
	
	// for back button function
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back finishes this screen and opens History; every key returns false without calling
			// the superclass.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				Intent inten = new Intent(this, History.class);
				startActivity(inten);
			}
			return false;
		}
	
}
