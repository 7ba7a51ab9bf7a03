@file:OptIn(InternalCoroutinesApi::class)

package app.channel

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sentinels are compared by identity (===), so no element can be mistaken for one.
 */
internal object ChannelSymbols {
    @JvmField val UNDEFINED = Symbol("UNDEFINED")
    @JvmField val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")
    @JvmField val POLL_FAILED = Symbol("POLL_FAILED")
}

/**
 * What a sent element is handed to: tryResumeSend reserves the hand-over (null when this op can
 * no longer take an element), finishOps completes it outside the lock, token is the offer result.
 */
internal interface SendOp<in E> {
    val token: Any
    fun tryResumeSend(element: E, otherOp: Any?): Any?
    fun finishOps(element: E)
}

/** A suspended receive waiting in the queue; a send resumes it directly. */
internal class ReceiveOp<E>(private val cont: CancellableContinuation<E>) : SendOp<E> {
    private var resumeToken: Any? = null
    override val token: Any get() = ChannelSymbols.OFFER_SUCCESS
    /**
     * A non-null token means this receiver took the element; it is kept for finishOps.
     */
    override fun tryResumeSend(element: E, otherOp: Any?): Any? = cont.tryResume(element)?.also { resumeToken = it }
    /**
     * Valid only after tryResumeSend returned non-null; otherwise resumeToken is null and this
     * throws.
     */
    override fun finishOps(element: E) = cont.completeResume(resumeToken!!)
    fun resumeClosed(closed: Closed<*>) = cont.resumeWith(Result.failure(closed.receiveException))
}

/** The close token: it takes no element, and offerInternal returns it to fail the send. */
internal class Closed<E>(@JvmField val cause: Throwable?) : SendOp<E> {
    val sendException: Throwable get() = cause ?: ClosedSendChannelException("Channel was closed")
    val receiveException: Throwable get() = cause ?: ClosedReceiveChannelException("Channel was closed")
    /**
     * The Closed itself is the token, so offerInternal can return it and offer detects it by type.
     */
    override val token: Any get() = this
    /**
     * Always null: a closed channel never takes an element.
     */
    override fun tryResumeSend(element: E, otherOp: Any?): Any? = null
    override fun finishOps(element: E) {}
}

/**
 * onUndeliveredElement may be null; it is kept here for subclasses to call.
 */
internal abstract class AbstractChannel<E>(@JvmField protected val onUndeliveredElement: ((E) -> Unit)?) {
    /** Waiting receivers; guarded by its own monitor. */
    private val queue = ArrayDeque<ReceiveOp<E>>()

    /**
     * Written only under the queue lock and only once; volatile so offer and poll paths see it
     * without the lock.
     */
    @Volatile protected var closedForSend: Closed<E>? = null
        private set

    protected abstract val isBufferFull: Boolean
    /**
     * Read under the queue lock by enqueueReceive, together with closedForSend.
     */
    protected abstract val isEmptyImpl: Boolean

    /** Returns OFFER_SUCCESS or a receiver's token, or the Closed token. */
    protected abstract fun offerInternal(element: E): Any

    /** Returns the element, POLL_FAILED, or the Closed token once closed and empty. */
    protected abstract fun pollInternal(): Any?

    protected abstract fun describeState(): String

    /** The first waiting receiver, or the Closed token once closed. */
    protected fun takeFirstSendOp(): SendOp<E>? = synchronized(queue) { queue.removeFirstOrNull() ?: closedForSend }

    /** Queues the receiver unless the channel is closed or holds an element. */
    protected open fun enqueueReceive(receive: ReceiveOp<E>): Boolean = synchronized(queue) {
        (closedForSend == null && isEmptyImpl).also { if (it) queue.addLast(receive) }
    }

    val isEmpty: Boolean get() = isEmptyImpl

    fun offer(element: E): Boolean {
        val result = offerInternal(element)
        // A Closed result means the element was not taken; the cause, or
        // ClosedSendChannelException when none, is thrown.
        if (result is Closed<*>) throw result.sendException
        return true
    }

    suspend fun send(element: E) {
        offer(element)
    }

    @Suppress("UNCHECKED_CAST")
    fun poll(): E? = when (val result = pollInternal()) {
        // Closed and empty: throws the close cause, or returns null when closed without one.
        ChannelSymbols.POLL_FAILED -> null
        is Closed<*> -> result.cause?.let { throw it }
        else -> result as E
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun receive(): E = suspendCancellableCoroutine { cont ->
        val receive = ReceiveOp(cont)
        // Not queued: an element arrived or the channel closed, so poll again.
        while (!enqueueReceive(receive)) {
            val result = pollInternal()
            // Another poller took the element between the checks, so try to queue again.
            if (result === ChannelSymbols.POLL_FAILED) continue
            // Resumed here, not queued, so no send will ever resume this receiver.
            if (result is Closed<*>) receive.resumeClosed(result) else cont.resumeWith(Result.success(result as E))
            break
        }
    }

    fun close(cause: Throwable? = null): Boolean {
        val closed = Closed<E>(cause)
        // Setting closedForSend and draining waiters under one lock means no receiver can be
        // queued after close.
        val waiting = synchronized(queue) {
            // A second close returns false and keeps the first cause.
            if (closedForSend != null) return false
            closedForSend = closed
            queue.toList().also { queue.clear() }
        }
        // Resumed outside the lock, so continuations never run while it is held.
        waiting.forEach { it.resumeClosed(closed) }
        return true
    }

    override fun toString() = "${javaClass.simpleName}@${Integer.toHexString(hashCode())}${describeState()}"
}
