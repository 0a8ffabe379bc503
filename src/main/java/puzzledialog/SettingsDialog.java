/*
 * Shows the puzzle settings in a dialog. show() packs the current shadow flag and resolution
 * ordinal into the arguments. onCreateDialog labels the views and checks the option that matches
 * each value. The save button reads the checked options back into a result Bundle under the same
 * two keys.
 */
package puzzledialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;
import com.fenrevik.jigsaw.puzzle.PuzzleActivity;
import com.fenrevik.jigsaw.puzzle.image.PieceCreator;

import app.databinding2.SettingsBinding;
import app.dialog.ResultDialogFragment;

/**
 * The puzzle settings: piece shadows on/off and the piece image resolution. Save reports a Bundle
 * with "arg_shadow" (boolean) and "arg_resolution" (PieceResolution ordinal) through onResult;
 * the back button and a cancel report onDismissed4.
 */
public class SettingsDialog extends ResultDialogFragment {

    private static final String TAG = "SettingsDialog";
    private static final String ARG_SHADOW = "arg_shadow";
    private static final String ARG_RESOLUTION = "arg_resolution";

    public static void show(PuzzleActivity activity, boolean shadow, PieceCreator.PieceResolution resolution) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHADOW, shadow);
        // The resolution travels as its ordinal, both here and in the result Bundle. Every reader
        // must decode it with values()[ordinal] against the same constant order, so reordering
        // PieceResolution's constants changes what a stored number means.
        args.putInt(ARG_RESOLUTION, resolution.ordinal());
        showDialog(activity, TAG, new SettingsDialog(), args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SettingsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.puzzle_settings_dialog_fragment, null, false);
        Bundle args = requireArguments();
        binding.titleText.setText(R.string.puzzle_settings_title);
        binding.labelText.setText(R.string.puzzle_settings_shadow);
        binding.subtitleText.setText(R.string.puzzle_settings_resolution);
        binding.optionFour.setText(R.string.puzzle_settings_on);
        binding.optionFive.setText(R.string.puzzle_settings_off);
        binding.optionOne.setText(R.string.puzzle_settings_high);
        binding.optionTwo.setText(R.string.puzzle_settings_medium);
        binding.optionThree.setText(R.string.puzzle_settings_low);
        binding.saveButton.setText(R.string.puzzle_settings_save);

        (args.getBoolean(ARG_SHADOW) ? binding.optionFour : binding.optionFive).setChecked(true);
        // Decodes the ordinal that show() stored; an ordinal outside the enum's range throws here.
        // HIGH checks optionOne and MEDIUM checks optionTwo. Any other constant, such as LOW,
        // falls to the default and checks optionThree.
        switch (PieceCreator.PieceResolution.values()[args.getInt(ARG_RESOLUTION)]) {
            case HIGH:
                binding.optionOne.setChecked(true);
                break;
            case MEDIUM:
                binding.optionTwo.setChecked(true);
                break;
            default:
                binding.optionThree.setChecked(true);
                break;
        }

        // The result comes from the checked options, not from the arguments. Shadow is true only
        // when optionFour is checked. Resolution falls back to LOW when neither optionOne nor
        // optionTwo is checked; for example, with optionTwo checked the Bundle gets MEDIUM's
        // ordinal.
        binding.saveButton.setOnClickListener(v -> {
            Bundle result = new Bundle();
            result.putBoolean(ARG_SHADOW, binding.optionFour.isChecked());
            PieceCreator.PieceResolution chosen = binding.optionOne.isChecked()
                    ? PieceCreator.PieceResolution.HIGH
                    : binding.optionTwo.isChecked()
                    ? PieceCreator.PieceResolution.MEDIUM : PieceCreator.PieceResolution.LOW;
            result.putInt(ARG_RESOLUTION, chosen.ordinal());
            confirmAndDismiss(result);
        });
        // Back goes through cancelAndDismiss and builds no result Bundle, so nothing chosen in the
        // dialog is reported.
        binding.backButton.setOnClickListener(v -> cancelAndDismiss());
        return createDialog(binding.getRoot());
    }
}
