/*
 * Both touch hooks return false. The three constructors only pass through to RecyclerView, so the
 * view can be made from code or XML.
 */
package com.app.mfpay.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that takes no touches, so a tap on it reaches the card that holds it (item_affiliate_product).
 */
public class NonClickableRecyclerView extends RecyclerView {

  public NonClickableRecyclerView(@NonNull Context context) {
    super(context);
  }

  public NonClickableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public NonClickableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    // Never intercepts, so the list never takes over a gesture in order to scroll.
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent e) {
    // Not consuming the event leaves it to the parent, and the list never scrolls or flings by
    // touch.
    return false;
  }
}
