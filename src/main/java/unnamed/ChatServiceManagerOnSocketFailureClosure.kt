package unnamed

import models.ComparableMessage

internal class ChatServiceManagerOnSocketFailureClosure<M: ComparableMessage>(private val manager: ChatServiceManager<M>): suspend () -> Unit {

    // Fetches missed messages, then restarts the socket
    override suspend fun invoke() {
        // Completion runs only when the fetch fails; a successful fetch restarts the socket
        // itself.
        manager.fetchMissingMessages { manager.startSocket() }
    }
}
