package com.ixneren.reader.support;

/**
 * Asks an open login screen to close.
 */
public class LoginCloseEvent {
}
