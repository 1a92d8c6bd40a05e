/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * an axis of labels, one a point.
 */
package lt.monarch.chart.mapper;

public class LabelAxisMapper {

	/** The renderer takes each bar's label from the data model, one a point. */
	public LabelAxisMapper(String[] labels) {
	}

	/** Bars stand at a fixed spacing. */
	public void setBarSpacing(float barSpacing) {
	}
}
