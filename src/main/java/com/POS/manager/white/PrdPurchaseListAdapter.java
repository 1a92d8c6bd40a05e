/*
 * Binds each purchase-order line item (a PurchaseStockBean) to a row and lets the user delete the
 * row or edit its received quantity and supplier price in dialogs. getView reuses a cached
 * ViewHolder per recycled row, copies the bean's fields into the views with money formatted by
 * PurchaseOrder.formatterpo, and attaches click listeners that capture the row position. Each edit
 * writes back into the bean and recomputes its total as supplier price times received quantity.
 * The bound bean is also published through the static PurchaseOrder.sbpo, which every bind and
 * every dialog overwrites, so readers of it see whichever row was touched last.
 */
package com.POS.manager.white;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

class PrdPurchaseListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Holds the caller's list reference, so a delete here removes the item from that same list
	 * object.
	 */
	private List<PurchaseStockBean> data2po;

	/** Constructor for Purchase Order products adapter */
	public PrdPurchaseListAdapter(Context context, List<PurchaseStockBean> listsbypo) {

		inflater = LayoutInflater.from(context);
		this.data2po = listsbypo;
	}

	public int getCount() {
		// The row count follows the live list, so a delete followed by notifyDataSetChanged
		// shrinks the view at once.
		return data2po.size();
	}

	public String getItem(int position) {
		// Rows are never fetched through getItem; getView reads data2po directly by position.
		return (null);
	}

	/** use the array index position as an unique id */

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;
		// Only a freshly inflated row looks up its child views; a recycled row reuses the holder
		// kept in its tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.purchaseorderprdlist, null);
			holder = new ViewHolder();

			/** initialize the views to be rendered */
			holder.textprdnamepo = (TextView) convertView.findViewById(R.id.textprdnamepo);
			holder.textprdcurrstcpo = (TextView) convertView.findViewById(R.id.textprdcurrstcpo);
			holder.textprdsalepricepo = (TextView) convertView.findViewById(R.id.textprdsalepricepo);
			holder.textprdttlpricepo = (TextView) convertView.findViewById(R.id.textprdttlpricepo);
			holder.edtreceivqtypo = (EditText) convertView.findViewById(R.id.edtreceivqtypo);
			holder.edtsupppricepo = (EditText) convertView.findViewById(R.id.edtsupppricepo);
			// buttons
			holder.buttonprddeletepo = (Button) convertView.findViewById(R.id.buttonprddeletepo);

			// The else branch reads this tag back; a recycled view without it would give a null
			// holder.
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		// Points the shared current bean at this row; after a full bind pass it is left on the
		// last row bound.
		PurchaseOrder.sbpo = data2po.get(position);

		/** set data values to layout views */
		holder.textprdnamepo.setText(PurchaseOrder.sbpo.getPrdname() + "");// Item
																	// name
		holder.textprdcurrstcpo.setText(PurchaseOrder.sbpo.getCurrentqty() + "");// current
																				// stock
		holder.edtreceivqtypo.setText(PurchaseOrder.sbpo.getReceiveqty() + "");// receive
																				// qty

		holder.edtsupppricepo.setText(PurchaseOrder.formatterpo.format(PurchaseOrder.sbpo.getPrdsupprice()) + "");

		holder.textprdsalepricepo.setText(PurchaseOrder.formatterpo.format(PurchaseOrder.sbpo.getPrdsaleprice()) + "");
		// The total is shown as stored in the bean; only the two edit dialogs below recompute it.
		holder.textprdttlpricepo.setText(PurchaseOrder.formatterpo.format(PurchaseOrder.sbpo.getPrdtotalprice()) + "");

		/** Delete Products from listview */
		holder.buttonprddeletepo.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// position is the index captured when this view was last bound; each bind replaces
				// the listener, so it follows the row the view now shows.
				data2po.remove(position);
				notifyDataSetChanged();
				// When the last row goes, the shared PurchaseOrder.listsbypo is emptied as well.
				if (data2po.isEmpty()) {
					data2po.clear();
					PurchaseOrder.listsbypo.clear();

				}

			}
		});
		/** end ----- Delete Products from listview */
		/** Edit Products supplier receive qty from listview */
		holder.edtreceivqtypo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The bean is looked up by position at click time because PurchaseOrder.sbpo holds
				// the last bound row, which need not be this one.
				final PurchaseStockBean rowbean = data2po.get(position);
				PurchaseOrder.sbpo = rowbean;
				String qtyedit = holder.edtreceivqtypo.getText().toString().trim();
				// Supplier price is captured when the dialog opens, and the Save handler
				// multiplies it by the new quantity.
				final double itemsupp = PurchaseOrder.sbpo.getPrdsupprice();

				AlertDialog.Builder alert = new AlertDialog.Builder(parent.getContext());

				alert.setTitle(PurchaseOrder.sbpo.getPrdname() + " - Edit receive quantity.");

				final EditText input = new EditText(parent.getContext());

				alert.setView(input);
				input.setSelectAllOnFocus(true);
				// Number class with no signed or decimal flag, so the keyboard offers whole
				// non-negative digits only.
				input.setInputType(InputType.TYPE_CLASS_NUMBER);
				input.setText(qtyedit + "");
				alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// Rows bound while the dialog was open moved sbpo, so it is pointed back at
						// this row's bean.
						PurchaseOrder.sbpo = rowbean;
						String edtqty = input.getText().toString().trim();
						if (edtqty.length() > 0) {
							// The text is digits only, but a value beyond int range makes parseInt
							// throw NumberFormatException.
							int sup = Integer.parseInt(edtqty);
							holder.edtreceivqtypo.setText(sup + "");
							PurchaseOrder.sbpo.setReceiveqty(sup);
							// Example: a supplier price of 2.5 and a quantity of 4 give a total of
							// 10.0, which is shown formatted on the row and stored in the bean.
							Double totalprc = itemsupp * sup;
							holder.textprdttlpricepo.setText(PurchaseOrder.formatterpo.format(totalprc) + "");
							PurchaseOrder.sbpo.setPrdtotalprice(totalprc);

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
		/** end ---------- Edit Products supplier receive qty from listview */

		/** Edit Products supplier price from listview */
		holder.edtsupppricepo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final PurchaseStockBean rowbean = data2po.get(position);
				PurchaseOrder.sbpo = rowbean;
				String suppedit = holder.edtsupppricepo.getText().toString().trim();
				// Received quantity is captured when the dialog opens, so the new total is this
				// quantity times the entered price.
				final int itemqty = PurchaseOrder.sbpo.getReceiveqty();

				AlertDialog.Builder alert = new AlertDialog.Builder(parent.getContext());

				alert.setTitle(PurchaseOrder.sbpo.getPrdname() + " - Edit supplier price.");

				final EditText input = new EditText(parent.getContext());

				alert.setView(input);
				input.setSelectAllOnFocus(true);
				// The decimal flag allows a fractional price such as 3.75; with no signed flag,
				// negative entry is not offered.
				input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				input.setText(suppedit + "");
				alert.setPositiveButton("Save", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						PurchaseOrder.sbpo = rowbean;
						String edtsupp = input.getText().toString().trim();
						if (edtsupp.length() > 0) {
							double sup = Double.parseDouble(edtsupp);
							holder.edtsupppricepo.setText(PurchaseOrder.formatterpo.format(sup) + "");
							PurchaseOrder.sbpo.setPrdsupprice(sup);
							// Example: quantity 6 and a new price of 1.25 give 7.5; the int
							// quantity widens to double before the multiply.
							Double totalprc = itemqty * sup;
							holder.textprdttlpricepo.setText(PurchaseOrder.formatterpo.format(totalprc) + "");
							PurchaseOrder.sbpo.setPrdtotalprice(totalprc);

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

		return convertView;
	}

	/**
	 * Cache of one row's child views, created once per inflated row and kept in that row's tag.
	 */
	static class ViewHolder {
		TextView textprdnamepo, textprdcurrstcpo, textprdsalepricepo, textprdttlpricepo;
		EditText edtreceivqtypo, edtsupppricepo;
		Button buttonprddeletepo;

	}

}
