/*
 * Base fragment for screens built on a ViewBinding. `onAttach` caches the host activity.
 * `onCreateView` creates the binding only once, then runs `initData` with the arguments and
 * `initView` before returning the root. `onDestroyView` undoes any EventBus registration, so such
 * registrations last as long as the view. `setAllScreen` works as in BaseActivity, except that the
 * bottom margin is 0.
 */
package com.prirelio.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.prirelio.event.EventBusMgr;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    boolean isRegisterReciever = false;
    boolean isRegisterEventus = false;
    protected T binding;
    protected Activity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached once per attach and usable from `initData` and `initView`.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding outlives `onDestroyView`. When the view is recreated, for example on return
        // from the back stack, the same root is returned, while `initData` and `initView` run
        // again each time.
        if (binding == null) {
            binding = getViewBinding(inflater,container);
        }
        initData(getArguments());
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, not in `onDestroy`, ties any EventBus registration to the view's
        // lifetime.
        if (isRegisterReciever) {
            unregisterReciever();
        }
        if (isRegisterEventus) {
            unregisterEventBus();
        }
    }

    protected abstract T getViewBinding(@NonNull LayoutInflater inflater,@Nullable ViewGroup container);

    protected abstract void initData(Bundle arguments);
    protected abstract void initView();

    protected void registerReciever() {
        isRegisterReciever = true;
    }

    protected void unregisterReciever() {
        isRegisterReciever = false;
    }

    protected void registerEventBus() {
        isRegisterEventus = true;
        EventBusMgr.register(this);
    }

    protected void unregisterEventBus() {
        isRegisterEventus = false;
        EventBusMgr.unregister(this);
    }

    /**
     * 设置全屏沉浸式布局
     *
     * @param fullScreen 是否全屏
     */
    protected void setAllScreen(boolean fullScreen) {
        if (!fullScreen) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                // The bottom margin is 0 here, where BaseActivity uses 25. Returning CONSUMED
                // keeps the insets from reaching child views.
                mlp.setMargins(systemBars.left, systemBars.top, systemBars.right, 0);
                v.setLayoutParams(mlp);
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }
}
