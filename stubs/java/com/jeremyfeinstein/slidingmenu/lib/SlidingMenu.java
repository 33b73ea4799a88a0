/*
 * Stand-in for the SlidingMenu view library, which no registry here serves: only the members that
 * AtyMain calls. It takes the activity's content into itself and shows the menu beside it, leaving
 * the behind offset of the content in view. Modes, touch modes and animation are not simulated.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SlidingMenu extends ViewGroup {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_CONTENT = 1;

    private View mContent;
    private View mMenu;
    private int mBehindOffset;
    private boolean mMenuShowing;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int touchMode) {
    }

    /**
     * Moves the activity's content view into this menu and puts the menu in its place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        mContent = contentParent.getChildAt(0);
        contentParent.removeView(mContent);
        addView(mContent);
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutId) {
        mMenu = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        mMenu.setVisibility(GONE);
        addView(mMenu);
    }

    public void setBehindOffset(int offset) {
        mBehindOffset = offset;
        requestLayout();
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu() {
        mMenuShowing = true;
        mMenu.setVisibility(VISIBLE);
        requestLayout();
    }

    public void toggle() {
        if (mMenuShowing) {
            mMenuShowing = false;
            mMenu.setVisibility(GONE);
            requestLayout();
        } else {
            showMenu();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        if (mMenu != null) {
            mMenu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - mBehindOffset), MeasureSpec.EXACTLY),
                    exactHeight);
        }
    }

    /**
     * While the menu shows, it fills the left and the content slides right beside it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int menuWidth = mMenuShowing ? mMenu.getMeasuredWidth() : 0;
        if (mMenu != null) {
            mMenu.layout(0, 0, mMenu.getMeasuredWidth(), b - t);
        }
        mContent.layout(menuWidth, 0, menuWidth + r - l, b - t);
    }
}
