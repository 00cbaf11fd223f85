package app.callbacks

import app.theme.SelrilixComposeColors

/**
 * Uses the medium shade of the current Selrilix scheme as the page background.
 */
val ProgramPageBackground = { colorScheme: SelrilixComposeColors -> colorScheme.medium }
