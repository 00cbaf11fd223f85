package app.velvibex

import androidx.lifecycle.ViewModel
import velvibex.VelviBexRepository

/**
 * View model of the login promotion; the Koin modules build it with the VelviBex repository.
 */
class VelviBexViewModel(val repository: VelviBexRepository) : ViewModel()
