package mic.app.gastosdiarios_clasico.activities;

import android.app.Activity;

public class ActivityGraph extends Activity {
}
