package com.tl.wifi.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Activity基类.
 */
public abstract class BaseActivityNew extends FragmentActivity {

    /**
     * 获取该activity的布局id.
     */
    public abstract int getLayoutId();

    /**
     * 在设置布局后调用，用于初始化布局.
     */
    public abstract void initView();

    /**
     * 在视图初始化后执行，用于处理数据.
     */
    public abstract void initData();

    /**
     * Sets the content view, then binds the views, then loads the data.
     */
    public void init() {
        setContentView(getLayoutId());
        initView();
        initData();
    }

    /**
     * Called after init; does nothing unless a subclass overrides it.
     */
    public void postInit() {
    }

    /**
     * 跳转到指定的Activity
     *
     * @param clzz Class<?> activity类
     * @param bundle 附带的数据
     */
    public void openActivity(Class<?> clzz, Bundle bundle) {
        Intent intent = new Intent(this, clzz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
