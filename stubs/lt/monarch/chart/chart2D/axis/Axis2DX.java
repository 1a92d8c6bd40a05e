/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * the x axis, over labels.
 */
package lt.monarch.chart.chart2D.axis;

import lt.monarch.chart.mapper.LabelAxisMapper;

public class Axis2DX extends Axis2D {

	public Axis2DX(LabelAxisMapper mapper) {
	}
}
