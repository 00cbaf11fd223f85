/*
 * Draws an error panel in two layouts, a vertical column and a horizontal row, each with an error
 * icon, a centred title, a description and a retry card. Both layouts pass their retry callback
 * and compact flag to Content, which draws the card's label. When compact is true, Content hides
 * the label and puts a loader in its place. LocalNrkColors and LocalSelrilixComposeColors are
 * aliases of the same ColorSchemeLocal.LocalColors, so they read one colour scheme.
 */
package app.colorful

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.ClickableCard
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalIsDarkTheme
import app.layout.thenIf
import app.theme.ColorSchemeLocal.LocalColors as LocalSelrilixComposeColors
import app.theme.ColorSchemeLocal.LocalColors as LocalNrkColors
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles.cache as LocalNrkTypography
import app.theme.nrkStringResource
import app.ui.compose.LinkString
import app.ui.compose.NrkLoader
import app.ui.compose.NrkText
import no.renrolor.tv.core.ui.compose.modifiers.focusBehavior

/**
 * Stacks icon, title, description and retry card top to bottom, centred, on the scheme's dark
 * background, with spacers of 20.dp, nrkSmall and nrkMedium between them.
 */
@Composable
fun ErrorMessage(
    title: String,
    description: LinkString,
    onRetryClick: () -> Unit,
    compact: Boolean,
    modifier: Modifier = Modifier
) {
	Column(
		modifier = modifier
			.background(LocalNrkColors.current.dark)
			.focusBehavior(0, remember { {} })
			.fillMaxWidth()
			.padding(
				horizontal = LocalNrkDimensions.current.nrkMedium,
				vertical = LocalNrkDimensions.current.nrkLarge
			),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {

		// The drawable depends on the Boolean read through LocalIsDarkTheme: ic_error_dark when
		// true, ic_error otherwise.
		Icon(
			painter = painterResource(if (LocalIsDarkTheme.current) R.drawable.ic_error_dark else R.drawable.ic_error),
			contentDescription = null
		)

		Spacer(Modifier.height(20.dp))
		Text(
			title, textAlign = TextAlign.Center, style = LocalNrkTypography.current.title2
		)

		Spacer(Modifier.height(LocalNrkDimensions.current.nrkSmall))

		NrkText(
			null,
			description,
			LocalNrkTypography.current.body,
			LocalSelrilixComposeColors.current.medium,
			TextAlign.Center
		)

		Spacer(Modifier.height(LocalNrkDimensions.current.nrkMedium))

		ClickableCard(
			contentPadding = PaddingValues(horizontal = 18.dp, vertical = 13.dp),
			onClick = onRetryClick,
		) {
			// LocalContentColor is read inside the card's content lambda, so the label and loader
			// take whatever content colour is in effect there.
			Content(LocalContentColor.current, compact)
		}
	}
}


/**
 * Row version of ErrorMessage: icon, then title and description in a column, then the retry card.
 * Unlike ErrorMessage, modifier has no default, so callers must pass one.
 */
@Composable
fun ErrorMessageRow(
    title: String,
    description: LinkString,
    onRetryClick: () -> Unit,
    compact: Boolean,
    modifier: Modifier
) {
	Row(
		modifier = modifier
			.background(LocalNrkColors.current.dark)
			.focusBehavior(0, remember { {} })
			.fillMaxWidth()
			.padding(horizontal = LocalNrkDimensions.current.nrkExtraSmall, vertical = 50.dp),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically
	) {

		Icon(
			painter = painterResource(if (LocalIsDarkTheme.current) R.drawable.ic_error_dark else R.drawable.ic_error),
			contentDescription = null
		)

		Spacer(Modifier.width(22.dp))

		Column {
			Text(
				title, textAlign = TextAlign.Center, style = LocalNrkTypography.current.title2
			)

			Spacer(Modifier.height(LocalNrkDimensions.current.nrkSmall))

			NrkText(
				null,
				description,
				LocalNrkTypography.current.body,
				LocalSelrilixComposeColors.current.medium,
				TextAlign.Center
			)
		}

		// The weighted spacer takes all leftover width, which pushes the retry card to the row's
		// end edge.
		Spacer(Modifier.weight(1f))

		ClickableCard(
			contentPadding = PaddingValues(horizontal = 18.dp, vertical = 13.dp),
			onClick = onRetryClick,
		) {
			Content(LocalContentColor.current, compact)
		}
	}
}

/**
 * The Box takes its size from the label, and the optional loader is laid over that same area.
 */
@Composable
@JvmName("Content")
fun Content(color: Color, compact: Boolean) {
	Box(
		contentAlignment = Alignment.Center,
	) {

		Text(
			nrkStringResource(R.string.retry_button),
			modifier = Modifier.thenIf(compact, remember { { Modifier.alpha(0f) } }),
			color = color,
			style = LocalNrkTypography.current.title2
		)

		// The loader is drawn over the label, filling the same bounds
		if (compact) {
			NrkLoader(Modifier.matchParentSize(), color, Color.Transparent)
		}
	}
}
