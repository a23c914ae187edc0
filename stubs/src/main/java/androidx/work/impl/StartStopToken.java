// Stand-in for androidx.work's StartStopToken, which no registry here serves.
package androidx.work.impl;

public class StartStopToken {
}
