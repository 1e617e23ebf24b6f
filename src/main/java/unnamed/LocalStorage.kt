package unnamed

import models.ComparableMessage

/**
 * Gets each fetched backlog in full, possibly empty; being a fun interface, it accepts a lambda.
 */
fun interface LocalStorage<M: ComparableMessage> {
    fun store(messages: List<M>)
}
