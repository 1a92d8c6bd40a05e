package com.POS.manager.white;

import static com.POS.manager.white.Shop.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.POS.manager.white.model.Customer;
import com.POS.manager.white.model.GeneralSetting;
import com.POS.manager.white.model.PayType;
import com.POS.manager.white.model.PrintSettings;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.SaleProduct;
import com.POS.manager.white.model.Tax;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class SetupTest extends PosTest {

	@Test
	public void generalSettingsShowSaveAndReachTheBill() {
		SetupGeneral setup = open(SetupGeneral.class);
		View form = setup.getWindow().getDecorView();
		assertEquals("Demo Store", text(form, R.id.edtgsstorename));
		assertEquals("14.36", text(form, R.id.spingstax));
		type(form, R.id.edtgsstorename, "Corner Shop");
		type(form, R.id.edtgsstorenamepr, "CS-");
		type(form, R.id.spingstax, "10");
		type(form, R.id.edtgstinno, "TIN 123");
		click(form, R.id.btngssave);
		GeneralSetting saved = get(GeneralSetting.class, 1);
		assertEquals("Corner Shop", saved.getStoreName());
		assertEquals("CS-", saved.getBillNo());
		assertEquals("10", saved.getTaxDefault());
		assertEquals("TIN 123", PreferenceManager.getDefaultSharedPreferences(setup).getString(Apputil.TINNO_PREF, ""));

		product("Tea", 10, 50, 2, "");
		BillDisplay bill = follow(sell("Tea", 1), BillDisplay.class);
		assertEquals("Corner Shop", text(bill.getWindow().getDecorView(), R.id.billstorename));
		assertEquals("Invoice #: CS-1", text(bill.getWindow().getDecorView(), R.id.billnumber));
	}

	@Test
	public void printerSettingsShowAndSave() {
		SetupPrinter setup = open(SetupPrinter.class);
		View form = setup.getWindow().getDecorView();
		assertEquals("35", text(form, R.id.edtprintcolumn));
		Spinner method = (Spinner) setup.findViewById(R.id.spinprintmethod);
		assertEquals("Drop To Directory", method.getSelectedItem());
		type(form, R.id.edtprintcolumn, "42.5");
		click(form, R.id.btnprintersettingsave);
		assertEquals("PrintSettings not saved: enter whole numbers.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(35, get(PrintSettings.class, 1).getPrinterColumns());
		type(form, R.id.edtprintcolumn, "42");
		type(form, R.id.edtprintmodel, "TM-T88");
		type(form, R.id.edtprintipadd, "127.0.0.1");
		method.setSelection(4);
		click(form, R.id.btnprintersettingsave);
		PrintSettings saved = get(PrintSettings.class, 1);
		assertEquals(42, saved.getPrinterColumns());
		assertEquals("TM-T88", saved.getPrinterModel());
		assertEquals("127.0.0.1", saved.getPrinterIpAdress());
		assertEquals("Epson", saved.getPrintMethod());
	}

	@Test
	public void paymentTypesAndTaxesAreAddedEditedAndDeletedButNoTaxIsProtected() {
		SetupPaymetTax setup = open(SetupPaymetTax.class);
		click(setup.getWindow().getDecorView(), R.id.btnaddnewpaytype);
		View form = dialog().getWindow().getDecorView();
		((Spinner) dialog().findViewById(R.id.spinpaytype)).setSelection(2);
		type(form, R.id.edtpaytypename, "Visa");
		click(form, R.id.btndialogoknewpaytype);
		PayType visa = all(PayType.class).get(1);
		assertEquals("Credit Card", visa.getPaytype());
		assertEquals("Visa", visa.getPaytypeName());

		click(setup.getWindow().getDecorView(), R.id.btnnewsalestax);
		form = dialog().getWindow().getDecorView();
		type(form, R.id.edttaxname, "GST");
		click(form, R.id.btndialogokaddtax);
		assertEquals("0", all(Tax.class).get(1).getTaxRate());

		ListView taxes = (ListView) setup.findViewById(R.id.lvtaxrate);
		View noTax = row(taxes, 0);
		assertEquals(View.INVISIBLE, noTax.findViewById(R.id.buttontaxrateedit).getVisibility());
		assertEquals(View.INVISIBLE, noTax.findViewById(R.id.buttontaxratedelete).getVisibility());
		click(row(taxes, 1), R.id.buttontaxrateedit);
		form = dialog().getWindow().getDecorView();
		type(form, R.id.edttaxrate, "15");
		click(form, R.id.btndialogokaddtax);
		assertEquals("15", all(Tax.class).get(1).getTaxRate());
		click(row((ListView) setup.findViewById(R.id.lvtaxrate), 1), R.id.buttontaxratedelete);
		answer(alert(), null, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, all(Tax.class).size());

		ListView payTypes = (ListView) setup.findViewById(R.id.lvpaytype);
		click(row(payTypes, 1), R.id.buttonpaytypeedit);
		form = dialog().getWindow().getDecorView();
		type(form, R.id.edtpaytypename, "Visa Card");
		click(form, R.id.btndialogoknewpaytype);
		assertEquals("Visa Card", all(PayType.class).get(1).getPaytypeName());
		click(row((ListView) setup.findViewById(R.id.lvpaytype), 1), R.id.buttonpaytypedelete);
		answer(alert(), null, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, all(PayType.class).size());
	}

	/** Where the code finds the database on a device, filled from the working database. */
	private static File deviceDatabase() throws Exception {
		File device = new File(Environment.getDataDirectory(), "//data//com.POS.manager.white/databases/PosManager.db");
		device.getParentFile().mkdirs();
		Files.copy(RuntimeEnvironment.getApplication().getDatabasePath("PosManager.db").toPath(), device.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return device;
	}

	@Test
	public void theDatabaseIsBackedUpAndAChosenFileRestored() throws Exception {
		product("Tea", 10, 50, 2, "");
		File device = deviceDatabase();
		DbBackupRestore screen = open(DbBackupRestore.class);
		click(screen.getWindow().getDecorView(), R.id.btnbackup);
		File[] backups = new File(Environment.getExternalStorageDirectory(), "ShopkeeperPOS/BackupFolder").listFiles();
		assertEquals(1, backups.length);
		assertArrayEquals(Files.readAllBytes(device.toPath()), Files.readAllBytes(backups[0].toPath()));

		File restore = new File(Environment.getExternalStorageDirectory(), "ShopkeeperPOS/RestoreFolder/old.db");
		Files.write(restore.toPath(), "an older database".getBytes());
		screen = open(DbBackupRestore.class);
		((Spinner) screen.findViewById(R.id.spinbrowsefile)).setSelection(1);
		click(screen.getWindow().getDecorView(), R.id.btnrestore);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("Database successfully restored!!!", message(alert()));
		assertEquals("an older database", new String(Files.readAllBytes(device.toPath())));
	}

	@Test
	public void resetEmptiesProductsSalesAndCustomers() {
		product("Tea", 10, 50, 2, "");
		Customer ann = new Customer();
		ann.setCustName("Ann");
		dao().executeService("Customer", "insert", ann, null);
		sell("Tea", 1);
		sell("Tea", 1);
		Reset reset = open(Reset.class);
		View screen = reset.getWindow().getDecorView();

		// No keeps the numbering of sales; Yes starts it again.
		click(screen, R.id.btndeletesale);
		alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(0, all(Sale.class).size());
		assertEquals(0, all(SaleProduct.class).size());
		sell("Tea", 1);
		assertEquals(3, all(Sale.class).get(0).getId().longValue());
		click(screen, R.id.btndeletesale);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		sell("Tea", 1);
		assertEquals(1, all(Sale.class).get(0).getId().longValue());

		click(screen, R.id.btndeleteprd);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		click(screen, R.id.btndeletecust);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, all(Product.class).size());
		assertEquals(0, all(Customer.class).size());
	}

	@Test
	public void aFreshDatabaseKeepsOnlyTheDefaultRowsAndTheOldOneAsBackup() throws Exception {
		product("Tea", 10, 50, 2, "");
		LoadfreshDatabase load = open(LoadfreshDatabase.class);
		assertTrue(text(load.getWindow().getDecorView(), R.id.textView1).endsWith("databasebackup.db."));
		click(load.getWindow().getDecorView(), R.id.button3);
		alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(1, all(Product.class).size());

		click(load.getWindow().getDecorView(), R.id.button3);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, all(Product.class).size());
		assertEquals("Demo Store", get(GeneralSetting.class, 1).getStoreName());
		assertEquals("No Tax", all(Tax.class).get(0).getTaxName());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(load).getBoolean(Apputil.DATABASE_PREFERENCE, false));
		follow(load, SellCurrentSell.class);
		File backup = new File(load.getDatabasePath("PosManager.db").getParentFile(), "databasebackup.db");
		android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openDatabase(backup.getPath(), null,
				android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
		android.database.Cursor names = old.rawQuery("SELECT prdName FROM product", null);
		assertTrue(names.moveToFirst());
		assertEquals("Tea", names.getString(0));
		names.close();
		old.close();

		load = open(LoadfreshDatabase.class);
		assertTrue(text(load.getWindow().getDecorView(), R.id.textView1).endsWith("in place of the earlier backup."));
	}
}
