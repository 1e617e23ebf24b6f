/*
 * Non-suspending callback that only restarts the manager's socket, so startSocket must run outside
 * a coroutine.
 */
package unnamed

import models.ComparableMessage

internal class ChatServiceManagerOnMissingMessagesFetchedStartSocketClosure<M: ComparableMessage>(
    private val manager: ChatServiceManager<M>
): () -> Unit {
    override fun invoke() {
        manager.startSocket()
    }
}
