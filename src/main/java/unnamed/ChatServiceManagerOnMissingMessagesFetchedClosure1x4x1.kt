package unnamed

import models.ComparableMessage

internal class ChatServiceManagerOnMissingMessagesFetchedClosure1x4x1<M: ComparableMessage>(
    private val manager: ChatServiceManager<M>
): () -> Unit {
    override fun invoke() {
        manager.startSocket()
    }
}
