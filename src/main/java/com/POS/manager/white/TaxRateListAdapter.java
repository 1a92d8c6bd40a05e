/*
 * Binds Tax entries to list rows that show the tax name and rate, each with edit and delete
 * buttons, except the "No Tax" entry. Editing opens a custom dialog prefilled from the row's Tax,
 * writes the new values into that Tax, persists them through DaoService and rebuilds the list with
 * SetupPaymetTax.loadlisttaxrate. Deleting asks for confirmation, then persists and rebuilds the
 * list the same way. Dialogs and DAO calls use the static SetupPaymetTax.cont, not the
 * constructor's context, so that screen's static fields must be set before any button is pressed.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.Tax;

import java.util.List;

class TaxRateListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Read by getCount and getView. The list changes only when SetupPaymetTax reloads it after an
	 * edit or delete.
	 */
	private List<Tax> data;

	static class ViewHolder {
		TextView texttaxname, texttaxrate;
		Button buttontaxrateedit,buttontaxratedelete;
	}

	public TaxRateListAdapter(Context context, List<Tax> taxrateLists) {
		this.inflater = LayoutInflater.from(context);
		data = taxrateLists;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final Tax taxmodel;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.taxratelist, null);

			holder = new ViewHolder();
			holder.texttaxname = (TextView) convertView
					.findViewById(R.id.texttaxname);
			holder.texttaxrate = (TextView) convertView
					.findViewById(R.id.texttaxrate);

			holder.buttontaxrateedit = (Button) convertView.findViewById(R.id.buttontaxrateedit);
			holder.buttontaxratedelete = (Button) convertView.findViewById(R.id.buttontaxratedelete);
			

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		taxmodel = data.get(position);
		// the built-in "No Tax" entry can be neither edited nor deleted
		if (taxmodel.getTaxName().equalsIgnoreCase("No Tax")) {
			
			holder.buttontaxrateedit.setVisibility(View.INVISIBLE);
			holder.buttontaxratedelete.setVisibility(View.INVISIBLE);
		} else {
			holder.buttontaxrateedit.setVisibility(View.VISIBLE);
			holder.buttontaxratedelete.setVisibility(View.VISIBLE);
		}
		holder.texttaxname.setText("" + taxmodel.getTaxName());
		// The rate is shown as stored with a percent sign appended, e.g. "7.5" becomes "7.5%".
		holder.texttaxrate.setText(taxmodel.getTaxRate() + "%");

		// Listeners are reassigned on every bind, so the captured taxmodel always matches the
		// row's current position.
		holder.buttontaxrateedit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String taxname = taxmodel.getTaxName();
				String taxrate = taxmodel.getTaxRate();

				// The dialog is plain, dimmed and untitled. requestWindowFeature has to run before
				// setContentView, which is why it comes first here.
				final Dialog viewDialog = new Dialog(SetupPaymetTax.cont);

				viewDialog.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater inflater = (LayoutInflater) SetupPaymetTax.cont
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflater.inflate(
						R.layout.alertnewsalestax, null);
				viewDialog.setContentView(dialogView);
				viewDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
				viewDialog.show();

				TextView lblpaymenttax = (TextView) dialogView
						.findViewById(R.id.lblpaymenttax);
				// Reuses the add-tax layout and relabels the title and OK button for editing.
				lblpaymenttax.setText("Edit Tax");

				final EditText edttaxname = (EditText) dialogView
						.findViewById(R.id.edttaxname);
				final EditText edttaxrate = (EditText) dialogView
						.findViewById(R.id.edttaxrate);
				Button btndialogokaddtax = (Button) dialogView
						.findViewById(R.id.btndialogokaddtax);
				btndialogokaddtax.setText("Edit");

				edttaxrate.setText("" + taxrate);
				edttaxname.setText("" + taxname);

				btndialogokaddtax
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// The shared SetupPaymetTax.salesTax is replaced with a fresh Tax
								// on every press, before the inputs are checked.
								SetupPaymetTax.salesTax = new Tax();
								String taxname = edttaxname.getText()
										.toString().trim();

								String taxrate = edttaxrate.getText()
										.toString().trim();

								// A blank rate is stored as "0", so clearing the rate field while
								// keeping a name gives a zero-rate tax.
								if (taxrate.length() <= 0) {
									taxrate = "0";
								}

								// Only a non-empty trimmed name updates the Tax. A blank name
								// closes the dialog with nothing changed, even if the rate was
								// edited.
								if (taxname != null && taxname.length() > 0) {

									taxmodel.setTaxName(taxname);
									taxmodel.setTaxRate(taxrate);

									DaoService.getInstance(SetupPaymetTax.cont)
											.executeService("Tax", "update",
													taxmodel, null);
									viewDialog.dismiss();
									SetupPaymetTax
											.loadlisttaxrate(SetupPaymetTax.lvtaxrate);
									Toast.makeText(SetupPaymetTax.cont,
											"Tax successfully edited.",
											Toast.LENGTH_LONG).show();
								} else {
									viewDialog.dismiss();
									Toast.makeText(
											SetupPaymetTax.cont,
											"Tax not edited!!!\n--------------------- \nTax Name field is empty.",
											Toast.LENGTH_LONG).show();
								}
							}
						});

				Button btndialogcancelnewtax = (Button) dialogView
						.findViewById(R.id.btndialogcancelnewtax);
				btndialogcancelnewtax
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								viewDialog.cancel();
							}
						});
			}
		});

		holder.buttontaxratedelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String taxname = taxmodel.getTaxName();
				AlertDialog.Builder alert = new AlertDialog.Builder(SetupPaymetTax.cont);
				alert.setTitle("Delete!!!");
				alert.setMessage("Do you want to delete - " + taxname
						+ " ?");
				alert.setPositiveButton("Delete",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// The row is removed by reloading the whole list from
								// SetupPaymetTax after the DAO delete, not by editing data here.
								DaoService.getInstance(SetupPaymetTax.cont)
										.executeService("Tax", "delete",
												taxmodel, null);
								SetupPaymetTax
										.loadlisttaxrate(SetupPaymetTax.lvtaxrate);
								dialog.dismiss();
							}
						});
				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				alert.show();
			}
		});

		return convertView;
	}

}
