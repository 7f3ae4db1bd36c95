/*
 * Builds and decorates RxJava Schedulers through two optional, replaceable hooks. initScheduler
 * runs the supplier itself when initHook is unset and otherwise passes the supplier to the hook;
 * either way, a null Scheduler is rejected. decorateScheduler returns its input unchanged when
 * syncHook is unset and otherwise returns the hook's result.
 */
package app.scheduler;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.exceptions.Exceptions;

import io.reactivex.rxjava3.functions.Function;

public final class SchedulerHooks {

    /**
     * Volatile so a hook set on one thread is seen by others; callers copy it to a local before
     * the null check, so it cannot change between the check and the call.
     */
    private static volatile Function<Callable<Scheduler>, Scheduler> initHook;
    private static volatile Function<Scheduler, Scheduler> syncHook;

    /**
     * Any Throwable from a hook is passed through Exceptions.propagate.
     */
    static <T, R> R applyHook(Function<T, R> hook, T parameter) {
        try {
            return hook.apply(parameter);
        } catch (Throwable ex) {
            // propagate rethrows runtime exceptions and errors as they are and wraps checked
            // exceptions in a RuntimeException.
            throw Exceptions.propagate(ex);
        }
    }

    static Scheduler applyInitHook(Function<Callable<Scheduler>, Scheduler> hook, Callable<Scheduler> parameter) {
        return Objects.requireNonNull(applyHook(hook, parameter), "Scheduler Callable returned null");
    }

    static Scheduler callInit(Callable<Scheduler> supplier) {
        try {
            return Objects.requireNonNull(supplier.call(), "Scheduler Callable returned null");
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> supplier) {
        Objects.requireNonNull(supplier, "scheduler == null");
        Function<Callable<Scheduler>, Scheduler> call = initHook;
        if (call == null) {
            return callInit(supplier);
        }
        return applyInitHook(call, supplier);
    }

    public static Scheduler decorateScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        Function<Scheduler, Scheduler> call = syncHook;
        if (call == null) {
            return scheduler;
        }
        // Unlike the init path, a null result from this hook is returned as is.
        return applyHook(call, scheduler);
    }
}
