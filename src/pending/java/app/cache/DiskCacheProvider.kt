/*
 * Declares a contract for a cache kept on the file system, and a builder that sizes that cache and
 * creates a PlayabilityOverlayRepository. The builder sizes the cache as a fraction of the total
 * size of the directory's volume, bounded by minSize and maxSize. Only directory can be changed,
 * and it must be set before build.
 */
package app.cache

import android.os.StatFs
import math.Interpolator
import policy.CachePolicy
import storage.CacheDirectory
import storage.CacheStats
import storage.FavoriteClickLambda
import java.io.Closeable

/** Cache which stores values on the file system. */
interface DiskCacheProvider {

    fun getSnapshot(key: String): PlayabilityOverlayRepository.Snapshot?

    fun edit(key: String): PlayabilityOverlayRepository.Editor?

    fun getStats(): CacheStats

    /** Builder for creating an [PlayabilityOverlayRepository]. */
    class DiskCacheBuilder {

        constructor()

        var directory: CacheDirectory? = null

        val diskFraction: Double = 0.02
        val minSize: Long = 10_485_760 // 10 megabytes
        val maxSize: Long = 262_144_000 // 250 megabytes
        val clock: FavoriteClickLambda = CacheStats.defaultClock
        val policy: CachePolicy = CachePolicy.DEFAULT

        /**
         * @return a new [PlayabilityOverlayRepository] initialized with values from this builder
         */
        fun build(): PlayabilityOverlayRepository {
            // build throws IllegalStateException if directory was never assigned.
            val directory = this.directory ?: throw IllegalStateException("directory == null")
            // For example, a 64 GiB volume at 0.02 gives about 1.37 GB, which Interpolator.clamp
            // bounds to maxSize (250 MB). A 200 MB volume gives 4 MB, which is raised to minSize
            // (10 MB).
            val cacheSize = when {
                diskFraction > 0.0 -> {
                    try {
                        val dir = directory.toFile()
                        // The directory is created so that StatFs has an existing path. If it
                        // already exists, mkdir returns false and nothing changes.
                        dir.mkdir()
                        val stats = StatFs(dir.absolutePath)
                        // The size uses total blocks, not free blocks, so it does not shrink as
                        // the disk fills.
                        val diskBytes = (diskFraction * stats.blockCountLong * stats.blockSizeLong).toLong()
                        Interpolator.clamp(diskBytes, minSize, maxSize)
                    } catch (e: Exception) {
                        // Any failure while creating the directory or reading the volume stats
                        // falls back to minSize, so build still returns a repository.
                        minSize
                    }
                }
                else -> 0L
            }
            return PlayabilityOverlayRepository(cacheSize, policy, clock, directory)
        }
    }

    interface CacheSession : Closeable {
        fun getDirectory(): CacheDirectory
        fun getEditor(): PlayabilityOverlayRepository.Snapshot?
        fun getTempDirectory(): CacheDirectory
    }

}
