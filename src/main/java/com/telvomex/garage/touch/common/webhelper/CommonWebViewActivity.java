/*
 * Activity that shows one WebView and loads the address found in the intent's
 * "extra_bundle_key_url" string extra. When the intent is null, or that extra is missing or empty,
 * the WebView is left unconfigured and nothing is loaded.
 */
package com.telvomex.garage.touch.common.webhelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.telvomex.garage.nian.R;

import unnamed.CommonWebViewClient;
import unnamed.NetworkAwareActivity;

public class CommonWebViewActivity extends NetworkAwareActivity
{
  public WebView webView;

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common_web_view);

    webView = findViewById(R.id.activity_common_webview_wvGeneral);

    // Prepare webView
    Intent intent = getIntent();
    if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("extra_bundle_key_url")))
    {
      // The client and JavaScript are set before loadUrl so the first page already loads under
      // them.
      webView.setWebViewClient(new CommonWebViewClient());
      webView.getSettings().setJavaScriptEnabled(true);
      webView.loadUrl(intent.getStringExtra("extra_bundle_key_url"));
    }
  }
}
