/*
 * Maps the oldTestament flag of an active Bible model to a testament display name.
 */
package app.datastore

import com.lormeria.vision.core_data.domain.generated.ActiveBibleModel

fun ActiveBibleModel.getTestamentName(): String {
    return if (this.oldTestament) {
        "Old Testament"
    } else {
        "New Testament"
    }
}
