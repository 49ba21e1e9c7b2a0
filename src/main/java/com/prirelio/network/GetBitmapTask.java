/*
 * Downloads an image from a URL on a background thread and saves it as temp.jpg in a CVRtemp
 * folder under StorageUtil.STORAGE_PATH. doInBackground passes the constructor's path to
 * getImageBitmap and hands the result to saveImage. saveImage does nothing for null, so a failed
 * download leaves any earlier file in place. getNetVideoBitmap is a separate static helper that
 * the task itself does not call.
 */
package com.prirelio.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.prirelio.util.Logger;
import com.prirelio.util.StorageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class GetBitmapTask extends AsyncTask<Void, Void, String> {
	private String path;
	public  GetBitmapTask(String path) {
		Logger.i("alen", " AddBleAddressTask 执行delete");
		this.path = path;
	}

	@Override 
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected String doInBackground(Void... paramVarArgs) {
		Logger.i("alen", " doInBackground 执行截图" + path);

		saveImage(getImageBitmap(path));
		return "";
	}



	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	}



	/**
	 * Returns null when the URL is malformed, when connecting or reading throws an IOException, or
	 * when BitmapFactory cannot decode the stream. The stream and connection are closed in every
	 * case.
	 */
	public Bitmap getImageBitmap(String imageUrl) {
		Bitmap bit = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL url = new URL(imageUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			bit = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
			Logger.i("alen", "getImageBitmap: "+ e.getLocalizedMessage());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bit;
	}


	/**
	 * Hands the URL and an empty header map to MediaMetadataRetriever and returns the frame
	 * getFrameAtTime picks when no time is given. Returns null if setDataSource rejects the URL
	 * with IllegalArgumentException. Other runtime exceptions propagate, but the finally block
	 * still releases the retriever.
	 */
	public static Bitmap getNetVideoBitmap(String videoUrl) {
		Logger.i("alen", "------getNetVideoBitmap------"+videoUrl);
		Bitmap bitmap = null;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {

			Logger.i("alen", "------bitmap------11111111111"+bitmap);
			//获得链接
			retriever.setDataSource(videoUrl, new HashMap());
			Logger.i("alen", "------bitmap------2222222222"+bitmap);
			//获得第一帧图片
			bitmap = retriever.getFrameAtTime();
			Logger.i("alen", "------bitmap------3333333333"+bitmap);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Logger.i("alen", "------IllegalArgumentException------"+e.getMessage());
		}finally {
			try {
				retriever.release();
			} catch (IOException e) {
				e.printStackTrace();

			}
		}
		return bitmap;
	}

	/**
	 * Every save uses the same name, so each call overwrites the previous temp.jpg at JPEG quality
	 * 100. mkdir creates only the last folder, so if STORAGE_PATH itself is missing the save ends
	 * in a caught and logged FileNotFoundException.
	 */
	public static void saveImage(Bitmap bmp) {
		if (bmp != null) {
			Logger.i("alen", "------saveImage------");
			File appDir = new File(StorageUtil.STORAGE_PATH, "CVRtemp");
			if (!appDir.exists()) {
				appDir.mkdir();
			}
			Logger.i("alen", "------appDir.exists()------"+appDir.exists());
			String fileName = "temp" + ".jpg";
			File file = new File(appDir, fileName);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(file);
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Logger.i("alen", "------FileNotFoundException------"+e.getMessage());
			} catch (IOException e) {
				e.printStackTrace();
				Logger.i("alen", "------IOException------"+e.getMessage());
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
