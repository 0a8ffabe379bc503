/*
 * Plays the enabled background-music sounds for one category inside a foreground service, and
 * offers static helpers that start, restart or stop it from any Context. Callers use startService2
 * or startCurrentService. These either start and bind the service through startAndBind or, when it
 * already runs, let restartService2 compare the playing sound names with the settings. Binding
 * through the shared ServiceConnection fills the static instance, which the helpers read to learn
 * the running category and sound names. onStartCommand posts the foreground notification first and
 * then rebuilds the players map from the settings; onDestroy releases the players.
 */
package com.fenrevik.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

import sound.BgmTrack;
import sound.SoundPlayer;

import app.imaging.AppUtils;

import app.sound.SoundSettings;

public class SoundService extends Service {
	/**
	 * Running service as reported by the binding callbacks; it is null before the first
	 * connection, after a disconnect and after stopService2, so the static helpers check it before
	 * use.
	 */
	private static SoundService instance;

	/**
	 * Maps each sound name to its player and holds only players whose play() succeeded; set to
	 * null in onDestroy.
	 */
	private HashMap<String, SoundPlayer> players;

	/**
	 * Whether foreground handling is done for the current start command; reset in onStartCommand
	 * and read by finishService.
	 */
	private boolean ForegroundStarted = false;
	private BgmTrack.BgmCategory bgmType;
	private Intent startIntent = null;


	/**
	 * The same object goes to bindService in startAndBind and to unbindService in stopService2, so
	 * both calls must use this field.
	 */
	private static ServiceConnection con = new ServiceConnection(){
		@Override
		public void onServiceConnected(ComponentName c, IBinder s){
			SoundService.setInstance(((SoundService.LocalBinder)s).getService());
		}

		@Override
		public void onServiceDisconnected(ComponentName c){
			SoundService.setInstance(null);
		}
	};


	public SoundService() {
		bgmType = BgmTrack.BgmCategory.PUZZLE;
		players = new HashMap<String, SoundPlayer>();
	}


	// serviceを再起動
	private static void restartService2(Context context, BgmTrack.BgmCategory bgmType) {
		// When the service runs but no binding has set instance yet, nothing happens. Otherwise
		// the service is stopped and started again when the matched names differ in count from
		// either list.
		SoundSettings settings = SoundSettings.getInstance(context);
		if (!AppUtils.isServiceRunning(context, SoundService.class)) {
			// サービスが実行されていない時
			startAndBind(context, bgmType);
			Timber.d("restartService() start service.");
		} else {
			SoundService service = SoundService.instance;
			if (service != null) {
				List<String> enabledBgmNames = new ArrayList<String>();
				List<String> bgmNames;
				if (bgmType == BgmTrack.BgmCategory.PUZZLE) {
					bgmNames = settings.getEnabledPuzzleBgmNames();
				} else {
					bgmNames = settings.getEnabledBgmNames();
				}
				List<String> currentBgmNames = service.getSoundNames();
				// 現在再生中のサウンドを設定と照合
				for(String currentBgm : currentBgmNames) {
					for(String bgm : bgmNames) {
						if (currentBgm.equals(bgm)) {
							enabledBgmNames.add(currentBgm);
						}
					}
				}
				// 照合の結果が設定と一致しないとき、一旦停止する
				if (enabledBgmNames.size() != currentBgmNames.size() || enabledBgmNames.size() != bgmNames.size()) {
					stopService2(context);
					Timber.d("restartService() stop service.");
					// サービスを再起動する
					startAndBind(context, bgmType);
					Timber.d("restartService() start service.");
				}
			}
		}
	}




	// フォアグラウンドでサービス開始
	private void startForegroundNotification(Intent intent) {
		// On Android 8.0 and later, a service started with startForegroundService must call
		// startForeground soon, so the channel and notification are built here; earlier versions
		// only set the flag.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			String name = getString(R.string.x4);
			String message = getString(R.string.w4);

			NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel mChannel = new NotificationChannel("bgm_sound_service", name, NotificationManager.IMPORTANCE_MIN);
			mChannel.setDescription(message);
			mChannel.setShowBadge(true);
			mgr.createNotificationChannel(mChannel);

			Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			// Falls back to an empty intent when the package has no launcher activity, so
			// PendingIntent.getActivity still receives an intent.
			if (launchIntent == null) {
				launchIntent = new Intent();
			}
			// Android 12 and later require a mutability flag; FLAG_CANCEL_CURRENT replaces any
			// earlier PendingIntent with request code 0.
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			int mNotificationId = 1;

			Notification notification = new NotificationCompat.Builder(this, "bgm_sound_service")
					.setContentIntent(contentIntent)
					.setSmallIcon(R.drawable.h)
					.setAutoCancel(true)
					.setContentTitle(getString(R.string.y4))
					.setContentText(getString(R.string.C))
					.build();

			// The ongoing flag keeps the user from swiping the notification away while the service
			// stays in the foreground.
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
			startForeground(mNotificationId, notification);

			ForegroundStarted = true;
		}
		else {
			ForegroundStarted = true;
		}
	}



	// 現在のBGMタイプでサービスを開始する
	public static void startCurrentService(Context context){
		// Reads only the bound instance, so a service that runs but is not yet bound is treated as
		// absent, and OTHER is used.
		SoundService service = SoundService.instance;
		if(service != null) {
			// 動作中なら現在のBGMtypeで動作させる
			startService2(context, service.bgmType);
		} else {
			// other タイプで動作
			startService2(context, BgmTrack.BgmCategory.OTHER);
		}
	}


	// 環境を見てステータスを自律的に変更
	public static void startService2(Context context, BgmTrack.BgmCategory bgmType) {
		// When the service already runs, restartService2 decides whether the playing sounds still
		// match the settings.
		if (!AppUtils.isServiceRunning(context, SoundService.class)) {
			// サービスが実行されていない時
			startAndBind(context, bgmType);
			Timber.d("startService() start service.");
		} else {
			restartService2(context, bgmType);
		}
	}


	// サービス開始
	private static void startAndBind(Context context, BgmTrack.BgmCategory bgmType) {
		// Nothing starts while the application is idle, which fits stopServiceIfBackground2
		// stopping the service in that state.
		if (BaseApplication.isIdle()) {
			return;
		}
		boolean hasAny = false;
		if (bgmType == BgmTrack.BgmCategory.PUZZLE) {
			hasAny = SoundSettings.getInstance(context).hasAnyPuzzleBgm();
		} else {
			hasAny = SoundSettings.getInstance(context).hasAnyBgm();
		}
		if (hasAny) {
			// BGMが0でない時だけ開始させる
			Intent intent = new Intent(context, SoundService.class);
			// The category travels as its ordinal and onStartCommand turns it back with
			// values()[id], so both sides depend on the enum order.
			intent.putExtra("bgm_type", bgmType.ordinal());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				context.startForegroundService(intent);
			} else {
				context.startService(intent);
			}
			// Once connected, con stores the service in instance.
			context.bindService(intent, con, Service.BIND_AUTO_CREATE);
		}
	}



	// フォアグラウンド開始前なら通知を出してからサービスを停止
	private void finishService() {
		// When startForeground has not run since startForegroundService, the notification is
		// posted first so the foreground requirement is met before stopSelf.
		if (ForegroundStarted) {
			this.stopSelf();
		} else {
			startForegroundNotification(startIntent);
			this.stopSelf();
		}
	}



	// サービス停止
	static public void stopService2(Context context) {
		// Needs both a running service and a bound instance, so unbindService is called only after
		// con has connected.
		if (AppUtils.isServiceRunning(context, SoundService.class) && SoundService.instance != null) {
			Intent intent = new Intent(context, SoundService.class);
			context.unbindService(con);
			context.stopService(intent);
			// Cleared here because unbinding does not call onServiceDisconnected.
			SoundService.instance = null;
			Timber.d("stopService() stop service.");
		}
	}

	// 現在のBGMタイプを判断し、一致する場合にのみ停止する
	static public void stopServiceIfBackground2(Context context, BgmTrack.BgmCategory bgmTrackSubType) {
		if (SoundService.instance == null) {
			return;
		}
		boolean hasAny = false;
		if (bgmTrackSubType == BgmTrack.BgmCategory.PUZZLE) {
			hasAny = SoundSettings.getInstance(context).hasAnyPuzzleBgm();
		} else {
			hasAny = SoundSettings.getInstance(context).hasAnyBgm();
		}
		// With music available for this category, the service stops only when the application is
		// idle. With none, it stops only if the running service plays this same category, so a
		// request for one category leaves another category's music alone.
		if (hasAny) {
			// BGMがある時はアプリがバックグラウンドの場合のみ停止
			if (BaseApplication.isIdle()) {
				stopService2(context);
				Timber.d("stopServiceIfBackground() stop service application background.");
			}
		} else {
			// カテゴリ一致ならサービスを停止
			if (SoundService.instance.bgmType == bgmTrackSubType) {
				stopService2(context);
				Timber.d("stopServiceIfBackground() stop service.");
			}
		}
	}



	public class LocalBinder extends Binder{
		SoundService getService(){
			return SoundService.this;
		}
	}




	static void setInstance(SoundService i) {
		SoundService.instance = i;
	}

	// 再生中のサウンド名一覧
	public List<String> getSoundNames() {
		if (players == null) {
			return new ArrayList<String>();
		}
		// A copy of the keys, so callers can keep it while onStartCommand rebuilds the map.
		return new ArrayList<String>(players.keySet());
	}



	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Timber.d("onCreate()");
	}

	@Override
	public void onDestroy() {
		Timber.d("onDestroy()");
		for(SoundPlayer player : players.values()) {
			if (player != null) {
				player.release();
			}
		}
		players.clear();
		players = null;

		// Runs after the players are released, so the foreground notification is handled even when
		// no start command reached it.
		finishService();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent becomes an empty one, so the extra lookup below falls back to OTHER.
		if (intent == null) {
			intent = new Intent();
		}

		// フォアグランドタスクをスタート
		ForegroundStarted = false;
		// Kept for finishService, which can also be reached from onDestroy.
		startIntent = intent;
		// Runs before the settings are read, so startForeground also happens on the early-exit
		// paths below.
		startForegroundNotification(intent);

		// 引数のcategoryを取得
		int id = intent.getIntExtra("bgm_type", BgmTrack.BgmCategory.OTHER.ordinal());
		// With no "bgm_type" extra the default is OTHER's ordinal, which maps back to OTHER.
		bgmType = BgmTrack.BgmCategory.values()[id];
		SoundSettings settings = SoundSettings.getInstance(getApplicationContext());
		List<String> names;
		if (bgmType == BgmTrack.BgmCategory.PUZZLE) {
			if (!settings.hasAnyPuzzleBgm()) {
				// BGMが一つもない場合はすぐoff
				finishService();
				// If the process is killed, the system may restart the service with this same
				// intent.
				return START_REDELIVER_INTENT;
			}
			names = settings.getEnabledPuzzleBgmNames();
		} else {
			if (!settings.hasAnyBgm()) {
				// BGMが一つもない場合はすぐoff
				finishService();
				return START_REDELIVER_INTENT;
			}
			names = settings.getEnabledBgmNames();
		}
		// Players from an earlier start command are released first, so a repeated start replaces
		// the playing set instead of adding to it.
		for(SoundPlayer oldPlayer : players.values()) {
			if (oldPlayer != null) {
				oldPlayer.release();
			}
		}
		players.clear();
		for(String name : names) {
			// Each name is looked up as a raw resource at run time; getIdentifier returns 0 when
			// no such resource exists.
			int resId = getResources().getIdentifier(name, "raw", getPackageName());
			SoundPlayer player = SoundPlayer.create(getApplicationContext(), resId);
			// Only players that started are kept, so getSoundNames reports what actually plays,
			// and restartService2 counts a name that failed as a mismatch.
			if (player.play()) {
				// うまく開始されたもののみ登録
				players.put(name, player);
			} else {
				player.release();
			}
		}

		return START_NOT_STICKY;
	}

}
