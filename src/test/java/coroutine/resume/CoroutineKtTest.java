/*
 * Checks how CoroutineKt starts a coroutine and where the result goes. Each test runs the same
 * non-suspending block, either on a dispatcher that only queues work or on one that throws, and
 * reads what reaches a recording continuation. The queued dispatcher keeps its tasks in a list, so
 * a test can look at the state before and after it runs the first task by hand.
 */
package coroutine.resume;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.CancellationException;
import kotlin.Result;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Under Robolectric like the rest, so kotlinx's Android probe does not touch android-all outside the sandbox.
@RunWith(RobolectricTestRunner.class)
public class CoroutineKtTest {
    final List<Runnable> tasks = new ArrayList<>();
    final CoroutineDispatcher queued = new CoroutineDispatcher() {
        public void dispatch(CoroutineContext c, Runnable r) { tasks.add(r); }
    };
    /**
     * Called as a suspend function with receiver "hi", this block returns "hi!" at once and never
     * suspends.
     */
    final Function2<String, Continuation<? super Object>, Object> block = (s, c) -> s + "!";

    /**
     * Keeps the last value passed to resumeWith, and null means it was never resumed. Kotlin
     * passes a success as the bare value and a failure as Result.Failure, so tests compare with
     * "hi!" or cast to Result.Failure.
     */
    static class Rec implements Continuation<Object> {
        final CoroutineContext context;
        Object result;
        Rec(CoroutineContext c) { context = c; }
        public CoroutineContext getContext() { return context; }
        public void resumeWith(Object r) { result = r; }
    }

    @Test public void startsOnDispatcher() {
        Rec done = new Rec(queued);
        CoroutineKt.startCoroutineCancellable(block, "hi", done, null);
        // Starting only queues a task on the dispatcher, so the block has not run yet.
        assertNull(done.result);
        tasks.remove(0).run();
        assertEquals("hi!", done.result);
    }

    @Test public void defaultMask4DropsCallback() {
        List<Object> cancelled = new ArrayList<>();
        for (int mask : new int[] {0, 4}) {
            Job job = JobKt.Job(null);
            Rec done = new Rec(queued.plus(job));
            // With mask 0 the cancellation callback is used and records 0. With mask 4 the test
            // expects it never to run. In both cases the job is cancelled before the queued task
            // runs, so the completion gets a failure.
            CoroutineKt.startCoroutineCancellable$default(block, "hi", done, t -> cancelled.add(mask), mask, null);
            job.cancel((CancellationException) null);
            tasks.remove(0).run();
            assertTrue(done.result instanceof Result.Failure);
        }
        assertEquals(List.of(0), cancelled);
    }

    @Test public void startCoroutineStartsCreated() {
        Rec done = new Rec(queued), promise = new Rec(queued);
        CoroutineKt.startCoroutine(IntrinsicsKt.createCoroutineUnintercepted(block, "hi", done), promise);
        tasks.remove(0).run();
        assertEquals("hi!", done.result);
        assertNull(promise.result);
    }

    @Test public void failedDispatchResumesAndRethrows() {
        RuntimeException boom = new RuntimeException();
        CoroutineDispatcher failing = new CoroutineDispatcher() {
            public void dispatch(CoroutineContext c, Runnable r) { throw boom; }
        };
        Rec done = new Rec(failing), promise = new Rec(failing);
        assertSame(boom, assertThrows(RuntimeException.class,
            () -> CoroutineKt.startCoroutine(IntrinsicsKt.createCoroutineUnintercepted(block, "hi", done), promise)));
        // A dispatch that throws reaches the caller unchanged and also goes to the completion as a
        // failure, while the block never runs, so done stays null.
        assertSame(boom, ((Result.Failure) promise.result).exception);
        assertNull(done.result);
        assertSame(boom, assertThrows(RuntimeException.class,
            () -> CoroutineKt.startCoroutineCancellable(block, "hi", done, null)));
        assertSame(boom, ((Result.Failure) done.result).exception);
    }
}
