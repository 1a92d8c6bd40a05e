/*
 * Base screen for other activities: sets the baseactivity layout, resolves the title, data and
 * main containers, records screen density and builds the main-menu popup. Menu handlers, each
 * taking the tapped View, fill the shared popup with one section's entries and show it under that
 * view; Help and Exit finish this screen and start another.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PocketClinicalBaseActivity extends Activity {
	protected LayoutInflater layoutInflater;
	protected float density;
	protected LinearLayout mainContainer;
	protected LinearLayout titleContainer;
	protected RelativeLayout dataContainer;

	public Context context;
	public DisplayMetrics dm;
	private MainMenuPopupList menuPopupList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baseactivity);

		context = this;
		// getAllViews must run after setContentView, since it looks views up in the inflated
		// layout.
		getAllViews();

	}

	@Override
	protected void onStop() {
		// The popup is held in a static field of MainMenuPopupList, so it is dismissed here before
		// the activity leaves the screen.
		MainMenuPopupList.mpopup.dismiss();
		super.onStop();

	}

	public void getAllViews() {
		titleContainer = (LinearLayout) findViewById(R.id.titleContainer);
		dataContainer = (RelativeLayout) findViewById(R.id.dataContainer);
		mainContainer = (LinearLayout) findViewById(R.id.mainContainer);
		// Makes the data area fill its parent in both directions.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		dataContainer.setLayoutParams(layoutParams);
		// density converts dp to pixels; the popup's vertical offset of -7 * density is 7 dp
		// upward, for example -14 px at density 2.
		density = getApplicationContext().getResources().getDisplayMetrics().density;
		menuPopupList = new MainMenuPopupList(context);
	}

	public void onClickSell(View v) {

		menuPopupList.showpopupsell();
		// Fills the popup with this section's entries, then shows it 20 px right of the tapped
		// view's left edge, raised 7 dp over its bottom.
		MainMenuPopupList.mpopup.showAsDropDown(v, 20, (int) (-7 * density));

	}

	public void onClickProducts(View v) {
		menuPopupList.showpopupprd();
		MainMenuPopupList.mpopup.showAsDropDown(v, 20, (int) (-7 * density));

	}

	public void onClickCustomrs(View v) {
		menuPopupList.showpopupcust();
		MainMenuPopupList.mpopup.showAsDropDown(v, 20, (int) (-7 * density));

	}

	public void onClickHistory(View v) {
		menuPopupList.showpopuphistory();
		MainMenuPopupList.mpopup.showAsDropDown(v, 20, (int) (-7 * density));
	}

	public void onClickSetup(View v) {

		menuPopupList.showpopupsetup();
		// Setup's popup is not shifted sideways, unlike the other sections.
		MainMenuPopupList.mpopup.showAsDropDown(v, 0, (int) (-7 * density));

	}

	public void onClickHelp(View v) {
		finish();
		Intent inten = new Intent(context, Help.class);
		context.startActivity(inten);
	}

	public void onClickExit(View v) {

		finish();
		
    	// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing SellCurrentSell, and the
    	// EXIT extra is passed along to it.
    	Intent exitIntent = new Intent(context, SellCurrentSell.class);
    	exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	exitIntent.putExtra("EXIT", true);
    	this.startActivity(exitIntent);

	}
}
