/*
 * Packs a no-argument call on a single target into a Callable and returns its result. call() casts
 * the target to the type the stored kind needs. Kinds 0 to 14 have their own cases, and any other
 * value reaches the default. Passing a target of the wrong type fails only when call() runs.
 */
package unnamed;

import ads_mobile_sdk.cg1;
import ads_mobile_sdk.dk0;
import ads_mobile_sdk.od3;
import ads_mobile_sdk.pq0;
import ads_mobile_sdk.r13;
import ads_mobile_sdk.sj0;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.NavigationImpl;
import androidx.webkit.internal.PageImpl;
import androidx.webkit.internal.WebSettingsAdapter;
import androidx.webkit.internal.WebViewRenderProcessImpl;
import androidx.work.impl.utils.IdGenerator;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewBackForwardCacheSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewNavigationBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewPageBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

// Returns the result of the single-target call selected by kind.
public final class NoArgDispatchCallable implements Callable {

  public final int kind;
  public final Object target;

  public NoArgDispatchCallable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object call() throws FirebaseInstallationsException {
    switch (kind) {
      case 0:
        // Kind 0 makes no call and returns the target itself, so a ready value can serve where a
        // Callable is expected.
        return target;
      case 1:
        return CrashlyticsCore.b((CrashlyticsCore) target);
      case 2:
        return FirebaseInstallations.a((FirebaseInstallations) target);
      case 3:
        return IdGenerator.b((IdGenerator) target);
      case 4:
        return JavaScriptReplyProxyImpl.a((JsReplyProxyBoundaryInterface) target);
      case 5:
        return NavigationImpl.a((WebViewNavigationBoundaryInterface) target);
      case 6:
        return PageImpl.a((WebViewPageBoundaryInterface) target);
      case 7:
        return WebSettingsAdapter.a((WebViewBackForwardCacheSettingsBoundaryInterface) target);
      case 8:
        return WebViewRenderProcessImpl.a(
            (WebViewRendererBoundaryInterface) target);
      case 9:
        return ((dk0) target).b();
      case 10:
        // The value from get() is cast to qi before being returned as Object.
        return (ads_mobile_sdk.qi) ((cg1) target).get();
      case 11:
        return ((od3) target).b();
      case 12:
        return ((pq0) target).c();
      case 13:
        return ((r13) target).d();
      case 14:
        return ((sj0) target).c();
      // Every kind outside 0 to 14 reaches this call.
      default:
        return ((ads_mobile_sdk.ze) target).b();
    }
  }
}
