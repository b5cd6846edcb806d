/*
 * Private constructor keeps instances internal; each instance's text form is "kotlin.Unit".
 */
package stdlib;

public final class Unit {
    private Unit() {
    }

    static {
        new Unit();
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
