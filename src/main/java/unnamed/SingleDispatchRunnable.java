/*
 * Packs a no-argument action on a single target into a Runnable. run() casts the target to the
 * type the stored kind needs and performs it: library callbacks, focusing a field, closing streams
 * singly or in arrays, or disconnecting an HTTP connection. Kinds 0 to 22 have their own cases,
 * and any other value reaches the default. The target is checked only by the cast when run()
 * executes.
 */
package unnamed;

import ads_mobile_sdk.cf3;
import ads_mobile_sdk.pq0;
import ads_mobile_sdk.sx1;
import ads_mobile_sdk.xq1;
import ads_mobile_sdk.yb2;
import ads_mobile_sdk.zc3;

import android.widget.EditText;

import androidx.core.view.ViewKt;
import androidx.room.RoomTrackingLiveData;
import androidx.room.RoomTrackingLiveData$observer$1;
import androidx.webkit.WebViewCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.net.HttpURLConnection;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

import kotlin.jvm.functions.Function0;

import mic.app.gastosdiarios_clasico.ads_next_gen.RewardedManager;

// Runs the single-target call selected by kind.
public final class SingleDispatchRunnable implements Runnable {

  public final int kind;
  public final Object target;

  public SingleDispatchRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        RewardedManager.adDismissed((RewardedManager) target);
        return;
      case 1:
        RoomTrackingLiveData$observer$1.a((RoomTrackingLiveData) target);
        return;
      case 2:
        SearchBar.g((SearchBar) target);
        return;
      case 3:
        ((EditText) target).requestFocus();
        return;
      case 4:
        // The array kinds (4, 8, 9 and 11) close each stream in array order, and a close that
        // throws stops the loop.
        for (IntStream stream : (IntStream[]) target) {
          stream.close();
        }
        return;
      case 5:
        ((IntStream) target).close();
        return;
      case 6:
        ((DoubleStream) target).close();
        return;
      case 7:
        ((LongStream) target).close();
        return;
      case 8:
        for (DoubleStream stream : (DoubleStream[]) target) {
          stream.close();
        }
        return;
      case 9:
        for (LongStream stream : (LongStream[]) target) {
          stream.close();
        }
        return;
      case 10:
        ((Stream) target).close();
        return;
      case 11:
        for (Stream stream : (Stream[]) target) {
          stream.close();
        }
        return;
      case 12:
        TextInputLayout.a((TextInputLayout) target);
        return;
      case 13:
        UserMetadata.a((UserMetadata) target);
        return;
      case 14:
        ViewKt.a((Function0) target);
        return;
      case 15:
        WebViewCompat.a((WebViewCompat.WebViewStartUpCallback) target);
        return;
      case 16:
        WorkInitializer.b((WorkInitializer) target);
        return;
      case 17:
        ((cf3) target).d();
        return;
      case 18:
        ((pq0) target).b();
        return;
      case 19:
        ((sx1) target).c();
        return;
      case 20:
        ((HttpURLConnection) target).disconnect();
        return;
      case 21:
        xq1.a((xq1) target);
        return;
      case 22:
        ((yb2) target).c();
        return;
      // Every kind outside 0 to 22 reaches this call.
      default:
        ((zc3) target).a();
        return;
    }
  }

}
