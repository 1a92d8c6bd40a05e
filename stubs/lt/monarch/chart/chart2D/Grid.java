/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * the background grid of a 2D chart.
 */
package lt.monarch.chart.chart2D;

import lt.monarch.chart.chart2D.engine.PlaneMapper2D;
import lt.monarch.chart.engine.ChartObject;
import lt.monarch.chart.mapper.LabelAxisMapper;
import lt.monarch.chart.mapper.MathAxisMapper;

public class Grid extends ChartObject {

	public Grid(PlaneMapper2D plane, LabelAxisMapper xMapper, MathAxisMapper yMapper) {
	}

	public void setXGridDepth(int depth) {
	}

	public void setYGridDepth(int depth) {
	}
}
