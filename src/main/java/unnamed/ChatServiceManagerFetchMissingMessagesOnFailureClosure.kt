package unnamed

import listeners.ChatServiceListener
import models.ComparableMessage

internal class ChatServiceManagerFetchMissingMessagesOnFailureClosure<M: ComparableMessage>(
    private val manager: ChatServiceManager<M>,
    private val response: ChatServiceErrorResponse
): suspend () -> Unit {
    override suspend fun invoke() {
        val listener: ChatServiceListener<M>? = manager.chatServiceListener
        listener?.onError(response)
    }
}
