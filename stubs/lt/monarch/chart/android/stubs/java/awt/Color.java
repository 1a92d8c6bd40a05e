/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * a colour given by red, green, blue and alpha.
 */
package lt.monarch.chart.android.stubs.java.awt;

public class Color {

	private final int argb;

	public Color(int r, int g, int b) {
		this(r, g, b, 255);
	}

	public Color(int r, int g, int b, int a) {
		argb = android.graphics.Color.argb(a, r, g, b);
	}

	public int getArgb() {
		return argb;
	}
}
