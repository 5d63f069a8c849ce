package com.selbevo.sportsbuzz11.api.model.profile

import com.google.gson.Gson

/**
 * JSON form of a [User] as kept in the session preferences.
 */
fun User.toJsonString(): String = Gson().toJson(this)

fun String.toUser(): User? = Gson().fromJson(this, User::class.java)
