/*
 * Callback that compares a model object with a selected one and returns an int.
 */
package com.rendanix.medionmobiletablet.interfaces;

public interface FailedCheckingInterface {
	public int onLooping(Object mdl, Object selectedMdl);
}
