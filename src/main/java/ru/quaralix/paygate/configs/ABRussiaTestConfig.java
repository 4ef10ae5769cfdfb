/*
 * Presets an ABRussiaSBPConfig after its parent constructor runs, fixing the server address and
 * port, terminal ID and retailer name.
 */
package ru.quaralix.paygate.configs;

import ru.quaralix.paygate.sbp.abrussia.ABRussiaSBPConfig;

public class ABRussiaTestConfig extends ABRussiaSBPConfig {

    public ABRussiaTestConfig() { super();

        setServerIp("203.0.113.24");
        setServerPort(8513);
        setTerminalId("TERMINAL_ID");
        setRetailerName("TERMINAL_ID");
    }

 }
