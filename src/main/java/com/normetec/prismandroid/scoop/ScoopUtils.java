package com.normetec.prismandroid.scoop;

import com.normetec.prismandroid.service.scoop.ScoopService;

public class ScoopUtils {

    /**
     * @return true when a Scoop terminal connection is set
     */
    public static boolean estConnecte() {
        // Only null counts as not connected; any connection that is set counts, whatever its
        // state.
        return ScoopService.getInstance().getScoopConnection() != null;
    }
}
