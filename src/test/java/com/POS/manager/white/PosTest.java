/*
 * Gives every test the Robolectric runner, mounted external storage before it and a reset of the
 * app's static state after it. The next test then builds a new database helper and DAO instead of
 * reusing the last one.
 */
package com.POS.manager.white;

import android.os.Environment;

import com.POS.manager.white.db.Constants;
import com.POS.manager.white.db.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;

/**
 * Base of the tests: each test starts on a new database, with the card in (external storage
 * mounted), and the app's process-wide singletons are let go afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PosTest {

	@Before
	public void mountCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void releaseSingletons() throws Exception {
		// The open database is closed before the reference is dropped, so the next test can create
		// its own.
		if (DaoService.dbHelper != null)
			DaoService.dbHelper.close();
		// These statics are private, so they are cleared by reflection.
		setStatic(DatabaseHelper.class, "helper", null);
		setStatic(DaoService.class, "daoService", null);
		setStatic(DaoService.class, "myDirObserver", null);
		DaoService.dbHelper = null;
		// The product spinners' saved positions are static, so they are zeroed; a later test's
		// screens then start on the first item.
		Constants.prdTypeSpinnerPos = Constants.prdBrndSpinnerPos = Constants.prdTagSpinnerPos = 0;
	}

	/**
	 * A null target is passed to set because the fields are static.
	 */
	static void setStatic(Class<?> clazz, String name, Object value) throws Exception {
		Field field = clazz.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
