/*
 * Reason attached to a returned message: it was delivered or read.
 */
package unnamed

enum class ReturnMessageReason {
    DELIVERED, READ
}
