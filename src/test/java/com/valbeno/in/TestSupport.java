package com.valbeno.in;

import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.function.BooleanSupplier;

public class TestSupport {

    // Runs what other threads post to the main looper until done holds, for ten seconds at most.
    public static void idleUntil(BooleanSupplier done) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        // A hundred rounds of at most 100 ms poll give the ten-second cap; done is checked before
        // each round.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            looper.poll(100);
            looper.idle();
        }
    }
}
