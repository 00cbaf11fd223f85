// Stand-in for the app's backend: the areas whose calls are served beside the pages, palettes and images of
// BackendServer.kt, each computed from the catalog (and from what the app wrote to it in this run).
package backend

/** The areas, asked in order before the routes of BackendServer.kt. */
fun areas(catalog: Catalog): List<Area> = LoginArea(catalog).let { login -> listOf(
    PagesArea(catalog),
    HeadlinerArea(catalog),
    PlaybackArea(catalog, login),
    SearchArea(catalog),
    login,
    SeriesArea(catalog),
    ProgramArea(catalog),
    LiveArea(catalog),
    LinksArea(catalog),
    MyContentArea(catalog),
    PromotionsArea(catalog),
) }
