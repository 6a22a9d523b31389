package com.rendanix.medionmobiletablet.interfaces;

import com.rendanix.medionmobiletablet.model.ModelImgSign;

/**
 * Signature upload callbacks: supply the image model, then update its status.
 */
public interface SendSignatureInterface {
	/**
	 * Return back to service with URL
	 * @return ModelImgSign
	 */
	public ModelImgSign getUrl();
	
	/**
	 * Update Status on Database after Upload Image / Return to service
	 */
	public void onSuccess();
}
