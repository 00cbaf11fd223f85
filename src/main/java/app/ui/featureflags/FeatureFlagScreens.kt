/*
 * Renders the feature flag debug screen: a lazy list of category sections, where each flag gets a
 * card showing its readable key, what its default resolves to, restart notes and three option
 * buttons. FeatureFlagList passes the UI models and the two callbacks to SectionLazyContent, and
 * FeatureFlagDetails draws one FeatureFlagState and sends button clicks to onPickRemoteConfig or
 * onPickOverride. These composables keep no flag state of their own. The picked value, remote
 * value and upToDate all come from the state passed in, so a click only shows on screen after the
 * caller rebuilds and re-supplies that state.
 */
package app.ui.featureflags

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose3.ClickableCard
import app.compose3.PainterIcon
import app.compose3.StyledText
import app.preferences2.FeatureFlagKey
import app.restart.RestartAppButton
import app.theme.ColorSchemeLocal
import app.theme.LocalAppColors
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.ui.featureflags.FeatureFlagViewModel.FeatureFlagState
import featureflags.FeatureFlag
import icons.noticeIcon
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground
import kotlin.text.capitalize

@Composable
fun FeatureFlagDetails(
	flagState: FeatureFlagState,
	onPickRemoteConfig: (FeatureFlagKey) -> Unit,
	onPickOverride: (FeatureFlagKey, Boolean) -> Unit,
	modifier: Modifier
) {
	val featureFlag = flagState.featureFlag
	// remoteConfigValue is always a RemoteConfig, even while the flag is overridden, because the
	// view model resolves the remote side separately in that case. So the "Default" text and
	// button always describe what the flag would be without an override.
	val remoteConfigFlag = flagState.remoteConfigValue
	Column(
		modifier = modifier
			.selrilixShapeBackground(LocalShapes.current.medium, SelrilixBackgroundColor)
			.padding(8.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// Turns underscores into spaces and uppercases the first character, so a key "dark_mode"
		// is shown as "Dark mode".
		Text(
			featureFlag.key.replace("_", " ").capitalize(),
			style = TypographyStyles.cache.current.title2
		)
		Text(
			buildAnnotatedString {
				// Builds one caption. For an enabled flag with no remote value it reads "Default
				// resolves to on (there wasn't found a remote value)", so isEnabled still gets a
				// value when the remote one is null.
				append("Default resolves to ")
				withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
					append(if (remoteConfigFlag.isEnabled) "on" else "off")
				}
				val remoteValue = remoteConfigFlag.remoteValue
				if (remoteValue == null) {
					withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
						append(" (there wasn't found a remote value)")
					}
				} else {
					append(" (based on remote value: ")
					withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
						append(remoteValue)
					}
					append(")")
				}
			},
			style = TypographyStyles.cache.current.caption1
		)
		Spacer(modifier = Modifier.height(8.dp))
		//Check if we're up to date with remote
		if (!flagState.upToDate) {
			// upToDate is false when the cached flag's isEnabled differs from the freshly resolved
			// one, meaning the running app still uses the old value. Only then are this warning
			// and the restart button shown.
			val warningLight = LocalAppColors.current.warningLight
			val warningDark = LocalAppColors.current.warningDark
			Row(
				modifier = Modifier.background(warningLight, RectangleShape).padding(4.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				Icon(noticeIcon, contentDescription = null, tint = warningDark)
				Spacer(modifier = Modifier.width(8.dp))
				Text(
					text = "Please note: This feature flag has been updated (remote and/or locally), but the app won't reflect this change until a restart has happened",
					color = warningDark,
					style = TypographyStyles.cache.current.body
				)
			}
			Spacer(modifier = Modifier.height(8.dp))
			// The colors are swapped relative to the warning row: the light warning color is the
			// accent and the dark one the background.
			RestartAppButton(
				accentColor = warningLight,
				backgroundColor = warningDark, modifier = Modifier.fillMaxWidth()
			)
			Spacer(modifier = Modifier.height(8.dp))
		} else {
			// This note appears only when the flag is up to date, so it and the warning above are
			// never shown together. It warns in advance for remote-capable flags.
			if (featureFlag.remoteCapable) {
				Row(
					modifier = Modifier.selrilixShapeBackground(LocalShapes.current.small, SelrilixBackgroundColorAlt).padding(4.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					PainterIcon(rememberVectorPainter(noticeIcon), null, SelrilixIconColor)
					Spacer(modifier = Modifier.width(8.dp))
					StyledText(
						text = "Please note: This feature flag requires a restart of the app when changed (no matter if it's locally or remote).",
						onTextLayout = { },
						color = SelrilixTextColor,
						style = TypographyStyles.cache.current.body
					)
				}
				Spacer(modifier = Modifier.height(8.dp))
			}
		}

		// IntrinsicSize.Min combined with fillMaxHeight on each button makes all three as tall as
		// the tallest, for example when one label wraps. weight(1f) splits the width equally after
		// the two 8dp gaps.
		Row(
			modifier = Modifier.height(IntrinsicSize.Min),
			horizontalArrangement = Arrangement.Absolute.spacedBy(8.dp)
		) {
			//RemoteConfig
			val remoteChecked = remoteConfigFlag.isEnabled
			val pickedValue = flagState.pickedValue
			// Exactly one button is highlighted. With pickedValue Overridden and isEnabled true,
			// Default and Force off get false and Force on gets true. "enabled" only affects the
			// look, so every button still fires its onClick.
			FlagOptionButton(
				text = "Default",
				checked = remoteChecked,
				enabled = when (pickedValue) {
					is FeatureFlag.RemoteConfig -> true
					is FeatureFlag.Overridden -> false
				},
				onClick = { onPickRemoteConfig(featureFlag) },
				modifier = Modifier.weight(1f).fillMaxHeight()
			)

			FlagOptionButton(
				text = "Force on",
				checked = null,
				enabled = when (pickedValue) {
					is FeatureFlag.RemoteConfig -> false
					is FeatureFlag.Overridden -> pickedValue.isEnabled
				},
				onClick = { onPickOverride(featureFlag, true) },
				modifier = Modifier.weight(1f).fillMaxHeight()
			)

			FlagOptionButton(
				text = "Force off",
				checked = null,
				enabled = when (pickedValue) {
					is FeatureFlag.RemoteConfig -> false
					is FeatureFlag.Overridden -> !pickedValue.isEnabled
				},
				onClick = { onPickOverride(featureFlag, false) },
				modifier = Modifier.weight(1f).fillMaxHeight()
			)
		}
	}
}

@Composable
fun FlagOptionButton(
	text: String,
	checked: Boolean?,
	enabled: Boolean,
	onClick: () -> Unit,
	modifier: Modifier
) {
	// remember keeps the same source across recompositions, and it is shared with ClickableCard so
	// the pressed state can be collected here. A new source on each recomposition would lose track
	// of the press.
	val interactionSource = remember { MutableInteractionSource() }
	val isPressed by interactionSource.collectIsPressedAsState()

	// The background is light while the button is enabled or pressed, otherwise dark. onClick is
	// passed on unconditionally, so a dark button still reacts to clicks.
	ClickableCard(
		modifier = modifier,
		interactionSource = interactionSource,
		shape = LocalShapes.current.medium,
		padding = PaddingValues(8.dp),
		backgroundColor = { if (enabled || isPressed) light else dark },
		onClick = onClick,
		content = PrimarySelrilixButtonContent(text, checked)
	)
}

@Composable
fun FeatureFlagList(
	featureFlagStates: ImmutableList<FeatureFlagUiModel>,
	onPickRemoteConfig: (FeatureFlagKey) -> Unit,
	onPickOverride: (FeatureFlagKey, Boolean) -> Unit,
	modifier: Modifier = Modifier,
	contentPadding: PaddingValues
) {
	// Remembered so the scroll position survives recompositions, such as the one after a pick
	// rebuilds the states.
	val listState = rememberLazyListState()
	LazyColumn(
		modifier = modifier.selrilixBackground(0.dp, SelrilixSurfaceColor),
		state = listState,
		verticalArrangement = Arrangement.spacedBy(24.dp),
		contentPadding = contentPadding
	) {
		// Builds the section content from the models and callbacks, then applies it to this
		// LazyColumn's scope by invoking it with this.
		SectionLazyContent(featureFlagStates, onPickRemoteConfig as (Any?) -> Any?, onPickOverride, 0).invoke(this)
	}
}
