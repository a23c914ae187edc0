// Stand-in for androidx.core's ViewKt, which no registry here serves: only the members the dispatchers call.
package androidx.core.view;

import kotlin.jvm.functions.Function0;

public final class ViewKt {

    public static void a(Function0<?> action) {
        action.invoke();
    }
}
