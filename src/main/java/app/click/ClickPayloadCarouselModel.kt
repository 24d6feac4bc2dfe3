/*
 * Click payload with a content model plus view/name pairs, empty by default.
 */
package app.click

import android.view.View
import app.home.model.ContentModel

data class ClickPayloadCarousel (val payload: ContentModel?, val sharedElements: List<Pair<View, String>> = emptyList()) : ClickPayload()
