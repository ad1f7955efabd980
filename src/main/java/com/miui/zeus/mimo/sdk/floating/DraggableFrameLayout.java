package com.miui.zeus.mimo.sdk.floating;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;

import java.lang.reflect.Field;

public class DraggableFrameLayout extends FrameLayout {

  private static final String TAG = StringCipher.decrypt("", "");

  private View child;
  private WindowManager windowManager;
  private WindowManager.LayoutParams layoutParams;
  private float touchY;
  private float lastY;
  private float touchX;
  private float lastX;

  private float downX;
  private float downY;

  private static int cachedStatusBarHeight;

  private int getStatusBarHeight() {
    if (cachedStatusBarHeight == 0) {
      try {
        // Resolves the dimension resource id through reflection and caches the pixel size.
        Class<?> c = Class.forName(StringCipher.decrypt("", ""));
        Object obj = c.newInstance();
        Field field = c.getField(StringCipher.decrypt("", ""));
        int s = (int) field.get(obj);
        cachedStatusBarHeight = getResources().getDimensionPixelSize(s);
      } catch (Exception e) {
        Logger.error(TAG, StringCipher.decrypt("", ""), e);
      }
    }
    return cachedStatusBarHeight;
  }

  public DraggableFrameLayout(Context context, View view) {
    super(context);
    windowManager = (WindowManager) context.getSystemService(StringCipher.decrypt("", ""));
    child = view;
    addChildView();
  }

  void addChildView() {
    addView(child);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_MOVE) {
      int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
      float differX = ev.getRawX() - downX;
      float differY = Math.abs(ev.getRawY() - getStatusBarHeight() - downY);
      if (differY > touchSlop || Math.abs(differX) > touchSlop) {
        return true;
      }
    } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      downX = ev.getRawX();
      downY = ev.getRawY() - getStatusBarHeight();
      touchX = ev.getRawX();
      touchY = ev.getRawY() - getStatusBarHeight();
      lastX = ev.getRawX();
      lastY = ev.getRawY() - getStatusBarHeight();
    }
    return super.onInterceptTouchEvent(ev);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    int[] location = new int[2];
    getLocationInWindow(location);
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getRawX();
        downY = event.getRawY() - getStatusBarHeight();
        touchX = event.getRawX();
        touchY = event.getRawY() - getStatusBarHeight();
        lastX = event.getRawX();
        lastY = event.getRawY() - getStatusBarHeight();
        break;
      case MotionEvent.ACTION_MOVE:
        touchX = event.getRawX();
        touchY = event.getRawY() - getStatusBarHeight();
        if ((layoutParams.gravity & Gravity.RIGHT) == Gravity.RIGHT) {
          layoutParams.x -= (int) (touchX - lastX);
        } else {
          layoutParams.x += (int) (touchX - lastX);
        }
        if ((layoutParams.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
          layoutParams.y -= (int) (touchY - lastY);
        } else {
          layoutParams.y += (int) (touchY - lastY);
        }
        windowManager.updateViewLayout(this, layoutParams);
        lastX = touchX;
        lastY = touchY;
        break;
      case MotionEvent.ACTION_UP:
        if (this.downX == event.getRawX() && downY == event.getRawY()) {
          Logger.error(TAG, StringCipher.decrypt("", ""));
        }
      default:
        return false;
    }
    return false;
  }

  public void setParams(WindowManager.LayoutParams layoutParams) {
    this.layoutParams = layoutParams;
  }
}
