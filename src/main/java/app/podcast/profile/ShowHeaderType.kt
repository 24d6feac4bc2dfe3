/*
 * Registers the show header layout as a recycler header view type.
 */
package app.podcast.profile

import app.recycler.ViewType
import app.resources.LayoutResources

object ShowHeaderType : ViewType.Header(LayoutResources.showHeader)
