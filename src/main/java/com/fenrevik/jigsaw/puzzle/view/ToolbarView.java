/*
 * A bubble menu of nine items, each a text view and an image view, built on BubbleMenuLayout. The
 * constructor attaches the inherited clickListener to every text item and applies a default tint.
 * applyTheme recolours the bubble, texts and icons from a PuzzleTheme. setMenuItem replaces the
 * text and icon of item 4. show toggles items 4 and 6, counts the visible items and passes that
 * count to layoutBubble.
 */
package com.fenrevik.jigsaw.puzzle.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding2.SpeechBubbleBaseBinding;

import com.fenrevik.jigsaw.puzzle.PuzzleTheme;

import menu.BubbleMenuLayout;

public class ToolbarView extends BubbleMenuLayout {
    private SpeechBubbleBaseBinding binding;

    public ToolbarView(Context context) {
        this(context, null);
    }

    public ToolbarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In layout preview, the binding stays null and no listeners or colours are applied.
        if (isInEditMode()) {
            LayoutInflater inflater = LayoutInflater.from(context);
            inflater.inflate(2131558727, this);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, 2131558727, this, true);

        binding.text3.setOnClickListener(clickListener);
        binding.text4.setOnClickListener(clickListener);
        binding.text5.setOnClickListener(clickListener);
        binding.text7.setOnClickListener(clickListener);
        binding.text9.setOnClickListener(clickListener);
        binding.text8.setOnClickListener(clickListener);
        binding.text2.setOnClickListener(clickListener);
        binding.text6.setOnClickListener(clickListener);
        binding.text1.setOnClickListener(clickListener);

        // Every image drawable is tinted at construction, before any theme is applied.
        applyDefaultColors();
    }

    public void applyTheme(PuzzleTheme theme) {
        // The theme gives colour resource ids, which are resolved here: the grid colour fills the
        // bubble and the tint colour goes to texts and icons.
        int tintColor = getResources().getColor(theme.getTintColor());
        binding.bubbleLayout.setBubbleColor(getResources().getColor(theme.getGridColor()));

        binding.text3.setTextColor(tintColor);
        binding.text4.setTextColor(tintColor);
        binding.text5.setTextColor(tintColor);
        binding.text7.setTextColor(tintColor);
        binding.text9.setTextColor(tintColor);
        binding.text8.setTextColor(tintColor);
        binding.text2.setTextColor(tintColor);
        binding.text6.setTextColor(tintColor);
        binding.text1.setTextColor(tintColor);

        // The theme tints the image views through setColorFilter, while applyDefaultColors tints
        // the drawables themselves.
        binding.image3.setColorFilter(tintColor);
        binding.image4.setColorFilter(tintColor);
        binding.image5.setColorFilter(tintColor);
        binding.image7.setColorFilter(tintColor);
        binding.image9.setColorFilter(tintColor);
        binding.image8.setColorFilter(tintColor);
        binding.image2.setColorFilter(tintColor);
        binding.image6.setColorFilter(tintColor);
        binding.image1.setColorFilter(tintColor);
    }

    public void applyDefaultColors() {
        // This one colour resource serves both as the default icon tint and as the bubble's
        // highlight colour.
        int color = ContextCompat.getColor(getContext(), 2131100148);

        tintDrawable(binding.image3.getDrawable(), color);
        tintDrawable(binding.image4.getDrawable(), color);
        tintDrawable(binding.image5.getDrawable(), color);
        tintDrawable(binding.image7.getDrawable(), color);
        tintDrawable(binding.image9.getDrawable(), color);
        tintDrawable(binding.image8.getDrawable(), color);
        tintDrawable(binding.image2.getDrawable(), color);
        tintDrawable(binding.image6.getDrawable(), color);
        tintDrawable(binding.image1.getDrawable(), color);

        binding.bubbleLayout.setHighlightColor(color);
    }

    public void setMenuItem(String hint, Drawable drawable) {
        int color = ContextCompat.getColor(getContext(), 2131100148);

        // Item 4 is the entry that show toggles with the outline flag.
        binding.text4.setText(hint);
        binding.image4.setImageDrawable(drawable);
        // The tint is applied to the drawable object the caller passed in.
        tintDrawable(drawable, color);
    }

    public void show(int around, int fill, boolean outline, boolean picture, boolean glow) {
        // Number of menu items currently shown.
        int option = 8;

        if (!outline) {
            binding.image4.setVisibility(GONE);
            binding.text4.setVisibility(GONE);
        } else {
            binding.image4.setVisibility(VISIBLE);
            binding.text4.setVisibility(VISIBLE);
            option++;
        }

        if (!picture) {
            binding.image6.setVisibility(GONE);
            binding.text6.setVisibility(GONE);
            option--;
        } else {
            binding.image6.setVisibility(VISIBLE);
            binding.text6.setVisibility(VISIBLE);
        }

        // around, fill and glow pass through unchanged; only the item count is computed here.
        layoutBubble(around, fill, glow, option, binding.bubbleLayout);
    }
}
