/*
 * Binds a two-line settings row to a SettingItemViewModel. Its title and summary ObservableFields
 * feed two text views, and a click on the row calls the model's onItemClick. Three local fields
 * are observed: 0 for the title, 1 for the summary and 2 for the model. Each change callback sets
 * one dirty bit (0x1, 0x2 or 0x4), and 0x8 stands for a full invalidate. executeBindings re-reads
 * and re-registers only the fields whose own bit, or the model's bit, is set, so one text can
 * update without the other.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TextPairBindingImpl extends HeaderBinding implements com.fenrevik.callback.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; the three views come from slots 0 to 2, filled by
        // mapBindings.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.fenrevik.view.CustomTextView titleText;
    @NonNull
    private final com.fenrevik.view.CustomTextView subtitleText;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public TextPairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are registered and no views are passed to HeaderBinding; this class
        // keeps its own view references.
        super(bindingComponent, root, 3
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (com.fenrevik.view.CustomTextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (com.fenrevik.view.CustomTextView) bindings[2];
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Created once, with this binding as its callback and source id 1. It is attached to the
        // row root only on a full invalidate.
        clickListener = new com.fenrevik.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask tested in executeBindings, so the next pass re-reads both
                // texts and attaches the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.fenrevik.BR.viewModel == variableId) {
            setViewModel((app.settings.SettingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.settings.SettingItemViewModel ViewModel) {
        // Moves the local field 2 observation to the new model before storing it. After that, only
        // the new model's notifications set bit 0x4.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.fenrevik.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((app.settings.SettingItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts. A notification with another property id returns false and sets no bit.
     */
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == com.fenrevik.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == com.fenrevik.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(app.settings.SettingItemViewModel ViewModel, int fieldId) {
        if (fieldId == com.fenrevik.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.settings.SettingItemViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, a click does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.onItemClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitleGet = null;
        app.settings.SettingItemViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers a title change, a new model and invalidate. Re-registering local
            // field 0 makes the binding follow the current model's title field; a null model or a
            // null field leaves the text null.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // Mask 0xe does the same for the summary, in local field 1. Example: a summary change
            // sets only 0x2, and 0x2 & 0xd is 0, so the title is neither re-read nor rewritten.
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.summary
                        viewModelSubtitle = viewModel.summary;
                    }
                    updateRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.summary.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
        }
        // The listener never changes, so only a full invalidate attaches it; a model swap (0x4)
        // does not.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        // A new model (0x4) matches both 0xd and 0xe, so both texts are rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
