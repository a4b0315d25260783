package com.ixneren.reader.support;

/**
 * Asks for a check for a new app version.
 */
public class UpdateEvent {
}
