/*
 * Shows the payment password view in an AlertDialog and offers chained setters for its window. The
 * one-argument constructor inflates the layout, then creates and shows the dialog at once with 0.4
 * dim, full width, wrapped height, no cancel on outside touch, an open animation and bottom
 * gravity. The two-argument constructor only inflates the view and stores the theme, so showDialog
 * or showDialogCancelable must run before any setter that uses dialog. setSize or resizeWindow
 * must then run before setAnimationAndGravity, because only they fill the window field.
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

public class PayPassDialog {
    private Context context;
    private AlertDialog dialog;
    private View dialogView;
    private int themeRes;
    private Window window;
    public PayPassDialog(Context mContext) {
        this.context = mContext;
        themeRes= R.style.dialog_pay_theme;
        dialogView= LayoutInflater.from(this.context).inflate( R.layout.view_paypass_dialog,null);
        dialog = new AlertDialog.Builder(this.context,themeRes).create();
        dialog.setCancelable(true);
        // The dialog is shown before its window is configured, so the content set next replaces
        // the default alert layout instead of being replaced by it on show.
        dialog.show();
        dialog.getWindow().setDimAmount(0.4f); //外部遮罩透明度
        window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.dialogOpenAnimation);
        window.setGravity(Gravity.BOTTOM);
    }

    public PayPassDialog(Context mContext, int themethemeRes) {
        this.context = mContext;
        this.themeRes=themethemeRes;
        dialogView= LayoutInflater.from(this.context).inflate( R.layout.view_paypass_dialog,null);
    }

    /**
     * 设置窗口尺寸
     *
     * @param width  宽
     * @param height 高
     * @return 当前对话框
     */
    public PayPassDialog setSize(int width, int height, float alpha) {
        // Also attaches the inflated view as the window content, so this works as the content step
        // after showDialog.
        dialog.getWindow().setDimAmount(alpha); //外部遮罩透明度
        window = dialog.getWindow();
        window.setLayout(width, height);
        window.setContentView(dialogView);
        return this;
    }
    public PayPassDialog showDialog(boolean isCance) {
        // Builds a new dialog on every call and overwrites the field; the window field is not
        // updated here.
        dialog= new AlertDialog.Builder(context,themeRes).create();
        dialog.setCancelable(isCance);
        dialog.show();
        return this;
    }
    public PayPassDialog setCancelOnTouchOutside(boolean ence) {
        // Same effect as passing ence straight to setCanceledOnTouchOutside.
        if(ence){
            dialog.setCanceledOnTouchOutside(true);
        }else {
            dialog.setCanceledOnTouchOutside(false);
        }
        return this;
    }

    public PayPassDialog resizeWindow(int width, int height, int screenType,float alpha) {
        if(screenType==2){
            dialog.getWindow().setDimAmount(alpha); //外部遮罩透明度
            window = dialog.getWindow();
            // With screenType 2 the height argument is ignored and -2, WRAP_CONTENT, is used; for
            // example resizeWindow(800, 600, 2, 0.5f) gives 800 wide with wrapped height.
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
        // Only a showing dialog is dismissed and released; a created but hidden one keeps its
        // fields.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
            dialog=null;
            window=null;
        }
    }

    public PayPassDialog showDialogCancelable() {
        dialog = new AlertDialog.Builder(context,themeRes).create();
        dialog.setCancelable(true);
        dialog.show();
        return this;
    }

    /**
     * 设置窗口动画和位置
     */
    public PayPassDialog setAnimationAndGravity(int style,int gravity) {
        window.setWindowAnimations(style);
        window.setGravity(gravity);
        return this;
    }
    public PayPassView getPayView() {
        // The cast requires that the pay_View id in the layout is a PayPassView; the result is
        // null if the id is absent.
        PayPassView payView = (PayPassView) dialogView.findViewById(R.id.pay_View);
        return payView;
    }

}
