/*
 * Backs the share screen: it inflates the toolbar binding, creates a ShareViewModel bound to it,
 * and serves as that view model's callback for starting the Twitter share flow. Share counts are
 * kept across recreation in the saved-state bundle under "share_data". When no counts were saved,
 * they are fetched once the activity is created. A successful return with request code 18 makes
 * the view model report the tweet to the server and logs a Firebase "share" event. The listener is
 * cleared in onDestroyView so later taps cannot start an activity from a fragment without a view.
 */
package share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenrevik.R;
import com.fenrevik.main.MainTabActivity;
import com.fenrevik.share.twitter.TwitterActivity;

import model.ShareCountResponse;

import app.databinding.ToolbarLayoutBinding;

import timber.log.Timber;

public class ShareFragment extends Fragment implements ShareViewModel.ShareCallback {
    private ShareViewModel viewModel;

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    /**
     * viewModel is only assigned in onCreateView, so calls that come while the fragment is not
     * added, is detached or has no view model yet are skipped.
     */
    public void refreshPoints() {
        if(isAdded() && !isDetached() && viewModel != null) {
            viewModel.refreshPoints();
        }
    }

    /**
     * This runs after onCreateView, so viewModel already exists. Restored data is reused as is and
     * not fetched again; when none was saved, it is loaded.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 前の状態を復元する
        if (savedInstanceState != null && savedInstanceState.getSerializable("share_data") != null) {
            viewModel.setShareData((ShareCountResponse) savedInstanceState.getSerializable("share_data"));
        } else {
            viewModel.loadShareData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("called. requestCode:%s resultCode:%s", requestCode, resultCode);
        // Results with other request codes, and cancelled results, are ignored. Only a successful
        // return triggers the server post and the analytics event.
        if(requestCode == 18) {
            if(resultCode == Activity.RESULT_OK) {
                viewModel.postTwitterData();
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.METHOD, "Twitter");
                bundle.putString("item_name", "Share App");
                bundle.putString("content_type", "tweet");
                FirebaseAnalytics.getInstance(getContext()).logEvent("share", bundle);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        ToolbarLayoutBinding binding = ToolbarLayoutBinding.inflate(inflater, container, false);
        String appName = getString(R.string.app_name);
        String title = getString(R.string.share_title, appName);
        binding.backText.setText(title);

        // The host activity must be a MainTabActivity or the cast throws. Each view creation
        // builds a new view model, which registers itself as the account's invite-code listener
        // and starts with no share data until onActivityCreated restores or loads it.
        viewModel = new ShareViewModel((MainTabActivity) getActivity(), this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // This relies on onCreateView having run, since viewModel is only assigned there. After
        // this call, shareOnTwitter no longer reaches this fragment.
        viewModel.clearListener();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account's point total is read again every time the fragment resumes, so pointsText
        // reflects changes made elsewhere.
        viewModel.refreshPoints();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This stores null when nothing has loaded, and onActivityCreated then treats it as absent
        // and fetches again.
        outState.putSerializable("share_data",viewModel.getShareData());
    }

    @Override
    public void shareToTwitter(String text) {
        // The view model calls this only when loaded counts show a twitterCount of 0.
        TwitterActivity.start(this,text);
    }

}
