/*
 * Holds the display strings of one cleanable entry (icon, title, subtitle, size, path and summary)
 * together with a selection flag, and hands them out through getters; after construction only the
 * selection flag can change.
 */
package meltaria.cleaner;

public class CleanItem {
    String title;
    String icon;
    /**
     * Starts false in the constructor; setSelected is its only writer and isSelected its only
     * reader.
     */
    private boolean selected;
String  size,summary,subtitle,path;
    public CleanItem(String icons, String titles, String subtitle, String size, String path, String extra, String extra1, String summarys ) {
        this.selected = false;
        this.icon = icons;
        this.subtitle = titles;
        this.path = subtitle;
        this.size = size;
        this.title = path;
        this.summary = summarys;
    }

    public String getIcon() {
        return this.title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getPath() {
        return this.path;
    }

    public String getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.icon;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
