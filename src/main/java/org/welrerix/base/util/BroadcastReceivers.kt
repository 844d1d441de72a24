package org.welrerix.base.util

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs [block] on [dispatcher] after onReceive returns. The receiver's pending result keeps the
 * broadcast alive until the block ends, and is finished even when the block throws.
 */
@OptIn(DelicateCoroutinesApi::class)
fun goAsync(
    receiver: BroadcastReceiver,
    dispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.() -> Unit,
) {
    val pendingResult = receiver.goAsync()
    GlobalScope.launch(dispatcher) {
        try {
            block()
        } finally {
            pendingResult.finish()
        }
    }
}
