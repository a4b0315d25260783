package com.ixneren.reader.ui.dialog;


/**
 * Named only by AppComponent, which sets nothing on it.
 */
public class SendFreeSuccDialog {
}
