/*
 * Single entry point for database work and for receipt output. executeService turns a model name
 * and a method string into a call on the shared DatabaseHelper, loading the entity class by
 * reflection from the model package and choosing the operation by a prefix of the lowercased
 * method name. Results come back as an entity or query result, a Long count, or a small JSON
 * string, and any exception becomes an error string. The static helpers write invoice text files
 * to external storage and talk to a Star printer over USB. executeService and the printer helpers
 * rely on getInstance having run once, since it sets the static dbHelper and context.
 */
package com.POS.manager.white;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.POS.manager.white.db.DatabaseHelper;
import com.POS.manager.white.model.BaseEntity;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DaoService {

	static DatabaseHelper dbHelper;
	private static DaoService daoService;
	/**
	 * Record count used by find, status and salebydate when no positive maxrecord is given; its
	 * negative, -5, is also passed to them as recno.
	 */
	private static final long ROW_PER_PAGE = 5;
	/**
	 * Prefix joined with modelName, so "CustomerGroup" loads
	 * com.POS.manager.white.model.CustomerGroup.
	 */
	private static final String MODEL_PATH = "com.POS.manager.white.model.";
	private static MyDirObserver myDirObserver;
	/**
	 * Both folder paths are relative to the external storage root.
	 */
	private static final String PRINT_FILE_PATH = "/SampleRetailPOS/Print/";
	private static final String BLUESTACK_PRINT_FILE_PATH = "/bstfolder/BstSharedFolder/";
	private static final String METHOD_GET = "get";
	private static final String METHOD_INSERT = "insert";
	private static final String METHOD_UPDATE = "update";
	private static final String METHOD_DELETE = "delete";
	private static final String METHOD_FIND = "find";
	private static final String METHOD_RESET = "reset";
	private static final String METHOD_STATUS = "status";
	private static final String METHOD_CLEAR = "clear";
	private static final String METHOD_GETTABLEITEMCOUNT = "count";
	private static final String METHOD_DELETE_ALL = "deleteall";
	private static final String METHOD_SALEBYDATE ="salebydate";
	/**
	 * Static so the static printer methods can open a port; it stays null until the first
	 * getInstance.
	 */
	private static Context context=null;


	private DaoService(Context context) {
		dbHelper = DatabaseHelper.getHelper(context);
		this.context=context;
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance; ctx is used only on
	 * that first call and ignored afterwards.
	 */
	public synchronized static DaoService getInstance(Context ctx) {
		if (daoService == null) {
			daoService = new DaoService(ctx);
		}

		return daoService;
	}

	@SuppressWarnings("unchecked")
	public Object executeService(String modelName, String methodName,
			BaseEntity entity, ExtraParams extraParams) {
		Class<? extends BaseEntity> modelClass = null;
		Object methodReturn = "";
                
		// Rejected up front only when all three arguments are empty; a null methodName or entity
		// alongside other values reaches the try block, where the resulting NullPointerException
		// is returned as the error string.
		if ((modelName == null || modelName.equals("") || modelName
				.equals("null"))
				&& (methodName == null || methodName.equals("") || methodName
						.equals("null"))
				&& (entity == null || entity.equals("") || entity
						.equals("null"))) {
			methodReturn = "{\"result\":\"Parameter invalid.\"}";
			return methodReturn;
		} else {
			try {
				
				String method = methodName.toLowerCase();
				Long id = entity.getId();
				long totalrec = ROW_PER_PAGE;
				if(extraParams!=null && extraParams.getMaxrecord()>0){
					totalrec = extraParams.getMaxrecord();
				}
				// get model class
				modelClass = (Class<? extends BaseEntity>) Class
						.forName(MODEL_PATH + modelName);
				// Branches are tested in this order by prefix, so for example "getById" runs the
				// get branch and "findAll" runs find.
				if (method.startsWith(METHOD_GET)) {
					methodReturn = dbHelper.queryById(id, modelClass);
				} else if (method.startsWith(METHOD_INSERT)) {
					// Insert reports success only when exactly one row is created, which create
					// tells by returning the new id rather than -1. Otherwise the result stays "".
					if (dbHelper.create(entity, modelClass) != -1) {
						methodReturn = "{\"result\":\"success\"}";
					}
				} else if (method.startsWith(METHOD_UPDATE)) {
					dbHelper.update(entity, modelClass);
					methodReturn = "{\"result\":\"success\"}";
				} else if (method.startsWith(METHOD_DELETE)) {
					dbHelper.deleteById(id, modelClass);
					methodReturn = "{\"result\":\"success\"}";
				} else if (method.startsWith(METHOD_RESET)) {
					dbHelper.resetTables(modelClass);
					methodReturn = "{\"result\":\"success\"}";
				} else if (method.startsWith(METHOD_CLEAR)) {
					dbHelper.clearTables(modelClass);
					methodReturn = "{\"result\":\"success\"}";
				} else if (method.startsWith(METHOD_DELETE_ALL)) {
					dbHelper.deleteById(id, modelClass);
					methodReturn = "{\"result\":\"success\"}";
				} else if (method.startsWith(METHOD_FIND)) {
					
					long recno = (-1) * ROW_PER_PAGE;
					methodReturn = dbHelper.find(entity, modelClass, recno,totalrec);
				}else if (method.startsWith(METHOD_STATUS)) {
					
					long recno = (-1) * ROW_PER_PAGE;
					methodReturn = dbHelper.status(entity, modelClass, recno,totalrec);
				}
				else if (method.startsWith(METHOD_SALEBYDATE)) {
					
					long recno = (-1) * ROW_PER_PAGE;
					methodReturn = dbHelper.salebydate(entity, modelClass, recno,totalrec,extraParams);
				}
				
				else if (method.startsWith(METHOD_GETTABLEITEMCOUNT)) {
					// The only branch that returns a Long; callers such as the customer group
					// screen cast the result directly.
					methodReturn = Long.valueOf(dbHelper.getRecordCount(modelClass));
				} else {
					// The lowercased name is echoed, so "Foo" is reported as foo.
					methodReturn = "{\"result\":\"No method found with name "
							+ method + "\"}";
				}
			} catch (Exception e) {
				// The stack trace is printed and the caller receives only this fixed string.
				methodReturn = "{\"result\":\"error\"}";
				e.printStackTrace();
			}
		}
		
		return methodReturn;
	}

	/**
	 * Writes msg as a text invoice named from id, customer name and bill date, overwriting any
	 * file of the same name; nothing is written when external storage is not mounted.
	 */
	public static void writeFile(String msg,String custName,String billdate,long id,String vendor){
	    
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Log.i("file-write","External SD card not mounted");
		} else {
			// For id 7, custName "Walk In" and billdate "A, 10:30" the steps give
			// 7-Walk_In_A_10-30, so the file is Invoice-7-Walk_In_A_10-30.txt.
			String date = id+"-"+custName+"_"+billdate;
			date = date.replace(" ", "_");
			date = date.replace(",", "");
			date = date.replace(":", "-");
			/************ Printing with Bluestack print service *************/
			
			if(vendor.equalsIgnoreCase("Bluestack")) {
				
				// Reached only when vendor equals Bluestack in any letter case; such invoices are
				// written twice, here and again in the print folder below.
				File sdcard = Environment.getExternalStorageDirectory();
				String pathBlueStack = sdcard.getAbsoluteFile() + BLUESTACK_PRINT_FILE_PATH;
	
				File blueDir = new File(pathBlueStack);
	
				if (!blueDir.exists()) {
					blueDir.mkdirs();
				}
				FileWriter bstwriter = null;
	 
				try {
					File myFile = new File(pathBlueStack, "Invoice-" + date
							+ ".txt");
	
					if (!myFile.exists()) {
						Log.w("file-write", "File Doesn't Exists!");
						myFile.createNewFile();
					}
	 
					// FileWriter opens the file for overwriting, so a second invoice with the same
					// name replaces the first.
					bstwriter = new FileWriter(myFile);
					bstwriter.append(msg);
					bstwriter.flush();
	 
				} catch (IOException e) {
					Log.w("file", "Unable to write", e);
					e.printStackTrace();
				} catch (Exception e) {
					Log.w("file", "error", e);
					e.printStackTrace();
				} finally {
					if (bstwriter != null)
						try {
							bstwriter.close();
						} catch (IOException e) {
							Log.w("file", "Exception closing file", e);
							e.printStackTrace();
						}
				}
			}
			
			// Runs for every vendor once storage is mounted.
			File sdcard = Environment.getExternalStorageDirectory();
			String path = sdcard.getAbsoluteFile() + PRINT_FILE_PATH;
			
			File dir = new File(path);
			
			if (!dir.exists()) {
				dir.mkdirs();
			}
			
			// The observer is created and started once, on the first write, for the print folder;
			// later calls reuse it.
			if(myDirObserver == null){
				myDirObserver = new MyDirObserver(path);	    	    
				myDirObserver.startWatching();			
			}
			
			FileWriter writer= null;
	 
			try {
				File myFile = new File(path, "Invoice-" + date
						+ ".txt");
	 
				
				
				
				if (!myFile.exists()) {
					Log.w("file-write", "File Doesn't Exists!");
					myFile.createNewFile();
				}
	 
				writer= new FileWriter(myFile);
				writer.append(msg);
				writer.flush();
				
	 
			} catch (IOException e) {
				Log.w("file", "Unable to write", e);
				e.printStackTrace();
			} catch (Exception e) {
				Log.w("file", "error", e);
				e.printStackTrace();
			} finally {
				if (writer != null)
					try {
						writer.close();
					} catch (IOException e) {
						Log.w("file", "Exception closing file", e);
						e.printStackTrace();
					}
			}
		}
    }

	/**
	 * Sends the text to the first USB Star printer, then a three-byte command; failures are only
	 * printed, and the port is released in every case once opened.
	 */
	public static void printToStar(String dataToPrint){
		StarIOPort port = null;
		try {
			// getBytes uses the platform default charset.
			byte[] dataTP = dataToPrint.getBytes();
			port = StarIOPort.getPort("USB:", "mini", 10000, context);
			port.writePort(dataTP, 0, dataTP.length);
			byte[] commandJr = null;
			String starCurrentCutterID = "50";
			// The third byte is the value parsed from the string "50".
			commandJr = new byte[] { 0x1b, 0x64, Byte.valueOf(starCurrentCutterID).byteValue() };
			port.writePort(commandJr, 0, commandJr.length);
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(port != null){
				try{
					StarIOPort.releasePort(port);
				}catch(StarIOPortException e){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Opens the USB printer, reads its status and turns it into a message; the port is released
	 * afterwards even when reading fails.
	 */
	public static String getStarPrinterStatus(){
		StarIOPort port = null;
		String status = null;
		try{
			port = StarIOPort.getPort("USB:", "mini", 10000, context);
			try {
				// Waits half a second before reading status; an interruption is ignored and the
				// read goes ahead.
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			StarPrinterStatus printerStatus = port.retreiveStatus();
			if (!printerStatus.offline) {
				status = "Printer is online";
			}
			else {
				// An offline printer with no paper and an open cover yields "Printer is
				// offline\nPaper is empty\nCover is open"; an online printer reports no paper or
				// cover detail.
				status = "Printer is offline";
				if(printerStatus.receiptPaperEmpty){
					status += "\nPaper is empty";
				}
				if(printerStatus.coverOpen){
					status += "\nCover is open";
				}
			}
		}catch(StarIOPortException e){
			// Only port exceptions are caught here; other exceptions propagate to the caller after
			// the port is released.
			status = "Failed to connect to printer";
		}finally {
			if (port != null) {
				try {
					StarIOPort.releasePort(port);
				}
				catch (StarIOPortException portException) {
				}
			}
		}
		return status;
	}

}
