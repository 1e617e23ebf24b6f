/*
 * Keeps a chat WebSocket and syncs messages missed while disconnected. connect() fetches the
 * missing-messages URL over blocking HTTP and passes the list through helper closures and the
 * listener. The socket opens after that fetch, with this object as its own socket listener.
 * Incoming messages are either receipts or new messages answered with a DELIVERED return.
 * socketState, set only here, decides whether fetched messages reach the listener whole or
 * filtered.
 */
package unnamed

import com.google.gson.Gson
import listeners.ChatServiceListener
import models.ComparableMessage
import okhttp3.*
import kotlin.coroutines.*

class ChatServiceManager<M: ComparableMessage>(
    private val socketUrl: HttpUrl,
    private val missingMessagesUrl: HttpUrl,
    private val messageClass: Class<M>,
    private val messageLabeler: SocketMessageLabeler<M>? = null
) : WebSocketListener() {
    // Set before connect(); each call on it uses ?., so events before that are dropped.
    var chatServiceListener: ChatServiceListener<M>? = null
    var localStorageInstance: LocalStorage<M>? = null
    var socketState = SocketStates.NOT_CONNECTED
        private set
    private val client = OkHttpClient()
    private val gson = Gson()
    private var webSocket: WebSocket? = null

    fun connect() = start { fetchMissingMessages(ChatServiceManagerConnectingClosure(this)) }

    fun send(message: M) {
        // onSent fires only when a socket exists and OkHttp accepted the text into its send queue;
        // before startSocket the message is dropped.
        if (webSocket?.send(gson.toJson(message)) == true) chatServiceListener?.onSent(message)
    }

    // Runs the closure on the calling thread with no dispatcher; getOrThrow rethrows any exception
    // the closure ends with.
    private fun start(closure: suspend () -> Unit) = closure.startCoroutine(Continuation(EmptyCoroutineContext) { it.getOrThrow() })

    internal fun startSocket() {
        socketState = SocketStates.CONNECTING
        webSocket = client.newWebSocket(Request.Builder().url(socketUrl).build(), this)
    }

    internal suspend fun fetchMissingMessages(completion: () -> Unit) {
        val response = runCatching { client.newCall(Request.Builder().url(missingMessagesUrl).build()).execute() }.getOrNull()
        // A successful fetch returns here, so completion runs only on the failure path.
        if (response?.isSuccessful == true) return onMissingMessagesFetched((gson.fromJson(response.body!!.string(), messageClass.arrayType()) as Array<M>).toList())
        // A thrown network error becomes a null response, reported as code 0 with a null message.
        ChatServiceManagerFetchMissingMessagesOnFailureClosure(this, ChatServiceErrorResponse(response?.code ?: 0, response?.message))()
        completion()
    }

    private suspend fun onMissingMessagesFetched(messages: List<M>) {
        ChatServiceManagerOnMissingMessagesFetchedStoreClosure(this, messages)()
        handleMissingMessages(messages)
        ChatServiceManagerOnMissingMessagesFetchedStartSocketClosure(this)()
    }

    private suspend fun handleMissingMessages(messages: List<M>) {
        // Before any socket start, all fetched messages are used; afterwards the listener filters
        // them, and a null result becomes an empty list.
        if (socketState == SocketStates.NOT_CONNECTED) ChatServiceManagerHandleMissingMessagesReceiveAllClosure(this, messages)()
        else ChatServiceManagerHandleMissingMessagesReceiveNewClosure(chatServiceListener?.onReturnMissingMessages(messages).orEmpty(), this)()
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        socketState = SocketStates.CONNECTED
        chatServiceListener?.onConnect()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val labeler = messageLabeler ?: ChatServiceManagerDefaultMessageLabeler() as SocketMessageLabeler<M>
        val message = gson.fromJson(text, messageClass)
        // A message with a return reason is a receipt: only the acknowledgement is reported, e.g.
        // the relayed hi with reason DELIVERED.
        if (labeler.returnReason(message) != null) return chatServiceListener?.onRecipientMessagesAcknowledged(listOf(message)) ?: Unit
        chatServiceListener?.onReceive(message)
        if (!labeler.isReturnableSocketMessage(message)) return
        val returnMessage = labeler.getReturnMessageFromCurrent(message, ReturnMessageReason.DELIVERED)
        webSocket.send(gson.toJson(returnMessage))
        chatServiceListener?.returnMessage(returnMessage)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        webSocket.close(code, reason)
        socketState = SocketStates.CLOSED
        chatServiceListener?.onClose(code, reason)
        start(ChatServiceManagerOnSocketClosedClosure(this))
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        socketState = SocketStates.FAILED
        chatServiceListener?.onDisconnect(t, response)
        start(ChatServiceManagerOnSocketFailureClosure(this))
    }
}
