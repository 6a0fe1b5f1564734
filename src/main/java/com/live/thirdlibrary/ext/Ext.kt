/*
 * Falls back to default when the receiver is null or zero-length.
 */
package com.live.thirdlibrary.ext

fun String?.textOrDefault(default: String): String = if (isNullOrEmpty()) default else this
