package unnamed

import models.ComparableMessage

internal class ChatServiceManagerOnMissingMessagesFetchedClosure1x1x1<M: ComparableMessage>(
    private val manager: ChatServiceManager<M>,
    private val messages: List<M>
): suspend () -> Unit {
    override suspend fun invoke() {
        manager.localStorageInstance?.store(messages)
    }
}
