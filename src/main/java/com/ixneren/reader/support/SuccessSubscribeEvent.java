package com.ixneren.reader.support;

/**
 * Chapters or a whole book were bought: the book detail reloads.
 */
public class SuccessSubscribeEvent {
}
