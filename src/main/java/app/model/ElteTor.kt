package app.model

/**
 * Every field except showId may be null.
 */
data class ElteTor(
    val showId: Long,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val heroImageUrl: String?,
    val imageUrl: String?,
    val airTimeStart: String?,
    val airTimeEnd: String?,
    val airTimeWeekDay: String?,
    val backgroundImageUrl: String?
) {

    /**
     * Empty companion object lets extension functions be attached to ElteTor.
     */
    companion object
}
