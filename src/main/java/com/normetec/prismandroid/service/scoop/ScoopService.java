package com.normetec.prismandroid.service.scoop;

/**
 * Holds the connection to the Scoop terminal, null while none is set.
 */
public class ScoopService {

    /**
     * One shared instance, created when the class loads, so every caller sees the same connection.
     */
    private static final ScoopService INSTANCE = new ScoopService();

    private ScoopConnection scoopConnection;

    public static ScoopService getInstance() {
        return INSTANCE;
    }

    public ScoopConnection getScoopConnection() {
        return scoopConnection;
    }

    public void setScoopConnection(ScoopConnection scoopConnection) {
        this.scoopConnection = scoopConnection;
    }
}
