/*
 * Tests each print method of Printer Settings, from the bill's Print button onward. The printer
 * code under test writes its output to System.out, which is swapped for the printed buffer around
 * each test. print sets the method, sells Tea and presses Print, leaving one receipt file.
 * closeWrite then sends the directory observer's close-write event by hand. After that, the test
 * reads the captured output, the files written, or the next activity the bill started.
 */
package com.POS.manager.white;

import static com.POS.manager.white.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.POS.manager.white.model.PrintSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;

/** The bill's Print button, by each print method of Printer Settings. */
public class PrintingTest extends PosTest {

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream standardOutput;
	private BillDisplay bill;

	@Before
	public void catchStandardOutput() {
		standardOutput = System.out;
		// Autoflush is on, so every print reaches the buffer at once.
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void restoreStandardOutput() {
		System.setOut(standardOutput);
	}

	private String printed() {
		// Returns everything written to standard output since the test began.
		return new String(printed.toByteArray());
	}

	/** Chooses the print method in Printer Settings, sells a product and presses the bill's Print. */
	private File print(String method) throws Exception {
		SetupPrinter setup = open(SetupPrinter.class);
		select((Spinner) setup.findViewById(R.id.spinprintmethod), method);
		type(setup.getWindow().getDecorView(), R.id.edtprintipadd, "127.0.0.1");
		type(setup.getWindow().getDecorView(), R.id.edtprintmodel, "TM-T88");
		click(setup.getWindow().getDecorView(), R.id.btnprintersettingsave);

		product("Tea", 10, 50, 2, "");
		bill = follow(sell("Tea", 2), BillDisplay.class);
		// Drains the activities the sale already started, so started() later sees only what
		// printing launches.
		while (shadowOf(bill).getNextStartedActivity() != null)
			;
		click(bill.getWindow().getDecorView(), R.id.billbtnprint);
		File[] receipts = new File(Environment.getExternalStorageDirectory(), "SampleRetailPOS/Print").listFiles();
		// Exactly one receipt file must be written in the print folder.
		assertEquals(1, receipts.length);
		return receipts[0];
	}

	/** The kernel's word that the receipt file was closed after writing; then the observer's wait. */
	private void closeWrite(File receipt) throws Exception {
		Field observer = DaoService.class.getDeclaredField("myDirObserver");
		observer.setAccessible(true);
		((FileObserver) observer.get(null)).onEvent(FileObserver.CLOSE_WRITE, receipt.getName());
		// The sleep covers the observer's wait, and idle then runs the main-thread work it posted.
		Thread.sleep(2600);
		idle();
	}

	private Intent started(Class<?> screen) {
		// Takes the next recorded start from the bill and checks it is the expected screen.
		Intent next = shadowOf(bill).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void dropToDirectoryWritesOnlyTheReceiptFile() throws Exception {
		File receipt = print("Drop To Directory");
		closeWrite(receipt);
		assertTrue(Files.readAllLines(receipt.toPath()).toString().contains("Tea"));
		// This method starts no other screen and makes no shared folder.
		assertEquals(null, shadowOf(bill).getNextStartedActivity());
		assertTrue(!new File(Environment.getExternalStorageDirectory(), "bstfolder").exists());
	}

	@Test
	public void bluestackAlsoWritesToItsSharedFolder() throws Exception {
		File receipt = print("Bluestack");
		File[] shared = new File(Environment.getExternalStorageDirectory(), "bstfolder/BstSharedFolder").listFiles();
		assertEquals(1, shared.length);
		// The shared copy must hold the same lines as the receipt.
		assertTrue(Files.readAllLines(shared[0].toPath()).equals(Files.readAllLines(receipt.toPath())));
	}

	@Test
	public void epsonSendsTheReceiptToThePrinterAtTheSetAddress() throws Exception {
		closeWrite(print("Epson"));
		assertTrue(printed(), printed().contains("[Epson TM-T88 at 127.0.0.1]"));
		assertTrue(printed(), printed().contains("Demo Version Print"));
	}

	@Test
	public void starSendsTheReceiptAndTheCut() throws Exception {
		File receipt = print("Star");
		closeWrite(receipt);
		String sent = printed();
		assertTrue(sent, sent.contains("Tea"));
		// The escape sequence must come after the item text, so it is sent after the receipt body.
		assertTrue(sent, sent.contains("Tea") && sent.indexOf("\u001bd2") > sent.indexOf("Tea"));
		// Printed again, the bill is written under the same name and sent again.
		click(bill.getWindow().getDecorView(), R.id.billbtnprint);
		closeWrite(receipt);
		sent = printed();
		// A second print reuses the same file name, so the same close-write event sends it again
		// and the sequence appears twice.
		assertTrue(sent, sent.indexOf("\u001bd2") < sent.lastIndexOf("\u001bd2"));
	}

	@Test
	public void zonerichPrintsTheLogoTheTextAndCuts() throws Exception {
		closeWrite(print("ZONERICH"));
		Intent intent = started(SampleCodeforZonerichActivity.class);
		String text = intent.getStringExtra("print");
		assertTrue(text, text.contains("Tea") && text.contains("Demo Version Print"));
		// The print screen is built from the intent the bill sent, so it gets the receipt text as
		// its extra.
		SampleCodeforZonerichActivity zonerich = Robolectric.buildActivity(SampleCodeforZonerichActivity.class, intent).setup().get();
		click(zonerich.getWindow().getDecorView(), R.id.button1p);
		String sent = printed();
		// Opened with other extras and no text, it prints the logo alone.
		intent.removeExtra("print");
		intent.putExtra("copies", 1);
		zonerich = Robolectric.buildActivity(SampleCodeforZonerichActivity.class, intent).setup().get();
		click(zonerich.getWindow().getDecorView(), R.id.button1p);
		assertTrue(sent, sent.contains("[logo comlogo.png, "));
		// The cut marker must come after the last item line.
		assertTrue(sent, sent.indexOf("[cut]") > sent.lastIndexOf("Tea"));
	}

	@Test
	public void escPosEpsonOpensPrintsShowsStatusAndCloses() throws Exception {
		closeWrite(print("ESC/POS - Epson"));
		Intent intent = started(SampleCodeforEpsonComActivity.class);
		assertTrue(intent.getStringExtra("print").contains("Demo Version Print"));
		SampleCodeforEpsonComActivity epson = Robolectric.buildActivity(SampleCodeforEpsonComActivity.class, intent).setup().get();
		View screen = epson.getWindow().getDecorView();
		// The screen opens showing closed; the buttons then walk it through open, print, close and
		// exit.
		assertEquals(View.VISIBLE, epson.findViewById(R.id.textViewClosed).getVisibility());
		click(screen, R.id.buttonOpen);
		assertEquals(View.VISIBLE, epson.findViewById(R.id.textViewOpen).getVisibility());
		assertEquals("Online", text(screen, R.id.textViewASBOnline));
		click(screen, R.id.buttonPrintString);
		assertTrue(printed(), printed().contains("[Epson TM-T88 at 127.0.0.1]"));
		assertTrue(printed(), printed().contains(intent.getStringExtra("print")));
		click(screen, R.id.buttonClose);
		assertEquals(View.VISIBLE, epson.findViewById(R.id.textViewClosed).getVisibility());
		click(screen, R.id.buttonexit);
		assertTrue(epson.isFinishing());
	}

	@Test
	public void cloudPrintHandsTheReceiptFileToThePrintDialog() throws Exception {
		File receipt = print("Cloud Print");
		closeWrite(receipt);
		Intent intent = started(GooglePrintActivity.class);
		// The print screen gets the receipt as a text file: its name is the title and its path is
		// the data.
		assertEquals("text/*", intent.getType());
		assertEquals(receipt.getName(), intent.getStringExtra("title"));
		assertEquals(receipt.getPath(), intent.getData().getPath());
		Robolectric.buildActivity(GooglePrintActivity.class, intent).setup();
	}

	@Test
	public void shenzhenSendsTheBillToAPairedBluetoothPrinter() throws Exception {
		closeWrite(print("Shenzhen"));
		Intent intent = started(PrintDemo.class);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// The shadow adapter is enabled with one bonded device, so the paired list has exactly one
		// row.
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
		shadowOf(printer).setName("Receipt Printer");
		shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

		PrintDemo demo = Robolectric.buildActivity(PrintDemo.class, intent).setup().get();
		click(demo.getWindow().getDecorView(), R.id.btnSearch);
		ListView paired = (ListView) dialog().findViewById(R.id.paired_devices);
		// A paired row shows the device name and address on two lines.
		assertEquals("Receipt Printer\n00:11:22:33:44:55", ((TextView) row(paired, 0)).getText().toString());
		tapItem(paired, 0);
		click(demo.getWindow().getDecorView(), R.id.btnSend);

		// The socket is a private field of PrintDemo, so it is read by reflection; its shadow's
		// sink holds the bytes sent.
		Field field = PrintDemo.class.getDeclaredField("socket");
		field.setAccessible(true);
		InputStream received = shadowOf((BluetoothSocket) field.get(demo)).getOutputStreamSink();
		byte[] bytes = new byte[received.available()];
		received.read(bytes);
		assertTrue(new String(bytes).contains("Tea"));
		click(demo.getWindow().getDecorView(), R.id.btnClose);
		assertTrue(demo.isFinishing());
	}

	@Test
	public void receiptColumnsFollowThePrinterWidth() {
		PrintSettings settings = new PrintSettings();
		settings.setPrinterColumns(48);
		// Item 40%, the other three right-justified, all within the width.
		String line = PrintUtil.getLineItemPFpos22(settings).sprintf(new Object[] { "A very long product name indeed", "2", "10.00", "20.00" });
		// With 48 columns, the long item name is cut to fit, the total ends the line, and the line
		// is exactly 48 characters.
		assertEquals(48, line.length());
		assertTrue(line, line.startsWith("A very long product"));
		assertTrue(line, line.endsWith("20.00"));
		// The PFpos formats come out at 45 characters for the same 48-column setting.
		assertEquals(45, PrintUtil.getLineItemPFpos(settings).sprintf(new Object[] { "x", "1", "2", "3" }).length());
		assertEquals(45, PrintUtil.getHeader1PFpos(settings).sprintf("Demo Version Print").length());
		assertEquals("Demo Version Print", PrintUtil.getHeader1PF(settings).sprintf("Demo Version Print").trim());
		settings.setPrinterColumns(10);
		// At 10 columns the header keeps only the first ten characters: "0123456789abc" becomes
		// "0123456789".
		assertEquals("0123456789", PrintUtil.getHeader1PF(settings).sprintf("0123456789abc"));
		// "Cash" and "12.50" with one space fill the ten columns exactly.
		assertEquals("Cash 12.50", PrintUtil.getTenderDetailPF(settings).sprintf(new Object[] { "Cash", "12.50" }));
	}
}
