/*
 * Shows one of three form layouts for a registration entry, chosen by the FormType in its
 * arguments. newInstance packs the arguments, and onCreateView unpacks them into fields and builds
 * a RegistrationViewModel2 with this fragment as its Navigator. Through the Navigator callbacks,
 * save pushes a Confirm copy onto the back stack, navigateTo clears the back stack and replaces
 * the form, and finish pops one entry. refresh shares an image with a message built from the prize
 * title, and goNext animates the detail panel open or shut.
 */
package com.fenrevik.main.registration;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.RegistrationBinding2;
import app.databinding.RegistrationFormBinding2;
import app.databinding.RegistrationFragmentBinding;

import app.userdata.PrizeEntryForm;

import app.imaging.ShareUtils;

import java.io.File;
import java.util.Objects;

import timber.log.Timber;

public class RegistrationFormFragment extends Fragment implements RegistrationViewModel2.Navigator {

    /**
     * The ordinals travel in intents and bundles and are decoded with values()[i], so the order of
     * the constants is part of the stored state.
     */
    enum RegistrationType {
        Lottery,
        Campaign,
        CouponGift,
        CouponHistory,
    }

    enum FormType {
        Registration,
        Confirm,
        Update,
    }

    /**
     * Assigned only for the Update layout and left null for Confirm and Registration, which is why
     * goNext checks it.
     */
    private RegistrationFragmentBinding binding;
    private RegistrationType registrationType;
    private String shippingType;
    private String targetId;

    /**
     * Used as the animation start action in goNext, so the panel is visible before it grows.
     */
    private void showProgress() {
        binding.detailPanel.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        binding.detailPanel.setVisibility(View.GONE);
    }

    /**
     * The target id is stored under "id", not "target_id" as in the activity's intent;
     * onCreateView reads the same keys back.
     */
    public static RegistrationFormFragment newInstance(RegistrationType registrationType, FormType formType, PrizeEntryForm data, String shippingType, String targetId) {
        RegistrationFormFragment fragment = new RegistrationFormFragment();
        Bundle args = new Bundle();
        args.putSerializable("registration_data", data);
        args.putInt("registration_type", registrationType.ordinal());
        args.putInt("form_type", formType.ordinal());
        args.putString("shipping_type", shippingType);
        args.putString("id", targetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void save(PrizeEntryForm data) {
        // Keeps the registration type, shipping type and target and changes only the form type to
        // Confirm.
        RegistrationFormFragment fragment = RegistrationFormFragment.newInstance(
                registrationType,
                RegistrationFormFragment.FormType.Confirm,
                data, shippingType, targetId
        );
        // getFragmentManager returns null while the fragment is detached, and then save does
        // nothing.
        if (getFragmentManager() != null) {
            FragmentTransaction trx = getFragmentManager().beginTransaction();
            trx.replace(R.id.fragment_container, fragment);
            // The back-stack entry lets back, or finish(), return from Confirm to the form that
            // was edited.
            trx.addToBackStack(null);
            trx.commit();
        }
    }

    @Override
    public void refresh() {

        // requireNonNull throws if the fragment is detached, and the cast assumes the host is
        // RegistrationActivity.
        RegistrationActivity activity = (RegistrationActivity) Objects.requireNonNull(getActivity());

        final String part1 = getString(R.string.share_prefix);
        final String prize = activity.getPrizeTitle();
        final String part2 = activity.getString(R.string.share_suffix);
        // Newlines are replaced so the message is one line: "A\nB" becomes "A B".
        final String message = getString(R.string.share_message_format, part1, prize, part2).replace("\n", " ");

        String mime = getString(R.string.share_mime_type);
        String fileName = getString(R.string.share_image_file_name);

        // On API 18 and below the image is shared from the public Pictures directory as a file
        // Uri; newer versions take the file from ShareUtils' share directory and pass the MIME
        // type.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File saveUri = new File(directory, fileName);
            ShareUtils.shareImage(message, Uri.fromFile(saveUri), activity);
        } else {
            File shareDir = ShareUtils.getShareDir(activity);
            File file = new File(shareDir, fileName);
            ShareUtils.shareFile(message, file, mime, activity);
        }
    }

    @Override
    public void navigateTo(Fragment fragment) {
        if (getFragmentManager() != null) {
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry, so after
            // navigateTo back no longer returns to earlier forms; the new fragment is not added to
            // the stack.
            getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction trx = getFragmentManager().beginTransaction();
            trx.replace(R.id.fragment_container, fragment);
            trx.commit();
        }
    }

    @Override
    public void finish() {
        if (getFragmentManager() != null) {
            // Pops only the top entry, for example from the Confirm form pushed by save back to
            // the form.
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Timber.d("onCreateView");

        FormType[] formTypes = FormType.values();
        // Arguments are required, because requireNonNull throws without them; a missing form_type
        // reads as 0, which is Registration.
        FormType formType = formTypes[Objects.requireNonNull(getArguments()).getInt("form_type")];
        PrizeEntryForm data = (PrizeEntryForm) getArguments().getSerializable("registration_data");

        // These fields are set here so that save can rebuild a fragment for the same target.
        registrationType = RegistrationType.values()[getArguments().getInt("registration_type")];
        shippingType = getArguments().getString("shipping_type");
        targetId = getArguments().getString("id");

        //noinspection ConstantConditions
        RegistrationViewModel2 viewModel = new RegistrationViewModel2((BaseActivity) getActivity(), data, this, registrationType, shippingType, targetId);

        View root;

        // Only Update keeps its binding in the field, which goNext needs; Confirm and the default
        // Registration layout use local bindings.
        switch (formType) {
            case Update: {

                binding = RegistrationFragmentBinding.inflate(inflater);
                binding.setViewModel(viewModel);
                root = binding.getRoot();
                break;
            }
            case Confirm: {
                RegistrationBinding2 confirm = RegistrationBinding2.inflate(inflater);
                confirm.setViewModel(viewModel);
                root = confirm.getRoot();
                break;
            }
            default: {
                RegistrationFormBinding2 add = RegistrationFormBinding2.inflate(inflater);
                add.setViewModel(viewModel);
                root = add.getRoot();
                break;
            }
        }
        return root;
    }

    @Override
    public void goNext() {

        // Without the Update binding there is no detail panel, so other form types ignore goNext.
        if (binding == null) return;

        // Toggles the panel with a vertical scale animation
        if (binding.detailPanel.getVisibility() == View.GONE) {
            // A pivot of 0 makes the scale grow and shrink from the panel's top edge.
            binding.detailPanel.setPivotY(0);
            // Opening runs for 200 ms toward alpha 1 and scaleY 1, with the panel made visible at
            // the start.
            ViewCompat.animate(binding.detailPanel)
                    .setDuration(200)
                    .alpha(1)
                    .scaleY(1)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .withStartAction(this::showProgress);

        } else {
            binding.detailPanel.setPivotY(0);
            // Closing runs toward alpha 0 and scaleY 0, and the panel is set to GONE only at the
            // end so the collapse stays visible.
            ViewCompat.animate(binding.detailPanel)
                    .setDuration(200)
                    .alpha(0)
                    .scaleY(0)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .withEndAction(this::hideProgress);

        }
    }

}
