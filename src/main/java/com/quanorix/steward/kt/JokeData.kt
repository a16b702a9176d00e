package com.quanorix.steward.kt

/**
 * A page of the joke server's answer.
 */
data class JokeData(var result: JokeResult)

data class JokeResult(var data: MutableList<Joke>)

data class Joke(var content: String?, var unixtime: Long, var updatetime: String?)
