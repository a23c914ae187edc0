// Stand-in for datatransport's WorkInitializer, which no registry here serves: only the members the dispatchers call.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {

    private boolean scheduled;

    public static void b(WorkInitializer initializer) {
        initializer.scheduled = true;
    }
}
