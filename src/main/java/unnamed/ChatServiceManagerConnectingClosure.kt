package unnamed

import models.ComparableMessage

/**
 * Completion for the first connect: opens the socket even when the backlog fetch failed.
 */
internal class ChatServiceManagerConnectingClosure<M: ComparableMessage>(private val manager: ChatServiceManager<M>): () -> Unit {
    override fun invoke() {
        manager.startSocket()
    }
}
