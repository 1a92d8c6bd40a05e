package com.POS.manager.white;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The rows of a main-menu popup, one entry name each.
 */
public class menuPopupListAdapter extends ArrayAdapter<String> {

	public menuPopupListAdapter(Context context, ArrayList<String> entries) {
		super(context, R.layout.list_group, R.id.group_title, entries);
	}
}
