/*
 * Keeps the help web page views in step with an ItemModel. setPageModel stores the model and marks
 * it dirty, and property notifications also mark bits in mDirtyFlags; executeBindings later reads
 * the model and pushes its url, title, subtitle and loading state to the views. Two local fields
 * are observed: the loading ObservableBoolean as field 0 and the model itself as field 1. Dirty
 * bits are 0x1 for loading, 0x2 for the model and 0x4 for a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrevik.BR;
import com.fenrevik.R;
import model.ItemModel;
import app.imaging.BindingAdapters;

public class WebPageBindingImpl extends WebPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 6 is found by the pageIcon id; the other slots come from view tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pageIcon, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.ProgressBar loadingBar;

    // calculation variables
    private long mDirtyFlags = -1;

    public WebPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches ids 0 and 1 passed to updateRegistration.
        super(bindingComponent, root, 2
            , (android.webkit.WebView) bindings[4]
            , (com.fenrevik.view.CustomTextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.fenrevik.view.CustomTextView) bindings[3]
            );
        this.webView.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.loadingBar = (android.widget.ProgressBar) bindings[5];
        this.loadingBar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Called last, once every view reference is set, so the first binding pass covers all
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks that executeBindings tests (0x6 and 0x7), so a full
                // invalidation rebinds every view.
                mDirtyFlags = 0x4L;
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
        // The page model is accepted under the BR.viewModel id; any other id returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setPageModel((ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageModel(@Nullable ItemModel pageModel) {
        // Observes the new model as local field 1, so its BR.all notifications reach
        // onChangePageModel.
        updateRegistration(1, pageModel);
        this.mPageModel = pageModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePageModel((ItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageModelLoading(androidx.databinding.ObservableBoolean PageModelLoading, int fieldId) {
        // Only BR.all marks 0x1; a notification with any other field id returns false and
        // schedules no rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageModel(ItemModel PageModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageModelUrl = null;
        boolean pageModelLoadingGetNot = false;
        java.lang.String pageModelSubtitle = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPageModelLoadingGet = false;
        java.lang.String pageModelTitle = null;
        ItemModel pageModel = mPageModel;
        androidx.databinding.ObservableBoolean pageModelLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The url and texts are read only when the model changed or everything was invalidated
            // (0x6); a loading-only change (0x1) skips them, and loadUrl is not called.
            if ((dirtyFlags & 0x6L) != 0) {
                if (pageModel != null) {
                    // read pageModel.subtitle
                    pageModelSubtitle = pageModel.subtitle;
                    // read pageModel.url
                    pageModelUrl = pageModel.url;
                    // read pageModel.title
                    pageModelTitle = pageModel.title;
                }
            }
                // The loading observable is re-read and re-registered on any dirty bit, so
                // switching models moves the field 0 observation to the new model's loading; a
                // null model registers null.
                if (pageModel != null) {
                    // read pageModel.loading
                    pageModelLoading = pageModel.loading;
                }
                updateRegistration(0, pageModelLoading);


                if (pageModelLoading != null) {
                    // read pageModel.loading.get()
                    androidxDatabindingViewDataBindingSafeUnboxPageModelLoadingGet = pageModelLoading.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPageModelLoadingGet) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read !pageModel.loading.get()
                pageModelLoadingGetNot = !androidxDatabindingViewDataBindingSafeUnboxPageModelLoadingGet;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on every model change or full invalidation, so each BR.all notification from
            // the model calls loadUrl again with the current url.
            this.webView.loadUrl(pageModelUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, pageModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, pageModelSubtitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The two views fade in opposite directions: with loading true the bar gets true and
            // the scroll view false; with loading false, or no model, the reverse.
            BindingAdapters.setFade(this.scrollView, pageModelLoadingGetNot);
            BindingAdapters.setFade(this.loadingBar, androidxDatabindingViewDataBindingSafeUnboxPageModelLoadingGet);
        }
    }
}
