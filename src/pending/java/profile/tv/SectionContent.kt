/*
 * Lays out a full-width profile screen in one Box. A heading and an optional subheading sit at top
 * center, ProfileRow is in the center and PrimaryLargeButton is at the bottom. A pen image and
 * EditProfileFeatureBox sit at the top end. A local editMode flag, first taken from the section,
 * sets the feature box's visibility and padding. The row's more-click first turns editMode off and
 * then reaches the caller's onMoreClick.
 */
package profile.tv

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose3.AnnotatedText
import app.layout.EditProfileFeatureBox
import app.profile.data.Profile
import app.theme.LocalNrkDimensions
import app.theme.LocalNrkTypography
import feature.login.profile.ProfilesAction
import feature.login.profile.ProfilesUiModel
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
internal fun SectionContent(
    section: ProfilesUiModel,
    onItemClick: (Profile) -> Unit,
    onMoreClick: (Profile) -> Unit,
    onItemSelected: (ProfilesAction) -> Unit,
    onRetry: () -> Unit,
    enabled: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .selrilixBackground(0) { }
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AnnotatedText(
                text = section.heading,
                modifier = Modifier
                    .padding(top = 90.dp)
                    .wrapContentWidth(),
                { },
                style = LocalNrkTypography.current.title2
            )

            // The subheading is composed only when loggedOutSubHeadingText is non-null; otherwise
            // the column holds just the heading.
            section.loggedOutSubHeadingText?.let {
                AnnotatedText(
                    text = it,
                    modifier = Modifier
                        .padding(top = LocalNrkDimensions.current.textSpacing)
                        .wrapContentWidth(),
                    { },
                    style = LocalNrkTypography.current.body
                )
            }
        }

        // Since remember has no key, the section's flag is read only on first composition, so a
        // later section with a different value does not reset it. Once it is set to false, nothing
        // here sets it back to true.
        var editMode by remember {
            mutableStateOf(section.showAgeRestrictionTextBubbleFromWelcomeScreen)
        }

        // Keyed on onMoreClick so that a new caller callback rebuilds the wrapper instead of a
        // stale one staying captured. editMode is cleared before forwarding, so the feature box
        // hides on that same click.
        val onClick: (Profile) -> Unit = remember(onMoreClick) {
            { clickedProfile ->
                editMode = false
                onMoreClick(clickedProfile)
            }
        }

        ProfileRow(
            modifier = Modifier
                .padding(top = 20.dp)
                .wrapContentWidth()
                .align(Alignment.Center),
            section = section,
            onItemClick = onItemClick,
            onMoreClick = onClick
        )

        PrimaryLargeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 50.dp),
            section = section,
            onItemSelected = onItemSelected,
            onRetry = onRetry,
            enabled = enabled
        )

        Image(
            painter = painterResource(id = R.drawable.ic_pen),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = LocalNrkDimensions.current.small,
                    end = LocalNrkDimensions.current.small + 36.dp
                )
                .align(Alignment.TopEnd)
        )

        // In edit mode the box gets only top and end padding, with end = small + 6.dp; otherwise
        // it gets small on every side. With small = 8.dp the end padding is 14.dp while visible
        // and 8.dp while hidden.
        val featureBoxPadding = if (editMode) {
            PaddingValues(
                top = LocalNrkDimensions.current.small,
                end = LocalNrkDimensions.current.small + 6.dp
            )
        } else {
            val small = LocalNrkDimensions.current.small
            PaddingValues(small)
        }

        // Declared after the pen image, so the Box draws it over the image.
        EditProfileFeatureBox(
            modifier = Modifier
                .padding(featureBoxPadding)
                .align(Alignment.TopEnd),
            visible = editMode
        )
    }
}
