// Stand-in for androidx.work's WorkLauncherImpl, which no registry here serves: only the members the dispatchers call.
package androidx.work.impl;

import androidx.work.WorkerParameters;

import java.util.HashMap;
import java.util.Map;

public class WorkLauncherImpl {

    private final Map<StartStopToken, WorkerParameters.RuntimeExtras> started = new HashMap<>();

    public static void a(WorkLauncherImpl launcher, StartStopToken token,
            WorkerParameters.RuntimeExtras extras) {
        launcher.started.put(token, extras);
    }
}
