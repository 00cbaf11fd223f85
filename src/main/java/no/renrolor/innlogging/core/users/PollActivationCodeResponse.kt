/*
 * Holds a polled activation result: an overall status plus a list of activations, each with its
 * own status.
 */
package no.renrolor.innlogging.core.users

data class PollActivationCodeResponse(
  val status: PollStatus,
  val activations: List<Activation>,
) {
  /**
   * These checks look only at the activations' statuses, never at the top-level status; an empty
   * list gives false.
   */
  fun hasActivationWithReadyStatus(): Boolean = activations.any { it.status == PollStatus.READY }

  fun hasEEAActivationInProgressStatus(): Boolean = activations.any { it.status == PollStatus.IN_PROGRESS }

  fun hasEEACancelledStatus(): Boolean = activations.any { it.status == PollStatus.ABORTED }
}
