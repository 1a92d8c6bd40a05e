/*
 * Lists the defined payment types, each row showing a name with edit and delete buttons. Edit
 * opens a dialog built from the new-payment-type layout, relabelled for editing and prefilled from
 * the row's PayType. On confirm it changes that object in place and saves it through DaoService
 * with the "update" action. Delete asks for confirmation, then passes the same object to
 * DaoService with "delete". After either change the screen list is rebuilt through
 * SetupPaymetTax.loadlistpaytype, and all dialogs use the static SetupPaymetTax.cont context.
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
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.PayType;

import java.util.List;

class PayTypeListAdapter extends BaseAdapter{
	private LayoutInflater inflater; 
	private List<PayType> datapay;

	public PayTypeListAdapter(Context context,List<PayType> paytypeLists) {
		this.inflater = LayoutInflater.from(context);
		this.datapay = paytypeLists;
	}

	@Override
	public int getCount() {
		return datapay.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, with no link to any stored payment type key.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.paymenttypelist, null);
			holder = new ViewHolder();
			
			holder.textpaytype = (TextView) convertView.findViewById(R.id.textpaytype);
			holder.buttonpaytypeedit = (Button) convertView.findViewById(R.id.buttonpaytypeedit);
			holder.buttonpaytypedelete = (Button) convertView.findViewById(R.id.buttonpaytypedelete);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This exact object is captured by both button listeners, so edit and delete act on the
		// instance held in datapay.
		final PayType payTypes = datapay.get(position);
		
		holder.textpaytype.setText(""+payTypes.getPaytypeName());
		
		// The listener is set again on every bind, so a recycled row edits the payment type now at
		// this position.
		holder.buttonpaytypeedit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String pytyp = payTypes.getPaytype();
				final String pytypname = payTypes.getPaytypeName();
				
				final Dialog viewDialog = new Dialog(SetupPaymetTax.cont);
				viewDialog.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
				viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LayoutInflater inflaterHeader = (LayoutInflater)SetupPaymetTax.cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView = inflaterHeader.inflate(R.layout.alertnewpaymenttype, null);
        		viewDialog.setContentView(dialogView);
        		viewDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        		viewDialog.show();
        		
        		TextView lblpaytype = (TextView)dialogView.findViewById(R.id.lblpaytype);
        		// The same layout is used for adding a payment type, so the title and button text
        		// are overwritten here to show it as an edit.
        		lblpaytype.setText("Edit Payment Type");
        		
        		final Spinner spinpaytype = (Spinner)dialogView.findViewById(R.id.spinpaytype);
    			ArrayAdapter<CharSequence> adaptergrp = ArrayAdapter.createFromResource(SetupPaymetTax.cont, R.array.payment_array,R.layout.custom_spinner_list);
    			adaptergrp.setDropDownViewResource(R.layout.customer_spinner);
    			spinpaytype.setAdapter(adaptergrp);
    			// The spinner is set to the entry whose text equals the stored type string, so the
    			// dialog opens showing the current type.
    			spinpaytype.setSelection(adaptergrp.getPosition(pytyp));
    			
    			final EditText edtpaytypename = (EditText)dialogView.findViewById(R.id.edtpaytypename);
    			edtpaytypename.setText(""+pytypname);
    			
    			Button btndialogoknewpaytype= (Button) dialogView.findViewById(R.id.btndialogoknewpaytype);
        		btndialogoknewpaytype.setText("Edit");
        		btndialogoknewpaytype.setOnClickListener(new OnClickListener() {
    				
    				@Override
    				public void onClick(View v) {
    					// The static SetupPaymetTax.payType is replaced with a new object, but the
    					// update below changes and saves payTypes, not this one.
    					SetupPaymetTax.payType = new PayType();
    					String paytypename = edtpaytypename.getText().toString().trim();
    					String paytype = spinpaytype.getSelectedItem().toString().trim();
    					// A name made only of spaces trims to empty and takes the else branch, so
    					// the object is left as it was and nothing is saved.
    					if (paytypename != null && paytypename.length() > 0) {
    						// The fields are changed before the update call, so the saved record
    						// holds the new type and name.
    						payTypes.setPaytype(paytype);
    						payTypes.setPaytypeName(paytypename);
    						DaoService.getInstance(SetupPaymetTax.cont).executeService("PayType", "update", payTypes, null);
    						
    						viewDialog.dismiss();
    						// The list is rebuilt after the update so the row shows the new name;
    						// the dialog is dismissed first.
    						SetupPaymetTax.loadlistpaytype(SetupPaymetTax.lvpaytype);
        					Toast.makeText(SetupPaymetTax.cont, "Payment successfully edited.", Toast.LENGTH_LONG).show();
						}else {
    						viewDialog.dismiss();
    						Toast.makeText(SetupPaymetTax.cont, "Payment not edited!!!" +
    								"\n---------------------" +
    								" \nPayment Name field is empty.", Toast.LENGTH_LONG).show();
    					}
    				}
    			});
    			
    			Button btndialogcancelnewpaymenttyp= (Button)dialogView.findViewById(R.id.btndialogcancelnewpaymenttyp);
				btndialogcancelnewpaymenttyp.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Cancel closes the dialog without touching payTypes, so the spinner and
						// text changes are dropped.
						viewDialog.cancel();
					}
				});
			}
		});
		
		holder.buttonpaytypedelete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String pytypname = payTypes.getPaytypeName();
				
				// A confirmation step is needed because the delete is carried out as soon as the
				// positive button is pressed.
				AlertDialog.Builder alert1 = new AlertDialog.Builder(SetupPaymetTax.cont);
				alert1.setTitle("Delete!!!");
				alert1.setMessage("Do you want to delete - " + pytypname + " ?");
				alert1.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The list is reloaded right after the delete so the removed type
						// disappears from the screen.
						DaoService.getInstance(SetupPaymetTax.cont).executeService("PayType", "delete", payTypes, null);
						SetupPaymetTax.loadlistpaytype(SetupPaymetTax.lvpaytype);
						
						dialog.dismiss();
					}
				});
				alert1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alert1.show();
			}
		});
		
		
		
		return convertView;
	}
	
	static class ViewHolder {
        TextView textpaytype;
        Button buttonpaytypeedit;
        Button buttonpaytypedelete;
    }

}
