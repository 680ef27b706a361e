/*
 * Receives the zero-based index picked in the mode list (select) or the challenge list
 * (challenge).
 */
package com.zennora.robot.ui.dialogs;

public interface IRMoreListener {

    public void select(int position);

    public void challenge(int position);

}
