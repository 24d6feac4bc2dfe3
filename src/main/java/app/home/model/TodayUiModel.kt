/*
 * Holds the rows to show, and the list defaults to null.
 */
package app.home.model

data class TodayUiModel(
    var data: List<TodayRow>? = null,
)
