/*
 * Callback reporting a finished task's message and numeric task ID.
 */
package com.ns.guessthewordsg;

public interface OnCompletionCall{
	void onCompleteTask(String message, int taskID);
}
