/*
 * Provides Koin definition lambdas for the player controller, profile use case, library instances
 * and login view model. Each one resolves its constructor arguments from the Koin scope it runs
 * in.
 */
package app.player2

import app.login.LoginFlowRepository
import app.login.LoginViewModel
import app.profile.ProfileUseCase
import app.tracking.LoginTracker
import no.renrolor.innlogging.library.infrastructure.LibraryKoinModule
import no.renrolor.innlogging.library.magic.MagicAndQrLoginFlowProvider
import org.koin.core.definition.Definition

/**
 * Compared with the running scope's id in playerControllerDefinition, so only a scope created with
 * exactly this id is affected.
 */
const val TRAILER_SCOPE_ID = "TRAILER_SCOPE_ID"

val playerControllerDefinition: Definition<PlayerController> = {
    PlayerController(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        // false when created inside the trailer scope
        id != TRAILER_SCOPE_ID,
        get()
    )
}

val profileUseCaseDefinition: Definition<ProfileUseCase> = {
    ProfileUseCase(get(), get())
}

/**
 * Forwards this scope and the call's parameters to LibraryKoinModule.createInstance. The result is
 * typed only as Any.
 */
val libraryDefinition: Definition<Any> = { parameters ->
    LibraryKoinModule.createInstance(this, parameters)
}

/**
 * The typed locals and get<MagicAndQrLoginFlowProvider>() fix which types Koin resolves for the
 * first three arguments.
 */
val loginViewModelDefinition: Definition<LoginViewModel> = {
    val loginTracker: LoginTracker = get()
    val loginFlowRepository: LoginFlowRepository = get()
    LoginViewModel(loginFlowRepository, loginTracker, get<MagicAndQrLoginFlowProvider>(), get())
}
