/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * something the chart draws, with its paint style.
 */
package lt.monarch.chart.engine;

import lt.monarch.chart.android.stubs.java.awt.Color;
import lt.monarch.chart.style.enums.PaintMode;

public abstract class ChartObject {

	private final PaintStyle paintStyle = new PaintStyle();

	public PaintStyle getPaintStyle() {
		return paintStyle;
	}

	public static class PaintStyle {
		private Color foreground;
		private final GradientStyle gradientStyle = new GradientStyle();

		/** The bars are drawn flat in their foreground colour, whatever the mode. */
		public void setPaintMode(PaintMode paintMode) {
		}

		public void setForeground(Color foreground) {
			this.foreground = foreground;
		}

		public Color getForeground() {
			return foreground;
		}

		public GradientStyle getGradientStyle() {
			return gradientStyle;
		}
	}

	/** Gradients are not drawn: the renderer paints plainly. */
	public static class GradientStyle {
		public void setColors(Color from, Color to) {
		}
	}
}
