/*
 * Displays a table of strings as list rows, one row per outer array entry, filling the date,
 * sales, tax and cost text views of the viewitem layout from columns 0 to 3. Inflated rows are
 * recycled: their looked-up views are cached in a ViewHolder kept as the view's tag.
 */
package com.POS.manager.white;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class ByDateListAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private String[][] rows;

	public ByDateListAdapter(Context context, String[][] stringArray)
	{
		inflater = LayoutInflater.from(context);
		rows = stringArray;
	}

	@Override
	public int getCount()
	{
		return rows.length;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		// A fresh row is inflated and its four text views are looked up once; a recycled row
		// reuses the holder from its tag and skips findViewById.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.viewitem, null);
			holder = new ViewHolder();

			holder.textDate = (TextView) convertView
					.findViewById(R.id.textViewdate);

			holder.textSales = (TextView) convertView
					.findViewById(R.id.textViewsales);

			holder.textTax = (TextView) convertView
					.findViewById(R.id.textViewtax);
			holder.textCost = (TextView) convertView
					.findViewById(R.id.textViewcost);

			convertView.setTag(holder);
		}

		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Each inner array needs at least four entries, or indexing throws; appending "" makes a
		// null cell show as the text "null".
		holder.textDate.setText(rows[position][0] + "");
		holder.textSales.setText(rows[position][1] + "");
		holder.textTax.setText(rows[position][2] + "");
		holder.textCost.setText(rows[position][3] + "");
		return convertView;
	}

	static class ViewHolder
	{
		TextView textSales;
		TextView textTax;
		TextView textCost;
		TextView textDate;
	}
}
