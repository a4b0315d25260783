package com.ixneren.reader.support;

/**
 * Posted when a login has succeeded and the login screen closes.
 */
public class LoginEndEvent {
}
