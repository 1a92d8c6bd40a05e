/*
 * A dialog button listener whose onClick does nothing; the LoadfreshDatabase it receives is stored
 * but not used by the click.
 */
package com.POS.manager.white;

import android.content.DialogInterface;

class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener
{
	final LoadfreshDatabase database;

	EmptyDialogClickListener(LoadfreshDatabase loadfreshDatabase) {
		database = loadfreshDatabase;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
