package app.page.mapping

import app.logo.Logo

/** Look of a page: the default one, or the one for children's profiles (super profiles). */
enum class PageTheme(val logo: Logo) {
    Default(Logo(R.drawable.page_logo_default)),
    Super(Logo(R.drawable.page_logo_child)),
}
