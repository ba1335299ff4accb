package app.ui.action;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellerex.android.R;
import com.ellerex.android.activity.UserPrivacyActivity;
import com.ellerex.android.view.LoadingView;

public final class PrivacyWebViewClient extends WebViewClient {
  public final UserPrivacyActivity activity;
  public PrivacyWebViewClient(UserPrivacyActivity arg1) {
    super();
    this.activity = arg1;
  }
  @Override
  public void onPageFinished(WebView webView, String str) {
    // The lookup can return null when the layout has no such view, hence the check.
    LoadingView loadingView = (LoadingView) this.activity.findViewById(R.id.loading_view);
    if (loadingView != null) {
      loadingView.hide();
    }
  }
  @Override
  public void onReceivedError(WebView webView, int i, String description,
      String str2) {
  }
  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
    // 证书无效时不继续加载
    sslErrorHandler.cancel();
  }
  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    // Returning false keeps navigation inside this WebView instead of handing the URL to another
    // app.
    return false;
  }
}
