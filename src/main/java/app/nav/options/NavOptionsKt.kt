/*
 * Builds NavOptions by running a configuration block on a new NavOptionsBuilder.
 */
package app.nav.options

fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
    return NavOptionsBuilder().apply(optionsBuilder).build()
}
