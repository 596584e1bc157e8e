package com.valmerix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Tests' wait: runs the main looper while the app's background work goes on, until a condition holds. */
public final class Await {
    private Await() {
    }

    /** Idles the main looper (no simulated time passes) until the condition, asked once a round, holds or 10 s pass. */
    public static void await(BooleanSupplier condition) {
        poll(condition, Duration.ZERO);
    }

    /** As {@link #await}, but lets 100 ms of simulated time pass each round, for delayed posts and timers. */
    public static void awaitTicking(BooleanSupplier condition) {
        poll(condition, Duration.ofMillis(100));
    }

    /** The intent of the next activity the app starts, waited for as {@link #awaitTicking} waits. */
    public static Intent nextStarted(Application app) {
        Intent[] next = new Intent[1];
        awaitTicking(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void poll(BooleanSupplier condition, Duration tick) {
        long end = System.currentTimeMillis() + 10_000;
        boolean held;
        while (!(held = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            if (tick.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(tick);
            }
            try {
                Thread.sleep(tick.isZero() ? 10 : 20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("waited in vain", held);
    }
}
