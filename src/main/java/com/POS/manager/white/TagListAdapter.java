/*
 * Binds a list of Tag objects to list rows that show the tag name and how many products it holds,
 * with buttons to view, rename or delete that tag. getView reuses row views through a ViewHolder
 * and rewires all three buttons on every bind, so each listener acts on the Tag at the row's
 * current position. Edits and deletes are persisted through DaoService, and the list is then
 * refreshed through the static ProductTags.adaptertag. The context must be an Activity, because
 * the view button casts it in order to finish it.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.Tag;

import java.util.List;

class TagListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so a removal made on delete also shrinks the caller's list.
	 */
	private List<Tag> data;
	private Context context;

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated, not on
	 * every rebind.
	 */
	static class ViewHolder {
		TextView textprdtypename, textprdnoofprd;
		Button btnprdedit, btnprdview, btnprddelete;
	}

	public TagListAdapter(Context context, List<Tag> tags) {
		this.inflater = LayoutInflater.from(context);
		data = tags;
		this.context = context;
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
		ViewHolder holder = null;
		if (convertView == null) {
			// A new row is inflated only when no recycled view is offered, and its holder is
			// stored as the view tag for later reuse.
			convertView = inflater.inflate(R.layout.prdtypelistview, null);

			holder = new ViewHolder();
			holder.textprdtypename = (TextView) convertView
					.findViewById(R.id.textprdtypename);
			holder.textprdnoofprd = (TextView) convertView
					.findViewById(R.id.textprdnoofprd);
			holder.btnprdedit = (Button) convertView
					.findViewById(R.id.buttonprdedit);
			holder.btnprdview = (Button) convertView
					.findViewById(R.id.buttonprdview);
			holder.btnprddelete = (Button) convertView
					.findViewById(R.id.buttonprddelete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Captured as final so the listeners below act on this row's Tag. They are replaced on
		// every bind, so a recycled row never keeps a listener for an older position.
		final Tag tags = data.get(position);
		holder.textprdtypename.setText("" + tags.getTagName());
		// The count column is the size of the tag's product list, e.g. three selected products
		// show "3".
		holder.textprdnoofprd.setText("" + tags.getSelectProducts().size());

		holder.btnprdview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String tagString = tags.getTagName();
				// An empty tag name does nothing. Otherwise the host activity is finished and
				// ProductsMain opens with the name under the extra "intentTagName".
				if (tagString.length() > 0) {
					((Activity) context).finish();
					Intent tagintent = new Intent(context, ProductsMain.class);
					tagintent.putExtra("intentTagName", tagString);
					context.startActivity(tagintent);

				}
			}
		});

		holder.btnprdedit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final String tagname = tags.getTagName();
				AlertDialog.Builder alert = new AlertDialog.Builder(context);
				alert.setTitle("Edit product tag");
				final EditText input = new EditText(context);
				input.setText("" + tagname);
				alert.setView(input);
				alert.setPositiveButton("Edit",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								// The shared ProductTags.tag is replaced with a fresh Tag on every
								// press, before the input is checked.
								ProductTags.tag = new Tag();
								String tagname = input.getText().toString()
										.trim();
								// A blank or all-space entry saves nothing and leaves the Tag
								// unchanged. Only a non-empty trimmed name is written to the Tag,
								// persisted as an update and shown after the shared adapter
								// refreshes.
								if (tagname != null && tagname.length() > 0) {
									tags.setTagName(tagname);
									DaoService.getInstance(context)
											.executeService("Tag", "update",
													tags, null);
									dialog.dismiss();
									ProductTags.adaptertag
											.notifyDataSetChanged();
									Toast.makeText(context,
											"Tag successfully edited.",
											Toast.LENGTH_LONG).show();
								} else {
									dialog.dismiss();
									Toast.makeText(
											context,
											"Tag not saved!!!\n--------------------- \nTag Name field is empty.",
											Toast.LENGTH_LONG).show();
								}
							}
						});

				alert.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						});
				alert.show();
			}
		});

		holder.btnprddelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Deletion is offered only for a tag with no products; a tag still in use gets an
				// explanatory dialog instead.
				if (tags.getSelectProducts().size() <= 0) {
					String tagname = tags.getTagName();
					AlertDialog.Builder alert = new AlertDialog.Builder(context);
					alert.setTitle("Delete!!!");
					alert.setMessage("Do you want to delete - " + tagname
							+ " ?");
					alert.setPositiveButton("Delete",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									DaoService.getInstance(context)
											.executeService("Tag", "delete",
													tags, null);
									// Uses the position captured when the row was bound. The Tag
									// is removed by index here and by identity from
									// ProductTags.tags, after the DAO delete and before the
									// refresh.
									data.remove(position);
									ProductTags.tags.remove(tags);
									ProductTags.adaptertag
											.notifyDataSetChanged();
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
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(context);
					alert.setTitle("Sorry!!!");
					alert.setMessage("A tag can not be deleted while it is currently in use.\nEither change the tag in each of the referencing objects, or if the referencing objects are to be removed do this first.");

					alert.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							});
					alert.show();
				}

			}
		});

		return convertView;
	}

}
