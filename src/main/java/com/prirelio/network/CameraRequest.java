/*
 * Talks to the camera over HTTP GET and over a plain TCP socket. Most command methods build a
 * query URL with a cmd number, fetch the body through GetResponse and read one XML tag with
 * XMLReader. They map no reply, a missing tag or any caught exception to a fallback of -1, false
 * or null. Socke_Connect runs a blocking read loop on the socket and forwards parsed status values
 * to a Handler until the stream ends, the link fails, a repeat limit trips or disSocketConnect
 * stops it. The socket and its flag are static, so all instances share one connection.
 */
package com.prirelio.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;

import com.prirelio.obsolete.explorer_define;
import com.prirelio.util.Logger;
import com.prirelio.util.StateTag;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;

public class CameraRequest {
    private Context context;

    private XMLReader reader = null;
    private static final String TAG = "Makoto/CameraRequest";

    /**
     * Static and shared by all instances: Socke_Connect on one instance closes a socket opened by
     * another, and disSocketConnect on any instance ends the shared session.
     */
    private static Socket mSocket = null;
    /**
     * Set only once connect succeeds. The read loop runs while it is true, and the catch in
     * Socke_Connect reports a disconnect only if it is still true.
     */
    private static boolean isSocketSuccess = false;

    /**
     * log_loop counts how often the socket's 2020 value matched the previous one. log_2020 holds
     * that previous value and starts at -2, so the first reading normally counts as a change.
     */
    private int log_loop = 0;
    private int log_2020 = -2;

    public CameraRequest(Context activity) {
        context = activity;
        reader = new XMLReader(activity);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * True when the cmd 3027 reply has a Value tag at all; its content is not checked. No reply,
     * no tag or an exception all give false.
     */
    public boolean isConnectCamera() {
        boolean result = false;
        try {
            String url = "http://192.168.1.254/?custom=1&cmd=3027"; // 查询相机（参数）
            final String str = GetResponse(url);

            Logger.i("--<>--", "GetResponse:" + str);
            do {
                if (null == str) {
                    break;
                }

                String value = reader.read(str, "Value");
                if (value != null) {
                    result = true;
                    break;
                }
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "isConnectCamera() exception");
        }

        return result;
    }
    private boolean socket_restart = false;

    /**
     * Makes two requests: isConnectCamera first, then cmd 3001 with cmdMode as par. Returns true
     * only if the second reply's Status is exactly "0", so any other status, a missing tag or an
     * exception gives false.
     */
    public boolean setCameraMode(int cmdMode) {
        boolean result = false;
        Logger.e(TAG, "setCameraMode: " + cmdMode);
        try {
            if (isConnectCamera()) {

                String url = "http://192.168.1.254/?custom=1&cmd=3001&par=" + cmdMode; // 设置模式
                String value = reader.read(GetResponse(url),"Status");

                    if ("0".equals(value)) {
                        result = true;
                        Logger.e(TAG, "setCameraMode: 成功");
                    }
            }
        } catch (Exception e) {

            e.printStackTrace();

            Logger.i("--<>--", "-----Exception----" + e.getMessage());

        }
        return result;
    }

    /**
     * Returns the cmd 3016 Status as an int. Returns -1 when there is no reply or no Status tag,
     * or when the value is not numeric, since the NumberFormatException is caught as well.
     */
    public int getCameraMode() {
        int result = -1;
        try {
            String url = "http://192.168.1.254/?custom=1&cmd=3016"; // 获取模式
            final String str = GetResponse(url);
            Logger.e(TAG, "GetResponse:" + str);
            do {
                if (str == null) {
                    break;
                }
                String value = reader.read(str, "Status");
                if (value != null) {
                    result = Integer.parseInt(value);
                }
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "isConnectCamera() exception");
        }
        return result;
    }

    /**
     * par is sent unchanged as the cmd 2001 parameter. The result is the parsed Status, or -1 on
     * no reply, no tag or any exception.
     */
    public int setCameraRecordOrNot(int par) {
        int result = -1;
        try {
            String url = "http://192.168.1.254/?custom=1&cmd=2001&par=" + par;
            Logger.i("CameraRequest","-----"+"http://192.168.1.254/?custom=1&cmd=2001&par="+"-------"+par); // 开始停止
            final String str = GetResponse(url);
            Logger.i("CameraRequest", "GetResponse:" + str);
            do {
                if (str == null) {
                    break;
                }

                String value = reader.read(str, "Status");
                if (value != null) {
                    Logger.i("CameraRequest", "return value : " + value);
                    result = Integer.parseInt(value);
                }
            } while (false);
        } catch (Exception e) {
            Logger.e(TAG, "setCameraRecordOrNot() exception");

            Logger.i("--<>--", "-----setCameraRecordOrNot-----Exception--" + e.getMessage());
        }
        return result;
    }

    // -1:发送Cmd失败/错误
    public int takePicture() {
        int result = -1;
        try {
            String url = "http://192.168.1.254/?custom=1&cmd=1001"; // 拍照
            final String str = GetResponse(url);
            Logger.e(TAG, "GetResponse:" + str);
            do {
                if (str == null) {
                    break;
                }

                String value = reader.read(str, "Status");
                if (value != null) {
                    Logger.e(TAG, "return value : " + value);
                    result = Integer.parseInt(value);
                }
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "takePicture() exception");
        }
        return result;
    }

    /**
     * Matches the raw reply text instead of parsing it, so only the exact forms <Value>1</Value>
     * or <Value>2</Value> count as recording. Spaces inside the tag, any other value, no reply or
     * an exception all give false.
     */
    public boolean isRecording() {
        boolean result = false;
        try {
            String url = "http://192.168.1.254/?custom=1&cmd=2016"; // 查询拍摄状态
            final String str = GetResponse(url);
            if(str==null){
                Logger.e(TAG, "isRecording:空 ");
                return false;
            }
            Logger.i("Makoto/CameraRequest", " isRecording " + str);
            do {
                if (str.contains("<Value>1</Value>") || str.contains("<Value>2</Value>")) {
                    result = true;
                    break;
                }

            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "isRecording() exception");
        }

        return result;
    }

    /**
     * Returns the cmd 3019 Value parsed as an int, or -1 on no reply, no tag or a non-numeric
     * value.
     */
    public int getCameraBattery() {
        int battery = -1;
        try {
            String url = "http://192.168.1.254/?custom=1&cmd=3019"; // 获取电池的电量
            String str = GetResponse(url);
            do {
                if (str == null) {
                    break;
                }
                String value = reader.read(str, "Value");
                if (value != null) {
                    Logger.e(TAG, "return battery value : " + value);
                    battery = Integer.parseInt(value);
                }
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "getCameraBattery() exception");
        }
        return battery;
    }

    /**
     * Picks the version by substring tests in a fixed order, and the first hit wins: a reply
     * containing both "X2000" and "V1." yields _X2000, and one matching none yields _other. The
     * chosen constant then gets the raw reply and a name derived from it. Returns null on no reply
     * or any exception.
     */
    public StateTag.CameraVersion getCameraVersion() {
        StateTag.CameraVersion version = null;
        try {
            String requestStr = "http://192.168.1.254/?custom=1&cmd=3012";
            String responseStr = GetResponse(requestStr);
            if (responseStr == null) {
                return null;
            }
            if (responseStr.contains("M20")) {
                version = StateTag.CameraVersion._M20;
            } else if (responseStr.contains("SJ5000WIFI")) {
                version = StateTag.CameraVersion._SJ5000WIFI;
            } else if (responseStr.contains("X2000")) {
                version = StateTag.CameraVersion._X2000;
            } else if (responseStr.contains("660")) {
                version = StateTag.CameraVersion._660;
            } else if (responseStr.contains("V1.")) {
                version = StateTag.CameraVersion._V1;
            } else {
                version = StateTag.CameraVersion._other;
            }
            version.setOriginInfo(responseStr);
            version.setManaName(new explorer_define().getTheStateString_makoto_compatible(responseStr));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "getCameraVersion() exception");
            return null;
        }
        return version;
    }

    /**
     * Fetches cmd 3014 and lets read_cmd_status pick the entry for targetCMD. Returns -1 on no
     * reply or an exception, otherwise whatever read_cmd_status returns.
     */
    public int getTargetSettingValue(String targetCMD) {
        int value = -1;
        try {
            String requestStr = "http://192.168.1.254/?custom=1&cmd=3014"; // 获取所有相机参数
            String responseStr = GetResponse(requestStr);
            Logger.i("Makoto/CameraRequest", responseStr + "");
            if (responseStr == null) {
                return -1;
            }
            value = reader.read_cmd_status(responseStr, targetCMD);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "getTargetSettingValue() exception");
        }
        return value;
    }

    /**
     * Returns at once. A new thread sends the phone's date (cmd 3005) and time (cmd 3006) in three
     * rounds, 2 s apart, re-reading the clock each round. sendCmd results are ignored, so every
     * round runs whether or not the camera answered.
     */
    public void setCameraDate() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                int index = 0;
                while (true) {
                    // index takes the values 1, 2 and 3 through the loop and the check stops it at
                    // 4, giving exactly three rounds.
                    index++;
                    if (index > 3) {
                        break;
                    }

                    Time t = new Time();
                    t.setToNow();
                    int year = t.year;
                    // Time.month counts from 0, hence the +1.
                    int month = t.month + 1;
                    int data = t.monthDay;
                    int hour = t.hour; // 0-23
                    int minute = t.minute;
                    int second = t.second;
                    String str_year = String.valueOf(year);
                    String str_month = String.valueOf(month);
                    String str_data = String.valueOf(data);
                    String str_hour = String.valueOf(hour);
                    String str_minute = String.valueOf(minute);
                    String str_second = String.valueOf(second);

                    // Each field below 10 gets a leading zero, e.g. month 3 becomes "03" and
                    // minute 5 becomes "05". This gives two-digit fields in the date and time
                    // strings.
                    if (month < 10) {
                        str_month = "0" + String.valueOf(month);
                    }

                    if (data < 10) {
                        str_data = "0" + String.valueOf(data);
                    }

                    if (hour < 10) {
                        str_hour = "0" + String.valueOf(hour);
                    }

                    if (minute < 10) {
                        str_minute = "0" + String.valueOf(minute);
                    }

                    if (second < 10) {
                        str_second = "0" + String.valueOf(second);
                    }
                    String str1 = "http://192.168.1.254/?custom=1&cmd=3005&str=" + str_year + "-" + str_month + "-"
                            + str_data;
                    String str2 = "http://192.168.1.254/?custom=1&cmd=3006&str=" + str_hour + ":" + str_minute + ":"
                            + str_second;
                    sendCmd(str1);
                    sendCmd(str2);
                    try { // 休眠
                        Thread.currentThread().sleep(2000);
                    } catch (InterruptedException e) {
                    }
                }

            }
        }).start();

    }

    /**
     * Blocks the caller for the whole session. Any earlier shared socket is closed and replaced,
     * then each read of up to 1024 bytes is decoded as GB2312. The values for keys 2020, 3020,
     * 2016 and 1013 go into a new map, which is posted to handler as WORK_SOCKET_BACK_INFO, and
     * the loop waits 800 ms before reading again.
     */
    public void Socke_Connect(Handler handler) { // 获取相机状态

        Logger.i("--<>--", "Socke_Connect");

        InetSocketAddress sockAddress2 = null;
        HashMap<String, Integer> map = new HashMap<String, Integer>();

        try {
            Logger.i("--<>--", "11111111111");
            if (null != mSocket) {
                mSocket.close();
                mSocket = null;
            }
            Logger.i("--<>--", "2222222222222");
            if (null == mSocket) {
                mSocket = new Socket();
            }

            // Cleared before connecting, so a failed connect lands in the catch with the flag
            // false and sends no disconnect message.
            isSocketSuccess =false ;
            Logger.i("--<>--", "33333333333333333");
            sockAddress2 = new InetSocketAddress("192.168.1.254", 3333);
            mSocket.connect(sockAddress2);
            Logger.i("--<>--", "socket连接");
            if (mSocket.isConnected()) {
                isSocketSuccess = true;
                StateTag.DISCONNECT_COUNT = 0;
                DataInputStream inputStream = new DataInputStream(mSocket.getInputStream());
                String temp = "";
                int index = 0;
                final int maxByte = 1024;
                byte[] buffer = new byte[maxByte];
                // The loop stops when isSocketSuccess is found cleared before a read, or when read
                // returns -1 at the end of the stream.
                while (isSocketSuccess && (index = inputStream.read(buffer, 0, maxByte)) > 0) {
                    temp = new String(buffer, 0, index, "GB2312");
                    map = new HashMap<String, Integer>();

                    map.put("2020", reader.read_socket_cmd(temp, "2020"));
                    Logger.i("--<>--", "2020 : " + reader.read_socket_cmd(temp, "2020"));

                    int log2020 = reader.read_socket_cmd(temp, "2020");
                    // Repeats of the 2020 value raise log_loop, and a change does not reset it.
                    // With readings 5, 5, 7, 7, 7, the second 5 and the second 7 bring it to 2.
                    // The third 7 then resets both fields, sets socket_restart and returns before
                    // that map is posted, with no disconnect message.
                    if (log2020 != log_2020) {
                        log_2020 = log2020;
                    } else {
                        if (log_loop < 2) {
                            log_loop++;
                        } else {
                            log_loop = 0;
                            log_2020 = -2;
                            socket_restart = true;
                            inputStream.close();
                            return;
                        }
                    }

                    map.put("3020", reader.read_socket_cmd(temp, "3020"));
                    Logger.i("--<>--", "3020 : " + reader.read_socket_cmd(temp, "3020"));

                    map.put("2016", reader.read_socket_cmd(temp, "2016"));
                    Logger.i("--<>--", "2016 : " + reader.read_socket_cmd(temp, "2016"));

                    map.put("1013", reader.read_socket_cmd(temp, "1013"));
                    Logger.i("--<>--", "1013 : " + reader.read_socket_cmd(temp, "1013"));

                    // Dropping any still-queued status message first keeps at most one pending, so
                    // the handler only sees the latest map.
                    handler.removeMessages(StateTag.WORK_SOCKET_BACK_INFO);
                    Message.obtain(handler, StateTag.WORK_SOCKET_BACK_INFO, map).sendToTarget();
                    Logger.i("--<>--", "sendToTarget");
                    Thread.sleep(800);
                }
                inputStream.close();
            } else {
                // WORK_SOCKET_CONNET_CAM
                handler.sendEmptyMessage(StateTag.WORK_SOCKET_DISCONNECT);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("--<>--", "Socke_disConnect");
            // Only a session that had connected reports WORK_SOCKET_DISCONNECT. disSocketConnect
            // clears the flag before closing, so a read broken by that close is not reported.
            if (isSocketSuccess) {
                // WORK_SOCKET_CONNET_CAM
                Logger.e(TAG, "WORK_SOCKET_CONNET_CAM GG\ufffd\u01e4\ufffd");
                handler.sendEmptyMessage(StateTag.WORK_SOCKET_DISCONNECT);
            }
        }
    }

    /**
     * Clears the shared flag first so the read loop and its catch treat the close as a requested
     * stop, then closes and drops the socket. With no socket open, it only clears the flag.
     */
    public void disSocketConnect() {
        Logger.i("--<>--", "-----disSocketConnect-------");
        isSocketSuccess = false;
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
     * Counts any reply containing both <Cmd> and </Cmd> as success. The Status inside is not read,
     * so a reply reporting a rejected command still yields true.
     */
    public boolean sendCmd(String str) {
        boolean result = false;
        try {
            final String responseStr = GetResponse(str);
            do {
                if (responseStr == null) {
                    break;
                }
                int indextemp0 = 0;
                int indextemp1 = 0;
                indextemp0 = responseStr.indexOf("<Cmd>");
                indextemp1 = responseStr.indexOf("</Cmd>");
                if (indextemp0 >= 0 && indextemp1 >= 0) {
                    result = true;
                    break;
                }
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "sendCmd() error");
        }
        return result;
    }

    /**
     * Returns the whole body as text, or "" for an empty body. Returns null on any exception, such
     * as a refused connection, the 3 s connect timeout or the 5 s read timeout; on that path
     * release closes the stream and the connection.
     */
    private String GetResponse(String url) {
        String temp = "";
        HttpURLConnection httpsConn = null;
        InputStream is = null;
        try {
            URL myurl = new URL(url);
            httpsConn = (HttpURLConnection) myurl.openConnection();
            if (null == httpsConn) {
                return null;
            }
            httpsConn.setDoInput(true);
            httpsConn.setConnectTimeout(3000);
            httpsConn.setReadTimeout(5000);
            httpsConn.setRequestMethod("GET");
            httpsConn.setRequestProperty("accept", "*/*");
            httpsConn.connect();
            is = httpsConn.getInputStream();
            int index = 0;
            final int maxbyte = 1024;
            byte[] buffer = new byte[maxbyte];
            // Each chunk is decoded with the platform default charset and appended until read
            // returns -1.
            while ((index = is.read(buffer, 0, maxbyte)) > 0) {
                temp += new String(buffer, 0, index);
                try { // 休眠
                    Thread.currentThread().sleep(1);
                } catch (InterruptedException e) {
                }
            }

            httpsConn.disconnect();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "getResponse str error " + url);
            release(is, httpsConn);
            return null;
        }
        return temp;
    }

    private static void release(InputStream is, HttpURLConnection conn) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
    }

    /**
     * Sends the same cmd 3016 query as getCameraMode but discards the body. True means a full
     * reply was read with no exception; false means the request failed. The do-while(false) lets
     * break jump straight to the return.
     */
    public boolean isHeartBeating() {
        final String SC_URL_P = "http://192.168.1.254/?custom=1&cmd=3016";
        boolean heart = false;
        do {
            HttpURLConnection httpsConn = null;
            InputStream is = null;
            try {
                URL myurl = new URL(SC_URL_P);
                httpsConn = (HttpURLConnection) myurl.openConnection();
                if (null == httpsConn) {
                    break;
                }
                httpsConn.setDoInput(true);
                httpsConn.setConnectTimeout(3000);
                httpsConn.setReadTimeout(5000);
                httpsConn.setRequestMethod("GET");
                httpsConn.setRequestProperty("accept", "*/*");
                httpsConn.connect();
                is = httpsConn.getInputStream();
                int index = 0;
                final int maxbyte = 1024;
                byte[] buffer = new byte[maxbyte];
                String temp = "";
                while ((index = is.read(buffer, 0, maxbyte)) > 0) {
                    temp += new String(buffer, 0, index);
                }
                httpsConn.disconnect();
                is.close();
                heart = true;

            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "Heart Exception.");
                release(is, httpsConn);
            }
        } while (false);

        return heart;
    }
}
