package com.POS.manager.white;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.PrintSettings;
import com.epson.eposprint.Builder;
import com.epson.eposprint.EposException;
import com.epson.eposprint.Print;

/**
 * Prints the text passed in the "print" extra on the Epson printer at the address from Printer
 * Settings. The printer is opened and closed by hand, and its status is shown after each send.
 */
public class SampleCodeforEpsonComActivity extends Activity {

	private final Print printer = new Print();
	private PrintSettings printSettings;
	private String data = "";
	private TextView textViewOpen, textViewClosed;
	private TextView textViewASBOnline, textViewASBCover, textViewASBPaper, textViewASBSlip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainprint);

		Bundle extras = getIntent().getExtras();
		if (extras != null)
			data = extras.getString("print");
		printSettings = (PrintSettings) DaoService.getInstance(this).executeService("PrintSettings", "get",
				new BaseEntity(1L), null);

		textViewOpen = (TextView) findViewById(R.id.textViewOpen);
		textViewClosed = (TextView) findViewById(R.id.textViewClosed);
		textViewASBOnline = (TextView) findViewById(R.id.textViewASBOnline);
		textViewASBCover = (TextView) findViewById(R.id.textViewASBCover);
		textViewASBPaper = (TextView) findViewById(R.id.textViewASBPaper);
		textViewASBSlip = (TextView) findViewById(R.id.textViewASBSlip);
		showOpen(false);

		((Button) findViewById(R.id.buttonOpen)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// device type 0 is a TCP connection
					printer.openPrinter(0, printSettings.getPrinterIpAdress());
					showOpen(true);
					// An empty job reads the status.
					send(new Builder(printSettings.getPrinterModel(), 0));
				} catch (EposException e) {
					showError(e);
				}
			}
		});

		((Button) findViewById(R.id.buttonPrintString)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Builder builder = new Builder(printSettings.getPrinterModel(), 0);
					builder.addText(data);
					builder.addFeedUnit(printSettings.getFeedUnit());
					send(builder);
				} catch (EposException e) {
					showError(e);
				}
			}
		});

		((Button) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closePrinter();
			}
		});

		((Button) findViewById(R.id.buttonexit)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closePrinter();
				finish();
			}
		});
	}

	private void send(Builder builder) throws EposException {
		int[] status = new int[1];
		printer.sendData(builder, 10000, status);
		textViewASBOnline.setText((status[0] & Print.ST_OFF_LINE) == 0 ? "Online" : "Offline");
		textViewASBCover.setText((status[0] & Print.ST_COVER_OPEN) == 0 ? "Cover closed" : "Cover open");
		textViewASBPaper.setText((status[0] & Print.ST_RECEIPT_END) == 0 ? "Paper OK" : "Paper end");
		textViewASBSlip.setText((status[0] & Print.ST_SLIP_PAPER) == 0 ? "No slip" : "Slip inserted");
	}

	private void closePrinter() {
		try {
			printer.closePrinter();
			showOpen(false);
		} catch (EposException e) {
			showError(e);
		}
	}

	private void showOpen(boolean open) {
		textViewOpen.setVisibility(open ? View.VISIBLE : View.GONE);
		textViewClosed.setVisibility(open ? View.GONE : View.VISIBLE);
	}

	private void showError(EposException e) {
		Toast.makeText(this, "Printer error " + e.getErrorStatus(), Toast.LENGTH_LONG).show();
	}
}
