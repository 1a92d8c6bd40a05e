/*
 * Builds the rows of a customer list and drives the view, edit and delete dialogs for each row.
 * getView fills a recycled row with one customer's name, company, suburb, city, code and group,
 * plus a year-to-date total and an outstanding balance summed over that customer's sales. Each
 * row's View button opens a read-only dialog whose Delete button checks for open sales, then
 * removes the customer through DaoService and the lists. Each row's Edit button opens a form
 * prefilled from the customer; Save writes the form back into the same Customer object and calls
 * the DAO update. All dialogs use the static context, formatter, lists and adapter on Customers,
 * so that screen must have set them before any row is drawn or clicked.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.db.Constants;
import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.CustomerGroup;
import com.POS.manager.white.model.Sale;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * List adapter over a caller-supplied list of Customer objects; row count and row content come
 * straight from that list.
 */
class CustomerListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater1;
	/**
	 * Held by reference, not copied, so the delete handler's remove(position) changes the caller's
	 * list as well.
	 */
	private List<Customer> custdata;
    

	/**
	 * The inflater is taken once from the given context and reused for every new row.
	 */
	public CustomerListAdapter(Context context, List<Customer> customerLists) {
		inflater1 = LayoutInflater.from(context);

		custdata = customerLists;
		
	}
	@Override
	public int getCount() {

		return custdata.size();
	}

	/**
	 * Returns null for every position; getView reads custdata directly rather than going through
	 * this method.
	 */
	@Override
	public Object getItem(int arg0) {

		return null;
	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A null convertView means no row is available for reuse, so a new one is inflated and its
		// child views are looked up once and cached in a ViewHolder.
		if (convertView == null) {

			convertView = inflater1.inflate(R.layout.customerlistviewdisplay,
					null);
			holder = new ViewHolder();

			holder.textcustname = (TextView) convertView
					.findViewById(R.id.textcustname);
			holder.textcustcompany = (TextView) convertView
					.findViewById(R.id.textcustcompany);
			holder.textcustsuburb = (TextView) convertView
					.findViewById(R.id.textcustsuburb);
			holder.textcustcity = (TextView) convertView
					.findViewById(R.id.textcustcity);
			holder.textcustcode = (TextView) convertView
					.findViewById(R.id.textcustcode);
			holder.textcustgroup = (TextView) convertView
					.findViewById(R.id.textcustgroup);
			holder.textcustytd = (TextView) convertView
					.findViewById(R.id.textcustytd);
			holder.textcustbalance = (TextView) convertView
					.findViewById(R.id.textcustbalance);
			holder.buttoncustdispview = (Button) convertView
					.findViewById(R.id.buttoncustdispview);
			holder.buttoncustdispedit = (Button) convertView
					.findViewById(R.id.buttoncustdispedit);

			
			// The holder is stored on the row so a recycled row skips the findViewById calls in
			// the else branch.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listeners created below can capture the customer shown in this row;
		// listeners are reattached on every call because a recycled row may now show a different
		// customer.
		final Customer custmodel = custdata.get(position);

		// Concatenating with "" turns each getter value into text; a null value appears as the
		// word null.
		holder.textcustname.setText("" + custmodel.getCustName());
		holder.textcustcompany.setText("" + custmodel.getCustCompany());
		holder.textcustsuburb.setText("" + custmodel.getCust1Suburb());
		holder.textcustcity.setText("" + custmodel.getCust1City());
		holder.textcustcode.setText("" + custmodel.getCustCode());
		
		// With no group set, the text is cleared so a recycled row does not keep the previous
		// customer's group name.
		if(custmodel.getCustGroup() !=null){
		              
		holder.textcustgroup.setText("" +custmodel.getCustGroup().getGroupName());
		} else {
			holder.textcustgroup.setText("");
		}
		
		// Sums every sale of the customer: sales with grand totals 100 and 50 and remaining
		// amounts 20 and 0 give ytd 150 and rem 20.
		double ytd = 0d;
		double rem = 0d;

		Iterator<Sale> iteprod = custmodel.getSale().iterator();
		while (iteprod.hasNext()) {
			
				Sale sale = iteprod.next();
				ytd = ytd+sale.getGrandTotal();
				rem = rem+sale.getRemainingAmount();
		}

	
		holder.textcustytd.setText("" + Customers.formatter.format(ytd));
		
		// A positive outstanding amount is shown with a leading minus, so rem 20 becomes "-"
		// followed by the formatted 20; zero or negative amounts are shown as formatted.
		if(rem >0){
		holder.textcustbalance.setText("-" + Customers.formatter.format(rem));
		}else{
			holder.textcustbalance.setText("" + Customers.formatter.format(rem));
		}
		
		// The dialog views below are fields of this listener instance, so they are reassigned each
		// time the View button is clicked and a new dialog is built.
		holder.buttoncustdispview.setOnClickListener(new View.OnClickListener() {

			private TextView TextViewCustName;
			private TextView TextViewCustGrp;
			private TextView TextViewCustPhone;
			private TextView TextViewCustMobile;
			private TextView TextViewCustEmail;
			private TextView TextViewCustBalance;
			private TextView TextViewCustYtd;
			private TextView TextViewCust1Street1;
			private TextView TextViewCust1Street2;
			private TextView TextViewCust1Suburb;
			private TextView TextViewCust1City;
			private TextView TextViewCust1State;
			private TextView TextViewCust1Country;
			private TextView TextViewCust2Street1;
			private TextView TextViewCust2Street2;
			private TextView TextViewCust2Suburb;
			private TextView TextViewCust2City;
			private TextView TextViewCust2State;
			private TextView TextViewCust2Country;
			private Dialog viewDialog1;
			private Button btnsuppback;
			private Button btnsuppdelete;

			@Override
			public void onClick(View v) {
				viewCustomer();	
			}
			

			// Builds a full-screen, untitled, dimmed dialog from the viewcustomer layout, binds
			// its text views and buttons, then fills them from custmodel.
			private void viewCustomer() {

				viewDialog1 = new Dialog(Customers.cont);
				viewDialog1.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				// Android requires requestWindowFeature to be called before setContentView, so
				// this step has to stay ahead of the next few lines.
				viewDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater inflater = (LayoutInflater) Customers.cont
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView1 = inflater.inflate(R.layout.viewcustomer, null);
				viewDialog1.setContentView(dialogView1);
				// The layout size is set after the content view so the dialog fills the whole
				// screen instead of wrapping its content.
				viewDialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

				viewDialog1.show();

				TextViewCustName = (TextView) dialogView1
						.findViewById(R.id.TextViewCustName);
				TextViewCustGrp = (TextView) dialogView1
						.findViewById(R.id.TextViewCustGrp);
				TextViewCustPhone = (TextView) dialogView1
						.findViewById(R.id.TextViewCustPhone);
				TextViewCustMobile = (TextView) dialogView1
						.findViewById(R.id.TextViewCustMobile);
				TextViewCustEmail = (TextView) dialogView1
						.findViewById(R.id.TextViewCustEmail);
				TextViewCustBalance = (TextView) dialogView1
						.findViewById(R.id.TextViewCustBalance);
				TextViewCustYtd = (TextView) dialogView1
						.findViewById(R.id.TextViewCustYtd);
				TextViewCust1Street1 = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp1Street1);
				TextViewCust1Street2 = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp1Street2);
				TextViewCust1Suburb = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp1Suburb);
				TextViewCust1City = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp1City);
				TextViewCust1State = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp1State);
				TextViewCust1Country = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp1Country);
				TextViewCust2Street1 = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp2Street1);
				TextViewCust2Street2 = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp2Street2);
				TextViewCust2Suburb = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp2Suburb);
				TextViewCust2City = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp2City);
				TextViewCust2State = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp2State);
				TextViewCust2Country = (TextView) dialogView1
						.findViewById(R.id.TextViewSupp2Country);

				btnsuppdelete = (Button) dialogView1
						.findViewById(R.id.btnsuppdelete);

				// Scans the customer's sales for open ones; only when none are found is a
				// confirmation shown, otherwise an explanatory message is shown and nothing is
				// deleted.
				btnsuppdelete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Deletion is refused while the customer has open LAYBY/ONACCOUNT/PARKED sales
						List<String> st = new ArrayList<String>();
					
						Iterator<Sale> iteprod = custmodel.getSale().iterator();
						while (iteprod.hasNext()) {
							
								Sale sale = iteprod.next();
									// Status comparison ignores case, so "layby" and "LAYBY" both
									// block deletion; getStatus is called on every sale and is
									// assumed non-null here.
									if (sale.getStatus().equalsIgnoreCase("LAYBY") ||sale.getStatus().equalsIgnoreCase("ONACCOUNT") || sale.getStatus().equalsIgnoreCase("PARKED") ) {
									st.add(sale.getStatus());
								}
							
						}
						
						        // st collects one entry per blocking sale, so an empty list means
						        // the customer has no open sales.
						        if(st.size() <= 0){
						    	String suppname = custmodel.getCustName();
						    	final AlertDialog.Builder alert1 = new AlertDialog.Builder(Customers.cont);
			                     alert1.setTitle("Delete!!!");
			                     alert1.setMessage("Do you want to delete - "+ suppname +" ?");
			                     alert1.setPositiveButton("Delete", new DialogInterface.OnClickListener()
			                     {
			                             private long suppId;

										@Override
			                             public void onClick(DialogInterface dialog, int whichButton)
			                             {
			                                 // The DAO delete runs first, then the customer is
			                                 // taken out of the local list by row position and out
			                                 // of Customers.customerLists by object before the
			                                 // shared adapter is told to redraw.
			                                 DaoService.getInstance(Customers.cont).executeService("Customer", "delete", custmodel, null);
		  
			                                 // position is the value captured when this row was
			                                 // last bound, so it refers to the row the button
			                                 // belongs to.
			                                 custdata.remove(position);
			                                 Customers.customerLists.remove(custmodel);
			                                 Customers.adaptercust.notifyDataSetChanged();

			                                 dialog.dismiss();
			                                 // Both the confirmation and the detail dialog are
			                                 // closed, since the customer they show no longer
			                                 // exists.
			                                 viewDialog1.dismiss();
			                             }
										
			                           
			                     });

			                     alert1.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			                     {
			                         @Override
			                         public void onClick(DialogInterface dialog, int which)
			                         {
			                             dialog.dismiss();
			                         }
			                     });

			                     alert1.show();
						    	
						    }else{
		            	
			            	 // Shown when at least one open sale was found; the OK button only
			            	 // closes this alert and leaves the detail dialog open.
			            	 final AlertDialog.Builder alert1 = new AlertDialog.Builder(Customers.cont);
			                     alert1.setTitle("Sorry!!!");
			                     alert1.setMessage("A Customer can not be deleted while it is currently in use.\nTo remove this customer, you must first remove or void any open associated LAYBY/ONACCOUNT/PARKED sales.");
			                     alert1.setPositiveButton("OK", new DialogInterface.OnClickListener()
			                     {
			                             public void onClick(DialogInterface dialog, int whichButton)
			                             {
			                                 dialog.dismiss();
			                             }
			                     });

			                     alert1.show();
						    	
						    }
						}
				});

				btnsuppback = (Button) dialogView1
						.findViewById(R.id.btnsuppback);

				btnsuppback.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						viewDialog1.dismiss();

					}
				});

				// Runs last because it writes into the text views that are looked up earlier in
				// this method.
				loadViewCustomerData();

			}

			// Copies custmodel's contact and address fields into the detail dialog and recomputes
			// the same year-to-date and balance totals as the list row.
			private void loadViewCustomerData() {
				TextViewCustName.setText("" + custmodel.getCustName());
				
				// Without a group the group text view keeps whatever the layout supplies.
				if(custmodel.getCustGroup() != null){
				TextViewCustGrp.setText("" + custmodel.getCustGroup().getGroupName());
				}
				
				TextViewCustPhone.setText("" + custmodel.getCustPhone());
				TextViewCustMobile.setText("" + custmodel.getCustMobile());
				TextViewCustEmail.setText("" + custmodel.getCustEmail());
				
				double ytd = 0d;
				double rem = 0d;

				Iterator<Sale> iteprod = custmodel.getSale().iterator();
				while (iteprod.hasNext()) {
					
						Sale sale = iteprod.next();
						ytd = ytd+sale.getGrandTotal();
						rem = rem+sale.getRemainingAmount();
				}
				
							
				
				TextViewCustYtd.setText("" + Customers.formatter.format(ytd));
				
				// Same sign rule as the list row: a positive remaining amount gets a leading
				// minus.
				if(rem >0){
				TextViewCustBalance.setText("-" + Customers.formatter.format(rem));
				}else{
					TextViewCustBalance.setText("" + Customers.formatter.format(rem));
				}
				TextViewCust1Street1.setText("" + custmodel.getCust1Street1());
				TextViewCust1Street2.setText("" + custmodel.getCust1Stree2());
				TextViewCust1Suburb.setText("" + custmodel.getCust1Suburb());
				TextViewCust1City.setText("" + custmodel.getCust1City());
				// State and postcode share one text view, joined by a single space.
				TextViewCust1State.setText(""+ custmodel.getCust1State() +" "+ custmodel.getCust1Postcode());
				TextViewCust1Country.setText("" + custmodel.getCust1Country());
				TextViewCust2Street1.setText("" + custmodel.getCust2Street1());
				TextViewCust2Street2.setText("" + custmodel.getCust2Street2());
				TextViewCust2Suburb.setText("" + custmodel.getCust2Suburb());
				TextViewCust2City.setText("" + custmodel.getCust2City());
				TextViewCust2State.setText(""+ custmodel.getCust2State() +" "+custmodel.getCust2Postcode());
				TextViewCust2Country.setText("" + custmodel.getCust2Country());

				
			}

			
		});

		// Like the view listener, this instance keeps the form's widgets and adapters as fields,
		// reassigned each time Edit is clicked.
		holder.buttoncustdispedit.setOnClickListener(new View.OnClickListener() {

			private Dialog viewDialog12;

			private TextView txtcustcopyaddress;

			private Button btncustsave;

			private Button btncustcancel;

			private EditText edtcustfirstname;

			private EditText edtcustcompany;

			private EditText edtcustcode;

			private Spinner spincustgroup;

			private EditText edtcustdobdd;

			private EditText edtcustdobyyyy;

			private EditText edtcustdobmm;

			private EditText edtcustgender;

			private EditText edtcustphone;

			private EditText edtcustmobile;

			private EditText edtcustemail;

			private EditText edtcust1street1;

			private EditText edtcust1street2;

			private EditText edtcust1suburb;

			private EditText edtcust1city;

			private EditText edtcust1postcode;

			private EditText edtcust1state;

			private EditText edtcust2street1;

			private EditText edtcust2street2;

			private EditText edtcust2suburb;

			private EditText edtcust2city;

			private EditText edtcust2postcode;

			private EditText edtcust2state;

			private Spinner spincust1country;

			private Spinner spincust2country;

			
			private ArrayAdapter<String> adaptercountry;

			private ArrayAdapter<String> adaptercustgrp;
			
			@Override
			public void onClick(View v) {

				editCustomer();
			}

			// Builds a full-screen dialog from the addnewcustomer layout, binds every input, wires
			// the copy, save and cancel actions, fills the spinners, then loads the customer's
			// current values.
			private void editCustomer() {

				viewDialog12 = new Dialog(Customers.cont);

				viewDialog12.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);

				viewDialog12.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater inflater = (LayoutInflater) Customers.cont
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				final View dialogView12 = inflater.inflate(
						R.layout.addnewcustomer, null);
				viewDialog12.setContentView(dialogView12);
				viewDialog12.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

				viewDialog12.show();

				edtcustfirstname = (EditText) dialogView12
						.findViewById(R.id.edtcustfirstname);
				edtcustcompany = (EditText) dialogView12
						.findViewById(R.id.edtcustcompany);
				edtcustcode = (EditText) dialogView12
						.findViewById(R.id.edtcustcode);
				spincustgroup = (Spinner) dialogView12
						.findViewById(R.id.spincustgroup);
				edtcustdobdd = (EditText) dialogView12
						.findViewById(R.id.edtcustdobdd);
				edtcustdobmm = (EditText) dialogView12
						.findViewById(R.id.edtcustdobmm);
				edtcustdobyyyy = (EditText) dialogView12
						.findViewById(R.id.edtcustdobyyyy);
				edtcustgender = (EditText) dialogView12
						.findViewById(R.id.edtcustgender);
				edtcustphone = (EditText) dialogView12
						.findViewById(R.id.edtcustphone);
				edtcustmobile = (EditText) dialogView12
						.findViewById(R.id.edtcustmobile);
				edtcustemail = (EditText) dialogView12
						.findViewById(R.id.edtcustemail);
				edtcust1street1 = (EditText) dialogView12
						.findViewById(R.id.edtcust1street1);
				edtcust1street2 = (EditText) dialogView12
						.findViewById(R.id.edtcust1street2);
				edtcust1suburb = (EditText) dialogView12
						.findViewById(R.id.edtcust1suburb);
				edtcust1city = (EditText) dialogView12
						.findViewById(R.id.edtcust1city);
				edtcust1postcode = (EditText) dialogView12
						.findViewById(R.id.edtcust1postcode);
				edtcust1state = (EditText) dialogView12
						.findViewById(R.id.edtcust1state);
				spincust1country = (Spinner) dialogView12
						.findViewById(R.id.spincust1country);
				edtcust2street1 = (EditText) dialogView12
						.findViewById(R.id.edtcust2street1);
				edtcust2street2 = (EditText) dialogView12
						.findViewById(R.id.edtcust2street2);
				edtcust2suburb = (EditText) dialogView12
						.findViewById(R.id.edtcust2suburb);
				edtcust2city = (EditText) dialogView12
						.findViewById(R.id.edtcust2city);
				edtcust2postcode = (EditText) dialogView12
						.findViewById(R.id.edtcust2postcode);
				edtcust2state = (EditText) dialogView12
						.findViewById(R.id.edtcust2state);
				spincust2country = (Spinner) dialogView12
						.findViewById(R.id.spincust2country);

				txtcustcopyaddress = (TextView) dialogView12
						.findViewById(R.id.txtcustcopyaddress);

				// Attaches the handler that copies the first address block into the second.
				copycustaddress(txtcustcopyaddress);

				btncustsave = (Button) dialogView12
						.findViewById(R.id.btncustsave);

				// Attaches the save handler; nothing is read from the form until Save is pressed.
				editcustomerButton(btncustsave);

				btncustcancel = (Button) dialogView12
						.findViewById(R.id.btncustcancel);

				btncustcancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						viewDialog12.dismiss();

					}
				});
				// The spinner adapters must be set before loadCustomerData, which looks up
				// positions in adaptercountry and adaptercustgrp.
				setupCustCountry(spincust1country, spincust2country);
				setupCustGrpView(spincustgroup);
				loadCustomerData();

			}

			// Registers the save action: reads the form, resolves the group by name, writes the
			// values into custmodel and updates it through the DAO.
			private void editcustomerButton(Button btncustsave2) {

				btncustsave2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Replaces the shared Customers.customer with an empty instance; the form
						// values below are written to custmodel, not to this object.
						Customers.customer = new Customer();
						
						String cust_name = edtcustfirstname.getText().toString();
						String cust_company = edtcustcompany.getText().toString();
						String cust_code = edtcustcode.getText().toString();
						
						// Generate a code from the name prefix (or "code") plus a random number
						if(cust_code.length() <=0 && cust_code != null){
							
							Random rr = new Random();
							// nextInt(100) + 1 gives 1 to 100; a name "Alice" with 42 gives code
							// "Ali42", while a name shorter than three characters such as "Al"
							// gives "code42".
							int i1=rr.nextInt(100)+1;
							
							int num = cust_name.length();
							
							if(num>= 3){
							cust_code =cust_name.substring(0, 3)+i1 ;
							}else{
								cust_code ="code"+i1;
							}
						}
						
						// The group is chosen by its display text, trimmed before it is used in
						// the lookup.
						String cust_grp = spincustgroup.getSelectedItem()
								.toString().trim();

						// Groups are counted first so the find call can be given that count as its
						// maximum number of records.
						long itemcount1 = (Long) DaoService.getInstance(Customers.cont)
								.executeService("CustomerGroup", "count",
										new CustomerGroup(), null);
						ExtraParams countitem2 = new ExtraParams();
						countitem2.setMaxrecord(itemcount1);

						Customers.custGroup = new CustomerGroup();
						Customers.custGroup.setGroupName(cust_grp);

						List<CustomerGroup> custGrp = (List<CustomerGroup>) DaoService
								.getInstance(Customers.cont).executeService(
										"CustomerGroup", "find", Customers.custGroup,
										countitem2);

						// The first group returned for the name is used; with no match,
						// Customers.custGroup stays the new object holding only the name.
						if (custGrp.size() > 0) {
							Customers.custGroup = custGrp.get(0);
						}
						String cust_dobdd = edtcustdobdd.getText().toString();
						String cust_dobmm = edtcustdobmm.getText().toString();
						String cust_dobyyyy = edtcustdobyyyy.getText()
								.toString();
						// The birth date is stored as day/month/year joined by slashes, so blank
						// fields give "//" and 7, 3 and 1990 give "7/3/1990".
						String cust_dob = cust_dobdd + "/" + cust_dobmm + "/"
								+ cust_dobyyyy;
						String cust_gender = edtcustgender.getText()
								.toString();
						String cust_phone = edtcustphone.getText().toString();
						String cust_mobile = edtcustmobile.getText()
								.toString();
						String cust_email = edtcustemail.getText().toString();
						String cust_1street1 = edtcust1street1.getText()
								.toString();
						String cust_1street2 = edtcust1street2.getText()
								.toString();
						String cust_1suburb = edtcust1suburb.getText()
								.toString();
						String cust_1city = edtcust1city.getText().toString();
						String cust_1postcode = edtcust1postcode.getText()
								.toString();
						String cust_1state = edtcust1state.getText()
								.toString();
						String cust_1country = spincust1country
								.getSelectedItem().toString().trim();
						String cust_2street1 = edtcust2street1.getText()
								.toString();
						String cust_2street2 = edtcust2street2.getText()
								.toString();
						String cust_2suburb = edtcust2suburb.getText()
								.toString();
						String cust_2city = edtcust2city.getText().toString();
						String cust_2postcode = edtcust2postcode.getText()
								.toString();
						String cust_2state = edtcust2state.getText()
								.toString();
						String cust_2country = spincust2country
								.getSelectedItem().toString().trim();

						// The customer is only changed and saved when a name was entered.
						if (cust_name != null && cust_name.length() > 0) {

							
							custmodel.setCustName(cust_name);
							custmodel.setCustCompany(cust_company);
							custmodel.setCustCode(cust_code);
							custmodel.setCustGroup(Customers.custGroup);
							custmodel.setCustDob(cust_dob);
							custmodel.setCustGender(cust_gender);
							custmodel.setCustPhone(cust_phone);
							custmodel.setCustMobile(cust_mobile);
							custmodel.setCustEmail(cust_email);
							custmodel.setCust1Street1(cust_1street1);
							custmodel.setCust1Stree2(cust_1street2);
							custmodel.setCust1Suburb(cust_1suburb);
							custmodel.setCust1City(cust_1city);
							custmodel.setCust1Postcode(cust_1postcode);
							custmodel.setCust1State(cust_1state);
							custmodel.setCust1Country(cust_1country);
							custmodel.setCust2Street1(cust_2street1);
							custmodel.setCust2Street2(cust_2street2);
							custmodel.setCust2Suburb(cust_2suburb);
							custmodel.setCust2City(cust_2city);
							custmodel.setCust2Postcode(cust_2postcode);
							custmodel.setCust2State(cust_2state);
							custmodel.setCust2Country(cust_2country);

							// The edited object is the same one held in the list, so notifying the
							// shared adapter is enough to redraw the row with the new values.
							DaoService.getInstance(Customers.cont).executeService("Customer", "update", custmodel, null);

							viewDialog12.dismiss();
							Customers.adaptercust.notifyDataSetChanged();

							Toast toast = Toast.makeText(Customers.cont,
									"Customer successfully edited.",
									Toast.LENGTH_LONG);
							toast.show();
						} else {
							// With an empty name the dialog closes and the customer is left
							// unchanged, and a toast explains why.
							viewDialog12.dismiss();
							Toast toast = Toast
									.makeText(
											Customers.cont,
											"Customer not saved!!!\n--------------------- \nCustomer Name field is empty.",
											Toast.LENGTH_LONG);
							toast.show();
						}

					}
				});
			}

			// Loads every customer group, counted first so find is given that maximum, and fills
			// the group spinner with their names.
			private void setupCustGrpView(Spinner spincustgroup2) {
				long itemcount1 = (Long) DaoService.getInstance(Customers.cont)
						.executeService("CustomerGroup", "count",
								new CustomerGroup(), null);
				ExtraParams countitem2 = new ExtraParams();
				countitem2.setMaxrecord(itemcount1);

				List<CustomerGroup> customergroupLists = (List<CustomerGroup>) DaoService
						.getInstance(Customers.cont).executeService("CustomerGroup",
								"find", new CustomerGroup(), countitem2);

				List<String> custgrptitles = new ArrayList<String>();
				String tp = "";
				// When the list does not contain an empty string, an empty title is put first,
				// giving the spinner a blank choice at index 0.
				if (!customergroupLists.contains(tp)) {
					custgrptitles.add(tp);
				}

			

				for (CustomerGroup cgl : customergroupLists) {
					custgrptitles.add(cgl.getGroupName());
				}

				adaptercustgrp = new ArrayAdapter<String>(Customers.cont,
						R.layout.custom_spinner_list, custgrptitles);
				adaptercustgrp
						.setDropDownViewResource(R.layout.customer_spinner);

				spincustgroup2.setAdapter(adaptercustgrp);
			}

			// Both country spinners share one adapter over Constants.COUNTRIES, so a given index
			// means the same country in either spinner.
			private void setupCustCountry(Spinner spincust1country2,
					Spinner spincust2country2) {
				adaptercountry = new ArrayAdapter<String>(Customers.cont,
						R.layout.custom_spinner_list, Constants.COUNTRIES);
				adaptercountry.setDropDownViewResource(R.layout.customer_spinner);

				spincust1country2.setAdapter(adaptercountry);
				spincust2country2.setAdapter(adaptercountry);
			}

			// Copies custmodel into the form; it needs the spinner adapters already set up so
			// stored group and country names can be turned into positions.
			private void loadCustomerData() {

				edtcustfirstname.setText("" + custmodel.getCustName());
				edtcustcompany.setText("" + custmodel.getCustCompany());
				edtcustcode.setText("" + custmodel.getCustCode());
				
				if(custmodel.getCustGroup() != null){				
				String grp = custmodel.getCustGroup().getGroupName();

				// The stored group name is turned into a spinner position through the group
				// adapter's getPosition.
				spincustgroup.setSelection(adaptercustgrp.getPosition(grp));
				}
				// dob is stored as dd/mm/yyyy
				String dob = custmodel.getCustDob();
				// For "07/03/1990" the first slash is at 2 and the last at 5: dd is "07", mm is
				// substring(2,5) "/03" with slashes removed giving "03", and yyyy is "/1990"
				// giving "1990"; "//" gives three empty strings.
				String dd = dob.substring(0, dob.indexOf("/")).replace("/", "")
						.trim();
				String mm = dob.substring(dob.indexOf("/"),
						dob.lastIndexOf("/")).replace("/", "").trim();
				String yyyy = dob.substring(dob.lastIndexOf("/")).replace("/",
						"").trim();
				edtcustdobdd.setText("" + dd);
				edtcustdobmm.setText("" + mm);
				edtcustdobyyyy.setText("" + yyyy);
				edtcustgender.setText("" + custmodel.getCustGender());
				edtcustphone.setText("" + custmodel.getCustPhone());
				edtcustmobile.setText("" + custmodel.getCustMobile());
				edtcustemail.setText("" + custmodel.getCustEmail());
				edtcust1street1.setText("" + custmodel.getCust1Street1());
				edtcust1street2.setText("" + custmodel.getCust1Stree2());
				edtcust1suburb.setText("" + custmodel.getCust1Suburb());
				edtcust1city.setText("" + custmodel.getCust1City());
				edtcust1postcode.setText("" + custmodel.getCust1Postcode());
				edtcust1state.setText("" + custmodel.getCust1State());
				String country1 = custmodel.getCust1Country();
				// A blank or null country leaves the first entry of the country list selected.
				if (country1 != null && country1.length() > 0) {
					spincust1country.setSelection(adaptercountry.getPosition(country1));
				} else {
					spincust1country.setSelection(0);
				}

				edtcust2street1.setText("" + custmodel.getCust2Street1());
				edtcust2street2.setText("" + custmodel.getCust2Street2());
				edtcust2suburb.setText("" + custmodel.getCust2Suburb());
				edtcust2city.setText("" + custmodel.getCust2City());
				edtcust2postcode.setText("" + custmodel.getCust2Postcode());
				edtcust2state.setText("" + custmodel.getCust2State());
				String country2 = custmodel.getCust2Country();
				if (country2 != null && country2.length() > 0) {

					

					spincust2country.setSelection(adaptercountry.getPosition(country2));
				} else {
					spincust2country.setSelection(0);
				}

			}

			// Copies the six first-address text fields into the second address and selects the
			// same country position.
			private void copycustaddress(TextView txtcustcopyaddress2) {
				txtcustcopyaddress2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						String cust_1street1 = edtcust1street1.getText()
								.toString();
						String cust_1street2 = edtcust1street2.getText()
								.toString();
						String cust_1suburb = edtcust1suburb.getText()
								.toString();
						String cust_1city = edtcust1city.getText().toString();
						String cust_1postcode = edtcust1postcode.getText()
								.toString();
						String cust_1state = edtcust1state.getText().toString();

						edtcust2street1.setText(cust_1street1);
						edtcust2street2.setText(cust_1street2);
						edtcust2suburb.setText(cust_1suburb);
						edtcust2city.setText(cust_1city);
						edtcust2postcode.setText(cust_1postcode);
						edtcust2state.setText(cust_1state);
						// Copying the position rather than the text works because both country
						// spinners use the same adapter.
						spincust2country.setSelection(spincust1country.getSelectedItemPosition());
						
					}
				});

			}

		});

		// Returns the new or recycled row, now bound to the customer at this position.
		return convertView;
	}
	
	/**
	 * Caches a row's child views so recycled rows skip the lookups; one holder is created per
	 * inflated row and stored as its tag.
	 */
	static class ViewHolder {

		TextView textcustname;
		TextView textcustcompany;
		TextView textcustsuburb;
		TextView textcustcity;
		TextView textcustcode;
		TextView textcustgroup;
		TextView textcustytd;
		TextView textcustbalance;
		Button buttoncustdispview;
		Button buttoncustdispedit;

	}
	

}
