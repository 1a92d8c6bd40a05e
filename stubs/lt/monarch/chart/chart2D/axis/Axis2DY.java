/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * the y axis, over numbers.
 */
package lt.monarch.chart.chart2D.axis;

import lt.monarch.chart.mapper.MathAxisMapper;

public class Axis2DY extends Axis2D {

	public Axis2DY(MathAxisMapper mapper) {
	}
}
