/*
 * Shows a full-screen banner page with no title bar and, two seconds after each resume, calls the
 * subclass's onSkip through a handler on the main thread. A subclass fills initLayout, the banner
 * image is then bound, and onPageReady is an empty hook that runs after both. Stopping the
 * activity removes any skip still queued, so onSkip does not fire while the page is stopped.
 */
package com.solbelor.gunzombie;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solbelor.morizhanchang.R;
import com.solbelor.util.SystemUtil;

public abstract class BannerFirstPage extends Activity {
    private ImageView bannerImage;
    protected boolean finished;
    private Handler mainHandler = new Handler();
    private Handler delayHandler;
    private DelayTask skipTask = new DelayTask();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires requestWindowFeature before setContentView, so this call must stay
        // ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.banner_first_page);
        initLayout();
        bindViews();
        onPageReady();
    }

    public void onPageReady() {
    }

    /**
     * 初始化页面布局，由子类依据业务需求填写
     */
    public abstract void initLayout();

    /**
     * 绑定UI控件
     */
    private void bindViews() {
        bannerImage = (ImageView) findViewById(R.id.banner_first_page_image);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two-second countdown starts again on every resume; onStop removes whatever is still
        // queued on the handlers.
        scheduleSkip();
    }

    @Override
    public void onStop() {
        cancelSkip();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void scheduleSkip() {
        mainHandler.postDelayed(skipTask, 2 * 1000);
    }

    private void cancelSkip() {
        // In the alternate mode a skip queued on delayHandler is removed too; delayHandler may be
        // null, hence the check, and the main handler is always cleared.
        if (SystemUtil.altHandlerMode) {
            if (delayHandler != null) delayHandler.removeCallbacks(skipTask);
            mainHandler.removeCallbacks(skipTask);
        } else {
            mainHandler.removeCallbacks(skipTask);
        }
    }

    /**
     * 延时执行结束
     */
    public abstract void onSkip();

    /**
     * 结束任务
     */
    private class DelayTask implements Runnable {

        private boolean cancelled = false;

        @Override
        public void run() {
            if (cancelled) return;
            onSkip();
        }

    }

}
