/*
 * Keeps at most one pending element for a channel. A send either hands the element straight to an
 * op taken from the queue or overwrites the stored slot, and a poll takes the slot and empties it.
 * One ReentrantLock guards every read and write of the slot. An overwritten element is passed to
 * onUndeliveredElement, and a failure in that callback is thrown from the offer after the new
 * value is stored.
 */
package app.channel

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

/**
 * 只留下最新的一个数据的管道
 */


internal open class ConflatedChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    AbstractChannel<E>(onUndeliveredElement) {

    private val lock = ReentrantLock()
    private var value: Any? = ChannelSymbols.UNDEFINED
    /**
     * Stores element and returns, rather than throws, any exception from the callback, so the slot
     * is updated first; for example, with "a" stored, offering "b" gives "a" to the callback and
     * leaves "b" stored.
     */
    private fun replaceValue(element: Any?): UndeliveredElementException? {
        val value = this.value
        var result: UndeliveredElementException? = null
        if (value !== ChannelSymbols.UNDEFINED) {
            val onUndeliveredElement = this.onUndeliveredElement
            if (onUndeliveredElement != null) {
                result = onUndeliveredElement.callUndeliveredElementCatchingException(value as E)
            }
        }
        this.value = element
        return result
    }

    /**
     * Sends never wait for room, because a new element replaces the old one instead of queueing
     * behind it.
     */
    protected final override val isBufferFull: Boolean get() = false

    protected final override val isEmptyImpl: Boolean
        get() = lock.withLock {
            value === ChannelSymbols.UNDEFINED
        }

    /**
     * Returns closedForSend when closed, or a Closed op met in the queue, or the matched op's
     * token after a handoff; otherwise it returns OFFER_SUCCESS once the element is stored.
     */
    protected override fun offerInternal(element: E): Any {
        val replace = lock.withLock {
            var replace: SendOp<E>? = null
            closedForSend?.let { return it }
            // A handoff is tried only while the slot is empty; when a value is stored, the queue
            // is skipped and the value is overwritten.
            if (value === ChannelSymbols.UNDEFINED) {
                while (true) {
                    val send = takeFirstSendOp() ?: break
                    if (send is Closed<*>) return send
                    // An op whose tryResumeSend gives null is already taken off the queue, so the
                    // loop moves on to the next one.
                    val token = send.tryResumeSend(element, null)
                    if (token !== null) {
                        replace = send
                        break
                    }
                }
            }
            if (replace === null) {
                // The throw happens inside withLock, which releases the lock on the way out.
                return replaceValue(element)?.run { throw this }
                    ?: ChannelSymbols.OFFER_SUCCESS
            }
            replace
        }
        // notify outside of lock
        replace.finishOps(element)
        return replace.token
    }

    protected override fun pollInternal(): Any? {
        return lock.withLock {
            val value = this.value
            // An empty slot reports the close cause if closed, else POLL_FAILED.
            if (value === ChannelSymbols.UNDEFINED) return closedForSend ?: ChannelSymbols.POLL_FAILED
            // Resetting to UNDEFINED makes each stored element come out of a poll at most once.
            this.value = ChannelSymbols.UNDEFINED
            value
        }
    }

    /**
     * Runs the base enqueue under the same lock as offer and poll, so it cannot interleave with
     * their reads and writes of the slot.
     */
    protected override fun enqueueReceive(receive: ReceiveOp<E>): Boolean = lock.withLock {
        super.enqueueReceive(receive)
    }

    protected override fun describeState(): String = lock.withLock { "(value=${value})" }
}
