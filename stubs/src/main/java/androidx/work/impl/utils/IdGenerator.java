// Stand-in for androidx.work's IdGenerator, which no registry here serves: only the members the dispatchers call.
package androidx.work.impl.utils;

public class IdGenerator {

    private int nextId;

    public static int b(IdGenerator generator) {
        return generator.nextId++;
    }
}
