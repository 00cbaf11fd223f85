/*
 * Renders a questionnaire card with a title, a subtitle and a button, and opens
 * QuestionnaireDialog when the button is tapped. Two saveable flags drive it: dialog decides
 * whether the dialog is shown, and expanded switches every text to its pressed variant. Closing
 * the dialog sets both flags, so after the first visit the card shows the pressed texts.
 */
package questionnaire.ui

import app.compose3.StyledText
import app.compose3.PrimarySelrilixButton
import app.questionnaire.QuestionnaireItem
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun QuestionnaireItem(
    questionnaireItem: QuestionnaireItem,
    modifier: Modifier
) {
    // Both flags use rememberSaveable, so an open dialog and the pressed texts survive
    // configuration changes such as rotation.
    var dialog by rememberSaveable { mutableStateOf(false) }
    var expanded by rememberSaveable { mutableStateOf(false) }

    Column(
        modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalNrkDimensions.current.defaultPageMargin,
                vertical = LocalNrkDimensions.current.nrkExtraSmall
            ),
        horizontalAlignment = Alignment.Start
    ) {
        // The title, subtitle and button text each take the pressed field when expanded is true,
        // and the plain field otherwise.
        StyledText(
            text = if (expanded) questionnaireItem.pressedTitle else questionnaireItem.title,
            color = { white },
            style = TypographyStyles.cache.current.headline
        )
        Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkExtraExtraSmall))
        StyledText(
            text = if (expanded) questionnaireItem.pressedSubtitle else questionnaireItem.subtitle,
            color = { whiteMedium30 },
            style = TypographyStyles.cache.current.footnote
        )
        Spacer(modifier = Modifier.height(LocalNrkDimensions.current.nrkSmall))
        PrimarySelrilixButton(
            contentPadding = PaddingValues(vertical = 10.dp, horizontal = 14.dp),
            shape = LocalShapes.current.small,
            onClick = {
                dialog = true
            }
        ) { color ->
            Text(
                text = if (expanded) questionnaireItem.pressedButtonText else questionnaireItem.buttonText,
                color = color,
                style = TypographyStyles.cache.current.subhead1
            )
        }
    }

    // Dismissing the dialog hides it and sets expanded, and nothing here sets expanded back to
    // false, so the pressed texts stay for as long as the saved state lives.
    if (dialog) {
        QuestionnaireDialog(questionnaireItem, {
            dialog = false
            expanded = true
        })
    }
}
