/*
 * Holds two Robolectric tests of the binding wiring. BindingMappingTest inflates thirteen layouts
 * through DataBindingUtil and compares the binding class each yields with the expected one.
 * BibleHomeBindingTest starts the app and its servers, opens the landing activity and taps the
 * Bible entry of the bottom bar. It then checks the page's binding, the first carousel's binding
 * and list, and that see-all navigates away.
 */
package app.binding

import android.app.Application
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.FormFieldsBindingImpl
import app.ui.binding.InputFormBindingImpl
import app.ui.binding.LoginBindingImpl
import app.ui.binding.SignupBindingImpl
import app.ui.binding.ViewUserProfileBinding
import app.ui.card.CardDetailBinding
import app.ui.card.CardSimpleBinding
import au.org.vision.Host
import au.org.vision.R
import com.lormeria.vision.domain.VisionApp
import com.lormeria.vision.feature.bible.home.BibleHomeFragment
import com.lormeria.vision.ui.AppLandingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import visionbinding.FragmentBiblePlaylistBinding

/** DataBindingUtil creates each hand-kept binding from its layout, through the app's mappers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingMappingTest {

    @Test
    fun eachBindingLayoutInflatesToItsBindingClass() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the auth forms' text fields want a Material theme
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar))
        // Gives inflation a parent for layout params without attaching the views to it.
        val parent = FrameLayout(app)
        val expected = mapOf(
            R.layout.fragment_bible_playlist to FragmentBiblePlaylistBinding::class.java,
            R.layout.frame to CarouselBinding::class.java,
            R.layout.button_recycler to ButtonRecyclerLayoutBinding::class.java,
            R.layout.dynamic_recycler to DynamicRecyclerLayoutBinding::class.java,
            R.layout.button_layout to ButtonLayoutBinding::class.java,
            R.layout.recycler to FrameRecyclerBinding::class.java,
            R.layout.card_simple to CardSimpleBinding::class.java,
            R.layout.card_detail to CardDetailBinding::class.java,
            R.layout.fragment_login to LoginBindingImpl::class.java,
            R.layout.fragment_signup to SignupBindingImpl::class.java,
            R.layout.view_login_form to InputFormBindingImpl::class.java,
            R.layout.view_signup_form to FormFieldsBindingImpl::class.java,
            R.layout.view_user_profile to ViewUserProfileBinding::class.java,
        )
        // as the app sets it at its start: the image and list adapters the bindings call
        DataBindingUtil.setDefaultComponent(AppBindingComponent())
        // An exception replaces the class in the map, so one failing layout appears in the diff of
        // the final assertion instead of stopping the others.
        val made = expected.mapValues { (layout, _) ->
            runCatching { DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent, false)?.javaClass }.getOrElse { it }
        }
        // Map equality checks every layout at once, including any that failed or yielded the wrong
        // class.
        assertEquals(expected, made)
    }
}

/**
 * The Bible tab: its home page is bound from the Bible view model, each carousel through its own
 * binding, and a carousel's see-all click reaches the page's handler.
 */
@RunWith(RobolectricTestRunner::class)
class BibleHomeBindingTest {

    private lateinit var servers: AutoCloseable

    @After
    fun close() = servers.close()

    @Test
    fun theBibleTabShowsItsLabelsAndCarouselsThroughTheirBindings() {
        val app = ApplicationProvider.getApplicationContext<VisionApp>()
        Host.start(app)
        servers = Host.servers(app)
        // setup takes the activity through create, start and resume, so the navigation host and
        // bottom bar exist.
        val landing = Robolectric.buildActivity(AppLandingActivity::class.java, Intent(app, AppLandingActivity::class.java)).setup().get()
        Host.settle(3)

        clickText(landing.findViewById(R.id.bottom_bar), app.getString(R.string.bottomBarTitleBible))
        Host.settle(2)

        // The primary navigation fragment of the host's child manager is the destination now on
        // screen.
        val host = landing.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment as Fragment
        assertTrue(page.javaClass.name, page is BibleHomeFragment)
        val binding = (page as BibleHomeFragment).binding as CarouselBinding
        assertEquals(View.VISIBLE, binding.primaryLabel.visibility)
        // The carousel's first child carries its own binding, which findBinding reads from the
        // child's tag.
        val carousel = DataBindingUtil.findBinding<ViewDataBinding>(binding.primaryCarousel.getChildAt(0))
        assertTrue(carousel is ButtonRecyclerLayoutBinding)
        assertTrue((carousel as ButtonRecyclerLayoutBinding).list.adapter!!.itemCount > 0)

        // the see-all click travels through the page's click helper to its navigation
        carousel.button.performClick()
        Host.settle(1)
        // Any destination other than the Bible home counts as having navigated.
        assertTrue(host.childFragmentManager.primaryNavigationFragment !is BibleHomeFragment)
    }

    /**
     * Searches depth first for the first TextView whose text equals the label, then walks up to
     * the nearest ancestor with a click listener and clicks it, since the label itself may not be
     * the clickable view.
     */
    private fun clickText(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(root) ?: error("no \"$text\" in the bottom bar")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }
}
