/*
 * Base model whose equals holds only for the very same instance.
 */
package ui.recycler

open class IdentityModel {
    override fun equals(other: Any?): Boolean = this === other
}
