/*
 * Holds the top-level JSON keys naming a message's class and payload object.
 */
package org.ixvezo.lan4gate.Implementation.MessageProcessor.Fields;

public class RootFields {
    public static final String CLASS = "__class";
    public static final String OBJECT = "__object";
}
