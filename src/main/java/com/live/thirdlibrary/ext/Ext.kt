package com.live.thirdlibrary.ext

fun <T> List<T>?.orEmptyList(): List<T> = this ?: emptyList()

fun String?.textOrDefault(default: String): String = if (isNullOrEmpty()) default else this
