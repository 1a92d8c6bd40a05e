package com.POS.manager.white;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.POS.manager.white.model.SalePaidType;

import java.util.List;

/**
 * The tenders of a sale, one row each with its type and amount: in the payment dialog and in the
 * bill's "paid by" list.
 */
public class tenderType extends ArrayAdapter<SalePaidType> {

	public tenderType(Context context, List<SalePaidType> tenders) {
		super(context, R.layout.custom_spinner_list, tenders);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getTenderStr());
		return row;
	}
}
