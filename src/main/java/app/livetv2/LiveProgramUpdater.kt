package app.livetv2

import app.di3.LiveProgram

/**
 * Brings a [LiveProgram] up to date.
 */
fun interface LiveProgramUpdater {
  /**
   * Returns the program with its status fields brought up to date for the current time.
   */
  fun resolve(liveProgram: LiveProgram): LiveProgram
}
