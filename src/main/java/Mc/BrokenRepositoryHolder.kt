/*
 * Holds a TordaDexRepository for BrokenOverridesLoader to read overrides from.
 */
package Mc

import app.tordadex.TordaDexRepository

class BrokenRepositoryHolder(val tordaDexRepository: TordaDexRepository)
