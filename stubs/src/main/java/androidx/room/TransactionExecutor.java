// Stand-in for androidx.room's TransactionExecutor, which no registry here serves: only the members the dispatchers call.
package androidx.room;

public class TransactionExecutor {

    public static void a(Runnable command, TransactionExecutor executor) {
        command.run();
    }
}
