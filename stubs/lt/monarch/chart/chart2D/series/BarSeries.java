/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * a series of bars, one a point of the model.
 */
package lt.monarch.chart.chart2D.series;

import lt.monarch.chart.engine.ChartObject;
import lt.monarch.chart.mapper.LabelAxisMapper;
import lt.monarch.chart.mapper.MathAxisMapper;
import lt.monarch.chart.models.StackedDataModel;

public class BarSeries extends ChartObject {

	private final StackedDataModel model;
	private final MathAxisMapper yMapper;

	public BarSeries(StackedDataModel model, LabelAxisMapper xMapper, MathAxisMapper yMapper) {
		this.model = model;
		this.yMapper = yMapper;
	}

	public StackedDataModel getModel() {
		return model;
	}

	public MathAxisMapper getYMapper() {
		return yMapper;
	}
}
