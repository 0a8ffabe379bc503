/*
 * Binds an ActionModel to a row with an icon, a label, four option indicators and a button
 * inherited from ActionBarBinding. setModel or setVariable stores the model and sets bit 0x1,
 * invalidateAll sets bit 0x2, and each then asks for a rebind. executeBindings takes and clears
 * the flags under the lock and pushes the model's values to the views, with the model's answer
 * choosing which indicator gets the selected background. Button clicks come back through
 * onItemClick, which forwards them to the model's onButtonClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.BR;
import dialogs.ActionModel;
import com.fenrevik.R;
import com.fenrevik.callback.PositionClickListener;
import com.fenrevik.view.CustomTextView;

public class ChoiceItemBindingImpl extends ActionBarBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2; bit 0x1
     * means the model changed, bit 0x2 means a full rebind that also attaches the click listener.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final CustomTextView label;
    @NonNull
    private final android.view.View option4Container;
    @NonNull
    private final android.view.View option3Container;
    @NonNull
    private final android.view.View option2Container;
    @NonNull
    private final android.view.View option1Container;
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    static {
        viewIds.put(R.id.answers_layout, 8);
        viewIds.put(R.id.answers_top_row, 9);
        viewIds.put(R.id.answers_bottom_row, 10);
    }

    public ChoiceItemBindingImpl(@Nullable DataBindingComponent cmp, @NonNull View root) {
        // mapBindings walks the inflated tree into an 11-slot array that the private constructor
        // unpacks by index, so the slot numbers there and in viewIds must stay below this count.
        this(cmp, root, ViewDataBinding.mapBindings(cmp, root, 11, includes, viewIds));
    }

    private ChoiceItemBindingImpl(DataBindingComponent cmp, View root, Object[] objects) {
        super(cmp, root, 0
                , (android.widget.LinearLayout) objects[8]
                , (com.fenrevik.view.CustomButton) objects[7]
                , (android.widget.LinearLayout) objects[10]
                , (android.widget.LinearLayout) objects[9]
        );
        this.root = (android.widget.RelativeLayout) objects[0];
        this.root.setTag(null);
        this.icon = (android.widget.ImageView) objects[1];
        this.icon.setTag(null);
        this.label = (com.fenrevik.view.CustomTextView) objects[2];
        this.label.setTag(null);
        this.option1Container = (android.view.View) objects[3];
        this.option1Container.setTag(null);
        this.option2Container = (android.view.View) objects[4];
        this.option2Container.setTag(null);
        this.option3Container = (android.view.View) objects[5];
        this.option3Container.setTag(null);
        this.option4Container = (android.view.View) objects[6];
        this.option4Container.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only bit 0x2; executeBindings still does a full
            // pass because both of its masks include 0x2.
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
            setModel((ActionModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ActionModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means changes that arrive during the
        // bind set fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String buttonTitle = null;
        ActionModel model = this.model;
        java.lang.String labelTitle = null;
        int modelAnswer = 0;
        Drawable iconIcon = null;
        boolean modelAnswerFirst = false;
        boolean modelAnswerSecond = false;
        boolean modelAnswerThird = false;
        boolean modelAnswerFourth = false;
        Drawable option1Background = null;
        Drawable option2Background = null;
        Drawable option3Background = null;
        Drawable option4Background = null;

        // Mask 0x3 runs this block on a model change or a full rebind. With a null model the
        // answer stays 0, so the first indicator is shown as selected while the icon, label and
        // button text are all null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.answer
                    modelAnswer = model.answer;
                    // read model.button
                    buttonTitle = model.button;
                    // read model.icon
                    iconIcon = model.icon;
                    // read model.title
                    labelTitle = model.title;
                }

                // Each flag tests one answer value; an answer outside 0 to 3 leaves all four
                // indicators unselected.
                modelAnswerFirst = modelAnswer == 0;
                modelAnswerThird = modelAnswer == 2;
                modelAnswerSecond = modelAnswer == 1;
                modelAnswerFourth = modelAnswer == 3;
            if((dirtyFlags & 0x3L) != 0) {
                if(modelAnswerFirst) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelAnswerThird) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelAnswerSecond) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelAnswerFourth) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // the indicator matching the model's answer gets the selected background
                option1Background = AppCompatResources.getDrawable(this.option1Container.getContext(), modelAnswerFirst ? R.drawable.option_selected : R.drawable.option_unselected);
                // Example: answer 2 makes modelAnswerThird true, so option3Container gets
                // option_selected and the other three containers get option_unselected.
                option3Background = AppCompatResources.getDrawable(this.option3Container.getContext(), modelAnswerThird ? R.drawable.option_selected : R.drawable.option_unselected);
                option2Background = AppCompatResources.getDrawable(this.option2Container.getContext(), modelAnswerSecond ? R.drawable.option_selected : R.drawable.option_unselected);
                option4Background = AppCompatResources.getDrawable(this.option4Container.getContext(), modelAnswerFourth ? R.drawable.option_selected : R.drawable.option_unselected);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelTitle);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.option1Container, option1Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.option2Container, option2Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.option3Container, option3Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.option4Container, option4Background);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, buttonTitle);
        }
        // The click listener object never changes, so it is attached only on a full rebind (bit
        // 0x2) and not on every model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(clickCallback);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so changes made inside the model
        // never reach the views unless setModel is called again.
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        ActionModel model = this.model;


        // The model is read once into a local, so the null check and the call see the same object;
        // a click with no model set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onButtonClick();
        }
    }
}
