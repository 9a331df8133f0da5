/*
 * Shows the Instagram content of a package as embedded posts in a WebView. The host passes in a
 * PackageProvider with setPackageProvider, which must happen before onViewCreated reads it. Each
 * package it emits is cut down to its Instagram resources, and their embed codes are turned into
 * one HTML page that loads the Instagram embed script. If the stream fails, an empty page with
 * only the caption is loaded instead. The subscription is added to the disposables owned by the
 * base fragment.
 */
package app.packagedetail

import app.rx.disposedBy
import app.ui.ViewBindingProperty2
import com.renneza.R
import com.renneza.databinding.FragPackageDetailInstagramBinding
import com.renneza.rest.model.packages.ContentResources
import com.renneza.ui.ToolbarFragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import java.util.Locale

class InstagramFragment : ToolbarFragment() {
    private val binding by ViewBindingProperty2(this, FragPackageDetailInstagramBinding::bind)
    private val customTabsClient by lazy { CustomTabsIntent.Builder().build() }

    /**
     * Holds no value until setPackageProvider is called, and reading it before then throws.
     */
    private lateinit var packageProvider: PackageProvider

    /**
     * Places the script in the head, then the caption in a centred div, then embedCodes where the
     * %s sits.
     */
    private fun buildHtmlPage(message: String, embedCodes: String) =
            String.format(
                    Locale.US,
                    "<html><head><script async src=\"https://www.instagram.com/embed.js\"></script></head>"
                            + "<body style=\"padding-bottom: 100px;\"><div style=\"text-align: center; margin: 12px 0 24px 0; font-size: 14px;\">"
                            + message + "</div>%s</body></html>", embedCodes
            )

    private fun loadEmbeds(instagramResources: List<ContentResources>) {
        binding.webView.run {
            // Needs JavaScript on so that embed.js can run and turn the embed markup into posts.
            settings.javaScriptEnabled = true
            // Links are opened in a Custom Tab instead of the embedded WebView
            webViewClient = object : WebViewClient() {
                // Both overloads open the link in a Custom Tab and return true, so the WebView
                // never loads the page itself.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    customTabsClient.launchUrl(view.context, Uri.parse(url))
                    return true
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    customTabsClient.launchUrl(view.context, request.url)
                    return true
                }
            }
            // mapNotNull drops resources that have no embedCode. For example, codes A and B give
            // "<div>A</div>\n</div>B</div>".
            val embeds = "<div>" + instagramResources.mapNotNull { it.embedCode }.joinToString("</div>\n</div>") + "</div>"
            // Picks the caption by whether the list is empty, not by how many embed codes are left
            // after filtering.
            val message = if (instagramResources.isEmpty()) {
                resources.getString(R.string.caption_connect_profile)
            } else {
                resources.getString(R.string.caption_viewing_profile)
            }
            loadDataWithBaseURL("\"https://instagram.com\"", buildHtmlPage(message, embeds), "text/html; charset=utf-8", "UTF-8", "")
        }
    }

    fun setPackageProvider(packageProvider: PackageProvider) {
        this.packageProvider = packageProvider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.frag_package_detail_instagram, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission rebuilds and reloads the whole page.
        packageProvider.observePackage().map {
            it.content_resources.filter { m -> m.isInstagram() }
        }.subscribe({
            loadEmbeds(it)
        }, {
            // On error, loads an empty list so the page shows the connect caption rather than
            // staying blank.
            loadEmbeds(emptyList())
        }).disposedBy(disposables)
    }
}
