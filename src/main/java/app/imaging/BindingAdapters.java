/*
 * Data-binding adapters that push values from layout expressions onto views. The list adapters
 * forward item inserts, updates, moves and removals to the RecyclerView's ItemListAdapter. They
 * drop any call whose adapter is missing, whose item is null or whose index is out of range. The
 * other adapters set images, errors, HTML, badge values, margins and scroll position, or run short
 * alpha and scale animations through ViewCompat.
 */
package app.imaging;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.fenrevik.R;
import com.fenrevik.view.PromotionPointBadgeView;

import java.util.List;

import app.adapter.ItemListAdapter;
import app.adapter.ListItem;

public class BindingAdapters {

    @BindingAdapter("items")
    public static void setItems(RecyclerView listView, List<ListItem> items) {
        // The cast assumes the RecyclerView was given an ItemListAdapter; any other adapter type
        // throws ClassCastException, while a missing adapter just skips the update.
        ItemListAdapter adapter = (ItemListAdapter) listView.getAdapter();
        if (adapter != null) {
            adapter.replaceItems(items);
        }
    }

    @BindingAdapter("insertedItemList")
    public static void setInsertedItems(RecyclerView listView, SparseArray<ListItem> items) {
        ItemListAdapter adapter = (ItemListAdapter) listView.getAdapter();
        if (adapter != null && items != null) {
            adapter.insertItems(items);
        }
    }

    @BindingAdapter("updatedItemList")
    public static void updateItemList(RecyclerView listView, SparseArray<ListItem> items) {
        ItemListAdapter adapter = (ItemListAdapter) listView.getAdapter();
        if (adapter != null && items != null) {
            adapter.updateItems(items);
        }
    }

    @BindingAdapter({"insertedItem", "insertedIndex"})
    public static void setInsertedItem(RecyclerView listView, ListItem item, int index) {
        ItemListAdapter adapter = (ItemListAdapter) listView.getAdapter();
        if (adapter != null && item != null) {
            // The upper bound is inclusive so an item can be appended: with 5 items, index 5
            // inserts at the end, while 6 is ignored.
            if (index >= 0 && index <= adapter.getItemCount()) {
                adapter.insertItem(index, item);
            }
        }
    }

    @BindingAdapter({"updatedItem", "updatedIndex"})
    public static void updateItem(RecyclerView listView, ListItem item, int index) {
        ItemListAdapter adapter = (ItemListAdapter) listView.getAdapter();
        if (adapter != null && item != null) {
            // Unlike insertion, the index must name an existing row, so with 5 items only indexes
            // 0 to 4 are replaced.
            if (index >= 0 && index < adapter.getItemCount()) {
                adapter.setItem(index, item);
            }
        }
    }

    @BindingAdapter({"moveItem", "moveIndexFrom", "moveIndexTo"})
    public static void moveItem(RecyclerView listView, ListItem item, int indexFrom, int indexTo) {
        ItemListAdapter adapter = (ItemListAdapter) listView.getAdapter();
        if (adapter != null && item != null) {
            // Both positions must already exist; the item is handed over together with the indexes
            // rather than looked up.
            if ((indexFrom >= 0 && indexFrom < adapter.getItemCount())
                    && indexTo >= 0 && indexTo < adapter.getItemCount()) {
                adapter.moveItem(indexFrom, indexTo, item);
            }
        }
    }

    @BindingAdapter("deletedIndex")
    public static void setDeletedIndex(RecyclerView listView, int index) {
        ItemListAdapter adapter = (ItemListAdapter) listView.getAdapter();
        if (adapter != null) {
            if (index >= 0 && index < adapter.getItemCount()) {
                adapter.removeAt(index);
            }
        }
    }

    //Utils

    @BindingAdapter("imageUrl")
    public static void loadImageUrl(ImageView imageView, String imageUrl)
    {
        // Picasso shows the placeholder drawable until the image has loaded, then puts the result
        // into the view.
        Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.image_placeholder)
                .into(imageView);
    }

    @BindingAdapter("errorText")
    public static void setErrorText(TextInputLayout textInputLayout, String errorText) {
        textInputLayout.setError(errorText);
    }

    @BindingAdapter("imageBitmap")
    public static void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }


    @BindingAdapter("htmlBody")
    public static void setHtmlBody(WebView webView, String html) {
        // Null or empty HTML is skipped, so the WebView keeps whatever it showed before.
        if (!TextUtils.isEmpty(html)) {
            webView.loadData(html, "text/html; charset=UTF-8", null);

        }
    }

    @BindingAdapter("additionalPoint")
    public static void setAdditionalPoint(PromotionPointBadgeView v, int point) {
        v.setAdditionalPoint(point);
    }

    @BindingAdapter("promotionEndDatetime")
    public static void setPromotionEndDatetime(PromotionPointBadgeView v, String text) {
        v.setEndDatetimeText(text);
    }

    @BindingAdapter("isCompletedPuzzle")
    public static void setIsCompletedPuzzle(PromotionPointBadgeView v, boolean isCompleted) {
        v.setIsEarned(isCompleted);
    }

    @BindingAdapter("isDividedBlock")
    public static void setIsDividedBlock(PromotionPointBadgeView v, boolean isDivided) {
        v.setIsDividedBlock(isDivided);
    }

    @BindingAdapter("animateAlphaTo")
    public static void animateAlphaTo(View v, float alpha) {
        // The animator starts by itself on the next frame, so no explicit start call is needed.
        ViewCompat.animate(v)
                .alpha(alpha)
                .setDuration(200)
                .setInterpolator(new DecelerateInterpolator());
    }

    @BindingAdapter("fade")
    public static void setFade(View v, boolean visible) {
        if (visible) {
            // Visibility is set first so the fade-in can be seen; a view left INVISIBLE would
            // animate its alpha unseen.
            v.setVisibility(View.VISIBLE);
            ViewCompat.animate(v)
                    .alpha(1)
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator());
        } else {
            // A view already at zero alpha needs no animation and is hidden at once; INVISIBLE
            // keeps its layout space, unlike GONE.
            if (v.getAlpha() == 0) {
                v.setVisibility(View.INVISIBLE);
            } else {
                ViewCompat.animate(v)
                        .alpha(0)
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator())
                        .withEndAction(() -> hideView(v));
            }
        }
    }

    private static void hideView(View v) {
        // A fade-out that a fade-in cut short (alpha above 0) ends here too: the view stays shown.
        if (v.getAlpha() == 0) v.setVisibility(View.INVISIBLE);
    }

    @BindingAdapter("android:layout_marginBottom")
    public static void setBottomMargin(View v, float bottom) {
        // The cast requires the view's layout params to be MarginLayoutParams. The float is
        // rounded, so 12.6 becomes a 13 pixel margin.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, Math.round(bottom));
        // Setting the params back is what asks the view to lay itself out again with the new
        // margin.
        v.setLayoutParams(p);
    }

    @BindingAdapter("scrollTo")
    public static void scrollTo(NestedScrollView v, int itemPosition) {
        // The value is used as a vertical pixel offset, not as a row index, and focus is requested
        // after scrolling.
        v.scrollTo(0, itemPosition);
        v.requestFocus();
    }


    @BindingAdapter("tapPuzzleItemAnimation")
    public static void animateTapPuzzleItem(View v, boolean needsAnimation) {
        if (needsAnimation) {
            // A true value pulses the view up to 102% scale in 150 ms, and the end action brings
            // it back to full size in 50 ms. A false value does nothing.
            ViewCompat.animate(v)
                    .scaleX(1.02f)
                    .scaleY(1.02f)
                    .setDuration(150)
                    .setInterpolator(new DecelerateInterpolator())
                    .withEndAction(() -> {
                        resetScale(v);
                    });
        }
    }

    private static void resetScale(View v) {
        ViewCompat.animate(v)
                .scaleX(1)
                .scaleY(1)
                .setDuration(50)
                .setInterpolator(new DecelerateInterpolator());
    }

    @BindingAdapter("tintCompat")
    public static void setTintCompat(ImageView imageView, @ColorInt int color) {
        // API 21 and above tint through the view's tint list; older versions tint the drawable
        // itself.
        if (Build.VERSION.SDK_INT >= 21) {
            imageView.setImageTintList(ColorStateList.valueOf(color));
        } else {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                if (drawable instanceof VectorDrawableCompat) {
                    ((VectorDrawableCompat) drawable).setTint(color);
                } else {
                    // mutate keeps the tint from spreading to other users of the same drawable
                    // state. SRC_IN paints the color only where the drawable has pixels, for
                    // example recoloring just an icon's shape.
                    Drawable wrappedDrawable = DrawableCompat.wrap(DrawableCompat.unwrap(drawable).mutate());
                    DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN);
                    DrawableCompat.setTint(wrappedDrawable, color);
                    // The wrapped drawable is a new object, so it must be set back on the view for
                    // the tint to show.
                    imageView.setImageDrawable(wrappedDrawable);
                }
            }
        }
    }

}
