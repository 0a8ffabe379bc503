/*
 * Abstract base that holds the row-item views callers use directly: an action button, a footer
 * layout, a note text and a message text. Subclasses such as RowBinding locate the views and pass
 * them to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final com.fenrevik.view.CustomButton actionButton;
    @NonNull
    public final com.fenrevik.view.CustomTextView messageText;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final com.fenrevik.view.CustomTextView noteText;

    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              com.fenrevik.view.CustomButton button,
                              android.widget.LinearLayout footerLayout,
                              com.fenrevik.view.CustomTextView noteText, com.fenrevik.view.CustomButton actionButton,
                              android.widget.LinearLayout rootLayout,
                              com.fenrevik.view.CustomTextView subtitleText,
                              android.widget.ImageView newView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The parameter order decides which view each field gets. In RowBinding, slot 5 arrives as
        // actionButton and becomes that field, and slot 2 arrives as subtitleText and becomes
        // messageText.
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.noteText = noteText;
        this.messageText = subtitleText;
    }
}
