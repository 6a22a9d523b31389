/*
 * Declares an empty helper class with no fields or methods.
 */
package com.rendanix.medionmobiletablet.helper;

public class SendMail {
}
