package datetime

object DateTimePatterns {
    /**
     * Epoch milliseconds with a signed offset, e.g. "/Date(1700000000000+0100)/". Group 1 is the
     * epoch millis, group 2 the sign, groups 3 and 4 the offset hours and minutes.
     */
    val regex = Regex("""^/Date\((\d+)([+-])(\d{2})(\d{2})\)/$""")
}
