/*
 * Starts activities in other apps from a context: a viewer for a URI, a share chooser for a
 * templated link with autoplay forced off, and a feedback email chooser whose body carries the
 * device name, OS release and app version. The link and share paths fall back to a toast when they
 * cannot proceed. Only openUri catches a missing handler; the chooser calls do not catch.
 */
package app.tasks

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.net.toUri
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.ui.R
import app.common.PackageInfos.getPackageInfo2
import common.deviceName

object IntentHelper {

    fun openUri(context: Context, uri: Uri) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showToast(context, context.getString(R.string.no_application_available_to_open_link))
        }
    }

    fun shareLink(context: Context, shareLink: TemplatedLinkDto, title: String) {
        // Shared links do not autoplay
        val parameters = shareLink.setParametersToTemplatedLink(Pair("autoplay", "false"))
        // An empty href after the autoplay parameter is applied counts as no usable link, so a
        // toast is shown instead of the chooser.
        if (parameters.href.isNotEmpty()) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_SUBJECT, "Streamly: $title")
            // A trailing newline follows the link in the shared text.
            intent.putExtra(Intent.EXTRA_TEXT, parameters.href + "\n")
            intent.type = "text/plain"
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.share)
                )
            )
        } else {
            ToastHelper.showToast(context, context.getString(R.string.unknown_problem_with_share_link))
        }
    }

    fun sendFeedbackEmailWithoutId(context: Context) = sendFeedbackEmail(context, null)

    fun sendFeedbackEmail(context: Context, installationId: String?) {
        // The body opens with an empty line and a dashed separator, followed by the fixed text
        // parts filled with the device name, OS release and app versionName.
        val stringBuilder = StringBuilder()
        stringBuilder.append("\n" + "---------------" + "\n")
        stringBuilder.append(context.getString(R.string.part_1_of_email_feedback_dont_edit) + "\n")
        stringBuilder.append(
            context.getString(R.string.part_2_of_email_feedback_dont_edit, deviceName) + "\n" +
                context.getString(R.string.part_3_of_email_feedback_dont_edit, Build.VERSION.RELEASE) +
                "\n" + context.getString(
                R.string.part_4_of_email_feedback_dont_edit, context.getPackageInfo2().versionName
            )
        )
        if (installationId != null) {
            stringBuilder.append("\n" + "STREAMLY_INSTALLATION_ID: ${installationId}")
        }
        val body = stringBuilder.toString()
        val subject = context.getString(R.string.feedback_subject_line)
        val simpleContactEmail = context.getString(R.string.simple_contact_email)

        // Recipient, subject and body go into the mailto URI as encoded query parameters;
        // ACTION_SENDTO with a mailto URI limits handlers to apps that accept that scheme.
        val mailtoUri = "mailto:".toUri().buildUpon()
            .appendQueryParameter("to", simpleContactEmail)
            .appendQueryParameter("subject", subject)
            .appendQueryParameter("body", body)
            .build()
        val intent = Intent(Intent.ACTION_SENDTO, mailtoUri).apply {
            // Recipient, subject and body are also passed as extras
            putExtra(Intent.EXTRA_EMAIL, arrayOf(simpleContactEmail))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // The chooser title reuses the first feedback text resource.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.part_1_of_email_feedback)))
    }
}
