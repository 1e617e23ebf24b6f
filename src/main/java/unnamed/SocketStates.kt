/*
 * Lifecycle states of the socket, from connecting through closed or failed.
 */
package unnamed

enum class SocketStates { CONNECTING, CONNECTED, CLOSED, FAILED, NOT_CONNECTED }
