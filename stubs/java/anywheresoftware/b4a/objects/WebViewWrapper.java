// Stand-in for the Basic4Android runtime's WebViewWrapper: a web view.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;

public class WebViewWrapper extends ViewWrapper<WebView> {
	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}
}
