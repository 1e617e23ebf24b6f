/*
 * Suspendable callback that stores its captured messages in the manager's local storage, doing
 * nothing when no storage instance is set.
 */
package unnamed

import models.ComparableMessage

internal class ChatServiceManagerOnMissingMessagesFetchedStoreClosure<M: ComparableMessage>(
    private val manager: ChatServiceManager<M>,
    private val messages: List<M>
): suspend () -> Unit {
    override suspend fun invoke() {
        manager.localStorageInstance?.store(messages)
    }
}
