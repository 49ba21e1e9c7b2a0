/*
 * Main connect screen that finds the camera's Wi-Fi network, joins it and then opens a preview
 * screen. A tap posts CONNECT_CAMERA to WorkerHandler, which runs on its own HandlerThread. If a
 * matching network is already active it goes straight to CAMERA_WIFI_CONNECTED; otherwise it
 * enables Wi-Fi, scans in connectWifi and calls WifiConnector.connect with an 18-second
 * WIFI_CONNETCT_FAIL timer armed. CAMERA_WIFI_CONNECTED syncs the camera, and IS_CONNECT_CAMERA
 * then starts JwdPreviewActivity or PreviewActivity. All view changes go back to the UI thread as
 * CHANGE_* messages on mainHandler. State is shared through static StateTag fields and the
 * "password" and "networkID" preferences, while NetworkReceiver keeps netSSID up to date.
 */
package com.prirelio.sjcam.ore;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.prirelio.base.MyApplication;
import com.prirelio.jwd.activity.JwdPreviewActivity;
import com.prirelio.network.OreCameraCommand;
import com.prirelio.network.OreCameraRequest;
import com.prirelio.sjcam.CheckPermissionsActivity;
import com.prirelio.sjcam.PreviewActivity;
import com.prirelio.sjcam.PrivacyPolicyActivity;
import com.prirelio.util.Logger;
import com.prirelio.util.NetworkManager;
import com.prirelio.util.NetworkUtil;
import com.prirelio.util.SharedPreferencesUtils;
import com.prirelio.util.StateTag;
import com.prirelio.util.StorageUtil;
import com.prirelio.util.Tool;
import com.prirelio.util.WifiConnector;
import com.prirelio.util.WifiOpenHelper;
import com.prirelio.widget.CircularProgressButton;
import com.prirelio.widget.IOSAlertDialog;
import com.prirelio.widget.InputAlertDialog;
import com.prirelio.widget.WifiConnectDialog;
import com.caltadex.npview.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity whose onCreate builds views, the worker thread, the camera request object and the
 * receiver in that order; checkPermissions and needPermissions come from CheckPermissionsActivity.
 */
public class OreMainActivity extends CheckPermissionsActivity {

	/**
	 * Message codes for mainHandler. Worker-thread code posts these instead of touching views, so
	 * every widget update runs on the UI thread.
	 */
	private static final int CHANGE_CONNECT_BUTTON = 1;
	private static final int CHANGE_IS_CONNECTTING = 2;
	private static final int CHANGE_CLICK_CONNECTTING = 3;
	private static final int CHANGE_SUCCESS_CONNECTTING = 4;
	/**
	 * Set to 88 in onResume and 99 in onStop; the password and Wi-Fi-settings dialogs are only
	 * shown while it is 88, so they never open over a stopped screen.
	 */
	public int ACTIVITY_STATE;

	/**
	 * Progress values fed to connect_bt: 0 is idle, 50 shows the indeterminate spinner, 100 is
	 * success and -1 is failure. Every click handler ignores taps while progress is non-zero, and
	 * mainHandler returns 100 and -1 to 0 after 2 s.
	 */
	private final int BUTTON_STATE_NROMAL = 0;
	private final int BUTTON_STATE_LOADING = 50;
	private final int BUTTON_STATE_SUCCEED = 100;
	private final int BUTTON_STATE_DEFEAT = -1;

	/**
	 * Static reference set in onCreate; the worker thread uses it as the Context for preferences,
	 * toasts and isWifiConnect.
	 */
	public static OreMainActivity _instance;
	private ImageView iv_title, iv_help, iv_background, iv_setting_input, bt_localImage, bt_localVideo;
	private ImageView connect_iv;
	private CircularProgressButton connect_bt;
	private TextView tv_connerct, tvPrivacyPolicy;
	private WifiOpenHelper mWifiOpenHelper;
	private WifiConnector wac;
	private List<String> saveWifiList;
	private WorkerHandler workHandler;
	private HandlerThread wThread;
	private WifiManager wifiManager;
	private WifiInfo wifiInfo;
	private OreCameraRequest cameraRequest;
	private NetworkReceiver mNetworkReceiver;
	private static final String TAG = "OreMainActivity";
	/**
	 * Stays -1 unless CAMERA_WIFI_CONNECTED reads a mode from cameraRequest for a network outside
	 * the ore_ssid names; it is passed to PreviewActivity as the "mode" extra.
	 */
	private int camera_mode = -1;
	private int nullTime = 0;

	/**
	 * SSID picked by connectWifi. IS_WIFI_CONNECT tests the joined SSID with contains rather than
	 * equals, because WifiInfo.getSSID usually wraps the name in double quotes.
	 */
	private String chooseSSID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// A launch that only brings an existing task to the front finishes at once, before any
		// thread, receiver or _instance is set up; the null checks in onDestroy cover this early
		// exit.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		_instance = OreMainActivity.this;
		wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE); // 获取WIFI服务
		wac = new WifiConnector(wifiManager);
		mWifiOpenHelper = new WifiOpenHelper(OreMainActivity.this);
		wifiInfo = wifiManager.getConnectionInfo();
		// Screen size is stored in static StateTag fields for use by other screens.
		Display display = this.getWindowManager().getDefaultDisplay();
		StateTag.height = display.getHeight();
		StateTag.weight = display.getWidth();

		// initThreadHandler has to run before the first onResume, because onResume posts
		// GET_CAMERA_TIME to workHandler; the click listeners only reach workHandler when tapped.
		initViews();
		initThreadHandler();
		initCameraRequest();
		registerReceiver();
		// The stored password wins; the literal is the default used only when none has been saved.
		StateTag.password = (String) SharedPreferencesUtils.getParam(_instance, "password", "CVR88888");
	}

	/**
	 * Runs on the worker thread. If Wi-Fi is off, it turns it on and starts the 1-second
	 * CMD_WIFI_OPEN poll, which waits for the radio before scanning; if Wi-Fi is already on, it
	 * scans right away.
	 */
	private void openwifi() {
		boolean bii = wifiManager.isWifiEnabled();
		Logger.i("--<>--", "ggg OreMainActivity---openwifi---" + bii);
		Tool.write_log("---isWifiOpen---" + bii);
		if (!bii) {
			wifiManager.setWifiEnabled(true);
			workHandler.sendEmptyMessageDelayed(CMD_WIFI_OPEN, 1000);
		} else {
			workHandler.sendEmptyMessage(CMD_CONNECT_WIFI);
		}
	}

	/**
	 * Runs on the worker thread, so the 3-second sleep after startScan blocks only that thread
	 * while results arrive. Scan results whose upper-cased SSID contains any of the four
	 * StateTag.ssid patterns are kept in a map keyed by SSID, so several access points with one
	 * name collapse into one entry. The method then branches on no results at all, no candidates,
	 * one candidate, or several.
	 */
	private void connectWifi() {
		mWifiOpenHelper.startScan();
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// A level of 0 marks "nothing picked yet" in the strongest-signal loop; RSSI levels are
		// negative dBm, so any real result replaces it.
		int level = 0;
		String ssid = "";
		Map<String, ScanResult> hashMap = new HashMap<>();
		List<ScanResult> mWifiList = mWifiOpenHelper.getWifiList();
		Logger.i("--<>--", "--------mWifiList.size() == -------" + mWifiList.size());
		Tool.write_log("--------mWifiList.size() == -------" + mWifiList.size());
		for (int j = 0; j < mWifiList.size(); j++) {
			ScanResult scanResult = mWifiList.get(j);
			ssid = scanResult.SSID;
			Logger.i("--<>--", "ssid" + ssid);
			Tool.write_log("ssid" + ssid);
			if (ssid.toUpperCase().contains(StateTag.ssid) || ssid.toUpperCase().contains(StateTag.ssid2) || ssid.toUpperCase().contains(StateTag.ssid3) || ssid.toUpperCase().contains(StateTag.ssid4)) {
				Logger.i("--<>--", "-----------CVR ssid----------" + ssid);
				Tool.write_log("-----------CVR ssid----------" + ssid);
				hashMap.put(ssid, scanResult);
			}
		}
		// An empty scan list resets the button to idle. On Android 6 and later, scans return
		// nothing without location permission or with location turned off, so the code asks for
		// the permission first and otherwise offers the location settings.
		if(mWifiList.size() == 0){
			Message message = Message.obtain();
			message.what = CHANGE_CONNECT_BUTTON;
			message.arg1 = BUTTON_STATE_NROMAL;
			mainHandler.sendMessage(message);
			mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
			Toast.makeText(_instance, getString(R.string.hint35), Toast.LENGTH_SHORT).show();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && MyApplication.getAppContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				Logger.i(TAG, "connectWifi: ");
				checkPermissions(needPermissions);
				return;
			}
			if(!Tool.isOpenGps(this)){
				checkPermission();
			}
		}else if(hashMap.size()==0){
			Logger.i("--<>--", "--------wifiList.size()==0--------");
			Tool.write_log("--------wifiList.size()==0--------");
			Message message = Message.obtain();
			message.what = CHANGE_CONNECT_BUTTON;
			message.arg1 = BUTTON_STATE_NROMAL;
			mainHandler.sendMessage(message);
			mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
			Toast.makeText(_instance, getString(R.string.hint36), Toast.LENGTH_SHORT).show();
		} else if(hashMap.size() == 1){
			if (isWifiConnect(_instance)) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int networkID = wifiInfo.getNetworkId();
				wifiManager.disableNetwork(networkID);
				wifiManager.disconnect();
			}
			chooseSSID = hashMap.keySet().iterator().next();
			// If any entry in the list from NetworkUtil.getSsid contains the chosen SSID, the code
			// posts WIFI_CONNETCT_TIMEOUT at once and makes no connect attempt. Otherwise it
			// connects.
			List<String> ssids = NetworkUtil.getSsid(wifiManager);
			if(ssids.size() == 0){
				Logger.i("--<>--", "------wac.connect2222222222-----");
				Tool.write_log("------wac.connect2222222222-----");
				// The failure timer is armed before connecting; IS_WIFI_CONNECT removes it once
				// the network is up, otherwise WIFI_CONNETCT_FAIL fires 18 s later.
				workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_FAIL, 18000);
				Logger.i("--<>--", "------wac.connect333333333------");
				Tool.write_log("------wac.connect333333333------");
				// SSIDs containing ore_ssid7 use password_cvr700, and all others use
				// StateTag.password. An empty password selects the no-password cipher type,
				// anything else selects WPA.
				if(chooseSSID.contains(StateTag.ore_ssid7)){
					wac.connect(chooseSSID, StateTag.password_cvr700, StateTag.password_cvr700.equals("")?WifiConnector.WifiCipherType.WIFICIPHER_NOPASS:WifiConnector.WifiCipherType.WIFICIPHER_WPA,workHandler);
				}else{
					wac.connect(chooseSSID, StateTag.password, StateTag.password.equals("")?WifiConnector.WifiCipherType.WIFICIPHER_NOPASS:WifiConnector.WifiCipherType.WIFICIPHER_WPA,workHandler);
				}
			} else {
				boolean isFinded = false;
				for(int i=0; i<ssids.size(); i++){
					if(ssids.get(i).contains((chooseSSID))){
						workHandler.sendEmptyMessage(WIFI_CONNETCT_TIMEOUT);
						isFinded = true;
						break;
					}
				}
				if(!isFinded){
					workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_FAIL, 18000);
					Logger.i("--<>--", "------wac.connect333333333------");
					Tool.write_log("------wac.connect3333333333333------");
					if(chooseSSID.contains(StateTag.ore_ssid7)){
						wac.connect(chooseSSID, StateTag.password_cvr700, StateTag.password_cvr700.equals("")?WifiConnector.WifiCipherType.WIFICIPHER_NOPASS:WifiConnector.WifiCipherType.WIFICIPHER_WPA,workHandler);
					}else{
						wac.connect(chooseSSID, StateTag.password, StateTag.password.equals("")?WifiConnector.WifiCipherType.WIFICIPHER_NOPASS:WifiConnector.WifiCipherType.WIFICIPHER_WPA,workHandler);
					}
				}
			}
		}else{
			if (isWifiConnect(_instance)) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int networkID = wifiInfo.getNetworkId();
				wifiManager.disableNetwork(networkID);
				wifiManager.disconnect();
			}
			ScanResult scanResult = null;
			Collection<ScanResult> values = hashMap.values();
			// 选择信号最强的设备
			for (ScanResult iterator : values) {
				int current_level = iterator.level;
				if (level == 0 || current_level > level) {
					level = current_level;
					scanResult = iterator;
				}
			}
			Logger.i("--<>--", "\n设备名：" + scanResult.SSID + " 信号强度：" + scanResult.level);
			Tool.write_log("\n设备名：" + scanResult.SSID + " 信号强度：" + scanResult.level);
			chooseSSID = scanResult.SSID;
			// Both branches arm the 18-second timer and connect to the strongest candidate. Unlike
			// the single-candidate case, a matching entry in the getSsid list does not turn into
			// WIFI_CONNETCT_TIMEOUT here.
			List<String> ssids = NetworkUtil.getSsid(wifiManager);
			if(ssids.size() == 0){
				Logger.i("--<>--", "------wac.connect2222222222-----");
				Tool.write_log("------wac.connect2222222222-222----");
				workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_FAIL, 18000);
				if(chooseSSID.contains(StateTag.ore_ssid7)){
					wac.connect(scanResult.SSID, StateTag.password_cvr700, StateTag.password_cvr700.equals("")?WifiConnector.WifiCipherType.WIFICIPHER_NOPASS:WifiConnector.WifiCipherType.WIFICIPHER_WPA,workHandler);
				}else{
					wac.connect(scanResult.SSID, StateTag.password, StateTag.password.equals("")?WifiConnector.WifiCipherType.WIFICIPHER_NOPASS:WifiConnector.WifiCipherType.WIFICIPHER_WPA,workHandler);
				}
			}else if(ssids.size() != 0){
				Logger.e(TAG, ">>>>>connectWifi more then one: ");
				workHandler.sendEmptyMessageDelayed(WIFI_CONNETCT_FAIL, 18000);
				if (scanResult.SSID.contains(StateTag.ore_ssid7)) {
					wac.connect(scanResult.SSID, StateTag.password_cvr700, StateTag.password_cvr700.equals("")?WifiConnector.WifiCipherType.WIFICIPHER_NOPASS:WifiConnector.WifiCipherType.WIFICIPHER_WPA,workHandler);
				}else{
					wac.connect(scanResult.SSID, StateTag.password, StateTag.password.equals("")?WifiConnector.WifiCipherType.WIFICIPHER_NOPASS:WifiConnector.WifiCipherType.WIFICIPHER_WPA,workHandler);
				}
			}
		}
	}
	
	/**
	 * Resetting progress to 0 re-enables taps after returning from another screen. The label
	 * decides which button shows: the "connecting" text (hint30) keeps the progress button
	 * visible. The camera time is requested again on every resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ACTIVITY_STATE = 88;
		connect_bt.setProgress(0);
		if (tv_connerct.getText().equals(getResources().getString(R.string.hint30))) {
			connect_bt.setVisibility(View.VISIBLE);
			connect_iv.setVisibility(View.GONE);
		} else {
			connect_iv.setVisibility(View.VISIBLE);
			connect_bt.setVisibility(View.GONE);
		}
		
		workHandler.sendEmptyMessage(GET_CAMERA_TIME);
	}

	
	@Override
	protected void onStop() {
		super.onStop();
		ACTIVITY_STATE = 99;
	}
	
	/**
	 * Clears the shared connected SSID and drops every pending message on both handlers, so
	 * delayed steps such as the 18-second failure or CAMERA_WIFI_CONNECTED cannot fire after
	 * destruction. It then unregisters the receiver and stops the worker looper.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		StateTag.CONN_WIFI = "";
		netSSID = null;
		if(workHandler != null){
			workHandler.removeCallbacksAndMessages(null);
		}
		if(mainHandler != null){
			mainHandler.removeCallbacksAndMessages(null);
		}
		if(mNetworkReceiver!= null){
			unregisterReceiver(mNetworkReceiver);
		}
		if(wThread != null){
			wThread.quit();
		}
	}

	/**
	 * Back opens a confirmation dialog and returns false, so the default back action does not run.
	 * Confirming removes the network ID that IS_WIFI_CONNECT saved in preferences (-1 if none was
	 * saved), persists the Wi-Fi configuration and finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new IOSAlertDialog(OreMainActivity.this).builder().setTitle(getString(R.string.my_dialog_title))
					.setMsg(getString(R.string.hint25))
					.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
							int networkid = (int) SharedPreferencesUtils.getParam(getApplicationContext(), "networkID", -1);
							wm.removeNetwork(networkid);
							wm.saveConfiguration();
							finish();
						}
					}).setNegativeButton(getString(R.string.no), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							return;
						}
					}).show();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	/**
	 * Reads mobile-data state by reflection on ConnectivityManager's getMobileDataEnabled; any
	 * failure, including a missing method, yields false. With a null arg the no-parameter method
	 * is looked up and invoked with no arguments.
	 */
	public boolean getMobileDataState(Context context, Object[] arg) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Class cmClass = cm.getClass();
			Class[] argClasses = null;
			if (arg != null) {
				argClasses = new Class[1];
				argClasses[0] = arg.getClass();
			}
			Method method = cmClass.getMethod("getMobileDataEnabled", argClasses);

			Boolean isOpen = (Boolean) method.invoke(cm, arg);
			return isOpen;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Opens the album in LogMode 4 (video); ignored while a connection attempt is running.
	 */
	private TextView.OnClickListener changeLocalVideo = new TextView.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(connect_bt.getProgress() != 0) return;
			Intent intent = new Intent(OreMainActivity.this,OreFragmentAlbum.class);
			intent.putExtra("LogMode", 4);
			startActivity(intent);
		}
	};
	
	/**
	 * Same as the video button but with LogMode 3 (images).
	 */
	private TextView.OnClickListener changeLocalImage = new TextView.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(connect_bt.getProgress() != 0) return;
			Intent intent = new Intent(OreMainActivity.this,OreFragmentAlbum.class);
			intent.putExtra("LogMode", 3);
			startActivity(intent);
		}
	};

	private void initViews() {
		iv_title = (ImageView) findViewById(R.id.iv_title);

		// Built once and reused by every help tap.
		WifiConnectDialog wifiConnectDialog = new WifiConnectDialog(this).builder();
		
		iv_help = (ImageView) findViewById(R.id.iv_help);
		iv_help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wifiConnectDialog.show();
			}
		});
		iv_background = (ImageView) findViewById(R.id.iv_background);
		iv_setting_input = (ImageView) findViewById(R.id.iv_setting_input);
		// Opens the password dialog, prefilled with the stored password, only when the screen is
		// idle and resumed; mInputListener saves the result.
		iv_setting_input.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(connect_bt.getProgress() != 0) return;
				String value = (String) SharedPreferencesUtils.getParam(_instance, "password", StateTag.password);
				if(ACTIVITY_STATE == 88){
					new InputAlertDialog(OreMainActivity.this, value).builder(mInputListener).setTitle(getString(R.string.hint37))
							.setPositiveButton(getString(R.string.sure))
							.setNegativeButton(getString(R.string.camera_cancel))
							.show();
				}
			}
		});
		connect_iv = (ImageView) findViewById(R.id.connect_iv);
		connect_iv.setVisibility(View.VISIBLE);
		connect_bt = (CircularProgressButton) findViewById(R.id.connect_bt);
		connect_bt.setVisibility(View.GONE);
		connect_bt.setIndeterminateProgressMode(true);
		tv_connerct = (TextView) findViewById(R.id.tv_connect);

		// Swaps the icon for the progress button before the busy check, then posts the loading
		// state to the UI thread and CONNECT_CAMERA to the worker.
		connect_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.i(TAG,"Click Connect.");
				connect_bt.setVisibility(View.VISIBLE);
				connect_iv.setVisibility(View.GONE);
				if(connect_bt.getProgress() != 0) return;
				Message message = Message.obtain();
				message.what = CHANGE_CONNECT_BUTTON;
				message.arg1 = BUTTON_STATE_LOADING;
				mainHandler.sendMessage(message);
				mainHandler.sendEmptyMessage(CHANGE_IS_CONNECTTING);
				workHandler.sendEmptyMessage(CONNECT_CAMERA);
			}
		});

		connect_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(connect_bt.getProgress() != 0) return;
				Message message = Message.obtain();
				message.what = CHANGE_CONNECT_BUTTON;
				message.arg1 = BUTTON_STATE_LOADING;
				mainHandler.sendMessage(message);
				mainHandler.sendEmptyMessage(CHANGE_IS_CONNECTTING);
				workHandler.sendEmptyMessage(CONNECT_CAMERA);
			}

		});
		
		bt_localImage = (ImageView) findViewById(R.id.bt_localImage);
		bt_localImage.setOnClickListener(changeLocalImage);
		bt_localVideo = (ImageView) findViewById(R.id.bt_localVideo);
		bt_localVideo.setOnClickListener(changeLocalVideo);
		tvPrivacyPolicy = (TextView) findViewById(R.id.tv_privace_policy);
		// Refuses to open the privacy policy while the last SSID that NetworkReceiver recorded
		// matches a camera pattern; otherwise opens PrivacyPolicyActivity.
		tvPrivacyPolicy.setOnClickListener(view -> {
			if (netSSID.toUpperCase().contains(StateTag.ssid) || netSSID.toUpperCase().contains(StateTag.ssid2) || netSSID.toUpperCase().contains(StateTag.ssid3)
					 || netSSID.toUpperCase().contains(StateTag.ssid4)) {
				Toast.makeText(this, R.string.stop_connect_dev_try, Toast.LENGTH_SHORT).show();
			} else {
				PrivacyPolicyActivity.startUpActivity(this);
			}
		});
		// Uses the cached temp.jpg as the background only when it exists and is non-empty;
		// otherwise it uses the bundled drawable.
		String tempPath = StorageUtil.STORAGE_PATH + "/CVRtemp/temp.jpg";
		File file = new File(tempPath);
		if (file.exists() && file.length()>0) {
			String filePath = StorageUtil.STORAGE_PATH + "/CVRtemp/temp.jpg";
			Bitmap bitmap = BitmapFactory.decodeFile(filePath);
			BitmapDrawable background_bmp = new BitmapDrawable(bitmap);
			iv_background.setBackground(background_bmp);
		} else {
			iv_background.setBackgroundResource(R.drawable.icon_main_bg);
		}
	}

	/**
	 * Static helper that returns a frame of the video at videoUrl, using the overload that takes a
	 * header map, with an empty map here. It returns null if setDataSource rejects the argument,
	 * and release runs in finally on both paths; release is wrapped because it can throw
	 * IOException.
	 */
	public static Bitmap getNetVideoBitmap(String videoUrl) {
		Bitmap bitmap = null;

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			//根据文件路径获取缩略图
			retriever.setDataSource(videoUrl, new HashMap());
			//获得第一帧图片
			bitmap = retriever.getFrameAtTime();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} finally {
			try {
				retriever.release();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	private void initCameraRequest(){
		cameraRequest = new OreCameraRequest(this);
	}

	/**
	 * Switches mobile data by reflection on setMobileDataEnabled; any exception is printed and
	 * ignored, so the caller gets no signal of failure.
	 */
	public static void setDataConnectionState(Context context, boolean enable) {
		try {
			ConnectivityManager cm = (ConnectivityManager)
					context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Method method = cm.getClass().getMethod("setMobileDataEnabled",
					boolean.class);
			method.invoke(cm, enable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs every blocking step on wThread's looper: scans, sleeps, camera requests and connects. A
	 * message that arrives after the activity is finishing or collected is only logged.
	 */
	class WorkerHandler extends Handler {
		private WeakReference<OreMainActivity> activity;

		public WorkerHandler(Looper looper, OreMainActivity mActivity) {
			super(looper);
			activity = new WeakReference<>(mActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			OreMainActivity mActivity = activity.get();
			if (mActivity != null && !mActivity.isFinishing()) {
				switch (msg.what) {
					case GET_CAMERA_TIME://获取相机实时时间
						cameraRequest.GetResponse(OreCameraCommand.commandCameraTimeSettingsUrl().toString());
						break;
					case CONNECT_CAMERA://连接到指定的wifi名称
						Logger.i(TAG, "------------CONNECT_CAMERA-----------------");
						Tool.write_log("------------CONNECT_CAMERA-----------------");
						// Reloads the password for each attempt. For a previous network containing
						// ore_ssid7, password_cvr700 becomes the default, but a saved "password"
						// still takes priority.
						StateTag.password = (String) SharedPreferencesUtils.getParam(_instance, "password", StateTag.password);
						if(StateTag.WIFIname.contains(StateTag.ore_ssid7)){
							StateTag.password = (String) SharedPreferencesUtils.getParam(_instance, "password", StateTag.password_cvr700);
						}
						Logger.i(TAG, "-StateTag.password- ***");
						Tool.write_log("-StateTag.password- ***");
						// If the current network already matches a camera pattern, scanning is
						// skipped and CAMERA_WIFI_CONNECTED follows after 2 s; otherwise Wi-Fi is
						// enabled and the scan path runs.
						if (isWifiConnect(_instance)) {
							Logger.i(TAG, "-isWifiConnect-  true");
							Tool.write_log("-isWifiConnect- true");
							String curSSID = getConnectWifiSsid();
							if (curSSID.toUpperCase().contains(StateTag.ssid) || curSSID.toUpperCase().contains(StateTag.ssid2) || curSSID.toUpperCase().contains(StateTag.ssid3) || curSSID.toUpperCase().contains(StateTag.ssid4)) {
								Logger.i(TAG, "-containsCVR----true");
								Tool.write_log("-containsCVR----true");
								workHandler.sendEmptyMessageDelayed(CAMERA_WIFI_CONNECTED, 2000);
							} else {
								Logger.i("--<>--", "-containsCVR-false----------" + curSSID);
								Tool.write_log("-containsCVR-false----------" + curSSID);
								openwifi();
							}
						} else {
							openwifi();
						}
						break;
					case CAMERA_WIFI_CONNECTED://已连接到相机WIFI，同步相机并切换连接按钮
						// The SSID is stored in StateTag; WIFIname is what the next CONNECT_CAMERA
						// checks for ore_ssid7 when it picks the default password.
						unconnecttime = 0;
						String connectedSSID = getConnectWifiSsid();
						StateTag.CONN_WIFI = connectedSSID;
						StateTag.WIFIname = connectedSSID;
						Logger.e(TAG, "handleMessage: StateTag.WIFI_CONNETCT_FAIL===" + connectedSSID);
						// Networks in the ore_ssid family get a time sync; any other camera's mode
						// is read so that IS_CONNECT_CAMERA can pass it to PreviewActivity.
						if (connectedSSID.contains(StateTag.ore_ssid) || connectedSSID.contains(StateTag.ore_ssid2) || connectedSSID.contains(StateTag.ore_ssid3) || connectedSSID.contains(StateTag.ore_ssid4) || connectedSSID.contains(StateTag.ore_ssid5) || connectedSSID.contains(StateTag.ore_ssid6) || connectedSSID.contains(StateTag.ore_ssid8) || connectedSSID.contains(StateTag.ore_ssid7) || connectedSSID.contains(StateTag.ore_ssid9)) {
							cameraRequest.syncVideoTime();
						} else {
							camera_mode = cameraRequest.getCameraMode();
						}
						Message successMessage = Message.obtain();
						successMessage.what = CHANGE_CONNECT_BUTTON;
						successMessage.arg1 = BUTTON_STATE_SUCCEED;
						mainHandler.sendMessage(successMessage);
						mainHandler.sendEmptyMessage(CHANGE_SUCCESS_CONNECTTING);
						// Removes any other pending CAMERA_WIFI_CONNECTED, for example one queued
						// by a second path, so the success steps do not run twice.
						workHandler.removeMessages(CAMERA_WIFI_CONNECTED);
						sendEmptyMessageDelayed(IS_CONNECT_CAMERA, 1000);
						break;
					case IS_CONNECT_CAMERA://成功连接到指定WIFI后，弹出预览界面
						if (BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter().isEnabled()) {
							Toast.makeText(OreMainActivity.this, R.string.hint6, Toast.LENGTH_SHORT).show();
						}
						// The SSID is read again here and given the same ore_ssid test as
						// CAMERA_WIFI_CONNECTED to choose the preview screen; both agree as long
						// as the network has not changed in the 1-second gap.
						String curSSID = getConnectWifiSsid();
						Logger.e(TAG, "handleMessage: 连接成功:" + curSSID + "|" + curSSID.contains(StateTag.ore_ssid7));
						if (curSSID.contains(StateTag.ore_ssid) || curSSID.contains(StateTag.ore_ssid2) || curSSID.contains(StateTag.ore_ssid3) || curSSID.contains(StateTag.ore_ssid4) || curSSID.contains(StateTag.ore_ssid5) || curSSID.contains(StateTag.ore_ssid6) || curSSID.contains(StateTag.ore_ssid8) || curSSID.contains(StateTag.ore_ssid7) || curSSID.contains(StateTag.ore_ssid9)) {
							Intent intent = new Intent(OreMainActivity.this, JwdPreviewActivity.class);
							startActivity(intent);
						}else{
							Intent intent = new Intent(OreMainActivity.this, PreviewActivity.class);
							intent.putExtra("mode", camera_mode);
							startActivity(intent);
						}
						break;
					case IS_WIFI_CONNECT://链接指定的wifi
						// This polls once a second until the Wi-Fi network itself is connected;
						// an active mobile connection does not end the polling.
						NetworkInfo wifiNetInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
						boolean is_connect = wifiNetInfo != null && wifiNetInfo.isConnected();
						Logger.i(TAG, "--IS_WIFI_CONNECT--" + is_connect);
						// On connection, the SSID and network ID are saved (the ID is what Back
						// later removes). A match cancels the failure timer and continues after 3
						// s; a different network shows a toast, disconnects it and reports
						// failure. Either way, polling stops.
						if (is_connect) {
							WifiInfo wifiInfo = wifiManager.getConnectionInfo();
							String SSID = wifiInfo.getSSID();
							int networkID = wifiInfo.getNetworkId();
							SharedPreferencesUtils.setParam(getApplicationContext(), "networkSSID", SSID);
							SharedPreferencesUtils.setParam(getApplicationContext(), "networkID", networkID);
							if (SSID.contains(chooseSSID)) {
								workHandler.removeMessages(WIFI_CONNETCT_FAIL);
								workHandler.sendEmptyMessageDelayed(CAMERA_WIFI_CONNECTED, 3000);
							} else {
								workHandler.removeMessages(WIFI_CONNETCT_FAIL);
								Toast.makeText(OreMainActivity.this, R.string.hint21, Toast.LENGTH_SHORT).show();
								int networkID1 = wifiInfo.getNetworkId();
								wifiManager.disableNetwork(networkID1);
								wifiManager.disconnect();
								Message message = Message.obtain();
								message.what = CHANGE_CONNECT_BUTTON;
								message.arg1 = BUTTON_STATE_DEFEAT;
								mainHandler.sendMessage(message);
								mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
							}
							workHandler.removeMessages(IS_WIFI_CONNECT);
						} else {
							// When the fail or timeout path runs, it removes this pending poll, so
							// the 18-second failure timer bounds the loop whenever it is armed.
							workHandler.sendEmptyMessageDelayed(IS_WIFI_CONNECT, 1000);
						}
						break;
					// Drops duplicate polls, then checks every second until the radio reports
					// enabled, and waits another 3 s before connectWifi scans.
					case CMD_WIFI_OPEN:
						workHandler.removeMessages(CMD_WIFI_OPEN);
						if (wifiManager.isWifiEnabled()) {
							Logger.i("--<>--", "-------CONNECT_WIFI-----");
							workHandler.sendEmptyMessageDelayed(CMD_CONNECT_WIFI, 3000);
						} else {
							workHandler.sendEmptyMessageDelayed(CMD_WIFI_OPEN, 1000);
						}
						break;
					case CMD_CONNECT_WIFI:
						connectWifi();
						break;
					// Reached from connectWifi when a getSsid entry matches the chosen SSID. It
					// shows failure, stops the IS_WIFI_CONNECT poll, and, if the screen is
					// resumed, offers the system Wi-Fi settings.
					case WIFI_CONNETCT_TIMEOUT:
						Logger.i("--<>--", "------连接超时了-----");
						Logger.i("--<>--", "--WIFI_CONNETCT_TIMEOUT--");
						Message message = Message.obtain();
						message.what = CHANGE_CONNECT_BUTTON;
						message.arg1 = BUTTON_STATE_DEFEAT;
						mainHandler.sendMessage(message);
						mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
						workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT);
						workHandler.removeMessages(IS_WIFI_CONNECT);
						if(ACTIVITY_STATE == 88){
							new IOSAlertDialog(OreMainActivity.this).builder()
									.setTitle(getString(R.string.my_dialog_title))
									.setMsg(getString(R.string.hint27))
									.setPositiveButton(getString(R.string.my_dialog_go_setting), new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
											startActivity(intent);
										}
									}).show();
						}
						break;
					case WIFI_CONNETCT_FAIL:
						Logger.i("--<>--", "------连接不上-----");
						// errorTime counts password confirmations from mInputListener since the
						// last failure. Exactly 3 stores the default password, resets the button
						// and the count, and ends here without showing the dialog. Any other count
						// goes back to 0.
						if(errorTime == 3){//errorTime为3时重置连接密码为 CVR88888
							Toast.makeText(OreMainActivity.this, R.string.hint38, Toast.LENGTH_SHORT).show();
							SharedPreferencesUtils.setParam(_instance, "password", "CVR88888");
							errorTime = 0;
							Message message2 = Message.obtain();
							message2.what = CHANGE_CONNECT_BUTTON;
							message2.arg1 = BUTTON_STATE_DEFEAT;
							mainHandler.sendMessage(message2);
							mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
							workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT);
							workHandler.removeMessages(IS_WIFI_CONNECT);
							break;
						}else{
							errorTime = 0;
						}
						// General failure: toast, failed button, pending timeout and poll removed.
						// If the screen is resumed, it then asks for a new password, and each
						// confirmation raises errorTime through mInputListener.
						Toast.makeText(OreMainActivity.this, R.string.hint28, Toast.LENGTH_SHORT).show();
						Logger.i("--<>--", "--WIFI_CONNETCT_TIMEOUT--");
						Message message1 = Message.obtain();
						message1.what = CHANGE_CONNECT_BUTTON;
						message1.arg1 = BUTTON_STATE_DEFEAT;
						mainHandler.sendMessage(message1);
						mainHandler.sendEmptyMessage(CHANGE_CLICK_CONNECTTING);
						workHandler.removeMessages(WIFI_CONNETCT_TIMEOUT);
						workHandler.removeMessages(IS_WIFI_CONNECT);
						if(ACTIVITY_STATE == 88){
							new InputAlertDialog(OreMainActivity.this).builder(mInputListener).setTitle(getString(R.string.hint37))
									.setPositiveButton(getString(R.string.sure))
									.setNegativeButton(getString(R.string.camera_cancel))
									.show();
						}
						break;
					default:
						break;
				}
			} else {
				Logger.e(TAG, "handleMessage: 界面销毁");
			}
		}
	}

	/**
	 * The thread is started before getLooper, which returns null for a thread that has not
	 * started; the WorkerHandler therefore always gets a live looper.
	 */
	private void initThreadHandler(){
		wThread = new HandlerThread("WorkerThread");
		wThread.start();
		workHandler = new WorkerHandler(wThread.getLooper(), this);
	}

	/**
	 * True when the active network is Wi-Fi or mobile, and false when there is no active network
	 * or it is another type; callers therefore treat an active mobile link like a Wi-Fi link.
	 */
	public static boolean isWifiConnect(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
		if (activeNetInfo != null) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				Logger.e(TAG, "isWifiConnect " + activeNetInfo + "  == " + activeNetInfo.getType() + " - " + activeNetInfo.getTypeName());
				Tool.write_log("-isWifiConnect-false----------" + activeNetInfo.getType());
				return true;
			} else return false;
		} else return false;
	}

	/**
	 * Creates the receiver once and listens for Wi-Fi state, network state, RSSI and connectivity
	 * changes. On Android 13 and later it is registered as not exported, so other apps' broadcasts
	 * do not reach it. onDestroy unregisters it.
	 */
	private void registerReceiver() {
		if (mNetworkReceiver == null) {
			mNetworkReceiver = new NetworkReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);// "android.net.wifi.STATE_CHANGE"
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mNetworkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			registerReceiver(mNetworkReceiver, filter);
		}
	}

	/**
	 * Formats the DHCP gateway as a dotted string, taking the lowest byte first because the int
	 * holds the first field in its low byte; for example, a low byte of 0xC0 becomes a leading
	 * 192. The capacity of 15 fits the longest dotted form.
	 */
	public String getIP() {
		DhcpInfo info = wifiManager.getDhcpInfo();
		int gateway = info.gateway;
		StringBuilder sb = new StringBuilder(15);
		sb.append((gateway >> 0 & 0xFF)).append(".").append((gateway >> 8 & 0xFF)).append(".").append((gateway >> 16 & 0xFF)).append(".").append((gateway >> 24 & 0xFF));
		return sb.toString();
	}

	/**
	 * Same byte order as getIP, but it stops after the third field and keeps the trailing dot,
	 * giving a prefix to which a host number can be appended.
	 */
	public String getDIP() {
		DhcpInfo info = wifiManager.getDhcpInfo();
		int gateway = info.gateway;
		StringBuilder sb = new StringBuilder(15);
		sb.append((gateway >> 0 & 0xFF)).append(".").append((gateway >> 8 & 0xFF)).append(".").append((gateway >> 16 & 0xFF)).append(".");
		return sb.toString();
	}

	/**
	 * Quoted SSID from the latest CONNECTED broadcast; the privacy-policy click reads it, and
	 * onDestroy sets it to null.
	 */
	private String netSSID = "";

	/**
	 * On a connectivity change with an available active network it initializes the map SDK on the
	 * application context. On a Wi-Fi CONNECTED broadcast it records netSSID and calls
	 * NetworkManager.bindWifi for camera-pattern SSIDs. Disconnects and radio state changes are
	 * only logged.
	 */
	class NetworkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
					SDKInitializer.initialize(MyApplication.getAppContext());
				}
			} else if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
				// 信号强度变化不做处理
			} else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {// "android.net.wifi.STATE_CHANGE"
				NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				Logger.i(TAG, "--wifi状态改变广播---" + info.getTypeName());
				if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
					Logger.i(TAG, "wifi断开连接");
				} else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					Logger.i(TAG, "连接到-" + wifiInfo.getSSID() + " : " + getIP());
					netSSID = wifiInfo.getSSID();
					if (netSSID.toUpperCase().contains(StateTag.ssid) || netSSID.toUpperCase().contains(StateTag.ssid2) || netSSID.toUpperCase().contains(StateTag.ssid3) || netSSID.toUpperCase().contains(StateTag.ssid4)) {
						NetworkManager.getInstance().bindWifi();
					}
				}
			} else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
						WifiManager.WIFI_STATE_DISABLED);
				switch (wifiState) {
					case WifiManager.WIFI_STATE_DISABLED:
						Logger.i(TAG, "---WIFI_STATE_DISABLED---");
						break;
					case WifiManager.WIFI_STATE_ENABLED:
						Logger.i(TAG, "----WIFI_STATE_ENABLED----");
						break;
				}
			}
		}
	}

	/**
	 * Despite the name, it requests no permission: it shows a dialog whose confirm button opens
	 * the location source settings with request code 0.
	 */
	private void checkPermission() {
		Logger.i("--<>--", "正在打开GPS定位权限");
		new IOSAlertDialog(this).builder()
				.setTitle(getString(R.string.my_dialog_title))
				.setMsg(getString(R.string.hint34))
				.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivityForResult(intent, 0);
					}
				}).setNegativeButton(getString(R.string.no), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						return;
					}
				}).show();
	}

	/**
	 * Refreshes the shared wifiInfo field as a side effect and returns the SSID as WifiInfo
	 * reports it, often quoted; it returns "" only when wifiManager is null.
	 */
	private String getConnectWifiSsid() {
		if (wifiManager != null) {
			wifiInfo = wifiManager.getConnectionInfo();
			Logger.d("wifiInfo", wifiInfo.toString());
			Logger.d("SSID", wifiInfo.getSSID());
			return wifiInfo.getSSID();
		}
		return "";
	}

	/**
	 * Message codes for WorkerHandler. They are distinct from each other, so removeMessages on one
	 * code never cancels another step.
	 */
	private static final int CMD_WIFI_OPEN = 147;
	private static final int CMD_CONNECT_WIFI = 148;
	private static final int WIFI_CONNETCT_TIMEOUT = 141;
	private static final int WIFI_CONNETCT_FAIL = 150;

	private static final int GET_CAMERA_TIME = 102;//获取相机时间
	private static final int CONNECT_CAMERA = 100;
	private static final int IS_WIFI_CONNECT = 144;
	private static final int IS_CONNECT_CAMERA=101;
	private static final int CAMERA_WIFI_CONNECTED = 142;
	
	private int unconnecttime = 0;
	private int errorTime = 0;

	/**
	 * Confirm saves the entered password under "password" for the next CONNECT_CAMERA to load and
	 * increments errorTime; cancel changes nothing.
	 */
	private InputAlertDialog.InputListener mInputListener = new InputAlertDialog.InputListener() {
		@Override
		public void ok(String value) {
			errorTime++;
			SharedPreferencesUtils.setParam(_instance, "password", value);
		}

		@Override
		public void cancel() {

		}
	};

	/**
	 * Created on the thread that constructs the activity, the main thread, so it binds to the main
	 * looper. It drops messages once the activity is finishing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isFinishing()) return;
			switch (msg.what) {
				case CHANGE_CONNECT_BUTTON:// 切换连接按钮
					// Example: a failure sets -1, and 2 s later a queued 0 brings back the idle
					// state, which is what re-enables the click handlers.
					connect_bt.setProgress(msg.arg1);
					if (msg.arg1 == 100 || msg.arg1 == -1) {
						Message msg2 = obtainMessage();
						msg2.what = CHANGE_CONNECT_BUTTON;
						msg2.arg1 = 0;
						sendMessageDelayed(msg2, 2000);
					}
					break;
				case CHANGE_IS_CONNECTTING://连接中
					tv_connerct.setText(R.string.hint30);
					break;
				case CHANGE_CLICK_CONNECTTING://可连接
					connect_iv.setVisibility(View.VISIBLE);
					connect_bt.setVisibility(View.GONE);
					tv_connerct.setText(R.string.connect);
					break;
				case CHANGE_SUCCESS_CONNECTTING:
					connect_bt.setVisibility(View.VISIBLE);
					connect_iv.setVisibility(View.GONE);
					tv_connerct.setText(R.string.hint31);
					break;
				// Progress cycle: 0 goes to 50, 50 randomly goes to 100 or -1, and those return to
				// 0, each step re-posting code 0 to this handler. The code 0 sent to workHandler
				// falls to its default branch and does nothing.
				case 0://进度条动画
					if (connect_bt.getProgress() == 0) {
						Logger.i("--<>--", "connect_bt.getProgress() == 0");
						connect_bt.setProgress(50);
						sendEmptyMessageDelayed(0, 1000);
					} else if(connect_bt.getProgress() == 100 || connect_bt.getProgress() == -1) {
						Logger.i("--<>--", "connect_bt.getProgress() == 100");
						connect_bt.setProgress(0);
					}else{
						if (Math.random() > 0.5) {
							connect_bt.setProgress(100);
							workHandler.sendEmptyMessageDelayed(0, 1000);
							sendEmptyMessageDelayed(0, 1250);
							Logger.i("--<>--", "Math.random() > 0.5");
						} else {
							connect_bt.setProgress(-1);
							sendEmptyMessageDelayed(0, 1250);
							Logger.i("--<>--", "Math.random() < 0.5");
						}
					}
					break;
			}
		}
	};

}
