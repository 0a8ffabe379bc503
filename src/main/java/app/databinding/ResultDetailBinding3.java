/*
 * Binds a result detail layout, whose root is a scroll view, to a result model. The model's image
 * url, title, message, share text and button text fill an image and five text views, and one
 * button calls onRegisterClick on the model. It tracks no observable fields, so only setResult and
 * invalidateAll mark it dirty. executeBindings copies and clears dirtyFlags under the lock and
 * updates the views for the bits set, attaching the click listener only on a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.BR;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.R;

public class ResultDetailBinding3 extends ResultBaseBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids listed here fill slots 8 to 14. Slots 0 to 7 hold the root scroll view and the
        // views that have no entry here, so mapBindings is asked for 15 slots.
        sViewsWithIds.put(R.id.resultHeader, 8);
        sViewsWithIds.put(R.id.resultThumbnail, 9);
        sViewsWithIds.put(R.id.resultIcon, 10);
        sViewsWithIds.put(R.id.resultFooter, 11);
        sViewsWithIds.put(R.id.resultPanel, 12);
        sViewsWithIds.put(R.id.resultBody, 13);
        sViewsWithIds.put(R.id.resultInfo, 14);
    }
    // views
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final com.fenrevik.view.CustomTextView titleView;
    @NonNull
    private final com.fenrevik.view.CustomTextView subtitleView;
    @NonNull
    private final com.fenrevik.view.CustomTextView descriptionView;
    @NonNull
    private final com.fenrevik.view.CustomButton actionButton;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ResultDetailBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ResultDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange below always
        // returns false.
        super(bindingComponent, root, 0
            , (com.fenrevik.view.CustomTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.fenrevik.view.CustomTextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ScrollView) bindings[0]
            );
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (com.fenrevik.view.CustomTextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (com.fenrevik.view.CustomTextView) bindings[4];
        this.subtitleView.setTag(null);
        this.descriptionView = (com.fenrevik.view.CustomTextView) bindings[5];
        this.descriptionView.setTag(null);
        this.actionButton = (com.fenrevik.view.CustomButton) bindings[6];
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new com.fenrevik.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is inside the 0x3 mask for the image and texts, and it is also the only
                // bit that attaches the button listener.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The id checked is BR.viewModel, and a match stores the value through setResult. Any
            // other id returns false.
            setResult((com.fenrevik.main.result.ResultModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(@Nullable com.fenrevik.main.result.ResultModel For) {
        this.result = For;
        synchronized(this) {
            // Bit 0x1 rewrites the image and the texts but does not attach the listener again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String resultImageUrl = null;
        java.lang.String resultSubtitle = null;
        com.fenrevik.main.result.ResultModel result = this.result;
        java.lang.String resultTitle = null;
        java.lang.String resultDetailTitle = null;
        java.lang.String resultDetailSubtitle = null;
        java.lang.String resultDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null result every value stays null, and the image and texts are still
                // given those nulls.
                if (result != null) {
                    // read result.imageUrl
                    resultImageUrl = result.getImageUrl();
                    // read result.message
                    resultSubtitle = result.message;
                    // read result.title
                    resultTitle = result.title;
                    // read result.title
                    resultDetailTitle = result.title;
                    // read result.shareText
                    resultDetailSubtitle = result.shareText;
                    // read result.buttonText
                    resultDescription = result.buttonText;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, setResult sets 0x1: 0x1 & 0x3 is not 0, so the image and texts update,
            // but 0x1 & 0x2 is 0, so the listener is left as it was.
            app.imaging.BindingAdapters.loadImageUrl(this.imageView, resultImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, resultDetailTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, resultDetailSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, resultDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, resultTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, resultSubtitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener reaches the result through this binding at tap time, so setting a new
            // result needs no new listener.
            this.actionButton.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // result != null
        boolean resultJavaLangObjectNull = false;
        // result
        com.fenrevik.main.result.ResultModel result = this.result;


        // A tap with no result bound does nothing.
        resultJavaLangObjectNull = (result) != (null);
        if (resultJavaLangObjectNull) {
            result.onRegisterClick();
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): result
        flag 1 (0x2L): null
    flag mapping end*/
}
