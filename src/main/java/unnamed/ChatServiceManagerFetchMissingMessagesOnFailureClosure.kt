/*
 * Suspendable callback that forwards its captured error response to the manager's listener, doing
 * nothing if no listener is set.
 */
package unnamed

import models.ComparableMessage

internal class ChatServiceManagerFetchMissingMessagesOnFailureClosure<M: ComparableMessage>(
    private val manager: ChatServiceManager<M>,
    private val response: ChatServiceErrorResponse
): suspend () -> Unit {
    override suspend fun invoke() {
        manager.chatServiceListener?.onError(response)
    }
}
