/*
 * Turns the settings panels of SettingsBaseBinding into navigation entry points. Most panels open
 * a link: two string resources become a URL and an analytics name, the injected SettingsNavigator
 * turns them into a direction, and the fragment navigates only if that direction is non-null. The
 * storage panel navigates to a direction taken from SettingsProvider. The help panel reads the
 * navigator's direction inside a coroutine.
 */
package com.lormeria.vision.feature.settings.ui.more

import androidx.lifecycle.lifecycleScope
import app.navigation3.AnalyticsFragment
import app.ui.settings.SettingsBaseBinding
import app.feature.settings.SettingsNavigator
import domain.SettingsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.resources.MoreLinkResources
import screens.ScreenResources

class MoreFragment : AnalyticsFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any read before then throws.
     */
    private lateinit var binding: SettingsBaseBinding

    override fun getAnalyticsFragmentNameRes(): Int = ScreenResources.fragmentNameRes

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?,
    ): android.view.View {
        binding = SettingsBaseBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // Has to run after binding is assigned, because setupViews reads the binding's panel
        // views.
        setupViews()

        return binding.root
    }

    private fun setupViews() {
        binding.panelHelp.setOnClickListener { onProfileClick(it) }
        binding.panelStorage.setOnClickListener {
            val direction = getSettingsRepository().getSettingsDirection()
            navigate(direction)
        }

        bindRow(binding.panelAbout, MoreLinkResources.aboutUsRes, MoreLinkResources.aboutUsAnalyticsRes)
        bindRow(binding.panelAccount, MoreLinkResources.contactUsRes, MoreLinkResources.contactUsAnalyticsRes)
        bindRow(binding.panelAdvanced, MoreLinkResources.askForPrayerRes, MoreLinkResources.askForPrayerAnalyticsRes)
        bindRow(binding.panelDisplay, MoreLinkResources.findAStationRes, MoreLinkResources.findAStationAnalyticsRes)
        bindRow(binding.panelLanguage, MoreLinkResources.reportAFaultRes, MoreLinkResources.reportAFaultAnalyticsRes)
        bindRow(binding.panelNotifications, MoreLinkResources.tellUsYourStoryRes, MoreLinkResources.tellUsYourStoryAnalyticsRes)
        bindRow(binding.panelPrivacy, MoreLinkResources.recentlyPlayedRes, MoreLinkResources.recentlyPlayedAnalyticsRes)
        bindRow(binding.panelTop, MoreLinkResources.recentlyPlayed180Res, MoreLinkResources.recentlyPlayed180AnalyticsRes)
    }

    /**
     * The resource ids are captured now but turned into strings only when the row is clicked.
     */
    private fun bindRow(view: android.view.View, urlRes: Int, analyticsNameRes: Int) {
        view.setOnClickListener { openLinkFromResources(urlRes, analyticsNameRes, it) }
    }

    private fun openLinkFromResources(urlRes: Int, analyticsNameRes: Int, view: android.view.View) {
        val direction = getLinkOpener().urlDirections(
            getString(urlRes),
            null,
            getString(analyticsNameRes),
            false
        )
        // A null direction makes the click do nothing.
        if (direction != null) navigate(direction)
    }

    /**
     * Koin's inject is lazy, so the provider is first resolved on the first storage click, not
     * when the fragment is built.
     */
    private val settingsRepositoryLazy: kotlin.Lazy<SettingsProvider> = inject()
    private fun getSettingsRepository(): SettingsProvider = settingsRepositoryLazy.value

    /**
     * The named qualifier picks one specific SettingsNavigator bean rather than any default
     * binding.
     */
    private val linkOpenerLazy: kotlin.Lazy<SettingsNavigator> = inject(named("BEAN_MORE_NAVIGATOR"))
    private fun getLinkOpener(): SettingsNavigator = linkOpenerLazy.value

    private fun onProfileClick(view: android.view.View) {
        // Launched in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch {
            val direction = getLinkOpener().directions
            if (direction != null) {
                // Navigation has to happen on the main thread.
                withContext(Dispatchers.Main) {
                    navigate(direction)
                }
            }
        }
    }
}
