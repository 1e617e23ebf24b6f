package unnamed

import models.ComparableMessage

// Treats no message as returnable and passes messages through unchanged
class ChatServiceManagerDefaultMessageLabeler: SocketMessageLabeler<ComparableMessage>{
    /**
     * So onMessage stops after onReceive and never sends a reply.
     */
    override fun isReturnableSocketMessage(message: ComparableMessage) = false

    override fun getReturnMessageFromCurrent(
        message: ComparableMessage,
        reason: ReturnMessageReason?
    ) = message

    /**
     * Always null, so no incoming message is taken as an acknowledgement.
     */
    override fun returnReason(message: ComparableMessage): Nothing? = null
}
