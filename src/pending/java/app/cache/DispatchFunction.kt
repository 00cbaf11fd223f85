/*
 * A single Function1 that runs one of several behaviours chosen by id, each acting on the captured
 * obj cast to a type fixed by that id. Id 0 marks a CacheJournal as having errors. Id 1 passes a
 * SelrilixRequest argument to the matching SelrilixService setter. Id 2 copies the cursor's
 * current row into ContentValues wrapped in a ChannelValues. Id 3 applies an EpisodeItem's
 * progress to a SemanticsScope argument. Any other id returns a ComposeLocalProvider's value and
 * ignores the argument. If id and obj do not match, invoke throws ClassCastException.
 */
package app.cache

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Build
import app.progress2.EpisodeItem
import app.ui.modifiers.SelrilixRequest
import channel.ChannelValues
import selrilix.SelrilixService
import providers.ComposeLocalProvider
import semantics.SemanticsScope
import semantics.applyProgress

class DispatchFunction(val id: Int, val obj: Any?) : Function1<Any?, Any?> {
    /**
     * Returns Unit for ids 0, 1 and 3, the new ChannelValues for id 2, and whatever getValue
     * returns for every other id.
     */
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            // The argument is ignored here; only the captured journal's flag changes.
            0 -> {
                (obj as CacheJournal).hasErrors = true
                Unit
            }
            1 -> {
                // obj is cast before the argument, so a wrong obj fails before the request type is
                // checked.
                val selrilix = obj as SelrilixService
                // The argument must be a SelrilixRequest; any other subtype throws
                // NoWhenBranchMatchedException.
                when (val request = p1 as SelrilixRequest) {
                    is SelrilixRequest.HalLink -> {
                        // A link request always passes true as the second argument, while an
                        // identifier request forwards its own didSnapChange.
                        selrilix.setSelrilixBasedOnLink(request.link, true)
                    }
                    is SelrilixRequest.Identifier -> {
                        selrilix.setSelrilixBasedOnIdentifier(request.identifier, request.didSnapChange)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            2 -> {
                // Only columns that exist and are non-null are put, so a missing or null column is
                // left out of the values instead of being stored as null.
                val gd: ContentValues;
                gd = ContentValues()
                // The row is read from the captured cursor, not from the argument.
                val cursor = obj as Cursor
                // getColumnIndex gives -1 for an absent column, which the index check skips. Reads
                // come from the cursor's current position, so the caller must already have moved
                // it onto a row.
                val index: Int = cursor.getColumnIndex("_id")
                if (index >= 0) {
                    if (!cursor.isNull(index)) {
                        gd.put("_id", cursor.getLong(index))
                    }
                }
                val index2 = cursor.getColumnIndex("description")
                if (index2 >= 0 && !cursor.isNull(index2)) gd.put(
                    "description",
                    cursor.getString(index2)
                )
                val index3 = cursor.getColumnIndex("display_name")
                if (index3 >= 0 && !cursor.isNull(index3)) gd.put(
                    "display_name",
                    cursor.getString(index3)
                )
                val index4 = cursor.getColumnIndex("display_number")
                if (index4 >= 0 && !cursor.isNull(index4)) gd.put(
                    "display_number",
                    cursor.getString(index4)
                )
                val index5 = cursor.getColumnIndex("input_id")
                if (index5 >= 0 && !cursor.isNull(index5)) gd.put(
                    "input_id",
                    cursor.getString(index5)
                )
                // The provider data is copied as a raw byte array.
                val index6 = cursor.getColumnIndex("internal_provider_data")
                if (index6 >= 0 && !cursor.isNull(index6)) gd.put(
                    "internal_provider_data",
                    cursor.getBlob(index6)
                )
                val index7 = cursor.getColumnIndex("network_affiliation")
                if (index7 >= 0 && !cursor.isNull(index7)) gd.put(
                    "network_affiliation",
                    cursor.getString(index7)
                )
                // The network, service and transport stream ids are read as Int, not Long like
                // _id.
                val index8 = cursor.getColumnIndex("original_network_id")
                if (index8 >= 0 && !cursor.isNull(index8)) gd.put(
                    "original_network_id",
                    cursor.getInt(index8)
                )
                val index9 = cursor.getColumnIndex("package_name")
                if (index9 >= 0 && !cursor.isNull(index9)) gd.put(
                    "package_name",
                    cursor.getString(index9)
                )
                // Flag-like columns are normalised: only a stored 1 becomes 1. Any other value,
                // such as 2 or -1, is written as 0.
                val index10 = cursor.getColumnIndex("searchable")
                if (index10 >= 0 && !cursor.isNull(index10)) {
                    var i6 = 0
                    if (cursor.getInt(index10) == 1) i6 = 1
                    gd.put("searchable", i6)
                }
                val index11 = cursor.getColumnIndex("service_id")
                if (index11 >= 0 && !cursor.isNull(
                        index11
                    )
                ) gd.put("service_id", cursor.getInt(index11))
                val index12 = cursor.getColumnIndex("service_type")
                if (index12 >= 0 && !cursor.isNull(index12)) gd.put(
                    "service_type",
                    cursor.getString(index12)
                )
                val index13 = cursor.getColumnIndex("transport_stream_id")
                if (index13 >= 0 && !cursor.isNull(index13)) gd.put(
                    "transport_stream_id",
                    cursor.getInt(index13)
                )
                val index14 = cursor.getColumnIndex("type")
                if (index14 >= 0 && !cursor.isNull(
                                   index14
                            )
                ) gd.put("type", cursor.getString(index14))
                val index15 = cursor.getColumnIndex("video_format")
                if (index15 >= 0 && !cursor.isNull(index15)) gd.put(
                    "video_format",
                    cursor.getString(index15)
                )
                // browsable and locked get the same 1-or-0 normalisation as searchable.
                val index16 = cursor.getColumnIndex("browsable")
                if (index16 >= 0 && !cursor.isNull(index16)) {
                    var i7 = 0
                    if (cursor.getInt(index16) == 1) i7 = 1
                    gd.put("browsable", i7)
                }
                val index17 = cursor.getColumnIndex("locked")
                if (index17 >= 0 && !cursor.isNull(index17)) {
                    var i8 = 0
                    if (cursor.getInt(index17) == 1) i8 = 1
                    gd.put("locked", i8)
                }
                // The SDK level is read once and gates the later column groups.
                val mm: Int = Build.VERSION.SDK_INT
                // The app link columns are read on every SDK level.
                val index18 = cursor.getColumnIndex("app_link_color")
                if (index18 >= 0 && !cursor.isNull(index18)) {
                    gd.put("app_link_color", cursor.getInt(index18))
                }
                val index19 = cursor.getColumnIndex("app_link_icon_uri")
                if (index19 >= 0 && !cursor.isNull(index19)) {
                    // The stored value is the string form of the parsed Uri, not the raw column
                    // text.
                    val parse: Uri = Uri.parse(cursor.getString(index19))
                    gd.put("app_link_icon_uri", parse?.toString())
                }
                val index20 = cursor.getColumnIndex("app_link_intent_uri")
                if (index20 >= 0 && !cursor.isNull(index20)) {
                    val parse2: Uri = Uri.parse(cursor.getString(index20))
                    gd.put("app_link_intent_uri", parse2?.toString())
                }
                val index21 = cursor.getColumnIndex("app_link_poster_art_uri")
                if (index21 >= 0 && !cursor.isNull(index21)) {
                    val parse3: Uri = Uri.parse(cursor.getString(index21))
                    gd.put("app_link_poster_art_uri", parse3?.toString())
                }
                val index22 = cursor.getColumnIndex("app_link_text")
                if (index22 >= 0 && !cursor.isNull(index22)) {
                    gd.put("app_link_text", cursor.getString(index22))
                }
                // The four internal provider flags are read as Long.
                val index23 = cursor.getColumnIndex("internal_provider_flag1")
                if (index23 >= 0 && !cursor.isNull(index23)) {
                    gd.put("internal_provider_flag1", cursor.getLong(index23))
                }
                val index24 = cursor.getColumnIndex("internal_provider_flag2")
                if (index24 >= 0 && !cursor.isNull(index24)) {
                    gd.put("internal_provider_flag2", cursor.getLong(index24))
                }
                val index25 = cursor.getColumnIndex("internal_provider_flag3")
                if (index25 >= 0 && !cursor.isNull(index25)) {
                    gd.put("internal_provider_flag3", cursor.getLong(index25))
                }
                val index26 = cursor.getColumnIndex("internal_provider_flag4")
                if (index26 >= 0 && !cursor.isNull(index26)) {
                    gd.put("internal_provider_flag4", cursor.getLong(index26))
                }
                // This group is read only on API 26 or higher. On older devices these columns are
                // left out even if the cursor has them.
                if (26 <= mm) {
                    val index27 = cursor.getColumnIndex("internal_provider_id")
                    if (index27 >= 0 && !cursor.isNull(index27)) {
                        gd.put("internal_provider_id", cursor.getString(index27))
                    }
                    val index28 = cursor.getColumnIndex("transient")
                    // transient and system_approved use the same 1-or-0 normalisation.
                    if (index28 >= 0 && !cursor.isNull(index28)) {
                        var i9 = 0
                        if (cursor.getInt(index28) == 1) i9 = 1
                        gd.put("transient", i9)
                    }
                    val index29 = cursor.getColumnIndex("system_approved")
                    if (index29 >= 0 && !cursor.isNull(index29)) {
                        var i10 = 0
                        if (cursor.getInt(index29) == 1) i10 = 1
                        gd.put("system_approved", i10)
                    }
                    val index30 = cursor.getColumnIndex("configuration_display_order")
                    if (index30 >= 0 && !cursor.isNull(index30)) {
                        gd.put("configuration_display_order", cursor.getInt(index30))
                    }
                    val index31 = cursor.getColumnIndex("system_channel_key")
                    if (index31 >= 0 && !cursor.isNull(index31)) {
                        gd.put("system_channel_key", cursor.getString(index31))
                    }
                }
                // global_content_id is read only on API 30 or higher.
                if (30 <= mm) {
                    val index32 = cursor.getColumnIndex("global_content_id")
                    if (index32 >= 0 && !cursor.isNull(index32)) {
                        gd.put("global_content_id", cursor.getString(index32))
                    }
                }
                // The return inside run exits invoke itself and yields the new ChannelValues that
                // holds the collected values.
                ChannelValues().run {
                    contentValues = gd
                    return this
                }
            }
            3 -> {
                // For this id the argument must be a SemanticsScope, or the cast throws.
                val scope = p1 as SemanticsScope
                // progress().value is read at call time, so the scope gets the episode's progress
                // at that moment.
                scope.applyProgress((obj as EpisodeItem).progress().value)
                Unit
            }
            else -> {
                (obj as ComposeLocalProvider).getValue()
            }
        }
    }
}
