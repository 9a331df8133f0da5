/*
 * Starts Android share flows for plain share payloads, link contents and KakaoTalk feed messages.
 * Each public entry point that is given a package name first tries a direct share to that package,
 * and falls back to the system chooser if that start fails. Feed shares fall back from the Kakao
 * SDK to a direct text share to KakaoTalk. Link shares get via and locale query parameters added
 * before the intent is built. Shares are logged through AnalyticsTracker directly or, from API 22,
 * handed to AppShareReceiver by a pending broadcast attached to the chooser.
 */
package app.language

import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.renneza.AppShareReceiver
import com.renneza.R
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.DefaultTemplate
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import java.util.Locale

object ShareHelper {
    private fun createTextIntent(
        content: ShareJson.ContentJson,
    ): Intent {
        // The link goes into both EXTRA_TEXT and the clip data, and NEW_TASK lets a non-activity
        // context start it. The subject is set only when text is non-null.
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            clipData = ClipData.newPlainText("url", content.link)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            content.text?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            putExtra(Intent.EXTRA_TEXT, content.link)
        }
    }

    private fun createLinkIntent(
        url: String,
        content: ShareContent
    ): Intent {
        // Same shape as createTextIntent, but it takes an already tagged url, so the caller
        // decides which URL is sent.
        return Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            clipData = ClipData.newPlainText("url", url)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            content.text?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
            putExtra(Intent.EXTRA_TEXT, url)
        }
    }

    /**
     * Appends via=android only when via is absent or empty. A locale is added only if the URL
     * does not already carry one, and nothing is added when the language has no code.
     */
    private fun appendTrackingParams(context: Context, url: String): String {
        val parsed = Uri.parse(url)
        val builder = parsed.buildUpon()

        val via = parsed.getQueryParameter("via")
        if (via.isNullOrEmpty()) {
            builder.appendQueryParameter("via", "android")
        }

        val localeParam = parsed.getQueryParameter("locale")
        if (localeParam == null) {
            LanguageManager.getLanguage(context)?.code?.let {
                builder.appendQueryParameter("locale", it)
            }
        }

        return builder.build().toString()
    }

    private fun startShareChooser(
        context: Context,
        json: ShareJson
    ) {
        val intent = createTextIntent(json.content)

        // On API 22+ the chosen target is reported to AppShareReceiver instead of being logged here
        val chooserWithCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val receiverIntent = Intent(context, AppShareReceiver::class.java).apply {
                putExtra("type", json.log?.type)
                putExtra("id", json.log?.id)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT means a new share overwrites the extras of
            // any earlier pending broadcast created here.
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, receiverIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            Intent.createChooser(intent, context.getString(R.string.share), pendingIntent.intentSender)
        } else {
            // Before API 22 the chooser cannot report the target, so the share is logged up front
            // with etc as the channel.
            AnalyticsTracker.logShare("etc", null, json.log?.type, json.log?.id)
            Intent.createChooser(intent, context.getString(R.string.share))
        }

        context.startActivity(chooserWithCallback)
    }

    private fun startLinkChooser(
        content: ShareContent,
        context: Context,
        title: String?
    ) {
        val url = appendTrackingParams(context, content.url)
        val intent = createLinkIntent(url, content)

        // On API 22+ the chosen target is reported to AppShareReceiver instead of being logged here
        val chooserWithCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val receiverIntent = Intent(context, AppShareReceiver::class.java).apply {
                putExtra("type", content.type)
                putExtra("title", title)
                content.id?.let { putExtra("id", it) }
            }
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, receiverIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            Intent.createChooser(intent, context.getString(R.string.share), pendingIntent.intentSender)
        } else {
            // On this path the share is logged only when a title exists.
            title?.let {
                AnalyticsTracker.logShare("etc", title, content.type, content.id)
            }
            Intent.createChooser(intent, context.getString(R.string.share))
        }

        context.startActivity(chooserWithCallback)
    }

    private fun shareToPackage(context: Context, json: ShareJson, packageName: String): Boolean {
        // setPackage limits resolution to that app. If the app is not installed, startActivity
        // throws, the catch returns false and the caller falls back to the chooser. Logging
        // happens only after a successful start.
        val intent = createTextIntent(json.content).apply { setPackage(packageName) }
        return try {
            context.startActivity(intent)
            AnalyticsTracker.logShare(packageName, null, json.log?.type, json.log?.id)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun shareLinkToPackage(context: Context, content: ShareContent, packageName: String): Boolean {
        val url = appendTrackingParams(context, content.url)
        val intent = createLinkIntent(url, content).apply { setPackage(packageName) }
        return try {
            // Unlike shareToPackage, a direct link share is not logged.
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Builds the plain text payload for the KakaoTalk fallback; the !! throws if the content link
     * has no web URL.
     */
    private fun buildShareRequest(json: KakaoShareJson): ShareJson =
        ShareJson(
            content = ShareJson.ContentJson(
                text = json.content.title,
                link  = json.content.link.webUrl!!
            ),
            log = json.log
        )

    private fun buildFeedTemplate(kakao: KakaoShareJson): DefaultTemplate {
        val content = Content(
            title = kakao.content.title,
            imageUrl = kakao.content.imageUrl,
            description = kakao.content.description,
            link = Link(kakao.content.link.webUrl, kakao.content.link.mobileWebUrl),
            imageWidth = kakao.content.imageWidth,
            imageHeight = kakao.content.imageHeight
        )
        // Each JSON button becomes a Kakao Button whose link carries web, mobile web and
        // per-platform execution parameters.
        return FeedTemplate(
            content = content,
            buttons = kakao.buttons.map { jsonButton ->
                Button(
                    title = jsonButton.title,
                    link = Link(
                        webUrl = jsonButton.link.webUrl,
                        mobileWebUrl = jsonButton.link.mobileWebUrl,
                        androidExecutionParams = jsonButton.link.android,
                        iosExecutionParams = jsonButton.link.ios
                    )
                )
            }
        )
    }


    fun shareRequest(
        context: Context,
        json: ShareJson,
        packageName: String?
    ) {
        // A null package, or any failure to start the direct share, leads to the chooser.
        if (packageName != null && shareToPackage(context, json, packageName)) return
        startShareChooser(context, json)
    }

    fun shareLink(
        context: Context,
        content: ShareContent,
        packageName: String? = null
    ) {
        // The title is used only for the receiver extras and logging, not for the intent subject.
        // With type post, id 42 and title Hi it becomes post-42-Hi, and Locale.ENGLISH keeps the
        // digits ASCII.
        val title = if (content.id == null) {
            content.title
        } else {
            String.format(Locale.ENGLISH, "%s-%d-%s", content.type, content.id, content.title)
        }

        if (packageName != null && shareLinkToPackage(context, content, packageName)) return
        startLinkChooser(content, context, title)
    }

    fun shareFeed(
        context: Context,
        json: KakaoShareJson
    ) {
        // The SDK answers asynchronously, and a result carries an intent that must be started
        // here. If both result and error are null, nothing happens.
        ShareClient.instance.shareDefault(context, buildFeedTemplate(json)) { result, error ->
            if (result != null) {
                context.startActivity(result.intent)
                return@shareDefault
            }
            // Fall back to a plain text share aimed at KakaoTalk
            if (error != null) {
                shareRequest(context, buildShareRequest(json), "com.kakao.talk")
            }
        }
    }
}
