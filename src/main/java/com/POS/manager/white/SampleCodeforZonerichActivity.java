/*
 * Prints a receipt text passed in the launching intent's "print" extra, using printer calls
 * inherited from PrnDspA1088Activity. The first button sends a logo image, a line feed, the text
 * encoded as GB2312, two more feeds and a paper cut. The second button closes the screen. The logo
 * is copied once from the app assets into the files directory so PRN_PrintPNGFile can be given a
 * filesystem path. A negative return from PRN_SendData ends the job early and shows a message from
 * DisplayError.
 */
package com.POS.manager.white;

import a1088sdk.PrnDspA1088Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class SampleCodeforZonerichActivity extends PrnDspA1088Activity {
	/**
	 * Text to print. It stays empty when the intent has no extras or no "print" key; in that case
	 * a zero-length array is sent, between the logo and the cut.
	 */
	String data = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zonerichprint);
		
		Button btn1 = (Button)findViewById(R.id.button1p);
		Button btn2 = (Button)findViewById(R.id.button2c);
		// The print text is still encoded explicitly with getBytes("gb2312") below, so the bytes
		// sent do not depend on this property.
		System.setProperty("file.encoding", "gb2312");
		final Intent intent = getIntent();
		final Bundle extras = intent.getExtras();
		if (extras != null) {
			data = extras.getString("print", "");
		}
		
		btn1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
    			String strLogo = "comlogo.png";	
    			int nRet;
    			// Copy the logo from the assets into the files directory on first use
    			String strpngFile = getApplicationContext().getFilesDir().getAbsolutePath() + "/" + strLogo;
    			File    file = new File(strpngFile);
    			// The copy happens only when the file is absent, so a later change to the asset is
    			// not picked up until the copied file is removed.
    			if(!file.exists())
    			{
    				try {
    					InputStream is = getAssets().open(strLogo);
    					// The buffer is sized from available() and filled by one read(), then
    					// exactly that many bytes are written out.
    					int size = is.available();

    					byte[] buffer = new byte[size];
    					is.read(buffer);
    					is.close();

    					FileOutputStream fos = new FileOutputStream(strpngFile);
    					fos.write(buffer, 0, size);
    					fos.close();
    				} catch (IOException e) {
    					e.printStackTrace();
    				}
    			}
    		    
    			PRN_PrintPNGFile(strpngFile, 4, 1);
                PRN_LineFeed(1);
				try {
					byte[] dataBt = data.getBytes("gb2312");
					nRet = PRN_SendData(dataBt, dataBt.length);
					// A negative result returns before the final feed and cut, but the logo and
					// the first feed have already been sent by then.
					if(nRet < 0)
					{
						DisplayError(nRet);
						return;
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
                PRN_LineFeed(2);
                PRN_CutPaper();
           }
        });
		
		btn2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	finish();
            }
        });
		
		
	}
	
	/**
	 * Maps a printer result code to a message and shows it in a dialog with one OK button. Codes
	 * -2, -3 and -4 share one message, and any code not listed shows "Unknown".
	 */
	private void DisplayError(int nError)///Check error code and show message
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Information");

		String     strMsg = "Unknown";

		switch (nError)
		{
			case 1:
				strMsg = "Cover is open";      
				break;         
			case 16:
				strMsg = "No paper";
				break;
			case 17:    
				strMsg = "Printer is error";
				break;   
			case -12:    
				strMsg = "The port is closed";
				break;
			case -1:    
				strMsg = "USB Error or printer is busy?";
				break;
			case -2:    
				strMsg = "The port is not existed";
				break;
			case -3:    
				strMsg = "The port is not existed";
				break;
			case -4:    
				strMsg = "The port is not existed";
				break;
			case -5:    
				strMsg = "Send Data error";
				break;
			case -6:    
				strMsg = "Invalidate param";
				break;	
			case -7:    
				strMsg = "Invalidate Permission";
				break;	
			case -8:    
				strMsg = "Can not open the file";
				break;
			case -9:    
				strMsg = "Data format is wrong";
				break;
			case -10:    
				strMsg = "Read data failed";
				break;
			case -11:    
				strMsg = "Contex is null";
				break;				
			default:
				break;
		}
	     builder.setPositiveButton("OK",  new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {}});
	     builder.setMessage(strMsg);
         builder.show();	
	}

	@Override 
	public void onBackPressed(){

		super.onBackPressed(); 
		finish();

	}
	
	
	
}
