/*
 * Lists customer groups, showing each group's name, id and creation date beside edit and delete
 * buttons, with the group named "All" left without buttons. Delete asks for confirmation only when
 * the group's selected-customer collection is empty, then deletes through DaoService and reloads
 * the list through CustomersGroups.loadlistcustgrp. Edit opens a prefilled dialog, writes the new
 * id and name into the same CustomerGroup, updates it through DaoService and reloads the list the
 * same way. Every dialog, toast and service call uses the static CustomersGroups.cont, so it must
 * be set before any button is tapped.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.CustomerGroup;

import java.util.List;

class CustGrpListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private List<CustomerGroup> groupdata;

	public CustGrpListAdapter(Context context, List<CustomerGroup> customergroupLists1)
	{
		inflater = LayoutInflater.from(context);
		groupdata = customergroupLists1;
	}

	@Override
	public int getCount()
	{
		return groupdata.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.custgrouplistview, null);
			holder = new ViewHolder();

			holder.textqckcustgrpname = (TextView) convertView
					.findViewById(R.id.textqckcustgrpname);
			holder.textqckcustgrpid = (TextView) convertView
					.findViewById(R.id.textqckcustgrpid);
			holder.textqckcustgrpdate = (TextView) convertView
					.findViewById(R.id.textqckcustgrpdate);
			holder.btncustgrpedit = (Button) convertView
					.findViewById(R.id.btncustgrpedit);
			holder.btncustgrpdelete = (Button) convertView
					.findViewById(R.id.btncustgrpdelete);

			convertView.setTag(holder);
		}

		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Listeners are set again on every getView call and capture this group, so a recycled
		// row's buttons always act on the group it currently shows.
		final CustomerGroup custgrp = groupdata.get(position);

		// The "All" group can be neither edited nor deleted
		if (custgrp.getGroupName().equalsIgnoreCase("All"))
		{
			// INVISIBLE keeps the buttons' space, so the text of "All" lines up with the other
			// rows.
			holder.btncustgrpedit.setVisibility(View.INVISIBLE);
			holder.btncustgrpdelete.setVisibility(View.INVISIBLE);
		}
		else
		{
			// Recycled views may still hold the hidden state from an "All" row, so visibility must
			// be restored for the other rows.
			holder.btncustgrpedit.setVisibility(View.VISIBLE);
			holder.btncustgrpdelete.setVisibility(View.VISIBLE);
		}

		holder.textqckcustgrpname.setText(custgrp.getGroupName() + "");
		holder.textqckcustgrpid.setText(custgrp.getGroupNameId() + "");
		holder.textqckcustgrpdate.setText(custgrp.getGroupCreateDate() + "");

		holder.btncustgrpdelete.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Only a group with no selected customers may be deleted; otherwise an explanatory
				// dialog is shown instead.
				if (custgrp.getSelectCustomerDataCollection().size() <= 0)
				{

					String grpname = custgrp.getGroupName();

					AlertDialog.Builder alert1 = new AlertDialog.Builder(
							CustomersGroups.cont);

					alert1.setTitle("Delete!!!");
					alert1.setMessage("Do you want to delete - " + grpname
							+ " ?");
					alert1.setPositiveButton("Delete",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int whichButton)
								{
									DaoService serve = DaoService
											.getInstance(CustomersGroups.cont);
									// The delete runs before the reload so the reloaded list no
									// longer contains the group.
									serve.executeService("CustomerGroup",
											"delete", custgrp, null);
									CustomersGroups
											.loadlistcustgrp(CustomersGroups.lvcustgrp);
									dialog.dismiss();

								}
							});
					alert1.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int which)
								{
									dialog.dismiss();

								}
							});
					alert1.show();
				} else
				{
					AlertDialog.Builder alert1 = new AlertDialog.Builder(
							CustomersGroups.cont);

					alert1.setTitle("Sorry!!!");
					alert1.setMessage("A customer group can not be deleted while it is currently in use.\nEither change the customer group in each of the referencing objects, or if the referencing objects are to be removed do this first.");
					alert1.setPositiveButton("OK",
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog,
										int whichButton)
								{
									dialog.dismiss();

								}
							});

					alert1.show();
				}
			}
		});
		holder.btncustgrpedit.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				final String grpname = custgrp.getGroupName();
				final String grpid = custgrp.getGroupNameId();

				// The dialog is built on CustomersGroups.cont rather than the context given to the
				// constructor.
				final Dialog viewDialog12 = new Dialog(CustomersGroups.cont);
				viewDialog12.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND,
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				viewDialog12.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater12 = (LayoutInflater) CustomersGroups.cont
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View dialogView12 = inflater12.inflate(
						R.layout.alertquickaddcustgroup, null);
				viewDialog12.setContentView(dialogView12);
				// Full width and content height are applied after the content view is set.
				viewDialog12.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				viewDialog12.show();

				// The views can still be looked up after show() because dialogView12 was inflated
				// beforehand.
				final TextView lblcustgroup = (TextView) dialogView12
						.findViewById(R.id.lblcustgroup);
				lblcustgroup.setText("Edit Customer Group");

				final EditText edtqckcustgrpid = (EditText) dialogView12
						.findViewById(R.id.edtqckcustgrpid);
				final EditText edtqckcustgrpname = (EditText) dialogView12
						.findViewById(R.id.edtqckcustgrpname);

				final Button btndialogaddcustgrpqck = (Button) dialogView12
						.findViewById(R.id.btndialogaddcustgrpqck);

				btndialogaddcustgrpqck.setText("Edit");

				edtqckcustgrpid.setText(grpid + "");
				edtqckcustgrpname.setText(grpname + "");

				btndialogaddcustgrpqck.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						CustomersGroups.customerGroup = new CustomerGroup();
						String custgrpid = edtqckcustgrpid.getText().toString()
								.trim();
						String custgrpname = edtqckcustgrpname.getText()
								.toString().trim();
						// Only the name is required, so an empty id is saved as given; for example
						// a name of "   " trims to "" and takes the else branch.
						if (custgrpname != null && custgrpname.length() > 0)
						{
							// The group object from the list is modified in place and that same
							// object is passed to the update.
							custgrp.setGroupNameId(custgrpid);
							custgrp.setGroupName(custgrpname);

							DaoService crewDaoserve = DaoService
									.getInstance(CustomersGroups.cont);
							crewDaoserve.executeService("CustomerGroup",
									"update", custgrp, null);
							viewDialog12.dismiss();

							CustomersGroups
									.loadlistcustgrp(CustomersGroups.lvcustgrp);

							Toast.makeText(CustomersGroups.cont,
									"Group successfully edited.",
									Toast.LENGTH_LONG).show();
						} else
						{
							// The setters run only in the branch above, so an empty name leaves
							// the group unchanged and nothing is saved.
							viewDialog12.dismiss();
							Toast.makeText(
									CustomersGroups.cont,
									"Group not edited!!!\n--------------------- \nGroup Name field is empty.",
									Toast.LENGTH_LONG).show();
						}
					}

				});

				Button btndialogcanceladdcustgrpqck = (Button) dialogView12
						.findViewById(R.id.btndialogcanceladdcustgrpqck);
				btndialogcanceladdcustgrpqck
						.setOnClickListener(new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								// Cancel closes the dialog without saving.
								viewDialog12.cancel();
							}
						});
			}

		});

		return convertView;
	}

	/**
	 * Caches a row's three text views and two buttons so recycled rows avoid repeated lookups.
	 */
	static class ViewHolder
	{
		TextView textqckcustgrpid;
		TextView textqckcustgrpname;
		TextView textqckcustgrpdate;
		Button btncustgrpedit;
		Button btncustgrpdelete;

	}
}
