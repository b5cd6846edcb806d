package meltaria.cleaner;

import android.graphics.drawable.Drawable;

/**
 * Row model for an installed app: its icon and the text shown as its data-dir label.
 */
public class JunkAppItem {
    private Drawable icon;
    private String dataDir;

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getDataDir() {
        return this.dataDir;
    }

    public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
    }
}
