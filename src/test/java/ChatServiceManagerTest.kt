/*
 * Drives a manager against ChatServer and checks the exact order of listener and storage calls
 * through a send, a server-initiated close and a server shutdown.
 */
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ReturnMessageReason.DELIVERED
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS

class ChatServiceManagerTest {
    private val heard = LinkedBlockingQueue<String>()

    /**
     * Waits up to five seconds per expected line, so a missing event fails instead of hanging.
     */
    private fun assertHeard(vararg lines: String) = lines.forEach { assertEquals(it, heard.poll(5, SECONDS)) }

    @Test
    fun chatsAndReconnects() {
        val chatServer = ChatServer()
        val hi = ChatMessage("hi")
        val delivered = hi.copy(reason = DELIVERED)
        val manager = connect(chatServer, heard::add)
        assertHeard("stored []", "onReceive []", "onConnect ")
        manager.send(hi)
        assertHeard("onSent $hi", "onReceive $hi", "returnMessage $delivered", "onRecipientMessagesAcknowledged [$delivered]")
        chatServer.sockets.forEach { it.close(1000, "bye") }
        // After reconnecting, the state is no longer NOT_CONNECTED, so missing messages pass
        // through onReturnMissingMessages first.
        assertHeard("onClose 1000, bye", "stored [$hi, $delivered]", "onReturnMissingMessages [$hi, $delivered]", "onReceive [$hi, $delivered]", "onConnect ")
        chatServer.server.shutdown()
        assertHeard("onDisconnect java.io.EOFException, null", "onError ChatServiceErrorResponse(code=0, message=null)")
    }
}
