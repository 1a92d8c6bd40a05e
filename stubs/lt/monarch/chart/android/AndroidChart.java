/*
 * Stand-in for the Monarch Charts library (a commercial chart renderer that no registry serves):
 * the Android view that draws a chart. It draws plainly: each bar series' bars in their colour,
 * scaled on the y axis, with each bar's label and value under it and the axis titles.
 */
package lt.monarch.chart.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import lt.monarch.chart.chart2D.Chart2D;
import lt.monarch.chart.chart2D.series.BarSeries;
import lt.monarch.chart.engine.ChartObject;
import lt.monarch.chart.models.ChartDataModel;
import lt.monarch.chart.view.LabeledChart;

public class AndroidChart extends View {

	private final LabeledChart chart;

	public AndroidChart(LabeledChart chart, Context context) {
		super(context);
		this.chart = chart;
	}

	public LabeledChart getChart() {
		return chart;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Chart2D chart2D = chart.getChart();
		Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
		text.setColor(Color.BLACK);
		text.setTextSize(16);
		int width = getWidth();
		int top = 20;
		int bottom = getHeight() - 60;
		canvas.drawColor(Color.WHITE);
		canvas.drawLine(40, top, 40, bottom, text);
		canvas.drawLine(40, bottom, width - 10, bottom, text);
		canvas.drawText(chart2D.getYAxis().getTitle(), 4, top - 4, text);
		canvas.drawText(chart2D.getXAxis().getTitle(), width / 2f, getHeight() - 8, text);

		for (ChartObject object : chart2D.getObjects()) {
			if (!(object instanceof BarSeries))
				continue;
			BarSeries series = (BarSeries) object;
			ChartDataModel model = series.getModel().getModel();
			Paint bar = new Paint();
			bar.setColor(series.getPaintStyle().getForeground().getArgb());
			float slot = (width - 50f) / Math.max(1, model.getPointCount());
			for (int i = 0; i < model.getPointCount(); i++) {
				float left = 50 + i * slot;
				float height = (float) series.getYMapper().map(model.getValue(i)) * (bottom - top);
				canvas.drawRect(left, bottom - height, left + slot * 0.7f, bottom, bar);
				canvas.drawText(model.getLabel(i) + " (" + model.getValue(i) + ")", left, bottom + 20, text);
			}
		}
	}
}
