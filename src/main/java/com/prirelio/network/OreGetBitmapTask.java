/*
 * Runs on an AsyncTask background thread, downloads the image at the given URL, decodes it into a
 * Bitmap and writes it as a JPEG to a fixed temp file under StorageUtil.STORAGE_PATH.
 * doInBackground chains getImageBitmap into saveImage; a null Bitmap from a failed download or
 * decode is passed on and simply writes nothing. getNetVideoBitmap is a separate static helper
 * that grabs one frame from a video URL and is not called by the task. The network work must stay
 * in doInBackground, as Android rejects network calls on the main thread.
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
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class OreGetBitmapTask extends AsyncTask<Void, Void, String> {
    /**
     * Image URL given to the constructor and read once in doInBackground.
     */
    private String path;
    public OreGetBitmapTask(String mPath) {
        Logger.i("alen", " AddBleAddressTask 执行delete");
        this.path = mPath;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        Logger.i("alen", " doInBackground 执行截图" + path);
        // Download and save run back to back on the worker thread; failures are only logged.
        saveImage(getImageBitmap(path));

        // The result carries no information; onPostExecute receives this empty string.
        return "";
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }

    /**
     * Returns null when the source cannot be opened, since only that failure is caught before
     * returning.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Logger.i("alen", "------getNetVideoBitmap------" + videoUrl);
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Logger.i("alen", "------bitmap------11111111111" + bitmap);
            //根据url获取网络视频资源
            retriever.setDataSource(videoUrl, new HashMap());
            Logger.i("alen", "------bitmap------2222222222" + bitmap);
            //获取一帧
            bitmap = retriever.getFrameAtTime();
            Logger.i("alen", "------bitmap------3333333333" + bitmap);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Logger.i("alen", "------IllegalArgumentException------" + e.getMessage());

        } finally {
            try {
                // Runs in finally so the native retriever is released even when setDataSource
                // throws.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }
    public Bitmap getImageBitmap(String pic) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        try {
            URL iconUrl = new URL(pic);//网络图片的地址
            conn = (HttpURLConnection) iconUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, and that null reaches saveImage
            // unchanged.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Logger.e("=====", "getImageBitmap:异常  " + e.getLocalizedMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("=====", "getImageBitmap: " + e.getLocalizedMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }
    /**
     * Does nothing for a null image, so no stale file is replaced in that case.
     */
    public static void saveImage(Bitmap image) {
        if (image != null) {
            Logger.i("alen", "------saveImage------");
            FileOutputStream fos = null;

            File appDir = new File(StorageUtil.STORAGE_PATH, "CVRtemp");
            if (!appDir.exists()) {
                // mkdir creates only this last directory; if STORAGE_PATH itself is missing it
                // fails and the stream below throws FileNotFoundException, which is logged.
                appDir.mkdir();
            }
            Logger.i("alen", "------appDir.exists()------"+ appDir.exists());
            // Every run writes to the same name, so each save overwrites the previous image.
            File file = new File(appDir, "temp.jpg");
            try {
                fos = new FileOutputStream(file);
                // Quality 100 keeps the most detail at the cost of file size.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Logger.i("alen", "------FileNotFoundException------"+ e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                Logger.i("alen", "------IOException------"+ e.getMessage());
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
