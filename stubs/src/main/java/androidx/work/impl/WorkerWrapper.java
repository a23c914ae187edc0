// Stand-in for androidx.work's WorkerWrapper, which no registry here serves.
package androidx.work.impl;

public class WorkerWrapper {
}
