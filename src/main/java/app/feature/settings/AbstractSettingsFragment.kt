/*
 * Settings screen base class: inflates the options layout, fills the autoplay toggle and version
 * header from the user repository, and wires each row to a handler. Link rows turn string
 * resources into navigator directions and navigate to them. The toggle row forwards taps to the
 * switch, and the switch's change listener saves the new value off the main thread. The delete row
 * opens a confirm dialog whose positive button calls the subclass's deleteAccountData. setupViews
 * uses binding, so it must run after inflation, as onCreateView does.
 */
package app.feature.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.datastore.UserRepository
import app.navigation3.AnalyticsFragment
import app.resources.MoreLinkResources
import au.org.vision.R
import app.ui.settings.OptionsBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

abstract class AbstractSettingsFragment() : AnalyticsFragment() {

    /**
     * Set in onCreateView; any handler reading it before inflation throws, because a lateinit
     * property has no value until assigned.
     */
    private lateinit var binding: OptionsBaseBinding
    override val layoutId: Int = R.layout.fragment_settings

    override fun getAnalyticsFragmentNameRes(): Int = R.string.settings_screen_name

    /**
     * Both dependencies are fetched from Koin only on first use. SYNCHRONIZED keeps that to a
     * single resolution even when first use happens on a background dispatcher, as
     * onSwitchChanged's IO coroutine can.
     */
    private val navigatorLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SettingsNavigator>()
    }

    private val preferencesRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserRepository>()
    }

    private val settingsNavigator: SettingsNavigator get() = navigatorLazy.value
    private val preferencesRepository: UserRepository get() = preferencesRepositoryLazy.value

    /**
     * Called only after the user confirms the delete dialog; the subclass performs the actual
     * removal.
     */
    abstract fun deleteAccountData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OptionsBaseBinding.inflate(inflater, container, false)
        val view = binding.root
        setupViews()
        return view
    }

    fun setupViews() {
        // Tied to the fragment's lifecycle, so the read is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            binding.toggle.isChecked = preferencesRepository.getIsAutoplayAudioOn()
        }
        binding.row1.setOnClickListener { view ->
            onSwitchRowClick(view)
        }
        binding.toggle.setOnCheckedChangeListener { compoundButton, checked -> onSwitchChanged(compoundButton, checked) }
        binding.row5.setOnClickListener { view ->
            onDirectionsClick(view)
        }
        // Each link row resolves its URL and analytics name from string resources only when
        // clicked.
        binding.row2.bindLinkRow(MoreLinkResources.terms_of_use_url, MoreLinkResources.terms_of_use_analytics_name)
        binding.row4.bindLinkRow(MoreLinkResources.privacy_policy_url, MoreLinkResources.privacy_policy_analytics_name)
        binding.row6.bindLinkRow(MoreLinkResources.bible_copyright_url, MoreLinkResources.bible_copyright_analytics_name)
        binding.row3.setOnClickListener { view -> onDeleteClick(view) }
        val headerView = binding.header
        CoroutineScope(Dispatchers.Main).launch {
            val userName = preferencesRepository.getFullAppVersion()
            headerView.setText("App Version $userName")
        }
    }

    private fun View.bindLinkRow(urlRes: Int, analyticsNameRes: Int) {
        setOnClickListener { v ->
            openLinkOnClick(urlRes, analyticsNameRes, v)
        }
    }

    private fun openLinkOnClick(urlRes: Int, analyticsNameRes: Int, v: View) {
        val url = getString(urlRes)
        val analyticsName = getString(analyticsNameRes)
        // A null result means there is no destination, and the click then does nothing.
        val directions = settingsNavigator.urlDirections(url, null, analyticsName, false)
        directions?.let {
            navigate(it)
        }
    }

    private fun onSwitchRowClick(view: View) {
        // Clicking the switch flips its state, which fires onSwitchChanged, so row taps and switch
        // taps save the value the same way.
        binding.toggle.performClick()
    }

    private fun onSwitchChanged(compoundButton: CompoundButton?, checked: Boolean) {
        // Storage is written on the IO dispatcher so the UI thread does not wait; checked is the
        // switch's new state.
        CoroutineScope(Dispatchers.IO).launch {
            preferencesRepository.updateIsAutoplayAudioOn(checked)
        }
    }

    private fun onDirectionsClick(v: View?) {
        CoroutineScope(Dispatchers.Main).launch {
            // A null value leaves the screen unchanged.
            val directions = settingsNavigator.directions
            directions?.let {
                withContext(Dispatchers.Main) {
                    navigate(it)
                }
            }
        }
    }

    private fun onDeleteClick(view: View?) {
        showDeleteDialog()
    }

    private fun onDeleteConfirmed(dialog: AlertDialog?, dialogInterface: DialogInterface?, checked: Int) {
        deleteAccountData()
        dialog?.dismiss()
    }

    private fun onDeleteCancelled(dialog: AlertDialog?, dialogInterface: DialogInterface?, checked: Int) {
        dialog?.dismiss()
    }

    private fun showDeleteDialog() {
        // Assigned after creation so the button callbacks can dismiss it
        var dialog: AlertDialog? = null
        // A fragment detached from its host has no context; the dialog is then not shown.
        val context = this.context
        if (context != null) {
            val builder = AlertDialog.Builder(context)
                .setTitle(requireContext().getString(MoreLinkResources.delete_dialog_title))
                .setMessage(requireContext().getString(MoreLinkResources.delete_dialog_message))
                .setPositiveButton("DELETE") { dialogInterface, i ->
                    onDeleteConfirmed(dialog, dialogInterface, i)
                }
                .setNegativeButton("CANCEL") { dialogInterface, i ->
                    onDeleteCancelled(dialog, dialogInterface, i)
                }
            dialog = builder.create()
            dialog.show()
        }
    }
}
