/*
 * Broadcast receiver that clears the stored junk figure in the private "cleanerprefs" file each
 * time it fires.
 */
package meltaria.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class Alaram_Junk extends BroadcastReceiver {
    /**
     * Both fields are reassigned on every broadcast, so they hold only the most recent call's
     * objects.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast resets "junk" to "0"; commit writes synchronously.
        this.prefs = context.getSharedPreferences("cleanerprefs", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        this.editor.putString("junk", "0");
        this.editor.commit();
    }
}
