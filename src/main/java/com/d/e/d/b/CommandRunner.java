package com.d.e.d.b;

import java.io.IOException;

/**
 * Runs a command with a time-out, and maps the integrity check's result codes for reporting.
 * Switches here go through the tables of its nested class SwitchMaps.
 */
final class CommandRunner {
    private CommandRunner() {
    }

    /**
     * Runs command and returns its output, each line followed by a line separator. Throws
     * IOException when there is nothing to run, when it cannot be started, when it outlasts
     * timeoutMs or when the wait is interrupted.
     */
    static String run(String command, long timeoutMs, ResultCodeMapper helper)
            throws IOException {
        if (command == null || command.trim().isEmpty()) {
            throw new IOException("No command to run");
        }
        Process process = Runtime.getRuntime().exec(command);
        LineDecoder output = new LineDecoder(process.getInputStream());
        output.start();
        RunState state;
        try {
            output.join(timeoutMs);
            state = output.isAlive() ? RunState.TIMED_OUT : RunState.FINISHED;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            state = RunState.INTERRUPTED;
        }
        switch (SwitchMaps.runStateCases[state.ordinal()]) {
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
    enum ReportMode {
        /** Each code is reported as it is. */
        AS_IS
    }

    /**
     * How a command run ended.
     */
    enum RunState {
        /** Its output ended within the time-out. */
        FINISHED,
        /** It outlasted the time-out. */
        TIMED_OUT,
        /** The wait was interrupted. */
        INTERRUPTED
    }

    /**
     * Maps a result code to the code to report, or -1 when the code is to be ignored.
     */
    static final class ResultCodeMapper {
        private final ReportMode mode = ReportMode.AS_IS;

        int map(int code) {
            switch (SwitchMaps.reportModeCases[mode.ordinal()]) {
                case 1:
                    return code;
                default:
                    return -1;
            }
        }
    }

    /**
     * Case numbers of the switches above, by ordinal.
     */
    static final class SwitchMaps {
        static final int[] reportModeCases;
        private static int counterA;
        static final int[] runStateCases;
        private static int counterB;

        static {
            counterB = 1;
            reportModeCases = new int[ReportMode.values().length];
            try {
                reportModeCases[ReportMode.AS_IS.ordinal()] = 1;
                int i = counterB + 83;
                counterA = i % 128;
                if (i % 2 != 0) {
                    int i1 = 4 / 2;
                } else {
                    int i1 = 2 % 2;
                }
            } catch (NoSuchFieldError e) {
            }
            runStateCases = new int[RunState.values().length];
            try {
                runStateCases[RunState.FINISHED.ordinal()] = 1;
                int i = counterA + 99;
                counterB = i % 128;
                if (i % 2 == 0) {
                    int i1 = 4 % 5;
                } else {
                    int i1 = 2 % 2;
                }
            } catch (NoSuchFieldError e) {
            }
            try {
                runStateCases[RunState.TIMED_OUT.ordinal()] = 2;
                int i = counterB + 59;
                counterA = i % 128;
                int i1 = i % 2;
                int i2 = 2 % 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                runStateCases[RunState.INTERRUPTED.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
        }
    }
}
