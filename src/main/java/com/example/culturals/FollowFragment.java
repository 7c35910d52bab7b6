/*
 * Shows the site at MyConstants.HOST in a WebView and lets its pages open native screens.
 * onCreateView turns on JavaScript, keeps HOST links inside the WebView, hands other URLs to the
 * system, registers JsBridge as "android" and loads HOST. Each bridge method copies its arguments
 * into same-named Intent extras and starts one activity.
 */
package com.example.culturals;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 首页：加载网站，网页经 JavaScript 接口打开原生页面
 */
public class FollowFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.mWebView)
    WebView mWeb;

    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        unbinder = ButterKnife.bind(this, view);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A plain prefix test: HOST + "course/1" returns false and loads here, while any
                // other link, or a scheme such as tel:, goes to ACTION_VIEW below.
                if (url.startsWith(MyConstants.HOST)) {
                    return false;
                }
                try {
                    // With no app for the URL the error is only logged, and true is still
                    // returned, so the WebView does not load it itself.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Page scripts reach the bridge as window.android.follow(...) and so on; only methods
        // marked @JavascriptInterface are exposed to them.
        mWeb.addJavascriptInterface(new JsBridge(), "android");
        mWeb.loadUrl(MyConstants.HOST);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings, so mWeb must not be used once the view is gone.
        unbinder.unbind();
    }

    /**
     * The WebView calls these methods on a background thread, not the main thread; each one only
     * builds an Intent and starts an activity.
     */
    class JsBridge {
        @JavascriptInterface
        public void follow(String cid, String chid) {
            Intent intent = new Intent(getActivity(), FollowActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("chid", chid);
            startActivity(intent);
        }

        @JavascriptInterface
        public void addCheckpoint(String cid, int level, String num) {
            Intent intent = new Intent(getActivity(), EditCheckpointActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("level", level);
            intent.putExtra("num", num);
            startActivity(intent);
        }

        @JavascriptInterface
        public void editCheckpoint(String cid, String chid, int level, String num) {
            Intent intent = new Intent(getActivity(), EditCheckActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("chid", chid);
            intent.putExtra("level", level);
            intent.putExtra("num", num);
            startActivity(intent);
        }

        @JavascriptInterface
        public void comment(String cid, String did, String title) {
            Intent intent = new Intent(getActivity(), CommitActivity.class);
            intent.putExtra("cid", cid);
            intent.putExtra("did", did);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }
}
