/*
 * Drives the in-app web screen under AppTestRunner. The agreement row on the settings screen
 * starts WebActivity, and the test checks its WebView's load and shown title through Robolectric's
 * ShadowWebView. The host has no page engine, so the tests act as the WebView themselves: they
 * call the chrome client's title callback and the web client's shouldOverrideUrlLoading directly.
 * A third test routes to /web/main with no url through ARouter, then builds the started intent by
 * hand to see the activity finish inside onCreate.
 */
package com.braradex.app.web;

import static com.braradex.xcam.host.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braradex.app.about.AboutJobTest;
import com.braradex.app.device.R;
import com.braradex.core.common.utils.UrlCommon;
import com.braradex.xcam.host.AppTestRunner;
import com.braradex.xcam.host.Launcher;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import standin.cloud.CameraCloud;

/** /web/main loads its url in AgentWeb's WebView and shows the page's title; payment links go to the paying app. */
@RunWith(AppTestRunner.class)
public class WebJobTest {
  /**
   * Evaluated for each test instance, so AppServer and CameraCloud are running before any test
   * body opens the settings screen.
   */
  private final CameraCloud cloud = Launcher.standIns();

  @Test
  public void agreementLinkLoadsPageAndShowsItsTitle() throws Exception {
    Activity settings = AboutJobTest.openSettings(cloud);
    click(settings.findViewById(R.id.item_agree));
    Activity web = follow(settings);
    assertEquals(WebActivity.class, web.getClass());
    // awaitView polls frames for up to 10 s until a shown WebView is in the decor view, and
    // returns the first one found depth-first.
    WebView view = awaitView(web, WebView.class);
    ShadowWebView page = shadowOf(view);
    assertEquals(UrlCommon.INSTANCE.createAgreeUrl(), page.getLastLoadedUrl());
    // the page's <title>, as the WebView reports it once loaded (no page engine on the host)
    page.getWebChromeClient().onReceivedTitle(view, "User Agreement");
    // visibleTexts only gathers visible TextViews, so this passes only if the title reached a view
    // that is actually shown.
    assertTrue(Launcher.visibleTexts(web).contains("User Agreement"));
  }

  @Test
  public void wechatPaymentLinkOpensWechatNotThePage() throws Exception {
    Activity settings = AboutJobTest.openSettings(cloud);
    click(settings.findViewById(R.id.item_agree));
    Activity web = follow(settings);
    WebView view = awaitView(web, WebView.class);
    String pay = "weixin://wap/pay?prepayid=wx1&package=1";
    // A true result tells the WebView not to load the link itself; the client is expected to start
    // an ACTION_VIEW intent carrying the exact link instead.
    assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(pay)));
    Intent wechat = shadowOf(web).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, wechat.getAction());
    assertEquals(pay, wechat.getDataString());
    // The link never reached loadUrl, so the WebView still holds the agreement url.
    assertNotEquals(pay, shadowOf(view).getLastLoadedUrl());
  }

  @Test
  public void pageWithoutUrlCloses() throws Exception {
    Launcher.launch();
    ARouter.getInstance().build("/web/main").withString("title", "Contact us").navigation();
    // ARouter starts from the application, so the intent is recorded there and not launched; the
    // test builds the activity from it.
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // as on a device: finish() in onCreate goes straight on to onDestroy
    ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, intent).create();
    assertTrue(web.get().isFinishing());
    web.destroy();
  }

  /**
   * A request as a tapped link in the main frame makes it: user gesture, GET, no redirect and no
   * headers.
   */
  private static WebResourceRequest request(String url) {
    return new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse(url); }
      @Override public boolean isForMainFrame() { return true; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return true; }
      @Override public String getMethod() { return "GET"; }
      @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    };
  }
}
