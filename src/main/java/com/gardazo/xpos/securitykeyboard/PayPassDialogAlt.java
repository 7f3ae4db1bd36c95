/*
 * Drives the same password dialog layout as PayPassDialog, but getPayView returns the view as a
 * PayPassViewAlt. The one-argument constructor builds, shows and styles the dialog immediately
 * with fixed dim, width, height, gravity and animation. The two-argument constructor stores only
 * the theme and inflated view, leaving dialog and window null until showDialog or
 * showDialogCancelable and then setSize or resizeWindow are called. After dismiss, both fields are
 * null again, so a show method must run before any setter is reused.
 */
package com.gardazo.xpos.securitykeyboard;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.a94585.myapplication.R;

public class PayPassDialogAlt {

    private Context context;
    private AlertDialog dialog;
    private View dialogView;
    private int themeRes;
    private Window window;

    public PayPassDialogAlt(Context mContext) {
        this.context = mContext;
        themeRes= R.style.dialog_pay_theme;
        dialogView= LayoutInflater.from(this.context).inflate( R.layout.view_paypass_dialog,null);
        dialog = new AlertDialog.Builder(this.context,themeRes).create();
        dialog.setCancelable(true);
        // Shown before the window is styled so that setContentView replaces the built-in alert
        // layout and is not lost when the dialog appears.
        dialog.show();
        dialog.getWindow().setDimAmount(0.4f); //外部遮罩透明度
        window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.dialogOpenAnimation);
        window.setGravity(Gravity.BOTTOM);
    }

    public PayPassDialogAlt(Context mContext, int themethemeRes) {
        this.context = mContext;
        this.themeRes=themethemeRes;
        dialogView= LayoutInflater.from(this.context).inflate( R.layout.view_paypass_dialog,null);
    }

    public PayPassDialogAlt showDialog(boolean isCance) {
        // A new dialog is created each call and replaces the field, while window keeps any value
        // from an earlier dialog.
        dialog= new AlertDialog.Builder(context,themeRes).create();
        dialog.setCancelable(isCance);
        dialog.show();
        return this;
    }

    public PayPassDialogAlt setCancelOnTouchOutside(boolean ence) {
        if(ence){
            dialog.setCanceledOnTouchOutside(true);
        }else {
            dialog.setCanceledOnTouchOutside(false);
        }
        return this;
    }

    /**
     * 设置窗口尺寸
     *
     * @param width  宽
     * @param height 高
     * @return 当前对话框
     */
    public PayPassDialogAlt setSize(int width, int height, float alpha) {
        // alpha is the dim of the area behind the dialog, from 0 for none to 1 for fully dark.
        dialog.getWindow().setDimAmount(alpha); //外部遮罩透明度
        window = dialog.getWindow();
        window.setLayout(width, height);
        window.setContentView(dialogView);
        return this;
    }

    public PayPassDialogAlt resizeWindow(int width, int height, int screenType,float alpha) {
        if(screenType==2){
            dialog.getWindow().setDimAmount(alpha); //外部遮罩透明度
            window = dialog.getWindow();
            // For screenType 2 the height is always -2, wrap content, whatever height was passed;
            // any other value uses both arguments as given.
            window.setLayout(width, -2);
            window.setContentView(dialogView);
        }else{
            dialog.getWindow().setDimAmount(alpha); //外部遮罩透明度
            window = dialog.getWindow();
            window.setLayout(width, height);
            window.setContentView(dialogView);
        }
        return this;
    }

    public void dismiss() {
        // A dialog that exists but is not showing is left in place with its fields intact.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
            dialog=null;
            window=null;
        }
    }

    public PayPassDialogAlt showDialogCancelable() {
        dialog = new AlertDialog.Builder(context,themeRes).create();
        dialog.setCancelable(true);
        dialog.show();
        return this;
    }

    /**
     * 设置窗口动画和位置
     */
    public PayPassDialogAlt setAnimationAndGravity(int style, int gravity) {
        // Uses the window field, so it throws if called after showDialog alone or after dismiss.
        window.setWindowAnimations(style);
        window.setGravity(gravity);
        return this;
    }
    public PayPassViewAlt getPayView() {
        // The layout must hold a PayPassViewAlt under pay_View for this cast to succeed.
        PayPassViewAlt payView = (PayPassViewAlt) dialogView.findViewById(R.id.pay_View);
        return payView;
    }
}
