/*
 * Packs a one-argument call into a Callable: call() casts the target and argument for the stored
 * kind and returns the result. Kinds 0 to 4 have their own cases, and any other value uses the
 * default.
 */
package unnamed;

import ads_mobile_sdk.cv2;
import ads_mobile_sdk.dk0;
import ads_mobile_sdk.gk1;
import ads_mobile_sdk.iz2;
import ads_mobile_sdk.xw2;
import ads_mobile_sdk.yu2;

import android.content.Context;

import java.util.concurrent.Callable;

// Returns the result of the one-argument call selected by kind.
public final class ObjectDispatchCallable implements Callable {

  public final int kind;
  public final Object target;
  public final Object argument;

  public ObjectDispatchCallable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final Object call() throws Exception {
    switch (kind) {
      case 0:
        // Kind 0 ignores target, runs the argument as a Callable, and lets that Callable's
        // exceptions through unchanged.
        return ((Callable) argument).call();
      case 1:
        return ((cv2) target).c((Context) argument);
      case 2:
        return ((dk0) target).b(argument);
      case 3:
        return ((gk1) target).a((xw2) argument);
      case 4:
        return ((iz2) target).b((ads_mobile_sdk.m6) argument);
      default:
        return ((yu2) target).b((Context) argument);
    }
  }
}
