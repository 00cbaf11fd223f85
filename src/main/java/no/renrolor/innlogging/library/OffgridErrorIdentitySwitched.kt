package no.renrolor.innlogging.library

/**
 * Reason of the Failure returned when a profile was switched on the device only, because the
 * backend was offgrid.
 */
class OffgridErrorIdentitySwitched : Exception()
