/*
 * Shows a premiere notification prompt inside a hero area and, once the user subscribes, a
 * confirmation in its place. HeroContent decides once whether the prompt is needed. It then wires
 * three routes to PremiereNotificationViewModel.subscribe: a direct click, the runtime permission
 * dialog and a return from system settings. It passes the local subscribed flag and the
 * ViewModel's notificationsEnabled flow to PremiereAnimatedContent. That switches between
 * PremiereStatusSection, with its heading, body and button, and PremiereFooter, with its icon and
 * confirmation text. The permission request flag must be set before the app is left, or the resume
 * check cannot tell that a subscription is pending.
 */
package app.compose.wrappers2

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose3.ClickableCard
import app.compose3.SelrilixRichText
import app.compose3.SelrilixString
import app.locals.LocalIsDarkTheme
import app.notifications.PremiereNotificationViewModel
import app.section.PageEvent
import app.theme.LocalNrkDimensions
import app.theme.LocalNrkShapes
import app.theme.LocalNrkTypography
import kotlinx.collections.immutable.persistentListOf
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel

/**
 * Renders nothing when the prompt is not needed; otherwise it owns all subscribe and permission
 * handling and passes only plain values and a click lambda down to PremiereAnimatedContent.
 */
@Composable
fun HeroContent(
    item: PageEvent,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // The permission launcher and notification checks need an Activity, so this composable fails
    // outside one.
    val activity = requireNotNull(LocalActivity.current)
    val viewModel = koinViewModel<PremiereNotificationViewModel>()
    // Collected with lifecycle awareness, so changes from the ViewModel recompose this composable
    // while it is started; the prompt decision below reads only its first value.
    val notificationsEnabled = viewModel.notificationsEnabled.collectAsStateWithLifecycle()
    // Computed once and saved, so the prompt stays visible after subscribing and shows the
    // confirmation instead of disappearing.
    val showPrompt =
        rememberSaveable {
            // For example, app notifications off gives true; app notifications on but system
            // notifications off also gives true; both on gives false, and the prompt then stays
            // hidden while this saved state lives.
            mutableStateOf(
                !notificationsEnabled.value ||
                    !NotificationManagerCompat.from(activity).areNotificationsEnabled(),
            )
        }
    // Keyed on showPrompt so the request flag resets whenever the prompt visibility changes.
    val permissionRequested = rememberSaveable(showPrompt.value) { mutableStateOf(false) }
    if (showPrompt.value) {
        // Not saveable, so after recreation the prompt returns to its unsubscribed state.
        val subscribed = remember { mutableStateOf(false) }
        // Covers the user enabling notifications in system settings: on return, a pending request
        // with app notifications still off triggers a subscribe.
        LifecycleResumeEffect(Unit) {
            // The effect runs on every resume, including the first one after entering composition,
            // so all three conditions are checked each time.
            if (permissionRequested.value &&
                !notificationsEnabled.value &&
                NotificationManagerCompat.from(activity).areNotificationsEnabled()
            ) {
                // Cleared first so later resumes do not subscribe the same item again.
                permissionRequested.value = false
                subscribed.value = true
                viewModel.subscribe(item)
            }
            // No cleanup is needed, but LifecycleResumeEffect requires this block to end with
            // onPauseOrDispose.
            onPauseOrDispose { }
        }
        // Only a granted result subscribes; a denial leaves the prompt as it is.
        val permissionLauncher =
            rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    // The local flag alone does not show the confirmation; PremiereAnimatedContent
                    // also waits for notificationsEnabled from the ViewModel.
                    subscribed.value = true
                    viewModel.subscribe(item)
                }
            }
        PremiereAnimatedContent(
            item = item,
            onClick = {
                if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    // System notifications are already allowed, so no permission step is needed
                    // and the subscription happens at once.
                    subscribed.value = true
                    viewModel.subscribe(item)
                } else {
                    // Set before launching so the resume check can catch a grant made through
                    // settings rather than the dialog.
                    permissionRequested.value = true
                    // Below Android 13 there is no runtime notification permission to request, so
                    // the user is sent to this app's details screen in settings, and the resume
                    // effect handles the return.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        activity.startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.packageName, null),
                            ),
                        )
                    } else {
                        // On Android 13 and later the system dialog is shown, and its result
                        // arrives in the launcher callback above.
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            },
            subscribed = subscribed.value,
            notificationsEnabled = notificationsEnabled.value,
            modifier = modifier
                .padding(
                    start = horizontalPadding,
                    end = horizontalPadding,
                    bottom = LocalNrkDimensions.current.spacingLarge,
                )
                .selrilixBackground(LocalNrkShapes.current.medium) { dark },
        )
    }
}

/**
 * Shows the unsubscribed prompt: the variant's heading and body text, centred above a
 * width-limited card that calls onClick.
 */
@Composable
fun PremiereStatusSection(
    variant: PageEvent.Variant,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The inner column uses a smaller gap than the outer 24.dp, so heading and body read as
        // one group apart from the card.
        Column(
            verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.spacingSmall),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HeroTextBlock(variant)
            // The when is used as a value, so it must cover every Variant, and a new variant needs
            // a branch here and in HeroTextBlock.
            Text(
                text = stringResource(
                    when (variant) {
                        // Each variant has its own body text under the heading.
                        PageEvent.Variant.GET_NOTIFIED -> 2131886817
                        PageEvent.Variant.DONT_MISS_OUT -> 2131886816
                        PageEvent.Variant.STAY_UPDATED -> 2131886815
                    },
                ),
                modifier = Modifier,
                textAlign = TextAlign.Center,
                style = LocalNrkTypography.current.body,
            )
        }
        // The width is capped at 320.dp so the card does not stretch across wide screens, although
        // the outer column fills the width.
        ClickableCard(
            modifier = Modifier.widthIn(max = 320.dp),
            onClick = onClick,
            content = { PremiereButtonLabel() },
        )
    }
}

/**
 * Shows the confirmation after subscribing: a theme-dependent icon over a title and body text, all
 * centred.
 */
@Composable
fun PremiereFooter(modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 36.dp, end = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon resource is chosen by LocalIsDarkTheme. contentDescription is null, so
        // accessibility services treat it as decorative.
        Image(
            painter = painterResource(if (LocalIsDarkTheme.current) 2131231694 else 2131231692),
            contentDescription = null,
            modifier = Modifier.size(36.dp),
        )
        Column(
            modifier = Modifier.padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(2131886820),
                textAlign = TextAlign.Center,
                style = LocalNrkTypography.current.title2,
            )
            Text(
                text = stringResource(2131886819),
                textAlign = TextAlign.Center,
                style = LocalNrkTypography.current.body,
            )
        }
    }
}

/**
 * Confirmation needs both a local subscribe and the ViewModel reporting notifications enabled;
 * subscribing alone keeps the prompt showing.
 */
@Composable
fun PremiereAnimatedContent(
    item: PageEvent,
    onClick: () -> Unit,
    subscribed: Boolean,
    notificationsEnabled: Boolean,
    modifier: Modifier,
) {
    // The confirmation replaces the prompt once subscribed with notifications enabled
    AnimatedContent(targetState = subscribed && notificationsEnabled) { showConfirmation ->
        if (showConfirmation) {
            // Both branches get the same modifier, so HeroContent's padding and background stay in
            // place while the content animates from one to the other.
            PremiereFooter(modifier)
        } else {
            PremiereStatusSection(item.variant, onClick, modifier)
        }
    }
}

/**
 * Each variant gets a fixed heading with some spans marked true for emphasis and centred by
 * SelrilixRichText.
 */
@Composable
fun HeroTextBlock(variant: PageEvent.Variant) {
    // The heading uses the title1 style for every variant, and emphasis comes only from the spans.
    val style = LocalNrkTypography.current.title1
    val text =
        when (variant) {
            // The heading is built from Kotlin string literals rather than string resources,
            // unlike the body text in PremiereStatusSection. The when must again cover every
            // Variant.
            PageEvent.Variant.GET_NOTIFIED ->
                SelrilixString(
                    persistentListOf(
                        SelrilixString.Span("F\u00e5 ", false),
                        SelrilixString.Span("varsel", true),
                        SelrilixString.Span(" om de st\u00f8rste ", false),
                        SelrilixString.Span("premierene", true),
                    ),
                )
            // Here the emphasised span comes first, whereas GET_NOTIFIED alternates plain and
            // emphasised spans.
            PageEvent.Variant.DONT_MISS_OUT ->
                SelrilixString(
                    persistentListOf(
                        SelrilixString.Span("Ikke g\u00e5 glipp", true),
                        SelrilixString.Span(" av snakkisene", false),
                    ),
                )
            PageEvent.Variant.STAY_UPDATED ->
                SelrilixString(
                    persistentListOf(
                        SelrilixString.Span("Hold deg oppdatert", true),
                        SelrilixString.Span(" p\u00e5 de st\u00f8rste premierene", false),
                    ),
                )
        }
    // The arguments before textAlign are passed by position, so they must stay in the order
    // SelrilixRichText declares its parameters.
    SelrilixRichText(
        text,
        style,
        Modifier,
        textAlign = TextAlign.Center,
    )
}
