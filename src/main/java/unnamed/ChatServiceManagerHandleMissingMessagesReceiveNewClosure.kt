/*
 * Suspendable callback that passes its captured new messages to the manager's listener, skipping
 * the call entirely when the list is empty, so listeners never see empty batches.
 */
package unnamed

import models.ComparableMessage

internal class ChatServiceManagerHandleMissingMessagesReceiveNewClosure<M: ComparableMessage>(
    private val newMessages: List<M>,
    private val manager: ChatServiceManager<M>
): suspend () -> Unit {
    override suspend fun invoke() {
        if (newMessages.isNotEmpty()) {
            manager.chatServiceListener?.onReceive(newMessages)
        }
    }
}
