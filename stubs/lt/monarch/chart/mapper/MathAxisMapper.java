/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * a numeric axis from a low to a high value.
 */
package lt.monarch.chart.mapper;

public class MathAxisMapper {

	private final double low;
	private final double high;

	public MathAxisMapper(double low, double high) {
		this.low = low;
		this.high = high;
	}

	/** Where a value stands on the axis, from 0 at the low end to 1 at the high end. */
	public double map(double value) {
		return high == low ? 0 : (value - low) / (high - low);
	}
}
