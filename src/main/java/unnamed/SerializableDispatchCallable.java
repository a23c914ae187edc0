/*
 * Packs a call with a target, an argument and a Serializable payload into a Callable. call() casts
 * all three for the stored kind, and kinds 0 and 1 have their own cases while any other kind takes
 * the default.
 */
package unnamed;

import ads_mobile_sdk.j23;
import ads_mobile_sdk.vc2;

import androidx.work.impl.Processor;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.Callable;

// Returns the result of the call selected by kind with a serializable payload.
public final class SerializableDispatchCallable implements Callable {

  public final int kind;
  public final Object target;
  public final Object argument;
  /**
   * Typed Serializable so one field can hold a String, an Object[] or a byte[], since Java arrays
   * are Serializable.
   */
  public final Serializable payload;

  public SerializableDispatchCallable(Object target, Object argument,
      Serializable payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
    this.payload = payload;
  }

  @Override
  public final Object call() throws Exception {
    switch (kind) {
      case 0:
        return Processor.a((Processor) target, (ArrayList) argument,
            (String) payload);
      case 1:
        // Reflective call with argument as the receiver, ignored for static methods, and payload
        // as the argument array. Exceptions from the called method arrive wrapped in
        // InvocationTargetException.
        return ((Method) target).invoke(argument, (Object[]) payload);
      default:
        return ((j23) target).b((vc2) argument,
            (byte[]) payload);
    }
  }
}
