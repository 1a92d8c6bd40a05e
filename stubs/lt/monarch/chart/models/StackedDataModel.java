/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * the values of a series, stacked on one base model.
 */
package lt.monarch.chart.models;

public class StackedDataModel {

	private final ChartDataModel model;

	public StackedDataModel(ChartDataModel model) {
		this.model = model;
	}

	public ChartDataModel getModel() {
		return model;
	}
}
