/*
 * Reads a list of photo addresses and a start index from the launching Intent and pages through
 * them in a ViewPager. The adapter builds a full-size ImageView for each page as it is needed, and
 * Glide fills it from a camera URL or a local path. A missing list becomes empty, so the pager
 * simply shows no pages.
 */
package com.prirelio.sjcam;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.prirelio.util.Logger;
import com.caltadex.npview.R;

import java.util.ArrayList;

/**
 * Full-screen photo viewer. Extras: "paths", the photos' addresses (camera URLs or local files),
 * and "current", the index to open at; swiping pages through the others.
 */
public class ImageViewActivity extends Activity {

    private static final String TAG = "ImageViewActivity";
    private ArrayList<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageview);
        paths = getIntent().getStringArrayListExtra("paths");
        if (paths == null) {
            paths = new ArrayList<>();
        }
        // Defaults to the first photo; ViewPager keeps an index outside the list within its range.
        int current = getIntent().getIntExtra("current", 0);
        Logger.i(TAG, "onCreate: " + current + " of " + paths.size());

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter());
        // false jumps straight to the chosen page instead of scrolling through the ones before it.
        viewPager.setCurrentItem(current, false);
    }

    /**
     * One ImageView per photo, loaded when its page is made.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageViewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Tied to this activity, so the load stops when the screen is destroyed; a string can
            // be a URL or a file path.
            Glide.with(ImageViewActivity.this).load(paths.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages leaving the pager's retained range are dropped here and rebuilt by
            // instantiateItem later.
            container.removeView((View) object);
        }
    }
}
