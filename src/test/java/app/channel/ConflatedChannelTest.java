/*
 * Exercises ConflatedChannel from Java, calling its suspend functions with a hand-made
 * Continuation that stores whatever it is resumed with in received. The tests cover four cases: an
 * overwritten element going to the undelivered callback, a direct hand-over to a suspended
 * receiver, closing with a cause while an element is still buffered, and a throwing callback.
 */
package app.channel;

import static org.junit.Assert.*;

import java.util.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.UndeliveredElementException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric like the rest, so kotlinx's Android probe does not touch android-all outside the sandbox.
@RunWith(RobolectricTestRunner.class)
public class ConflatedChannelTest {
    final List<Integer> undelivered = new ArrayList<>();
    final ConflatedChannel<Integer> channel = new ConflatedChannel<>(e -> { undelivered.add(e); return Unit.INSTANCE; });
    Object received;
    final Continuation<Object> cont = new Continuation<Object>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        // On success the argument is the element itself, because kotlin.Result is an inline class.
        public void resumeWith(Object r) { received = r; }
    };

    @Test public void keepsOnlyNewest() {
        channel.offer(1);
        channel.send(2, cont);
        assertEquals(2, channel.receive(cont));
        assertEquals(List.of(1), undelivered);
    }

    @Test public void waitingReceiverGetsIt() {
        // Nothing is buffered, so receive returns the suspension marker, and the later offer
        // resumes cont instead of filling the buffer.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), channel.receive(cont));
        channel.offer(5);
        assertTrue(channel.isEmpty());
        assertEquals(5, received);
    }

    @Test public void pollAndClose() {
        assertNull(channel.poll());
        Exception cause = new IllegalStateException();
        channel.offer(1);
        channel.close(cause);
        assertSame(cause, assertThrows(IllegalStateException.class, () -> channel.send(2, cont)));
        // Closing keeps the buffered 1 receivable; receive fails with the cause only once it has
        // been taken.
        assertEquals(1, channel.receive(cont));
        assertSame(cause, assertThrows(IllegalStateException.class, () -> channel.receive(cont)));
    }

    @Test public void throwingCallbackKeepsNew() {
        ConflatedChannel<Integer> channel = new ConflatedChannel<>(e -> { throw new IllegalStateException("lost " + e); });
        channel.offer(1);
        UndeliveredElementException e = assertThrows(UndeliveredElementException.class, () -> channel.offer(2));
        assertEquals("lost 1", e.getCause().getMessage());
        assertEquals(2, (int) channel.poll());
    }
}
