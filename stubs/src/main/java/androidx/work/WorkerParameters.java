// Stand-in for androidx.work's WorkerParameters, which no registry here serves: only its RuntimeExtras type.
package androidx.work;

public class WorkerParameters {

    public static class RuntimeExtras {
    }
}
