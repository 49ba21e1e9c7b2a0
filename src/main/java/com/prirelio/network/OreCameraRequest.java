/*
 * Sends control requests to a camera and turns the replies into booleans, int codes, strings, a
 * map or a version value. Most methods build a command URL, either from OreCameraCommand or as a
 * fixed string, and fetch it through GetResponse. They then judge the reply text with a substring
 * test, an XMLReader tag lookup or a Matchers regex. These HTTP calls block, so they must run off
 * the Android main thread; setCameraDate starts its own thread. Socke_Connect keeps a separate
 * long-lived TCP link in static fields shared by all instances and posts decoded status to a
 * Handler until the link ends or disSocketConnect clears the shared flag.
 */
package com.prirelio.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;

import com.prirelio.obsolete.explorer_define;
import com.prirelio.util.Logger;
import com.prirelio.util.Matchers;
import com.prirelio.util.StateTag;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class OreCameraRequest {
	private Context context;
	private XMLReader reader = null;
	/**
	 * Static, so one socket is shared by all instances: a Socke_Connect call from any instance
	 * closes the socket that an earlier call may still be reading.
	 */
	private static Socket mSocket = null;
	/**
	 * Also static; Socke_Connect sets it once connected and its read loop runs only while it stays
	 * true, so disSocketConnect can stop that loop from another thread at its next check.
	 */
	private static boolean isSocketSuccess = false;
	private static final String TAG = "Makoto/OreCameraRequest";

	/**
	 * Each instance builds its own XMLReader from the context; it pulls tag values such as Status
	 * and Value out of the replies.
	 */
	public OreCameraRequest(Context context) {
		this.context = context;
		reader = new XMLReader(context);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * True only when the menu-settings reply contains OK; a failed request or any exception gives
	 * false.
	 */
	public boolean isConnectCamera() {

		try {
			String url = OreCameraCommand.commandGetMenuSettingsValuesUrl()
					.toString();
			String xmlResponse = GetResponse(url);

			Logger.i(TAG, "isConnectCamera:" + xmlResponse);

			if (xmlResponse == null) {
				return false;
			}
			if ((xmlResponse.contains("OK"))) {

				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "isConnectCamera() exception");
			return false;
		}
	}

	/**
	 * Costs two requests: isConnectCamera runs first, and only if it passes is the mode command
	 * sent with cameraMode as its parameter. True only when the reply's Status tag is exactly 0; a
	 * missing tag, any other status or an exception gives false.
	 */
	public boolean setCameraMode(int cameraMode) {

		try {
			if (isConnectCamera()) {

				String url = "http://192.168.1.254/?custom=1&cmd=3001&par="
						+ cameraMode;
				String xmlResponse = GetResponse(url);
				String ret = reader.read(xmlResponse, "Status");
				Logger.e(TAG, "change camera mode\ufffd\ufffdreturn value \ufffd\ufffd " + ret);
				if (ret != null) {
					if ("0".equals(ret)) {
						return true;
					}
					return false;
				}
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.i("--<>--", "-----Exception----" + e.getMessage());
			return false;
		}
		return false;
	}

	/**
	 * Returns the Status tag of the mode query parsed as an int, or -1 when the tag is absent;
	 * non-numeric text makes parseInt throw, and the catch turns that into -1 too.
	 */
	public int getCameraMode() {

		try {

			String url = "http://192.168.1.254/?custom=1&cmd=3016";
			String xmlResponse = GetResponse(url);
			Logger.e(TAG, "GetResponse:" + xmlResponse);

			if (xmlResponse != null) {
				String ret = reader.read(xmlResponse, "Status");
				if (ret != null) {
					return Integer.parseInt(ret);
				} else {
					return -1;
				}
			} else {
				return -1;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "isConnectCamera() exception");
			return -1;

		}
	}

	/**
	 * Sends the record command with status as its parameter and returns the reply's Status as an
	 * int, or -1 when there is no tag or the call throws.
	 */
	public int setCameraRecordOrNot(int status) {

		try {
			Logger.i("CameraRequest", "-----http://192.168.1.254/?custom=1&cmd=2001&par=-------"+status);
			String url = "http://192.168.1.254/?custom=1&cmd=2001&par=" + status;
			String xmlResponse = GetResponse(url);
			Logger.i("CameraRequest", "setCameraRecordOrNot:");

			if (xmlResponse != null) {
				String ret = reader.read(xmlResponse, "Status");
				if (ret != null) {
					Logger.i("CameraRequest", "return value : " + ret);
					return Integer.parseInt(ret);
				} else
					return -1;

			} else
				return -1;

		} catch (Exception e) {

			Logger.e(TAG, "setCameraRecordOrNot() exception");
			Logger.i("--<>--", "-----setCameraRecordOrNot-----Exception--"+e.getMessage());
			return -1;
		}
	}

	/**
	 * Uses the acceptance test shared by most command methods below: the reply passes when its
	 * text contains OK or the digit 0 anywhere. Any other reply, and any exception, gives false.
	 */
	public boolean syncVideoTime() {
		Logger.e(TAG, "syncVideoTime:"
				+ OreCameraCommand.commandCameraTimeSettingsUrl().toString());
		try {
			String xmlResponse = GetResponse(OreCameraCommand
					.commandCameraTimeSettingsUrl().toString());

			if (xmlResponse == null) {
				Logger.e(TAG, "syncVideoTime: 校验时间失败");
				return false;
			} else if ((xmlResponse.contains("OK") || xmlResponse
					.contains("0"))) {
				Logger.e(TAG, "syncVideoTime: 校验时间成功");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "校验时间异常" + e.getLocalizedMessage());
			return false;
		}

		return false;
	}

	/**
	 * Sends the record-on command and applies the same OK-or-0 test.
	 */
	public boolean openVideoRec() {

		try {
			String xmlResponse = GetResponse(OreCameraCommand
					.commandCameraRecordOnUrl().toString());
			Logger.e(TAG, "openVideoRec:"
					+ OreCameraCommand.commandCameraRecordOnUrl());
			if (xmlResponse == null) {
				return false;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {
				Logger.e(TAG, "openVideoRec: 打开录像");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "takePicture() exception");
			return false;
		}
		return false;
	}

	/**
	 * type is passed to OreCameraCommand to build the language command; the reply gets the OK-or-0
	 * test.
	 */
	public boolean changeDeviceLanguage(int type) {

		try {
			String xmlResponse = GetResponse(OreCameraCommand
					.commmandSetDeviceLanguage(type).toString());
			Logger.e(TAG, "changeDeviceLanguage:"
					+ OreCameraCommand.commandCameraRecordOnUrl());
			if (xmlResponse == null) {
				return false;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {
				Logger.e(TAG, "changeDeviceLanguage: type");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "takePicture() exception");
			return false;
		}
		return false;
	}

	/**
	 * Sends the record-off command; OK-or-0 test.
	 */
	public boolean closeVideoRec() {

		try {
			String xmlResponse = GetResponse(OreCameraCommand
					.commandCameraRecordOffUrl().toString());
			Logger.e(TAG, "closeVideoRec:"
					+ OreCameraCommand.commandCameraRecordOffUrl());
			if (xmlResponse == null) {
				return false;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {
				Logger.e(TAG, "closeVideoRec: 关闭录像成功");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "takePicture() exception");
			return false;
		}
		return false;
	}

	/**
	 * Logs both the URL and the raw reply before the OK-or-0 test, which helps when the camera
	 * rejects the mode change.
	 */
	public boolean enterPlayback() {

		Log.i(TAG, "enterPlayback: ");
		try {
			String urlString=OreCameraCommand.commandEnterPlayback().toString();
			String xmlResponse = GetResponse(urlString);
			Logger.e(TAG, "enterPlayback: "+urlString);
			Logger.e(TAG, "enterPlayback: "+xmlResponse);
			if (xmlResponse == null) {
				return false;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {
				Logger.e(TAG, "enterPlayback: 打开回放");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "takePicture() exception");
			return false;
		}
		return false;
	}
	
	public boolean enterSet(){
		Log.i(TAG, "enterSet: ");
		try {
			// The settings URL is the playback-entry URL with each Playback replaced by Setting,
			// so this depends on that URL containing the word; replaceAll reads it as a regex,
			// which here matches the plain text.
			String xmlResponse = GetResponse(OreCameraCommand.commandEnterPlayback().toString().replaceAll("Playback", "Setting"));
			if (xmlResponse == null) {
				return false;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {
				Logger.e(TAG, "enterSet: 进入到设置");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "enterSet() exception");
			return false;
		}
		return false;
	}

	public boolean exitPlayback() {
		Log.i(TAG, "exitPlayback: ");
		try {
			String xmlResponse = GetResponse(OreCameraCommand
					.commandExitPlayback().toString());
			if (xmlResponse == null) {
				return false;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {
				Logger.e(TAG, "exitPlayback: 退出播放界面");
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "exitPlayback() exception=="+e.getLocalizedMessage());
			return false;
		}
		return false;
	}
	/**
	 * Builds its URL from the playback-exit URL the same way enterSet does, replacing Playback
	 * with Setting.
	 */
	public boolean exitSet() {
		try {
			String xmlResponse = GetResponse(OreCameraCommand
					.commandExitPlayback().toString().replaceAll("Playback", "Setting"));
			if (xmlResponse == null) {
				return false;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "exitSet() exception");
			return false;
		}
		return false;
	}
	/**
	 * Sends the bitrate command exactly as OreCameraCommand builds it; the caller passes no value.
	 * OK-or-0 test.
	 */
	public boolean setBitrate() {
		try {
			String xmlResponse = GetResponse(OreCameraCommand

					.commandSetBitrate().toString());
			Logger.e(TAG, "setBitrate GetResponse:"+xmlResponse);
			if (xmlResponse == null) {
				return false;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "exitSet() exception");
			return false;
		}
		return false;
	}
	/**
	 * True only when three things hold: the reply passes the OK-or-0 test, it contains the
	 * record-status key, and the value matched for that key equals Recording. Any other reply, or
	 * an exception, gives false.
	 */
	public boolean getVideoStatus() {
		try {
			boolean f = false;
			String xmlResponse = GetResponse(OreCameraCommand
					.commandCameraStautsUrl().toString());
			if (xmlResponse == null) {
				return false;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {
				if (xmlResponse.contains("Camera.Preview.MJPEG.status.record")) {
					Matchers.match(
							"Camera.Preview.MJPEG.status.mode=([\\S ]+)\n",
							xmlResponse);
					// The capture runs up to a newline, so the key's line must end in a bare \n
					// for a match.
					String zt2 = Matchers.match(
							"Camera.Preview.MJPEG.status.record=([\\S ]+)\n",
							xmlResponse);
					if (zt2.equals("Recording")) {
						f = true;
					} else {
						f = false;
					}
					return f;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	/**
	 * Returns 0 when the playback heartbeat reply passes the OK-or-0 test and -1 otherwise. The
	 * setting and video heartbeats below work the same way against their own URLs.
	 */
	public int takePlayBackHeartbeat() {

		try {
			String url = OreCameraCommand.playbackHeartbeatUrl().toString();
			Logger.e(TAG, "takePlayBackHeartbeat: "+url);
			String xmlResponse = GetResponse(url);
			if (xmlResponse == null) {
				return -1;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {

				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return -1;
	}

	/**
	 * Same scheme as takePlayBackHeartbeat, using the setting heartbeat URL.
	 */
	public int takeSettingHeartbeat() {

		try {
			String url = OreCameraCommand.setHeartbeatUrl().toString();
			Logger.e(TAG, "takeSettingHeartbeat: "+url);
			String xmlResponse = GetResponse(url);
			if (xmlResponse == null) {
				return -1;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {

				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return -1;
	}

	/**
	 * Same scheme, using the stream-status URL as the heartbeat.
	 */
	public int takeVideoHeartbeat() {

		try {
			String url = OreCameraCommand.N3StreamStatusUrl().toString();
			Logger.e(TAG, "takeVideoHeartbeat: "+url);
			String xmlResponse = GetResponse(url);
			if (xmlResponse == null) {
				return -1;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {

				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return -1;
	}

	/**
	 * True when the reply contains the text ON anywhere.
	 */
	public boolean isBackCameraExist() {

		try {
			String xmlResponse = GetResponse(OreCameraCommand
					.commandIsBackExist().toString());
			Logger.i(TAG, "isBackCameraExist: " + xmlResponse);
			if (xmlResponse == null) {
				return false;
			} else if ((xmlResponse.contains("ON"))) {

				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	/**
	 * Returns 0 when the snapshot reply passes the OK-or-0 test, -1 otherwise.
	 */
	public int takePicture() {

		try {
			String xmlResponse = GetResponse(OreCameraCommand
					.commandCameraSnapshotUrl().toString());

			if (xmlResponse == null) {
				return -1;
			} else if ((xmlResponse.contains("OK") || xmlResponse.contains("0"))) {

				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "takePicture() exception");
			return -1;
		}
		return -1;
	}

	/**
	 * Tests the raw reply instead of parsing the tag: a Value of exactly 1 or 2 counts as
	 * recording, and every other value as not.
	 */
	public boolean isRecording() {

		try {
			String str = "http://192.168.1.254/?custom=1&cmd=2016";
			String xmlResponse = GetResponse(str);

			if (xmlResponse == null) {
				return false;
			} else if ((xmlResponse.contains("<Value>1</Value>") || xmlResponse
					.contains("<Value>2</Value>"))) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "isRecording() exception");
			return false;
		}
	}

	/**
	 * Returns the Value tag parsed as an int; a missing tag, non-numeric text or a thrown request
	 * gives -1.
	 */
	public int getCameraBattery() {

		try {
			String str = "http://192.168.1.254/?custom=1&cmd=3019";
			String xmlResponse = GetResponse(str);

			if (xmlResponse == null) {
				return -1;
			}

			String ret = reader.read(xmlResponse, "Value");
			if (ret != null) {
				Logger.e(TAG, "return battery value : " + ret);
				return Integer.parseInt(ret);
			}
			return -1;

		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "getCameraBattery() exception");
			return -1;
		}
	}

	/**
	 * Takes the first marker that matches, in the order tested, so a reply holding two markers
	 * gets the earlier one. No match keeps the default constant. The chosen value also stores the
	 * raw reply and a name derived from it by explorer_define; an exception returns null.
	 */
	public StateTag.CameraVersion getCameraVersion() {

		try {
			String url = "http://192.168.1.254/?custom=1&cmd=3012";
			String response = GetResponse(url);
			if (response == null) {
				return null;
			}
			StateTag.CameraVersion version = StateTag.CameraVersion._other;

			if (response.contains("M20")) {
				version = StateTag.CameraVersion._M20;
			} else if (response.contains("SJ5000WIFI")) {
				version = StateTag.CameraVersion._SJ5000WIFI;
			} else if (response.contains("X2000")) {
				version = StateTag.CameraVersion._X2000;
			} else if (response.contains("660")) {
				version = StateTag.CameraVersion._660;
			} else if (response.contains("V1.")) {
				version = StateTag.CameraVersion._V1;
			}
			version.setOriginInfo(response);
			version.setManaName(new explorer_define().getTheStateString_makoto_compatible(response));
			return version;

		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "getCameraVersion() exception");
			return null;

		}
	}

	/**
	 * Same lookup as getTargetSettingValue, but against the second menu-settings URL.
	 */
	public String getTargetSettingValue2(String keySetting) {

		String resultStr = "";
		try {
			String result_str = GetResponse(OreCameraCommand
					.commandGetMenuSettingsValuesUrl2().toString());
			Logger.i(TAG, "getTargetSettingValue2: "+result_str);
			if (result_str == null) {
				return resultStr;
			}
			resultStr = Matchers.match(keySetting + "=([\\S ]+)\n", result_str);
			return resultStr;

		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "getTargetSettingValue2: "+e.getLocalizedMessage());
			return resultStr;
		}
	}
	/**
	 * Fetches the whole settings reply on every call and extracts one key's value with the pattern
	 * key=(...)\n. keySetting goes into the regex unescaped, so its dots match any character. For
	 * key K and the line "K=on 2\n" the capture is "on 2". The class [\S ] excludes tabs and \r,
	 * so a line ending in \r\n does not match.
	 */
	public String getTargetSettingValue(String keySetting) {

		String resultStr = "";
		try {
			String result_str = GetResponse(OreCameraCommand
					.commandGetMenuSettingsValuesUrl().toString());
			Logger.i(TAG, "getTargetSettingValue: "+result_str);
			if (result_str == null) {
				return resultStr;
			}
			resultStr = Matchers.match(keySetting + "=([\\S ]+)\n", result_str);
			return resultStr;

		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "getTargetSettingValue() exception");
			return resultStr;
		}
	}
	
	/**
	 * Returns at once. A background thread sends the phone's current date and then its time in
	 * three passes, waiting 500 ms between the date and the time command. The clock is read afresh
	 * on each pass, so every time command carries the current second.
	 */
	public void setCameraDate() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				int i = 0;
				while (++i <= 3) {
					Time t = new Time();
					t.setToNow();
					int year = t.year;
					// Time.month counts from 0, so January must be sent as 01.
					int month = t.month+1;
					int day = t.monthDay;
					int hour = t.hour;
					int minute = t.minute;
					int second = t.second;

					String date_y = String.valueOf(year);

					String date_m = String.valueOf(month);
					// Month, day, hour, minute and second are padded to two digits, so minute 7 is
					// sent as 07; the year is sent unpadded.
					if (month < 10) {
						date_m = "0" + String.valueOf(month);
					}
					String date_d = String.valueOf(day);
					if (day < 10) {
						date_d = "0" + String.valueOf(day);
					}

					String time_h = String.valueOf(hour);
					if (hour < 10) {
						time_h = "0" + String.valueOf(hour);
					}

					String time_m = String.valueOf(minute);
					if (minute < 10) {
						time_m = "0" + String.valueOf(minute);
					}

					String time_s = String.valueOf(second);
					if (second < 10) {
						time_s = "0" + String.valueOf(second);
					}

					// The date goes as year-month-day and the time as hour:minute:second, each in
					// the str parameter of its own command.
					String cmd1 = "http://192.168.1.254/?custom=1&cmd=3005&str="
							+ date_y + "-" + date_m + "-" + date_d;
					String cmd2 = "http://192.168.1.254/?custom=1&cmd=3006&str="
							+ time_h + ":" + time_m + ":" + time_s;

					Logger.e(TAG, "run: " + cmd1);
					Logger.e(TAG, "run: " + cmd2);
					// The result of sendCmd is ignored; ++i <= 3 runs the loop for i = 1, 2 and 3
					// whatever the replies.
					sendCmd(cmd1);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					sendCmd(cmd2);
				}
			}
		}).start();

	}

	/**
	 * who names the current camera, and the request switches to the next one in a fixed cycle:
	 * front goes to rear, rear to mid, and anything else, mid included, to front. who must not be
	 * null, because equals runs outside the try. Returns 0 on the OK-or-0 test, else -1.
	 */
	public int cameraSwitchTo(String who) {
		String type = null;
		if (who.equals("front")) {
			type = "rear";
		} else if (who.equals("rear")) {
			type = "mid";
		}else{
			type = "front";
		}

		try {
			URL url = OreCameraCommand.getSwitchUrl(type);
			Logger.e(TAG, "cameraSwitchTo: " + url);
			String response = GetResponse(url.toString());
			if (response == null) {
				return -1;
			} else if (response.contains("OK") || response.contains("0")) {
				Logger.e(TAG, "cameraSwitchTo: OK");
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return -1;
	}

	/**
	 * True selects the front URL and false the rear one. Unlike the string overload, this one
	 * needs OK in the reply; a 0 alone is not enough.
	 */
	public boolean cameraSwitchTo(boolean f) {
		URL url;
		if (f) {
			url = OreCameraCommand.commandCameraSwitchtoFrontUrl();
		} else {
			url = OreCameraCommand.commandCameraSwitchtoRearUrl();
		}
		Logger.i(TAG, "cameraSwitchTo: " + url);
		String xmlResponse;
		try {
			xmlResponse = this.GetResponse(url.toString());
			Logger.i(TAG, "cameraSwitchTo: xmlResponse " + xmlResponse);
			if (xmlResponse == null) {
				return false;
			} else if (xmlResponse.contains("OK")) {
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "getTargetSettingValue() exception");
			return false;
		}
	}

	/**
	 * Returns null when the request fails, the reply lacks OK, or either key is missing. Splitting
	 * on a missing key yields a one-element array, so reading index 1 throws, and the catch
	 * returns null.
	 */
	public Map<String, String> getCameraPreviewProperty() {

		String xmlResponse;

		try {

			xmlResponse = this.GetResponse(OreCameraCommand
					.commandQueryCameraPreviewProperty().toString());
			Logger.i(TAG, "=URL=" + OreCameraCommand
					.commandQueryCameraPreviewProperty().toString());
			Logger.i(TAG, "=xmlResponse=" + xmlResponse);
			if (xmlResponse == null) {
				return null;
			}
			// Camid becomes 0 for front, 1 for rear and 2 for mid; any other value keeps the
			// default 0. Each match needs the newline directly after the value.
			int leiXing = 0;
			String cvbs = "";
			if (xmlResponse.contains("OK")) {
				String[] s = xmlResponse
						.split("Camera.Preview.Source.1.Camid=");
				String str = s[1];

				if (str != null && s[0] != null) {
					if (s[1].startsWith("front\n")) {
						leiXing = 0;
					} else if (s[1].startsWith("rear\n")) {
						leiXing = 1;
					} else if (s[1].startsWith("mid\n")) {
						leiXing = 2;
					}

				}

				// An av value of 1, 2 or 3 maps to av1, av2 or av3; anything else maps to av4.
				String[] s2 = xmlResponse.split("Camera.Preview.RTSP.av=");
				String str2 = s2[1];

				if (str2 != null && s2[0] != null) {
					Logger.e(TAG, "getCameraPreviewProperty: " + s2[1]);
					if (s2[1].startsWith("2\n")) {
						cvbs = "av2";
					} else if (s2[1].startsWith("1\n")) {
						cvbs = "av1";
					} else if (s2[1].startsWith("3\n")) {
						cvbs = "av3";
					} else {
						cvbs = "av4";

					}
				} else {
					cvbs = "av4";
				}
			} else {
				return null;
			}

			Map<String, String> map = new HashMap<String, String>();
			map.put("Camera.Preview.Source.1.Camid", leiXing+ "");
			map.put("Camera.Preview.RTSP.av", cvbs);
			return map;

		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "getTargetSettingValue() exception");
			return null;
		}
	}

	/**
	 * Read-loop state for Socke_Connect. log_2020 holds the last 2020 value, starting at -2 before
	 * any packet. log_loop counts repeats of that value. socket_restart is set when the repeats
	 * end the loop.
	 */
	private boolean socket_restart = false;
	private int log_loop = 0;
	private int log_2020 = -2;

	/**
	 * Blocks for the life of the connection, so it must run on a worker thread. It closes any
	 * socket left by an earlier call, opens a new one, and reads pushes of up to 1024 bytes,
	 * decoding them as GB2312. From each push read_socket_cmd pulls four numeric states into one
	 * map, which is posted to handler.
	 */
	public void Socke_Connect(  Handler handler) {
		Logger.i("--<>--","Socke_Connect");
		Map<String, Integer> data = new HashMap<String, Integer>();
		DataInputStream in;
		try {
			Logger.i("--<>--","11111111111");
			if (null != mSocket) {
				mSocket.close();
				mSocket = null;
			}
			Logger.i("--<>--","2222222222222");
			if (null == mSocket) {
				mSocket = new Socket();
			}

			isSocketSuccess = false;
			Logger.i("--<>--","33333333333333333");
			InetSocketAddress address = new InetSocketAddress("192.168.1.254", 3333);
			mSocket.connect(address);
			Logger.i("--<>--","socket连接");
			if (mSocket.isConnected()) {
				isSocketSuccess = true;
				// A successful connect resets the shared disconnect counter in StateTag.
				StateTag.DISCONNECT_COUNT = 0;
				in = new DataInputStream(mSocket.getInputStream());
				byte[] buf = new byte[1024];
				int len;
				// A read that returns 0 or -1 ends the loop normally. Closing the socket from
				// disSocketConnect makes the blocked read throw instead, and control lands in the
				// catch.
				while (isSocketSuccess && ((len = in.read(buf, 0, buf.length)) > 0)) {
					String temp = new String(buf, 0, len, "GB2312");
					
					data.put("2020", reader.read_socket_cmd(temp, "2020"));
					Logger.i("--<>--","2020 : " + reader.read_socket_cmd(temp, "2020"));

					// the same 2020 state three times in a row ends this read loop
					if (reader.read_socket_cmd(temp, "2020") != log_2020) {
						log_2020 = reader.read_socket_cmd(temp, "2020");
					} else {
						// log_loop is reset only when it triggers, so repeats add up across
						// changes. With 2020 values 1,1,1,1, the first read stores 1, the second
						// and third raise log_loop to 1 and 2, and the fourth resets the state and
						// returns. With 1,1,2,2,2 the fifth read returns.
						if (log_loop < 2)
							log_loop++;
						else {
							// The early return skips the other three keys and sends no message for
							// this packet. It closes only the input stream; the next Socke_Connect
							// call closes the socket still held in mSocket.
							log_loop = 0;
							log_2020 = -2;
							socket_restart = true;
							in.close();
							return;
						}
					}

					
					data.put("3020", reader.read_socket_cmd(temp, "3020"));		
					Logger.i("--<>--","3020 : " + reader.read_socket_cmd(temp, "3020"));

					data.put("2016", reader.read_socket_cmd(temp, "2016"));
					Logger.i("--<>--","2016 : " + reader.read_socket_cmd(temp, "2016"));

					data.put("1013", reader.read_socket_cmd(temp, "1013"));
					Logger.i("--<>--","1013 : " + reader.read_socket_cmd(temp, "1013"));

					// Removing pending messages first keeps at most one status message queued.
					// Every message carries the same data map, whose entries the next packet
					// overwrites.
					handler.removeMessages(StateTag.WORK_SOCKET_BACK_INFO);
					Message.obtain(handler, StateTag.WORK_SOCKET_BACK_INFO, data).sendToTarget();
					Logger.i("--<>--","sendToTarget");
					// Pauses 800 ms after each packet, so messages go out at most about once per
					// 800 ms plus the read time.
					Thread.sleep(800);
				}
				in.close();
			} else {
				handler.sendEmptyMessage(StateTag.WORK_SOCKET_DISCONNECT);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e("--<>--","Socke_disConnect");
			// A disconnect message goes out only if the connection had been established; a failed
			// connect ends without one.
			if (isSocketSuccess) {
				Logger.e(TAG, "WORK_SOCKET_CONNET_CAM GG\ufffd\u01e4\ufffd");
				handler.sendEmptyMessage(StateTag.WORK_SOCKET_DISCONNECT);
			}
		}
	}

	/**
	 * Closing the socket makes a blocked read in Socke_Connect throw, and clearing the flag stops
	 * the loop at its next check. When no socket exists, only the flag is cleared.
	 */
	public void disSocketConnect() {
		Logger.i("--<>--","-----disSocketConnect-------");
		if (null != mSocket) {
			try {
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mSocket = null;
		}
		isSocketSuccess = false;
	}

	/**
	 * True when the reply contains both a <Cmd> and a </Cmd> marker, in either order; a failed
	 * request or an exception gives false.
	 */
	public boolean sendCmd(String command) {
		try {
			String resultStr = GetResponse(command);
			Logger.e(TAG, "sendCmd() result_str " + resultStr);

			if (resultStr == null) {
				return false;
			}
			int start = resultStr.indexOf("<Cmd>");
			int end = resultStr.indexOf("</Cmd>");
			if ((start >= 0) && (end >= 0)) {
				return true;
			} else {

				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "sendCmd() error");
			return false;
		}
	}

	/**
	 * Performs one blocking GET with a 3 s connect timeout and a 5 s read timeout and returns the
	 * body. On any exception it logs and returns the empty string, never null, so callers see a
	 * failure as a reply lacking the text they test for.
	 */
	public String GetResponse(String command) {
		Logger.i(TAG, "GetResponse: ");
		String strResponse = "";
		StringBuffer sb = new StringBuffer();

		try {
			URL url = new URL(command);
			HttpURLConnection connect = (HttpURLConnection) url
					.openConnection();

			if (connect == null) {
				Logger.e(TAG, "GetResponse: 连接失败" + url);
				return strResponse;
			}
			connect.setDoInput(true);
			connect.setConnectTimeout(3000);
			connect.setReadTimeout(5000);
			connect.setRequestMethod("GET");
			connect.setRequestProperty("accept", "*/*");
			connect.connect();

			InputStream in = null;
			// getInputStream throws for an HTTP error status, so such replies also end as the
			// empty result.
			try {
				in = connect.getInputStream();
				byte[] buf = new byte[1024];
				int len = 0;

				// Each chunk is decoded on its own with the platform default charset. The 1 ms
				// sleep after each chunk swallows any interrupt.
				while ((len = in.read(buf, 0, buf.length)) > 0) {
					sb.append(new String(buf, 0, len));
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {

					}

				}
				strResponse = sb.toString();
			} finally {
				// The stream is closed and the connection released even when reading throws.
				if (in != null) {
					in.close();
				}
				connect.disconnect();
			}

		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "getResponse str error " + command + "==异常\n" + e.getLocalizedMessage());
		}

		return strResponse;
	}

	/**
	 * True once any reply body is read, whatever it says. It waits up to 3 s to connect and 5 s
	 * per read.
	 */
	public boolean isHeartBeating() {

		try {
			URL url = new URL(OreCameraCommand
					.commandGetMenuSettingsValuesUrl().toString());
			HttpURLConnection connect = (HttpURLConnection) url
					.openConnection();
			Logger.e(TAG, "isHeartBeating: " + url.toString());
			if (connect == null) {
				return false;
			}
			connect.setDoInput(true);
			connect.setConnectTimeout(3000);
			connect.setReadTimeout(5000);
			connect.setRequestMethod("GET");
			connect.setRequestProperty("accept", "*/*");
			connect.connect();

			InputStream in = null;
			// An HTTP error status makes getInputStream throw, so it returns false just as a
			// timeout does.
			try {
				in = connect.getInputStream();
				byte[] buf = new byte[1024];
				int len = 0;
				StringBuffer sb = new StringBuffer();
				while ((len = in.read(buf, 0, buf.length)) > 0) {
					sb.append(new String(buf, 0, len));
				}
				String strResponse = sb.toString();
			} finally {
				if (in != null) {
					in.close();
				}
				connect.disconnect();
			}

		} catch (Exception e) {
			e.printStackTrace();

			Logger.e(TAG, "Heart Exception." + e.getLocalizedMessage());
			return false;
		}

		return true;
	}

}
