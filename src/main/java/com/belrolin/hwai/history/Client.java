/*
 * Client for the service named "belrolin-hwai-history"; its static block initializes the platform
 * configuration once, unless it is already initialized.
 */
package com.belrolin.hwai.history;

import com.neeve.config.Config;

public class Client extends AbstractClient {

    static {
        if (Config.getState() != Config.State.INITIALIZED) {
            Config.initializeEnvironment();
        }
    }
    
    public Client(String name, String instanceId) {
        super("belrolin-hwai-history", name, instanceId);
    }
}
