/*
 * Wraps the DialogStorage whose preferences keep the opted-out dialogID.
 */
package app.startup

import app.region.DialogStorage

class DialogStateHolder(
    val dialogStorage: DialogStorage
)
