/*
 * Builds, sizes and shows a dialog in one call. The caller passes a layout, width and height as
 * fractions of the display, and a gravity. The dialog uses the base style with zero decor padding,
 * and it is already showing when returned, so the caller holds the reference to dismiss it.
 */
package util;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.trust.link.wifi.R;

public class DialogUtils {

    /**
     * dialog
     * @param layoutid  dialog布局
     * @param mWidth  0-1 dialog宽度占屏幕的百分比
     * @param mHeight 0-1  dialog高度占屏幕的百分比
     * @param mGravity  方向
     * @return 已显示的dialog
     */
    public static Dialog showDialog(Context mContext,int layoutid,float mWidth, float mHeight, int mGravity){
        final Dialog dialog = new Dialog(mContext,R.style.dialog_base_style);
        View view = LayoutInflater.from(mContext).inflate(layoutid,null);
        Window window = dialog.getWindow();
        window.setGravity(mGravity);
        // Clearing the decor padding lets the inflated layout reach the window edges, so the
        // fractional size applies to the content itself.
        window.getDecorView().setPadding(0,0,0,0);
        // 获得窗口管理
        WindowManager windowManager = (WindowManager)
                mContext.getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置默认宽高
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A fraction of 0 or less keeps the defaults of full width and wrap-content height. For
        // example, 0.8 on a 1080-px-wide display gives 864 px.
        if (mWidth > 0) {
            // 设置宽度
            lp.width = (int) (mDisplay.getWidth() * mWidth);
        }
        if (mHeight > 0) {
            lp.height = (int) (mDisplay.getHeight() * mHeight);// 设置高度
        }
        //点击区域外是否取消
        dialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by tapping outside; the computed size is applied before
        // the content is set and the dialog shown.
        window.setAttributes(lp);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
