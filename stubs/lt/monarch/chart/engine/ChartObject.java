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
		private PaintMode paintMode;
		private Color foreground;
		private final GradientStyle gradientStyle = new GradientStyle();

		public void setPaintMode(PaintMode paintMode) {
			this.paintMode = paintMode;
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

	public static class GradientStyle {
		private Color from;
		private Color to;

		public void setColors(Color from, Color to) {
			this.from = from;
			this.to = to;
		}

		public Color getFrom() {
			return from;
		}
	}
}
