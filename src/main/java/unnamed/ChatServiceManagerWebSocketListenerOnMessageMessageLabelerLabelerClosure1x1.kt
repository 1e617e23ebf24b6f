package unnamed

import models.ComparableMessage

// Treats no message as returnable and passes messages through unchanged
class ChatServiceManagerWebSocketListenerOnMessageMessageLabelerLabelerClosure1x1: SocketMessageLabeler<ComparableMessage>{
    override fun isReturnableSocketMessage(message: ComparableMessage) = false

    override fun getReturnMessageFromCurrent(
        message: ComparableMessage,
        reason: ReturnMessageReason?
    ) = message

    override fun returnReason(message: ComparableMessage): Nothing? = null
}
