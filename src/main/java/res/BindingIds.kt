package res

import resources.BR

/**
 * Data-binding property ids that the account-form bindings compare with: a LiveData change arrives
 * with the id of all properties.
 */
object BindingIds {
    @JvmField val value = BR._all
}
