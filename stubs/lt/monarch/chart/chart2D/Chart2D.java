/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * a 2D chart: its objects and its two axes.
 */
package lt.monarch.chart.chart2D;

import lt.monarch.chart.chart2D.axis.Axis2DX;
import lt.monarch.chart.chart2D.axis.Axis2DY;
import lt.monarch.chart.engine.ChartObject;

public class Chart2D {

	private ChartObject[] objects = new ChartObject[0];
	private Axis2DX xAxis;
	private Axis2DY yAxis;

	public void setObjects(ChartObject[] objects) {
		this.objects = objects;
	}

	public ChartObject[] getObjects() {
		return objects;
	}

	public void setXAxis(Axis2DX xAxis) {
		this.xAxis = xAxis;
	}

	public Axis2DX getXAxis() {
		return xAxis;
	}

	public void setYAxis(Axis2DY yAxis) {
		this.yAxis = yAxis;
	}

	public Axis2DY getYAxis() {
		return yAxis;
	}
}
