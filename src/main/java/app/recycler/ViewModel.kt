package app.recycler

import ui.recycler.IdentityModel as ListIdentityModel

/**
 * A row model of a [ViewHolderAdapter] list: it names the [ViewType] that shows it.
 */
abstract class ViewModel : ListIdentityModel() {
    abstract val viewType: ViewType

    /**
     * Base of the row models, with the list's identity equality (data classes replace it with
     * their own).
     */
    abstract class IdentityModel : ViewModel()
}
