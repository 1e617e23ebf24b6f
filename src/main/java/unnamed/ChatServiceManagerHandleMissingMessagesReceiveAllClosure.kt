/*
 * Suspendable callback that hands its whole captured list to the listener in one onReceive call,
 * even when empty.
 */
package unnamed

import models.ComparableMessage

internal class ChatServiceManagerHandleMissingMessagesReceiveAllClosure<M: ComparableMessage> (
    private val manager: ChatServiceManager<M>,
    private val messages: List<M>
    ): suspend () -> Unit {
    override suspend fun invoke() {
        manager.chatServiceListener?.onReceive(messages)
    }
}
