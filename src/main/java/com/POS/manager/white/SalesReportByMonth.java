/*
 * Builds a month-by-month sales summary screen for one year. onCreate inflates the report layout
 * into the inherited dataContainer, fills the month and year spinners from array resources and
 * attaches a click listener to the update button. Each click reads both spinners and turns them
 * into a range from the first of the chosen month to the last second of that year. It then fetches
 * Sale records through DaoService and sums grand total, general discount and supprc total per
 * calendar month. The twelve rows of strings go to an mAdapter shown in a HorizontalListView, and
 * the back key returns to History.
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

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SalesReportByMonth extends PocketClinicalBaseActivity   {
	
	/**
	 * Holds this activity so the anonymous click listener can pass it to DaoService and mAdapter.
	 */
	private Context cont;
	private LinearLayout dashBoardSalesRpt;
	private Spinner spinmonth, spinyear;
	private Button btnupdtmonth;
	private HorizontalListView listview;
	/**
	 * Pattern "#0.00" gives at least one integer digit and exactly two decimals, so 0.0 shows as
	 * "0.00" and 15.5 as "15.50". The decimal separator comes from the default locale's symbols,
	 * and the formatter is static, so every instance shares it.
	 */
	static NumberFormat formatter = new DecimalFormat("#0.00");
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// layoutInflater and dataContainer are fields of the base activity. The report layout is
		// inflated with no parent, so its layout params are set explicitly before it is added to
		// dataContainer.
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		cont = this;
		// The returned instance is not kept; each query in the click handler calls getInstance
		// again with the same context.
		DaoService.getInstance(cont);
		
		dashBoardSalesRpt = (LinearLayout) layoutInflater.inflate(R.layout.salesreportmonth, null);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		dashBoardSalesRpt.setLayoutParams(params);

		dataContainer.addView(dashBoardSalesRpt);
		
		btnupdtmonth = (Button) dashBoardSalesRpt.findViewById(R.id.btnupdtmonth);
		// The listener is attached before listview and the spinners are looked up. This works
		// because it reads those fields only when clicked, after onCreate has returned.
		updateSalesByMonth(btnupdtmonth);
		
		listview = (HorizontalListView) dashBoardSalesRpt.findViewById(R.id.listviewmonth);
		
		spinmonth = (Spinner) dashBoardSalesRpt.findViewById(R.id.spinmonth);
		//Getting month array list from XML file
		ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, R.array.month_array, R.layout.custom_spinner_list);
		adapter1.setDropDownViewResource(R.layout.customer_spinner);
		spinmonth.setAdapter(adapter1);
		
		spinyear = (Spinner) dashBoardSalesRpt.findViewById(R.id.spinyear);
		//Getting year array list from XML file
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.year_array, R.layout.custom_spinner_list);
		adapter2.setDropDownViewResource(R.layout.customer_spinner);
		spinyear.setAdapter(adapter2);	
		
		// Preselects position 4, the fifth entry of year_array; the month spinner keeps its
		// default first position.
		spinyear.setSelection(4);
		
	}

	/**
	 * Only wires the click handler, so no report exists until the button is pressed. Each press
	 * builds a fresh table and adapter from the current spinner choices.
	 */
	private void updateSalesByMonth(Button btnupdtmonth2) {
		btnupdtmonth2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Hiding and then showing leaves the list visible whatever its earlier state.
				listview.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
				
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				
				String stdt;
				// The year is the spinner item's text, so year_array entries must be plain year
				// numbers for the "yyyy-MM-dd HH:mm:ss" parse below to succeed.
				String brandoption = spinyear.getSelectedItem().toString().trim();
				
				int startmonth = spinmonth.getSelectedItemPosition();
				// Spinner positions are zero-based, so position 0 becomes month 1, and months
				// below 10 get a leading zero. For position 2 and year text Y, stdt is "Y-03-01
				// 00:00:00".
				int tagoption = startmonth+1;
				
				if(tagoption<10){
					stdt = brandoption+"-0"+String.valueOf(tagoption)+"-01 00:00:00";
				}
				else{
					stdt = brandoption+"-"+String.valueOf(tagoption)+"-01 00:00:00";
				}
				
				Date startDate = null;
				// On a parse error the stack trace is printed and startDate stays null, and that
				// null is passed on to the query as is.
				try {
					startDate = format.parse(stdt);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				// The end is the last second of the selected year, so the range runs from the
				// chosen month through December rather than covering one month.
				String eddt = brandoption+"-12-31 23:59:59";
				
				Date endDate = null;
				try {
					endDate = format.parse(eddt);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				// Counts every Sale record with no filter. The count is unboxed from Long and
				// passed as the maximum record number for the date query.
				long itemcount = (Long) DaoService.getInstance(cont).executeService(
						"Sale", "count", new Sale(), null);
				
				ExtraParams countitem1 = new ExtraParams();
				countitem1.setMaxrecord(itemcount);
				countitem1.setStdt(startDate);
				countitem1.setEddt(endDate);
				
				// The search bean carries only the start date, while both range bounds travel in
				// countitem1.
				Sale searchSaleBean = new Sale();
				searchSaleBean.setPaymentDate(startDate);
				
				@SuppressWarnings("unchecked")
				List<Sale> sales = (List<Sale>) DaoService.getInstance(cont).executeService(
						"Sale", "salebydate", searchSaleBean, countitem1);
				
				int sz = sales.size();
				
				// Three running sums per month: grnttl from getGrandTotal, taxttl from
				// getGeneralDiscount and supttl from getSupprcTotal.
				Double grnttljan = 0.0, grnttlfeb = 0.0, grnttlmar = 0.0, grnttlapr = 0.0, grnttlmay = 0.0, grnttljun = 0.0,
						grnttljul = 0.0, grnttlaug = 0.0, grnttlsep = 0.0, grnttloct = 0.0, grnttlnov = 0.0, grnttldec = 0.0,
						taxttljan = 0.0, taxttlfeb = 0.0, taxttlmar = 0.0, taxttlapr = 0.0, taxttlmay = 0.0, taxttljun = 0.0,
						taxttljul = 0.0, taxttlaug = 0.0, taxttlsep = 0.0, taxttloct = 0.0, taxttlnov = 0.0, taxttldec = 0.0,
						supttljan = 0.0, supttlfeb = 0.0, supttlmar = 0.0, supttlapr = 0.0, supttlmay = 0.0, supttljun = 0.0,
						supttljul = 0.0, supttlaug = 0.0, supttlsep = 0.0, supttloct = 0.0, supttlnov = 0.0, supttldec = 0.0;

				// prc has one row per calendar month in January-to-December order. Column 0 is the
				// month name, and columns 1 to 3 are the formatted grand, discount and supprc
				// totals.
				int[] dimensions={12,4};
				String[][] prc = new String[dimensions[0]][dimensions[1]];  

				// The matching below depends on this giving full English month names, so the
				// format is English whatever the device's language.
				SimpleDateFormat sd = new SimpleDateFormat("MMMM", Locale.ENGLISH);
				
				// With no sales every cell except the month name is "-". With at least one sale,
				// months that have no sales show "0.00" instead.
				if(sz==0){
					prc[0][0] = "January"; prc[0][1] = "-"; prc[0][2] = "-"; prc[0][3] = "-";
					prc[1][0] = "February"; prc[1][1] = "-"; prc[1][2] = "-"; prc[1][3] = "-";
					prc[2][0] = "March"; prc[2][1] = "-"; prc[2][2] = "-"; prc[2][3] = "-";
					prc[3][0] = "April"; prc[3][1] = "-"; prc[3][2] = "-"; prc[3][3] = "-";
					prc[4][0] = "May"; prc[4][1] = "-"; prc[4][2] = "-"; prc[4][3] = "-";
					prc[5][0] = "June"; prc[5][1] = "-"; prc[5][2] = "-"; prc[5][3] = "-";
					prc[6][0] = "July"; prc[6][1] = "-"; prc[6][2] = "-"; prc[6][3] = "-";
					prc[7][0] = "August"; prc[7][1] = "-"; prc[7][2] = "-"; prc[7][3] = "-";
					prc[8][0] = "September"; prc[8][1] = "-"; prc[8][2] = "-"; prc[8][3] = "-";
					prc[9][0] = "October"; prc[9][1] = "-"; prc[9][2] = "-"; prc[9][3] = "-";
					prc[10][0] = "November"; prc[10][1] = "-"; prc[10][2] = "-"; prc[10][3] = "-";
					prc[11][0] = "December"; prc[11][1] = "-"; prc[11][2] = "-"; prc[11][3] = "-";
					
				}else{
					// Each pass adds the sale to at most one month's sums and then rewrites all
					// twelve rows from the current sums. Every row is therefore filled after the
					// first sale and holds the final totals after the last. Example: two January
					// sales with grand totals 10 and 5.5 leave prc[0][1] as "15.50" and column 1
					// of every other month as "0.00".
					for(int i=0;i<sz;i++){
						Sale sl = sales.get(i);
						// The month comes from the payment date alone, so sales in the returned
						// list are grouped by calendar month regardless of year.
						String mnth = sd.format(sl.getPaymentDate());
						
						// equalsIgnoreCase against fixed English names matches the English-locale
						// output of sd; a name that matches none of the twelve adds nothing to any
						// sum.
						if(mnth.equalsIgnoreCase("January")){
							grnttljan += sl.getGrandTotal();
							taxttljan += sl.getGeneralDiscount();
							supttljan += sl.getSupprcTotal();

							prc[0][0] = "January"; prc[0][1] = formatter.format(grnttljan);
							prc[0][2] = formatter.format(taxttljan); prc[0][3] =  formatter.format(supttljan);
						}else{
							prc[0][0] = "January"; prc[0][1] = formatter.format(grnttljan);
							prc[0][2] = formatter.format(taxttljan); prc[0][3] =  formatter.format(supttljan);
						}

						if(mnth.equalsIgnoreCase("February")){
							grnttlfeb += sl.getGrandTotal();
							taxttlfeb += sl.getGeneralDiscount();
							supttlfeb += sl.getSupprcTotal();

							prc[1][0] = "February"; prc[1][1] = formatter.format(grnttlfeb);
							prc[1][2] = formatter.format(taxttlfeb); prc[1][3] =  formatter.format(supttlfeb);			
						}else{
							prc[1][0] = "February"; prc[1][1] = formatter.format(grnttlfeb);
							prc[1][2] = formatter.format(taxttlfeb); prc[1][3] =  formatter.format(supttlfeb);			
						}

						if(mnth.equalsIgnoreCase("March")){
							grnttlmar += sl.getGrandTotal();
							taxttlmar += sl.getGeneralDiscount();
							supttlmar += sl.getSupprcTotal();

							prc[2][0] = "March"; prc[2][1] = formatter.format(grnttlmar);
							prc[2][2] = formatter.format(taxttlmar); prc[2][3] =  formatter.format(supttlmar);	
						}else{
							prc[2][0] = "March"; prc[2][1] = formatter.format(grnttlmar);
							prc[2][2] = formatter.format(taxttlmar); prc[2][3] =  formatter.format(supttlmar);	
						}

						if(mnth.equalsIgnoreCase("April")){
							grnttlapr += sl.getGrandTotal();
							taxttlapr += sl.getGeneralDiscount();
							supttlapr += sl.getSupprcTotal();

							prc[3][0] = "April"; prc[3][1] = formatter.format(grnttlapr);
							prc[3][2] = formatter.format(taxttlapr); prc[3][3] =  formatter.format(supttlapr);			
						}else{
							prc[3][0] = "April"; prc[3][1] = formatter.format(grnttlapr);
							prc[3][2] = formatter.format(taxttlapr); prc[3][3] =  formatter.format(supttlapr);			
						}

						if(mnth.equalsIgnoreCase("May")){
							grnttlmay += sl.getGrandTotal();
							taxttlmay += sl.getGeneralDiscount();
							supttlmay += sl.getSupprcTotal();

							prc[4][0] = "May"; prc[4][1] = formatter.format(grnttlmay);
							prc[4][2] = formatter.format(taxttlmay); prc[4][3] =  formatter.format(supttlmay);	
						}else{
							prc[4][0] = "May"; prc[4][1] = formatter.format(grnttlmay);
							prc[4][2] = formatter.format(taxttlmay); prc[4][3] =  formatter.format(supttlmay);	
						}

						if(mnth.equalsIgnoreCase("June")){
							grnttljun += sl.getGrandTotal();
							taxttljun += sl.getGeneralDiscount();
							supttljun += sl.getSupprcTotal();

							prc[5][0] = "June"; prc[5][1] = formatter.format(grnttljun);
							prc[5][2] = formatter.format(taxttljun); prc[5][3] =  formatter.format(supttljun);
						}else{
							prc[5][0] = "June"; prc[5][1] = formatter.format(grnttljun);
							prc[5][2] = formatter.format(taxttljun); prc[5][3] =  formatter.format(supttljun);
						}

						if(mnth.equalsIgnoreCase("July")){
							grnttljul += sl.getGrandTotal();
							taxttljul += sl.getGeneralDiscount();
							supttljul += sl.getSupprcTotal();

							prc[6][0] = "July"; prc[6][1] = formatter.format(grnttljul);
							prc[6][2] = formatter.format(taxttljul); prc[6][3] =  formatter.format(supttljul);			
						}else{
							prc[6][0] = "July"; prc[6][1] = formatter.format(grnttljul);
							prc[6][2] = formatter.format(taxttljul); prc[6][3] =  formatter.format(supttljul);			
						}

						if(mnth.equalsIgnoreCase("August")){
							grnttlaug += sl.getGrandTotal();
							taxttlaug += sl.getGeneralDiscount();
							supttlaug += sl.getSupprcTotal();

							prc[7][0] = "August"; prc[7][1] = formatter.format(grnttlaug);
							prc[7][2] = formatter.format(taxttlaug); prc[7][3] =  formatter.format(supttlaug);	
						}else{
							prc[7][0] = "August"; prc[7][1] = formatter.format(grnttlaug);
							prc[7][2] = formatter.format(taxttlaug); prc[7][3] =  formatter.format(supttlaug);	
						}

						if(mnth.equalsIgnoreCase("September")){
							grnttlsep += sl.getGrandTotal();
							taxttlsep += sl.getGeneralDiscount();
							supttlsep += sl.getSupprcTotal();

							prc[8][0] = "September"; prc[8][1] = formatter.format(grnttlsep);
							prc[8][2] = formatter.format(taxttlsep); prc[8][3] =  formatter.format(supttlsep);			
						}else{
							prc[8][0] = "September"; prc[8][1] = formatter.format(grnttlsep);
							prc[8][2] = formatter.format(taxttlsep); prc[8][3] =  formatter.format(supttlsep);			
						}

						if(mnth.equalsIgnoreCase("October")){
							grnttloct += sl.getGrandTotal();
							taxttloct += sl.getGeneralDiscount();
							supttloct += sl.getSupprcTotal();

							prc[9][0] = "October"; prc[9][1] = formatter.format(grnttloct);
							prc[9][2] = formatter.format(taxttloct); prc[9][3] =  formatter.format(supttloct);
						}else{
							prc[9][0] = "October"; prc[9][1] = formatter.format(grnttloct);
							prc[9][2] = formatter.format(taxttloct); prc[9][3] =  formatter.format(supttloct);
						}

						if(mnth.equalsIgnoreCase("November")){
							grnttlnov += sl.getGrandTotal();
							taxttlnov += sl.getGeneralDiscount();
							supttlnov += sl.getSupprcTotal();

							prc[10][0] = "November"; prc[10][1] = formatter.format(grnttlnov);
							prc[10][2] = formatter.format(taxttlnov); prc[10][3] =  formatter.format(supttlnov);			
						}else{
							prc[10][0] = "November"; prc[10][1] = formatter.format(grnttlnov);
							prc[10][2] = formatter.format(taxttlnov); prc[10][3] =  formatter.format(supttlnov);			
						}

						if(mnth.equalsIgnoreCase("December")){
							grnttldec += sl.getGrandTotal();
							taxttldec += sl.getGeneralDiscount();
							supttldec += sl.getSupprcTotal();

							prc[11][0] = "December"; prc[11][1] = formatter.format(grnttldec);
							prc[11][2] = formatter.format(taxttldec); prc[11][3] =  formatter.format(supttldec);		
						}else{
							prc[11][0] = "December"; prc[11][1] = formatter.format(grnttldec);
							prc[11][2] = formatter.format(taxttldec); prc[11][3] =  formatter.format(supttldec);		
						}
					}
				}
				
				// The adapter receives startmonth, the zero-based month position, along with the
				// table. A new adapter replaces the previous one on every click.
				mAdapter adapterprdsale = new mAdapter(cont.getApplicationContext(), prc, startmonth);
				adapterprdsale.notifyDataSetChanged();
				listview.setAdapter(adapterprdsale);
				
			}
		});

	}

	/**
	 * Back finishes this screen and then starts History. The method returns false for every key,
	 * back included, so the event is reported as not handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			Intent inten = new Intent(this, History.class);
			startActivity(inten);
		}
		return false;
	}

}
