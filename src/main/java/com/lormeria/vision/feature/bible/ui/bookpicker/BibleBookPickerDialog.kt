/*
 * Shows a bottom sheet with three selector views. Tapping one shows a popup list anchored to it,
 * filled from the current value of a view-model LiveData list, and a chosen item is passed to the
 * matching view-model setter. While a popup is open the sheet cannot be cancelled, and the popup's
 * dismiss listener makes it cancelable again. The dialog's theme is set before the dialog is
 * built, the view is inflated and wired in onCreateView, and the sheet is expanded on every start.
 */
package com.lormeria.vision.feature.bible.ui.bookpicker

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsConstants
import attrs.PopupAttrs
import bible.BibleLayoutIds
import bible.BibleViewIds
import app.bottomsheet.expandBottomSheet
import app.navigation3.AnalyticsHost
import com.lormeria.vision.coreui.ui.base.IBaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.BaseServiceBinder
import app.kochava.KochavaEventTracker
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.ThemeStyles
import app.tracking.VisionAnalyticsEventManager
import app.bible.picker.BiblePickerViewModel

class BibleBookPickerDialog : BottomSheetDialogFragment(), AnalyticsHost {

    private val viewModel: BiblePickerViewModel by viewModel()
    /**
     * Assigned in onCreateView, so bindClickListeners and any other use must come after inflation
     * or the lateinit access throws.
     */
    lateinit var binding: BaseServiceBinder

    /**
     * Lazy because getString needs an attached context, so the name is resolved on first access
     * rather than at construction.
     */
    override val analyticsName: String by lazy { getString(AnalyticsConstants.fragment_bible_book_picker) }

    override val tracker: VisionAnalyticsEventManager by inject()

    override val analytics: KochavaEventTracker by inject()

    /**
     * The cast throws ClassCastException if the host activity does not implement IBaseActivity.
     */
    override val navigator: IBaseActivity
        get() = activity as IBaseActivity

    private fun bindClickListeners() {

        binding.testamentSelector.setOnClickListener { onTestamentClick(it) }

        binding.bookSelector.setOnClickListener { onBookNameClick(it) }

        binding.chapterSelector.setOnClickListener { onChapterClick(it) }

    }

    private fun onTestamentClick(view: View) {
        showMenu(view, viewModel.testamentsLiveData) {
            viewModel.setTestament(it)
        }
    }

    private fun onBookNameClick(view: View) {
        showMenu(view, viewModel.oldTestamentBooksLiveData) {
            viewModel.setBookName(it)
        }
    }

    private fun onChapterClick(view: View) {
        showMenu(view, viewModel.newTestamentBooksLiveData) {
            viewModel.setChapter(it)
        }
    }

    /**
     * Reads only the LiveData's current value without observing it. If nothing has been emitted
     * yet, the value is null and the tap does nothing.
     */
    private fun showMenu(view: View, data: LiveData<List<String>>, onSelect: (String) -> Unit) {
        lifecycleScope.launch {
            data.value?.let {
                showPopupMenu(view, it, onSelect)
            }
        }
    }

    private fun showPopupMenu(view: View, list: List<String>, onSelect: (String) -> Unit) {
        val popupMenu = ListPopupWindow(
            requireActivity(),
            null,
            PopupAttrs.listPopupWindowStyle
        ).apply {

            anchorView = view

            val adapter = ArrayAdapter(
                requireActivity(),
                BibleLayoutIds.picker_list_item,
                BibleViewIds.picker_item_text,
                list
            )

            setAdapter(adapter)

            // Runs on every dismissal, including the one after an item click, so the sheet always
            // becomes cancelable again.
            setOnDismissListener {
                enableDismiss()
            }

            // The item is null-checked before onSelect is called, and the dismiss that follows
            // fires the dismiss listener above.
            setOnItemClickListener { _, view, position, id ->
                adapter.getItem(position)?.let { item -> onSelect(item) }
                dismiss()
            }

            // The sheet cannot be dismissed while the popup is showing
            this@BibleBookPickerDialog.isCancelable = false

            show()
        }
    }

    private fun enableDismiss() {
        this@BibleBookPickerDialog.isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = BaseServiceBinder.inflate(inflater, container, false).apply {
            // A lifecycle owner lets binding expressions that read LiveData refresh when the
            // values change.
            this.lifecycleOwner = this@BibleBookPickerDialog
            this.viewModel = this@BibleBookPickerDialog.viewModel
        }
        bindClickListeners()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        expandBottomSheet()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog, because the theme is applied when the
        // dialog is created.
        setStyle(STYLE_NORMAL, ThemeStyles.bottomSheetDialogTheme)
        return super.onCreateDialog(savedInstanceState)
    }
}
