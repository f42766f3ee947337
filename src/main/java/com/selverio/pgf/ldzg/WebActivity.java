/*
 * Shows one web page inside the screen, chosen by the integer pageValue intent extra, which also
 * sets the title. The page loads through AgentWeb placed in lnWeb, with custom chrome and view
 * clients that move the progress bar, show it while a page loads and hide it when loading ends.
 * The activity's resume, pause and destroy callbacks are passed on to AgentWeb's web lifecycle, so
 * agentWeb must already have been built in initView before any of them runs.
 */
package com.selverio.pgf.ldzg;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.blankj.utilcode.util.AppUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public class WebActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_web_new;
    }

    @BindView(R.id.tvTitle)
    TextView tvPageTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.lnWeb)
    LinearLayout lnWeb;
    private AgentWeb agentWeb;
    @Override
    public void initView(Bundle savedInstanceState) {
        // Any value other than 1, 2 or 3, including the -1 default for a missing extra, matches no
        // case: the title text is not set and an empty path is loaded.
        int pageValue = getIntent().getIntExtra("pageValue", -1);
        String path = "";
        switch (pageValue) {
            case 1:
                tvPageTitle.setText(R.string.terms_of_use);

                path = "https://h5.appmaker.example/privacy/service-protocol.html";
                break;
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                // The privacy page address carries the statistics app id from BFYConfig as a query
                // parameter.
                path = "https://h5.appmaker-cn.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            case 3:
                // For page 3 the title is the app's own name instead of a string resource.
                tvPageTitle.setText(AppUtils.getAppName());

                path = "https://game.hdbaichuan.cn/show.htm?app_key=YOUR_APP_KEY";
                break;
        }
        // The web view fills lnWeb. The built-in indicator is closed, and progressBar is driven by
        // the clients below.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(lnWeb,  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗提醒
                .createAgentWeb()
                .ready()
                .go(path);
    }

    @OnClick({R.id.ivPageBack})
    protected void onClick() {
        finish();
    }
    /**
     * Progress arrives as a value from 0 to 100 and is copied straight into progressBar.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("webViewActivity", "onProgressChanged: "+newProgress);
            // The null checks skip UI updates once the binding has cleared these views while a
            // page is still loading.
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }
    };
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("webViewActivity", "onPageStarted: ");
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i("webViewActivity", "onPageFinished: ");
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding lets AgentWeb resume its web view together with the activity.
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying AgentWeb's web lifecycle after the activity's own onDestroy releases the web
        // view along with the screen.
        agentWeb.getWebLifeCycle().onDestroy();
    }
}
