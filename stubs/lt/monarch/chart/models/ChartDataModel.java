/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * the labelled values of a chart.
 */
package lt.monarch.chart.models;

import java.util.ArrayList;
import java.util.List;

public class ChartDataModel {

	private final List<String> labels = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	public void add(String label, Double value) {
		labels.add(label);
		values.add(value);
	}

	public int getPointCount() {
		return values.size();
	}

	public String getLabel(int index) {
		return labels.get(index);
	}

	public double getValue(int index) {
		return values.get(index);
	}
}
