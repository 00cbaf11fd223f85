package app.error.ui

import androidx.compose.ui.focus.FocusRequester

// Moves focus to the element attached to the given requester.
class ErrorButtonClickAction( val state: FocusRequester){

        /**
         * Calling the action moves focus to the element attached to this requester.
         */
        operator fun invoke(){
                 state.requestFocus()
        }

}
