/*
 * Starts coroutines through kotlinx dispatched, cancellable resumption and reports failures during
 * the start. startCoroutine intercepts an existing continuation and resumes it with Unit.
 * startCoroutineCancellable first builds an unintercepted coroutine from a block and a receiver.
 * In both, a Throwable raised while starting is delivered to a continuation as a failure and then
 * rethrown unchecked.
 */
package coroutine.resume;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CoroutineKt {
	
	
	/** Resumes the continuation with the failure, then rethrows it. */
    private static final void resumeWithException(Continuation<?> continuation, Throwable ex)
    {
		continuation.resumeWith(ResultKt.createFailure(ex));
		// sneakyThrow never returns; the throw keyword only tells the compiler that this path
		// ends.
		throw sneakyThrow(ex);
    }
	/**
	 * Starts the continuation cancellably; a failure resumes the second continuation.
	 */
    public final static void startCoroutine(Continuation<? super Unit> completion, Continuation<?> promise)
    {
		try
		{
			Continuation frame = IntrinsicsKt.intercepted(completion);
			DispatchedContinuationKt.resumeCancellableWith(frame, Unit.INSTANCE, null);
		}
		catch (Throwable ex)
		{
			// The failure goes to promise, not to completion, and is then rethrown to the caller.
			resumeWithException(promise, ex);
		}

	}

	public static final <R, T> void startCoroutineCancellable(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion,
 Function1<? super Throwable, Unit> onCancellation)
	{
		try
		{
			Continuation frame = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
			DispatchedContinuationKt.resumeCancellableWith(frame, Unit.INSTANCE, onCancellation);
		}
		catch (Throwable ex)
		{
			// Here the same completion that the new coroutine would report to receives the
			// failure.
			resumeWithException(completion, ex);
		}

	}

	public static void startCoroutineCancellable$default(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object object)
	{
		// Bit value 4 in mask clears onCancellation: mask 4 passes null, while mask 3 keeps the
		// given handler.
		if ((mask & 4) != 0)
		{
			onCancellation = null;
		}
		startCoroutineCancellable(block, receiver, completion, onCancellation);
	}

	/** Throws a checked exception without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased, so the original Throwable is thrown unchanged and unchecked.
		throw (T) thrown;
	}

}
