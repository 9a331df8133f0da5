package com.google.common.util.concurrent;

import R4.f_2;
import R4.j_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Static helpers for futures.
 */
public final class b_2 extends c_2 {

  /**
   * Runs {@code callback} on {@code executor} once {@code future} has completed.
   */
  public static <V> void a(
      final d_2<V> future,
      final com.google.common.util.concurrent.a_2<? super V> callback,
      Executor executor) {
    j_2.i(callback);
    Runnable callbackListener =
        new a_2<>(future, callback);
    future.g(callbackListener, executor);
  }

  /**
   * Returns the result of {@code future}, which must already be done.
   */
  public static <V> V b(Future<V> future) throws ExecutionException {
    j_2.p(future.isDone(), "Future was expected to be done: %s", future);
    return e_2.a(future);
  }

  private static final class a_2<V> implements Runnable {

    final Future<V> u;
    final com.google.common.util.concurrent.a_2<? super V> v;

    a_2(Future<V> future, com.google.common.util.concurrent.a_2<? super V> callback) {
      this.u = future;
      this.v = callback;
    }

    @Override
    public void run() {
      // Futures that expose their failure directly are checked before the result is read.
      if (u instanceof T4.a_2) {
        Throwable failure =
            T4.b_2.a((T4.a_2) u);
        if (failure != null) {
          v.b(failure);
          return;
        }
      }
      final V value;
      try {
        // This listener only runs after the future completes, so the done check in b holds here.
        value = b(u);
      } catch (ExecutionException e) {
        // The wrapper exception is unwrapped so the callback receives the failure the future
        // itself completed with.
        v.b(e.getCause());
        return;
      } catch (RuntimeException | Error e) {
        // Anything else thrown while reading the result also goes to the failure path, so every
        // path makes exactly one callback call.
        v.b(e);
        return;
      }
      v.a(value);
    }

    @Override
    public String toString() {
      return f_2.b(this).h(v).toString();
    }
  }

}
