/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * a chart shown with its labels.
 */
package lt.monarch.chart.view;

import lt.monarch.chart.chart2D.Chart2D;

public class LabeledChart {

	private final Chart2D chart;

	public LabeledChart(Chart2D chart) {
		this.chart = chart;
	}

	public Chart2D getChart() {
		return chart;
	}
}
