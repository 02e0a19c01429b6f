/*
 * Static helper whose getItems returns null for any Model.
 */
package app.model;

import java.util.List;

public final class ModelUtils {
    public static List getItems( final Model model) {
        return null;
    }
}
