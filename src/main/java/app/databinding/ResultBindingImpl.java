/*
 * Binds a ResultModel to a scrolling result screen: six text and image views take strings from the
 * model, and three buttons route clicks back to it. setResult or setVariable stores the model and
 * sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings applies values on either bit but
 * attaches the button listeners only on 0x2. onItemClick uses the id each listener was built with
 * to choose which model method runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.BR;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.main.result.ResultModel;
import com.fenrevik.view.CustomButton;
import com.fenrevik.view.CustomTextView;

public class ResultBindingImpl extends ResultBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1;
    @NonNull
    private final CustomTextView subtitleView;
    @NonNull
    private final CustomTextView titleView;
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @Nullable
    private final android.view.View.OnClickListener clickCallback1;
    @Nullable
    private final android.view.View.OnClickListener clickCallback2;
    @Nullable
    private final android.view.View.OnClickListener clickCallback3;

    static {
        // Nine views with ids but no binding expression take slots 10 to 18 of the 19-slot array;
        // slots 0 to 9 hold the tagged views.
        viewIds.put(R.id.result_image, 10);
        viewIds.put(R.id.result_header, 11);
        viewIds.put(R.id.result_container, 12);
        viewIds.put(R.id.result_label, 13);
        viewIds.put(R.id.result_buttons, 14);
        viewIds.put(R.id.result_icon, 15);
        viewIds.put(R.id.result_caption, 16);
        viewIds.put(R.id.result_note, 17);
        viewIds.put(R.id.result_background, 18);
    }

    public ResultBindingImpl(@Nullable DataBindingComponent cmp, @NonNull View root) {
        // The 19 passed to mapBindings must be the highest slot used, 18, plus one.
        this(cmp, root, ViewDataBinding.mapBindings(cmp, root, 19, includes, viewIds));
    }

    private ResultBindingImpl(DataBindingComponent cmp, View root, Object[] objects) {
        // Local field count 0 means nothing observable is registered, so only setResult triggers
        // rebinds; the sixteen views go in the base constructor's parameter order, not slot order.
        super(cmp, root, 0
                , (CustomButton) objects[9]
                , (android.widget.ImageView) objects[18]
                , (android.widget.RelativeLayout) objects[12]
                , (com.fenrevik.view.CustomTextView) objects[7]
                , (com.fenrevik.view.CustomTextView) objects[16]
                , (CustomButton) objects[4]
                , (com.fenrevik.view.CustomTextView) objects[13]
                , (CustomButton) objects[1]
                , (android.widget.LinearLayout) objects[14]
                , (android.widget.ImageView) objects[6]
                , (android.widget.ImageView) objects[10]
                , (android.widget.RelativeLayout) objects[11]
                , (com.fenrevik.view.CustomTextView) objects[8]
                , (com.fenrevik.view.CustomTextView) objects[17]
                , (android.widget.ImageView) objects[15]
                , (com.fenrevik.view.CustomTextView) objects[5]
        );
        this.firstButton.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) objects[0];
        this.scrollView.setTag(null);
        this.titleView = (com.fenrevik.view.CustomTextView) objects[2];
        this.titleView.setTag(null);
        this.subtitleView = (com.fenrevik.view.CustomTextView) objects[3];
        this.subtitleView.setTag(null);
        this.titleText.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback1 = new PositionClickListener(this, 2);
        this.clickCallback2 = new PositionClickListener(this, 3);
        this.clickCallback3 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which both the value block and the listener
            // block in executeBindings test for.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setResult((ResultModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResult(@Nullable ResultModel Result) {
        this.mResult = Result;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means bits set during binding trigger a fresh
            // pass rather than being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String resultCaption = null;
        java.lang.String resultDetails = null;
        ResultModel result = this.mResult;
        java.lang.String resultIcon = null;
        java.lang.String subtitle = null;
        java.lang.String subtitleRed = null;
        java.lang.String title = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null result every string stays null, and those nulls are still written to
                // the views and passed to loadImageUrl.
                if (result != null) {
                    // read result.buttonText
                    resultCaption = result.buttonText;
                    // read result.couponText
                    resultDetails = result.couponText;
                    // read result.ticketText
                    subtitle = result.ticketText;
                    // read result.getImageUrl()
                    resultIcon = result.getImageUrl();
                    // read result.message
                    subtitleRed = result.message;
                    // read result.title
                    title = result.title;
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: a tap on firstButton goes through clickCallback2 with id 3, so onItemClick
            // calls result.openCoupon; secondButton reaches onConfirmClick and thirdButton
            // onBackClick.
            this.firstButton.setOnClickListener(clickCallback2);
            this.secondButton.setOnClickListener(clickCallback1);
            this.thirdButton.setOnClickListener(clickCallback3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The pairing follows the code, not the names: couponText to titleView, ticketText to
            // subtitleView, message to titleText, the image URL to iconImage, title to
            // subtitleText and buttonText to bodyText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, resultDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitleRed);
            app.imaging.BindingAdapters.loadImageUrl(this.iconImage, resultIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, resultCaption);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle here.
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Each case reads the model once and skips the call when none is set; an id other than 1,
        // 2 or 3 does nothing.
        switch (position) {
            case 1: {
                // localize variables for thread safety
                // result != null
                boolean resultJavaLangObjectNull = false;
                // result
                ResultModel result = this.mResult;


                resultJavaLangObjectNull = (result) != (null);
                if (resultJavaLangObjectNull) {



                    result.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // result != null
                boolean resultJavaLangObjectNull = false;
                // result
                ResultModel result = this.mResult;


                resultJavaLangObjectNull = (result) != (null);
                if (resultJavaLangObjectNull) {



                    result.onConfirmClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // result != null
                boolean resultJavaLangObjectNull = false;
                // result
                ResultModel result = this.mResult;


                resultJavaLangObjectNull = (result) != (null);
                if (resultJavaLangObjectNull) {



                    result.openCoupon();
                }
                break;
            }
        }
    }
}
