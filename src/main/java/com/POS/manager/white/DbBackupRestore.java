/*
 * Copies the app's SQLite database file to a timestamped file on external storage, and copies a
 * chosen file from a restore folder back over it. onCreate writes the instructions, wires the two
 * buttons and, when storage is mounted, creates the main, backup and restore folders and fills the
 * spinner with the restore folder's file names. Backup and restore are raw byte copies through
 * FileChannel. After a restore, the activity schedules its own relaunch and ends the process, so
 * the app starts again on the replaced file. The restore handler reads the spinner's selected
 * name, so the spinner must be filled in onCreate first.
 */
package com.POS.manager.white;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DbBackupRestore extends PocketClinicalBaseActivity {
	private LinearLayout backrest;
	private TextView txtbackup,txtrestore;
	private Button btnbackup,btnrestore;
	private Context con;
	private Spinner spinbrowsefile;
	private ArrayAdapter<String> adapterfile;
	private List<String> myList;
	
	/**
	 * These folder names are appended to the external storage root: backups are written to
	 * ShopkeeperPOS/BackupFolder and restore candidates are read from ShopkeeperPOS/RestoreFolder.
	 */
	private String mainFolder = "/ShopkeeperPOS";
	private static final String backupFolder = "/BackupFolder"; 
	private static final String restoreFolder = "/RestoreFolder"; 
	/**
	 * Resolved against Environment.getDataDirectory() to reach the app's private databases
	 * directory; backup reads and restore writes this exact file.
	 */
	private static final String DATABASE_PATH = "//data//com.POS.manager.white/databases/PosManager.db";
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		backrest = (LinearLayout) layoutInflater.inflate(R.layout.dbbackup,null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		backrest.setLayoutParams(params);
		con=DbBackupRestore.this;
		DaoService.getInstance(con);
		dataContainer.addView(backrest); 
		
		txtbackup = (TextView)backrest.findViewById(R.id.txtbackup);
		txtrestore = (TextView)backrest.findViewById(R.id.txtrestore);
		spinbrowsefile = (Spinner)backrest.findViewById(R.id.spinbrowsefile);
		
		Calendar c = Calendar.getInstance();
		// This is the same pattern the backup handler uses, so the example name in the help text
		// matches real backup names; hyphens stand in for the separators, and hh with a gives a
		// 12-hour clock with an AM/PM marker.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yy hh-mma");

		String formattedDate = df.format(c.getTime());

		String back = "Save your database.\n\nSaved database file location is (mnt/sdcard" +
				mainFolder+backupFolder+"/...).\n\nAnd file name is PosManager" + "(Date&Time).db\n\n" +
				"Here Date & Time are as per file created.\nEx. PosManager "+formattedDate+".db";
		
		String rest = "Restore your database.\n\nTo restore file first copy file from (mnt/sdcard" +
				mainFolder+backupFolder+"/...) to (mnt/sdcard"+mainFolder+restoreFolder+"/...).\n\n" +
				"Select file from browse and click on restore";
		
		txtbackup.setText(back);
		txtrestore.setText(rest);
		
		btnbackup=(Button)backrest.findViewById(R.id.btnbackup);
		backupDbMethod(btnbackup);
		btnrestore=(Button)backrest.findViewById(R.id.btnrestore);
		restoreDbMethod(btnrestore);
		
		//-------------create app folders------------
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
	    {
	    	//-----create main folder-------
	        String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
	        File myNewFolderMain = new File(extStorageDirectoryMain + mainFolder);
	        // mkdir makes a single level and returns false when the folder already exists, so
	        // repeated visits leave it in place; the main folder must exist before the two
	        // subfolders can be made.
	        myNewFolderMain.mkdir();
	        
	        //-----create backup folder-------
	        String extStorageDirectoryBackup = Environment.getExternalStorageDirectory().toString()+mainFolder;
	        File myNewFolderBackup = new File(extStorageDirectoryBackup + backupFolder);
	        myNewFolderBackup.mkdir();
	        
	    	//--------scan and fetch restore files from created folder----------
	    	String extStorageDirectoryRestore = Environment.getExternalStorageDirectory().toString()+mainFolder;
	    	File myNewFolderRestore = new File(extStorageDirectoryRestore + restoreFolder);
	    	myNewFolderRestore.mkdir();
	    	myList = new ArrayList<String>();
	    	File[] list = myNewFolderRestore.listFiles();
	    	// myList was just created, so a blank first entry is always added; it is the default
	    	// selection, and the restore handler treats its empty trimmed text as nothing
	    	// selected.
	    	if(myList.size()<=0)
	    	{
	    		myList.add("");	
	    	}
	    	if (list != null)
	    	{
	    		// Only file names are stored; restore rebuilds the full path from mainFolder,
	    		// restoreFolder and the name, and subfolders appear in the list as well.
	    		for (int i = 0; i < list.length; i++)
	    		{
	    			myList.add(list[i].getName());
	    		}
	    	}
	    	adapterfile=new ArrayAdapter<String>(this, R.layout.custom_spinner_list, myList);
			adapterfile.setDropDownViewResource(R.layout.customer_spinner);
			spinbrowsefile.setAdapter(adapterfile);
			adapterfile.notifyDataSetChanged();
	    }else{
	    		AlertDialog.Builder alert1 = new AlertDialog.Builder(con);

        		alert1.setTitle("Sorry!!!");
        		alert1.setMessage("External memory card is not available for usage.");

        		alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
        			public void onClick(DialogInterface dialog, int whichButton) {
        			}
        		});
        		
        		alert1.show();
	    }
		
	}
	
	/**
	 * Back finishes this screen and opens SellCurrentSell in its place; every key returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Intent inten = new Intent(DbBackupRestore.this, SellCurrentSell.class);
			startActivity(inten);
		}
		return false;		
	}

	private void backupDbMethod(Button btnbackup2) {
			
			btnbackup2.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// The storage state is checked again at click time because the card may have
					// been unmounted after onCreate.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
				    {
						try {
							Calendar c = Calendar.getInstance();
							// Names have minute precision, so two backups in the same minute share
							// a name and the later one replaces the earlier, since
							// FileOutputStream truncates an existing file.
							SimpleDateFormat df = new SimpleDateFormat("dd-MM-yy hh-mma");

							String formattedDate = df.format(c.getTime());
							final String BACKUP_PATH = mainFolder + backupFolder +"/PosManager "+formattedDate+".db";
							
				            File sd = Environment.getExternalStorageDirectory();
				            File data = Environment.getDataDirectory();

				            // When the storage root is not writable, the click ends with no dialog
				            // and no message.
				            if (sd.canWrite()) {
				                File currentDB = new File(data, DATABASE_PATH);
				                File backupDB = new File(sd, BACKUP_PATH);

				                FileChannel src = new FileInputStream(currentDB).getChannel();
				                FileChannel dst = new FileOutputStream(backupDB).getChannel();
				                try {
				                	// Copies the whole file from offset 0 in one call; the finally
				                	// block closes both channels, and any exception then reaches
				                	// the Toast below.
				                	dst.transferFrom(src, 0, src.size());
				                } finally {
				                	src.close();
				                	dst.close();
				                }
				                
				                AlertDialog.Builder alert1 = new AlertDialog.Builder(con);

				        		alert1.setTitle("Backup Database");
				        		alert1.setMessage("Backup successfully done!!!\n\nFile saved at-\n\n"+backupDB.toString());

				        		alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				        			public void onClick(DialogInterface dialog, int whichButton) {
				        			}
				        		});
				        		
				        		alert1.show();
				            }
				        } catch (Exception e) {
				        	// Any failure, for example a missing database file, is shown to the
				        	// user as the exception's text.
				        	Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
				        }
					}else{
						AlertDialog.Builder alert1 = new AlertDialog.Builder(con);

		        		alert1.setTitle("Sorry!!!");
		        		alert1.setMessage("External memory card is not available for usage.");

		        		alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int whichButton) {
		        			}
		        		});
		        		
		        		alert1.show();
					}
				}
			});
	}
	
	private void restoreDbMethod(Button btnrestore2) {
		
		btnrestore2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) 
			    {
					// The blank first entry trims to an empty string, which routes the click to
					// the "not selected" toast instead of the confirmation.
					final String filename = spinbrowsefile.getSelectedItem().toString().trim();
					if(filename.length()>0){
						
						AlertDialog.Builder alert1 = new AlertDialog.Builder(con);

						// The dialog is not cancelable, so the user must choose OK or Cancel
						// before the database is replaced.
						alert1.setCancelable(false);
		        		alert1.setTitle("Restore database");
		        		alert1.setMessage("Do you want to restore database file?\n\n"+
		        				"It will remove all current data from application and replace data from restore file.");

		        		alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int whichButton) {
		        				try {
									final String RESTORE_PATH = mainFolder + restoreFolder +"/"+ filename;
									
									File sd = Environment.getExternalStorageDirectory();
									File data = Environment.getDataDirectory();
									
									if (sd.canWrite()) {
										File currentDB = new File(data, DATABASE_PATH);
										File restoreDB = new File(sd, RESTORE_PATH);
										
										FileChannel src = new FileInputStream(restoreDB).getChannel();
										// Opening this stream truncates the current database file,
										// and then the whole restore file is copied into it from
										// offset 0.
										FileChannel dst = new FileOutputStream(currentDB).getChannel();
										try {
											dst.transferFrom(src, 0, src.size());
										} finally {
											src.close();
											dst.close();
										}
										
										AlertDialog.Builder alert1 = new AlertDialog.Builder(con);

										alert1.setCancelable(false);
										alert1.setTitle("Restore database");
										alert1.setMessage("Database successfully restored!!!");

										alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int whichButton) {
												dialog.dismiss();
												// Relaunches this activity with its original intent
												// and flags about 1000 ms from now (RTC, which does
												// not wake the device), then System.exit ends the
												// process so nothing keeps using the old database,
												// and the next start opens the restored file.
												PendingIntent intent = PendingIntent.getActivity( DbBackupRestore.this.getBaseContext(), 0, new Intent( getIntent() ), getIntent().getFlags() );
												AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
												manager.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, intent);
												System.exit(2);
											}
										});

										alert1.show();
									} 
								} catch (Exception e) {
									Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
								}
		        			}
		        		});
		        		alert1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		        			public void onClick(DialogInterface dialog, int which) {
		        				dialog.dismiss();
		        			}
		        		});

		        		alert1.show();
					}else{
						// Reached when the blank entry is selected, including when the restore
						// folder held no files.
						Toast.makeText(getBaseContext(), "File is not selected!!!", Toast.LENGTH_LONG).show();
					}
			    }else{
			    	AlertDialog.Builder alert1 = new AlertDialog.Builder(con);

	        		alert1.setTitle("Sorry!!!");
	        		alert1.setMessage("External memory card is not available for usage.");

	        		alert1.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        			public void onClick(DialogInterface dialog, int whichButton) {
	        			}
	        		});
	        		
	        		alert1.show();
			    }
			}
		});
}
	
}
