package com.POS.manager.white;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.POS.manager.white.db.DatabaseHelper;
import com.POS.manager.white.model.BaseEntity;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Setup screen that replaces the working database with a fresh one holding only the default
 * rows. The old database is kept beside it as databasebackup.db.
 */
public class LoadfreshDatabase extends PocketClinicalBaseActivity {

	private static final String DATABASE_NAME = "PosManager.db";
	private static final String BACKUP_NAME = "databasebackup.db";

	/**
	 * "yes" once DatabaseBackupFilter has seen an earlier databasebackup.db.
	 */
	String fileyn = "no";

	private Context con;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout loadlayout = (LinearLayout) layoutInflater.inflate(R.layout.loaddatabase, null);
		loadlayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		con = this;
		DaoService.getInstance(con);
		dataContainer.addView(loadlayout);

		File databaseFile = getDatabasePath(DATABASE_NAME);
		databaseFile.getParentFile().list(new DatabaseBackupFilter(this));
		TextView txtload = (TextView) loadlayout.findViewById(R.id.textView1);
		txtload.setText("Load a fresh database with the default settings only.\n\nThe current database is kept as "
				+ BACKUP_NAME + ("yes".equals(fileyn) ? ", in place of the earlier backup." : "."));

		Button btnload = (Button) loadlayout.findViewById(R.id.button3);
		btnload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder alert1 = new AlertDialog.Builder(con);
				alert1.setTitle("Load Fresh Database");
				alert1.setMessage("Do you want to remove all of your data and start with a fresh database?");
				alert1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						loadFreshDatabase();
					}
				});
				alert1.setNegativeButton("No", new EmptyDialogClickListener(LoadfreshDatabase.this));
				alert1.show();
			}
		});
	}

	private void loadFreshDatabase() {
		DatabaseHelper helper = DatabaseHelper.getHelper(con);
		try {
			File databaseFile = getDatabasePath(DATABASE_NAME);
			FileChannel src = new FileInputStream(databaseFile).getChannel();
			FileChannel dst = new FileOutputStream(new File(databaseFile.getParentFile(), BACKUP_NAME)).getChannel();
			dst.transferFrom(src, 0, src.size());
			src.close();
			dst.close();

			for (Class<? extends BaseEntity> clazz : DatabaseHelper.classesMap.values())
				TableUtils.dropTable(helper.getConnectionSource(), clazz, true);
			helper.onCreate(helper.getWritableDatabase(), helper.getConnectionSource());
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_LONG).show();
			return;
		}

		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(con).edit();
		editor.putBoolean(Apputil.DATABASE_PREFERENCE, true);
		editor.commit();
		Toast.makeText(getBaseContext(), "Fresh database loaded.", Toast.LENGTH_LONG).show();

		finish();
		startActivity(new Intent(con, SellCurrentSell.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			startActivity(new Intent(this, SellCurrentSell.class));
		}
		return false;
	}
}
