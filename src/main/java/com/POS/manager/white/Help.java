/*
 * Shows the in-app help: the help layout goes into the base activity's container, and a WebView
 * displays one of the HTML pages bundled in the app's assets. Each heading text view works as a
 * tab that replaces the WebView's page with its topic. The contact page loads first so the view is
 * never empty, and Back leaves for SellCurrentSell.
 */
package com.POS.manager.white;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Help extends PocketClinicalBaseActivity {

	private LinearLayout helpMain;
	private TextView texthcontactus,texthsetup,texthsell,texthhistory,texthcustomers,texthproducts;
	private WebView webViewhelp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		helpMain = (LinearLayout)layoutInflater.inflate(R.layout.help,null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		helpMain.setLayoutParams(params);
		dataContainer.addView(helpMain);
		
		texthcontactus = (TextView)helpMain.findViewById(R.id.texthcontactus);
		texthsell = (TextView)helpMain.findViewById(R.id.texthsell);
		texthhistory = (TextView)helpMain.findViewById(R.id.texthhistory);
		texthcustomers = (TextView)helpMain.findViewById(R.id.texthcustomers);
		texthproducts = (TextView)helpMain.findViewById(R.id.texthproducts);
		texthsetup = (TextView)helpMain.findViewById(R.id.texthsetup);
		webViewhelp = (WebView)helpMain.findViewById(R.id.webViewhelp);
		// The background drawable is cleared before the colour is set, so the white colour
		// replaces whatever background the layout gave the WebView.
		webViewhelp.setBackgroundDrawable(null);
		webViewhelp.setBackgroundColor(Color.WHITE);
		webViewhelp.loadUrl("file:///android_asset/contactus.html");
		
		texthcontactus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each listener only swaps the page; the headings keep no selected state, so
				// clicking the current heading just loads its page again.
				webViewhelp.loadUrl("file:///android_asset/contactus.html");					
			}
		});
		
		texthsell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				webViewhelp.loadUrl("file:///android_asset/sell.html");					
			}
		});
		
		texthhistory.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				webViewhelp.loadUrl("file:///android_asset/history.html");					
			}
		});
		
		texthcustomers.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				webViewhelp.loadUrl("file:///android_asset/customers.html");					
			}
		});

		texthproducts.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				webViewhelp.loadUrl("file:///android_asset/products.html");					
			}
		});
		
		texthsetup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				webViewhelp.loadUrl("file:///android_asset/setup.html");					
			}
		});
		
	
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes help and opens SellCurrentSell rather than returning to the previous
		// screen; every key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inten = new Intent(Help.this, SellCurrentSell.class);
			startActivity(inten);
		}
		return false;		
	}

}
