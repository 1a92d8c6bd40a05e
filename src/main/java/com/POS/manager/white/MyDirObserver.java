/*
 * Watches one directory, and when a file there is closed after writing, prints its text. A
 * background thread waits about two seconds, maps the whole file, decodes it with the platform
 * default charset and passes the text, full path and name to PrintUtil.doPrint. lastFile, shared
 * by the event thread and each reader thread, suppresses repeated close-after-write events for a
 * file until its read ends.
 */
package com.POS.manager.white;

import android.os.FileObserver;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

public class MyDirObserver extends FileObserver {

	private String superPath;
	/**
	 * volatile because the event thread compares it while the reader thread clears it.
	 */
	private volatile String lastFile="";
	
	public MyDirObserver(String root) {
		// ALL_EVENTS makes onEvent fire for every kind of change, but only CLOSE_WRITE starts a
		// read.
		super(root, FileObserver.ALL_EVENTS);
		superPath = root;
	}

	@Override
	public void onEvent(int event, String path) {

		// The path is null for events that carry no file name, so there is nothing to read.
		if (path == null) {
			return;
		}

		// A NullPointerException from the dump is dropped, so later events are still handled.
		try {
			_Dump("dir", event, path, superPath);
		}

		catch (NullPointerException e) {
			// ignored
		}
	}

	private void _Dump(String tag, int event, final String path, final String superPath) {

		// Flags are tested with & because one event value can carry several bits.
		if ((event & FileObserver.CLOSE_NOWRITE) != 0) {
			System.out.println("---CLOSE_NOWRITE");
		}
	
		if ((event & FileObserver.CLOSE_WRITE) != 0) 
		{
			System.out.println("------CLOSE_WRITE");
			
			System.out.println("lastFile="+lastFile);
			
			System.out.println("path="+path);
			
			// skip repeated events for the same file while it is still being waited for; a later
			// bill written under the same name is read again
			if(path.equalsIgnoreCase(lastFile))
			{
				return;

			}
			lastFile=path;
		
			if(path!=null)
			{
			Thread readThread = new Thread() { 
				 FileInputStream stream = null; 
				 String  data="";
				 
					boolean _active = true; 
					// _active stays true in this thread, so the loop below sleeps 20 times for 100
					// ms, about two seconds, before reading.
					int _waitTime = 2000; 

					@Override 
					public void run() {

						try { 

							// give the writer time to finish before reading the file
							int waited = 0; 
							while(_active && (waited < _waitTime)) 
							{  
								sleep(100); 
								if(_active) { 
									waited += 100;  
								} 

							} 


							// No separator is inserted: root "/bills/" and name "a.txt" give
							// "/bills/a.txt", so the root must end with one.
							final String filelocation=superPath+path;
							stream = new FileInputStream(superPath+path);
						FileChannel fc = stream.getChannel();

						// Maps the whole file from offset 0 to its current size and decodes it in
						// one step.
						MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
						 data = Charset.defaultCharset().decode(bb).toString();

						System.out.println("bill after decode="+data);
						
						PrintUtil.doPrint(data, filelocation,path);
						System.out.println("bill="+data);
					}
					
						catch(Exception e)
						{
							System.out.println("file read errorrrrrrrrrrr---------");
							e.printStackTrace();
						}
						finally { 
						
							// The file is read, so its next write is a new bill.
							lastFile="";
							try {
								if (stream != null) {
									stream.close();
								}
							} catch (IOException e1) {
								
								e1.printStackTrace();
							}
						}

					} 

				}; 
				readThread.start(); 
			}
		}

		if ((event & FileObserver.CREATE) != 0) {
			System.out.println("file created");
		}

	}

}
