/*
 * Binds a result detail layout to a ResultModel. setResultModel stores the model, sets bit 0x1 and
 * requests a rebind. executeBindings then copies the model's title, message, ticket text, button
 * text and image URL into the views. The confirm button gets clickListener on each full rebind,
 * and onItemClick forwards the press to the model's onConfirmClick. ResultHeaderBinding receives
 * the six views found by ID (slots 7 to 12) plus the tagged views in slots 1 and 2. The tagged
 * root and the four views in slots 3 to 6 are kept here.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.BR;

public class ResultDetailBinding2 extends ResultHeaderBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // IDs map to slots 7 to 12 because slots 0 to 6 hold views that mapBindings finds through
        // their binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrevik.R.id.resultImage, 7);
        sViewsWithIds.put(com.fenrevik.R.id.resultHeaderLayout, 8);
        sViewsWithIds.put(com.fenrevik.R.id.resultHeaderText, 9);
        sViewsWithIds.put(R.id.resultContentLayout, 10);
        sViewsWithIds.put(R.id.resultIcon, 11);
        sViewsWithIds.put(R.id.resultTopImage, 12);
    }

    /**
     * Root view from slot 0. The next four fields hold slots 3 to 6, which executeBindings fills
     * from the model; the button also receives clickListener.
     */
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final CustomTextView titleText;
    @NonNull
    private final CustomTextView descriptionText;
    @NonNull
    private final CustomTextView scoreText;
    @NonNull
    private final CustomButton confirmButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // 0x1: resultModel changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public ResultDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 to 6 for tagged views and 7 to 12 for views found by ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ResultDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ID'd slots 7 to 12 and the tagged slots 2 and 1 go to the superclass in its
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.ImageView) bindings[11]
                , (com.fenrevik.view.CustomTextView) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (com.fenrevik.view.CustomTextView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[10]
        );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Each tagged view's marker tag is cleared once it has been cast, including the two
        // superclass views below.
        this.scrollView.setTag(null);
        this.titleText = (com.fenrevik.view.CustomTextView) bindings[3];
        this.titleText.setTag(null);
        this.descriptionText = (com.fenrevik.view.CustomTextView) bindings[4];
        this.descriptionText.setTag(null);
        this.scoreText = (com.fenrevik.view.CustomTextView) bindings[5];
        this.scoreText.setTag(null);
        this.confirmButton = (com.fenrevik.view.CustomButton) bindings[6];
        this.confirmButton.setTag(null);
        this.backgroundImage.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // Sets bit 0x2, so the first executeBindings both fills the texts and installs
        // clickListener, which is already assigned at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending 0x1. The model is still re-read,
            // because 0x2 alone passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1L, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.resultModel is accepted; any other id returns false and leaves the binding
        // unchanged. A non-null value of another type makes the cast throw ClassCastException.
        if (BR.resultModel == variableId) {
            setResultModel((com.fenrevik.main.result.ResultModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResultModel(@Nullable com.fenrevik.main.result.ResultModel ResultModel) {
        // resultModel is the superclass field that both executeBindings and onItemClick read.
        this.resultModel = ResultModel;
        synchronized (this) {
            // ORs in 0x1 so that a pending 0x2 from invalidateAll survives. For example, 0x2 | 0x1
            // = 0x3, and the next rebind sets both the texts and the listener.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own property observers before the views are refreshed on the
        // next rebind.
        notifyPropertyChanged(BR.resultModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every id returns false.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Reads the field into a local once, so the null check and the call use the same model. A
        // press before any model is set does nothing.
        com.fenrevik.main.result.ResultModel resultModel = this.resultModel;
        boolean resultModelJavaLangObjectNull = (resultModel) != (null);
        if (resultModelJavaLangObjectNull) {
            resultModel.onConfirmClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock that setResultModel and invalidateAll share.
        // The local copy then decides which blocks below run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a null model leaves every text view and the image with
        // null.
        java.lang.String title = null;
        com.fenrevik.main.result.ResultModel resultModel = this.resultModel;
        java.lang.String imageUrl = null;
        java.lang.String buttonText = null;
        java.lang.String description = null;
        java.lang.String score = null;

        // The 0x3 mask matches either a new model (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // description is read from message and score from ticketText, not from fields with
            // those names.
            if (resultModel != null) {
                // read ResultModel.getImageUrl()
                imageUrl = resultModel.getImageUrl();
                // read ResultModel.buttonText
                buttonText = resultModel.buttonText;
                // read ResultModel.title
                title = resultModel.title;
                // read ResultModel.description
                description = resultModel.message;
                // read ResultModel.scoreText
                score = resultModel.ticketText;
            }
        }
        // Views are written only after all reads, under the same mask. For example, after
        // setResultModel alone, 0x1 & 0x3 = 0x1 so the texts update, while 0x1 & 0x2 = 0 skips the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreText, score);
            // The image view gets the URL through the app's loadImageUrl adapter, which is also
            // called with null when there is no model.
            app.imaging.BindingAdapters.loadImageUrl(this.backgroundImage, imageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, buttonText);
        }
        // clickListener never changes, so it is set only on a full rebind (bit 0x2), including the
        // first one.
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmButton.setOnClickListener(clickListener);
        }
    }
}
