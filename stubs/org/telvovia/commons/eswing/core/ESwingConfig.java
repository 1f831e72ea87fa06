// Replacement for the org.telvovia.commons library, written for Database Browser (see README).
package org.telvovia.commons.eswing.core;

/**
 * Settings of the eswing components.
 */
public final class ESwingConfig {
    /** The titles of EMessageDialog's dialogs. */
    public static String errorDialogTitle;
    public static String questionDialogTitle;

    private ESwingConfig() {
    }

    public static void initializeMessageDialogConfig() {
        errorDialogTitle = "Error";
        questionDialogTitle = "Question";
    }
}
