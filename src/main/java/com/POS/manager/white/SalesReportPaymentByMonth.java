/*
 * Activity for a point-of-sale report that shows, for one selected year, how much was paid in
 * cash, by credit card and by cheque in each month. onCreate puts the report layout into the
 * container inherited from the base activity, wires the update button and fills the month and year
 * spinners. A click reads both spinners and builds a date range from the first day of the chosen
 * month to the end of the year. It asks DaoService for the sales in that range, totals each sale's
 * tender lines into a 12-row string table and hands that table to the horizontal list. The back
 * key closes the screen and opens History.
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
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.SalePaidType;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Report screen listing, for each month of a selected year, the cash, credit-card and cheque
 * tender amounts from sales.
 */
public class SalesReportPaymentByMonth extends PocketClinicalBaseActivity{
	/**
	 * The pattern "#0.00" keeps at least one integer digit and exactly two decimals, so 5 prints
	 * as "5.00" and 0.5 as "0.50".
	 */
	static NumberFormat formatter = new DecimalFormat("#0.00");
	/**
	 * Holds this activity so the click listener can pass it to DaoService and use it to build the
	 * list adapter.
	 */
	private Context cont;
	private Button btnupdtmonth;
	/**
	 * Root of the inflated report layout; every child view below is looked up through it, not
	 * through the activity.
	 */
	private LinearLayout dashBoardSalesRpt;
	/**
	 * The month spinner supplies a zero-based position and the year spinner supplies its item
	 * text; onClick reads both on every click.
	 */
	private Spinner spinmonth,spinyear;
	 /**
	  * Receives a new adapter each time the update button is clicked.
	  */
	 private HorizontalListView listview;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// layoutInflater and dataContainer are not declared in this class, so they come from the
		// base activity this screen extends.
		layoutInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cont=this;
         
         DaoService.getInstance(cont);
         
         // The layout is inflated with no parent, so it gets no layout params from a parent; the
         // explicit MATCH_PARENT params set next make it fill the container it is added to.
         dashBoardSalesRpt = (LinearLayout) layoutInflater.inflate(R.layout.salesreportpaymentmonth, null);
    	    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
    	   
    	 dashBoardSalesRpt.setLayoutParams(params);
    	 dataContainer.addView(dashBoardSalesRpt);
	         
    	 btnupdtmonth=(Button)dashBoardSalesRpt.findViewById(R.id.btnupdtmonthpayment);
    	 // The listener is attached before the spinners and the list are looked up. This works
    	 // only because onClick reads those fields later, after onCreate has finished assigning
    	 // them.
    	 updateSalesByMonth(btnupdtmonth);
    	 
    	 spinmonth=(Spinner)dashBoardSalesRpt.findViewById(R.id.spinmonthpayment);
    	 // The click handler treats position p of this spinner as month p+1, so the entries of
    	 // month_array must run from January to December in that order.
    	 ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
    	            this, R.array.month_array, R.layout.custom_spinner_list);
    	 adapter.setDropDownViewResource(R.layout.customer_spinner);
    	 spinmonth.setAdapter(adapter);
    	 spinyear=(Spinner)dashBoardSalesRpt.findViewById(R.id.spinyearpayment);
    	 ArrayAdapter<CharSequence> adpter = ArrayAdapter.createFromResource(
    	            this, R.array.year_array, R.layout.custom_spinner_list);
    	 adpter.setDropDownViewResource(R.layout.customer_spinner);
    	 spinyear.setAdapter(adpter);
    	 // Preselects the fifth entry of year_array (index 4) as the default year.
    	 spinyear.setSelection(4);
    	 
    	 listview=(HorizontalListView)dashBoardSalesRpt.findViewById(R.id.listviewmonth);
	}
	/**
	 * Attaches the report logic to the given button. Each click re-queries the sales and rebuilds
	 * the whole month table from scratch, so no totals carry over between clicks.
	 */
	private void updateSalesByMonth(Button buy) {
        
        buy.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	 // Hiding and then showing the list in one call leaves it visible when the new
            	 // adapter is set.
            	 listview.setVisibility(View.GONE);
            	 listview.setVisibility(View.VISIBLE);
            	// This pattern must match the start and end strings built below, or parse throws
            	// and the date stays null.
            	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            	// The trimmed spinner text is pasted into the date string unchanged, so it must be
            	// a plain four-digit year for the parse to succeed.
            	String yr=spinyear.getSelectedItem().toString().trim();
    			int st=spinmonth.getSelectedItemPosition();
    			int month=st+1;
    			String stdt="";
    			// The month is zero-padded to two digits. Position 2 gives month 3 and the start
    			// string "<year>-03-01 00:00:00", while position 10 gives month 11 and
    			// "<year>-11-01 00:00:00".
    			if(month<10){
    				stdt=yr+"-0"+month+"-01 00:00:00";
    			} else {
    				 stdt=yr+"-"+month+"-01 00:00:00";
    			}
    			Date stdate = null;
    			try {
    				 stdate = sdf.parse(stdt);
    			} catch (ParseException e) {
    				e.printStackTrace();
    			}
    			// The end bound is always 23:59:59 on 31 December of the chosen year. The query
    			// therefore spans from the chosen month to year end, not a single month, and
    			// earlier months stay at zero.
    			String eddt=yr+"-12-31 23:59:59";
    			Date eddate = null;
    			try {
    				eddate = sdf.parse(eddt);
    			} catch (ParseException e) {
    				e.printStackTrace();
    			}
    		
    			 // Counts every sale without any date filter. That count is used as the record
    			 // limit, so the limit is never lower than the total number of stored sales.
    			 long itemcount=(Long) DaoService.getInstance(cont).executeService("Sale", "count", new Sale(), null);
    			 // The limit and both range bounds travel to the query in this ExtraParams object.
    			 ExtraParams countitem=new ExtraParams();
    			 countitem.setMaxrecord(itemcount);
    			 countitem.setStdt(stdate);
    			 countitem.setEddt(eddate);
    			 
    			// The search bean carries the start date as its payment date, alongside the range
    			// already placed in countitem.
    			Sale searchSaleBean=new Sale();
				searchSaleBean.setPaymentDate(stdate);
				List<Sale>sales =(List<Sale>)DaoService.getInstance(cont).executeService("Sale", "salebydate", searchSaleBean,countitem);
				 
				 // The size of the result decides between the all-dashes table and the summing
				 // loop.
				 int sz=sales.size();
				 // Per-month accumulators. The grnttl totals add the amount of each Cash tender
				 // line, the taxttl totals that of each Credit Card line, and the supttl totals
				 // that of each Cheque line.
				 Double grnttljan=0.0;Double grnttlfeb=0.0;Double grnttlmar=0.0;Double grnttlapr=0.0;
				 Double grnttlmay=0.0;Double grnttljun=0.0;Double grnttljul=0.0;Double grnttlaug=0.0;
				 Double grnttlsep=0.0;Double grnttloct=0.0;Double grnttlnov=0.0;Double grnttldec=0.0;
				 Double taxttljan=0.0;Double taxttlfeb=0.0;Double taxttlmar=0.0;Double taxttlapr=0.0;
				 Double taxttlmay=0.0;Double taxttljun=0.0;Double taxttljul=0.0;Double taxttlaug=0.0;
				 Double taxttlsep=0.0;Double taxttloct=0.0;Double taxttlnov=0.0;Double taxttldec=0.0;
				 Double supttljan=0.0;Double supttlfeb=0.0;Double supttlmar=0.0;Double supttlapr=0.0;
				 Double supttlmay=0.0;Double supttljun=0.0;Double supttljul=0.0;Double supttlaug=0.0;
				 Double supttlsep=0.0;Double supttloct=0.0;Double supttlnov=0.0;Double supttldec=0.0;
				 
				 /* Two dimensional array */
				 String prc[][]=new String[12][4];
				 // "MMMM" yields the full English month name, which the names compared below
				 // match whatever the device's language.
				 SimpleDateFormat sd=new SimpleDateFormat("MMMM", Locale.ENGLISH);
				 // When no sales come back, every row gets its month name and "-" in all three
				 // amount columns. When there is at least one sale, months without sales show
				 // "0.00" instead.
				 if(sz==0){
					 prc[0][0]="January";prc[0][1]="-";prc[0][2]="-";prc[0][3]="-";
					 prc[1][0]="February";prc[1][1]="-";prc[1][2]="-";prc[1][3]="-";
					 prc[2][0]="March";prc[2][1]="-";prc[2][2]="-";prc[2][3]="-";
					 prc[3][0]="April";prc[3][1]="-";prc[3][2]="-";prc[3][3]="-";
					 prc[4][0]="May";prc[4][1]="-";prc[4][2]="-";prc[4][3]="-";
					 prc[5][0]="June";prc[5][1]="-";prc[5][2]="-";prc[5][3]="-";
					 prc[6][0]="July";prc[6][1]="-";prc[6][2]="-";prc[6][3]="-";
					 prc[7][0]="August";prc[7][1]="-";prc[7][2]="-";prc[7][3]="-";
					 prc[8][0]="September";prc[8][1]="-";prc[8][2]="-";prc[8][3]="-";
					 prc[9][0]="October";prc[9][1]="-";prc[9][2]="-";prc[9][3]="-";
					 prc[10][0]="November";prc[10][1]="-";prc[10][2]="-";prc[10][3]="-";
					 prc[11][0]="December";prc[11][1]="-";prc[11][2]="-";prc[11][3]="-";
				 } else {
				
						 // For each sale, the matching month's accumulators grow, and all twelve
						 // rows are rewritten from the current totals. Example: two March sales,
						 // the first with a cash line of 10 and the second with a credit card line
						 // of 5.5. After the first sale row 2 reads March, 10.00, 0.00, 0.00.
						 // After the second it reads March, 10.00, 5.50, 0.00, and every other row
						 // shows its name with 0.00 three times.
						 for(int i=0;i<sz;i++)
						 {
							 Sale sl=sales.get(i);
							 // A sale's month is decided only by the month name of its payment
							 // date. The year of that date plays no part in this comparison.
							 String mnth=sd.format(sl.getPaymentDate());
							 // Copies the sale's paid-type collection into a list so its lines can
							 // be read by index in the loops below.
							 List<SalePaidType> salePaidTypesList =new ArrayList<SalePaidType>();
	                           salePaidTypesList.addAll(sl.getSalePaidTypeCollection());
							 // The three tender checks are separate ifs that ignore case, so
							 // "CASH" counts as Cash. A line whose type matches none of the three
							 // names adds to no column.
							 if(mnth.equalsIgnoreCase("January")){
								 prc[0][0]="January";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttljan=grnttljan+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttljan=taxttljan+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttljan=supttljan+sp.getAmount();
		                          }
								 
								 // The amount cells are formatted with SalesReportByMonth's static
								 // formatter; the row shows the running totals after this sale.
								 prc[0][1]=SalesReportByMonth.formatter.format(grnttljan);
								 prc[0][2]=SalesReportByMonth.formatter.format(taxttljan);
								 prc[0][3]=SalesReportByMonth.formatter.format(supttljan);
							 } else {
								 // A non-matching sale still rewrites this row with its unchanged
								 // totals, so the row is filled even before any January sale is
								 // seen.
								 prc[0][0]="January";prc[0][1]=SalesReportByMonth.formatter.format(grnttljan);prc[0][2]=SalesReportByMonth.formatter.format(taxttljan);
								 prc[0][3]=SalesReportByMonth.formatter.format(supttljan);
							 }
							 // February follows the January pattern, using row 1 and the feb
							 // accumulators; each later month uses the next row index in the same
							 // way.
							 if(mnth.equalsIgnoreCase("February")){
								 prc[1][0]="February";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttlfeb=grnttlfeb+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttlfeb=taxttlfeb+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttlfeb=supttlfeb+sp.getAmount();
		                          }
								 prc[1][1]=SalesReportByMonth.formatter.format(grnttlfeb);
								 prc[1][2]=SalesReportByMonth.formatter.format(taxttlfeb);
								 prc[1][3]=SalesReportByMonth.formatter.format(supttlfeb);
							 } else {
								 prc[1][0]="February";prc[1][1]=SalesReportByMonth.formatter.format(grnttlfeb);prc[1][2]=SalesReportByMonth.formatter.format(taxttlfeb);
								 prc[1][3]=SalesReportByMonth.formatter.format(supttlfeb);
								 
							 }
							 if(mnth.equalsIgnoreCase("March")){
								 prc[2][0]="March";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttlmar=grnttlmar+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttlmar=taxttlmar+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttlmar=supttlmar+sp.getAmount();
		                          }
								 prc[2][1]=SalesReportByMonth.formatter.format(grnttlmar);
								 prc[2][2]=SalesReportByMonth.formatter.format(taxttlmar);
								 prc[2][3]=SalesReportByMonth.formatter.format(supttlmar);
							 } else {
								 prc[2][0]="March";prc[2][1]=SalesReportByMonth.formatter.format(grnttlmar);prc[2][2]=SalesReportByMonth.formatter.format(taxttlmar);
								 prc[2][3]=SalesReportByMonth.formatter.format(supttlmar);
							 }
							 // April uses row 3 and the apr accumulators, with the same three
							 // tender checks.
							 if(mnth.equalsIgnoreCase("April")){
								 prc[3][0]="April";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttlapr=grnttlapr+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttlapr=taxttlapr+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttlapr=supttlapr+sp.getAmount();
		                          }
								 prc[3][1]=SalesReportByMonth.formatter.format(grnttlapr);
								 prc[3][2]=SalesReportByMonth.formatter.format(taxttlapr);
								 prc[3][3]=SalesReportByMonth.formatter.format(supttlapr);
							 } else {
								 prc[3][0]="April";prc[3][1]=SalesReportByMonth.formatter.format(grnttlapr);prc[3][2]=SalesReportByMonth.formatter.format(taxttlapr);
								 prc[3][3]=SalesReportByMonth.formatter.format(supttlapr);
							 }
							 if(mnth.equalsIgnoreCase("May")){
								 prc[4][0]="May";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttlmay=grnttlmay+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttlmay=taxttlmay+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttlmay=supttlmay+sp.getAmount();
		                          }
								 prc[4][1]=SalesReportByMonth.formatter.format(grnttlmay);
								 prc[4][2]=SalesReportByMonth.formatter.format(taxttlmay);
								 prc[4][3]=SalesReportByMonth.formatter.format(supttlmay);
							 } else {
								 prc[4][0]="May";prc[4][1]=SalesReportByMonth.formatter.format(grnttlmay);prc[4][2]=SalesReportByMonth.formatter.format(taxttlmay);
								 prc[4][3]=SalesReportByMonth.formatter.format(supttlmay);
							 }
							 if(mnth.equalsIgnoreCase("June")){
								 prc[5][0]="June";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttljun=grnttljun+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttljun=taxttljun+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttljun=supttljun+sp.getAmount();
		                          }
								 prc[5][1]=SalesReportByMonth.formatter.format(grnttljun);
								 prc[5][2]=SalesReportByMonth.formatter.format(taxttljun);
								 prc[5][3]=SalesReportByMonth.formatter.format(supttljun);
							 } else {
								 prc[5][0]="June";prc[5][1]=SalesReportByMonth.formatter.format(grnttljun);prc[5][2]=SalesReportByMonth.formatter.format(taxttljun);
								 prc[5][3]=SalesReportByMonth.formatter.format(supttljun);
							 }
							 // July uses row 6 and the jul accumulators.
							 if(mnth.equalsIgnoreCase("July")){
								 prc[6][0]="July";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttljul=grnttljul+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttljul=taxttljul+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttljul=supttljul+sp.getAmount();
		                          }
								 prc[6][1]=SalesReportByMonth.formatter.format(grnttljul);
								 prc[6][2]=SalesReportByMonth.formatter.format(taxttljul);
								 prc[6][3]=SalesReportByMonth.formatter.format(supttljul);
							 } else {
								 prc[6][0]="July";prc[6][1]=SalesReportByMonth.formatter.format(grnttljul);prc[6][2]=SalesReportByMonth.formatter.format(taxttljul);
								 prc[6][3]=SalesReportByMonth.formatter.format(supttljul);
							 }
							 if(mnth.equalsIgnoreCase("August")){
								 prc[7][0]="August";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttlaug=grnttlaug+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttlaug=taxttlaug+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttlaug=supttlaug+sp.getAmount();
		                          }
								 prc[7][1]=SalesReportByMonth.formatter.format(grnttlaug);
								 prc[7][2]=SalesReportByMonth.formatter.format(taxttlaug);
								 prc[7][3]=SalesReportByMonth.formatter.format(supttlaug);
							 } else {
								 prc[7][0]="August";prc[7][1]=SalesReportByMonth.formatter.format(grnttlaug);prc[7][2]=SalesReportByMonth.formatter.format(taxttlaug);
								 prc[7][3]=SalesReportByMonth.formatter.format(supttlaug);
							 }
							 if(mnth.equalsIgnoreCase("September")){
								 prc[8][0]="September";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttlsep=grnttlsep+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttlsep=taxttlsep+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttlsep=supttlsep+sp.getAmount();
		                          }
								 prc[8][1]=SalesReportByMonth.formatter.format(grnttlsep);
								 prc[8][2]=SalesReportByMonth.formatter.format(taxttlsep);
								 prc[8][3]=SalesReportByMonth.formatter.format(supttlsep);
							 } else {
								 prc[8][0]="September";prc[8][1]=SalesReportByMonth.formatter.format(grnttlsep);prc[8][2]=SalesReportByMonth.formatter.format(taxttlsep);
								 prc[8][3]=SalesReportByMonth.formatter.format(supttlsep);
							 }
							 // October uses row 9 and the oct accumulators.
							 if(mnth.equalsIgnoreCase("October")){
								 prc[9][0]="October";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttloct=grnttloct+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttloct=taxttloct+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttloct=supttloct+sp.getAmount();
		                          }
									
								 prc[9][1]=SalesReportByMonth.formatter.format(grnttloct);
								 prc[9][2]=SalesReportByMonth.formatter.format(taxttloct);
								 prc[9][3]=SalesReportByMonth.formatter.format(supttloct);
							 } else {
								 prc[9][0]="October";prc[9][1]=SalesReportByMonth.formatter.format(grnttloct);prc[9][2]=SalesReportByMonth.formatter.format(taxttloct);
								 prc[9][3]=SalesReportByMonth.formatter.format(supttloct);
							 }
							 if(mnth.equalsIgnoreCase("November")){
								 prc[10][0]="November";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttlnov=grnttlnov+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttlnov=taxttlnov+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttlnov=supttlnov+sp.getAmount();
		                          }
								 prc[10][1]=SalesReportByMonth.formatter.format(grnttlnov);
								 prc[10][2]=SalesReportByMonth.formatter.format(taxttlnov);
								 prc[10][3]=SalesReportByMonth.formatter.format(supttlnov);
							 } else {
								 prc[10][0]="November";prc[10][1]=SalesReportByMonth.formatter.format(grnttlnov);prc[10][2]=SalesReportByMonth.formatter.format(taxttlnov);
								 prc[10][3]=SalesReportByMonth.formatter.format(supttlnov);
							 }
							 // December uses row 11, the last row of the table, and the dec
							 // accumulators.
							 if(mnth.equalsIgnoreCase("December")){
								 prc[11][0]="December";
								 for(int k=0;k<salePaidTypesList.size();k++)
		                         {
			                          SalePaidType sp=salePaidTypesList.get(k);
			                          if(sp.getTenderType().equalsIgnoreCase("Cash"))
			                          grnttldec=grnttldec+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Credit Card"))
			                          taxttldec=taxttldec+sp.getAmount();
			                          if(sp.getTenderType().equalsIgnoreCase("Cheque"))
			                          supttldec=supttldec+sp.getAmount();
		                          }
								 prc[11][1]=SalesReportByMonth.formatter.format(grnttldec);
								 prc[11][2]=SalesReportByMonth.formatter.format(taxttldec);
								 prc[11][3]=SalesReportByMonth.formatter.format(supttldec);
							 } else {
								 prc[11][0]="December";prc[11][1]=SalesReportByMonth.formatter.format(grnttldec);prc[11][2]=SalesReportByMonth.formatter.format(taxttldec);
								 prc[11][3]=SalesReportByMonth.formatter.format(supttldec);
							 }
							}
				 }
					 
	        // The adapter receives the application context, the full 12x4 table and the zero-based
	        // position of the selected month.
	        mAdapter adapterprdsale= new mAdapter(cont.getApplicationContext(),prc,st);
	    	// The adapter is notified before it is attached to the list; the list then draws from
	    	// the table as it stands when setAdapter runs.
	    	adapterprdsale.notifyDataSetChanged();
	    	listview.setAdapter(adapterprdsale);	
	    	}
	    
	});
        
    }
	 
	 
	   /**
	    * Handles hardware keys; only the back key has any effect here.
	    */
	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
		      if ((keyCode == KeyEvent.KEYCODE_BACK)) {
		    	 // Back first finishes this screen and then starts History, so History replaces
		    	 // this report and this report is not left behind it.
		    	 finish();
		    	 Intent inten=new Intent(this,History.class);
		    	 startActivity(inten);
		      }
		      // Returns false for every key, back included, so every key press is reported as not
		      // handled by this method.
		      return false;
		   }
}
