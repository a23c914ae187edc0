/*
 * Packs one of several two-argument calls into a Runnable. The constructor stores a kind selector
 * and two untyped arguments, and run() casts both to the types that kind needs before making the
 * call. Kinds 0 to 14 have their own cases, and every other value falls to the default. A mismatch
 * between kind and argument types shows up only when run() executes, as a ClassCastException.
 */
package unnamed;

import ads_mobile_sdk.c73;
import ads_mobile_sdk.jc2;
import ads_mobile_sdk.xq1;
import ads_mobile_sdk.yu2;

import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.SignalCredentialStateResponse;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;
import androidx.room.TransactionExecutor;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import java.util.List;
import java.util.concurrent.BlockingQueue;

// Runs the two-argument call selected by kind.
public final class DispatchRunnable implements Runnable {
  /**
   * Chooses the case in run(). Values outside 0 to 14 reach the default branch.
   */
  public final int kind;
  /**
   * Neither argument is type-checked at construction. Each case casts them at run time.
   */
  public final Object first;
  public final Object second;

  public DispatchRunnable(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    // Cases 8 and 13 take the Runnable as first and second respectively, and case 13 needs a boxed
    // Integer. Keep to each case's argument order.
    switch (kind) {
      case 0:
        JobInfoSchedulerService.a((JobInfoSchedulerService) first, (JobParameters) second);
        return;
      case 1:
        LocationManagerCompat.a((Consumer) first, (Location) second);
        return;
      case 2:
        MaterialButton.e((MaterialButton) first, (Runnable) second);
        return;
      case 3:
        ((BlockingQueue) first).add((ListenableFuture) second);
        return;
      case 4:
        ((RemovalListener) first).onRemoval((RemovalNotification) second);
        return;
      case 5:
        ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) first, (Typeface) second);
        return;
      case 6:
        SignalCredentialStateController.f((CredentialManagerCallback) first, (SignalCredentialStateResponse) second);
        return;
      case 7:
        TimeLimiter.a((TimeLimiter) first, (StartStopToken) second);
        return;
      case 8:
        TransactionExecutor.a((Runnable) first, (TransactionExecutor) second);
        return;
      case 9:
        TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) first, (Uri) second);
        return;
      case 10:
        UserMetadata.b((UserMetadata) first, (List) second);
        return;
      case 11:
        ViewTransition.a((ViewTransition) first, (View[]) second);
        return;
      case 12:
        WebViewCompat.d((WebViewCompat.WebViewStartUpCallback) first, (WebViewStartUpResult) second);
        return;
      case 13:
        c73.a((Integer) first, (Runnable) second);
        return;
      case 14:
        xq1.a((xq1) first, (String) second);
        return;
      // Every kind without its own case, including negative values, lands here.
      default:
        ((yu2) first).b((jc2) second);
        return;
    }
  }

}
