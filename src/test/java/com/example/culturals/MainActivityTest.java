/*
 * Checks MainActivity as LoginActivity leaves it after a login with a complete profile. The home
 * fragment in fl_container is a FollowFragment whose WebView loads MyConstants.HOST with
 * JavaScript enabled. Its "android" JavaScript interface opens native pages through intents. The
 * tests call the bridge and the WebViewClient directly, as page scripts and the WebView would, and
 * read each started intent from the activity's shadow.
 */
package com.example.culturals;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /** As LoginActivity starts it after a login with a complete profile. */
    private MainActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("uid", "10001");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Pops the next intent the activity started and checks its target class; each call consumes
     * one intent, so the calls must follow the order in which the bridge methods ran.
     */
    private static Intent opened(MainActivity activity, Class<?> page) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void homeShowsTheSiteAndItsBridgeOpensNativePages() {
        MainActivity activity = start();
        FollowFragment home = (FollowFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        WebView web = home.mWeb;
        assertEquals(MyConstants.HOST, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The object registered under the name "android"; calling its methods here does what a
        // page script would do.
        FollowFragment.JsBridge bridge = (FollowFragment.JsBridge) shadowOf(web).getJavascriptInterface("android");

        // follow(cid, chid) opens FollowActivity with both ids as string extras.
        bridge.follow("1", "2");
        Intent follow = opened(activity, FollowActivity.class);
        assertEquals("1", follow.getStringExtra("cid"));
        assertEquals("2", follow.getStringExtra("chid"));

        // addCheckpoint(cid, level, num) opens EditCheckpointActivity; level goes as an int extra,
        // num as a string.
        bridge.addCheckpoint("1", 3, "3");
        Intent add = opened(activity, EditCheckpointActivity.class);
        assertEquals("1", add.getStringExtra("cid"));
        assertEquals(3, add.getIntExtra("level", 0));
        assertEquals("3", add.getStringExtra("num"));

        // editCheckpoint also takes the chid and opens EditCheckActivity, a different class from
        // the one for adding.
        bridge.editCheckpoint("1", "2", 2, "2");
        Intent edit = opened(activity, EditCheckActivity.class);
        assertEquals("1", edit.getStringExtra("cid"));
        assertEquals("2", edit.getStringExtra("chid"));
        assertEquals(2, edit.getIntExtra("level", 0));
        assertEquals("2", edit.getStringExtra("num"));

        // comment(cid, did, title) opens CommitActivity, carrying the diary id as "did".
        bridge.comment("1", "4", "静夜思");
        Intent comment = opened(activity, CommitActivity.class);
        assertEquals("1", comment.getStringExtra("cid"));
        assertEquals("4", comment.getStringExtra("did"));
        assertEquals("静夜思", comment.getStringExtra("title"));
    }

    @Test
    public void onlyTheSitesPagesStayInTheHomeWebView() {
        MainActivity activity = start();
        WebView web = ((FollowFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container)).mWeb;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A URL under HOST returns false, so the WebView loads it itself and no activity starts.
        assertFalse(client.shouldOverrideUrlLoading(web, MyConstants.HOST + "circle/1"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Any other URL is claimed (true) and handed to an ACTION_VIEW intent, so it opens outside
        // the app.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://example.com/page"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/page", browser.getDataString());
    }

    @Test
    public void oneBackPressAsksForASecond() {
        MainActivity activity = start();
        // One press only warns ("press again to exit") and leaves the activity running.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
