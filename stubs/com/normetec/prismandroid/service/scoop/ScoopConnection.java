// STAND-IN: the connection to a Scoop terminal, a device these machines lack. It connects to
// nothing and only holds the terminal's display mode (day light or night).
package com.normetec.prismandroid.service.scoop;

public class ScoopConnection {

    private final boolean dayLight;

    public ScoopConnection(boolean dayLight) {
        this.dayLight = dayLight;
    }

    public boolean isDayLight() {
        return dayLight;
    }
}
