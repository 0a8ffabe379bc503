/*
 * Binds one promotion list row to a ListContentItemViewModel: it copies the item's texts,
 * visibilities and drawables into the row's views and sends taps back to the item. Changes are
 * tracked in a bit mask of dirty flags. setItem, the two observed fields (bitmap and toggle icon)
 * and invalidateAll each set their bit and request a rebind. executeBindings later takes and
 * clears the mask under the object's lock and updates only the views whose inputs changed. Each
 * tappable view gets a PositionClickListener with a fixed id, and onItemClick turns that id into a
 * call on the current item.
 */
package app.databinding2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.fenrevik.jigsaw.main.list.ListContentItemViewModel;
import com.fenrevik.view.CustomTextView;
import com.fenrevik.view.PromotionPointBadgeView;

import app.imaging.BindingAdapters;

import com.fenrevik.callback.PositionClickListener;

/**
 * Implements ItemClickCallback so that each listener the constructor creates can call onItemClick
 * with its own id.
 */
public class PromotionListItemBinding extends ListItemBinding implements PositionClickListener.ItemClickCallback {
	/**
	 * The layout has no included layouts, so mapBindings is given null here.
	 */
	@Nullable
	private static final IncludedLayouts iIncludes;
	@Nullable
	private static final SparseIntArray iViewsWithIds;
	/**
	 * There is one listener per tappable view, and the number in each name is the id that listener
	 * passes to onItemClick.
	 */
	@Nullable
	private final View.OnClickListener clickCallback13;
	@Nullable
	private final View.OnClickListener clickCallback14;
	@Nullable
	private final View.OnClickListener clickCallback7;
	@Nullable
	private final View.OnClickListener clickCallback11;
	@Nullable
	private final View.OnClickListener clickCallback6;
	@Nullable
	private final View.OnClickListener clickCallback12;
	@Nullable
	private final View.OnClickListener clickCallback5;
	@Nullable
	private final View.OnClickListener clickCallback9;
	@Nullable
	private final View.OnClickListener clickCallback17;
	@Nullable
	private final View.OnClickListener clickCallback4;
	@Nullable
	private final View.OnClickListener clickCallback10;
	@Nullable
	private final View.OnClickListener clickCallback3;
	@Nullable
	private final View.OnClickListener clickCallback15;
	@Nullable
	private final View.OnClickListener clickCallback2;
	@Nullable
	private final View.OnClickListener clickCallback18;
	@Nullable
	private final View.OnClickListener clickCallback8;
	@Nullable
	private final View.OnClickListener clickCallback16;
	@Nullable
	private final View.OnClickListener clickCallback1;
	/**
	 * These views are bound here but are not exposed by ListItemBinding; the constructor takes
	 * each one from a fixed slot of the mapped array.
	 */
	@NonNull
	private final RelativeLayout rootLayout;
	@NonNull
	private final ProgressBar loadingBar;
	@NonNull
	private final ImageView thumbnail2;
	@NonNull
	private final ImageView iconView;
	@NonNull
	private final ImageView overlayView;
	@NonNull
	private final PromotionPointBadgeView badgeView;
	@NonNull
	private final ImageView leftImage;
	@NonNull
	private final ImageView rightImage;
	@NonNull
	private final ImageView topImage;
	@NonNull
	private final ImageView bottomImage;
	@NonNull
	private final ImageView cornerImage;
	// Dirty flag bits: 1 = bitmap, 2 = toggle icon, 4 = item, 8 = invalidate all.
	private long iDirtyFlags;

	static {
		iIncludes = null;
		// Lets mapBindings place five views, looked up by view id, into slots 45 to 49 of its
		// 50-slot array; the constructor then reads those slots as the inherited layout and
		// guideline views.
		iViewsWithIds = new SparseIntArray();
		iViewsWithIds.put(2131362687, 45);
		iViewsWithIds.put(2131362704, 46);
		iViewsWithIds.put(2131362691, 47);
		iViewsWithIds.put(2131362706, 48);
		iViewsWithIds.put(2131362697, 49);
	}

	/**
	 * Maps the inflated view tree into a 50-slot array, then hands that array to the private
	 * constructor, which casts each slot to its view type.
	 */
	public PromotionListItemBinding(@Nullable final DataBindingComponent DataBindingComponent, @NonNull final View view) {
		this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 50, iIncludes, iViewsWithIds));
	}

	private PromotionListItemBinding(final DataBindingComponent DataBindingComponent, final View view, final Object[] array) {
		// Passes 2 as the number of observable fields this binding watches, which matches
		// registration slot 0 (bitmap) and slot 1 (toggle icon); the other arguments are inherited
		// views taken from fixed array slots.
		super(DataBindingComponent, view, 2, (ConstraintLayout)array[45], (View)array[47], (CustomTextView)array[38], (ImageView)array[44], (LinearLayout)array[49], (View)array[41], (CustomTextView)array[31], (Guideline)array[46], (LinearLayout)array[48], (View)array[11], (View)array[12], (View)array[13], (View)array[14], (View)array[15], (View)array[16], (View)array[17], (View)array[18], (View)array[19], (View)array[20], (View)array[21], (View)array[22], (View)array[23], (View)array[24], (View)array[25], (View)array[26], (View)array[27], (CustomTextView)array[29], (CustomTextView)array[30], (ImageView)array[2], (CustomTextView)array[39], (ImageView)array[32], (ImageView)array[33], (ImageView)array[34], (ImageView)array[35], (ImageView)array[36], (ImageView)array[37], (ImageView)array[42], (CustomTextView)array[28], (CustomTextView)array[40]);
		// All bits are set while the constructor runs; invalidateAll at the end replaces this
		// value with the invalidate-all bit alone.
		this.iDirtyFlags = -1L;
		// Clears the tag each mapped view carried; mapBindings has already used these tags to fill
		// the array.
		this.boldText.setTag(null);
		this.imageView9.setTag(null);
		this.lineView.setTag(null);
		this.normalText.setTag(null);
		this.starImg1.setTag(null);
		this.starImg2.setTag(null);
		this.starImg3.setTag(null);
		this.starImg4.setTag(null);
		this.starImg5.setTag(null);
		this.transBg1.setTag(null);
		this.transBg2.setTag(null);
		this.transBg3.setTag(null);
		this.transBg4.setTag(null);
		this.transBg5.setTag(null);
		this.transBg6.setTag(null);
		this.transBg7.setTag(null);
		this.transBg8.setTag(null);
		this.transBg9.setTag(null);
		this.transBg10.setTag(null);
		this.transBg11.setTag(null);
		this.transBg12.setTag(null);
		this.tvMore.setTag(null);
		this.tvPhoto.setTag(null);
		this.viewContestFour.setTag(null);
		this.viewStatus.setTag(null);
		this.viewTagRed.setTag(null);
		this.viewTagRed1.setTag(null);
		this.viewTagRed2.setTag(null);
		this.viewTagRed3.setTag(null);
		this.viewTagRed4.setTag(null);
		this.viewTagRed5.setTag(null);
		this.viewTagRed6.setTag(null);
		this.viewTagShare.setTag(null);
		this.viewTagView.setTag(null);
		this.rootLayout = (RelativeLayout)array[0];
		this.rootLayout.setTag(null);
		this.loadingBar = (ProgressBar)array[1];
		this.loadingBar.setTag(null);
		this.thumbnail2 = (ImageView)array[10];
		this.thumbnail2.setTag(null);
		this.iconView = (ImageView)array[3];
		this.iconView.setTag(null);
		this.overlayView = (ImageView)array[4];
		this.overlayView.setTag(null);
		this.badgeView = (PromotionPointBadgeView)array[43];
		this.badgeView.setTag(null);
		this.leftImage = (ImageView)array[5];
		this.leftImage.setTag(null);
		this.rightImage = (ImageView)array[6];
		this.rightImage.setTag(null);
		this.topImage = (ImageView)array[7];
		this.topImage.setTag(null);
		this.bottomImage = (ImageView)array[8];
		this.bottomImage.setTag(null);
		this.cornerImage = (ImageView)array[9];
		this.cornerImage.setTag(null);
		// Stores this binding on the root view so it can be looked up from that view later.
		this.setRootTag(view);
		// Each id passed here is the n that onItemClick switches on; ids 1 to 17 go
		// to the stars and borders, 18 to the thumbnail.
		this.clickCallback13 = new PositionClickListener(this, 13);
		this.clickCallback14 = new PositionClickListener(this, 14);
		this.clickCallback7 = new PositionClickListener(this, 7);
		this.clickCallback11 = new PositionClickListener(this, 11);
		this.clickCallback6 = new PositionClickListener(this, 6);
		this.clickCallback12 = new PositionClickListener(this, 12);
		this.clickCallback5 = new PositionClickListener(this, 5);
		this.clickCallback9 = new PositionClickListener(this, 9);
		this.clickCallback17 = new PositionClickListener(this, 17);
		this.clickCallback4 = new PositionClickListener(this, 4);
		this.clickCallback10 = new PositionClickListener(this, 10);
		this.clickCallback3 = new PositionClickListener(this, 3);
		this.clickCallback15 = new PositionClickListener(this, 15);
		this.clickCallback2 = new PositionClickListener(this, 2);
		this.clickCallback18 = new PositionClickListener(this, 18);
		this.clickCallback8 = new PositionClickListener(this, 8);
		this.clickCallback16 = new PositionClickListener(this, 16);
		this.clickCallback1 = new PositionClickListener(this, 1);
		// Requests the first rebind with only bit 8 set, so the first pass sets every view and
		// attaches every click listener.
		this.invalidateAll();
	}

	/**
	 * Reached through onFieldChange for registration slot 0; only property id 0 sets the bitmap
	 * bit and returns true, and any other id returns false and leaves the flags as they are.
	 */
	private boolean onBitmapChanged(final ObservableField<Bitmap> observableField, final int n) {
		if (n == 0) {
			synchronized (this) {
				this.iDirtyFlags |= 1L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Reached through onFieldChange for registration slot 1; only property id 0 sets the
	 * toggle-icon bit (2), and any other id returns false.
	 */
	private boolean onDrawableChanged(final ObservableField<Drawable> observableField, final int n) {
		if (n == 0) {
			synchronized (this) {
				this.iDirtyFlags |= 2L;
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		final long iDirtyFlags;
		synchronized (this) {
			iDirtyFlags = this.iDirtyFlags;
			this.iDirtyFlags = 0L;
		}
		final ListContentItemViewModel item = this.mItem;
		// When the item is null, these defaults are what the views receive: visibility 0, which is
		// View.VISIBLE, and null texts and drawables.
		int pieceVisibility8 = 0;
		int pieceVisibility2 = 0;
		Drawable toggleIcon = null;
		Bitmap bitmap = null;
		String promotionEndDatetime = null;
		int footerLabelVisibility = 0;
		int additionalPoint = 0;
		Drawable pieceIcon2 = null;
		Drawable pieceIcon5 = null;
		Drawable maskDrawable5 = null;
		int titleVisibility = 0;
		int subtitleVisibility = 0;
		int pieceVisibility1 = 0;
		Drawable maskDrawable2 = null;
		Drawable pieceIcon6 = null;
		Drawable maskDrawable4 = null;
		Drawable pieceIcon4 = null;
		String titleLabelText = null;
		Drawable icon8Drawable = null;
		Drawable maskDrawable6 = null;
		Drawable maskDrawable0 = null;
		int pieceVisibility6 = 0;
		String subtitleText = null;
		String footerLabelText = null;
		Drawable pieceIcon3 = null;
		Drawable maskDrawable3 = null;
		int detailLabelVisibility = 0;
		boolean isCompletedFlag = false;
		Drawable maskDrawable1 = null;
		Drawable dividerBackground = null;
		int badgeVisibility = 0;
		boolean hasMultiplePieces = false;
		Drawable pieceIcon1 = null;
		int footerLabel2Visibility = 0;
		Drawable maskDrawable7 = null;
		int loadingVisibility = 0;
		Spannable subtitleLabelText = null;
		if ((iDirtyFlags & 0xFL) != 0x0L) {
			// The indexed getters are not contiguous: piece visibility is read only for 1, 2, 6
			// and 8, piece icons for 1 to 6, and mask drawables for 0 to 7.
			if ((iDirtyFlags & 0xCL) != 0x0L && item != null) {
				promotionEndDatetime = item.rankText;
				footerLabelVisibility = item.nameVisibility;
				maskDrawable5 = item.getMaskDrawable(5);
				pieceVisibility8 = item.getPieceVisibility(8);
				loadingVisibility = item.bitmapVisibility;
				maskDrawable7 = item.getMaskDrawable(7);
				maskDrawable0 = item.getMaskDrawable(0);
				titleVisibility = item.completedVisibility;
				pieceVisibility1 = item.getPieceVisibility(1);
				pieceIcon5 = item.getPieceIcon(5);
				pieceIcon2 = item.getPieceIcon(2);
				subtitleVisibility = item.subtitleVisibility;
				maskDrawable2 = item.getMaskDrawable(2);
				additionalPoint = item.rank;
				maskDrawable4 = item.getMaskDrawable(4);
				titleLabelText = item.title;
				icon8Drawable = item.statusIcon;
				maskDrawable6 = item.getMaskDrawable(6);
				pieceVisibility2 = item.getPieceVisibility(2);
				pieceIcon6 = item.getPieceIcon(6);
				pieceIcon4 = item.getPieceIcon(4);
				subtitleText = item.subtitle;
				footerLabelText = item.name;
				pieceIcon3 = item.getPieceIcon(3);
				detailLabelVisibility = item.flipVisibility;
				isCompletedFlag = item.isCompletedFlag;
				maskDrawable1 = item.getMaskDrawable(1);
				maskDrawable3 = item.getMaskDrawable(3);
				pieceVisibility6 = item.getPieceVisibility(6);
				dividerBackground = item.completedIcon;
				badgeVisibility = item.rankVisibility;
				hasMultiplePieces = item.hasMultiplePieces;
				pieceIcon1 = item.getPieceIcon(1);
				footerLabel2Visibility = item.lockVisibility;
				subtitleLabelText = item.info;
			}
			if ((iDirtyFlags & 0xDL) != 0x0L) {
				ObservableField<Bitmap> bitmapField;
				if (item != null) {
					bitmapField = item.bitmap;
				}
				else {
					bitmapField = null;
				}
				// Registering again on each pass keeps slot 0 pointed at the current item's bitmap
				// field, so changes to that field come back through onFieldChange with slot 0.
				this.updateRegistration(0, bitmapField);
				if (bitmapField != null) {
					bitmap = bitmapField.get();
				}
			}
			if ((iDirtyFlags & 0xEL) != 0x0L) {
				ObservableField<Drawable> toggleIconField;
				if (item != null) {
					toggleIconField = item.toggleIcon;
				}
				else {
					toggleIconField = null;
				}
				// Keeps slot 1 pointed at the current item's toggleIcon field, so its changes come
				// back through onFieldChange with slot 1.
				this.updateRegistration(1, toggleIconField);
				if (toggleIconField != null) {
					toggleIcon = toggleIconField.get();
				}
			}
		}
		// Several views share one visibility value: starImg2 and starImg3 use piece 2; starImg4,
		// starImg5 and transBg1 to transBg4 use piece 6; transBg5 to transBg12 use piece 8.
		if ((iDirtyFlags & 0xCL) != 0x0L) {
			this.boldText.setVisibility(titleVisibility);
			ViewBindingAdapter.setBackground(this.lineView, dividerBackground);
			TextViewBindingAdapter.setText(this.normalText, subtitleText);
			this.normalText.setVisibility(subtitleVisibility);
			this.starImg1.setVisibility(pieceVisibility1);
			this.starImg2.setVisibility(pieceVisibility2);
			this.starImg3.setVisibility(pieceVisibility2);
			this.starImg4.setVisibility(pieceVisibility6);
			this.starImg5.setVisibility(pieceVisibility6);
			this.transBg1.setVisibility(pieceVisibility6);
			this.transBg2.setVisibility(pieceVisibility6);
			this.transBg3.setVisibility(pieceVisibility6);
			this.transBg4.setVisibility(pieceVisibility6);
			this.transBg5.setVisibility(pieceVisibility8);
			this.transBg6.setVisibility(pieceVisibility8);
			this.transBg7.setVisibility(pieceVisibility8);
			this.transBg8.setVisibility(pieceVisibility8);
			this.transBg9.setVisibility(pieceVisibility8);
			this.transBg10.setVisibility(pieceVisibility8);
			this.transBg11.setVisibility(pieceVisibility8);
			this.transBg12.setVisibility(pieceVisibility8);
			TextViewBindingAdapter.setText(this.tvMore, titleLabelText);
			TextViewBindingAdapter.setText(this.tvPhoto, subtitleLabelText);
			this.viewStatus.setVisibility(detailLabelVisibility);
			ImageViewBindingAdapter.setImageDrawable(this.viewTagRed, pieceIcon1);
			ImageViewBindingAdapter.setImageDrawable(this.viewTagRed1, pieceIcon2);
			ImageViewBindingAdapter.setImageDrawable(this.viewTagRed2, pieceIcon3);
			ImageViewBindingAdapter.setImageDrawable(this.viewTagRed3, pieceIcon4);
			ImageViewBindingAdapter.setImageDrawable(this.viewTagRed4, pieceIcon5);
			ImageViewBindingAdapter.setImageDrawable(this.viewTagRed5, pieceIcon6);
			ImageViewBindingAdapter.setImageDrawable(this.viewTagRed6, icon8Drawable);
			TextViewBindingAdapter.setText(this.viewTagShare, footerLabelText);
			this.viewTagShare.setVisibility(footerLabelVisibility);
			this.viewTagView.setVisibility(footerLabel2Visibility);
			this.loadingBar.setVisibility(loadingVisibility);
			// Mask drawable 7 goes to thumbnail2, 0 to iconView and 1 to overlayView, and
			// drawables 2 to 6 go to the left, right, top, bottom and corner images in that order.
			ImageViewBindingAdapter.setImageDrawable(this.thumbnail2, maskDrawable7);
			ImageViewBindingAdapter.setImageDrawable(this.iconView, maskDrawable0);
			ImageViewBindingAdapter.setImageDrawable(this.overlayView, maskDrawable1);
			this.badgeView.setVisibility(badgeVisibility);
			BindingAdapters.setAdditionalPoint(this.badgeView, additionalPoint);
			BindingAdapters.setPromotionEndDatetime(this.badgeView, promotionEndDatetime);
			BindingAdapters.setIsDividedBlock(this.badgeView, hasMultiplePieces);
			BindingAdapters.setIsCompletedPuzzle(this.badgeView, isCompletedFlag);
			ImageViewBindingAdapter.setImageDrawable(this.leftImage, maskDrawable2);
			ImageViewBindingAdapter.setImageDrawable(this.rightImage, maskDrawable3);
			ImageViewBindingAdapter.setImageDrawable(this.topImage, maskDrawable4);
			ImageViewBindingAdapter.setImageDrawable(this.bottomImage, maskDrawable5);
			ImageViewBindingAdapter.setImageDrawable(this.cornerImage, maskDrawable6);
		}
		// Runs on a toggle-icon change as well as on a new item, so the icon can update without
		// redoing the 0xC work.
		if ((iDirtyFlags & 0xEL) != 0x0L) {
			ImageViewBindingAdapter.setImageDrawable(this.imageView9, toggleIcon);
		}
		// The listeners are final and do not depend on the item, so they are attached only when
		// bit 8 is set; setItem alone (mask 4) does not attach them again. imageView9 gets id 18,
		// the stars get ids 1 to 5, and transBg1 to transBg12 get ids 6 to 17.
		if ((iDirtyFlags & 0x8L) != 0x0L) {
			this.imageView9.setOnClickListener(this.clickCallback18);
			this.starImg1.setOnClickListener(this.clickCallback1);
			this.starImg2.setOnClickListener(this.clickCallback2);
			this.starImg3.setOnClickListener(this.clickCallback3);
			this.starImg4.setOnClickListener(this.clickCallback4);
			this.starImg5.setOnClickListener(this.clickCallback5);
			this.transBg1.setOnClickListener(this.clickCallback6);
			this.transBg2.setOnClickListener(this.clickCallback7);
			this.transBg3.setOnClickListener(this.clickCallback8);
			this.transBg4.setOnClickListener(this.clickCallback9);
			this.transBg5.setOnClickListener(this.clickCallback10);
			this.transBg6.setOnClickListener(this.clickCallback11);
			this.transBg7.setOnClickListener(this.clickCallback12);
			this.transBg8.setOnClickListener(this.clickCallback13);
			this.transBg9.setOnClickListener(this.clickCallback14);
			this.transBg10.setOnClickListener(this.clickCallback15);
			this.transBg11.setOnClickListener(this.clickCallback16);
			this.transBg12.setOnClickListener(this.clickCallback17);
		}
		// The bitmap is passed through the app's own adapter rather than ImageViewBindingAdapter,
		// and it may be null when the item or its field is null.
		if ((iDirtyFlags & 0xDL) != 0x0L) {
			BindingAdapters.setImageBitmap(this.viewContestFour, bitmap);
		}
	}

	/**
	 * Any set bit counts as pending, including the invalidate-all bit left by invalidateAll.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.iDirtyFlags != 0L;
		}
	}

	/**
	 * Overwrites the mask instead of OR-ing into it; bit 8 alone still triggers every group in
	 * executeBindings, because each mask there includes 8.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.iDirtyFlags = 8L;
		}
		this.requestRebind();
	}

	/**
	 * Routes change notices by registration slot: slot 0 goes to the bitmap handler and slot 1 to
	 * the toggle-icon handler; any other slot returns false and schedules nothing.
	 */
	@Override
	protected boolean onFieldChange(final int n, final Object o, final int n2) {
		switch (n) {
			default: {
				return false;
			}
			case 1: {
				return this.onDrawableChanged((ObservableField<Drawable>)o, n2);
			}
			case 0: {
				return this.onBitmapChanged((ObservableField<Bitmap>)o, n2);
			}
		}
	}

	@Override
	public boolean setVariable(final int n, @Nullable final Object item) {
		boolean b = true;
		if (84 == n) {
			this.setItem((ListContentItemViewModel)item);
			return b;
		}
		b = false;
		return b;
	}

	@Override
	public void setItem(@Nullable final ListContentItemViewModel item) {
		this.mItem = item;
		synchronized (this) {
			this.iDirtyFlags |= 0x4L;
		}
		this.notifyPropertyChanged(84);
		super.requestRebind();
	}

	@Override
	public final void onItemClick(final int n, final View view) {
		final ListContentItemViewModel item = this.mItem;
		switch (n) {
			case 1:
			case 2:
			case 4:
			case 10: {
				if (item != null) {
					item.onPlayClick(0);
				}
				break;
			}
			case 3:
			case 5:
			case 11: {
				if (item != null) {
					item.onPlayClick(1);
				}
				break;
			}
			case 6:
			case 12: {
				if (item != null) {
					item.onPlayClick(2);
				}
				break;
			}
			case 7:
			case 13: {
				if (item != null) {
					item.onPlayClick(3);
				}
				break;
			}
			case 8:
			case 14: {
				if (item != null) {
					item.onPlayClick(4);
				}
				break;
			}
			case 9:
			case 15: {
				if (item != null) {
					item.onPlayClick(5);
				}
				break;
			}
			case 16: {
				if (item != null) {
					item.onPlayClick(6);
				}
				break;
			}
			case 17: {
				if (item != null) {
					item.onPlayClick(7);
				}
				break;
			}
			case 18: {
				if (item != null) {
					item.onFlipClick(view);
				}
				break;
			}
			default: {
				break;
			}
		}
	}
}
