package app.platform

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.internal.ObjectConstructor
import androidx.compose.ui.res.stringResource
import app.theme.ColorSchemeLocal.LocalColors
import epg.ContextMenuModel
import no.renrolor.sytatro.tv.SytaTroRecyclerView
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.LinkedHashSet
import java.util.NoSuchElementException
import no.renrolor.tv.R

/**
 * Helpers for permission checks, view lookup, byte array operations and colored strings.
 */
class PlatformUtils() : ObjectConstructor<Any>, SuccessContinuation<Any?, Boolean> {

    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int) : this()

    override fun construct(): Any {
        // Each call returns a new empty set that keeps insertion order.
        return LinkedHashSet<Any?>()
    }

    override fun then(result: Any?): Task<Boolean> {
        // The incoming result is ignored; the task is always already completed with true.
        return Tasks.forResult(true)
    }

    companion object {
        /** Long-press device info: the device and Android version lines of the phone settings footer. */
        @JvmStatic
        fun showDeviceInfo(activity: FragmentActivity) {
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.settings_footer_device, common.deviceName) + "\n" + activity.getString(R.string.settings_footer_android, Build.VERSION.RELEASE))
                .show()
        }

        @JvmStatic
        fun isNotEditing(model: ContextMenuModel): Boolean {
            return !model.wasFavorite
        }

        @JvmStatic
        fun isEditingWithItems(model: ContextMenuModel): Boolean {
            return model.wasFavorite && model.autoLink != null
        }

        @JvmStatic
        fun findSytaTroRecyclerView(view: View): SytaTroRecyclerView? {
            if (view is ViewGroup) {
                if (view is SytaTroRecyclerView) {
                    return view
                } else {
                    val childCount = view.childCount
                    for (i in 0 until childCount) {
                        val child = view.getChildAt(i)
                        val result = findSytaTroRecyclerView(child)
                        if (result != null) {
                            return result
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun removeLastItem(list: MutableList<Any?>): Any? {
            // An empty list throws instead of returning null, so null returned here is a stored
            // value.
            if (list.isEmpty()) {
                throw NoSuchElementException("List is empty.")
            }
            val removeAt = list.size - 1
            val item = list[removeAt]
            list.removeAt(removeAt)
            return item
        }

        /**
         * Writes the exclusive or (xor) of the next `length` bytes of [x] and [y] into [dst]. Every
         * buffer must have at least as many remaining bytes as `length`.
         * @throws IllegalArgumentException if the length is invalid.
         */
        @JvmStatic
        fun xorBuffers(
            dst: ByteBuffer,
            x: ByteBuffer,
            y: ByteBuffer,
            length: Int
        ) {
            // Every buffer position advances by length; nothing is written if the check fails.
            if (length < 0 || x.remaining() < length || y.remaining() < length || dst.remaining() < length) {
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            }
            for (i in 0 until length) {
                dst.put((x.get().toInt() xor y.get().toInt()).toByte())
            }
        }

        /**
         * Returns the exclusive or (xor) of `length` bytes of `x` starting at `offSetX` and
         * `length` bytes of `y` starting at `offSetY`.
         * @throws IllegalArgumentException if the `length` is invalid.
         */
        @JvmStatic
        fun xorBytesRange(
            offSetX: Int,
            offSetY: Int,
            length: Int,
            x: ByteArray,
            y: ByteArray
        ): ByteArray {
            // Subtracting length from size avoids overflow that offset plus length could cause;
            // negative offsets are not rejected here.
            if (length < 0 || x.size - length < offSetX || y.size - length < offSetY) {
                throw IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
            }
            val result = ByteArray(length)
            for (i in 0 until length) {
                // Example: 0x0F xor 0xF0 gives 0xFF at each index.
                result[i] = (x[i + offSetX].toInt() xor y[i + offSetY].toInt()).toByte()
            }
            return result
        }

        /** Xors `x` and `y`, which must have the same length. */
        @JvmStatic
        fun xorBytes(x: ByteArray, y: ByteArray): ByteArray {
            if (x.size != y.size) {
                throw IllegalArgumentException("The lengths of x and y should match.")
            }
            // Equal-length arrays yield an array of that length; two empty arrays yield an empty
            // one.
            return xorBytesRange(0, 0, x.size, x, y)
        }

        /**
         * Concatenates a collection of input byte arrays in the order given.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun concatByteArrays(vararg inputs: ByteArray): ByteArray {
            var len = 0
            for (input in inputs) {
                // The check is written as a subtraction so the running total cannot overflow an
                // Int before it is rejected.
                if (len > Integer.MAX_VALUE - input.size) {
                    throw GeneralSecurityException("exceeded size limit")
                }
                len += input.size
            }
            // With no inputs the result is an empty array.
            val result = ByteArray(len)
            var idx = 0
            for (input in inputs) {
                for (b in input) {
                    result[idx++] = b
                }
            }
            return result
        }

        /**
         * Loads the string resource [id] formatted with [arg] and colors its tagged parts
         * through [parseColoredString].
         *
         * @param id the id of the string resource
         * @param arg the format argument, if any
         */
        @Composable
        @JvmStatic
        fun annotatedStringResource(@StringRes id: Int, arg: String? = null): AnnotatedString =
            parseColoredString(stringResource(id, *listOfNotNull(arg).toTypedArray()))

        /**
         * Composes an [AnnotatedString] based on an expected syntax of tags
         *
         * Given a [string], text between the tags
         *
         *     <SelrilixLight>...</SelrilixLight>
         *
         * ..is shown in the light color of the current colors; the rest uses the other color.
         *
         * @param string the string to parse
         */
        @Composable
        @JvmStatic
        fun parseColoredString(string: String): AnnotatedString {
            val colors = LocalColors.current
            // The parsed result is reused until either the colors or the string changes.
            return remember(colors, string) {
                // Splitting on both tags puts tagged text at odd indexes;
                // "a<SelrilixLight>b</SelrilixLight>c" gives a, b, c with b in the light color.
                val chunks = string.split("<SelrilixLight>", "</SelrilixLight>")
                buildAnnotatedString {
                    chunks.forEachIndexed { index, s ->
                        when {
                            index.mod(2) == 1 -> {
                                withStyle(SpanStyle(color = colors.light)) {
                                    append(s)
                                }
                            }
                            else -> {
                                withStyle(SpanStyle(color = colors.white)) {
                                    append(s)
                                }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun checkPermissionOp(applicationContext: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            val packageName = applicationContext.packageName

            // Check if app holds the permission.
            if (applicationContext.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED
            }
            val op = AppOpsManager.permissionToOp(permission)
            // Permission not associated with operation.
            if (op == null) {
                return PackageManager.PERMISSION_GRANTED
            }
            var currentPackageName = packageName
            // Fall back to the first package of this uid when the context has no package name.
            if (null == packageName) {
                val packageNames = applicationContext.packageManager.getPackagesForUid(uid)
                if (null == packageNames || packageNames.isEmpty()) {
                    // Cannot extract package Name given the incident uid.
                    return PackageManager.PERMISSION_DENIED
                }
                currentPackageName = packageNames[0]
            }

            val checkOpMode: Int
            // Uid is always the current process uid, so this branch depends only on whether the
            // package name was replaced by the fallback.
            if (Process.myUid() == uid && applicationContext.packageName == currentPackageName) {
                // From API 29 the op is checked without being noted; earlier versions note it as a
                // proxy op.
                checkOpMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOps = applicationContext.getSystemService(
                        AppOpsManager::class.java
                    )
                    val callingUid = Binder.getCallingUid()
                    val mode = appOps?.checkOpNoThrow(op, callingUid, currentPackageName)
                        ?: AppOpsManager.MODE_IGNORED
                    when (mode) {
                        // Once the caller is allowed, the op must also be allowed for this app's op package.
                        AppOpsManager.MODE_ALLOWED -> {
                            val opPackageName = applicationContext.opPackageName
                            appOps?.checkOpNoThrow(op, uid, opPackageName) ?: AppOpsManager.MODE_IGNORED
                        }
                        else -> {
                            mode
                        }
                    }
                } else {
                    // Throws if the service is unavailable, unlike the API 29 path.
                    applicationContext.getSystemService(
                        AppOpsManager::class.java
                    )!!.noteProxyOpNoThrow(op, currentPackageName)
                }
            } else {
                checkOpMode = applicationContext.getSystemService(
                    AppOpsManager::class.java
                )!!.noteProxyOpNoThrow(op, currentPackageName)
            }
            // Every mode other than allowed, including ignored and errored, gives -2 rather than
            // the standard denied value.
            return if (checkOpMode != AppOpsManager.MODE_ALLOWED) {
                // Denied by the app op.
                -2
            } else {
                PackageManager.PERMISSION_GRANTED
            }
        }

    }
}
