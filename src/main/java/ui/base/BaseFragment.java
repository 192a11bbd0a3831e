/*
 * Base class for fragments that inflate their layout once and build it through three ordered
 * hooks: initArguments, then initViews, then initData. The inflated view is kept in rootView and
 * returned again on later onCreateView calls, so the hooks run once per fragment instance.
 * openActivity is a helper for starting activities with optional extras.
 */
package ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

/**
 * fragment基类.
 *
 */
public abstract class BaseFragment extends Fragment {


    // 基本布局
    public RelativeLayout contentLayout;
    // 根视图
    public View rootView;


    /**
     * 跳转到指定的Activity
     *
     * @param clzz Class<?> activity类
     * @param bundle 附带的数据
     */
    public void openActivity(Class<?> clzz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clzz);
        // A null bundle is allowed; the intent is then started without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarding on rootView keeps the already-built view and its listeners when the view is
        // recreated, for example when the fragment comes back from the back stack. Without this
        // guard, the hooks would rebind and reset the state they built.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initArguments();
            initViews();
            initData();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取该fragment的布局id.
     */
    public abstract int getLayoutId();

    /**
     * 在视图初始化后执行，用于处理数据.
     */
    public abstract void initData();

    /**
     * 在调用initViews之前调用，用于初始化参数.
     */
    public abstract void initArguments();

    /**
     * 在获取布局后调用，用于初始化布局.
     */
    public abstract void initViews();

}
