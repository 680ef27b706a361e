// Stand-in for the com.afollestad.materialdialogs library (not served here): which dialog button
// was pressed; written for this project, not the original.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
