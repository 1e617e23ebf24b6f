/*
 * Carries the status code and message of a failed missing-messages request.
 */
package unnamed

data class ChatServiceErrorResponse(val code: Int, val message: String?)
