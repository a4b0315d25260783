package com.ixneren.reader.support;

/**
 * The account changed (login, payment): screens reload the user's data.
 */
public class RefreshUserInfoEvent {
}
