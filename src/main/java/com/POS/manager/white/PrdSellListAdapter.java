/*
 * Binds each item of the current sale (a StockBeanYahoo) to a row showing its name, its changed
 * total, its quantity and its changed unit price prefixed with "@", with money formatted by
 * SellCurrentSell.formatter. The delete button removes the row and calls
 * SellCurrentSell.refreshstockbean; when the list empties, it also resets the sale state shared in
 * SellCurrentSell. The quantity button opens a dialog whose Save recomputes two totals, one from
 * the displayed price and one from the bean's item price. Binding publishes the row's bean through
 * the static SellCurrentSell.sbyahoo, which each bind and dialog overwrites.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

class PrdSellListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Holds the caller's list reference, so deletes here shrink that same list.
	 */
	private List<StockBeanYahoo> data2;

	/** Constructor for Sell products adapter */
	public PrdSellListAdapter(Context context, List<StockBeanYahoo> listsby) {

		inflater = LayoutInflater.from(context);
		this.data2 = listsby;
	}

	public int getCount() {
		return data2.size();
	}

	public String getItem(int position) {
		return (null);
	}

	/** use the array index position as an unique id */

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {

			// Inflation and child lookups run only for a new row; recycled rows reuse the holder
			// kept in their tag.
			convertView = inflater.inflate(R.layout.currentsellprdlist, null);
			holder = new ViewHolder();

			/** initialize the views to be rendered */
			holder.textprdnamecs = (TextView) convertView.findViewById(R.id.textprdnamecs);
			holder.textprdtotalpricecs = (TextView) convertView.findViewById(R.id.textprdtotalpricecs);
			holder.buttonqtyprdcs = (Button) convertView.findViewById(R.id.buttonqtyprdcs);
			holder.buttonprdpricecs = (Button) convertView.findViewById(R.id.buttonprdpricecs);
			holder.buttonprddeletecs = (Button) convertView.findViewById(R.id.buttonprddeletecs);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		// Sets the shared current bean to this row; after a full bind pass it points at the last
		// row bound.
		SellCurrentSell.sbyahoo = data2.get(position);

		/** set data values to layout views */
		holder.textprdnamecs.setText(SellCurrentSell.sbyahoo.getPrdname() + "");
		holder.textprdtotalpricecs.setText(SellCurrentSell.formatter
				.format(SellCurrentSell.sbyahoo.getPrdtotalpricechg()));
		holder.buttonqtyprdcs.setText(SellCurrentSell.sbyahoo.getQty() + "");
		// The dialog strips this "@" prefix before parsing the price, so the two must stay in
		// step.
		holder.buttonprdpricecs.setText("@" + SellCurrentSell.formatter.format(SellCurrentSell.sbyahoo.getPrditempricechg()));

		/** Delete Products from listview */
		holder.buttonprddeletecs.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				data2.remove(position);
				notifyDataSetChanged();
				// An empty sale also clears the shared list, resets the totals through
				// clearsbtopay and sets counter back to zero.
				if (data2.isEmpty()) {
					data2.clear();
					SellCurrentSell.listsby.clear();
					SellCurrentSell.clearsbtopay();
					SellCurrentSell.counter=0;			
					
				}
				// Runs after every delete, not only when the list empties.
				SellCurrentSell.refreshstockbean();
			}
		});
		
		/** Edit Products quantity from listview */
		holder.buttonqtyprdcs.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// edit the item of this row, not the last one bound
				final StockBeanYahoo rowbean = data2.get(position);
				SellCurrentSell.sbyahoo = rowbean;
				String qtyedit = holder.buttonqtyprdcs.getText().toString().trim();
				// The shown price is read now, while this view still shows this row.
				final String shownprice = holder.buttonprdpricecs.getText().toString().trim();
				// The base item price is captured at open time; Save uses it for the plain total
				// next to the displayed changed price.
				Double itemprcorig = SellCurrentSell.sbyahoo.getPrditemprice();
				AlertDialog.Builder alert = new AlertDialog.Builder(parent.getContext());

				alert.setTitle("Edit item quantity");

				final EditText input = new EditText(parent.getContext());
				alert.setView(input);
				input.setSelectAllOnFocus(true);
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				InputFilter[] FilterArray = new InputFilter[1];
				// With number input and a three-character limit, the quantity ranges from 0 to
				// 999.
				FilterArray[0] = new InputFilter.LengthFilter(3);
				input.setFilters(FilterArray);

				input.setText(qtyedit + "");
				alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// Rows bound while the dialog was open moved sbyahoo, so it is pointed back
						// at this row's bean.
						SellCurrentSell.sbyahoo = rowbean;
						String edtqty = input.getText().toString().trim();
						String temp = shownprice;
						temp = temp.replace("@", "").trim();
						// itmprc is the changed unit price as displayed, parsed from the text
						// captured when the dialog opened.
						Double itmprc = Double.parseDouble(temp);

						if (edtqty.length() > 0 && temp.length() > 0) {
							holder.buttonqtyprdcs.setText(edtqty + "");
							int qtyint = Integer.parseInt(edtqty);

							SellCurrentSell.sbyahoo.setQty(qtyint);

							// Example: quantity 3, a displayed price of 4.0 and an item price of
							// 5.0 give a changed total of 12.0 and a plain total of 15.0.
							Double totalprc = qtyint * itmprc;
							Double totalprcorg = qtyint * itemprcorig;

							SellCurrentSell.sbyahoo.setPrdtotalpricechg(totalprc);
							SellCurrentSell.sbyahoo.setPrdtotalprice(totalprcorg);
							holder.textprdtotalpricecs.setText(SellCurrentSell.formatter.format(totalprc) + "");
							// Lets shared sale state pick up the new quantity and totals.
							SellCurrentSell.refreshstockbean();

						} else {
							Toast.makeText(parent.getContext(), "Field can not be blank.", Toast.LENGTH_LONG).show();
						}
					}
				});

				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
				alert.show();
			}
		});
		/** end ---------- Edit Products quantity from listview */
		return convertView;
	}

	/**
	 * Cache of one row's child views, kept in the row's tag between binds.
	 */
	static class ViewHolder {
		TextView textprdnamecs, textprdtotalpricecs;
		Button buttonprddeletecs, buttonqtyprdcs, buttonprdpricecs;

	}

}
