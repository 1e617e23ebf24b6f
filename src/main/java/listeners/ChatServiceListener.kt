/*
 * Callback contract that reports connection changes, received, sent and acknowledged messages,
 * errors and closes to a consumer, and lets it return messages and filter missing ones.
 */
package listeners

import models.ComparableMessage
import okhttp3.Response
import unnamed.ChatServiceErrorResponse

interface ChatServiceListener<M: ComparableMessage> {
    fun onConnect()
    fun onDisconnect(t: Throwable, response: Response?)
    fun onReceive(messages: List<M>)
    fun onReceive(message: M)
    fun onSent(message: M)
    fun onError(response: ChatServiceErrorResponse)
    fun onClose(code: Int, reason: String)
    fun onRecipientMessagesAcknowledged(messages: List<M>)
    fun returnMessage(message: M)
    fun onReturnMissingMessages(messages: List<M>): List<M>
}
