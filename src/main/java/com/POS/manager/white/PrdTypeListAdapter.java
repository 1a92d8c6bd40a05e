/*
 * Lists product types, each row showing the type name and the size of its getSelectProductsType
 * list, with buttons to view, rename or delete the type. View finishes the activity held in
 * ProductTypes.conte and starts ProductsMain with the type name as the "intentPrdTypeName" extra.
 * Rename and delete persist through DaoService.executeService with entity "ProductType" and
 * operation "update" or "delete", then refresh the list through the shared
 * ProductTypes.adaptertype. Delete is offered only when the type's product list is empty;
 * otherwise a dialog explains why it is refused. Dialogs, toasts and services all use the static
 * ProductTypes.conte rather than the parent's context.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.ProductType;

import java.util.List;

class PrdTypeListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Holds the caller's list reference; a delete removes from this same list object.
	 */
	private List<ProductType> data1;

	/** Constructor for product types adapter */
	public PrdTypeListAdapter(Context context, List<ProductType> prdtypeLists) {
		inflater = LayoutInflater.from(context);
		this.data1 = prdtypeLists;
	}

	@Override
	public int getCount() {
		return data1.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	/** use the array index position as an unique id */
	@Override
	public long getItemId(int position) {

		return position;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {

		final ViewHolder holder;
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder from their tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.prdtypelistview, null);
			holder = new ViewHolder();

			/** initialize the views to be rendered */
			holder.textprdtypename = (TextView) convertView.findViewById(R.id.textprdtypename);
			holder.textprdnoofprd = (TextView) convertView.findViewById(R.id.textprdnoofprd);

			holder.btnprdedit = (Button) convertView.findViewById(R.id.buttonprdedit);
			holder.btnprdview = (Button) convertView.findViewById(R.id.buttonprdview);
			holder.btnprddelete = (Button) convertView.findViewById(R.id.buttonprddelete);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Held as final so each listener acts on this row's own type object.
		final ProductType prdtyp = data1.get(position);

		/** set data values to layout views */

		holder.textprdtypename.setText(prdtyp.getPrdTypeName() + "");
		// The count shown is the size of the type's product list; the same size decides below
		// whether deletion is allowed.
		holder.textprdnoofprd.setText(prdtyp.getSelectProductsType().size() + "");

		holder.btnprdview.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				String prdtypeString = prdtyp.getPrdTypeName();
				// An empty name starts nothing and leaves the current screen open.
				if (prdtypeString.length() > 0) {
					((Activity) ProductTypes.conte).finish();

					// The activity is finished first, then the intent is started from that same
					// context.
					Intent prdtypeintent = new Intent(ProductTypes.conte, ProductsMain.class);
					prdtypeintent.putExtra("intentPrdTypeName",prdtypeString);
					ProductTypes.conte.startActivity(prdtypeintent);
				}
			}
		});

		holder.btnprdedit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				String typname = prdtyp.getPrdTypeName();

				AlertDialog.Builder alert = new AlertDialog.Builder(ProductTypes.conte);
				alert.setTitle("Edit product type");
				final EditText input = new EditText(ProductTypes.conte);
				input.setText(typname + "");
				alert.setView(input);
				alert.setPositiveButton("Edit", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {

						// A fresh object is put in ProductTypes.prdType on each Save; the rename
						// itself works on prdtyp.
						ProductTypes.prdType = new ProductType();// object initiate
						String typname = input.getText().toString().trim();

						// trim runs first, so a name of only spaces counts as empty and is
						// rejected with a toast.
						if (typname != null && typname.length() > 0) {

							// The in-memory object is renamed before the update, so the service
							// receives the new name and the list shows it after the refresh.
							prdtyp.setPrdTypeName(typname);
							DaoService.getInstance(ProductTypes.conte).executeService("ProductType", "update",prdtyp,  null);

							dialog.dismiss();
							ProductTypes.adaptertype.notifyDataSetChanged();// refresh list-view

							Toast.makeText(ProductTypes.conte, "Product Type successfully edited.", Toast.LENGTH_LONG).show();
						} else {
							dialog.dismiss();
							Toast.makeText(ProductTypes.conte,
									"Type not saved!!!" + "\n--------------------- " + "\nType Name field is empty.",
									Toast.LENGTH_LONG).show();

						}

					}
				});

				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
				alert.show();

			}
		});

		holder.btnprddelete.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A size of zero is the only way to reach the confirm dialog.
				if (prdtyp.getSelectProductsType().size() <= 0) {

					String typename = prdtyp.getPrdTypeName();
					AlertDialog.Builder alert1 = new AlertDialog.Builder(ProductTypes.conte);

					alert1.setTitle("Delete!!!");
					alert1.setMessage("Do you want to delete - " + typename + " ?");

					alert1.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							// The type is deleted from storage first, then removed from data1 by
							// its bound position and from ProductTypes.prdtypeLists by object.
							DaoService.getInstance(ProductTypes.conte).executeService("ProductType", "delete",prdtyp,  null);
							data1.remove(position);
							ProductTypes.prdtypeLists.remove(prdtyp);
							// The shared adapter is notified, which redraws the list without the
							// removed row.
							ProductTypes.adaptertype.notifyDataSetChanged();// refresh list-view


							dialog.dismiss();
						}
					});

					alert1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					});
					alert1.show();

				} else {
					AlertDialog.Builder alert1 = new AlertDialog.Builder(ProductTypes.conte);

					alert1.setTitle("Sorry!!!");
					// Shown when the type still lists products; nothing is deleted on this path.
					alert1.setMessage(
							"A type can not be deleted while it is currently in use.\nEither change the type in each of the referencing objects, or if the referencing objects are to be removed do this first.");

					alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {						
							dialog.dismiss();
						}
					});
					alert1.show();

				}

			}
		});
		return convertView;
	}

	/**
	 * Cache of one row's child views, kept in the row's tag between binds.
	 */
	static class ViewHolder {
		TextView textprdtypename, textprdnoofprd;
		Button btnprdedit, btnprdview, btnprddelete;

	}

}
