/*
 * Fragment that loads either the agreement URL or the policy URL into a web view. It shows the
 * progress bar while each page loads and hides it when loading finishes. The document type travels
 * as its enum ordinal in the arguments, so fragments must come from newInstance, and the choice
 * survives recreation.
 */
package document;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;
import com.fenrevik.main.settings.detail.SettingsDetailActivity;

import app.databinding.LoadingWebBinding;

/**
 * Shows the terms of use or the privacy policy in a web view, with the progress bar up while the
 * page loads.
 */
public class DocumentFragment extends Fragment {

    public static DocumentFragment newInstance(SettingsDetailActivity.DocumentType type) {
        DocumentFragment fragment = new DocumentFragment();
        Bundle args = new Bundle();
        // The type is stored as its ordinal and read back by indexing values(), so reordering the
        // DocumentType constants would change which document a restored fragment shows.
        args.putInt("document_type", type.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoadingWebBinding binding = LoadingWebBinding.inflate(inflater, container, false);
        SettingsDetailActivity.DocumentType type =
                SettingsDetailActivity.DocumentType.values()[requireArguments().getInt("document_type")];
        // Any type other than Agreement falls through to the policy URL.
        int url = type == SettingsDetailActivity.DocumentType.Agreement
                ? R.string.document_agreement_url : R.string.document_policy_url;

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String address, Bitmap favicon) {
                // The default client keeps links inside this view, so the bar shows again for each
                // page followed.
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String address) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        binding.webView.loadUrl(getString(url));
        return binding.getRoot();
    }
}
