/*
 * Interface extending FavoritesPage with no added members; Store.openTarget accepts it.
 */
package app.model

interface Element2 : FavoritesPage
