/*
 * Binds a list of Supplier objects to list rows showing name, description and markup, each row
 * with a view button and an edit button. getView recycles rows through a ViewHolder kept in the
 * view tag, then attaches new listeners that capture that row's supplier and position. The view
 * button opens a full-screen dialog with every supplier field and a delete action; after
 * confirmation it deletes through DaoService and removes the supplier from this adapter's list and
 * from ProductSuppliers.suppLists. The edit button opens a full-screen form filled from the
 * supplier; saving copies the form into the same object, updates it through DaoService and asks
 * ProductSuppliers.adaptersupp to redraw. Dialogs, alerts and toasts are built on the static
 * ProductSuppliers.cont context.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.POS.manager.white.model.Supplier;

import java.util.List;

/**
 * Keeps no copy of the suppliers: the list passed to the constructor is used directly, so changes
 * made to that list elsewhere appear after notifyDataSetChanged.
 */
class SupplierListAdapter extends BaseAdapter {
	//private for data LIST
	private LayoutInflater inflater1;
	/**
	 * Backing list, read by position in getCount and getView and shrunk by the delete action.
	 */
	private List<Supplier> data20;

	//Constructor 
	public SupplierListAdapter(Context context, List<Supplier> suppLists) {
		// Only the inflater is taken from this context; every dialog below uses
		// ProductSuppliers.cont instead.
		inflater1 = LayoutInflater.from(context);
		data20 = suppLists;
	}

	@Override
	public int getCount() {
		// Row count comes straight from the list; an empty list gives zero rows, so getView is not
		// called.
		return data20.size();
	}

	@Override
	public Object getItem(int position) {
		// No row object is handed out here; getView reads the row's supplier from the list by
		// position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift after a delete: removing row 2 of 5 makes
		// the former row 3 report id 2.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// widgets are looked up once and cached in a ViewHolder stored as the view's tag.
		if(convertView==null){
			convertView = inflater1.inflate(R.layout.supplierlistview, null);
			holder = new ViewHolder();
			holder.textsuppname=(TextView)convertView.findViewById(R.id.textsuppname);
			holder.textsuppdescription=(TextView)convertView.findViewById(R.id.textsuppdescription);
			holder.textsuppmarkup=(TextView)convertView.findViewById(R.id.textsuppmarkup);

			holder.buttonsuppview=(Button)convertView.findViewById(R.id.buttonsuppview);
			holder.buttonsuppedit=(Button)convertView.findViewById(R.id.buttonsuppedit);
			convertView.setTag(holder);
		}else{
			// Recycled row: the cached widgets are reused and the findViewById lookups are
			// skipped.
			holder= (ViewHolder)convertView.getTag();
		}

		// Final so the anonymous listeners below can capture it; each bind replaces both buttons'
		// listeners, so a click acts on the supplier currently shown in that row.
		final Supplier supps = data20.get(position);
		// Concatenating with an empty string always passes text to setText, so a numeric value
		// never reaches the setText(int) overload, which treats an int as a resource id.
		holder.textsuppname.setText(""+supps.getSuppName());
		holder.textsuppdescription.setText(""+supps.getSuppDescription());
		holder.textsuppmarkup.setText(""+supps.getSuppDefMarkup());

		//view suppliers
		holder.buttonsuppview.setOnClickListener(new View.OnClickListener() {
			// The listener object holds the view dialog and its widgets as fields; every click
			// builds a new dialog and repoints these fields at it.
			private Dialog viewDialog1;/* Viewing dialog */

			@Override
			public void onClick(View v) {
				viewSupplier();
			}

			private TextView TextViewSuppName;
			private TextView TextViewSuppDescrp;
			private TextView TextViewSuppMarkup;
			private TextView TextViewSuppCompany;
			private TextView TextViewSuppContactName;
			private TextView TextViewSuppPhone;
			private TextView TextViewSuppMobile;
			private TextView TextViewSuppEmail;
			private TextView TextViewSuppWebsite;
			private TextView TextViewSupp1Street1;
			private TextView TextViewSupp1Street2;
			private TextView TextViewSupp1Suburb;
			private TextView TextViewSupp1City;
			private TextView TextViewSupp1State;
			private TextView TextViewSupp1Country;

			private TextView TextViewSupp2Street1;
			private TextView TextViewSupp2Street2;
			private TextView TextViewSupp2Suburb;
			private TextView TextViewSupp2City;
			private TextView TextViewSupp2State;
			private TextView TextViewSupp2Country;

			private Button btnsuppdelete;
			private Button btnsuppback;

			private void viewSupplier() {

				// viewDialog1 refers to the most recently opened dialog, which the delete
				// confirmation and the back button dismiss.
				viewDialog1=new Dialog(ProductSuppliers.cont); 
				viewDialog1.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				// Window features must be requested before setContentView, otherwise Android
				// throws at runtime, so this call stays ahead of the content being set.
				viewDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE); //Removing dialog title bar/screen title bar
				LayoutInflater inflater = (LayoutInflater)ProductSuppliers.cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView1 = inflater.inflate(R.layout.viewsupplier, null);
				viewDialog1.setContentView(dialogView1);
				// Setting the window size after the content view stretches the dialog to full
				// width and height.
				viewDialog1.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);//making dialog box full screen
				// Showing before the fields are filled is fine because dialogView1 is already
				// inflated; the text set afterwards appears at once.
				viewDialog1.show();

				// Widgets are looked up in the inflated dialog view, not in the list row.
				TextViewSuppName=(TextView)dialogView1.findViewById(R.id.TextViewSuppName);
				TextViewSuppDescrp=(TextView)dialogView1.findViewById(R.id.TextViewSuppDescrp);
				TextViewSuppMarkup=(TextView)dialogView1.findViewById(R.id.TextViewSuppMarkup);
				TextViewSuppCompany=(TextView)dialogView1.findViewById(R.id.TextViewSuppCompany);
				TextViewSuppContactName=(TextView)dialogView1.findViewById(R.id.TextViewSuppContactName);
				TextViewSuppPhone=(TextView)dialogView1.findViewById(R.id.TextViewSuppPhone);
				TextViewSuppMobile=(TextView)dialogView1.findViewById(R.id.TextViewSuppMobile);
				TextViewSuppEmail=(TextView)dialogView1.findViewById(R.id.TextViewSuppEmail);
				TextViewSuppWebsite=(TextView)dialogView1.findViewById(R.id.TextViewSuppWebsite);

				TextViewSupp1Street1=(TextView)dialogView1.findViewById(R.id.TextViewSupp1Street1);
				TextViewSupp1Street2=(TextView)dialogView1.findViewById(R.id.TextViewSupp1Street2);
				TextViewSupp1Suburb=(TextView)dialogView1.findViewById(R.id.TextViewSupp1Suburb);
				TextViewSupp1City=(TextView)dialogView1.findViewById(R.id.TextViewSupp1City);
				TextViewSupp1State=(TextView)dialogView1.findViewById(R.id.TextViewSupp1State);
				TextViewSupp1Country=(TextView)dialogView1.findViewById(R.id.TextViewSupp1Country);

				TextViewSupp2Street1=(TextView)dialogView1.findViewById(R.id.TextViewSupp2Street1);
				TextViewSupp2Street2=(TextView)dialogView1.findViewById(R.id.TextViewSupp2Street2);
				TextViewSupp2Suburb=(TextView)dialogView1.findViewById(R.id.TextViewSupp2Suburb);
				TextViewSupp2City=(TextView)dialogView1.findViewById(R.id.TextViewSupp2City);
				TextViewSupp2State=(TextView)dialogView1.findViewById(R.id.TextViewSupp2State);
				TextViewSupp2Country=(TextView)dialogView1.findViewById(R.id.TextViewSupp2Country);

				// Delete is offered from inside the view dialog, not from the list row.
				btnsuppdelete=(Button)dialogView1.findViewById(R.id.btnsuppdelete);
				btnsuppdelete.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A supplier whose getSelectProductsSupplier list is non-empty gets an
						// OK-only alert and nothing is deleted; only an empty list leads to the
						// delete confirmation.
						if (supps.getSelectProductsSupplier().size()>0){
							//show alert dial showing error msg
							AlertDialog.Builder alert1 = new AlertDialog.Builder(ProductSuppliers.cont);
							alert1.setTitle("Sorry!!!");
							alert1.setMessage("A supplier can not be deleted while it is currently in use.\n"
									+"Either change the supplier in each of the referencing objects, or if the referencing objects are to be removed do this first.");
							alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
								}
							});
							alert1.show();

						}else{
							//show alert if really want to delete supplier
							//delete the obj
							final String suppname = supps.getSuppName();
							// The name is read once here for the confirmation message.
							AlertDialog.Builder alert1 = new AlertDialog.Builder(ProductSuppliers.cont);
							alert1.setTitle("Delete!!!");
							alert1.setMessage("Do you want to delete - "+suppname+" ?");
							alert1.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									//delete from db
									DaoService.getInstance(ProductSuppliers.cont).executeService("Supplier", "delete", supps, null);
									//delete from lst
									data20.remove(position);
									ProductSuppliers.suppLists.remove(supps);
									//refresh listview
									ProductSuppliers.adaptersupp.notifyDataSetChanged();
									dialog.dismiss();
									// Closes the full-screen view dialog as well as the
									// confirmation, returning the user to the list.
									viewDialog1.dismiss();
								}
							});
							alert1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
							alert1.show();
						}

					}
				});

				btnsuppback=(Button)dialogView1.findViewById(R.id.btnsuppback);
				btnsuppback.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Back only closes the dialog; the supplier is not changed.
						viewDialog1.dismiss();
					}
				});

				// Filling runs last because it needs every TextView field assigned above.
				loadViewSupplierData();
			}//end-->method
			// Markup gets a trailing percent sign, the contact joins first and last name with a
			// space, and each address state line joins state and postcode, so state VIC with
			// postcode 3000 shows as "VIC 3000".
			private void loadViewSupplierData() {
				TextViewSuppName.setText(""+supps.getSuppName());
				TextViewSuppMarkup.setText(supps.getSuppDefMarkup() + " %");
				TextViewSuppDescrp.setText(""+supps.getSuppDescription());
				TextViewSuppCompany.setText(""+supps.getSuppCompany());
				TextViewSuppContactName.setText(supps.getSuppFirstName() + " " + supps.getSuppLastName());
				TextViewSuppPhone.setText(""+supps.getSuppPhone());
				TextViewSuppMobile.setText(""+supps.getSuppMobile());
				TextViewSuppEmail.setText(""+supps.getSuppEmail());
				TextViewSuppWebsite.setText(""+supps.getSuppWebsite());
				TextViewSupp1Street1.setText(""+supps.getSupp1Street1());
				TextViewSupp1Street2.setText(""+supps.getSupp1Stree2());
				TextViewSupp1Suburb.setText(""+supps.getSupp1Suburb());
				TextViewSupp1City.setText(""+supps.getSupp1City());
				TextViewSupp1State.setText(supps.getSupp1State()+" "+supps.getSupp1PostCode());
				TextViewSupp1Country.setText(""+supps.getSupp1Country());
				TextViewSupp2Street1.setText(""+supps.getSupp2Street1());
				TextViewSupp2Street2.setText(""+supps.getSupp2Street2());
				TextViewSupp2Suburb.setText(""+supps.getSupp2Suburb());
				TextViewSupp2City.setText(""+supps.getSupp2City());
				TextViewSupp2State.setText(supps.getSupp2State()+" "+supps.getSupp2PostCode());
				TextViewSupp2Country.setText(""+supps.getSupp2Country());
			}
		});//end viewsuppliers

		holder.buttonsuppedit.setOnClickListener(new View.OnClickListener() {
			// Like the view listener, this one keeps its dialog and form widgets as fields,
			// reassigned on every click.
			private Dialog viewDialog12;/* Update dialog */
			@Override
			public void onClick(View v) {
				editSupplier();
			}

			private EditText edtsuppname;
			private EditText edtsuppdescription;
			private EditText edtsuppdfltmarkup;
			private EditText edtsuppcompany;
			private EditText edtsuppfirstname;
			private EditText  edtsupplastname;
			private EditText edtsuppphone;
			private EditText edtsuppmobile;
			private EditText edtsuppemail;
			private EditText edtsuppwebsite;
			private EditText edtsupp1street1;
			private EditText edtsupp1street2;
			private EditText edtsupp1suburb;
			private EditText edtsupp1city;
			private EditText edtsupp1postcode;
			private EditText edtsupp1state;
			private Spinner spinsupp1country;
			private EditText edtsupp2street1;
			private EditText edtsupp2street2;
			private EditText edtsupp2suburb;
			private EditText edtsupp2postcode;
			private EditText edtsupp2city;
			private EditText edtsupp2state;
			private Spinner spinsupp2country;
			private TextView txtcopyaddress;

			private Button btnsuppaddsupplier;
			private Button btnsuppcancel;

			// Reuses the add-supplier form layout; the save button is relabelled and wired to
			// update instead of add.
			private void editSupplier() {

				viewDialog12=new Dialog(ProductSuppliers.cont); 
				viewDialog12.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				viewDialog12.requestWindowFeature(Window.FEATURE_NO_TITLE); //Removing dialog title bar/screen title bar
				LayoutInflater inflater = (LayoutInflater)ProductSuppliers.cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView12 = inflater.inflate(R.layout.addnewsupplier, null);
				viewDialog12.setContentView(dialogView12);
				viewDialog12.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);//making dialog box full screen
				viewDialog12.show();

				edtsuppname=(EditText)dialogView12.findViewById(R.id.edtsuppname);
				edtsuppdescription=(EditText)dialogView12.findViewById(R.id.edtsuppdescription);
				edtsuppdfltmarkup=(EditText)dialogView12.findViewById(R.id.edtsuppdfltmarkup);
				edtsuppcompany=(EditText)dialogView12.findViewById(R.id.edtsuppcompany);
				edtsuppfirstname=(EditText)dialogView12.findViewById(R.id.edtsuppfirstname);
				edtsupplastname=(EditText)dialogView12.findViewById(R.id.edtsupplastname);
				edtsuppphone=(EditText)dialogView12.findViewById(R.id.edtsuppphone);
				edtsuppmobile=(EditText)dialogView12.findViewById(R.id.edtsuppmobile);
				edtsuppemail=(EditText)dialogView12.findViewById(R.id.edtsuppemail);
				edtsuppwebsite=(EditText)dialogView12.findViewById(R.id.edtsuppwebsite);
				edtsupp1street1=(EditText)dialogView12.findViewById(R.id.edtsupp1street1);
				edtsupp1street2=(EditText)dialogView12.findViewById(R.id.edtsupp1street2);
				edtsupp1suburb=(EditText)dialogView12.findViewById(R.id.edtsupp1suburb);
				edtsupp1city=(EditText)dialogView12.findViewById(R.id.edtsupp1city);
				edtsupp1postcode=(EditText)dialogView12.findViewById(R.id.edtsupp1postcode);
				edtsupp1state=(EditText)dialogView12.findViewById(R.id.edtsupp1state);
				spinsupp1country=(Spinner)dialogView12.findViewById(R.id.spinsupp1country);
				txtcopyaddress=(TextView)dialogView12.findViewById(R.id.txtcopyaddress);
				// The copy listener is attached before the address-2 fields are looked up; this
				// works because those fields are read only when the link is clicked, after
				// editSupplier has assigned them.
				copyaddress(txtcopyaddress);
				edtsupp2street1=(EditText)dialogView12.findViewById(R.id.edtsupp2street1);
				edtsupp2street2=(EditText)dialogView12.findViewById(R.id.edtsupp2street2);
				edtsupp2suburb=(EditText)dialogView12.findViewById(R.id.edtsupp2suburb);
				edtsupp2postcode=(EditText)dialogView12.findViewById(R.id.edtsupp2postcode);
				edtsupp2city=(EditText)dialogView12.findViewById(R.id.edtsupp2city);
				edtsupp2state=(EditText)dialogView12.findViewById(R.id.edtsupp2state);
				spinsupp2country=(Spinner)dialogView12.findViewById(R.id.spinsupp2country);
				btnsuppaddsupplier=(Button)dialogView12.findViewById(R.id.btnsuppaddsupplier);
				// Same layout as the add screen, so only the button text marks this as an edit.
				btnsuppaddsupplier.setText("Edit Supplier");
				addsupplierButton(btnsuppaddsupplier);
				btnsuppcancel=(Button)dialogView12.findViewById(R.id.btnsuppcancel);
				btnsuppcancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						viewDialog12.dismiss();
					}
				});
				//spinner country
				setupSuppCountry(spinsupp1country,spinsupp2country);
				loadEditSupplierData();
			}

			private ArrayAdapter<String> adaptercountry;
			private void setupSuppCountry(Spinner spinsupp1country2,Spinner spinsupp2country2) {
				// Both spinners share one adapter over Constants.COUNTRIES, so a position means
				// the same country in each, which the address copy relies on.
				adaptercountry = new ArrayAdapter<String>(ProductSuppliers.cont, R.layout.custom_spinner_list, Constants.COUNTRIES);
				adaptercountry.setDropDownViewResource(R.layout.customer_spinner);
				spinsupp1country2.setAdapter(adaptercountry);
				spinsupp2country2.setAdapter(adaptercountry);
			}
			private void addsupplierButton(Button btnsuppaddsupplier) {
				btnsuppaddsupplier.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						//Save edited Supplier to db
						ProductSuppliers.supplier = new Supplier();
						//read data
						String sup_name=edtsuppname.getText().toString();
						String sup_defmarkup=edtsuppdfltmarkup.getText().toString();
						String sup_descrip=edtsuppdescription.getText().toString();
						String sup_company=edtsuppcompany.getText().toString();
						String sup_fistname=edtsuppfirstname.getText().toString();
						String  sup_lastname=edtsupplastname.getText().toString();
						String sup_phone=edtsuppphone.getText().toString();
						String sup_mobile=edtsuppmobile.getText().toString();
						String sup_email=edtsuppemail.getText().toString();
						String sup_website=edtsuppwebsite.getText().toString();
						String sup_1street1=edtsupp1street1.getText().toString();
						String sup_1street2=edtsupp1street2.getText().toString();
						String sup_1suburb=edtsupp1suburb.getText().toString();
						String sup_1city=edtsupp1city.getText().toString();
						String sup_1postcode=edtsupp1postcode.getText().toString();
						String sup_1state=edtsupp1state.getText().toString();
						// The selected country is trimmed before storing; the form reloads it by
						// matching this text against the adapter entries.
						String sup_1country=spinsupp1country.getSelectedItem().toString().trim();
						String sup_2street1=edtsupp2street1.getText().toString();
						String sup_2street2=edtsupp2street2.getText().toString();
						String sup_2suburb=edtsupp2suburb.getText().toString();
						String sup_2city=edtsupp2city.getText().toString();
						String sup_2postcode=edtsupp2postcode.getText().toString();
						String sup_2state=edtsupp2state.getText().toString();
						String sup_2country=spinsupp2country.getSelectedItem().toString().trim();
						//check name field not empty
						if (sup_name!=null&&sup_name.length()>0){
							//update the supplier obj
							supps.setSuppName(sup_name);
							supps.setSuppDefMarkup(sup_defmarkup);
							supps.setSuppDescription(sup_descrip);
							supps.setSuppCompany(sup_company);
							supps.setSuppFirstName(sup_fistname);
							supps.setSuppLastName(sup_lastname);
							supps.setSuppPhone(sup_phone);
							supps.setSuppMobile(sup_mobile);
							supps.setSuppEmail(sup_email);
							supps.setSuppWebsite(sup_website);
							supps.setSupp1Street1(sup_1street1);
							supps.setSupp1Stree2(sup_1street2);
							supps.setSupp1Suburb(sup_1suburb);
							supps.setSupp1City(sup_1city);
							supps.setSupp1PostCode(sup_1postcode);
							supps.setSupp1PostCode(sup_1postcode);
							supps.setSupp1State(sup_1state);
							supps.setSupp1Country(sup_1country);
							supps.setSupp2Street1(sup_2street1);
							supps.setSupp2Street2(sup_2street2);
							supps.setSupp2Suburb(sup_2suburb);
							supps.setSupp2City(sup_2city);
							supps.setSupp2PostCode(sup_2postcode);
							supps.setSupp2PostCode(sup_2postcode);
							supps.setSupp2State(sup_2state);
							supps.setSupp2Country(sup_2country);

							//update obj in db
							DaoService.getInstance(ProductSuppliers.cont).executeService("Supplier", "update", supps, null);
							//dismiss dialog
							viewDialog12.dismiss();
							//notify adapter
							ProductSuppliers.adaptersupp.notifyDataSetChanged();

							// The toast runs on ProductSuppliers.cont after the dialog is gone.
							Toast.makeText(ProductSuppliers.cont, "Supplier successfully edited.",Toast.LENGTH_LONG).show();
						}else{
							// dismiss dialog
							viewDialog12.dismiss();
							Toast.makeText(ProductSuppliers.cont, "Supplier not saved!!!\n---------------------" +
									"" +
									" \nSupplier Name field is empty.", Toast.LENGTH_LONG).show();
						}

					}
				});
			}
			// Copies each address-1 text field into its address-2 counterpart and sets the second
			// country spinner to the first one's position.
			private void copyaddress(TextView txtcopyaddress) {
				txtcopyaddress.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						//getData for address 1
						String sup_1street1=edtsupp1street1.getText().toString();
						// Values are read when the link is clicked, so they reflect whatever the
						// user has typed so far.
						String sup_1street2=edtsupp1street2.getText().toString();
						String sup_1suburb=edtsupp1suburb.getText().toString();
						String sup_1city=edtsupp1city.getText().toString();
						String sup_1postcode=edtsupp1postcode.getText().toString();
						String sup_1state=edtsupp1state.getText().toString();
						//copy to address 2
						edtsupp2street1.setText(sup_1street1);
						edtsupp2street2.setText(sup_1street2);
						edtsupp2suburb.setText(sup_1suburb);
						edtsupp2city.setText(sup_1city);
						edtsupp2postcode.setText(sup_1postcode);
						edtsupp2state.setText(sup_1state);
						// The index copy is valid only because both spinners use the same
						// adaptercountry.
						spinsupp2country.setSelection(spinsupp1country.getSelectedItemPosition());
					}
				});
			}

			// Fills the form from the supplier; it assumes setupSuppCountry has already given both
			// spinners adaptercountry.
			private void loadEditSupplierData() {
				//load data to dialog from current supplier
				edtsuppname.setText(""+supps.getSuppName());
				edtsuppdfltmarkup.setText(""+supps.getSuppDefMarkup());
				edtsuppdescription.setText(""+supps.getSuppDescription());

				edtsuppcompany.setText(""+supps.getSuppCompany());
				edtsuppfirstname.setText(""+supps.getSuppFirstName());
				edtsupplastname.setText(""+supps.getSuppLastName());
				edtsuppphone.setText(""+supps.getSuppPhone());
				edtsuppmobile.setText(""+supps.getSuppMobile());
				edtsuppemail.setText(""+supps.getSuppEmail());
				edtsuppwebsite.setText(""+supps.getSuppWebsite());

				edtsupp1street1.setText(""+supps.getSupp1Street1());
				edtsupp1street2.setText(""+supps.getSupp1Stree2());
				edtsupp1suburb.setText(""+supps.getSupp1Suburb());
				edtsupp1city.setText(""+supps.getSupp1City());
				edtsupp1postcode.setText(""+supps.getSupp1PostCode());
				edtsupp1state.setText(""+supps.getSupp1State());
				String country1 = supps.getSupp1Country();
				// A country is selected by finding its text in the adapter; a null or empty
				// country selects the first entry, index 0.
				if (country1!=null && country1.length()>0){
					spinsupp1country.setSelection(adaptercountry.getPosition(country1));
				}else{
					spinsupp1country.setSelection(0);
				}
				edtsupp2street1.setText(""+supps.getSupp2Street1());
				edtsupp2street2.setText(""+supps.getSupp2Street2());
				edtsupp2suburb.setText(""+supps.getSupp2Suburb());
				edtsupp2city.setText(""+supps.getSupp2City());
				edtsupp2postcode.setText(""+supps.getSupp2PostCode());
				edtsupp2state.setText(""+supps.getSupp2State());
				String country2 = supps.getSupp2Country();
				// Same rule for the second address: matched by text, otherwise index 0.
				if (country2!=null && country2.length()>0){
					spinsupp2country.setSelection(adaptercountry.getPosition(country2));
				}else{
					spinsupp2country.setSelection(0);
				}
			}
		});//end edit btn
		// The row view returned here is the one the list may later hand back as convertView.
		return convertView;
	}

	/**
	 * Caches one row's widget references so recycled rows skip the findViewById calls; it is
	 * stored in the row view's tag.
	 */
	static class ViewHolder{
		Button buttonsuppview;
		Button buttonsuppedit;
		TextView textsuppname;
		TextView textsuppdescription;
		TextView textsuppmarkup;
	}
}
