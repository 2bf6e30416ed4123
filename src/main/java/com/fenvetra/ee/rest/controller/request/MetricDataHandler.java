package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.RawMetricData;

import java.util.Date;

/**
 * Receives dates and raw metric data.
 *
 */
public interface MetricDataHandler extends MetricDataSource
{
	void acceptDate(Date date);
	void acceptMetricData(RawMetricData data);

}
