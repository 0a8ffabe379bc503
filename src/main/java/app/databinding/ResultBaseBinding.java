/*
 * Abstract binding for the layout inflated from R.layout.result_fragment_win. It keeps the title
 * and subtitle texts, the detail layout and the scroll view as public fields, and declares a
 * bindable ResultModel that a subclass applies through setResult. The static inflate goes through
 * ViewDataBinding.inflateInternal and returns the binding the data-binding mapper creates for that
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenrevik.R;
import com.fenrevik.main.result.ResultModel;

public abstract class ResultBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.CustomTextView subtitleText;
    @NonNull
    public final android.widget.RelativeLayout detailLayout;
    @Bindable
    protected ResultModel result;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.fenrevik.view.CustomTextView titleText;

    protected ResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                com.fenrevik.view.CustomTextView titleText,
                                android.widget.LinearLayout rootLayout,
                                android.widget.RelativeLayout headerLayout,
                                android.widget.LinearLayout rewardLayout,
                                android.widget.RelativeLayout detailLayout,
                                android.widget.ImageView imageView,
                                android.widget.RelativeLayout backgroundLayout,
                                com.fenrevik.view.CustomTextView subtitleText,
                                android.widget.ImageView backgroundImage,
                                android.widget.ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Four of the ten views become fields. The subtitle text arrives eighth and the title text
        // first, so subclasses must keep this parameter order.
        this.subtitleText = subtitleText;
        this.detailLayout = detailLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    public abstract void setResult(@Nullable ResultModel result);

    @NonNull
    public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ResultBaseBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object bindingComponent) {
        // Throws ClassCastException if the layout's binding is not a ResultBaseBinding. When
        // attachToRoot is true, the inflated view is added to root.
        return (ResultBaseBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.result_fragment_win, root, attachToRoot,
                        bindingComponent);
    }
}
