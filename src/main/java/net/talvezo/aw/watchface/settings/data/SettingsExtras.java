/*
 * A string map whose getContent returns the map itself, not a copy.
 */
package net.talvezo.aw.watchface.settings.data;

import java.util.*;

public class SettingsExtras extends HashMap<String, String> {
    public Map<String, String> getContent() { return this; }
}
