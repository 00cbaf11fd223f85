package selrilix

import app.theme.SelrilixComposeColors

// Holder og data class for SelrilixService
internal data class ColorOverride(
    val id: String,
    var colors: SelrilixComposeColors
)
