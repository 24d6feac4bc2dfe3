/*
 * Binds fragment_bible_playlist through the library's mapBindings. The static id map puts the view
 * with id playlist_view in slot 1 of a two-slot array, and slot 0 holds the root. The
 * three-argument constructor takes the list from that array, clears the root's tag, tags the root
 * as this binding's and marks everything dirty. mDirtyFlags is the only state, and each access
 * holds the binding's lock: invalidateAll sets it to 1, hasPendingBindings reports whether it is
 * nonzero, and executeBindings clears it without touching any view.
 */
package visionbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import au.org.vision.R;

/**
 * The binding of fragment_bible_playlist (the Bible playlist screen): its one list, playlistView.
 * The layout declares no variables.
 */
public class FragmentBiblePlaylistBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts emptyInclude = null;
    public static final SparseIntArray sparseIds = new SparseIntArray();
    /**
     * Starts nonzero, and the constructor's invalidateAll sets it to 1 before anything reads it.
     */
    public long mDirtyFlags = -1L;

    static {
        sparseIds.put(R.id.playlist_view, 1);
    }

    @NonNull
    public final RecyclerView playlistView;

    public FragmentBiblePlaylistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count (the root plus playlistView). A null include list means the layout
        // has no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, emptyInclude, sparseIds));
    }

    public FragmentBiblePlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 is the index the static block assigned to playlist_view.
        playlistView = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FragmentBiblePlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class from the layout id through the app's mapper;
        // BindingMappingTest checks that this layout yields this class.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bible_playlist, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the write in step with hasPendingBindings and executeBindings, which may
        // run on other threads.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
