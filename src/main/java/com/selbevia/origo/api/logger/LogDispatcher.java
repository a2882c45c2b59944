/*
 * Each level method writes to Android's log first and only then checks OrigoLogger.isEnabled(), so
 * a disabled file logger never stops the Android output. The message forms format only for
 * Android's log and pass OrigoLogger the raw message and arguments. The Throwable forms pass both
 * sinks the message untouched.
 */
package com.selbevia.origo.api.logger;

import android.util.Log;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;

/**
 * Writes the lines of the SLF4J loggers ({@link LoggerWrapper}) to Android's log, under the
 * logger's tag, and hands them on to the file logger ({@link OrigoLogger}) while it is enabled.
 * Each level has a message form (SLF4J "{}" arguments) and a Throwable form.
 */
final class LogDispatcher {

    /**
     * Private constructor, because the class has only static methods.
     */
    private LogDispatcher() {
    }

    /**
     * @return whether the loggers write: every level always reaches Android's log.
     */
    static boolean isEnabled() {
        return true;
    }

    // VERBOSE

    static void verbose(LogTag tag, String message, Object... arguments) {
        // arrayFormat fills each {} from arguments in order and returns a trailing Throwable that
        // is left over as getThrowable(). So ("x={}", 3, ex) logs "x=3" with ex's stack trace;
        // with no such Throwable it returns null, which Log accepts.
        FormattingTuple line = MessageFormatter.arrayFormat(message, arguments);
        Log.v(tag.toString(), line.getMessage(), line.getThrowable());
        // The check runs on every call, so switching the file logger on or off takes effect from
        // the next line.
        if (OrigoLogger.isEnabled()) {
            OrigoLogger.verbose(tag, message, arguments);
        }
    }

    static void verbose(LogTag tag, String message, Throwable throwable) {
        // No formatting happens here: any {} in the message stays as written.
        Log.v(tag.toString(), message, throwable);
        if (OrigoLogger.isEnabled()) {
            OrigoLogger.verbose(tag, message, throwable);
        }
    }

    // DEBUG

    static void debug(LogTag tag, String message, Object... arguments) {
        FormattingTuple line = MessageFormatter.arrayFormat(message, arguments);
        Log.d(tag.toString(), line.getMessage(), line.getThrowable());
        if (OrigoLogger.isEnabled()) {
            OrigoLogger.debug(tag, message, arguments);
        }
    }

    static void debug(LogTag tag, String message, Throwable throwable) {
        Log.d(tag.toString(), message, throwable);
        if (OrigoLogger.isEnabled()) {
            OrigoLogger.debug(tag, message, throwable);
        }
    }

    // INFO

    static void info(LogTag tag, String message, Object... arguments) {
        FormattingTuple line = MessageFormatter.arrayFormat(message, arguments);
        Log.i(tag.toString(), line.getMessage(), line.getThrowable());
        if (OrigoLogger.isEnabled()) {
            OrigoLogger.info(tag, message, arguments);
        }
    }

    static void info(LogTag tag, String message, Throwable throwable) {
        Log.i(tag.toString(), message, throwable);
        if (OrigoLogger.isEnabled()) {
            OrigoLogger.info(tag, message, throwable);
        }
    }

    // WARN

    static void warn(LogTag tag, String message, Object... arguments) {
        FormattingTuple line = MessageFormatter.arrayFormat(message, arguments);
        Log.w(tag.toString(), line.getMessage(), line.getThrowable());
        if (OrigoLogger.isEnabled()) {
            OrigoLogger.warn(tag, message, arguments);
        }
    }

    static void warn(LogTag tag, String message, Throwable throwable) {
        Log.w(tag.toString(), message, throwable);
        if (OrigoLogger.isEnabled()) {
            OrigoLogger.warn(tag, message, throwable);
        }
    }

    // ERROR

    static void error(LogTag tag, String message, Object... arguments) {
        FormattingTuple line = MessageFormatter.arrayFormat(message, arguments);
        Log.e(tag.toString(), line.getMessage(), line.getThrowable());
        if (OrigoLogger.isEnabled()) {
            OrigoLogger.error(tag, message, arguments);
        }
    }

    static void error(LogTag tag, String message, Throwable throwable) {
        Log.e(tag.toString(), message, throwable);
        if (OrigoLogger.isEnabled()) {
            OrigoLogger.error(tag, message, throwable);
        }
    }
}
