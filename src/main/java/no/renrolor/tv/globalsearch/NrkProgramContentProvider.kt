package no.renrolor.tv.globalsearch

import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns
import app.common.ImageSelector
import app.navigation.legacy.LinkNavigation
import globalsearch.psApiSearch
import kotlinx.coroutines.runBlocking
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import recentsearch.SearchRepository

/**
 * The TV system search's suggestions from the catalog search (res/xml/searchable.xml names this
 * provider's authority). Each visible hit is one row whose intent data is the link of the screen
 * it opens, sent with the "global_search" action that the deep-link handling routes; a last row
 * holds the result text, which opens the app.
 */
class NrkProgramContentProvider : ContentProvider(), KoinComponent {

    /** Koin is started by the Application, after the providers are created: both are looked up on first use. */
    val searchState: Lazy<GlobalSearchState> = lazy { GlobalSearchState(context!!, get()) }
    val searchRepository: Lazy<SearchRepository> = inject()

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(COLUMNS)
        // The searchable's selection " ?" puts the typed text in the first argument; without it the
        // text is the path segment after search_suggest_query.
        val query = selectionArgs?.firstOrNull()
            ?: uri.lastPathSegment?.takeUnless { it == SearchManager.SUGGEST_URI_PATH_QUERY }
            ?: ""
        if (query.isBlank()) return cursor
        val result = try {
            runBlocking { psApiSearch(query) }
        } catch (e: Exception) {
            Logger.log("System search for \"$query\" failed: $e")
            return cursor
        }
        val images = ImageSelector(context)
        result.hits.forEachIndexed { index, hit ->
            cursor.addRow(
                arrayOf<Any?>(
                    index,
                    hit.title,
                    hit.description,
                    images.selectImage(hit.images.map { ImageSelector.Image(it.uri, it.width) }, CARD_WIDTH),
                    (hit.navigationModel as? LinkNavigation)?.halLink?.href,
                ),
            )
        }
        cursor.addRow(arrayOf<Any?>(result.hits.size, result.resultText, null, null, null))
        return cursor
    }

    override fun getType(uri: Uri): String = SearchManager.SUGGEST_MIME_TYPE

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        private const val CARD_WIDTH = 320

        val COLUMNS = arrayOf(
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA,
        )
    }
}
