/*
 * Builds the visible result for one outcome. newInstance stores the type as its ordinal, along
 * with the prize and the coupon, in the arguments. onCreateView rebuilds them, creates a
 * ResultModel with this fragment attached as its view, and inflates one of three layouts with the
 * model bound into it. It also records the prize id in a read-ids record in preferences and starts
 * the view transparent, and onResume fades it in. Through the ResultView interface, the model asks
 * this fragment to finish the activity with a confirmation or to save a screenshot of the Win
 * layout for sharing.
 */
package com.fenrevik.main.result;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.ResultBaseBinding;
import app.databinding.ResultBinding;
import app.databinding.ResultHeaderBinding;

import app.imaging.BitmapFiles;
import app.imaging.PrefStore;
import app.imaging.ShareUtils;
import app.lottery.model.Coupon;
import app.lottery.model.LotteryReadRecord;

import java.util.Objects;

import timber.log.Timber;

import model.PrizeItem;

public class ResultFragment extends Fragment implements ResultModel.ResultView {

       /**
        * Assigned only for the Win layout. The Coupon and Lose layouts use local bindings, so
        * shareScreenshot returns early for them.
        */
       private ResultBaseBinding binding;

    /**
     * Passed through arguments by ordinal, so reordering these constants changes how stored
     * arguments are read back.
     */
    enum ResultType { Win, Lose, Coupon }

    private ResultModel presenter;

    /**
     * Loads the record stored under "lottery_already_read", or starts an empty one when none
     * exists. It adds the id to its read ids and writes the whole object back, so each call
     * rewrites the full record.
     */
    private void markLotteryRead(String puzzle_id) {
        PrefStore prefs = PrefStore.getPuzzlePrefs(getContext());
        LotteryReadRecord data = prefs.getObject("lottery_already_read", LotteryReadRecord.class);
        if (data == null) {
            data = new LotteryReadRecord();
        }
        data.getReadIds().add(puzzle_id);
        prefs.putObject("lottery_already_read", data);
    }

    public static ResultFragment newInstance(ResultType type, PrizeItem prize, @Nullable Coupon coupon) {
        ResultFragment frag = new ResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", type.ordinal());
        bundle.putSerializable("result_prize", prize);
        bundle.putSerializable("result_coupon", coupon);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * The cast assumes the host is ResultActivity; any other host throws ClassCastException here.
     */
    @Override
    public void apply() {
        ((ResultActivity)requireActivity()).finishWithOk();
    }

    @Override
    public void shareScreenshot() {
        if (binding == null) {
            return;
        }
        // Renders the detail view on white and saves a half-size copy for sharing
        View body = binding.detailLayout;
        // The view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(body.getWidth(), body.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        body.draw(canvas);

        Matrix matrix = new Matrix();
        // Halves both dimensions with filtering. For example, a 1080x1600 view is saved as a
        // 540x800 image.
        matrix.postScale(0.5f, 0.5f);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        BitmapFiles.saveBitmapToDir(bitmap, getString(R.string.share_image_name), ShareUtils.getShareDir(requireContext()));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view;
        Bundle bundle = requireArguments();
        // Turns the stored ordinal back into the enum. requireNonNull makes a missing prize fail
        // at once with NullPointerException instead of later in the model.
        ResultType type = ResultType.values()[bundle.getInt("result_type")];
        PrizeItem prize = (PrizeItem) Objects.requireNonNull(bundle.getSerializable("result_prize"));
        Coupon coupon = (Coupon)bundle.getSerializable("result_coupon");
        // A fresh model is created each time the view is built and attached before inflation, so
        // the bound layout starts with a live view reference.
        presenter = new ResultModel((BaseActivity) getActivity(), prize, coupon);
        presenter.attachView(this);

        // Win keeps its binding in the field for screenshots, Coupon uses the coupon layout, and
        // every other type, which here means Lose, gets the header layout.
        switch (type) {
            case Win:
                binding = ResultBaseBinding.inflate(inflater, container, false);
                binding.setResult(presenter);
                view = binding.getRoot();
                break;

            case Coupon:
                ResultBinding b2 = ResultBinding.inflate(inflater, container, false);
                b2.setResult(presenter);
                view = b2.getRoot();
                break;

            default:
                ResultHeaderBinding b3 = ResultHeaderBinding.inflate(inflater, container, false);
                b3.setResultModel(presenter);
                view = b3.getRoot();
                break;
        }
        // Runs on every view creation, so a recreated fragment marks the same prize again.
        markLotteryRead(prize.id);
        // Starts invisible so that onResume can fade the view in.
        view.setAlpha(0);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the view makes later model callbacks skip apply and shareScreenshot, because
        // both handlers check for null.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        Timber.d("onResume");
        super.onResume();
        View view = getView();
        if (view != null) {
            // Waits 500 ms, then fades to fully opaque over 200 ms, and does so on every resume.
            ViewCompat.animate(view).alpha(1.0f).setStartDelay(500).setDuration(200).setInterpolator(new DecelerateInterpolator());
        }
    }

}
