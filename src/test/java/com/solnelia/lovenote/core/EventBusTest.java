/*
 * Tests the static EventBus: a message posted under a code reaches every subscriber of that code
 * in subscription order until it unsubscribes. Messages with code 0 or null data reach nobody.
 * Delivery waits for the main looper, so each test runs that looper before checking. Each test
 * also unsubscribes what it added so the shared bus is empty for the next one.
 */
package com.solnelia.lovenote.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    @Test
    public void postReachesSubscribersUntilUnsubscribed() {
        List<String> got = new ArrayList<>();
        Observable<String> first = EventBus.subscribe(EventBus.EVENT_3100, got::add);
        Observable<String> second = EventBus.subscribe(EventBus.EVENT_3100, s -> got.add("2:" + s));
        EventBus.postMessage(new EventBus.EventMessage<>(EventBus.EVENT_3100, "a"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a", "2:a"), got);

        // Only the first subscriber is removed, so "b" reaches the second alone.
        EventBus.unsubscribe(EventBus.EVENT_3100, first);
        EventBus.postMessage(new EventBus.EventMessage<>(EventBus.EVENT_3100, "b"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("a", "2:a", "2:b"), got);
        EventBus.unsubscribe(EventBus.EVENT_3100, second);
    }

    @Test
    public void codeZeroAndNullDataAreDropped() {
        List<Object> got = new ArrayList<>();
        Observable<Object> sub = EventBus.subscribe(0, got::add);
        Observable<Object> other = EventBus.subscribe(EventBus.EVENT_101, got::add);
        // Code 0 is dropped even though a subscriber is listening on it.
        EventBus.postMessage(new EventBus.EventMessage<>(0, "zero"));
        // Null data is dropped even for a code that has a subscriber.
        EventBus.postMessage(new EventBus.EventMessage<>(EventBus.EVENT_101, null));
        // A code with no subscriber is posted without error and reaches nobody.
        EventBus.postMessage(new EventBus.EventMessage<>(EventBus.EVENT_102, "nobody"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, got.size());
        EventBus.unsubscribe(0, sub);
        EventBus.unsubscribe(EventBus.EVENT_101, other);
    }
}
