package com.selbevo.sportsbuzz11.api.model.more.response

/**
 * A complaint shows its image card and reply only when the server sent a non-blank value.
 */
fun Complaint.hasImage(): Boolean = !image.isNullOrBlank()

fun Complaint.hasReply(): Boolean = !reply.isNullOrBlank()
