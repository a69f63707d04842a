package com.brirolin.core.access.token

/** An SDK token the cloud accepted, with the id of the user it belongs to. */
data class AccessToken(
    val id: Int,
    val accessToken: String
)
