/*
 * Combines a Provider and FlagSupplier, whose id picks the measurement flag source that supply
 * reads, with a companion of helpers. The largest group writes Parcel fields in a tagged format.
 * Each field starts with an int holding the field id in its low 16 bits. Either the byte size sits
 * in the high 16 bits, or 0xFFFF sits there and a separate length int follows, which writeHeader
 * reserves and writeFooter fills in after the payload is written. Other helpers close assorted
 * resources, search an ArraySet's hash array, build a navigation controller and pick Compose
 * padding by device type. The file-level suppression lets the code use ArraySet internals
 * directly.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.login3

import android.content.ContentProviderClient
import android.content.Context
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.compose.animation.core.AnimationVector
import androidx.collection.ArraySet
import app.concurrent.ExecutorCompat
import javax.inject.Provider
import app.measurement.Flags
import app.measurement.FlagSupplier
import app.di.providers.AppProviders
import androidx.collection.internal.binarySearch
import app.tasks.DisplayUtils
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import com.google.android.gms.internal.measurement.DefaultFlags
import com.google.android.gms.internal.measurement.SdkFlags
import com.google.android.gms.internal.measurement.SdkFlagsHolder
import com.google.android.gms.internal.measurement.ServiceFlagsHolder
import com.google.firebase.perf.session.SessionManager
import java.util.ArrayList
import java.util.ConcurrentModificationException
import java.util.concurrent.ExecutorService

/**
 * The id is fixed at construction and only selects the branch in supply; get ignores it.
 */
class AlphaModifierKt(val id: Int) : Provider<Any?>, FlagSupplier {
    /**
     * Ignores the providers argument and uses id 1, which falls to the default branch of supply.
     */
    constructor(providers: AppProviders) : this(1)

    override fun supply(): Any {
        return when (id) {
            // Id 11 casts the holder's supplier value to SdkFlags, so any other type there throws
            // ClassCastException.
            11 -> {
                // Reading the flag list makes sure its class is initialized first.
                val flags = Flags.all
                (SdkFlagsHolder.instance.supplier.value as SdkFlags).value()
            }

            // Id 12 reads through ServiceFlagsHolder's supplier rather than the instance-based
            // holder used for 11.
            12 -> {
                val flags = Flags.all
                ServiceFlagsHolder.supplier.get().value()
            }

            else -> {
                // Every other id, including 0 and 1, returns the default flag values.
                val flags = Flags.all
                DefaultFlags.value()
            }
        }
    }

    /**
     * Returns the SessionManager singleton, failing with NullPointerException rather than handing
     * null to the caller.
     */
    override fun get(): Any? {
        val instance = SessionManager.getInstance()
        instance.requireNonNullProvides()
        return instance
    }

    companion object {
        fun writeInt16Pair(parcel: Parcel, i: Int, size: Int) {
            // Packs field id and payload size into one int: id 3 with size 4 gives 3 or 262144 =
            // 262147. The halves stay separate only while the id is below 65536.
            val value = i or (size shl 16)
            parcel.writeInt(value)
        }

        /**
         * Keys the item's saved state by text through SaveableStateProvider; mutableStateObject
         * must be a SaveableStateHolder or the cast throws ClassCastException.
         */
        @Composable
        fun SaveableItem(itemProvider: LazyLayoutItemProvider, mutableStateObject: Any, i: Int, text: Any) {
            (mutableStateObject as SaveableStateHolder).SaveableStateProvider(text) {
                itemProvider.Item(i, text)
            }
        }

        /**
         * Allocates fresh hash and value arrays of capacity i, dropping existing contents; the
         * set's size field is not touched, so it must not exceed i.
         */
        fun initArrays(set: ArraySet<*>, i: Int) {
            set.hashes = IntArray(i)
            set.array = arrayOfNulls(i)
        }

        /**
         * At full opacity the modifier is returned unchanged and no graphics layer is added; any
         * other alpha adds a layer that also clips to bounds.
         */
        fun Modifier.scaleAlpha(alpha: Float) = if (alpha == 1f) this else graphicsLayer(alpha = alpha, clip = true)

        /**
         * Throws for a null receiver and does nothing otherwise; get uses it on the session
         * manager.
         */
        fun Any?.requireNonNullProvides() {
            if (this == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Closes or releases the receiver by runtime type and ignores null; branch order matters,
         * so anything AutoCloseable is closed through close() even if it also matches a later
         * type.
         */
        fun Any?.closeResource(throwable: Throwable?) {
            if (this != null) {
                // With a pending throwable, the close runs through the no-throwable path. Any
                // failure there, including the IllegalArgumentException for an unsupported type,
                // is added to that throwable as suppressed and is not thrown.
                if (throwable != null) {
                    try {
                        closeResource(null)
                    } catch (e: Throwable) {
                        throwable.addSuppressed(e)
                    }
                } else
                    when (val resource: Any = this) {
                        is AutoCloseable -> resource.close()
                        is ExecutorService -> ExecutorCompat.shutdownAndAwait(resource)
                        is TypedArray -> resource.recycle()
                        is MediaMetadataRetriever -> resource.release()
                        is MediaDrm -> resource.release()
                        is DrmManagerClient -> resource.release()
                        is ContentProviderClient -> resource.release()
                        else -> throw IllegalArgumentException()
                    }
            }
        }

        /**
         * newVector gives a vector of the same size, and each component is copied by index, so the
         * result holds equal values in a separate object.
         */
        fun AnimationVector.copyList(): AnimationVector = newVector().also {
            for (i in 0 until it.size)
                it.set(i, get(i))
        }

        /**
         * Returns a NavHostController with the graph, composable and dialog navigators registered,
         * so Compose navigation destinations of those kinds can be resolved.
         */
        fun createAnalyticsOptions(context: Context) =
            NavHostController(context)
                .apply {
                    with(navigatorProvider) {
                        // The graph navigator gets the provider itself so it can look up the other
                        // navigators for nested graphs.
                        addNavigator(ComposeNavGraphNavigator(this))
                        addNavigator(ComposeNavigator())
                        addNavigator(DialogNavigator())
                    }
                }

        fun currentThreadId() = Thread.currentThread().id

        fun consoleProjectUrl(firebaseProjectId: String, locale: String) =
            "https://console.firebase.google.com/project/$firebaseProjectId/performance/app/android:$locale"

        /**
         * Reads composition locals, so the padding is recomputed when device type, configuration
         * or dimensions change.
         */
        @Composable
        fun resolveSpacing(): PaddingValues =
            when (LocalDeviceType.current) {
                // Tablets use the small dimension on both axes.
                DeviceType.TABLET -> {
                    val padding = LocalNrkDimensions.current.nrkSmall
                    PaddingValues(horizontal = padding, vertical = padding)
                }

                DeviceType.TV -> {
                    // TV spacing depends on screen size: large screens get medium padding, others
                    // small.
                    if (DisplayUtils.isLargeScreen(LocalConfiguration.current)) {
                        val padding = LocalNrkDimensions.current.nrkMedium
                        PaddingValues(horizontal = padding, vertical = padding)
                    } else {
                        val padding = LocalNrkDimensions.current.nrkSmall
                        PaddingValues(horizontal = padding, vertical = padding)
                    }
                }

                // Phones get large padding horizontally and medium padding vertically.
                DeviceType.MOBILE -> {
                    val mediumPadding = LocalNrkDimensions.current.nrkMedium
                    val largePadding = LocalNrkDimensions.current.nrkLarge
                    PaddingValues(
                        horizontal = largePadding,
                        vertical = mediumPadding,
                    )
                }
            }

        /**
         * Finds the element's slot in the set's hash-sorted arrays, returning its index or, when
         * absent, the bitwise complement of where it would be inserted.
         */
        fun ArraySet<*>.indexOfValue(element: Any?, hash_code: Int): Int {
            val _size = this._size
            if (_size == 0)
                return -1
            // A size read before the arrays changed can index past them; that is reported as
            // concurrent modification.
            val index = try {
                    binarySearch(hashes, _size, hash_code)
                } catch (e: IndexOutOfBoundsException) {
                    throw ConcurrentModificationException()
                }
            // A negative result already encodes the insertion point for an absent hash. Several
            // keys may share one hash, so only a match at the found index ends the search here.
            if (index < 0 || element == array[index])
                return index
            // Equal hashes are adjacent, so the run is scanned forward and then backward; end
            // stops just past the run's last slot.
            var end = index + 1
            while (end < _size && hashes[end] == hash_code) {
                if (element == array[end])
                    return end
                end++
            }
            for (probe in (index - 1) downTo 0) {
                if (hashes[probe] != hash_code)
                    break
                if (element == array[probe])
                    return probe
            }
            // Hashes 3, 5, 5, 5, 9 and an absent element with hash 5 leave end at 4, so -5 is
            // returned, meaning insert at index 4.
            return end.inv()
        }

        fun writeBooleanField(parcel: Parcel, i: Int, field: Boolean?) {
            // A null value writes nothing, so the field is simply absent; every writer below does
            // the same.
            if (field == null) return
            // A boolean uses the compact header with size 4, then one int, 1 or 0, with no
            // separate length.
            writeInt16Pair(parcel, i, 4)
            parcel.writeInt(if (field) 1 else 0)
        }

        fun writeBundleField(parcel: Parcel, i: Int, bundle: Bundle?) {
            if (bundle == null) return
            // Variable-length values sit between writeHeader and writeFooter, so the reserved
            // length receives the payload's byte count.
            val start = writeHeader(parcel, i)
            parcel.writeBundle(bundle)
            writeFooter(parcel, start)
        }

        fun writeByteArrayField(parcel: Parcel, i: Int, bytes: ByteArray?) {
            if (bytes == null) return
            val start = writeHeader(parcel, i)
            parcel.writeByteArray(bytes)
            writeFooter(parcel, start)
        }

        fun writeBinderField(parcel: Parcel, i: Int, binder: IBinder?) {
            if (binder == null) return
            val start = writeHeader(parcel, i)
            parcel.writeStrongBinder(binder)
            writeFooter(parcel, start)
        }

        fun writeIntArrayField(parcel: Parcel, i: Int, ints: IntArray?) {
            if (ints == null) return
            val start = writeHeader(parcel, i)
            parcel.writeIntArray(ints)
            writeFooter(parcel, start)
        }

        fun writeIntListField(parcel: Parcel, i: Int, list: ArrayList<Int>?) {
            if (list == null) return
            val start = writeHeader(parcel, i)
            val size = list.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                parcel.writeInt(list[index])
            }
            writeFooter(parcel, start)
        }

        fun writeLongArrayField(parcel: Parcel, i: Int, longs: LongArray?) {
            if (longs == null) return
            val start = writeHeader(parcel, i)
            parcel.writeLongArray(longs)
            writeFooter(parcel, start)
        }

        fun writeParcelableField(parcel: Parcel, i: Int, parcelable: Parcelable?, flags: Int) {
            if (parcelable == null) return
            val start = writeHeader(parcel, i)
            parcelable.writeToParcel(parcel, flags)
            writeFooter(parcel, start)
        }

        fun writeStringField(parcel: Parcel, i: Int, value: String?) {
            if (value == null) return
            val start = writeHeader(parcel, i)
            parcel.writeString(value)
            writeFooter(parcel, start)
        }

        fun writeStringListField(parcel: Parcel, i: Int, list: List<String?>?) {
            if (list == null) return
            val start = writeHeader(parcel, i)
            parcel.writeStringList(list)
            writeFooter(parcel, start)
        }

        fun writeParcelableArrayField(parcel: Parcel, i: Int, parcelables: Array<Parcelable?>?, flags: Int) {
            if (parcelables == null) return
            val header = writeHeader(parcel, i)
            val length = parcelables.size
            parcel.writeInt(length)
            for (index in 0 until length) {
                val parcelable = parcelables[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    // Remembers where the marker int sits so it can be overwritten with the
                    // element's byte size once that is known; 0 instead marks a null element.
                    val dataPosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataPosition2 = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, flags)
                    val dataPosition3 = parcel.dataPosition()
                    // For a 24-byte element, the marker written as 1 is rewritten as 24, and the
                    // cursor returns to dataPosition3 for the next element.
                    parcel.setDataPosition(dataPosition)
                    parcel.writeInt(dataPosition3 - dataPosition2)
                    parcel.setDataPosition(dataPosition3)
                }
            }
            writeFooter(parcel, header)
        }

        /**
         * Same layout as the array writer, but elements are always written with flags 0.
         */
        fun writeParcelableListField(parcel: Parcel, i: Int, list: List<Parcelable?>?) {
            if (list == null) return
            val header = writeHeader(parcel, i)
            val size = list.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                val parcelable = list[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val dataPosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataPosition2 = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, 0)
                    val dataPosition3 = parcel.dataPosition()
                    parcel.setDataPosition(dataPosition)
                    parcel.writeInt(dataPosition3 - dataPosition2)
                    parcel.setDataPosition(dataPosition3)
                }
            }
            writeFooter(parcel, header)
        }

        // Writes the field header with a zero length placeholder and returns where the data starts.
        fun writeHeader(parcel: Parcel, i: Int): Int {
            // ORing with -65536 sets the high 16 bits to all ones, marking that a length int
            // follows; field id 5 gives 0xFFFF0005.
            parcel.writeInt(i or -65536)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        // Fills in the length placeholder written by writeHeader.
        fun writeFooter(parcel: Parcel, i: Int) {
            val dataPosition = parcel.dataPosition()
            // The placeholder is the int just before the data start: with data from 108 to 140, 32
            // is written at 104 and the cursor goes back to 140.
            parcel.setDataPosition(i - 4)
            parcel.writeInt(dataPosition - i)
            parcel.setDataPosition(dataPosition)
        }
    }
}
