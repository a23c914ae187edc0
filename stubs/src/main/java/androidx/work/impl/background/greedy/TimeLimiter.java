// Stand-in for androidx.work's TimeLimiter, which no registry here serves: only the members the dispatchers call.
package androidx.work.impl.background.greedy;

import androidx.work.impl.StartStopToken;

import java.util.ArrayList;
import java.util.List;

public class TimeLimiter {

    private final List<StartStopToken> expired = new ArrayList<>();

    public static void a(TimeLimiter limiter, StartStopToken token) {
        limiter.expired.add(token);
    }
}
