package com.d.e.d.b;

final class supportsTwistAndGo$4 {
    static final int[] $SwitchMap$com$d$e$d$b$supportsTwistAndGo$OrigoDeviceEligibilityCallback;
    private static int counterA;
    static final int[] $SwitchMap$com$d$e$d$b$supportsTwistAndGo$values;
    private static int counterB;

    static {
        counterB = 1;
        $SwitchMap$com$d$e$d$b$supportsTwistAndGo$OrigoDeviceEligibilityCallback = new int[supportsTwistAndGo.OrigoDeviceEligibilityCallback.values().length];
        try {
            $SwitchMap$com$d$e$d$b$supportsTwistAndGo$OrigoDeviceEligibilityCallback[supportsTwistAndGo.OrigoDeviceEligibilityCallback.verifiedBleOpeningTypes.ordinal()] = 1;
            int i = counterB + 83;
            counterA = i % 128;
            if (i % 2 != 0) {
                int i1 = 4 / 2;
            } else {
                int i1 = 2 % 2;
            }
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$d$e$d$b$supportsTwistAndGo$values = new int[supportsTwistAndGo.values.values().length];
        try {
            $SwitchMap$com$d$e$d$b$supportsTwistAndGo$values[supportsTwistAndGo.values.recommendedRssiSensitivity_2.ordinal()] = 1;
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
            $SwitchMap$com$d$e$d$b$supportsTwistAndGo$values[supportsTwistAndGo.values.values.ordinal()] = 2;
            int i = counterB + 59;
            counterA = i % 128;
            int i1 = i % 2;
            int i2 = 2 % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$d$e$d$b$supportsTwistAndGo$values[supportsTwistAndGo.values.OrigoDeviceEligibilityCallback.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
