/*
 * Writes the reward value as plain decimal text into the given TextView.
 */
package mic.app.gastosdiarios_clasico.ads_next_gen;

import android.widget.TextView;

/**
 * Reward callback of RewardedManager's request; shows the reward earned.
 */
public class RewardedManager$requestRewardedAdMob$1 {

    public static void showReward(TextView textView, int value) {
        textView.setText(String.valueOf(value));
    }
}
