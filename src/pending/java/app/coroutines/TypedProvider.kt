/*
 * Combines a kind-switched provider with static helpers for coroutine jobs, packing two floats
 * into a long, random UUID strings and running blocks in m_2 transactions. packFloats and
 * halveFloats share one layout, with the high float in the upper 32 bits. runInTransaction uses
 * selectContext to pick the coroutine context whenever it doesn't hand the work to database.v.
 */
package app.coroutines

import Bb.a_2
import Bb.b_2
import Bb.c_2
import Hb.p0_2
import Hb.r0_2
import Hb.t0_2
import android.database.Cursor
import b4.m_2
import b4.s_2
import com.google.android.gms.internal.measurement.r5_2
import com.google.android.gms.internal.measurement.r6_2
import com.google.android.gms.internal.measurement.s5_2
import com.google.android.gms.internal.measurement.s6_2
import ia.l_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.measurement.N_2
import app.measurement.P_2

class TypedProvider(@JvmField val kind: Int) : N_2 {

    /**
     * Kinds 5 and 6 call a() on two different casts; every other kind calls b() on the kind-5
     * object.
     */
    override fun a(): Any? {
        return when (kind) {
            5 -> (r5_2.x.w.w as s5_2).a()
            6 -> (r6_2.x.w.w as s6_2).a()
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val list: List<*> = P_2.a
                (r5_2.x.w.w as s5_2).b()
            }
        }
    }

    companion object {
        @JvmStatic
        fun createJob(): p0_2 = p0_2(null)

        // Raw bits of high go to the upper 32 bits, raw bits of low to the lower 32 bits.
        @JvmStatic
        fun packFloats(high: Float, low: Float): Long {
            // The mask stops a negative low float from sign-extending, since -1f has raw bits
            // 0xBF800000; packFloats(1f, 2f) gives 0x3F80000040000000.
            return high.toRawBits().toLong() shl 32 or
                   (low.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun cancelJob(context: CoroutineContext, cause: CancellationException?) {
            context[Job]?.cancel(cause)
        }

        @JvmStatic
        suspend fun cancelAndJoin(job: Job) {
            job.cancel(null)
            // join suspends until the cancelled job completes, so the caller resumes only after it
            // has finished.
            job.join()
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun checkJobActive(context: CoroutineContext) {
            val job = context[Job]
            // With no Job in the context, this returns normally.
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
        }

        @JvmStatic
        fun randomUuid(): String {
            val bytes = ByteArray(16).also { a_2.a.nextBytes(it) }
            // Version 4 and variant bits
            bytes[6] = (bytes[6].toInt() and 0x0F or 0x40).toByte()
            // The and with 0x3F clears the top two bits and the or with 0x80 sets the highest, so
            // byte 8 always begins with binary 10.
            bytes[8] = (bytes[8].toInt() and 0x3F or 0x80).toByte()

            val msb = c_2.f(0, bytes)
            val lsb = c_2.f(8, bytes)
            val uuid = if (msb == 0L && lsb == 0L) b_2.y else b_2(msb, lsb)
            return uuid.toString()
        }

        // Halves both floats packed by packFloats.
        @JvmStatic
        fun halveFloats(packed: Long): Long {
            // toInt keeps only the lower 32 bits, so the sign fill from the arithmetic shift is
            // dropped; halving 0x3F80000040000000 (1f, 2f) yields 0.5f and 1f, which is
            // 0x3F0000003F800000.
            val high = Float.fromBits((packed shr 32).toInt()) / 2f
            val low = Float.fromBits((packed and 0xFFFFFFFFL).toInt()) / 2f
            return high.toRawBits().toLong() shl 32 or
                   (low.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        suspend fun selectContext(database: m_2, useTransactionContext: Boolean): CoroutineContext {
            // The flag matters only when o() is true: true picks database.b, while false, like the
            // case where o() is false, picks database.a.w.
            if (database.o()) {
                @Suppress("UNUSED_VARIABLE")
                val txn = coroutineContext[s_2.w]
                return if (useTransactionContext) {
                    database.b
                } else {
                    database.a.w
                }
            }
            return database.a.w
        }

        @JvmStatic
        fun requireJob(context: CoroutineContext): Job {
            return context[Job] ?: error("Current context doesn't contain Job in it: $context")
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun invokeOnJobCompletion(job: Job, handler: r0_2): DisposableHandle {
            // t0_2 jobs go through N(true, handler); any other Job uses invokeOnCompletion, with
            // onCancelling taken from handler.k() and invokeImmediately set to true.
            return if (job is t0_2) {
                job.N(true, handler)
            } else {
                job.invokeOnCompletion(handler.k(), true, handler::invoke)
            }
        }

        @JvmStatic
        fun isJobActive(context: CoroutineContext): Boolean {
            val job = context[Job]
            // A missing Job counts as active.
            return job?.isActive ?: true
        }

        @JvmStatic
        suspend fun runInTransaction(
            database: m_2,
            exclusive: Boolean,
            wrapException: Boolean,
            block: l_2,
        ): Any? {
            // The d_2 action runs under withContext unless o(), s() and p() are all true, in which
            // case f_2 goes to database.v instead. The two builders take exclusive and
            // wrapException in opposite order, and wrapException is also passed as selectContext's
            // flag.
            return if (!database.o() || !database.s() || !database.p()) {
                val context = selectContext(database, wrapException)
                val action = h4.d_2(null, database, block, exclusive, wrapException)
                withContext(context, action)
            } else {
                val inner = h4.f_2(null, database, block, wrapException, exclusive)
                database.v(exclusive, inner)
            }
        }

        @JvmStatic
        fun queryCursor(db: m_2, query: n4.e_2): Cursor {
            // a() and then b() run on db before the query reaches the writable database.
            db.a()
            db.b()
            return db.j().getWritableDatabase().H0(query)
        }
    }
}
