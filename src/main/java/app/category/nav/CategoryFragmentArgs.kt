/*
 * Rebuilds the three category screen arguments from a navigation Bundle. Every key must be present
 * or fromBundle throws IllegalArgumentException. A key holding null is accepted for toolbarTitle
 * and firebaseTopic but rejected for categoryName.
 */
package app.category.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoryFragmentArgs(
  val categoryName: String,
  val toolbarTitle: String?,
  val firebaseTopic: String?
) : NavArgs {


  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): CategoryFragmentArgs {
      // The class loader is set before any read so the bundle unparcels its contents with this
      // class's loader.
      bundle.classLoader = CategoryFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("categoryName"))
        throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")

      val categoryName = bundle.getString("categoryName")
        ?: throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")

      if (!bundle.containsKey("toolbarTitle"))
        throw IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue")

      val toolbarTitle = bundle.getString("toolbarTitle")

      if (!bundle.containsKey("firebaseTopic"))
        throw IllegalArgumentException("Required argument \"firebaseTopic\" is missing and does not have an android:defaultValue")

      return CategoryFragmentArgs(categoryName, toolbarTitle, bundle.getString("firebaseTopic"))
    }
  }
}
