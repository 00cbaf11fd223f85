/*
 * Holds a prefixed log tag and the SQLite journal, shared-memory and write-ahead-log file
 * suffixes.
 */
package work

import androidx.work.Logger

object WorkDbPathHelper {
  val TAG = Logger.tagWithPrefix("WrkDbPathHelper")
  val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}
