/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * an axis with its title and arrow.
 */
package lt.monarch.chart.chart2D.axis;

public abstract class Axis2D {

	private String title = "";
	private final ArrowSettings arrowSettings = new ArrowSettings();

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public ArrowSettings getArrowSettings() {
		return arrowSettings;
	}

	/** Axes are drawn as plain lines, without arrows. */
	public static class ArrowSettings {
		public void setDrawArrow(boolean drawArrow) {
		}
	}
}
