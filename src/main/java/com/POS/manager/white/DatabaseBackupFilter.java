/*
 * Used as a directory-listing filter only for its side effect: when a listed name equals
 * databasebackup.db, it sets fileyn on the shared LoadfreshDatabase to "yes" and prints the name.
 */
package com.POS.manager.white;

import java.io.File;
import java.io.FilenameFilter;

class DatabaseBackupFilter implements FilenameFilter {

	final LoadfreshDatabase database;
	
	DatabaseBackupFilter(LoadfreshDatabase loadfreshDatabase) {
		database = loadfreshDatabase;
	}

	// marks that a backup file exists; never accepts any file
	@Override
	public boolean accept(final File dir, final String name) {
		String filename = "databasebackup.db";
		if (name.equals(filename)) {

			database.fileyn = "yes";
			System.out.println("name=========" + name);
		}
		return false;
	}
}
