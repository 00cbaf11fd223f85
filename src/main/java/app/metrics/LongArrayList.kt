/*
 * Stores distinct longs in a growable array: add skips values already present, and both removals
 * shift later elements left so the order is kept.
 */
package app.metrics

import java.util.Arrays

class LongArrayList {
    @JvmField
    var size = 0

    @JvmField
    var values = LongArray(2)

    fun add(value: Long) {
        if (contains(value)) {
            return
        }
        if (size >= values.size) {
            // Capacity at least doubles, so a full array of 2 grows to 4, then to 8.
            values = Arrays.copyOf(values, (size + 1).coerceAtLeast(values.size * 2))
        }
        values[size] = value
        if (size >= this.size) {
            this.size++
        }
    }

    /**
     * Only the count is reset; old values stay in the array until later adds overwrite them.
     */
    fun clear() {
        size = 0
    }

    operator fun contains(value: Long): Boolean {
        for (i in 0 until size) {
            if (values[i] == value) {
                return true
            }
        }
        return false
    }

    operator fun get(index: Int): Long {
        return values[index]
    }

    fun size(): Int = size

    fun isEmpty(): Boolean = size == 0

    fun removeValue(value: Long) {
        for (i in 0 until size) {
            if (value == values[i]) {
                for (j in i until size - 1) {
                    values[j] = values[j + 1]
                }
                size--
                return
            }
        }
    }

    fun removeAt(index: Int) {
        // An index at or past size is ignored.
        if (index < size) {
            for (i in index until size - 1) {
                values[i] = values[i + 1]
            }
            size--
        }
    }
}
