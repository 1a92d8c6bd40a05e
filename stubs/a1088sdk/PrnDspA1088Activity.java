/*
 * Stand-in for the a1088 SDK of a POS terminal's built-in printer, which no registry serves. The
 * printer is a device and is not rebuilt: each call succeeds and what it prints goes to standard
 * output.
 */
package a1088sdk;

import android.app.Activity;

import java.io.File;

public class PrnDspA1088Activity extends Activity {

	public int PRN_PrintPNGFile(String pngFile, int alignment, int scale) {
		File file = new File(pngFile);
		if (!file.exists())
			return -8;
		System.out.println("[logo " + file.getName() + ", " + file.length() + " bytes]");
		return 0;
	}

	public int PRN_LineFeed(int lines) {
		for (int i = 0; i < lines; i++)
			System.out.println();
		return 0;
	}

	public int PRN_SendData(byte[] data, int length) {
		System.out.write(data, 0, length);
		System.out.flush();
		return length;
	}

	public int PRN_CutPaper() {
		System.out.println("[cut]");
		return 0;
	}
}
