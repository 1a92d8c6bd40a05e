/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * an axis of labels, one a point.
 */
package lt.monarch.chart.mapper;

public class LabelAxisMapper {

	private final String[] labels;
	private float barSpacing;

	public LabelAxisMapper(String[] labels) {
		this.labels = labels;
	}

	public void setBarSpacing(float barSpacing) {
		this.barSpacing = barSpacing;
	}

	public String[] getLabels() {
		return labels;
	}
}
