package com.POS.manager.white;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the cloud print dialog page and hands it the document of the intent: its content (the
 * intent's data), its type and the "title" extra.
 */
public class GooglePrintActivity extends Activity {

	private static final String PRINT_DIALOG_URL = "https://www.google.com/cloudprint/dialog.html";
	private static final String JS_INTERFACE = "AndroidPrintDialog";

	private Intent cloudPrintIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.print_dialog);
		cloudPrintIntent = getIntent();

		WebView dialogWebView = (WebView) findViewById(R.id.webview);
		dialogWebView.getSettings().setJavaScriptEnabled(true);
		dialogWebView.addJavascriptInterface(new PrintDialogJavaScriptInterface(), JS_INTERFACE);
		dialogWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// The page takes the document from this activity's interface once it has loaded.
				view.loadUrl("javascript:printDialog.setPrintDocument(printDialog.createPrintDocument("
						+ "window." + JS_INTERFACE + ".getType(),window." + JS_INTERFACE + ".getTitle(),"
						+ "window." + JS_INTERFACE + ".getContent(),window." + JS_INTERFACE + ".getEncoding()))");
				view.loadUrl("javascript:window.addEventListener('message',function(evt){window." + JS_INTERFACE
						+ ".onPostMessage(evt.data)},false)");
			}
		});
		dialogWebView.loadUrl(PRINT_DIALOG_URL);
	}

	final class PrintDialogJavaScriptInterface {

		@JavascriptInterface
		public String getType() {
			return cloudPrintIntent.getType();
		}

		@JavascriptInterface
		public String getTitle() {
			return cloudPrintIntent.getStringExtra("title");
		}

		@JavascriptInterface
		public String getEncoding() {
			return "base64";
		}

		@JavascriptInterface
		public String getContent() {
			try {
				InputStream is = getContentResolver().openInputStream(cloudPrintIntent.getData());
				ByteArrayOutputStream content = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = is.read(buffer)) > 0;)
					content.write(buffer, 0, n);
				is.close();
				return Base64.encodeToString(content.toByteArray(), Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
				return "";
			}
		}

		@JavascriptInterface
		public void onPostMessage(String message) {
			if (message.startsWith("cp-dialog-on-close"))
				finish();
		}
	}
}
