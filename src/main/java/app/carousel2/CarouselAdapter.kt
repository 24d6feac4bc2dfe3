/*
 * Adapts content models to carousel card view holders by giving the generic adapter base a factory
 * built from the click helper.
 */
package app.carousel2

import app.click.ClickHelper
import app.home.model.ContentModel
import app.recycler.ViewHolderAdapter
import ui.recycler.ModelViewHolder

class CarouselAdapter(carouselClickHelper: ClickHelper) : ViewHolderAdapter<ContentModel, ModelViewHolder<ContentModel>, CarouselViewHolderFactory.CarouselViewType>(CarouselViewHolderFactory(carouselClickHelper))
