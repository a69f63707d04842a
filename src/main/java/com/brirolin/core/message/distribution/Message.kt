/*
 * Mutable name and parameter pair; both default to empty strings but accept null.
 */
package com.brirolin.core.message.distribution

data class Message(var name: String? = "", var param: String? = "")
