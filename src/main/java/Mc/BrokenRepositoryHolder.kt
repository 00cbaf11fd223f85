package Mc

import Nc.TordaDexRepository

/**
 * Holds the repository so that loaders can take it without building their own.
 */
class BrokenRepositoryHolder(val tordaDexRepository: TordaDexRepository)
