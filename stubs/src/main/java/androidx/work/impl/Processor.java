// Stand-in for androidx.work's Processor, which no registry here serves: only the members the dispatchers call.
package androidx.work.impl;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;

public class Processor {

    private final List<WorkerWrapper> executed = new ArrayList<>();

    public static Object a(Processor processor, ArrayList tags, String id) {
        tags.add(id);
        return tags;
    }

    public static void c(Processor processor, ListenableFuture future, WorkerWrapper wrapper) {
        future.addListener(() -> processor.executed.add(wrapper), MoreExecutors.directExecutor());
    }
}
