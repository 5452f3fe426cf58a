package com.ralsatix;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import common.MyUrl;

/**
 * Shows one company catalogue, named by the extra "catelog_file" under the catalogue folder, in a
 * WebView.
 */
public class PdfInWebView extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_in_web_view);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String file = getIntent().getStringExtra("catelog_file");
        getSupportActionBar().setTitle(file.substring(file.lastIndexOf('/') + 1));
        WebView webView = (WebView) findViewById(R.id.webViewPdf);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(MyUrl.cataURL + file);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
