/*
 * Draws the top row of a TV content screen: a focusable title text, an optional film info column,
 * a favorite button and a primary action box. ContentTop creates the play interaction source and
 * an animated box color driven by its focus state, then hands both to PrimaryAction, so the box
 * background changes whenever the control in the play slot gains focus. D-pad movement is wired
 * through FocusRequesters supplied by the caller, with the title at grid position (0,0), favorite
 * at (0,1) and the primary action at (0,2). PrimaryAction chooses its control from the subtype of
 * uiModel.primaryAction, and MetadataRow puts the subtitle and age limit under its title.
 */
package app.series.tv

import android.os.Build
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose3.SelrilixString
import app.compose3.SelrilixText
import app.compose3.StyledText
import app.episode.item.ContentTopUiModel
import app.episode.item.EpisodeListItem
import app.impression.trackImpression
import app.mycontent.favorites.FavoriteUiModel
import series.tv.SeriesDimensionsLocal
import androidtv.FavoriteButtonTv
import androidtv.PlayButtonTv
import app.series.tv.buttons.TrailerButtonTv
import app.theme.LocalButtonShapes
import app.theme.LocalColorScheme
import app.theme.LocalComponentDimensions
import app.theme.LocalTypographyStyles
import app.theme.StringResources
import app.tracking.ImpressionEvent
import app.ui.compose.AgeLimitUiModel
import app.ui.compose.AgeLimitWithBorder
import app.ui.focus.focusScale
import app.ui.icons.AppIcons
import app.ui.modifiers.drawBackground
import app.ui.modifiers.thenIf
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusOnPosition
import no.renrolor.tv.core.ui.compose.modifiers.containerShape

/**
 * The caller owns every FocusRequester passed in. focusRequesterDown is only used as a down target
 * here and is never attached in this row, so it must be attached to something below it.
 */
@Composable
fun ContentTop(
    uiModel: ContentTopUiModel,
    descriptionFocusRequester: FocusRequester,
    focusRequesterDown: FocusRequester,
    favoriteUiModel: FavoriteUiModel,
    showTextOverlay: () -> Unit,
    focusRequesterPlay: FocusRequester,
    focusRequesterFavorite: FocusRequester,
    focusRequesterShowTrailer: FocusRequester,
    onFavoriteClicked: () -> Unit,
    onImpression: (ImpressionEvent) -> Unit,
    onPlayClicked: (EpisodeListItem.Playable) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalColorScheme.current

    // Created here, not in PrimaryAction, so that the color animation below can watch the play
    // control's focus. remember keeps one instance across recompositions, which keeps the focus
    // state from resetting.
    val playInteractionSource = remember { MutableInteractionSource() }

    // Targets colors.medium while the play slot is focused and colors.dark otherwise. It is passed
    // down as a State, so PrimaryAction reads .value inside its drawBackground lambda rather than
    // when it is called.
    val primaryActionBoxColor = animateColorAsState(
        targetValue = if (playInteractionSource.collectIsFocusedAsState().value) colors.medium else colors.dark,
        label = "box-color"
    )

    // The row height comes from SeriesDimensionsLocal.topViewHeight, and the primary action box
    // fills that height through fillMaxHeight.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(SeriesDimensionsLocal.current.topViewHeight)
            .containerShape(StringResources.shapes.large) { }
            .focusScale(0f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One focus state drives two colors that swap. When focused, the background is light and
        // the text dark; when unfocused, the background is dark and the text white.
        val descriptionInteractionSource = remember { MutableInteractionSource() }
        val descriptionFocused = descriptionInteractionSource.collectIsFocusedAsState()

        val descriptionBackgroundColor = animateColorAsState(
            targetValue = if (descriptionFocused.value) colors.light else colors.dark,
            label = "description-background-color"
        )

        // Description text is shown in white when not in focus.
        val descriptionTextColor = animateColorAsState(
            targetValue = if (descriptionFocused.value) colors.dark else colors.white,
            label = "description-text-color"
        )

        // Modifier order matters here. The outer start/end padding sits outside the drawn
        // background, while the final 4.dp padding is inside it, so the text is inset within its
        // highlight. clearAndSetSemantics makes accessibility read only titleText, which is cut to
        // two lines with an ellipsis.
        Text(
            text = uiModel.titleText,
            modifier = Modifier
                .padding(
                    start = StringResources.dimensions.large,
                    end = StringResources.dimensions.medium
                )
                .weight(1f)
                .clearAndSetSemantics { contentDescription = uiModel.titleText }
                .focusOnPosition(Pair(0, 0))
                .focusRequester(descriptionFocusRequester)
                .focusProperties {
                    // Right jumps straight to the show-trailer requester, because nothing in the
                    // film info column is focusable.
                    up = focusRequesterFavorite
                    down = focusRequesterDown
                    right = focusRequesterShowTrailer
                    // When focus is asked to enter this node, the overlay is shown first.
                    // Returning FocusRequester.Default then leaves the actual focus move to the
                    // default behavior.
                    enter = {
                        showTextOverlay()
                        FocusRequester.Default
                    }
                }
                .focusable(interactionSource = descriptionInteractionSource)
                .drawBackground(StringResources.shapes.small) { descriptionBackgroundColor.value }
                .padding(4.dp),
            color = descriptionTextColor.value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = StringResources.typography.body
        )

        // When filmInfo is null, this column is skipped and the row holds only the title, the
        // favorite button and the primary action.
        uiModel.filmInfo?.let { filmInfo ->
            Column(
                modifier = Modifier.padding(end = StringResources.dimensions.large),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.End
            ) {
                Row(
                    modifier = Modifier.clearAndSetSemantics {
                        // All three texts are read as one phrase, with the bullet left out. For
                        // example, leadingText "A" and duration "B" give "A B".
                        contentDescription = filmInfo.leadingText + " " + filmInfo.duration
                    }
                ) {
                    StyledText(
                        text = filmInfo.leadingText,
                        onTextLayout = { },
                        style = StringResources.typography.caption2,
                    )

                    Spacer(Modifier.width(StringResources.dimensions.small))
                    // The separator is a plain bullet character between two small spacers.
                    StyledText(
                        text = "\u2022",
                        onTextLayout = { },
                        style = StringResources.typography.caption2,
                    )
                    Spacer(Modifier.width(StringResources.dimensions.small))

                    StyledText(
                        text = filmInfo.duration,
                        onTextLayout = { },
                        style = StringResources.typography.caption2,
                    )
                }

                // The spacer is emitted only together with the label, so without a label no extra
                // gap is left under the info row.
                filmInfo.availabilityLabel?.let {
                    Spacer(Modifier.height(StringResources.dimensions.small))
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = StringResources.dimensions.large),
                        color = StringResources.textColors.secondary,
                        style = StringResources.typography.caption2
                    )
                }
            }
        }

        // Right from favorite also goes to the show-trailer requester, matching the title's right
        // target.
        FavoriteButtonTv(
            isFavorite = favoriteUiModel.isFavorite,
            onFavoriteClicked = onFavoriteClicked,
            focusRequesterDown = focusRequesterDown,
            focusRequester = focusRequesterFavorite,
            focusRequesterRight = focusRequesterShowTrailer,
            focusPosition = Pair(0, 1),
        )

        // The same playInteractionSource is passed so that the chosen control reports its focus to
        // the color animation above.
        PrimaryAction(
            primaryActionBoxColor = primaryActionBoxColor,
            uiModel = uiModel,
            focusRequesterDown = focusRequesterDown,
            focusRequesterPlay = focusRequesterPlay,
            focusRequesterShowTrailer = focusRequesterShowTrailer,
            focusPosition = Pair(0, 2),
            playInteractionSource = playInteractionSource,
            onImpression = onImpression,
            onPlayClicked = onPlayClicked
        )
    }
}

/**
 * Builds a box 217.dp wide holding the action control and a title and metadata column.
 */
@Composable
fun PrimaryAction(
    primaryActionBoxColor: State<Color>,
    uiModel: ContentTopUiModel,
    focusRequesterDown: FocusRequester,
    focusRequesterPlay: FocusRequester,
    focusRequesterShowTrailer: FocusRequester,
    focusPosition: Pair<Int, Int>,
    playInteractionSource: MutableInteractionSource,
    onImpression: (ImpressionEvent) -> Unit,
    onPlayClicked: (EpisodeListItem.Playable) -> Unit
) {

    // clip comes before drawBackground so the background takes the primary button shape.
    // mergeDescendants makes the box one accessibility node, and trackImpression reports
    // uiModel.impressionEvent through onImpression.
    val containerModifier = Modifier
        .padding(8.dp)
        .width(217.dp)
        .fillMaxHeight()
        .clip(LocalButtonShapes.current.primary)
        .drawBackground(RectangleShape) { primaryActionBoxColor.value }
        .semantics(mergeDescendants = true) { }
        .trackImpression { onImpression(uiModel.impressionEvent) }

    Row(
        modifier = containerModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {

        val primaryAction = uiModel.primaryAction
        // Each of the four branches shown attaches playInteractionSource, so the box color follows
        // focus whichever control is drawn.
        when (primaryAction) {
            is EpisodeListItem.Playable -> {

                // Playable is the only branch whose click does anything: it passes the item and
                // its progress through.
                PlayButtonTv(
                    isLocked = false,
                    progress = primaryAction.progress,
                    onClick = { onPlayClicked(primaryAction) },
                    focusRequesterDown = focusRequesterDown,
                    interactionSource = playInteractionSource,
                    focusRequester = focusRequesterPlay,
                    focusRequesterRight = focusRequesterShowTrailer,
                    focusPosition = focusPosition,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .size(LocalComponentDimensions.current.buttonSize)
                        .semantics {
                            // Gives accessibility services the same click action as the button.
                            // Returning true reports the action as handled.
                            onClick {
                                onPlayClicked(primaryAction)
                                true
                            }
                        },
                )
            }

            is EpisodeListItem.Disabled -> {
                // Disabled shows a trailer-styled button with a no-op click and giveFocus = false.
                // Its left target is the show-trailer requester and its right target is the play
                // requester.
                TrailerButtonTv(
                    iconData = AppIcons.trailer,
                    onClick = { },
                    focusRequesterDown = focusRequesterDown,
                    textStartPadding = 20.dp,
                    giveFocus = false,
                    modifier = Modifier
                        .padding(LocalComponentDimensions.current.spacing)
                        .size(LocalComponentDimensions.current.buttonSize),
                    focusRequesterLeft = focusRequesterShowTrailer,
                    interactionSource = playInteractionSource,
                    focusRequesterRight = focusRequesterPlay,
                    focusPosition = focusPosition
                )
            }

            is EpisodeListItem.Hidden -> {
                // Focus placeholder that keeps the play position reachable
                Box(
                    modifier = Modifier
                        .focusOnPosition(focusPosition)
                        .focusRequester(focusRequesterPlay)
                        .focusProperties {
                            // These use the same right and down targets as the other branches, so
                            // navigation out of the play position behaves the same.
                            right = focusRequesterShowTrailer
                            down = focusRequesterDown
                        }
                        .focusable(interactionSource = playInteractionSource)
                        .size(10.dp)
                )
            }

            is EpisodeListItem.Locked -> {

                // Locked passes no progress and a no-op click, and adds no semantic click action.
                PlayButtonTv(
                    isLocked = true,
                    progress = null,
                    onClick = { },
                    focusRequesterDown = focusRequesterDown,
                    interactionSource = playInteractionSource,
                    focusRequester = focusRequesterPlay,
                    focusRequesterRight = focusRequesterShowTrailer,
                    focusPosition = focusPosition,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .size(LocalComponentDimensions.current.buttonSize),
                )
            }
        }

        // The end padding keeps the text column clear of the box's rounded edge.
        Box(modifier = Modifier.padding(end = 10.dp)) {
            Column(
                modifier = Modifier
                    .padding(end = LocalComponentDimensions.current.spacing)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {

                // title is read from primaryAction whatever its subtype and is kept to one
                // ellipsized line.
                SelrilixText(
                    text = primaryAction.title,
                    style = LocalTypographyStyles.current.titleStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                MetadataRow(
                    primaryAction.subtitle,
                    primaryAction.ageLimit
                )
            }
        }
    }
}

@Composable
fun MetadataRow(subtitle: SelrilixString?, ageLimit: AgeLimitUiModel?, modifier: Modifier = Modifier) {
    // The 2.dp gap appears when either argument is non-null. This includes an ageLimit whose
    // ageLimitInformation is null, which shows no badge.
    if (subtitle != null || ageLimit != null) {
        Spacer(Modifier.height(2.dp))
    }

    Row(modifier = modifier) {

        subtitle?.let {
            SelrilixText(
                text = it,
                style = LocalTypographyStyles.current.subtitleStyle,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .thenIf(Build.VERSION.SDK_INT != 28) { Modifier.basicMarquee() },
                maxLines = 1
            )
        }

        // The spacer between subtitle and badge is only added when both are present, so a lone
        // item has no trailing gap.
        if (subtitle != null && ageLimit != null) {
            Spacer(modifier = Modifier.width(LocalComponentDimensions.current.spacing))
        }

        val ageLimitInformation = ageLimit?.ageLimitInformation

        // The badge needs both ageLimit and its information, and it passes isBlocked through.
        if (ageLimit != null && ageLimitInformation != null) {
            AgeLimitWithBorder(ageLimitInformation, ageLimit.isBlocked)
        }
    }
}
