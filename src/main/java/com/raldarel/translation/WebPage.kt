/*
 * Opens a page in a WebView below a top bar whose back button closes the screen.
 */
package com.raldarel.translation

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qmuiteam.qmui.widget.QMUITopBar

/**
 * Shows the page at data:link under a top bar titled data:title.
 */
class WebPage : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_web)
        with(findViewById<QMUITopBar>(R.id.top_bar)) {
            setTitle(intent.getStringExtra("data:title"))
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        with(findViewById<WebView>(R.id.web_view)) {
            // A plain WebViewClient keeps tapped links inside this view rather than handing them
            // to a browser.
            webViewClient = WebViewClient()
            // Without data:link the view loads a blank page.
            loadUrl(intent.getStringExtra("data:link") ?: "about:blank")
        }
    }
}
