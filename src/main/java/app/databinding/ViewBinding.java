/*
 * Declares an abstract base for the four-choice dialog layout. It holds four public
 * CustomRadioButton fields and a protected @Bindable PuzzlePrizeViewModel. RadioGroupBinding
 * passes in the radios from its binding slots 2 to 5, and it implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.prize.dialog.PuzzlePrizeViewModel;
import com.fenrevik.view.CustomRadioButton;

public abstract class ViewBinding extends ViewDataBinding {
    @NonNull
    public final CustomRadioButton firstRadio;
    @NonNull
    public final CustomRadioButton secondRadio;
    @NonNull
    public final CustomRadioButton thirdRadio;
    @NonNull
    public final CustomRadioButton fourthRadio;

    @Bindable
    protected PuzzlePrizeViewModel mViewModel;

    protected ViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                          android.widget.LinearLayout rootLayout, CustomRadioButton firstRadio,
                          CustomRadioButton secondRadio, CustomRadioButton thirdRadio,
                          CustomRadioButton fourthRadio) {
        super (_bindingComponent, _root, _localFieldCount);

        // Each radio is final and assigned once here, so the subclass can clear their tags and
        // attach click listeners right after super returns.
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.fourthRadio = fourthRadio;

    }

    public abstract void setViewModel(@Nullable PuzzlePrizeViewModel viewModel);
}
