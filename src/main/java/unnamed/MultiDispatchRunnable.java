/*
 * Packs one of several three-argument calls into a Runnable. Three constructors fill the same
 * fields in different parameter orders, and run() casts first, second and third to the types the
 * stored kind needs. Some cases pass third ahead of the others, so the field names follow storage,
 * not call order. Kinds 0 to 8 have their own cases, and any other kind takes the default.
 */
package unnamed;

import ads_mobile_sdk.cv2;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkerWrapper;

import com.dropbox.core.android.AuthActivity;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.HashMap;
import java.util.Map;

import mic.app.gastosdiarios_clasico.ads_next_gen.AdSlot;
import mic.app.gastosdiarios_clasico.ads_next_gen.BannerManager$getItemBanner$1;
import mic.app.gastosdiarios_clasico.dropbox.DropboxV7;
import mic.app.gastosdiarios_clasico.fragments.FragmentAccounts;

import org.chromium.net.impl.JavaUploadDataSinkBase;
import org.chromium.net.impl.JavaUrlRequestUtils;

// Runs the three-argument call selected by kind.
public final class MultiDispatchRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object third;
  public final Object second;

  /**
   * The String is the second parameter but is stored as third, so callers pass kind, third, first,
   * second in that order.
   */
  public MultiDispatchRunnable(int kind, String third, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.third = third;
    this.second = second;
  }

  /**
   * Parameters follow field order, with kind last.
   */
  public MultiDispatchRunnable(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /**
   * Always kind 3, with parameters in the order DropboxV7.showStatus expects them.
   */
  public MultiDispatchRunnable(String third, TextView first, DropboxV7 second) {
    this.kind = 3;
    this.third = third;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        AuthActivity.a((AuthActivity) first, (Intent) second, (String) third);
        return;
      case 1:
        BannerManager$getItemBanner$1.bannerLoaded((AdSlot) first, (AdView) second, (Runnable) third);
        return;
      case 2:
        CrashlyticsCore.i((CrashlyticsCore) first, (Throwable) second, (Map) third);
        return;
      case 3:
        // Here third is passed as the first argument.
        DropboxV7.showStatus((String) third, (TextView) first, (DropboxV7) second);
        return;
      case 4:
        // Here third goes in the middle, ahead of second.
        FragmentAccounts.endProgress((FragmentAccounts) first, (String) third, (ProgressDialog) second);
        return;
      case 5:
        JavaUploadDataSinkBase.d((JavaUploadDataSinkBase) first, (String) third,
            (JavaUrlRequestUtils.CheckedRunnable) second);
        return;
      case 6:
        Processor.c((Processor) first, (ListenableFuture) second, (WorkerWrapper) third);
        return;
      case 7:
        WebViewCompat.b((WebViewStartUpConfig) first, (WebViewCompat.WebViewStartUpCallback) second, (Context) third);
        return;
      case 8:
        WorkLauncherImpl.a((WorkLauncherImpl) first, (StartStopToken) second, (WorkerParameters.RuntimeExtras) third);
        return;
      // Every kind outside 0 to 8 reaches this call.
      default:
        ((cv2) first).a((HashMap) second, (Context) third);
        return;
    }
  }

}
