/*
 * Resolves theme colours for text and button backgrounds, reads the installed package's version,
 * and guesses the charset of a text file. getColor, applyStyle and setTint forward unchanged to
 * resolveAttr, style and applyButtonStyle, and style itself colours text through resolveAttr. Both
 * version readers share packageInfo, which turns a missing package into null so that they fall
 * back to 0 or "". detectCharset looks at byte-order marks first and only then streams the file
 * through a strict UTF-8 decoder, so without a mark it may read the whole file.
 */
package com.ixneren.reader.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Theme colours for text and buttons, the app's version, and the charset of a TXT book.
 * resolveAttr and applyButtonStyle are the ones; getColor, setTint, style and applyStyle hand on.
 */
public class TextStyler {

    /** The colour of a theme attribute, or the app's main colour when the theme has none. */
    public static int resolveAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so an attribute that points at another attribute or
        // resource resolves to its end value; when the theme lacks the attribute, the app's main
        // colour is used instead.
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            // A non-zero resourceId means the attribute names a colour resource, which must be
            // loaded through ContextCompat rather than read from data.
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
            // Otherwise the attribute held a literal colour, stored as an ARGB int in data.
            return value.data;
        }
        return ContextCompat.getColor(context, R.color.main);
    }

    public static int getColor(Context context, int attr) {
        return resolveAttr(context, attr);
    }

    /** Text in the theme's accent colour (attribute appBg). */
    public static void style(Context context, TextView view) {
        view.setTextColor(resolveAttr(context, R.attr.appBg));
    }

    public static void applyStyle(Context context, TextView view) {
        style(context, view);
    }

    /** A background in normal colour that turns pressed colour while pressed. */
    public static void applyButtonStyle(Context context, View view, int normal, int pressed) {
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, and the empty set matches
        // every state, so the pressed entry must be added first or it would never show.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
        background.addState(new int[]{}, new ColorDrawable(normal));
        view.setBackgroundDrawable(background);
    }

    public static void setTint(Context context, View view, int normal, int pressed) {
        applyButtonStyle(context, view, normal, pressed);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The charset of a text file: from its byte-order mark (UTF-8, UTF-16LE/BE), else "UTF-8"
     * when the whole file decodes as UTF-8, else "GBK".
     */
    public static String detectCharset(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            // Reads at least three bytes unless the file is shorter, possibly up to the full 8192;
            // every byte read here is fed to the decoder below when no mark matches.
            int n = readFully(in, buf, 3);
            // EF BB BF is the UTF-8 byte-order mark.
            if (n >= 3 && (buf[0] & 0xFF) == 0xEF && (buf[1] & 0xFF) == 0xBB && (buf[2] & 0xFF) == 0xBF) {
                return "UTF-8";
            }
            if (n >= 2 && (buf[0] & 0xFF) == 0xFF && (buf[1] & 0xFF) == 0xFE) {
                return "UTF-16LE";
            }
            if (n >= 2 && (buf[0] & 0xFF) == 0xFE && (buf[1] & 0xFF) == 0xFF) {
                return "UTF-16BE";
            }
            // REPORT makes an invalid or unmappable sequence come back as an error result instead
            // of being replaced, so the first bad byte decides "GBK".
            CharsetDecoder decoder = Charset.forName("UTF-8").newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT);
            // Twice the read buffer leaves room for a partial multi-byte sequence kept by compact
            // plus a new chunk; the read below is capped by remaining() so put never overflows.
            ByteBuffer bytes = ByteBuffer.allocate(2 * buf.length);
            CharBuffer chars = CharBuffer.allocate(2 * buf.length);
            bytes.put(buf, 0, n);
            boolean end = false;
            while (true) {
                bytes.flip();
                // end becomes true only after end of file, so a sequence cut off at the file's end
                // is then reported as malformed and gives "GBK".
                CoderResult result = decoder.decode(bytes, chars, end);
                if (result.isError()) {
                    return "GBK";
                }
                // The decoded characters are discarded; only whether decoding succeeds matters.
                chars.clear();
                // compact moves any undecoded trailing bytes to the front and returns the buffer
                // to filling mode for the next read.
                bytes.compact();
                // Underflow means the decoder needs more input; on overflow the loop simply
                // decodes again into the cleared char buffer.
                if (result.isUnderflow()) {
                    if (end) {
                        break;
                    }
                    int read = in.read(buf, 0, Math.min(buf.length, bytes.remaining()));
                    // At end of file one last pass runs with end set to true before the loop
                    // stops. An empty file reaches here with nothing decoded and yields "UTF-8".
                    if (read == -1) {
                        end = true;
                    } else {
                        bytes.put(buf, 0, read);
                    }
                }
            }
            return decoder.flush(chars).isError() ? "GBK" : "UTF-8";
        } finally {
            // Closes the stream on every return, including the early byte-order-mark returns.
            in.close();
        }
    }

    /**
     * Keeps reading until at least min bytes are in buf or the stream ends; each read may fill the
     * rest of buf, so the count can exceed min, and it is below min only for a shorter file.
     */
    private static int readFully(InputStream in, byte[] buf, int min) throws IOException {
        int n = 0;
        while (n < min) {
            int r = in.read(buf, n, buf.length - n);
            if (r == -1) {
                break;
            }
            n += r;
        }
        return n;
    }

    /**
     * Flag 0 asks for no optional details; an unknown package name gives null instead of an
     * exception.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
