/*
 * Builds the hint menu dialog. show() puts the hint count into the fragment arguments, and
 * onCreateDialog reads it back and formats it into the body text. Each of the three level buttons
 * hands a fixed level id to confirmAndDismiss, and the back button calls cancelAndDismiss.
 */
package puzzledialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;

import app.databinding2.ContentBaseBinding;
import app.dialog.SizedDialogFragment;

/**
 * The hint menu: shows the hints the user holds and offers the three hint levels. The chosen
 * level reaches the host as onSelect(R.id.radio_level_easy|normal|hard), then onConfirm(true);
 * the back button and a cancel report onConfirm(false).
 */
public class HintDialog extends SizedDialogFragment {

    private static final String TAG = "HintDialog";
    private static final String ARG_HINT_COUNT = "hint_count";

    /**
     * The count travels in the arguments Bundle rather than a field, so it is still there when the
     * fragment is recreated. TAG is the name the dialog is shown under.
     */
    public static void show(PuzzleActivity activity, int hintCount) {
        Bundle args = new Bundle();
        args.putInt(ARG_HINT_COUNT, hintCount);
        showDialog(activity, TAG, new HintDialog(), args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ContentBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.puzzle_hint_menu_dialog_fragment, null, false);
        // requireArguments throws when no arguments were set, so the dialog must be created
        // through show() and never with a bare constructor.
        int hintCount = requireArguments().getInt(ARG_HINT_COUNT);
        binding.titleView.setText(R.string.hint_dialog_title);
        binding.bodyView.setText(getString(R.string.hint_dialog_count, hintCount));
        binding.primaryButton.setText(R.string.hint_dialog_level_easy);
        binding.secondaryButton.setText(R.string.hint_dialog_level_normal);
        binding.tertiaryButton.setText(R.string.hint_dialog_level_hard);
        // Each button passes a fixed R.id as its level code: primary for easy, secondary for
        // normal, tertiary for hard. For example, tapping the secondary button sends
        // R.id.radio_level_normal.
        binding.primaryButton.setOnClickListener(v -> confirmAndDismiss(R.id.radio_level_easy));
        binding.secondaryButton.setOnClickListener(v -> confirmAndDismiss(R.id.radio_level_normal));
        binding.tertiaryButton.setOnClickListener(v -> confirmAndDismiss(R.id.radio_level_hard));
        binding.backButton.setOnClickListener(v -> cancelAndDismiss());
        return createDialog(binding.getRoot());
    }
}
