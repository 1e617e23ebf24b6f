// Example: sends each line read through stubs/ChatServer.kt and prints each listener call
import listeners.ChatServiceListener
import models.ComparableMessage
import unnamed.*
import java.lang.reflect.Proxy

data class ChatMessage(val text: String, val reason: ReturnMessageReason? = null) : ComparableMessage

/**
 * Marks a receipt by setting reason; only messages without one are returned, so receipts are never
 * returned again.
 */
object ReturnLabeler : SocketMessageLabeler<ChatMessage> {
    override fun isReturnableSocketMessage(message: ChatMessage) = message.reason == null
    override fun getReturnMessageFromCurrent(message: ChatMessage, reason: ReturnMessageReason?) = message.copy(reason = reason)
    override fun returnReason(message: ChatMessage) = message.reason
}

fun connect(chatServer: ChatServer, print: (String) -> Unit) = ChatServiceManager(chatServer.server.url("/socket"),
    chatServer.server.url("/messages"), ChatMessage::class.java, ReturnLabeler).apply {
    chatServiceListener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatServiceListener::class.java)) { _, method, args ->
        print("${method.name} ${args.orEmpty().joinToString()}")
        // Returning the first argument makes onReturnMissingMessages pass its list through
        // unchanged; calls without arguments return null.
        args?.get(0)
    } as ChatServiceListener<ChatMessage>
    // Prints instead of persisting, which is where the test's stored lines come from.
    localStorageInstance = LocalStorage { print("stored $it") }
    connect()
}

fun main() = connect(ChatServer(), ::println).run {
    // Sends each stdin line until end of input.
    generateSequence(::readLine).forEach { send(ChatMessage(it)) }
    Thread.sleep(500)
    System.exit(0)
}
