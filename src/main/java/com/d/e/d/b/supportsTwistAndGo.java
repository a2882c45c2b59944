package com.d.e.d.b;

import java.io.IOException;

/**
 * Runs a command with a time-out, and maps the integrity check's result codes for reporting.
 * Switches here go through supportsTwistAndGo$4's tables; this class has no anonymous classes.
 */
final class supportsTwistAndGo {
    private supportsTwistAndGo() {
    }

    /**
     * Runs command and returns its output, each line followed by a line separator. Throws
     * IOException when there is nothing to run, when it cannot be started, when it outlasts
     * timeoutMs or when the wait is interrupted.
     */
    static String recommendedRssiSensitivity(String command, long timeoutMs, recommendedRssiSensitivity helper)
            throws IOException {
        if (command == null || command.trim().isEmpty()) {
            throw new IOException("No command to run");
        }
        Process process = Runtime.getRuntime().exec(command);
        LineDecoder output = new LineDecoder(process.getInputStream());
        output.start();
        values state;
        try {
            output.join(timeoutMs);
            state = output.isAlive() ? values.values : values.recommendedRssiSensitivity_2;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            state = values.OrigoDeviceEligibilityCallback;
        }
        switch (supportsTwistAndGo$4.$SwitchMap$com$d$e$d$b$supportsTwistAndGo$values[state.ordinal()]) {
            case 1:
                return output.getContent();
            case 2:
                process.destroy();
                throw new IOException("Command timed out after " + timeoutMs + " ms");
            default:
                process.destroy();
                throw new IOException("Interrupted while waiting for the command");
        }
    }

    /**
     * How result codes are reported.
     */
    enum OrigoDeviceEligibilityCallback {
        /** Each code is reported as it is. */
        verifiedBleOpeningTypes
    }

    /**
     * How a command run ended.
     */
    enum values {
        /** Its output ended within the time-out. */
        recommendedRssiSensitivity_2,
        /** It outlasted the time-out. */
        values,
        /** The wait was interrupted. */
        OrigoDeviceEligibilityCallback
    }

    /**
     * Maps a result code to the code to report, or -1 when the code is to be ignored.
     */
    static final class recommendedRssiSensitivity {
        private final OrigoDeviceEligibilityCallback mode = OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes;

        int values(int code) {
            switch (supportsTwistAndGo$4.$SwitchMap$com$d$e$d$b$supportsTwistAndGo$OrigoDeviceEligibilityCallback[mode.ordinal()]) {
                case 1:
                    return code;
                default:
                    return -1;
            }
        }
    }
}
