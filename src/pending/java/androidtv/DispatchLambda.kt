/*
 * Bundles four unrelated one-argument bodies behind one class, selected by kind; each casts target
 * and input to the types its body needs and returns B_2.a, a Boolean or a query result.
 */
package androidtv

import T9.B_2

import android.os.Bundle

import progress.NonLoggedInProgress

import s0.D_2
import s0.v_2

// Several small lambda bodies share this class; kind picks the body.
class DispatchLambda(
    val kind: Int,
    val target: Any?,
) : ia.l_2<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val focusPropertiesScope = input as v_2
                focusPropertiesScope.h(target as D_2)
                return B_2.a
            }
            1 -> {
                val argName = input as String
                val source = target as Bundle
                // Returns true when the Bundle lacks the given key, so a key that is present
                // yields false.
                return !source.containsKey(argName)
            }
            2 -> {
                val db = input as n4.b_2
                (target as b4.k).g = db
                return B_2.a
            }
            else -> {
                val seriesId = target as String
                val connection = input as m4.a_2
                // Any kind other than 0, 1 or 2 runs this query, and target must then be the
                // series id String.
                val statement = connection.J0("SELECT * FROM nonloggedinprogress WHERE series_id = ?")
                val result: NonLoggedInProgress?
                try {
                    statement.I(1, seriesId)
                    val seriesIdIndex = K.h_2.f(statement, "series_id")
                    val prfIdIndex = K.h_2.f(statement, "prf_id")
                    // Only the first row is read, because C0() is checked once; if it returns
                    // false, the result is null.
                    if (statement.C0()) {
                        val s = statement.d0(seriesIdIndex)
                        val s1 = statement.d0(prfIdIndex)
                        result = NonLoggedInProgress(s, s1)
                    } else {
                        result = null
                    }
                } finally {
                    // Runs whether or not reading throws, so the statement is closed on every
                    // path, including the null result.
                    statement.close()
                }
                return result
            }
        }
    }
}
