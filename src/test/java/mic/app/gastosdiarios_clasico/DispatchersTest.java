/*
 * Runs each dispatcher class directly, without the Android runtime, and checks the single effect
 * expected for the kind number it is given.
 */
package mic.app.gastosdiarios_clasico;

import static org.junit.Assert.assertEquals;

import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import unnamed.DispatchRunnable;
import unnamed.NoArgDispatchCallable;
import unnamed.ObjectDispatchCallable;
import unnamed.SerializableDispatchCallable;
import unnamed.SingleDispatchRunnable;

public class DispatchersTest {

    @Test
    public void eachKindRunsItsCall() throws Exception {
        List<String> closed = new ArrayList<>();
        // Kind 10 with one stream, and kind 11 with an array of streams, are expected to close the
        // streams, the array in order.
        new SingleDispatchRunnable(Stream.of(1).onClose(() -> closed.add("one")), 10).run();
        new SingleDispatchRunnable(new Stream[]{Stream.of(2).onClose(() -> closed.add("a")),
                Stream.of(3).onClose(() -> closed.add("b"))}, 11).run();
        assertEquals(List.of("one", "a", "b"), closed);

        // A capacity of one holds the single future, and peek checks it without removing it.
        BlockingQueue<ListenableFuture<String>> queue = new ArrayBlockingQueue<>(1);
        ListenableFuture<String> future = Futures.immediateFuture("done");
        // Kind 3 is expected to put the future into the queue.
        new DispatchRunnable(3, queue, future).run();
        assertEquals(future, queue.peek());

        List<Object> removed = new ArrayList<>();
        // Kind 4 is expected to pass the notification to the removal listener, which records the
        // notification's key.
        new DispatchRunnable(4, (com.google.common.cache.RemovalListener<String, String>) n -> removed.add(n.getKey()),
                RemovalNotification.create("key", "value", RemovalCause.EXPLICIT)).run();
        assertEquals(List.of("key"), removed);

        // Kind 0 with no arguments is expected to return the value it holds.
        assertEquals("value", new NoArgDispatchCallable("value", 0).call());
        assertEquals("called", new ObjectDispatchCallable(0, null, (Callable<String>) () -> "called").call());
        // The method is invoked on the target with the array as its arguments: "a".concat("b")
        // gives "ab".
        assertEquals("ab", new SerializableDispatchCallable(String.class.getMethod("concat", String.class), "a",
                new Object[]{"b"}, 1).call());
    }
}
