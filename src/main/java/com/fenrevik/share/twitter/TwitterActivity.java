/*
 * Lets the user sign in with a PIN-based OAuth flow through twitter4j's asynchronous client, then
 * post a prefilled, read-only message containing an invite code. The login button fetches a
 * request token, and the listener opens its authorization page in a browser. On return, onResume
 * shows the PIN field; submitting it exchanges the PIN for an access token. That token is saved in
 * private SharedPreferences and reused on later launches. Listener callbacks arrive off the main
 * thread, so every view change is posted through handler. A successful post sets RESULT_OK with
 * the extra "Twitter" = "OK" and finishes.
 */
package com.fenrevik.share.twitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import twitter4j.AsyncTwitter;
import twitter4j.AsyncTwitterFactory;
import twitter4j.Status;
import twitter4j.TwitterAdapter;
import twitter4j.TwitterException;
import twitter4j.TwitterListener;
import twitter4j.TwitterMethod;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * True only when both token and secret are stored, because loadAccessToken returns null if
	 * either is missing.
	 */
	public static boolean isLoggedIn(Context context) {
		return TwitterActivity.loadAccessToken(context) != null;
	}

	public static void saveAccessToken(Context context, AccessToken accessToken) {
		SharedPreferences prefs = context.getSharedPreferences("twitter_access_token",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();

		edit.putString("token", accessToken.getToken());
		edit.putString("token_secret", accessToken.getTokenSecret());

		// commit writes synchronously; here it runs from the listener callback, off the main
		// thread.
		edit.commit();
	}

	public static AccessToken loadAccessToken(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("twitter_access_token",
				Context.MODE_PRIVATE);
		String token = prefs.getString("token", null);
		String tokenSecret = prefs.getString("token_secret", null);

		if (token != null && tokenSecret != null) {
			return new AccessToken(token, tokenSecret);
		} else {
			return null;
		}
	}


	/**
	 * Client callbacks; UI work goes through handler, so it runs on the thread that created
	 * handler in onCreate.
	 */
	private final TwitterListener listener = new TwitterAdapter() {
		@Override
		public void gotOAuthRequestToken(RequestToken token) {
			// Kept for onResume, which takes a non-null value as a return from the browser, and
			// for the PIN exchange in onClick.
			requestToken = token;

			Uri oauthUri = Uri.parse(requestToken.getAuthorizationURL());
			Intent intent = new Intent(Intent.ACTION_VIEW, oauthUri);
			// Opens the authorization page; the user gets a PIN there and types it in after coming
			// back here.
			safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(TwitterActivity.this, intent);
		}

		@Override
		public void gotOAuthAccessToken(final AccessToken accessToken) {
			// Saved before the form is shown, so a later launch finds isLoggedIn true and skips
			// the login steps.
			TwitterActivity.saveAccessToken(TwitterActivity.this, accessToken);
			handler.post(new Runnable() {
				@Override
				public void run() {
					showTweetForm();
				}
			});
		}

		// AsyncTwitter.updateStatus returns at once; the tweet is only sent when this is called.
		@Override
		public void updatedStatus(Status status) {
			handler.post(() -> {
				Intent intent = new Intent();
				intent.putExtra("Twitter", "OK");
				// Delivered to the fragment that launched this activity through start.
				setResult(Activity.RESULT_OK, intent);
				activity.finish();
			});
		}

		@Override
		public void onException(TwitterException e, TwitterMethod method) {
			// Each failure, whether a token step or the post, is shown as a dialog with the
			// exception message.
			handler.post(() -> showErrorDialog(e.getMessage()));
		}
	};

	/**
	 * Does nothing for a null intent; otherwise logs the call, passes the intent to
	 * BrandSafetyUtils.detectAdClick, then starts the activity.
	 */
	public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null)
			return;
		BrandSafetyUtils.detectAdClick(intent,"twitter4j");
		activity.startActivity(intent);
	}


	/**
	 * Set to this in onCreate so the listener's runnable can finish the activity.
	 */
	private Activity activity;
	private Handler handler;

	private RequestToken requestToken;
	private AsyncTwitter twitter;

	private TextView statusText;
	private EditText pinInput;
	private EditText tweetText;

	private Button loginButton;
	private Button accessTokenButton;
	private Button tweetButton;


	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	private void showErrorDialog(String message) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.f1, (dialog, which) -> onAlertDismissed(dialog, which));
		builder.show();
	}

	private void onAlertDismissed(DialogInterface dialog, int which) {
		playTapSound();
	}

	/**
	 * Read from the "invite_code" extra in onCreate and placed into the message by showTweetForm.
	 */
	private String inviteCode;		// 招待コード
	public static void start(final Fragment fragment, String inviteCode) {
		Context context = fragment.getContext();
		Intent intent = new Intent(context, TwitterActivity.class);
		intent.putExtra("invite_code", inviteCode);
		// Request code 18 identifies this launch when the result comes back.
		launchFromFragment(fragment, intent, 18);
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		// 招待コード
		inviteCode = getIntent().getStringExtra("invite_code");
		// Created during onCreate on the main thread, so runnables posted from listener threads
		// run on the UI thread.
		this.handler = new Handler();

		setContentView(R.layout.G0);

		twitter = new AsyncTwitterFactory().getInstance();
		twitter.addListener(listener);
		// Consumer key and secret come from string resources and must be set before any OAuth
		// request.
		twitter.setOAuthConsumer(getString(R.string.M4), getString(R.string.N4));

		loginButton = (Button) findViewById(R.id.U);
		accessTokenButton = (Button) findViewById(R.id.V);
		tweetButton = (Button) findViewById(R.id.T);

		accessTokenButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		tweetButton.setOnClickListener(this);

		statusText = (TextView) findViewById(R.id.v4);
		pinInput = (EditText) findViewById(R.id.t1);
		tweetText = (EditText) findViewById(R.id.u1);

		// 最初はログインボタンを表示、パインコードとトークンはinvisible
		statusText.setVisibility(View.GONE);
		pinInput.setVisibility(View.GONE);
		accessTokenButton.setVisibility(View.GONE);
		tweetButton.setVisibility(View.GONE);
		tweetText.setVisibility(View.GONE);


		String title = getScreenTitle();
		String message = getString(R.string.L4, title);

		TextView headline_mini = (TextView) findViewById(R.id.x4);
		headline_mini.setText(message);

		// With a stored token the client is authorized at once and the form replaces the login
		// step.
		if (isLoggedIn(this)) {
			twitter.setOAuthAccessToken(loadAccessToken(this));
			showTweetForm();
		}

		findViewById(R.id.p4).setOnClickListener((View view) -> {
			onCancelClick(view);
		});

		applyBackground();
	}

	private void onCancelClick(View view){
		playTapSound();
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// requestTokenを取得した時に鳥画面からの戻りとみなす
		if (requestToken != null) {
			// ログインを促す表示にする
			statusText.setVisibility(View.VISIBLE);
			pinInput.setVisibility(View.VISIBLE);
			accessTokenButton.setVisibility(View.VISIBLE);
			pinInput.requestFocus();
		}
	}

	@Override
	public void onClick(View view) {
		playTapSound();
		int id = view.getId();
		// loginButton starts the request-token step, accessTokenButton exchanges the PIN, and
		// tweetButton posts.
		if (id == R.id.U) {
			twitter.getOAuthRequestTokenAsync();
		} else if (id == R.id.V) {
			String pin = pinInput.getText().toString();
			// An empty PIN shows an error instead of calling the service; a PIN of only spaces
			// still goes through.
			if (pin.equals("")) {
				showErrorDialog(getString(R.string.K4));
			} else {
				twitter.getOAuthAccessTokenAsync(requestToken, pin);
			}
		} else if (id == R.id.T) {
			postTweet();
		}


	}

	private void showTweetForm() {
		loginButton.setVisibility(View.GONE);
		accessTokenButton.setVisibility(View.GONE);
		pinInput.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);

		tweetButton.setVisibility(View.VISIBLE);
		tweetText.setVisibility(View.VISIBLE);
		String appid = getString(R.string.C);
		String prize = getString(R.string.Y2);

		String short_url = getString(R.string.S3);
		// The message resource is formatted with four arguments, one of them inviteCode.
		String msg = getString(R.string.O4, appid, prize, inviteCode, short_url);
		tweetText.setText(msg);

        // Disabled so the posted text is exactly the prefilled message.
        tweetText.setEnabled(false);
	}

	private void postTweet() {
		// The result is reported from the listener: updatedStatus on success, onException on failure.
		twitter.updateStatus(tweetText.getText().toString());
	}
}
