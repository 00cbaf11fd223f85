/*
 * Holds shared play-icon content for primary buttons, tinted with the color each button passes in.
 */
package app.seek

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalIsInDarkTheme

/**
 * The lambda reads composition locals and resources, so it can only run inside composition. The
 * drawable depends on the LocalIsInDarkTheme value.
 */
internal val primaryButtonContent: @Composable RowScope.(Color) -> Unit = { buttonColor ->
	val resId = if (LocalIsInDarkTheme.current) {
		R.drawable.ic_play_h_26
	} else {
		R.drawable.ic_tv_play_large_24
	}

	val iconPainter = painterResource(resId)
	Icon(
		iconPainter,
		stringResource(R.string.player_overview_description_title_for_accessibility),
		tint = buttonColor,
	)
}
