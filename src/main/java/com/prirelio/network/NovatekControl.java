/*
 * Sends commands to the camera's built-in HTTP server as GET requests and turns its XML replies
 * into booleans, ints or strings. Nearly every public method builds a fixed command URL, fetches
 * the body through GetResponse, and hands it to the shared XMLReader to pull out a Status or Value
 * element. A null body (no connection, HTTP error, interrupt) and any caught exception both
 * collapse into the method's failure value: false, -1 or the string "NULL". isHeartBeating opens
 * its own connection and only checks that a full reply arrives. setCameraMode calls
 * isConnectCamera first, so it costs two requests.
 */
package com.prirelio.network;

import android.content.Context;

import com.prirelio.util.Logger;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class NovatekControl {

    private static final String TAG = "Makoto/CameraRequest";
    private Context context;
    /**
     * Built once per instance from the constructor's context and shared by every parsing method.
     */
    private XMLReader reader = null;

    public NovatekControl(Context context) {
        this.context = context;
        reader = new XMLReader(context);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * 跟据ap的SSID与密码重设相机连接wifi
     *
     * @param ssid wifi名称
     * @param psw  wifi密码
     */
    public boolean setApInfo(String ssid, String psw) {
        // URLEncoder turns a ':' inside ssid or psw into %3A, so the only raw colon left in str is
        // the separator; a space becomes '+'.
        try {
            String res;
            Logger.e("Makoto_test", "准备发送SSID、PASS到相机");
            // The SSID and password are URL-encoded, then joined with ':' into the str parameter.
            res = GetResponse("http://192.168.1.254/?custom=1&cmd=3038&str=" + URLEncoder.encode(ssid, "UTF-8")
                    + ":" + URLEncoder.encode(psw, "UTF-8"));
            // 不在日志中输出密码
            Logger.e("Makoto_test", "http://192.168.1.254/?custom=1&cmd=3038&str=" + ssid + ":***");
            if (res == null)
                return false;
            // Success means a Status element was found, whatever its value.
            if (reader.read(res, "Status") != null) {
                Logger.e("Makoto_test", "已确认发送SSID、PASS到相机");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 更改相机wifi模式
     *
     * @param param 为真时发送par=1，为假时发送par=0
     */
    public boolean setCameraWifiMode(boolean param) {
        String res;
        try {
            Logger.e("Makoto_test", "准备发送更改相机模式指令");
            // The boolean only selects par=1 or par=0 on the same command.
            if (param)
                res = GetResponse("http://192.168.1.254/?custom=1&cmd=3037&par=1");
            else
                res = GetResponse("http://192.168.1.254/?custom=1&cmd=3037&par=0");
            if (res == null)
                return false;
            if (reader.read(res, "Status") != null) {
                Logger.e("Makoto_test", "已执行完更改相机模式指令");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 重启相机wifi
     */
    public void restartCameraWifi() {
        try {
            Logger.e("Makoto_test", "准备发送重启wifi命令到相机");
            // The reply is discarded, so the caller gets no sign of success.
            GetResponse("http://192.168.1.254/?custom=1&cmd=3018");
            // This log is written even when the request failed, since GetResponse returns null
            // instead of throwing.
            Logger.e("Makoto_test", "已发送重启wifi命令到相机");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看是否已经连接相机
     */
    public boolean isConnectCamera() {
        String res;
        try {
            res = GetResponse("http://192.168.1.254/?custom=1&cmd=3027");
            if (res == null)
                return false;
            // Any reply carrying a Status element counts as connected; its value is not checked.
            if (reader.read(res, "Status") != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询相机中是否有存储卡
     */
    public boolean isHaveSDcard() {
        try {
            String res = GetResponse("http://192.168.1.254/?custom=1&cmd=3024");
            if (res == null)
                return false;
            String sdcardCheck = reader.read(res, "Value");
            Logger.e("Makoto_fx", "3024 back : " + sdcardCheck);
            if (sdcardCheck == null)
                return false;
            else if ("1".equals(sdcardCheck)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询相机中sd卡剩余空间
     */
    public String getSDcardSpace() {
        try {
            String res = GetResponse("http://192.168.1.254/?custom=1&cmd=3017");
            // Failure is reported as the literal string "NULL", never as null, so callers must
            // compare against that text.
            if (res == null)
                return "NULL";
            String sdcardSpace = reader.read(res, "Value");
            Logger.e("Makoto_fx", "3017 sd space back : " + sdcardSpace);
            if (sdcardSpace == null)
                return "NULL";
            else
                return sdcardSpace;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "NULL";
    }

    /**
     * 切换相机到模式
     */
    public boolean setCameraMode(int mode) {
        // The connection check is a full request of its own, made before the mode change.
        if (isConnectCamera()) {
            String address = "http://192.168.1.254/?custom=1&cmd=3001&par=" + mode;
            String res = reader.read(GetResponse(address), "Status");
            Logger.e(TAG, "change camera mode，return value → " + res);
            // Only a Status of "0" counts as success; for mode 2 the request ends in par=2.
            if (res != null && "0".equals(res)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 开始/停止录制
     *
     * @return 相机返回的状态值，失败返回-1
     */
    public int setCameraRecordOrNot(int flag) {
        try {
            String res = this.GetResponse("http://192.168.1.254/?custom=1&cmd=2001&par=" + flag);

            Logger.e(TAG, "GetResponse:" + res);
            if (res == null) {
                return -1;
            } else {
                String value = reader.read(res, "Status");
                if (value != null) {
                    Logger.e(TAG, "return value : " + value);
                    // A non-numeric Status throws NumberFormatException, which the catch below
                    // turns into -1.
                    return Integer.parseInt(value);
                } else
                    return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "setCameraRecordOrNot() exception");
            return -1;
        }
    }

    //拍照
    public int takePicture() {
        try {
            String res = this.GetResponse("http://192.168.1.254/?custom=1&cmd=1001");

            Logger.e(TAG, "GetResponse:"+res);
            if (res == null){
                return -1;
            }else{
                String value = reader.read(res, "Status");
                if (value != null) {
                    Logger.e(TAG, "return value : "+value);
                    return Integer.parseInt(value);
                }
                else return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "takePicture() exception");
        }
        // The catch does not return, so an exception falls through to here.
        return -1;
    }

    /**
     * 开始/停止录制状态查询
     */
    public int fx_isRecording() {
        try {
            String res = this.GetResponse("http://192.168.1.254/?custom=1&cmd=2016");
            if (res == null)
                return -1;
            else {
                // This query reads the Value element rather than Status; isRecording below sends
                // the same command.
                String value = reader.read(res, "Value");
                if (value != null) {
                    Logger.e(TAG, "2016cmd return value : " + value);
                    return Integer.parseInt(value);
                }
                else
                    return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "isRecording() exception");
            return -1;
        }
    }

    public boolean isRecording() {
        try {
            String res = this.GetResponse("http://192.168.1.254/?custom=1&cmd=2016");
            if (res == null)
                return false;
            else
                return !res.contains("<Value>0</Value>");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "isRecording() exception");
            return false;
        }
    }

    /**
     * 查询相机目标设置
     *
     * @param tag 配置的tag
     * @return 配置的值
     */
    public int getTargetSettingValue(String tag) {
        try {
            // The full settings list is fetched again on each call, then searched for the one tag.
            String res = GetResponse("http://192.168.1.254/?custom=1&cmd=3014");
            // Appending "" lets a null reply be logged as "null" before the null check.
            Logger.i(TAG, res + "");
            if (res == null)
                return -1;
            // Lookup of the tag and conversion to int are left to XMLReader.read_cmd_status.
            return reader.read_cmd_status(res, tag);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "getTargetSettingValue() exception");
        }
        return -1;
    }

    /**
     * 发送命令
     * @return 响应中包含Cmd标签时返回true
     */
    public boolean sendCmd(String cmd) {
        try {
            // cmd must be a complete URL, since it is passed straight to GetResponse.
            String res = GetResponse(cmd);
            if(res == null)
            	return false;
            int index1 = res.indexOf("<Cmd>");
            int index2 = res.indexOf("</Cmd>");
            // Both tags must appear somewhere in the body, but their order is not checked; a reply
            // containing "<Cmd>3001</Cmd>" gives true.
            if (index1 >= 0 && index2 >= 0)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "sendCmd() error");
        }
        return false;
    }

    /**
     * Performs one GET and returns the whole body as a String, "" for an empty body, or null on
     * any exception or interrupt.
     */
    private String GetResponse(String url) {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            URL connectUrl = new URL(url);
            conn = (HttpURLConnection) connectUrl
                    .openConnection();
            if (conn == null)
                return null;
            conn.setDoInput(true);
            // Only the connect phase is bounded, at 1500 ms.
            conn.setConnectTimeout(1500);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("accept", "*/*");
            conn.connect();

            in = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(in);
            // Each chunk of up to 1024 chars is appended with string concatenation, building a new
            // String each time.
            String retStr = "";
            String s;
            int count;
            char[] buf = new char[1024];
            while ((count = isr.read(buf, 0, 1024)) > 0) {
                // The body is decoded as one stream with the platform default charset.
                s = new String(buf, 0, count);
                retStr += s;

                try {
                    // Pauses 1 ms between chunks. An interrupt is kept and ends the read with null.
                    Thread.currentThread().sleep(1);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }

            // Closing here and again in finally is harmless, as both calls tolerate a second run.
            conn.disconnect();
            in.close();

            return retStr;
        } catch (Exception e) {
            // For HTTP error statuses getInputStream throws an IOException, so those replies also
            // end here and yield null.
            e.printStackTrace();
            Logger.e("Makoto", "getResponse str error " + url);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
            if (conn != null)
                conn.disconnect();
        }

        return null;
    }

    /**
     * Reports whether the camera answered a full request; the reply content is read but not
     * inspected.
     */
    public boolean isHeartBeating() {
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            URL connectUrl = new URL("http://192.168.1.254/?custom=1&cmd=3016");
            conn = (HttpURLConnection) connectUrl
                    .openConnection();
            if (conn == null)
                return false;
            conn.setDoInput(true);
            conn.setConnectTimeout(1500);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("accept", "*/*");
            conn.connect();

            in = conn.getInputStream();
            String retStr = "";
            String s;
            int count;
            byte[] buf = new byte[1024];
            // Reading to the end makes a dropped connection mid-body throw and count as a stopped
            // heartbeat.
            while ((count = in.read(buf, 0, 1024)) > 0) {
                s = new String(buf, 0, count);
                retStr += s;
            }

            conn.disconnect();
            in.close();
            Logger.e(TAG, "Heart Beating.");
            // Reached only if connect and the whole read succeeded.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "Heart Stopped.");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
            if (conn != null)
                conn.disconnect();
        }

        return false;
    }
}
