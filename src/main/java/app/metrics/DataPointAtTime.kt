/*
 * Holds one float sample at a long time, with value equality over both fields.
 */
package app.metrics

class DataPointAtTime {
    @JvmField
    var time: Long = 0

    @JvmField
    var dataPoint: Float = 0f

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataPointAtTime) return false
        if (time != other.time) return false
        // Float compareTo makes NaN equal NaN and keeps 0.0f apart from -0.0f, which matches
        // Float.hashCode below.
        return dataPoint.compareTo(other.dataPoint) == 0
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + dataPoint.hashCode()
        return result
    }

    override fun toString(): String {
        return "DataPointAtTime(time=$time, dataPoint=$dataPoint)"
    }
}
