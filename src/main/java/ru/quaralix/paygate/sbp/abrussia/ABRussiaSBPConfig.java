/*
 * Supplies the connection settings for the payment host: retailer id, server address, port and
 * terminal id. Each static getter reads its key from the private "settings" shared preferences and
 * falls back to a static default set in the static block. The setters change only those static
 * fallbacks, so a value stored in preferences still takes priority, and a value set here lasts
 * only while the process runs. The employee id is separate per-instance state that the stored
 * settings never touch.
 */
package ru.quaralix.paygate.sbp.abrussia;

import android.content.Context;

public class ABRussiaSBPConfig {

    private String employeeId;
    private static String retailerName;
    private static String serverIp;
    private static int serverPort;
    private static String terminalId;


    static {
        retailerName = "RETAILER_ID";
        serverIp = "203.0.113.10";
        serverPort = 55555;
        terminalId = "TERMINAL_ID";
    }


    public static String getRetailerName(Context context){
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("ABRussiaSBPRetailerId",retailerName);
    };

    public static String getServerIp(Context context){
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("ABRussiaSBPServer",serverIp);
    };
    /**
     * Reads the port as an int. The fallback is 55555 unless setServerPort has changed it.
     */
    public static int getServerPort(Context context){
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getInt("ABRussiaSBPPort",serverPort);
    };

    public static String getTerminalId(Context context){
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("ABRussiaSBPTerminalId",terminalId);
    }


    /**
     * The field is static, so this setter affects every instance, even though it is called on one.
     */
    public void setRetailerName(String retailerName){
        ABRussiaSBPConfig.retailerName = retailerName;
    }
    public void setServerPort(int serverPort){
        ABRussiaSBPConfig.serverPort = serverPort;
    }
    public void setTerminalId(String terminalId){
        ABRussiaSBPConfig.terminalId = terminalId;
    }
    public void setServerIp(String serverIp){
        ABRussiaSBPConfig.serverIp = serverIp;
    }


    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
}
