/*
 * Packs a call that takes a target object and an int into a Runnable. run() casts the target to
 * the type the stored kind needs, and kinds 0 to 5 have their own cases while every other value
 * goes to the default. A target of the wrong type fails only when run() executes.
 */
package unnamed;

import ads_mobile_sdk.zc3;

import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;

import mic.app.gastosdiarios_clasico.ads_next_gen.RewardedManager$requestRewardedAdMob$1;
import mic.app.gastosdiarios_clasico.fragments.FragmentMovements;
import mic.app.gastosdiarios_clasico.fragments.FragmentReportByDate;

// Runs the call selected by kind with an int argument.
public final class IntDispatchRunnable implements Runnable {

  public final int kind;
  public final Object target;
  public final int value;

  /**
   * Parameters come as target, value, kind, with kind last, unlike DispatchRunnable.
   */
  public IntDispatchRunnable(Object target, int value, int kind) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        FragmentMovements.itemBannerLoaded((FragmentMovements) target, value);
        return;
      case 1:
        FragmentReportByDate.itemBannerLoaded((FragmentReportByDate) target, value);
        return;
      case 2:
        MaterialButton.d((MaterialButton) target, value);
        return;
      case 3:
        ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) target, value);
        return;
      case 4:
        RewardedManager$requestRewardedAdMob$1.showReward((TextView) target, value);
        return;
      case 5:
        SideSheetBehavior.b((SideSheetBehavior) target, value);
        return;
      // Any kind outside 0 to 5 reaches this call.
      default:
        ((zc3) target).a(value);
        return;
    }
  }

}
