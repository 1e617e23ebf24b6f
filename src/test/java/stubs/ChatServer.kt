// Stand-in chat server: relays each socket message to every socket and serves all of them over HTTP
import okhttp3.*
import okhttp3.mockwebserver.*
import okhttp3.mockwebserver.Dispatcher
import java.util.concurrent.CopyOnWriteArrayList

class ChatServer : Dispatcher() {
    val server = MockWebServer().also { it.dispatcher = this }
    val sockets = CopyOnWriteArrayList<WebSocket>()
    private val messages = CopyOnWriteArrayList<String>()

    /**
     * Any other path returns all relayed texts as one JSON array, such as [] or [{"text":"hi"}].
     */
    override fun dispatch(request: RecordedRequest) = if (request.path == "/socket") {
        MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) { sockets += webSocket }
            // Relays to every open socket, sender included, which is how the sender gets its own
            // message back.
            override fun onMessage(webSocket: WebSocket, text: String) { messages += text; sockets.forEach { it.send(text) } }
        })
    } else MockResponse().setBody("$messages")
}
