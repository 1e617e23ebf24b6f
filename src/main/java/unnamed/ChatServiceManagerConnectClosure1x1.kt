package unnamed

import models.ComparableMessage

internal class ChatServiceManagerConnectClosure1x1<M: ComparableMessage>(private val manager: ChatServiceManager<M>): () -> Unit {
    override fun invoke() {
        manager.startSocket()
    }
}
