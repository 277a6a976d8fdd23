/*
 * Holds one chart point: a date label with a float value, defaulting to 0.
 */
package com.lorrinor.eduol.feature.filedownload

data class DateLineChartDataBean(var date: String,var content: Float = 0f)
