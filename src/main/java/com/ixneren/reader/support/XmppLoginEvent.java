package com.ixneren.reader.support;

/**
 * Posted after a login, for the message connection to sign in.
 */
public class XmppLoginEvent {
}
