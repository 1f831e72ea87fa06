// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.eswing.core;

import javax.swing.UIManager;

/**
 * Applies the Swing settings.
 */
public final class ESwingConfigManager {
    private ESwingConfigManager() {
    }

    /** Applies the platform look and feel. */
    public static void configure() throws Exception {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
}
