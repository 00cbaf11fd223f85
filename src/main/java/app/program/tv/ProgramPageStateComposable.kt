package app.program.tv

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.callbacks.RecommendationCardContent
import app.common.NavigationModel
import app.common.Navigator
import app.error.ui.ErrorViewTv
import app.mycontent.favorites.FavoriteUiModel
import app.navigation.legacy.PagesNavigation
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.NrkImage
import app.ui.compose.NrkLoader
import app.ui.text.UiText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import org.koin.compose.koinInject
import program.ui.state.ProgramUiModel
import program.ui.state.UiState

/**
 * The TV program page for one [UiState]: a loader, an error with retry, or the program with its
 * play and favourite buttons above the recommendations. Unsafe content shows its toast and leaves
 * for the front page.
 */
@Composable
internal fun ProgramPageStateComposable(
    onRetryClick: () -> Unit,
    state: UiState,
    navigationModel: ProgramNavigationModel,
    onPlayClicked: (ProgramUiModel) -> Unit,
    onNavigate: (NavigationModel) -> Unit,
    onClickFavourite: () -> Unit,
    focusRequester: FocusRequester,
    scrollState: ScrollState,
    coroutineScope: CoroutineScope,
    myPageMoreFocusRequester: FocusRequester,
    firstBringIntoViewRequester: BringIntoViewRequester,
    secondBringIntoViewRequester: BringIntoViewRequester,
    favoriteState: FavoriteUiModel,
    makeToast: suspend (UiText) -> Unit,
) {
    when (state) {
        UiState.Loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            NrkLoader()
        }

        is UiState.Error -> {
            val navigator = koinInject<Navigator>()
            ErrorViewTv(
                model = state.errorUiModel,
                onPrimaryAction = onRetryClick,
                onSecondaryAction = { navigator.navigateBack() },
            )
        }

        // Keyed on the program, so the toast and the redirect run once per program.
        is UiState.UnsafeContent -> LaunchedEffect(navigationModel.programId.id) {
            state.toastMessage?.let { makeToast(UiText.DynamicString(it)) }
            onNavigate(PagesNavigation.FrontpageNavigation(false))
        }

        is UiState.Success -> {
            // One scroll job for both sections, so focusing one cancels a scroll still running
            // for the other.
            val scrollJob: MutableState<Job?> = remember { mutableStateOf(null) }
            val dimensions = LocalNrkDimensions.current
            val typography = TypographyStyles.cache.current
            val program = state.uiModel
            // Play gets the first focus when the page has loaded.
            LaunchedEffect(program.programId) {
                focusRequester.requestFocus()
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(dimensions.nrkMediumLarge),
                verticalArrangement = Arrangement.spacedBy(dimensions.nrkMedium),
            ) {
                Column(
                    modifier = Modifier
                        .bringIntoViewRequester(firstBringIntoViewRequester)
                        .onFocusChanged(LifecycleJobLambda(coroutineScope, scrollJob, firstBringIntoViewRequester)),
                    verticalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
                ) {
                    Text(text = program.title, style = typography.title2)
                    if (program.availabilityText.isNotEmpty()) {
                        Text(text = program.availabilityText, style = typography.footnote)
                    }
                    Text(text = program.programDescription, style = typography.body)
                    Row(horizontalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall)) {
                        Button(
                            onClick = { onPlayClicked(program) },
                            modifier = Modifier.focusRequester(focusRequester),
                        ) {
                            Text(program.startButtonText.asString())
                        }
                        // A favourite program shows a filled button, any other an outlined one.
                        if (favoriteState.isFavorite) {
                            Button(
                                onClick = onClickFavourite,
                                modifier = Modifier.focusRequester(myPageMoreFocusRequester),
                            ) {
                                Text(stringResource(R.string.favorite_button_label))
                            }
                        } else {
                            OutlinedButton(
                                onClick = onClickFavourite,
                                modifier = Modifier.focusRequester(myPageMoreFocusRequester),
                            ) {
                                Text(stringResource(R.string.favorite_button_label))
                            }
                        }
                    }
                }
                if (state.recommendationsUiModel.isNotEmpty()) {
                    LazyRow(
                        modifier = Modifier
                            .bringIntoViewRequester(secondBringIntoViewRequester)
                            .onFocusChanged(LifecycleJobLambda(coroutineScope, scrollJob, secondBringIntoViewRequester)),
                        horizontalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
                    ) {
                        items(state.recommendationsUiModel, key = { it.id }) { recommendation ->
                            Card(
                                onClick = { onNavigate(recommendation.navigationModel) },
                                modifier = Modifier.width(RECOMMENDATION_WIDTH),
                            ) {
                                Column(modifier = Modifier.padding(dimensions.nrkExtraSmall)) {
                                    NrkImage(
                                        images = recommendation.images,
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                                    )
                                    RecommendationCardContent(recommendation, remember { mutableIntStateOf(2) })
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

private val RECOMMENDATION_WIDTH = 260.dp
