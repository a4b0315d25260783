package com.ixneren.reader.support;

/**
 * The reading preference (gender, categories) was chosen or skipped.
 */
public class SetPreferenceEvent {
}
