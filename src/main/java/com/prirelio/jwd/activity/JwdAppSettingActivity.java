/*
 * Settings screen that builds two tappable rows at runtime inside llMain. The cache row shows the
 * formatted size of a storage folder under StorageUtil.STORAGE_PATH. After the user confirms, it
 * deletes that folder recursively, calls StorageUtil.initPath and shows the size again. The
 * privacy row opens the privacy policy screen.
 */
package com.prirelio.jwd.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.prirelio.base.BaseActivity;
import com.prirelio.sjcam.FileUtils;
import com.prirelio.sjcam.PrivacyPolicyActivity;
import com.prirelio.util.StorageUtil;
import com.prirelio.widget.IOSAlertDialog;
import com.caltadex.philipscamera.databinding.ActivityJwdAppSettingBinding;
import com.caltadex.philipscamera.databinding.ItemAppAboutListBinding;

import java.io.File;

public class JwdAppSettingActivity extends BaseActivity<ActivityJwdAppSettingBinding> {
    @Override
    protected ActivityJwdAppSettingBinding getViewBinding() {
        return ActivityJwdAppSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViewData() {
        setAllScreen(false);

        binding.layoutTitle.tvTitle.setText(getString(com.caltadex.npview.R.string.setting));
        binding.layoutTitle.ivBack.setOnClickListener((view)->{
            finish();
        });

        // The call order sets the row order, so the cache row sits above the privacy row.
        initClearCache();
        initPrivacy();
    }

    /**  隐私声明 */
    private void initPrivacy() {
        // Inflated with attachToRoot false, so the row takes llMain's layout params but joins the
        // layout only through the addView call below.
        ItemAppAboutListBinding itemView = ItemAppAboutListBinding.inflate(LayoutInflater.from(this), binding.llMain, false);
        itemView.tvAboutItem.setText(getResources().getString(com.caltadex.npview.R.string.privacy_policy));
        itemView.rlItem.setOnClickListener((view)->{
            PrivacyPolicyActivity.startUpActivity(this);
        });
        binding.llMain.addView(itemView.getRoot());
    }

    private void initClearCache() {
        ItemAppAboutListBinding itemView = ItemAppAboutListBinding.inflate(LayoutInflater.from(this), binding.llMain, false);
        itemView.tvAboutItem.setText(getString(com.caltadex.npview.R.string.clear_cache));
        // This path is built the same way in clearCache, so the size shown is for the folder that
        // gets deleted.
        String dirPath = StorageUtil.STORAGE_PATH + "/PhilipsCamera/";
        File cacheDir = new File(dirPath);
        // If reading the size fails, the text stays as inflated and only the stack trace is
        // printed.
        try {
            itemView.tvExplain.setText(getCacheSize(cacheDir));
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemView.rlItem.setOnClickListener((view)->{
            // The positive button carries the refuse label and only dismisses; clearing runs from
            // the negative button, which carries the agree label.
            IOSAlertDialog iosAlertDialog = new IOSAlertDialog(this).builder().showTitle(true).setMsg(getString(com.caltadex.npview.R.string.make_sure_clear_cache))
                    .setPositiveButton(getString(com.caltadex.npview.R.string.my_dialog_refuse),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setNegativeButton(getString(com.caltadex.npview.R.string.my_dialog_agree),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clearCache();
                                    try {
                                        // Recomputed after clearCache, so the row shows the
                                        // folder's size after deletion.
                                        itemView.tvExplain.setText(getCacheSize(cacheDir));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
            iosAlertDialog.show();
        });

        binding.llMain.addView(itemView.getRoot());
    }

    private void clearCache() {
        try {
            String dirPath = StorageUtil.STORAGE_PATH + "/PhilipsCamera/";
            File cacheDir = new File(dirPath);
            if (cacheDir.exists()) {
                deleteDir(cacheDir);
            }
            // Called whether or not a folder existed to delete.
            StorageUtil.initPath(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first: each child goes before its parent, and the first failure stops the walk
     * and returns false, leaving the rest in place. A plain file skips the loop and is deleted
     * directly.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 获取缓存大小
     */
    private String getCacheSize(File dir) throws Exception {
        // Any exception from FileUtils reaches the caller, which catches it and prints it.
        return FileUtils.getFormatSize(FileUtils.getFolderSize(dir));
    }
}
