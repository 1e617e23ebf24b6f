/*
 * Marker type bounding the messages the chat manager handles.
 */
package models

interface ComparableMessage
