/*
 * Shows a web page from the "URL" extra in a WebView with JavaScript on, and keeps every link it
 * opens inside that view. The title bar starts hidden, and each touch release on the page toggles
 * it with enter and exit animations. hasTitle records whether the bar was last shown or hidden.
 * The network callbacks are all empty, so this screen only loads the page.
 */
package com.velrara.yyb.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velrara.yyb.R;
import com.velrara.yyb.net.INetCallback;
import com.velrara.yyb.view.BarControlView;

public class VideoDetailActivity extends BaseActivity implements INetCallback {

    private WebView webViewVideoDetail;
    private LinearLayout llVideoDetailBar;
    private BarControlView bcViewBar;
    /**
     * Starts false to match the bar being hidden by titleExit at the end of onCreate.
     */
    private boolean hasTitle = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fragment_video_detail);

        webViewVideoDetail = (WebView) findViewById(R.id.wv_video);
        llVideoDetailBar = (LinearLayout) findViewById(R.id.ll_video_detail_bar);
        webViewVideoDetail.setWebChromeClient(new WebChromeClient());
        webViewVideoDetail.getSettings().setJavaScriptEnabled(true);
        // Each link is loaded into this same view, and returning true stops the system from
        // opening it elsewhere.
        webViewVideoDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String url = getIntent().getStringExtra("URL");
        // A null or empty URL loads nothing, so the view stays blank.
        if (url != null && !"".equals(url)) {
            webViewVideoDetail.loadUrl(url);
        }
        initBar();
        webViewVideoDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_UP toggles the bar, so the end of a scroll also shows or hides it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (hasTitle) {
                            hasTitle = false;
                            titleExit();
                        } else {
                            hasTitle = true;
                            titleEnter();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false passes the touch on to the WebView, so scrolling and link taps
                // still work.
                return false;
            }
        });
        // Hides the bar at start by running the exit animation.
        titleExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed with the activity, so it must not be used after this point.
        webViewVideoDetail.destroy();
    }

    private void titleEnter() {
        Animation popupEnter = AnimationUtils.loadAnimation(this,
                R.anim.popup_enter);
        // A GONE view does not draw, so its animation would never run: the bar is shown first.
        llVideoDetailBar.setVisibility(View.VISIBLE);
        llVideoDetailBar.startAnimation(popupEnter);

        popupEnter.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation anima) {
            }

            @Override
            public void onAnimationRepeat(Animation anima) {
            }

            @Override
            public void onAnimationEnd(Animation anima) {
                // The bar is already visible from the start of the animation; this sets it again
                // when the animation ends.
                llVideoDetailBar.setVisibility(View.VISIBLE);
            }
        });
    }

    private void titleExit() {
        Animation popupExit = AnimationUtils.loadAnimation(this,
                R.anim.popup_exit);
        // The bar stays visible while the exit animation runs and is set to GONE only when it
        // ends.
        popupExit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anima) {
            }

            @Override
            public void onAnimationRepeat(Animation anima) {
            }

            @Override
            public void onAnimationEnd(Animation anima) {
                llVideoDetailBar.setVisibility(View.GONE);
            }
        });
        llVideoDetailBar.startAnimation(popupExit);
    }

    /**
     * Sets up the title bar with a left-arrow icon and an empty banner handler, then passes this
     * activity to back.
     */
    private void initBar() {
        bcViewBar = new BarControlView(this,
                BarControlView.EnumBannerView.IT);
        bcViewBar.setTitle("攻略视频");
        bcViewBar.setIvBarBack(R.drawable.larrow);
        bcViewBar.initBannerView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        bcViewBar.back(VideoDetailActivity.this);
    }

    /**
     * Empty, because the views are set up in onCreate.
     */
    @Override
    protected void initWidget() {
    }

    /**
     * The network callbacks below are all empty, because this screen makes no requests of its own.
     */
    @Override
    public void onLoading(long count, long current) {
    }

    @Override
    public void onSuccess(String t, int currentRequestId) {
    }

    @Override
    public void onSuccess(String t) {
    }

    @Override
    public void onNetStart() {
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
