/*
 * Groups four coroutine dispatchers by kind of work; network and main are private, so only
 * database and disk can be read from outside.
 */
package org.welrerix.base.di

import kotlinx.coroutines.CoroutineDispatcher

data class AppCoroutineDispatchers(
    val database: CoroutineDispatcher,
    val disk: CoroutineDispatcher,
    private val network: CoroutineDispatcher,
    private val main: CoroutineDispatcher
)
