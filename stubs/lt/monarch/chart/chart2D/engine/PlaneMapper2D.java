/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * the plane on which a 2D chart's objects are placed.
 */
package lt.monarch.chart.chart2D.engine;

public class PlaneMapper2D {
}
