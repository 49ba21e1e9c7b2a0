/*
 * Holds process-wide configuration and message codes shared by the app. The Wi-Fi name prefixes,
 * stream endpoints and runtime fields are plain mutable statics with no synchronization, so any
 * class can read or reassign them. The integer constants name modes, handler messages, Wi-Fi
 * states and camera return codes. The nested CameraVersion enum turns camera-reported index values
 * into display labels. Its getVideoDPI reads StateTag.VERSION_CODE, so that field should be
 * assigned before labels are built.
 */
package com.prirelio.util;

/**
 * 各类标签的存在
 */
public class StateTag {
	/**
	 * Private log tag, used only by the logging in CameraVersion.getVideoDPI.
	 */
	private static String TAG = "Makoto/XMLReader";
	
	/**
	 * Tool.getConnCvr matches the connected network name against these with contains, so each acts
	 * as a substring pattern rather than an exact name.
	 */
	public static String ore_ssid = "CVR180";
	public static String ore_ssid2 = "CVR800";
	public static String ore_ssid3 = "CVR1550";
	public static String ore_ssid4 = "CVR708";
	public static String ore_ssid5 = "CVR206";
	public static String ore_ssid6 = "CVR106";
	public static String ore_ssid7 = "CVR_M5_";
	public static String ore_ssid8 = "CPR-";
	public static String ore_ssid9 = "NDR-";
	public static String ssid2 = "CVR";
	public static String ssid3 = "CPR";
	public static String ssid4 = "NDR";
	public static String ssid = "Philips";
	public static String password_cvr700="12345678";
	/**
	 * The stream and HTTP endpoints are non-final statics, so code elsewhere can repoint them at
	 * runtime; readers see whatever value was assigned last.
	 */
	public static String ORE_RTSP_PATH = "rtsp://192.72.1.1/liveRTSP/av3";

	public static String RTSP_PATH = "rtsp://192.168.1.254/sjcam.mov";
	public static String HTTP_PATH = "http://192.168.1.254:8192";
	
	//SSID和密码
	public static String WIFIname="";
	public static String password="CVR88888";
	/**
	 * Tool.getConnCvr first requires the current SSID to equal this field exactly, so no prefix
	 * match counts until this holds the same string.
	 */
	public static String CONN_WIFI="";
	//视频高度宽度
	public static int weight;
	public static int height;
    public static boolean isContainPhotoFunction=false;
	public static int ISFIRSTRUN=0;
	/**
	 * CameraVersion.getVideoDPI picks its label table from this value. It defaults to 0, which
	 * selects the older two-entry table until it is assigned.
	 */
	public static int VERSION_CODE;
	
	//是否有后视
	public static boolean haveBackCamera=false;

	//记录WIFI断开次数
	public static int  DISCONNECT_COUNT=0; 
	
	/**
	 * Mode codes form their own set, 0 to 4 with -1 for error. Values such as 1 and 2 are reused
	 * by RECORD_START and the WIFIAPP_RET codes, so a receiver must know which group a number
	 * belongs to.
	 */
	public final static int  MODE_VIDEO=1;
	public final static int  MODE_GALLERY=2;
	public final static int  MODE_PHOTO=0;
	public final static int  MODE_PHOTO_DELAY=4;
	public final static int  MODE_VIDEO_DELAY=3;
	public final static int  MODE_ERROR = -1;
	//连接camera
	public final static int  CONNECT_CAMERA=100;
	//停止播放
	public final static int  STOP=99;
	//暂停
	public final static int  RESUME=88;
	//开启播放
	public final static int  START_VIDEO_ACTIVITY=101;
	//重试连接
	public final static int  DISCONNECT_CAMERA=151;
	
	//得到图像
	public final static int  GET_SHOW_IMAGE=152;
	
	//隐藏底部
	public final static int  EDIT_CAMERA_TIME=102;
	//判断是否有后视影像
	public final static int  IS_BACK_CAMARE_EXIST=159;
	//进入回放界面
	public final static int  ENTER_PLAYBACK=153;
	//退出回放界面
	public final static int  EXIT_PLAYBACK=154;
	//进入设置界面
	public final static int  ENTER_SET=155;

	//关闭该Activity
	public final static int  WORK_FINISH_ACTIVITY=156;
	//视频心跳包接口
	public final static int  VIDEO_HEARTBEAT=157;
	//视频录像状态接口
    public final static int  VIDEO_STATUS=158;
	//封装改变到LiveVideolib。so里面的rtsp url
	public final static int  WORK_CHANGE_CAMERA_MODE=103;
	//封装到LiveVideolib。so里rtsp url
	public final static int  WORK_CHANGE_LIB_PLAY_MRL=104;
	//手动取得链接并连接camera，关闭录像
	public final static int  WORK_SOCKET_CONNET_CAM=105;
	//向camera获取真正的返回值
	public final static int  WORK_SOCKET_BACK_INFO=106;
	//发消息给camera开始录像
	public final static int  WORK_START_STOP_RECORD=107;
	//拍照
	public final static int  WORK_TAKE_PICTURE=108;

	//获取camera版本和状态
	public final static int  WORK_GET_CAMERA_STATE=109;
    //获取camera版本
	public final static int  WORK_GET_CAMERA_VERSION=110;
	//执行初始化WIFI任务
    public final static int  WORK_INIT_WIFI_MANAGER=111;
    //得到Black电量
    public final static int  WORK_GET_CAMERA_BATTERY=112;
    //得到分辨率并显示
    public final static int  WORK_GET_DPI_INFO_AND_SHOW=113;
    public final static int  WORK_ON_CREATE_CHECK=114;
	//弱链接socket
	public final static int  WORK_WEAK_SOCKET_CONNET=127;
	//收到错误结束socket任务
    public final static int  WORK_SOCKET_FINISH=129;
	//心跳包WIFI有没有断
    public final static int  WORK_CHECK_HEART_BEAT=128;
	//有没有收到camera连接认证回来的数据包
    public final static int  WORK_SOCKET_DISCONNECT=115;
	//关闭录像按钮
    public final static int  WORK_STOP_RECORD_IMAGE=119;
	//关闭录像按钮
    public final static int  WORK_STOP_RECORD_SETTING=135;
	//弱网切换
    public final static int  WORK_CHANGE_FINISH=130;
    public final static int  WORK_DIAMISS_DIALOG=134;
	//显示录像 change show video
	public final static int  WORK_CHANGE_PLAY_RTSP_MRL=136;
	//查看当前录像状态
    public final static int  WORK_CHECK_IS_RECORDING=116;
    public final static int  WORK_CHECK_PHONE_ALBUM=117;
    public final static int  WORK_CLOSE_ACTIVITY=118;
	//关闭录像
    public final static int  WORK_STOP_RECORD=121;
	//关闭录像视频
    public final static int  WORK_STOP_RECORD_VEDIO=120;
	//关闭录像相片
    public final static int  WORK_STOP_RECORD_PICTURE=122;
	//开始录像
    public final static int  WORK_START_RECORD=123;
	//退出应用
    public final static int  CLOSE_ACTIVITY=124;
	//切换语言
    public final static int  WORK_CHANGE_LANGUAGE=125;
    public final static int  WORK_AUTO_CHANGE=126;
    public final static int  WORK_CHANGE_VERSION=138;
    public final static int  WORK_NO_RECEIVE=132;
    public final static int  WORK_GET_VERSION=137;
    public final static int  WORK_REFRESH_PLAY_RTSP_MRL=139;
    public final static int  WORK_DELETE_FINISH=133;
    public final static int  WIFI_CONNETCT_CHOOSE=143;
    
    public final static int  START_MAIN_ACTIVITY=145;
    public final static int  WIFI_CONNETCT_SUCCESS=149;
    public final static int  WIFI_CONNETCT_FAIL=142;
    public final static int  PAUSE_TIME=146;
    
    //连接WIFI涉及到的各种状态
	public static final int  WIFI_CONNECT=140;
    public static final int  WIFI_CONNETCT_TIMEOUT=141;
    public static final int  WIFI_UNCONNETCT=150;
    /**
     * This is the Android Wi-Fi signal-strength-changed broadcast action, so a receiver registered
     * for it fires whenever the signal level changes.
     */
    public static final String  WIFI_ACTION="android.net.wifi.RSSI_CHANGED"; 
    public static final int  IS_WIFI_CONNECT=144;
    public static final int  CONNECT_WIFI=147;
    public static final int  SCAN_WIFI=148;
    
    /**
     * With TIMEOUT at 131, the handler codes from CONNECT_CAMERA onward are all distinct. They
     * take 88, 99 and every value from 100 to 159, so a new message code can start at 160 without
     * a clash.
     */
    public static final int  TIMEOUT=131;
	/**
	 * StorageUtil uses this as the top folder name for recording folders and the share folder, and
	 * Tool.write_log writes the same literal as its log file name.
	 */
	public static final String  LOGO_NAME="PhilipsCamera";
	//开启保持屏幕不执行黑屏
	public static final int  MAIN_KEEP_SCREEN_ON=5;
	//退出保持屏幕不执行黑屏
	public static final int  MAIN_KEEP_SCREEN_OFF=6;
	/**
	 * These values overlap MODE_PHOTO and MODE_VIDEO (0 and 1), so they are only meaningful where
	 * a record state is expected.
	 */
	public static final int  RECORD_START=1;
	public static final int  RECORD_STOP=0;
	//成功
	public static final int    WIFIAPP_RET_PHOTO_TIMELAPSE_STOP=11;
	public static final int    WIFIAPP_RET_PHOTO_TIMELAPSE_START=10;
	public static final int    WIFIAPP_RET_RECORD_STOPPED=9;
	public static final int    WIFIAPP_RET_RECORD_STARTED=8;
	public static final int    WIFIAPP_RET_MOVIE_TIMELAPSE_STOP=2;
	public static final int    WIFIAPP_RET_MOVIE_TIMELAPSE_START=1;
	//失败
	public static final int    WIFIAPP_RET_NO_CARD=-22;
	
	/**
	 * Failure return codes are negative and success codes are positive, so the sign alone
	 * separates the two.
	 */
	public static final int    WIFIAPP_RET_STORAGE_FULL=-11;
	public static final int    WIFIAPP_RET_BATTERY_LOW=-10;
	
	/**
	 * Each constant carries a numeric code from 1 to 6. toString returns that code, for example
	 * "2" for _M20, while Enum.valueOf still needs the constant name.
	 */
	public static enum CameraVersion
	{

		    _660(1),
		    _M20(2),
		    _other(3),
		    _SJ5000WIFI(4),
		    _X2000(5),
		    _V1(6);
		/**
		 * Enum constants are single shared instances, so setManaName and setOriginInfo change the
		 * value seen by every holder of that constant in the process.
		 */
		private String ManaName="no";
	    private String OriginInfo=null;
	    
	    private int nCode;// 状态码 
	 
	    private CameraVersion(int _nCode) {
	        this.nCode = _nCode;
	    }
	    public String getOriginInfo() {
	    	return OriginInfo;
	    }
	    public void setOriginInfo(String info) {
	    	this.OriginInfo=info;
	    }
	    
	    @Override
	    public String toString() {
	    	return String.valueOf(this.nCode);
	        
	    }
	    public String getManaName() {
	    	return this.ManaName;
	    }
	    public void setManaName(String ManaName) {
	    	this.ManaName=ManaName;
	    }
	    /**
	     * Only VERSION_CODE decides the table; nCode is logged but unused. With VERSION_CODE 5,
	     * index 0 gives "1296P" and 2 gives "720P". With VERSION_CODE 4, index 0 gives "1080P".
	     * Any other index gives "unknow".
	     */
	    public String getVideoDPI(int resulotion) {
	    	Logger.e(TAG, "----nCode收到---"+this.nCode);
	    	Logger.e(TAG, "----getVideoDPI收到---"+resulotion);
	    	if(StateTag.VERSION_CODE>=5){
	    		if(resulotion == 0){
	            	return "1296P";
	            }else if(resulotion ==1){
	            	return "1080P";
	            }else if(resulotion ==2){
	            	return "720P";
	            }
	   	    	return "unknow";
	    	}
	    	else{
	    		if(resulotion ==0){
	            	return "1080P";
	            }else if(resulotion ==1){
	            	return "720P";
	            }
	   	    	return "unknow";
	    		}
	    	
	    }

	    /**
	     * The table is chosen by this constant's code. Code 4 (_SJ5000WIFI) maps indices 0 to 8,
	     * and code 2 (_M20) maps 0 to 9, starting one size higher. Every other constant maps only
	     * 0 to 3. For example, index 1 yields "12M", "14M" or "8M" respectively, and out-of-range
	     * indices yield "unknow".
	     */
	    public String getPicDPI(int resulotion) {
	    	if(this.nCode==4){
	    		if(resulotion ==0){
	            	return "14M";
	            }else if(resulotion ==1){
	            	return "12M";
	            }else if(resulotion == 2){
	            	return "10M";
	            }else if(resulotion ==3){
	            	return "8M";
	            }else if(resulotion ==4){
	            	return "5M";
	            }else if(resulotion ==5){
	            	return "3M";
	            }else if(resulotion ==6){
	            	return "2MHD";
	            }else if(resulotion ==7){
	            	return "VGA";
	            }else if(resulotion ==8){
	            	return "1.3M";
	            }
	   	    	return "unknow";
	    	}
	    	else if(this.nCode==2){
	    		if(resulotion ==0){
	            	return "16M";
	            }else if(resulotion ==1){
	            	return "14M";
	            }else if(resulotion == 2){
	            	return "12M";
	            }else if(resulotion ==3){
	            	return "10M";
	            }else if(resulotion ==4){
	            	return "8M";
	            }else if(resulotion ==5){
	            	return "5M";
	            }else if(resulotion ==6){
	            	return "3M";
	            }else if(resulotion ==7){
	            	return "2MHD";
	            }else if(resulotion ==8){
	            	return "VGA";
	            }else if(resulotion ==9){
	            	return "1.3M";
	            }
	            return "unknow";
	    	}
	    	else{
	    		if(resulotion == 0){
	            	return "10M";
	            }else if(resulotion ==1){
	            	return "8M";
	            }else if(resulotion ==2){
	            	return "5M";
	            }else if(resulotion == 3){
	            	return "3M";
	            }
	   	    	return "unknow";
	    	}
	        
	    }
	    

	    /**
	     * The result does not depend on which constant is used. Indices 0 to 5 map to 1, 2, 3, 10,
	     * 30 and 60 seconds, for example 3 gives "/10s". Each label keeps its leading slash,
	     * including "/unknow".
	     */
	    public String getVideoDelay(int resulotion) {
	        if(resulotion ==0){
	        	return "/1s";
	        }else if(resulotion ==1){
	        	return "/2s";
	        }else if(resulotion == 2){
	        	return "/3s";
	        }else if(resulotion ==3){
	        	return "/10s";
	        }else if(resulotion ==4){
	        	return "/30s";
	        }else if(resulotion ==5){
	        	return "/60s";
	        }
	        return "/unknow";
	    }

	    /**
	     * Indices 0 to 3 map to 3, 5, 10 and 20 seconds with an upper-case S, for example 2 gives
	     * "/10S".
	     */
	    public String getPicDelay(int resulotion) {
	        if(resulotion ==0){
	        	return "/3S";
	        }else if(resulotion ==1){
	        	return "/5S";
	        }else if(resulotion == 2){
	        	return "/10S";
	        }else if(resulotion ==3){
	        	return "/20S";
	        }
	        return "/unknow";
	    }
	   }

	}
