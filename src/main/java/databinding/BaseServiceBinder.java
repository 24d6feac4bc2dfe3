/*
 * Data binding for the Bible book picker layout, keeping three text views in step with the picker
 * view model's LiveData. setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind; executeBindings then takes and clears the flags under the lock and rewrites only the
 * selectors whose bits call for it. Each LiveData is registered as a local field through bind, so
 * a change to one sets its bit in onFieldChange and triggers another pass. The constructor calls
 * invalidateAll, so the first pass fills all three selectors.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.bible.picker.BiblePickerViewModel;
import au.org.vision.R;
import resources.BR;

/**
 * Binding of the fragment_bible_book_picker layout: the three selectors show the view model's
 * active testament, book name and chapter.
 */
public class BaseServiceBinder extends ViewDataBinding {
    public final TextView testamentSelector;
    public final TextView bookSelector;
    public final TextView chapterSelector;
    public BiblePickerViewModel mViewModel;
    // Bits 1, 2 and 4 are the three LiveData values, 8 the view model and 16 a full rebind.
    private long mDirtyFlags = -1L;

    public BaseServiceBinder(DataBindingComponent bindingComponent, View root) {
        // Three local fields: ids 0, 1 and 2 for the testament, book name and chapter LiveData.
        super(bindingComponent, root, 3);
        testamentSelector = root.findViewById(R.id.testamentSelector);
        bookSelector = root.findViewById(R.id.bookSelector);
        chapterSelector = root.findViewById(R.id.chapterSelector);
        // Stores this binding on the root view so data binding can find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public static BaseServiceBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new BaseServiceBinder(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.fragment_bible_book_picker, root, attachToRoot));
    }

    public BiblePickerViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(BiblePickerViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 marks all three selectors for refresh, since each reads its LiveData from the
            // view model.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BiblePickerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 16 rather than OR-ing it in; 16 alone already makes every selector refresh.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of a whole LiveData (BR._all) on ids 0 to 2 counts; for example local
        // field 1 sets bit 2, which refreshes bookSelector alone.
        if (localFieldId >= 0 && localFieldId <= 2 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets changes that arrive during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BiblePickerViewModel viewModel = mViewModel;
        // Worked case: dirty flags of 2 skip this block and the chapter block and update only
        // bookSelector.
        if ((dirtyFlags & (1L | 8L | 16L)) != 0L) {
            // With no view model, bind gets null, drops the old registration and the selector's
            // text is set to null.
            testamentSelector.setText(bind(0, viewModel != null ? viewModel.getActiveBibleLiveData() : null));
        }
        if ((dirtyFlags & (2L | 8L | 16L)) != 0L) {
            bookSelector.setText(bind(1, viewModel != null ? viewModel.getBookNameLiveData() : null));
        }
        if ((dirtyFlags & (4L | 8L | 16L)) != 0L) {
            chapterSelector.setText(bind(2, viewModel != null ? viewModel.getChapterLiveData() : null));
        }
    }

    private String bind(int localFieldId, LiveData<String> liveData) {
        // Replaces the LiveData watched under this local id, so the binding stops reacting to a
        // LiveData from a previous view model.
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData != null ? liveData.getValue() : null;
    }
}
