// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// A category/action event with optional label, property and value; kept in memory when tracked,
// never sent. The one-letter members are the names the app's code uses for the label and
// property fields (e, f), the chained label setter (g) and the label and value setters (h, i).
package com.snowplowanalytics.snowplow.event

class Structured(val category: String, val action: String) : AbstractEvent() {

    /** Label field. */
    @JvmField
    var e: String? = null

    /** Property field. */
    @JvmField
    var f: String? = null

    var label: String?
        get() = e
        set(value) {
            e = value
        }

    var property: String?
        get() = f
        set(value) {
            f = value
        }

    var value: Double? = null

    /** Sets the label and returns this event. */
    fun label(label: String?): Structured {
        e = label
        return this
    }

    /** Sets the label and returns this event. */
    fun g(label: String?): Structured = label(label)

    /** Sets the label. */
    fun h(label: String?) {
        e = label
    }

    /** Sets the value. */
    fun i(value: Double?) {
        this.value = value
    }

    override fun d(): Map<String, Any?> {
        val payload = linkedMapOf<String, Any?>("category" to category, "action" to action)
        e?.let { payload["label"] = it }
        f?.let { payload["property"] = it }
        value?.let { payload["value"] = it }
        return payload
    }
}
