/*
 * Shows a bar chart of the best-selling products between two dates the user picks. Two
 * touch-triggered date pickers fill the from and to fields and store the chosen day, month and
 * year in fields that seed the dialogs. The update button's listener parses both fields, loads the
 * sales in that range, sums quantity per SKU, sorts the rows by quantity, largest first, and hands
 * them to createChart. The new chart replaces whatever the view animator holds, so at most one
 * chart is shown at a time, and the details text reports either the range or why nothing was
 * drawn.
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
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.SaleProduct;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lt.monarch.chart.android.AndroidChart;
import lt.monarch.chart.android.stubs.java.awt.Color;
import lt.monarch.chart.chart2D.Chart2D;
import lt.monarch.chart.chart2D.Grid;
import lt.monarch.chart.chart2D.axis.Axis2DX;
import lt.monarch.chart.chart2D.axis.Axis2DY;
import lt.monarch.chart.chart2D.engine.PlaneMapper2D;
import lt.monarch.chart.chart2D.series.BarSeries;
import lt.monarch.chart.engine.ChartObject;
import lt.monarch.chart.mapper.LabelAxisMapper;
import lt.monarch.chart.mapper.MathAxisMapper;
import lt.monarch.chart.models.ChartDataModel;
import lt.monarch.chart.models.StackedDataModel;
import lt.monarch.chart.style.enums.PaintMode;
import lt.monarch.chart.view.LabeledChart;

public class PopularPrdChart extends PocketClinicalBaseActivity{

	private LinearLayout popprdchartlayout;

	private Button btnupdtday;
	private EditText edtdatefromday;
	private EditText edtdatetoday;
	private TextView textViewdetails;



	/**
	 * Day, month and year of the from date; the month is zero-based, as the date picker gives it,
	 * and indexes arrMonth.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	/**
	 * The same three values for the to date.
	 */
	private int mYear1;
	private int mMonth1;
	private int mDay1;



	/**
	 * Ids passed to showDialog and switched on in onCreateDialog, one per date field.
	 */
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID1 = 1;
	/**
	 * Short English month names indexed by zero-based month; they must match the MMM pattern the
	 * button uses when it parses the fields.
	 */
	private String[] arrMonth = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
			"Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	Context cont;

	private ViewAnimator flipper;
	private AndroidChart currentChart;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		popprdchartlayout = (LinearLayout) layoutInflater.inflate(R.layout.popprdchart,null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		popprdchartlayout.setLayoutParams(layoutParams);

		// The inflated screen is placed inside dataContainer, which this class uses but does not
		// declare.
		dataContainer.addView(popprdchartlayout);

		cont=this;

		DaoService.getInstance(cont);

		flipper =(ViewAnimator)popprdchartlayout.findViewById(R.id.animator);

		edtdatefromday=(EditText)popprdchartlayout.findViewById(R.id.edtdatefromday);
		edtdatetoday=(EditText)popprdchartlayout.findViewById(R.id.edtdatetoday);
		textViewdetails=(TextView)popprdchartlayout.findViewById(R.id.textViewdetails);



		btnupdtday=(Button)popprdchartlayout.findViewById(R.id.btnupdtday);
		// This only wires the click listener; nothing is loaded until the button is pressed.
		updateByDate(btnupdtday);

		// Any children the animator already has are dropped, so no chart shows before a range is
		// chosen.
		if(flipper.getChildCount()>0){
			flipper.removeAllViews();
		}
		textViewdetails.setText("Please select both date to view popular products.");

		// get the current date
		final Calendar c = Calendar.getInstance();
		// Both pickers open on today's date until the user picks another.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		mYear1 = c.get(Calendar.YEAR);
		mMonth1 = c.get(Calendar.MONTH);
		mDay1 = c.get(Calendar.DAY_OF_MONTH);

		edtdatefromday.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the field handle the touch as well.
				showDialog(DATE_DIALOG_ID);
				return false;
			}
		});

		edtdatetoday.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				showDialog(DATE_DIALOG_ID1);
				return false;
			}
		});
	}

	/**
	 * Back closes this screen and opens SellCurrentSell; false is returned for every key, so the
	 * default key handling still runs as well.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{                   
		if(keyCode == KeyEvent.KEYCODE_BACK )
		{   
			finish();
			Intent inten = new Intent(this, SellCurrentSell.class);
			startActivity(inten);
		}
		return false;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
		case DATE_DIALOG_ID1:
			return new DatePickerDialog(this, mDateSetListener1, mYear1, mMonth1,
					mDay1);

		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			// Writes the date as day, space, short month, comma and year, the shape the click
			// handler parses once it appends a time.
			edtdatefromday.setText(new StringBuilder().append(mDay).append(" ")
					.append(arrMonth[mMonth]).append(", ").append(mYear));
		}
	};

	private DatePickerDialog.OnDateSetListener mDateSetListener1 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year1, int monthOfYear1,
				int dayOfMonth1) {

			mYear1 = year1;
			mMonth1 = monthOfYear1;
			mDay1 = dayOfMonth1;

			// Same text shape as the from field, so both fields parse with one pattern.
			edtdatetoday.setText(new StringBuilder().append(mDay1).append(" ")
					.append(arrMonth[mMonth1]).append(", ").append(mYear1));
		}
	};


	private void updateByDate(Button btnupdate) 
	{
		btnupdate.setOnClickListener(new View.OnClickListener() {
			private Date frmdt1=null;
			private Date tomdt2=null;
			private List<Sale> bydaylist;
			private String convertedDate1;
			private String convertedDate2;
			public void onClick(View v) 
			{
				// The picker text uses English month names, and so does this format. If parsing
				// fails, the ParseException is only printed and the screen keeps its previous
				// content.
				SimpleDateFormat format1 = new SimpleDateFormat("dd MMM, yyyy HH:mm:ss", Locale.ENGLISH);

				// The range runs from midnight of the first day to 23:59:59 of the last.
				String fromdate=edtdatefromday.getText().toString().trim()+" 00:00:00";
				String todate=edtdatetoday.getText().toString().trim()+" 23:59:59";

				try
				{
					// The appended time alone is 9 characters, so this passes only when each field
					// holds at least two characters of its own; text that still fails to parse
					// ends in the catch below.
					if(fromdate.length()>10 && todate.length()>10 )
					{
						String da="Popular products from "+ edtdatefromday.getText().toString().trim() +" to "+
								edtdatetoday.getText().toString().trim();
						textViewdetails.setText(da);

						// The total sale count becomes the record limit, and it is passed with the
						// start and end dates to the salebydate query.
						long itemcount=(Long)DaoService.getInstance(cont).executeService("Sale","count", 
								new Sale(), null);
						ExtraParams countitem1=new ExtraParams();
						countitem1.setMaxrecord(itemcount);


						Date frmdt = format1.parse(fromdate);	
						Date tomdt = format1.parse(todate);	

						// Both dates are written as yyyy-MM-dd HH:mm:ss text in the default locale
						// and read back with the same pattern before they are used as the range
						// bounds.
						SimpleDateFormat sdfTo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						convertedDate1= sdfTo.format(frmdt);
						convertedDate2= sdfTo.format(tomdt);

						frmdt1 = sdfTo.parse(convertedDate1);
						tomdt2 = sdfTo.parse(convertedDate2);

						countitem1.setStdt(frmdt1);
						countitem1.setEddt(tomdt2);


						// Only the payment date of the search bean is set, to the range start.
						Sale searchHistoryBean = new Sale();
						searchHistoryBean.setPaymentDate(frmdt1);

						bydaylist =(List<Sale>)DaoService.getInstance(cont).executeService("Sale", "salebydate", searchHistoryBean, countitem1);

						Sale sa1=new Sale();	
						SaleProduct spp=new SaleProduct();

						List<String> countsale =new ArrayList<String>();

						Iterator<SaleProduct> iteprod;
						// The first pass collects, as text, the SKU of every sold line across all
						// sales in the range.
						for( int i=0;i<bydaylist.size();i++)
						{
							iteprod=bydaylist.get(i).getSaleProductCollection().iterator();

							while(iteprod.hasNext())
							{
								spp=iteprod.next();
								countsale.add(""+spp.getItemSku());

							}
						}
						// After this each SKU appears once, in HashSet order, and its index j is
						// the row it gets in poplist.
						removeDuplicates(countsale);

						// each row: item name, SKU, total quantity sold
						String[][] poplist =new String[countsale.size()][3];

						// The second pass adds each sold line's quantity to the row of its SKU,
						// matching SKUs while ignoring case, and takes the name from the last
						// matching line. A SKU sold 3 in one sale and 2 in another gets 3 when its
						// cell is still null, then 5.
						for( int i=0;i<bydaylist.size();i++)
						{
							iteprod=bydaylist.get(i).getSaleProductCollection().iterator();

							while(iteprod.hasNext())
							{
								spp=iteprod.next();
								for(int j=0;j<countsale.size();j++)
								{
									if(countsale.get(j).equalsIgnoreCase(""+spp.getItemSku()))
									{
										poplist[j][0]=spp.getItemName();
										poplist[j][1]=""+spp.getItemSku();
										if( poplist[j][2]!=null && !poplist[j][2].equalsIgnoreCase("null"))
										{
											int qy=Integer.parseInt(poplist[j][2]);
											poplist[j][2]=String.valueOf(spp.getItemQty() + qy);
										}
										else
											poplist[j][2]=""+spp.getItemQty();
									}
								}
							}
						}

						// Rows are ordered by quantity, largest first, so row 0 holds the top
						// seller that createChart uses for the axis height.
						Arrays.sort(poplist, new Comparator<String[]>() {
							@Override
							public int compare(final String[] s1, final String[] s2) {
								int ts1a = Integer.parseInt(s1[2]);
								int ts2b = Integer.parseInt(s2[2]);
								return ts2b - ts1a;
							}
						});
						// A range with no sold lines gives zero rows, which clears the chart and
						// reports that no record was found.
						if (poplist.length > 0) 
						{

							currentChart = createChart(cont, poplist);
							// Any old chart is removed first, so the animator holds only the
							// newest one.
							int childCound =flipper.getChildCount();
							System.out.println("count chart="+childCound);

							if(childCound==0)
								flipper.addView(currentChart);
							else if(childCound>0) 
							{
								flipper.removeAllViews();
								flipper.addView(currentChart);
							}
						}
						else
						{
							if(flipper.getChildCount()>0) 					
							{
								flipper.removeAllViews();
							}
							textViewdetails.setText("Sorry - No record found.");
						}

					}else
					{
						if(flipper.getChildCount()>0) 					
						{
							flipper.removeAllViews();
						}
						textViewdetails.setText("Sorry - Please select both date to view popular products.");
					}
				}
				catch(ParseException e)
				{
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Removes repeated strings in place; the surviving order is whatever the HashSet yields rather
	 * than the original order, and a null entry is kept once.
	 */
	public static void removeDuplicates(List<String> lst) 
	{
		// Store unique items in result.
		HashSet<String> result = new HashSet<String>(lst);

		// Clear the list.
		lst.clear();

		// add the unique items back to the list.
		lst.addAll(result);
	}


	/**
	 * Builds a bar chart of at most the first five rows, which after sorting are the highest
	 * quantities, with product names as x labels and quantity on y. Callers must pass at least one
	 * row, because poplist[0] sets the y range.
	 */
	public AndroidChart createChart(Context context, String[][] poplist) 
	{
		ChartDataModel dataModel1 = new ChartDataModel();


		for(int i=0;i<poplist.length;i++)
		{
			// Only indices 0 to 4 are added, so the chart has at most five bars.
			if(i<=4)
				dataModel1.add(poplist[i][0], Double.valueOf(poplist[i][2]));
		}

		ChartDataModel cdm1=dataModel1;

		StackedDataModel dm1 = new StackedDataModel(cdm1);

		String[] labels=new String[cdm1.getPointCount()];

		// Labels come from the same leading rows as the data points, so label j names bar j.
		for(int j=0;j<cdm1.getPointCount();j++)
		{
			labels[j]=poplist[j][0];
		}

		LabelAxisMapper xMapper = new LabelAxisMapper(labels);

		// Row 0 has the largest quantity, so the y axis runs from 0 to that value plus 2; a top
		// quantity of 12 gives 0 to 14.
		double high=2+Double.valueOf(poplist[0][2]);
		MathAxisMapper yMapper = new MathAxisMapper(0, high);

		Axis2DX axisX = new Axis2DX(xMapper);
		axisX.setTitle("Products Name");
		axisX.getArrowSettings().setDrawArrow(true);

		Axis2DY axisY = new Axis2DY(yMapper);
		axisY.setTitle("Sale Quantity");
		axisY.getArrowSettings().setDrawArrow(true);

		BarSeries bar1= new BarSeries(dm1, xMapper, yMapper);		
		bar1.getPaintStyle().setPaintMode(PaintMode.GRADIENT_PAINT);
		bar1.getPaintStyle().getGradientStyle().setColors(new Color(51,102,0,200), new Color(51,102,0,140));
		bar1.getPaintStyle().setForeground(new Color(51,102,0,180));


		// Grid lines follow the y mapper only; no x mapper is given.
		Grid axisGrid=new Grid(new PlaneMapper2D(), null, yMapper);
		axisGrid.getPaintStyle().setPaintMode(PaintMode.GRADIENT_PAINT);
		axisGrid.getPaintStyle().getGradientStyle().setColors(new Color(210,210,210), new Color(250,250,250));
		axisGrid.setXGridDepth(0);
		axisGrid.setYGridDepth(2);


		Chart2D chart=new Chart2D();
		chart.setObjects(new ChartObject[]{axisGrid,bar1});

		chart.setXAxis(axisX);
		chart.setYAxis(axisY);

		// The labeled wrapper is what the Android view renders, and the returned view is what the
		// click handler puts in the animator.
		LabeledChart labeledChartDiagram=new LabeledChart(chart);
		xMapper.setBarSpacing(-1.0f);
		AndroidChart achart=new AndroidChart(labeledChartDiagram, context);

		return achart;
	}

}
