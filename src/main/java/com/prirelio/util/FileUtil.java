/*
 * Builds paths under a storage root taken from StorageUtil.STORAGE_PATH plus a trailing slash, and
 * creates a fixed subdirectory there when constructed. It offers helpers to create files and
 * directories, test whether a file exists, copy an input stream into a file and read a text file.
 * The stream copy records its progress in CurReadLenght, which getCurReadLenght can report while
 * the copy runs. Another thread can end the copy early through stopDownLoad, which clears the
 * volatile canDown flag that the copy loop checks after each read. readTxtContent is static and
 * takes a full path rather than one under the root.
 */
package com.prirelio.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * @Description 文件工具类
 */

public class FileUtil {

    private String SDPATH;
    /**
     * Progress in kilobytes, kept as a float so partial chunks add up; for example, reads of 1024
     * and 512 bytes give 1.5, which the getter truncates to 1.
     */
    private float CurReadLenght;
    /**
     * Volatile so that a stopDownLoad call from another thread is seen by the running copy loop.
     */
    private volatile boolean canDown = true;

    public String getSDPATH() {
        return SDPATH;
    }

    public int getCurReadLenght() {
        return (int) CurReadLenght;
    }

    public FileUtil() {
        SDPATH = StorageUtil.STORAGE_PATH + "/";

        createSDDir("Philips");
    }

    /**
     * 在SD卡上创建文件。
     *
     * @throws IOException
     */
    public File createSDFile(String fileName) throws IOException {
        // fileName is appended straight to the root; the result of createNewFile is ignored, so an
        // existing file is returned as is.
        File file = new File(SDPATH + fileName);
        file.createNewFile();
        return file;
    }


    /**
     * @param fileName 文件名称
     * @Title: createSDDir
     * @Description: 在SD卡上创建目录
     */
    public File createSDDir(String fileName) {
        File dirFile = new File(SDPATH + fileName);
        // mkdir creates only the last path level, and the File is returned whether or not the
        // directory was made.
        dirFile.mkdir();
        return dirFile;
    }


    /**
     * @param fileName 文件名称
     * @Title: isFileExist
     * @Description: 判断文件是否存在
     */
    public boolean isFileExist(String fileName) {
        File file = new File(SDPATH + fileName);
        return file.exists();
    }

    /**
     * @param dirName  目录名称
     * @param fileName 文件名称
     * @param input    输入流
     * @Title: write2SDFromInput
     * @Description: 将输入流写入SD卡上的文件，失败时返回 null；可通过 stopDownLoad 中断
     */
    public File write2SDFromInput(String dirName, String fileName, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            createSDDir(dirName);
            // dirName and fileName are joined with no separator, so dirName must end with one for
            // the file to land inside that directory.
            file = createSDFile(dirName + fileName);
            output = new FileOutputStream(file);
            byte buffer[] = new byte[1024];
            // Both values are reset at the start of each copy, so progress starts at zero and an
            // earlier stop does not cut off this copy.
            CurReadLenght = 0;
            canDown = true;
            int len;
            // The read happens before canDown is tested, so a chunk read after a stop request is
            // dropped without being written.
            while ((len = input.read(buffer, 0, 1024)) > 0 && canDown) {
                CurReadLenght += ((float) len) / 1024;
                output.write(buffer, 0, len);
            }
            output.flush();
            // len is still positive only when the loop ended on canDown; a finished stream leaves
            // it at -1, so an interrupted copy returns null while the partial file stays on disk.
            if (len > 0) {
                file = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            try {
                // Leaves the flag set again after every copy, whatever the outcome.
                canDown = true;
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
                file = null;
            }
        }
        return file;
    }

    public void stopDownLoad() {
        canDown = false;
    }


    /**
     * @param filePath 文件路劲
     * @Title: readTxtContent
     * @Description: 读取文本文件内容
     */
    public static String readTxtContent(String filePath) {

        // Stays empty when the path is not an existing regular file or when reading fails before
        // the first line.
        StringBuffer result = new StringBuffer();
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            InputStream is = null;
            InputStreamReader inputread = null;
            try {
                is = new FileInputStream(file);
                // Bytes are decoded with the platform default charset.
                inputread = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(inputread);
                String line = "";
                while ((line = br.readLine()) != null) {
                    // Every line gets a trailing "\n", so the original line endings are replaced
                    // and non-empty output always ends with a newline.
                    result.append(line + "\n");
                }
            } catch (FileNotFoundException e) {
                Logger.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Logger.d("TestFile", e.getMessage());
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (inputread != null) {
                        inputread.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }
}
