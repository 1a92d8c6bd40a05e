/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * how a chart object is filled.
 */
package lt.monarch.chart.style.enums;

public enum PaintMode {
	GRADIENT_PAINT
}
