/*
 * Declares the operations the model layer exposes over FavoritesPage nodes, Handle values, Tag
 * values, item lists and Vallelin descriptors, and it inherits matches from Matcher2. It holds
 * only signatures, so call order, null handling and failure behaviour are left to implementers.
 * Many members are Boolean state predicates. Others build Source, Stream, Decoder, PlaybackTracker
 * or FavoritesState results from those inputs.
 */
package app.model

import options.DecoderOptions
import core.CardListView
import core.Decoder
import core.FavoritesState
import core.NavigationModel
import core.PaddingLambda
import core.PlaybackTracker
import core.Source
import streams.Factory
import streams.Stream
import sessions.Session

interface Store : Matcher2 {
/**
 * Returns nothing, so callers get no result from attaching.
 */
fun attachNode(node: FavoritesPage, label: Tag)
fun isRemovable(tag: Tag): Boolean
fun indexOfItem(item: ChannelEpgEntryComposables): Int
fun resolveSource(handle: Handle): Source
fun wrapHandle(node: FavoritesPage): FavoritesPage
fun createDecoder(config: DecoderOptions): Decoder
fun sameEntry(left: Tag, right: Tag): Boolean
/**
 * ItemList implements MyContentApi, so the list this returns may be an ItemList, and it can feed
 * getItemAt or indexOfList.
 */
fun copyList(node: FavoritesPage): MyContentApi
fun isEmptyEntry(tag: Tag): Boolean
fun getItemAt(list: MyContentApi, position: Int): ChannelEpgEntryComposables
fun openStream(descriptor: Vallelin): Stream
/**
 * The star-projected ArrayList accepts any element type, so implementers must check what the
 * elements are.
 */
fun buildResult(data: ArrayList<*>): FavoritesState
fun isPinned(handle: Handle): Boolean
/**
 * Returns a Source rather than the Stream that openStream returns.
 */
fun openStreamFlagged(node: FavoritesPage, flag: Boolean): Source
fun containsItem(item: ChannelEpgEntryComposables): Boolean
fun cloneNode(handle: Handle): Handle
fun listNodes(node: FavoritesPage): Collection<Handle>
fun countChildren(handle: Handle): Int
fun createSession(tag: Marked): Session
fun openDescriptor(descriptor: SaveProfileSettingsAction): Source
fun createBuilder(handle: Handle): PaddingLambda
fun hasNode(node: FavoritesPage): Boolean
fun openSource(spec: SaveProfileSettingsAction): Source
fun moveEntry(from: Block, to: Tag): Boolean
fun takeItemAt(handle: Handle, index: Int): ChannelEpgEntryComposables
fun isFrozen(handle: Handle): Boolean
fun countEntries(tag: Tag): Int
fun sizeOfBlock(block: Block): Int
fun indexOfList(list: MyContentApi): Int
fun openChannel(node: FavoritesPage): Source
fun isVisible(tag: Tag): Boolean
fun createReader(node: FavoritesPage): PlaybackTracker
fun createWriter(handle: Handle): PlaybackTracker
fun buildList(handle: Handle): FavoritesState
fun isEnabled(descriptor: Vallelin): Boolean
fun openBuffer(handle: Handle): Source
fun isLocked(handle: Handle): Boolean
fun createFactory(node: FavoritesPage): Factory
fun isReadOnly(handle: Handle): Boolean
fun createCursor(node: FavoritesPage): NavigationModel
fun pickItem(node: FavoritesPage, seed: Int): ChannelEpgEntryComposables
fun isSupported(descriptor: Vallelin): Boolean
fun buildIndex(item: ChannelEpgEntryComposables): FavoritesState
fun isAttached(tag: Tag): Boolean
fun isActive(node: FavoritesPage): Boolean
fun isReady(node: FavoritesPage): Boolean
/**
 * Produces the Block type that moveEntry and sizeOfBlock take as input.
 */
fun makeSlot(scope: Tag, partition: Int): Block
fun listEntries(tag: Tag): Collection<Handle>
fun isClosed(node: FavoritesPage): Boolean
fun createModel(descriptor: Vallelin): Model
fun createFilter(handle: Handle): CardListView
fun isHidden(tag: Tag): Boolean
/**
 * Produces a Vallelin, the descriptor that openStream, isEnabled, isSupported, createModel and
 * buildGroup take as input.
 */
fun createToken(node: FavoritesPage): Vallelin
fun openBucket(handle: Handle): Source
fun openTarget(element: Element2): Source
fun isExpired(node: FavoritesPage): Boolean
fun isSealed(tag: Tag): Boolean
fun isTracked(tag: Tag): Boolean
fun isDirty(node: FavoritesPage): Boolean
fun buildGroup(descriptor: Vallelin): FavoritesState
fun isPresent(node: FavoritesPage): Boolean
fun isSelected(node: FavoritesPage): Boolean
}
