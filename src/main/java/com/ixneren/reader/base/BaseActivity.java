package com.ixneren.reader.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;

import butterknife.ButterKnife;

/**
 * Template for the app's screens. onCreate sets the layout from getLayoutId, binds the views,
 * injects, sets up the optional toolbar (id common_toolbar, title id tv_title) and then calls
 * initToolBar, initDatas and configViews in that order.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    public Toolbar mCommonToolbar;
    public TextView tv_title;
    protected Context mContext;

    /** Set to false in getLayoutId when the screen colours the status bar itself. */
    protected boolean isNeedSetStatusBar = true;
    protected int statusBarColor = 0;
    protected View statusBarView = null;
    protected View decodeView;

    /** Screens set this once their first load has finished. */
    protected boolean isLoadFinish = false;

    protected SwipeBackLayout mSwipeBackLayout = new SwipeBackLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        if (isNeedSetStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor != 0 ? statusBarColor : ContextCompat.getColor(this, R.color.main));
        }
        ButterKnife.bind(this);
        setupActivityComponent(ReaderApplication.getInstance().getAppComponent());
        mCommonToolbar = findViewById(R.id.common_toolbar);
        tv_title = findViewById(R.id.tv_title);
        if (mCommonToolbar != null) {
            setSupportActionBar(mCommonToolbar);
            initToolBar();
            mCommonToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        initDatas();
        configViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        dismissDialog();
    }

    public abstract int getLayoutId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void initToolBar();

    public abstract void initDatas();

    /**
     * Runs after initDatas: views, adapters and the first requests.
     */
    public abstract void configViews();

    /**
     * Adds statusBarView, when a screen has made one, to the top of the window.
     */
    protected void showStatusBar() {
        if (statusBarView != null && statusBarView.getParent() == null) {
            if (decodeView == null) {
                decodeView = getWindow().getDecorView();
            }
            ((ViewGroup) decodeView).addView(statusBarView);
        }
    }

    protected void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mSwipeBackLayout.onTouch(ev, getWindow().getDecorView().getWidth())) {
            finish();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Swipe back: a drag that starts at the left edge and goes right over a third of the width
     * closes the screen.
     */
    public class SwipeBackLayout {
        private boolean enable = true;
        private float downX = -1;
        private float downY;

        public void setEnableGesture(boolean enable) {
            this.enable = enable;
        }

        boolean onTouch(MotionEvent ev, int width) {
            if (!enable || width <= 0) {
                return false;
            }
            float edge = 20 * getResources().getDisplayMetrics().density;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX() <= edge ? ev.getX() : -1;
                    downY = ev.getY();
                    return false;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - downX;
                    boolean back = downX >= 0 && dx > width / 3f && Math.abs(ev.getY() - downY) < dx;
                    downX = -1;
                    return back;
                default:
                    return false;
            }
        }
    }
}
